/*
 * Activity where a patient writes a post with a title, body text, up to nine images and one label
 * chosen from the type-3 labels loaded through LabelDao. The list `images` is shared by the grid
 * adapter, the UI handler and the send code. While it holds fewer than nine entries, its last
 * entry is a "btn" placeholder that opens the photo picker. Picked photos come back through
 * onActivityResult, are wrapped off the main thread by UploadTask subclasses and are appended by
 * refreshImageGrid. checkSendable recolors the send button after every text edit, handler message
 * or grid refresh. sendPost hands a SendPostReqBean to SendPostPresenter with this activity as
 * listener, and the result arrives in onPostSent, onSendPostFail or onSendPostError.
 */
package com.melnovik.dh.ui.rehabcircle.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.photo.adapter.ReviewImageFiveAdapter;
import com.melnovik.common.photo.bean.ImageSelectBean;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.DensityUtil;
import com.melnovik.common.util.FileSystemManager;
import com.melnovik.common.util.ShowPhotoUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.alert.MToast;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.SendPostPresenter;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ReplyInputListener;
import com.melnovik.dh.ui.rehabcircle.beans.CardPostBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.SendPostReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.LabelBean;
import com.melnovik.dh.ui.rehabcircle.labels.LabelDao;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.melnovik.dh.utils.viewutils.MyGridView;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * <p/>患者端发表
 */
@SuppressLint({"HandlerLeak", "InflateParams"})
@NBSInstrumented
public class PatientSendPostsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ReplyInputListener {
    @ViewInject(R.id.back)
    private ImageView backBtn;

    @ViewInject(R.id.sendPostBtn)
    private TextView sendBtn;

    @ViewInject(R.id.postImgGridView)
    private MyGridView imageGridView;

    @ViewInject(R.id.postTitleEdt)
    private EditText titleEdt;

    @ViewInject(R.id.postContentEdt)
    private EditText contentEdt;

    @ViewInject(R.id.labelLinear)
    private LinearLayout labelLayout;

    // Set to the simple class name in onCreate and passed with every send request built by
    // sendPost.
    private String requestTag;

    Context mContext;
    ReviewImageFiveAdapter imageAdapter = null;
    List<ImageSelectBean> images = null;
    // Holds the file name generated when the picker is opened, so the camera result for request
    // code 11 can find the photo under the same name.
    String currentImagePath = "";
    private List<LabelBean> labels;
    // Runs parallel to `labels`: entry i is the TextView for label i, and its tag stores i so
    // label beans can be found again from the view.
    List<TextView> labelViews;
    // Picker file names come from formatting the current time in milliseconds with this pattern,
    // so a time of 1000 gives "1000.png".
    private String imageNameFormat = "%d.png";

    @SuppressWarnings("static-access")
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message 1 only rechecks sendability. Message 20 removes the image whose index is in
            // arg1 and then refreshes.
            switch (msg.what) {
                case 1:
                    checkSendable();
                    break;
                case 20:
                    // Index comes from msg.arg1, so the sender must pass a valid position in
                    // `images`.
                    images.remove(msg.arg1);

                    // A full grid holds nine real images and no placeholder. Removing one leaves
                    // eight entries with a real image last, so the "+" placeholder is added back,
                    // giving nine entries again. When a placeholder already exists, nothing is
                    // added.
                    if (images.size() == 8 && !StringUtil.isEquals(images.get(images.size() - 1).getTag(), "btn")) {
                        ImageSelectBean imgbean = new ImageSelectBean();
                        imgbean.setTag("btn");
                        imgbean.setPercent(100);
                        imgbean.setState('2');
                        imgbean.setUrl("");
                        images.add(imgbean);
                    }

                    imageAdapter.notifyDataSetChanged();
                    // The flag is set on the adapter after the notify call.
                    imageAdapter.isDelete = true;

                    checkSendable();
                    break;
            }
        }
    };

    // Both edit fields share this watcher, so any change to the title or body re-runs
    // checkSendable.
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkSendable();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        requestTag = PatientSendPostsActivity.class.getSimpleName();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, getString(R.string.postsend_title_string));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, getString(R.string.postsend_title_string));
    }

    // Needs the injected views to be set before it runs. It wires listeners, seeds the grid with
    // only the placeholder and builds one clickable view per label.
    private void initViews() {
        backBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        imageGridView.setOnItemClickListener(this);

        // The watchers are attached before `images` exists. This is harmless here because no text
        // changes before initViews returns.
        titleEdt.addTextChangedListener(textWatcher);
        contentEdt.addTextChangedListener(textWatcher);

        images = new ArrayList<ImageSelectBean>();

        // The placeholder carries tag "btn", state '2' and percent 100. The state-2 checks
        // elsewhere therefore skip it only because of its tag, and it never blocks sending.
        ImageSelectBean imgbean = new ImageSelectBean();
        imgbean.setTag("btn");
        imgbean.setPercent(100);
        imgbean.setState('2');
        imgbean.setUrl("");
        images.add(imgbean);

        // Cell width is the screen width minus dip2px(80), split across five columns. On a
        // 1080-pixel-wide screen where that conversion gives 240, each cell gets (1080 - 240) / 5
        // = 168 pixels. refreshImageGrid repeats the same formula.
        int maxWidth = (getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(mContext, 80)) / 5;
        imageAdapter = new ReviewImageFiveAdapter(PatientSendPostsActivity.this, images,
                uiHandler, maxWidth);
        imageGridView.setAdapter(imageAdapter);

        LabelDao dao = new LabelDao(mContext);
        // A null result leaves the label row empty, and sendPost and onPostSent then send no
        // label.
        labels = dao.queryByType(3);

        labelLayout.removeAllViews();
        labelViews = new ArrayList<TextView>();
        // The first label starts selected, so a post always has a label whenever any labels exist.
        labelViews.clear();

        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                LinearLayout linear = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.label_item, null);
                TextView labelName = (TextView) linear.findViewById(R.id.labelName);
                labelName.setText(labels.get(i).getLabelContent());
                labelName.setTag(i);
                labelName.setOnClickListener(new LabelClickListener(i));
                labelLayout.addView(linear);
                labelViews.add(labelName);

                if (i == 0) {
                    labelViews.get(i).setBackgroundResource(R.drawable.btn_tianjiabiaoqian_s);
                    labels.get(i).setSelect(true);
                }

            }
        }
    }

    // Carries the index of the label it belongs to, so one class can serve every label view.
    @NBSInstrumented
    class LabelClickListener implements View.OnClickListener {
        private int position = 0;

        LabelClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Clearing every label before marking the clicked one keeps at most one label
            // selected.
            resetLabels();
            labelViews.get(position).setBackgroundResource(R.drawable.btn_tianjiabiaoqian_s);
            // The tag equals `position` because initViews sets both from the same loop index.
            labels.get(Integer.parseInt(labelViews.get(position).getTag().toString())).setSelect(true);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    // Resets every label view to the unselected background and clears the matching bean flag. It
    // relies on `labelViews` and `labels` having the same indexes.
    void resetLabels() {
        for (int i = 0; i < labelViews.size(); i++) {
            labelViews.get(i).setBackgroundResource(R.drawable.btn_tianjiabiaoqian);
            labels.get(Integer.parseInt(labelViews.get(i).getTag().toString())).setSelect(false);
        }
    }

    // Builds the request from the current form and sends it asynchronously. The presenter reports
    // back through this activity's listener callbacks.
    void sendPost() {
        SendPostReqBean sendBean = new SendPostReqBean(mContext);
        SendPostReqBean.JsonData jsonData = sendBean.new JsonData(mContext);

        // Defaults to an empty label id. The loop then keeps the id of the last selected label,
        // and resetLabels ensures there is at most one.
        jsonData.setLabelCid("");
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                if (labels.get(i).isSelect()) {
                    jsonData.setLabelCid(labels.get(i).getLabelCid());
                }
            }
        }

        jsonData.setCardTitle(titleEdt.getText().toString());
        jsonData.setCardContent(contentEdt.getText().toString());

        List<String> cardImgAccessUrls = new ArrayList<String>();
        // Only real images in state 2 are sent, each by its server URL. The "btn" placeholder is
        // skipped by its tag. checkSendable and onPostSent use this same filter.
        for (int i = 0; i < images.size(); i++) {
            if (!TextUtils.equals(images.get(i).getTag(), "btn")) {
                if (Integer.parseInt(images.get(i).getState() + "") == 2) {
                    cardImgAccessUrls.add(images.get(i).getServerUrl());
                }
            }
        }
        jsonData.setCardImgAccessUrls(cardImgAccessUrls);
        sendBean.setJsonData(jsonData);

        SendPostPresenter presenter = new SendPostPresenter(mContext, this);
        presenter.requestSendPost(requestTag, sendBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo dialog is dismissed for every result, including cancelled or unrelated ones.
        ShowPhotoUtil.getInstance().dialogDismiss();
        // Request code 10 is the album result and needs the returned Intent. Code 11 is the camera
        // result and reads the file named by currentImagePath, so it does not check `data`.
        if (requestCode == 10 && data != null) {
            AsyncTask<Void, Void, Void> task = new UploadTask() {
                @Override
                protected Void doInBackground(Void... params) {
                    sourcePath = ShowPhotoUtil.getInstance().onSelectImageFromAlbum(mContext, data);
                    // The destination is the source path with ".jpg" appended, so "a.png" becomes
                    // "a.png.jpg". buildImageBean ignores it whenever sourcePath is empty.
                    desPath = sourcePath + ".jpg";
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // onPostExecute runs on the main thread, so `images` and the grid are only
                    // changed there.
                    refreshImageGrid(buildImageBean(), true);
                }
            };
            NBSAsyncTaskInstrumentation.execute(task, new Void[]{});
        } else if (requestCode == 11) {
            AsyncTask<Void, Void, Void> task = new UploadTask() {
                @Override
                protected Void doInBackground(Void... params) {
                    sourcePath = ShowPhotoUtil.getInstance().onSelectImageFromCamera(mContext, imageNameFormat, currentImagePath);
                    desPath = sourcePath + ".jpg";
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    refreshImageGrid(buildImageBean(), true);
                }
            };
            NBSAsyncTaskInstrumentation.execute(task, new Void[]{});
        }
    }

    /**
     * 异步处理选中的图片
     */
    private abstract class UploadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Both paths are written in doInBackground and read afterwards by buildImageBean in
         * onPostExecute.
         */
        String sourcePath;
        String desPath;

        /**
         * 生成待上传的图片, 没有选中图片时返回null
         */
        ImageSelectBean buildImageBean() {
            if (TextUtils.isEmpty(sourcePath)) {
                return null;
            }
            // A new image starts at state '0' with percent 0. checkSendable blocks sending while
            // any entry is in state 0 or 1.
            ImageSelectBean imgbean = new ImageSelectBean();
            imgbean.setPercent(0L);
            imgbean.setState('0');
            imgbean.setUrl(desPath);
            return imgbean;
        }
    }

    /**
     * 刷新图片列表
     *
     * @param imgBean 上传的照片
     * @param flag    上传是否成功
     */
    final void refreshImageGrid(ImageSelectBean imgBean, boolean flag) {
        // Callers here always pass true. A false flag leaves the grid unchanged.
        if (flag) {
            if (imgBean != null) {
                // A single entry can only be the placeholder, so it is cleared. Otherwise the last
                // entry is removed, which the picker flow assumes is the placeholder, because only
                // clicking it opens the picker.
                if (images.size() == 1) {
                    images.clear();
                } else {
                    //去除"+"btn路径的布局
                    images.remove(images.size() - 1);
                }

                images.add(imgBean);
            }

            /**
             *Grid界面最多显示9张图片
             */
            if (images.size() < 9) {
                ImageSelectBean imgbean = new ImageSelectBean();
                imgbean.setTag("btn");
                imgbean.setPercent(100);
                imgbean.setState('2');
                imgbean.setUrl("");
                images.add(imgbean);
            }

            int maxWidth = (getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(mContext, 80)) / 5;
            // The adapter is rebuilt and reattached instead of notified, with the same width
            // formula as initViews.
            imageAdapter = new ReviewImageFiveAdapter(mContext, images, uiHandler, maxWidth);
            imageGridView.setAdapter(imageAdapter);

            checkSendable();
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.back:
                // More than one entry in `images` means at least one real image. Any typed text or
                // image triggers a confirmation dialog before leaving; otherwise the screen closes
                // at once.
                if (!StringUtil.isEmpty(titleEdt.getText().toString()) ||
                        !StringUtil.isEmpty(contentEdt.getText().toString()) ||
                        images.size() > 1) {
                    DialogUtils.showTwoButtonDialog(mContext, new DialogTip(mContext) {
                        @Override
                        public String getTitle() {
                            return PatientSendPostsActivity.this.getResources().getString(R.string.postsend_confirm_return_remind_title);
                        }

                        @Override
                        public String getHint() {
                            return PatientSendPostsActivity.this.getResources().getString(R.string.postsend_confirm_return_remind_content);
                        }

                        @Override
                        public void onClick() {
                            PatientSendPostsActivity.this.hideKeyboard();
                            PatientSendPostsActivity.this.finish();
                        }
                    });

                } else {
                    hideKeyboard();
                    finish();
                }
                break;
            case R.id.sendPostBtn:
                // Re-evaluating here means a press while the button is grey does nothing.
                if (checkSendable()) {
                    // The progress dialog opened here is dismissed in onPostSent, onSendPostFail
                    // and onSendPostError.
                    showAlertDialog();
                    sendPost();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 检查页面是否可以发送
     *
     * @return true--可以发送(按钮变蓝); false--不可以发送
     */
    boolean checkSendable() {
        // Collects state-2, non-placeholder images only to learn whether any uploaded image
        // exists.
        boolean result = false;
        boolean hasImage = false;
        if (images != null) {
            List<String> cardImgAccessUrls = new ArrayList<String>();
            for (int i = 0; i < images.size(); i++) {
                if (!TextUtils.equals(images.get(i).getTag(), "btn")) {
                    if (Integer.parseInt(images.get(i).getState() + "") == 2) {
                        cardImgAccessUrls.add(images.get(i).getServerUrl());
                    }
                }
            }
            if (cardImgAccessUrls.size() > 0) {
                hasImage = true;
            }
        }

        // With no title, no body and no uploaded image, the result stays false and the button is
        // grey.
        if (StringUtil.isEmpty(titleEdt.getText().toString()) &&
                StringUtil.isEmpty(contentEdt.getText().toString()) &&
                !hasImage) {
            sendBtn.setTextColor(getResources().getColor(R.color.statusbar_color));

        } else {
            result = true;
            // Any entry still in state 0 or 1 blocks sending, even when text is present. The
            // placeholder's state '2' never blocks.
            for (int i = 0; i < images.size(); i++) {
                if (Integer.parseInt(images.get(i).getState() + "") == 0 ||
                        Integer.parseInt(images.get(i).getState() + "") == 1) {
                    result = false;
                }
            }

            if (result) {
                sendBtn.setTextColor(getResources().getColor(R.color.blue));
            } else {
                sendBtn.setTextColor(getResources().getColor(R.color.statusbar_color));
            }
            CMLog.e("resultValue", result + "");
        }

        return result;
    }

    @Override
    public void onPostSent(final String cid) {
        dismissAlertDialog();
        Alert.getInstance(context).showSuccess(getResources().getString(R.string.postsend_send_success_string), new MToast.Callback() {
            @Override
            public void finished() {
                // The broadcast bean is rebuilt from the form fields as they are now, not from the
                // request object, with the creation time set to the current device time.
                CardPostBean cardPostBean = new CardPostBean();

                cardPostBean.setCardTitle(titleEdt.getText().toString());
                cardPostBean.setCardContent(contentEdt.getText().toString());
                List<String> cardImgAccessUrls = new ArrayList<String>();
                for (int i = 0; i < images.size(); i++) {
                    if (!TextUtils.equals(images.get(i).getTag(), "btn")) {
                        if (Integer.parseInt(images.get(i).getState() + "") == 2) {
                            cardImgAccessUrls.add(images.get(i).getServerUrl());
                        }
                    }
                }
                cardPostBean.setCardImgAccessUrls(cardImgAccessUrls);
                cardPostBean.setCreateDatetime(System.currentTimeMillis());

                UserInfoDao userInfoDao = new UserInfoDao(mContext);
                UserInfo userInfo = userInfoDao.findFirst();

                // The nickname is masked to its first character plus "**", so "Anna" becomes
                // "A**". An empty user name falls back to a fixed masked string. findFirst is
                // assumed to return a user here.
                cardPostBean.setDispatcherNickname(StringUtil.isEmpty(userInfo.getUserName()) ? "柳**" : userInfo.getUserName().substring(0, 1) + "**");
                cardPostBean.setDispatcherHeadImg(userInfo.getPhoto());
                cardPostBean.setCardCid(cid);

                if (labels != null) {
                    for (int i = 0; i < labels.size(); i++) {
                        if (labels.get(i).isSelect()) {
                            cardPostBean.setCardLabelName(labels.get(i).getLabelContent());
                        }
                    }
                }

                // Receivers of POST_SENT read the bean from the "cardPostBean" extra. finish()
                // runs after sending, so the screen closes once listeners have been notified.
                Intent intent = new Intent(AppConstants.BroadcastActions.POST_SENT);
                intent.putExtra("cardPostBean", cardPostBean);
                sendBroadcast(intent);
                finish();
            }
        });
    }

    @Override
    public void onSendPostFail() {
        // Closes the progress dialog opened by the send button, then shows a network warning. The
        // form stays filled so the user can retry.
        dismissAlertDialog();
        Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The grid's tag decides the source. Only "postimg" clicks on the "+" placeholder open the
        // picker, and "labelimg" clicks do nothing.
        if (TextUtils.equals(String.valueOf(parent.getTag()), "postimg")) {
            //点击的是"+"上传照片
            if (TextUtils.equals(images.get(position).getTag(), "btn")) {
                // The size limit sits above the nine-entry grid, so in practice the placeholder's
                // presence is what allows another photo.
                if (images != null && images.size() < 10) {
                    currentImagePath = String.format(imageNameFormat, Calendar.getInstance().getTimeInMillis());
                    // The last argument is the number of real images, since the placeholder is the
                    // final entry whenever it can be clicked.
                    ShowPhotoUtil.getInstance().showPhotoDiaLogNew(PatientSendPostsActivity.this, FileSystemManager.getPatientImgPathTemp(PatientSendPostsActivity.this), currentImagePath, images.size() - 1);
                } else {
                    Alert.getInstance(context).showWarning(getResources().getString(R.string.postsend_upload_img_string));
                }
            }
        } else if (TextUtils.equals(String.valueOf(parent.getTag()), "labelimg")) {
            //点击的是标签
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Both the focused view and its window token must exist, or there is no window to hide the
    // keyboard from.
    private void hideKeyboard() {
        if (PatientSendPostsActivity.this.getCurrentFocus() != null) {
            if (PatientSendPostsActivity.this.getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) PatientSendPostsActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(PatientSendPostsActivity.this.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sendposts;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    @Override
    public void onSendPostError() {
        // Unlike the other two callbacks, this one shows the failure message before closing the
        // progress dialog.
        Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));
        dismissAlertDialog();
    }
}

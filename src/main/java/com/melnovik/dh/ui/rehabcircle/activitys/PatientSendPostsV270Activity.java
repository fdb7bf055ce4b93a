/*
 * Screen for writing and sending a circle post made of text, image thumbnails, an optional web
 * link, one of three labels and an anonymity flag. Picked or taken images are decoded to
 * thumbnails on background tasks and added to imageList on the UI thread. They are also handed to
 * an uploader, while updateSendState works out from imageList, the link row and the text whether
 * sending is allowed, and colors the send button to match. A send click shows a progress dialog,
 * parses any visible link again, and then has submitPost build a SendPostReqBean for
 * SendPostPresenter, with this activity as its listener. onPostSent broadcasts a locally built
 * post bean under POST_SENT and finishes the screen. The starting intent can preload images and,
 * for the link post type, either prompt for a link prefilled from the clipboard or supply the link
 * fields as extras.
 */
package com.melnovik.dh.ui.rehabcircle.activitys;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.example.customxunfeivoicelibrary.dialog.VoiceRecognizeDialog;
import com.example.customxunfeivoicelibrary.utils.CustomEditText;
import com.example.customxunfeivoicelibrary.utils.VoiceHelper;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.network.WebAccessCallBack;
import com.melnovik.common.photo.activity.SelectImageV270Activity;
import com.melnovik.common.photo.adapter.ReviewImageFiveAdapter;
import com.melnovik.common.photo.bean.ImageSelectBean;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.DensityUtil;
import com.melnovik.common.util.FileSystemManager;
import com.melnovik.common.util.ShowPhotoUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.alert.MToast;
import com.melnovik.common.util.htmlparse.ParseHtml;
import com.melnovik.common.util.htmlparse.ParseHtmlCallBack;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ReplyInputListener;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.SendPostPresenter;
import com.melnovik.dh.ui.rehabcircle.beans.PostListDataBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.SendPostReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.LabelBean;
import com.melnovik.dh.ui.rehabcircle.labels.LabelDao;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.KeyboardVisibilityDetector;
import com.melnovik.dh.utils.StringCallback;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.ViewPagerActivity;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.melnovik.dh.utils.viewutils.MyGridView;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 发布动态类
 * 
 */
@NBSInstrumented
public class PatientSendPostsV270Activity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ReplyInputListener {

    /**
     * Values read from the TYPE_VALUE_KEY extra in initViews. Only POST_TYPE_LINK changes the
     * setup there, and the missing-extra default of 0 matches none of them.
     */
    public static int POST_TYPE_NORMAL = 1;

    public static int POST_TYPE_REPOST = 2;

    public static int POST_TYPE_LINK = 3;

    /**
     * Keys of the extras initViews reads: the post type, whether to prompt for a link, and the
     * link's url, icon and title, which are used only when no prompt is asked for.
     * LINK_CONTENT_KEY fills linkTitle.
     */
    public static String TYPE_VALUE_KEY = "SEND_POST_TYPE_VALUE";
    public static String SHOW_ADD_LINK_DIALOG_KEY = "SEND_POST_SHOW_ADD_LINK_DIALOG";
    public static String LINK_URL_KEY = "SEND_POST_LINK_URL";
    public static String LINK_IMAGE_KEY = "SEND_POST_LINK_IMAGE";
    public static String LINK_CONTENT_KEY = "SEND_POST_LINK_CONTENT";

    /**
     * These views are bound from the layout ids shown, and initViews and onClick use them without
     * null checks, so binding must be done before initViews runs in onCreate.
     */
    @ViewInject(R.id.cancelsendPostTv)
    private TextView cancelTextView;

    @ViewInject(R.id.sendPostBtn)
    private TextView sendTextView;

    @ViewInject(R.id.postImgGridView)
    private MyGridView imageGridView;

    @ViewInject(R.id.postContentEdt)
    private CustomEditText contentEdit;

    @ViewInject(R.id.voiceBtn)
    private TextView voiceTextView;

    @ViewInject(R.id.sendpost_takephoto_iv)
    private ImageView takePhotoImageView;

    @ViewInject(R.id.sendpost_addlink_iv)
    private ImageView addLinkImageView;

    @ViewInject(R.id.sendpost_control_keyborad_iv)
    private ImageView keyboardImageView;

    /**
     * The visibility of this row is the link state. updateSendState counts a visible row as
     * content, the send click parses a link only while it is visible, and the add-link button
     * refuses a second link while it is visible.
     */
    @ViewInject(R.id.sendpost_add_link_layout)
    private LinearLayout addLinkLayout;

    @ViewInject(R.id.sendpost_add_link_url_tv)
    private TextView addLinkUrlTextView;

    @ViewInject(R.id.sendpost_delete_link_iv)
    private ImageView deleteLinkImageView;

    /**
     * Its selected flag is the anonymity setting. submitPost sends it as 1 or 0, and onPostSent
     * uses it to choose the shown author.
     */
    @ViewInject(R.id.anonymous_send_iv)
    private ImageView anonymousImageView;

    @ViewInject(R.id.addlink_url_iv)
    private ImageView addLinkIconImageView;

    /**
     * The three label buttons act as a radio group that can also be cleared: selecting one
     * deselects the other two, and the chosen text goes to labelText.
     */
    @ViewInject(R.id.laber_huodong_iv)
    private ImageView activityLabelImageView;

    @ViewInject(R.id.laber_zixun_iv)
    private ImageView consultLabelImageView;

    @ViewInject(R.id.laber_fenxiang_iv)
    private ImageView shareLabelImageView;

    /**
     * Holds the text of the chosen label. It is null until a label is first picked and "" after
     * one is deselected; submitPost turns it into a cid by matching labelList.
     */
    private String labelText;
    /**
     * Labels of type 3 loaded from LabelDao in initViews. submitPost skips the cid lookup when
     * this is null.
     */
    private List<LabelBean> labelList;

    /**
     * Created on the first voice click and then reused for every later click.
     */
    private VoiceRecognizeDialog voiceDialog;
    private VoiceHelper voiceHelper;

    protected InputMethodManager inputMethodManager;

    /**
     * Set to this in onCreate before initViews, which already needs it for dip2px and LabelDao.
     */
    Context ctx;
    /**
     * Passed to requestSendPost along with each request.
     */
    private String className;

    /**
     * imageList backs the thumbnail grid. A bean's state 2 marks an uploaded image whose server
     * URL goes into the post, and state 0 or 1 blocks sending in updateSendState.
     */
    ReviewImageFiveAdapter imageAdapter = null;
    List<ImageSelectBean> imageList = null;
    /**
     * Image paths handed to the picker and to the full-screen viewer. It is refilled from picker
     * results, extended by each uploaded photo's url, and trimmed when a thumbnail is deleted.
     */
    ArrayList<String> selectedImages = new ArrayList<String>();

    /**
     * Name of the last taken photo from result code 11, kept in a field so the background task can
     * read it.
     */
    String lastFileName = "";

    /**
     * Upload file names come from the bean's hashCode; for example, a hashCode of 12345 gives
     * "12345.png".
     */
    private String fileNameFormat = "%d.png";

    /**
     * Kept up to date by the keyboard detector and by the voice and keyboard buttons. The keyboard
     * button decides between show and hide from this flag.
     */
    boolean keyboardVisible = false;

    private ClipboardManager clipboardManager = null;

    /**
     * Link data for the post, "" when there is none. It is set from extras or by a successful
     * parse, and submitPost and onPostSent copy it as it stands.
     */
    String linkUrl = "";
    String linkIcon = "";
    String linkTitle = "";

    /**
     * Passed to the voice dialog when the dialog is first created.
     */
    VoiceRecognizeDialog.ResultCallback resultCallback = new VoiceRecognizeDialog.ResultCallback() {

        @Override
        public void onTextSubmitted(String result) {
            // 将获取的结果设到选中位置
            contentEdit.setTextInSeletedPosition(result);
        }
    };

    /**
     * Handler built on the thread that creates the activity, so messages and posted Runnables run
     * on the main thread. What 1 rechecks the send button and is sent from background loaders and
     * upload callbacks. What 20 removes the thumbnail at index arg1 and comes through the adapter,
     * which is given this handler.
     */
    private Handler imageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                updateSendState();
                break;
            case 20:// 删除图片
                // 若选中的图片中有删除的，则移除发送图片的list
                for (int i = 0; i < selectedImages.size(); i++) {
                    if (StringUtil.isEquals(selectedImages.get(i),
                            imageList.get(msg.arg1).getUrl())) {
                        selectedImages.remove(i);
                    }
                }
                // The bean is removed only after the loop, because each pass of the loop reads
                // imageList.get(arg1) to compare urls.
                imageList.remove(msg.arg1);
                imageAdapter.notifyDataSetChanged();
                ReviewImageFiveAdapter.isDelete = true;
                updateSendState();
                break;
            default:
                break;
            }
        }
    };

    /**
     * Attached to both the text box and the link url row, so typing text or setting the link text
     * rechecks the send button.
     */
    TextWatcher contentWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable arg0) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                int arg3) {
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                int arg3) {
            updateSendState();
        }
    };

    /**
     * Creates the voice helper, the input method manager and a keyboard detector on the root
     * layout before initViews. The detector keeps keyboardVisible and the keyboard button icon in
     * step with the soft keyboard.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ctx = this;
        className = PatientSendPostsV270Activity.class.getSimpleName();

        this.voiceHelper = new VoiceHelper(this);

        KeyboardVisibilityDetector detector = new KeyboardVisibilityDetector(
                findViewById(R.id.sendpost_v270_layout));
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        detector.addListener(new KeyboardVisibilityDetector.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardSize) {
                keyboardImageView.setImageResource(R.drawable.v270_btn_kbd);
                keyboardVisible = true;
            }

            @Override
            public void onKeyboardHidden() {
                keyboardImageView.setImageResource(R.drawable.v270_btn_kbu);
                keyboardVisible = false;
            }
        });

        initViews();
    }
    @Override
    protected void onResume() {
    	super.onResume();
    	// Page statistics are started here and ended in onPause under the same title string, so
    	// each visible period is counted once.
    	StatService.onPageStart(this,getString(R.string.postsend_title_string));
    }

    @Override
    protected void onPause() {
    	super.onPause();
		StatService.onPageEnd(this,getString(R.string.postsend_title_string));

    }
    /**
     * Wires the listeners, creates the empty image grid, loads the labels, and then applies the
     * starting intent: preloaded images, then the link setup for the link post type.
     */
    private void initViews() {
        activityLabelImageView.setOnClickListener(this);
        consultLabelImageView.setOnClickListener(this);
        shareLabelImageView.setOnClickListener(this);

        deleteLinkImageView.setOnClickListener(this);
        takePhotoImageView.setOnClickListener(this);
        addLinkImageView.setOnClickListener(this);
        keyboardImageView.setOnClickListener(this);
        anonymousImageView.setOnClickListener(this);

        voiceTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
        sendTextView.setOnClickListener(this);

        imageGridView.setOnItemClickListener(this);

        contentEdit.addTextChangedListener(contentWatcher);

        addLinkUrlTextView.addTextChangedListener(contentWatcher);

        imageList = new ArrayList<ImageSelectBean>();

        // Each grid cell is a fifth of the screen width less 80dp. For example, on a 1080px screen
        // at density 3, 80dp is 240px, so a cell is (1080 - 240) / 5 = 168px.
        imageAdapter = new ReviewImageFiveAdapter(this, imageList, imageHandler,
                (getResources().getDisplayMetrics().widthPixels - DensityUtil
                        .dip2px(ctx, 80)) / 5);
        imageGridView.setAdapter(imageAdapter);

        labelList = new LabelDao(ctx).queryByType(3);

        // Starting extras with a mSelectedImage list are loaded the same way as a picker result.
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            loadSelectedImages(intent);
        }

        Intent intent1 = getIntent();
        if (null != intent1) {
            if (null != intent1.getExtras()
                    && (null != intent1.getExtras()
                            .getStringArrayList("mSelectedImage"))) {
                selectedImages.clear();
                selectedImages.addAll(intent1.getExtras()
                        .getStringArrayList("mSelectedImage"));
            }

            // A missing type extra reads as 0, so the link branch below is skipped.
            int type = intent1.getIntExtra(TYPE_VALUE_KEY, 0);

            if (POST_TYPE_LINK == type) {
                if (intent1.getBooleanExtra(SHOW_ADD_LINK_DIALOG_KEY, false)) {
                    // The clipboard is read now, before the one-second delay, and its text is
                    // prefilled into the add-link dialog.
                    final String linkText = readClipboardText();
                    // The Runnable goes through imageHandler, so the dialog opens on the main
                    // thread 1000 ms later.
                    imageHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A screen closed within that second shows no dialog.
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            DialogUtils.showAddLinkDialog(context, linkText,
                                    new StringCallback() {
                                        @Override
                                        public void onResult(String url) {
                                            addLinkLayout.setVisibility(View.VISIBLE);
                                            addLinkUrlTextView.setText(url);
                                            // Parsing asks for keys 1001 and 1002. On success the
                                            // returned short url replaces the typed one in the row
                                            // and in linkUrl, the value under 1001 becomes
                                            // linkTitle, and the value under 1002 becomes linkIcon
                                            // and is loaded into the row's icon with a placeholder
                                            // image.
                                            ParseHtml.getParseHtmlInstance()
                                                    .startParse(
                                                            context,
                                                            url,
                                                            new ParseHtmlCallBack() {
                                                                @Override
                                                                public void parseSuccess(
                                                                        Map<Integer, String> map,
                                                                        String shortUrl) {
                                                                    addLinkLayout.setVisibility(View.VISIBLE);
                                                                    addLinkUrlTextView.setText(shortUrl);

                                                                    linkUrl = shortUrl;
                                                                    linkTitle = map.get(1001);
                                                                    linkIcon = map.get(1002);

                                                                    ImageLoader
                                                                            .getInstance()
                                                                            .displayImage(map.get(1002),
                                                                                    addLinkIconImageView,
                                                                                    ImageLoaderUtils
                                                                                            .createDisplayOptions(R.drawable.v270_icon_url_120px));
                                                                }

                                                                // After a failed parse the row keeps the typed url
                                                                // and linkUrl stays "", so a send click parses the
                                                                // row's text instead.
                                                                @Override
                                                                public void parseFail() {

                                                                }
                                                            },
                                                            new int[] {
                                                                    1001,
                                                                    1002 });
                                        }

                                    }).show();

                        }
                    }, 1000);
                } else {
                    // Without the prompt, the link fields come straight from the extras and are
                    // shown without parsing; the send click parses linkUrl before posting.
                    linkUrl = intent1.getStringExtra(LINK_URL_KEY);
                    linkIcon = intent1.getStringExtra(LINK_IMAGE_KEY);
                    linkTitle = intent1.getStringExtra(LINK_CONTENT_KEY);
                    addLinkLayout.setVisibility(View.VISIBLE);
                    addLinkUrlTextView.setText(linkUrl);
                    ImageLoader.getInstance().displayImage(linkIcon, addLinkIconImageView,
                            ImageLoaderUtils.createDisplayOptions(R.drawable.v270_icon_url_120px));
                }
            }
        }

    }
    
    /**
     * Builds the request from what is on screen when it is called and hands it to
     * SendPostPresenter. The send click shows the progress dialog before calling this.
     */
    void submitPost(){
        SendPostReqBean req = new SendPostReqBean(ctx);
        SendPostReqBean.JsonData jsonData = req.new JsonData(ctx);
        // The selected label's text is sent as the cid of the loaded label with that content.
        jsonData.setLabelCid("");
        if (labelList != null) {
            // If more than one label has the same content, the last match sets the cid; with no
            // match the cid stays "".
            for (LabelBean label : labelList) {
                if (TextUtils.equals(label.getLabelContent(), labelText)) {
                    jsonData.setLabelCid(label.getLabelCid());
                }
            }
        }
        jsonData.setCardContent(contentEdit.getText().toString());
        List<String> imgList = new ArrayList<String>();
        // Only beans not tagged "btn" and in state 2 contribute, using their server URLs.
        // updateSendState and onPostSent apply the same filter.
        for (int i = 0; i < imageList.size(); i++) {
            if (!TextUtils.equals(imageList.get(i).getTag(), "btn")
                    && Integer.parseInt(imageList.get(i)
                            .getState() + "") == 2) {
                imgList.add(imageList.get(i).getServerUrl());
            }
        }

        if (anonymousImageView.isSelected()) {
            jsonData.setAnonymity(1);
        } else {
            jsonData.setAnonymity(0);
        }

        jsonData.setLinkIcon(linkIcon);
        jsonData.setLinkTitle(linkTitle);
        jsonData.setLinkUrl(linkUrl);

        jsonData.setCardImgAccessUrls(imgList);
        req.setJsonData(jsonData);
        // This activity is the presenter's listener. Its onPostSent, onSendPostFail and
        // onSendPostError methods each dismiss the progress dialog shown by the send click.
        new SendPostPresenter(ctx, this).requestSendPost(className, req);
    }

    /**
     * 选择图片回来后调用
     */
    public void loadSelectedImages(Intent intent) {
        // Existing thumbnails are cleared before the background load, so this call replaces the
        // grid, and selectedImages with it, rather than adding to them.
        imageList.clear();
        imageAdapter.notifyDataSetChanged();
        // Without a mSelectedImage list the grid is left empty and selectedImages keeps its old
        // entries.
        if (intent != null && intent.getExtras() != null
                && (null != intent.getExtras().getStringArrayList("mSelectedImage"))) {
            selectedImages.clear();
            selectedImages.addAll(intent.getExtras().getStringArrayList("mSelectedImage"));
            // Decoding and upload calls run off the main thread. Each thumbnail reaches the grid
            // through runOnUiThread, so thumbnails appear one by one as they are decoded.
            AsyncTask<Void, Void, Void> loadTask = new AsyncTask<Void, Void, Void>(){
                @Override
                protected Void doInBackground(Void... params) {
                    Bundle data = intent.getExtras();
                    ArrayList<String> selectedImages = data
                            .getStringArrayList("mSelectedImage");
                    // imageList is cleared again on the worker thread before any thumbnail is
                    // queued for addImage.
                    imageList.clear();
                    for (int i = 0; i < selectedImages.size(); i++) {
                        // Each path is decoded to a bitmap bounded by IMAGE_HEIGHT on both sides
                        // to keep thumbnail memory small.
                        Bitmap bitmap = ShowPhotoUtil.getSmallBitmap(
                                selectedImages.get(i),
                                ShowPhotoUtil.IMAGE_HEIGHT,
                                ShowPhotoUtil.IMAGE_HEIGHT);
                        final ImageSelectBean imageBean = new ImageSelectBean(
                                "", bitmap, 0);
                        // addImage rebuilds the grid adapter and so runs on the UI thread. The
                        // upload below starts without waiting for it.
                        runOnUiThread(() -> addImage(imageBean, true));
                        // Beans tagged "btn" are shown but never uploaded.
                        if (TextUtils.equals(imageBean.getTag(), "btn")) {
                            continue;
                        }
                        final DialogUtils util = DialogUtils.getInstence(
                                ctx);
                        final String filename = String.format(fileNameFormat,
                                imageBean.hashCode());
                        util.uploadimage(
                                selectedImages.get(i),
                                imageBean, filename,
                                new WebAccessCallBack<ImageSelectBean>() {
                                    @Override
                                    public void callBack(
                                    		ImageSelectBean resultBean) {
                                       
                                    }
                                });
                    }
                    // Sent once after every upload has been started, so the send button is
                    // rechecked on the main thread.
                    imageHandler.sendEmptyMessage(1);
                    return null;
                }
            };
            Void[] taskParams = new Void[0];
            // loadTask is a non-null AsyncTask, so this test is always false and the task is
            // always started through NBSAsyncTaskInstrumentation.
            if (!(loadTask instanceof AsyncTask)) {
                loadTask.execute(taskParams);
            } else {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) loadTask, taskParams);
            }
            
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any open photo dialog is dismissed for every result, before the request code is checked.
        ShowPhotoUtil.getInstance().dialogDismiss();
        // Request code 10 is the one the take-photo button uses. Result code 10 carries a new
        // picked list, and 11 carries a taken photo's file name.
        if (requestCode == 10
                && data != null) {
            if (resultCode == 10) {
                loadSelectedImages(data);
            } else if (resultCode == 11) {
                lastFileName = data
                        .getStringExtra("fileName");
                // Unlike picked images, a taken photo is added to the existing grid without
                // clearing it.
                AsyncTask<Void, Void, Void> takePhotoTask = new AsyncTask<Void, Void, Void>(){
                    @Override
                    protected Void doInBackground(Void... params) {
                    	// The taken photo lives in the picker's temp image folder plus the file name
                    	// returned by the picker.
                    	String fileAbsolutePath = FileSystemManager.getPatientImgPathTemp(ctx)
                                + lastFileName;
                        Bitmap bitmap = ShowPhotoUtil.getSmallBitmap(
                                fileAbsolutePath,
                                ShowPhotoUtil.IMAGE_HEIGHT,
                                ShowPhotoUtil.IMAGE_HEIGHT);
                        final ImageSelectBean imageBean1 = new ImageSelectBean(
                                "", bitmap, 0);
                        // The thumbnail is queued for the UI thread before the upload starts, so
                        // it is normally in imageList when the upload callback checks contains.
                        runOnUiThread(() -> addImage(imageBean1, true));
                        final DialogUtils util = DialogUtils.getInstence(
                                ctx);
                        final String filename = String.format(fileNameFormat,
                                imageBean1.hashCode());
                        util.uploadimage(
                        		fileAbsolutePath,
                                imageBean1, filename,
                                new WebAccessCallBack<ImageSelectBean>() {

                                    @Override
                                    public void callBack(
                                    		ImageSelectBean resultBean) {
                                        // Code 0 counts as a successful upload. The bean is found
                                        // again with indexOf, given its server URL and set to
                                        // state 2, and the button state is then rechecked. A bean
                                        // gone from imageList (deleted, or the grid replaced by a
                                        // newer pick) is left out.
                                        if (resultBean.getCode() == 0 && imageList.contains(imageBean1)) {
                                            selectedImages.add(resultBean
                                                    .getUrl());
                                            imageList.get(
                                                    imageList
                                                            .indexOf(imageBean1))
                                                    .setUrl(resultBean.getUrl());
                                            imageList.get(
                                                    imageList
                                                            .indexOf(imageBean1))
                                                    .setServerUrl(
                                                            resultBean
                                                                    .getServerUrl());
                                            imageList
                                                    .get(imageList
                                                            .indexOf(imageBean1))
                                                    .setState(2);
                                            imageHandler
                                                    .sendEmptyMessage(1);
                                        }
                                    }
                                });
                        return null;
                    }
                };
                Void[] taskParams = new Void[0];
                // As with loadTask, the instanceof test is always true, so the instrumented
                // execute runs.
                if (!(takePhotoTask instanceof AsyncTask)) {
                    takePhotoTask.execute(taskParams);
                } else {
                    NBSAsyncTaskInstrumentation.execute((AsyncTask) takePhotoTask, taskParams);
                }
                
            }
        }
    }

    /**
     * 根据已选择的图片刷新图片列表
     * */
    final void addImage(final ImageSelectBean imageBean, boolean bool) {
        // With bool false nothing happens. With true a non-null bean is appended, and the adapter
        // is rebuilt and the send state rechecked even when the bean is null.
        if (bool) {
            if (null != imageBean) {
                imageList.add(imageBean);
            }
            // A new adapter replaces the old one instead of notifying it, using the same cell
            // width as initViews and the same handler for deletions.
            imageAdapter = new ReviewImageFiveAdapter(ctx, imageList,
                    imageHandler,
                    (getResources().getDisplayMetrics().widthPixels - DensityUtil
                            .dip2px(ctx, 80)) / 5);
            imageGridView.setAdapter(imageAdapter);
            updateSendState();
        }
    }

    @Override
    public void onClick(View v) {
        // Each click is wrapped by the NBS enter and exit calls, and every case falls through to
        // the exit call at the end.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
        case R.id.voiceBtn:
            hideInputMethod();
            keyboardVisible = false;
            // The dialog is built once, and its voice results go through voiceHelper; the
            // recognised text reaches the text box through resultCallback.
            if (voiceDialog == null) {
                voiceDialog = new VoiceRecognizeDialog(resultCallback,
                        VoiceRecognizeDialog.AppRole.APP_LIUYE_ASSISTANT) {
                    @Override
                    public void onVoiceResult(VoiceHelper.VoiceResult resultVoice) {
                        voiceHelper.handleResult(resultVoice);
                    }
                };
            }

            voiceDialog.show(PatientSendPostsV270Activity.this);
            break;
        case R.id.sendPostBtn:
            // updateSendState recolors the button and also decides the send. A click while images
            // are still pending, or while there is no content, does nothing.
            if (updateSendState()) {
                hideInputMethod();
                // The progress dialog shown here is closed by parseFail below or by one of the
                // listener methods after submitPost.
                showAlertDialog();
                if (addLinkLayout.getVisibility() == View.VISIBLE) {
                    // A visible link row is parsed again right before posting. If no earlier parse
                    // stored linkUrl, the url shown in the row is parsed instead. The post is submitted
                    // only from parseSuccess; on failure the progress dialog is dismissed and
                    // nothing is sent.
                    ParseHtml.getParseHtmlInstance().startParse(
                            context,
                            StringUtil.isEmpty(linkUrl) ? addLinkUrlTextView.getText().toString() : linkUrl,
                            new ParseHtmlCallBack() {

                                @Override
                                public void parseSuccess(
                                        Map<Integer, String> map,
                                        String shortUrl) {
                                    // The freshly parsed short url, title and icon replace the
                                    // stored ones just before submitPost reads them.
                                    linkUrl = shortUrl;

                                    linkTitle = map.get(1001);
                                    linkIcon = map.get(1002);

                                    submitPost();
                                }

                                @Override
                                public void parseFail() {
                                    dismissAlertDialog();
                                    Alert.getInstance(
                                            PatientSendPostsV270Activity.this.context)
                                            .showFailure("链接获取有误，请重新添加！");
                                }
                            }, new int[] { 1001, 1002 });
                } else {
                    submitPost();
                }
            }
            break;
        case R.id.cancelsendPostTv:
            // Confirmation is asked when the text is not empty or imageList holds more than one
            // entry. Otherwise the screen closes at once.
            if (!StringUtil.isEmpty(contentEdit.getText().toString())
                    || imageList.size() > 1) {
                // Confirming hides the keyboard and finishes the screen; the dialog's texts come
                // from the two reminder strings.
                DialogUtils.showTwoButtonDialog(ctx, new DialogTip(ctx) {
                    @Override
                    public String getHint() {
                        return PatientSendPostsV270Activity.this.getResources()
                                .getString(
                                        R.string.postsend_confirm_return_remind_title);
                    }

                    @Override
                    public void onClick() {
                        hideKeyboard();
                        PatientSendPostsV270Activity.this.finish();
                    }

                    @Override
                    public String getTitle() {
                        return PatientSendPostsV270Activity.this.getResources()
                                .getString(
                                        R.string.postsend_confirm_return_remind_content);
                    }
                });
            } else {
                hideKeyboard();
                finish();
            }
            break;
        case R.id.anonymous_send_iv:
            // Toggles the anonymity flag and swaps the icon between its two drawables to match.
            if (anonymousImageView.isSelected()) {
                anonymousImageView
                        .setImageResource(R.drawable.v270_label_niming1);
                anonymousImageView.setSelected(false);
            } else {
                anonymousImageView
                        .setImageResource(R.drawable.v270_label_niming2);
                anonymousImageView.setSelected(true);
            }
            break;
        // For each label, a second click on the selected button clears labelText to "". Selecting
        // a button resets the other two to their unselected icons.
        case R.id.laber_huodong_iv:
            if (activityLabelImageView.isSelected()) {
                activityLabelImageView.setSelected(false);
                activityLabelImageView
                        .setImageResource(R.drawable.v270_label_suibi1);
                labelText = "";
            } else {
                activityLabelImageView.setSelected(true);
                activityLabelImageView
                        .setImageResource(R.drawable.v270_label_suibi2);
                // This text must equal a LabelBean's content for submitPost to find a cid. For
                // example, "活动" with no such label gives an empty cid.
                labelText = "活动";

                consultLabelImageView.setSelected(false);
                consultLabelImageView
                        .setImageResource(R.drawable.v270_label_zixun1);
                shareLabelImageView.setSelected(false);
                shareLabelImageView
                        .setImageResource(R.drawable.v270_label_fenxiang1);
            }
            break;
        case R.id.laber_zixun_iv:
            if (consultLabelImageView.isSelected()) {
                consultLabelImageView.setSelected(false);
                consultLabelImageView
                        .setImageResource(R.drawable.v270_label_zixun1);
                labelText = "";
            } else {
                consultLabelImageView.setSelected(true);
                consultLabelImageView
                        .setImageResource(R.drawable.v270_label_zixun2);
                labelText = "咨询";

                activityLabelImageView.setSelected(false);
                activityLabelImageView
                        .setImageResource(R.drawable.v270_label_suibi1);
                shareLabelImageView.setSelected(false);
                shareLabelImageView
                        .setImageResource(R.drawable.v270_label_fenxiang1);
            }
            break;
        case R.id.laber_fenxiang_iv:
            if (shareLabelImageView.isSelected()) {
                shareLabelImageView.setSelected(false);
                shareLabelImageView
                        .setImageResource(R.drawable.v270_label_fenxiang1);
                labelText = "";
            } else {
                shareLabelImageView.setSelected(true);
                shareLabelImageView
                        .setImageResource(R.drawable.v270_label_fenxiang2);
                labelText = "分享";

                activityLabelImageView.setSelected(false);
                activityLabelImageView
                        .setImageResource(R.drawable.v270_label_suibi1);
                consultLabelImageView.setSelected(false);
                consultLabelImageView
                        .setImageResource(R.drawable.v270_label_zixun1);
            }
            break;
        // Hiding the row makes updateSendState stop counting the link, and the send click skips
        // parsing it.
        case R.id.sendpost_delete_link_iv:
            addLinkLayout.setVisibility(View.GONE);
            addLinkUrlTextView.setText("");
            linkUrl = "";
            break;
        case R.id.sendpost_takephoto_iv:
            // The picker receives the current selection and answers with request code 10, which
            // onActivityResult handles.
            Intent intent = new Intent(ctx, SelectImageV270Activity.class);
            intent.putStringArrayListExtra("mSelectedImage",
                    selectedImages);
            startActivityForResult(intent,
                    10);
            break;
        case R.id.sendpost_addlink_iv:
            // Only one link is allowed at a time, so a visible link row must be deleted before
            // another can be added.
            if (addLinkLayout.getVisibility() == View.VISIBLE) {
                Alert.getInstance(context).showFailure("删除外链地址后再添加");

            } else {
                // The clipboard text is prefilled into the add-link dialog.
                String text = readClipboardText();

                DialogUtils.showAddLinkDialog(context, text,
                        new StringCallback() {
                            @Override
                            public void onResult(String url) {
                                addLinkLayout.setVisibility(View.VISIBLE);
                                addLinkUrlTextView.setText(url);
                                // This uses the same parse as the starting prompt in initViews: a
                                // success stores the short url, title and icon and shows the icon.
                                ParseHtml.getParseHtmlInstance().startParse(
                                        context, url,
                                        new ParseHtmlCallBack() {
                                            @Override
                                            public void parseSuccess(
                                                    Map<Integer, String> map,
                                                    String shortUrl) {
                                                addLinkLayout.setVisibility(View.VISIBLE);
                                                addLinkUrlTextView.setText(shortUrl);

                                                linkUrl = shortUrl;
                                                linkTitle = map.get(1001);
                                                linkIcon = map.get(1002);

                                                ImageLoader
                                                        .getInstance()
                                                        .displayImage(map.get(1002),
                                                                addLinkIconImageView,
                                                                ImageLoaderUtils
                                                                        .createDisplayOptions(R.drawable.v270_icon_url_120px));
                                            }

                                            // A failed parse keeps the typed url in the row and
                                            // leaves linkUrl as it was, so if linkUrl is empty a
                                            // send click parses the row's text.
                                            @Override
                                            public void parseFail() {

                                            }
                                        }, new int[] { 1001,
                                                1002 });
                            }
                        }).show();
            }

            break;
        case R.id.sendpost_control_keyborad_iv:
            // Decides between show and hide from keyboardVisible; the detector later corrects the
            // flag if the keyboard does not follow.
            if (keyboardVisible) {
                hideInputMethod();
                keyboardVisible = false;
            } else {
                showInputMethod();
                keyboardVisible = true;
            }

            break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private String readClipboardText() {
        if (null == clipboardManager) {
            clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        }
        String text = "";
        if (clipboardManager.hasPrimaryClip()) {
            ClipData cd = clipboardManager.getPrimaryClip();
            int count = cd.getItemCount();
            for (int i = 0; i < count; i++) {
                text += cd.getItemAt(i).coerceToText(this);
            }
        }
        return text;
    }

    /**
     * Returns true only when there is content and no image is pending. Content is text, a state-2
     * image or a visible link row. The button turns blue when true and the status bar color
     * otherwise.
     */
    boolean updateSendState() {
        boolean result = false;
        // A null imageList counts as having no uploaded images, leaving the link row and the text
        // to decide.
        boolean contentOk = imageList != null;
        if (contentOk) {
            List<String> imgList = new ArrayList<String>();
            for (int i = 0; i < imageList.size(); i++) {
                if (!TextUtils.equals(imageList.get(i).getTag(), "btn")
                        && Integer.parseInt(imageList.get(i)
                                .getState() + "") == 2) {
                    imgList.add(imageList.get(i).getServerUrl());
                }
            }
            if (imgList.size() > 0) {
                contentOk = true;
            } else {
                contentOk = false;
            }
        }

        if (!contentOk) {
            // 检查附加链接是否存在
            if (addLinkLayout.getVisibility() == View.VISIBLE) {
                contentOk = true;
            } else {
                contentOk = false;
            }
        }

        // For example, with empty text, no state-2 image and no visible link row, the result is
        // false and the button is dimmed.
        if (StringUtil.isEmpty(contentEdit.getText().toString())
                && contentOk == false) {
            sendTextView.setTextColor(getResources().getColor(
                    R.color.statusbar_color));

            result = false;
        } else {
            boolean readyToSend = true;
            // Every bean is checked, including any tagged "btn". One bean still in state 0 or 1
            // keeps sending off, even when the text alone would count as content.
            for (int i = 0; i < imageList.size(); i++) {
                if (Integer.parseInt(imageList.get(i).getState() + "") == 0
                        || Integer.parseInt(imageList.get(i)
                                .getState() + "") == 1) {
                    readyToSend = false;
                }
            }
            if (readyToSend) {
                sendTextView.setTextColor(getResources().getColor(R.color.blue));
            } else {
                sendTextView.setTextColor(getResources().getColor(
                        R.color.statusbar_color));
            }
            result = readyToSend;

            // Logs the outcome of each check under the tag "resultValue".
            CMLog.e("resultValue", "" + readyToSend);
        }
        return result;
    }

    @Override
    public void onPostSent(String id) {
        dismissAlertDialog();
        // 发送成功，关闭界面
        Alert.getInstance(context).showSuccess(
                getResources().getString(
                        R.string.postsend_send_success_string),
                new MToast.Callback() {

                    @Override
                    public void finished() {

                        // Builds a local copy of the sent post from the screen state, using the
                        // same image filter as submitPost, for the POST_SENT broadcast.
                        PostListDataBean.CardListInfoBean item = new PostListDataBean.CardListInfoBean();

                        item.setCardContent(contentEdit.getText().toString());
                        List<String> imgList = new ArrayList<String>();
                        for (int i = 0; i < imageList.size(); i++) {
                            if (!TextUtils.equals(imageList.get(i).getTag(),
                                    "btn")
                                    && Integer.parseInt(imageList.get(i)
                                            .getState() + "") == 2) {
                                imgList.add(imageList.get(i).getServerUrl());
                            }
                        }
                        item.setCardImgAccessUrls(imgList);
                        item.setCreateDatetime(System.currentTimeMillis());
                        // The author's photo and name come from the first stored UserInfo row.
                        UserInfo userInfo = new UserInfoDao(ctx).findFirst();
                        item.setDispatcherHeadImg(userInfo.getPhoto());
                        item.setCardCid(id);
                        item.setCardLabelName(labelText);
                        // An anonymous post carries dispatcher type 6 and the anonymous nickname;
                        // otherwise it carries the user's name and AppConstants.USER_TYPE.
                        if (anonymousImageView.isSelected()) {
                            item.setDispatcherType(6);
                            item.setDispatcherNickname("匿名用户");
                        } else {
                            item.setDispatcherNickname(userInfo.getUserName());
                            item.setDispatcherType(AppConstants.USER_TYPE);
                        }
                        item.setDispatcherCid(UserSession
                                .getUserId(PatientSendPostsV270Activity.this.context));
                        // The new post starts with encourage state 1 and empty encourager and
                        // reply lists.
                        item.setUserEncourageState(1);
                        item.setEncouragerNames(new ArrayList<>());

                        item.setLinkUrl(linkUrl);
                        item.setLinkTitle(linkTitle);
                        item.setLinkIcon(linkIcon);

                        item.setReplyList(new ArrayList<>());

                        // The bean is sent under POST_SENT with the extra key "cardPostBean", and
                        // the screen finishes right after.
                        Intent intent = new Intent(
                                AppConstants.BroadcastActions.POST_SENT);
                        intent.putExtra("cardPostBean", item);
                        sendBroadcast(intent);
                        finish();
                    }
                });
    }

    @Override
    public void onSendPostFail() {
        dismissAlertDialog();
        Alert.getInstance(context).showWarning(
                getResources()
                        .getString(R.string.network_error_operate_later));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sendposts_v270;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Intent intent = new Intent(ctx, ViewPagerActivity.class);
        intent.putStringArrayListExtra("photoUrls", selectedImages);
        intent.putExtra("currentItem", position);
        startActivity(intent);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onSendPostError() {
        Alert.getInstance(context)
                .showFailure(
                        getResources().getString(
                                R.string.operate_failed_operate_later));
        dismissAlertDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hides the keyboard through whichever view has focus; with no focused view nothing happens.
     */
    private void hideKeyboard() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager inputmethodmanager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmethodmanager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * SHOW_FORCED asks for the keyboard for contentEdit even if it has not been requested by the
     * user.
     */
    private void showInputMethod() {
        inputMethodManager.showSoftInput(contentEdit, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Uses contentEdit's window token, so it works even when another view has focus.
     */
    private void hideInputMethod() {
        inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0); // 隐藏键盘
    }
}

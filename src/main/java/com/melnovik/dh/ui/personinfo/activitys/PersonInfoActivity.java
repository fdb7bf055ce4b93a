/*
 * Shows the signed-in user's profile and sends each row tap to an editor screen, a gender picker
 * or the photo flow. Profile data is read from the local UserInfoDao on every resume, and again
 * when InfoLoadCallback.onRefresh reports on the server fetch started in onCreate. Gender and
 * photo changes go to AccountPresenter through modifyUserInfo. SexUpdateCallback then reads the
 * shared fields pendingAction, selectedSex and newPhotoUrl to decide which local update to apply
 * once the server accepts. The photo path runs through onActivityResult: a picked image (request
 * 10) or the stored capture (request 11) is sent to the system crop (request 12), and the cropped
 * bitmap is saved and uploaded.
 */
package com.melnovik.dh.ui.personinfo.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.FileSystemManager;
import com.melnovik.common.util.FileUtil;
import com.melnovik.common.util.ShowPhotoUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.view.time.OptionsPickerView;
import com.melnovik.common.util.wantu_ali.FileUploadUtils;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.activitys.callback.AccountCallBack;
import com.melnovik.dh.ui.accountmanage.activitys.callback.SimpleCallBack;
import com.melnovik.dh.ui.accountmanage.activitys.login.AccountPresenter;
import com.melnovik.dh.ui.accountmanage.activitys.login.UserInfoPresenter;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.accountmanage.beans.request.UserInfoReqBean;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息
 */

@NBSInstrumented
public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate to this activity and used as the Context for every intent, the DAO, the
     * presenters and the file paths.
     */
    private Context activityContext;

    @ViewInject(R.id.userNameTxt)
    private TextView userNameText;

    @ViewInject(R.id.sexTxt)
    private TextView sexText;

    @ViewInject(R.id.companyTxt)
    private TextView companyText;

    @ViewInject(R.id.deptTxt)
    private TextView deptText;

    @ViewInject(R.id.jobTxt)
    private TextView jobText;

    @ViewInject(R.id.officeareaTxt)
    private TextView officeAreaText;

    /**
     * 用户头像
     */
    @ViewInject(R.id.userImgPhoto)
    private ImageView photoView;

    /**
     * 头像点击布局
     */
    @ViewInject(R.id.headPhotoLayout)
    private LinearLayout headPhotoLayout;

    /**
     * 姓名点击布局
     */
    @ViewInject(R.id.userNameLayout)
    private LinearLayout userNameLayout;

    /**
     * 性别点击布局
     */
    @ViewInject(R.id.sexLayout)
    private LinearLayout sexLayout;

    /**
     * 单位点击布局
     */
    @ViewInject(R.id.companyLayout)
    private LinearLayout companyLayout;

    /**
     * 科室点击布局
     */
    @ViewInject(R.id.deptLayout)
    private LinearLayout deptLayout;

    /**
     * 职位点击布局
     */
    @ViewInject(R.id.jobLayout)
    private LinearLayout jobLayout;

    /***
     * 就诊区域点击布局
     */
    @ViewInject(R.id.officeareaLayout)
    private LinearLayout officeAreaLayout;

    @ViewInject(R.id.back)
    private LinearLayout backLayout;

    /**
     * Current profile, replaced from the local store on each resume and each refresh. It is null
     * when the store returns nothing; then the company row ignores taps and the callback skips
     * local updates.
     */
    private UserInfo userInfo;

    /**
     * Display options with ico_morentouxiang as the default avatar, shared by every photo display
     * on this screen.
     */
    private DisplayImageOptions photoOptions;

    /**
     * Tells the next server success which local change to apply: 1 for sex, 3 for photo, and any
     * other value for none. The picker and the upload listener set it only after the request is
     * sent.
     */
    private int pendingAction = 0;

    /**
     * Simple class name, passed as the first argument of both presenter requests.
     */
    private String className;

    /**
     * Uploaded photo URL, held until onUserInfoModified writes it into the user record.
     */
    private String newPhotoUrl = "";

    /**
     * Label picked in the gender dialog, either "男" or "女".
     */
    protected String selectedSex;

    /**
     * Recreated by every loadLocalUserInfo call. The callback's updateUser calls depend on it, and
     * onResume sets it before any row can be tapped.
     */
    UserInfoDao userInfoStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = PersonInfoActivity.this;
        this.setTitle(R.string.personinfo_person_info_string);
        // Built once so that every displayImage call on this screen uses the same default avatar.
        photoOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
        className = PersonInfoActivity.class.getSimpleName();
        bindClickListeners();
        // Starts the server fetch. Its outcome reaches the screen only through
        // InfoLoadCallback.onRefresh, which rereads the local store.
        loadUserInfo();
    }

    @Override
    protected void onResume() {
        // Rereads the store on every return to the front, so values stored while another screen
        // was on top are shown here.
        loadLocalUserInfo();
        if(userInfo != null){
            showUserInfo();
        }

        super.onResume();
        // The page start here and the page end in onPause share the same title string as their
        // key.
        StatService.onPageStart(this, this.getString(R.string.personinfo_person_info_string));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, this.getString(R.string.personinfo_person_info_string));
    }

    /**
     * 初始化用户信息
     */
    private void showUserInfo() {
        // The photo URL goes straight to ImageLoader, and photoOptions supplies the fallback
        // image.
        ImageLoader.getInstance().displayImage(userInfo.getPhoto(), photoView, photoOptions);
        // An empty name is shown as "助手" rather than as a blank row.
        String userName = StringUtil.isEmpty(userInfo.getUserName()) ? "助手" : userInfo.getUserName();
        userNameText.setText(userName);
        companyText.setText(userInfo.getCompany());
        deptText.setText(userInfo.getDepartment());
        jobText.setText(userInfo.getJob());
        officeAreaText.setText(userInfo.getOfficeArea());
        /**1、男2、女**/
        if (userInfo.getSex() == 2) {
            sexText.setText("女");
        } else if (userInfo.getSex() == 1) {
            sexText.setText("男");
        } else {
            sexText.setText("未知");
        }
    }


    /**
     * 从本地数据库读取用户信息
     */
    private void loadLocalUserInfo() {
        userInfoStore = new UserInfoDao(activityContext);
        // userInfo becomes whatever findFirst returns, and that may be null.
        userInfo = userInfoStore.findFirst();
    }

    /***
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // Eight rows share this activity as their listener, and onClick tells them apart by view
        // id.
        headPhotoLayout.setOnClickListener(this);
        userNameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        companyLayout.setOnClickListener(this);
        deptLayout.setOnClickListener(this);
        officeAreaLayout.setOnClickListener(this);
        jobLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the whole switch, and every case breaks out so
        // that the exit call is reached.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sexLayout:
                showGenderPicker();
                break;
            case R.id.userNameLayout:
                Intent userNameIntent = new Intent(activityContext, UpdateNameActivity.class);
                // Passes the current record, possibly null, under the extra key "userInfo".
                userNameIntent.putExtra("userInfo", userInfo);
                startActivity(userNameIntent);
                break;
            case R.id.headPhotoLayout:
                ShowPhotoUtil showPhotoUtil = new ShowPhotoUtil();
                // The dialog is given the file name "userhead.png", the same name that request 11
                // reads back from the temp head path.
                showPhotoUtil.showPhotoDiaLog(activityContext, "userhead.png");
                break;
            case R.id.companyLayout:
                // Without a loaded record the authentication state cannot be read, so the tap does
                // nothing.
                if (userInfo == null) break;
                // State 1 asks for confirmation before opening PerfectinformationActivity. State 2
                // shows a notice and does not navigate. Any other state opens
                // ChoiceCompanyActivity directly.
                switch (userInfo.getAuthenticateState()) {
                    case 1:
                        // The dialog is attached to the application's top activity. Only onConfirm
                        // acts: it opens PerfectinformationActivity with the extra Coming = "1".
                        // onCancel is empty.
                        DialogUtils.showConfirmDialog(AcaApplication.getInstance().getTopActivity(),
                                new DialogTip(AcaApplication.getInstance().getTopActivity()) {
                                    @Override
                                    public String getTitle() {
                                        return "你确认要修改吗？";
                                    }

                                    @Override
                                    public String getCancelText() {
                                        return "取消";
                                    }

                                    @Override
                                    public String getConfirmText() {
                                        return "修改";
                                    }

                                    @Override
                                    public void onConfirm() {
                                        Intent intent = new Intent(PersonInfoActivity.this.context,
                                                PerfectinformationActivity.class);
                                        intent.putExtra("Coming", "1");
                                        PersonInfoActivity.this.startActivity(intent);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }

                                    @Override
                                    public boolean isCancelable() {
                                        return false;
                                    }

                                    @Override
                                    public boolean isAutoDismiss() {
                                        return true;
                                    }

                                    @Override
                                    public String getMessage() {
                                        return PersonInfoActivity.this.context.getResources()
                                                .getString(R.string.xiugaigongsixuyao_string);
                                    }
                                });
                        break;
                    case 2:
                        // Notice with one acknowledge button; confirming does nothing beyond
                        // closing it.
                        DialogUtils.showNoticeDialog(context, new DialogTip(context) {
                            @Override
                            public void onConfirm() {
                            }

                            @Override
                            public String getConfirmText() {
                                return "我知道了";
                            }

                            @Override
                            public String getMessage() {
                                return PersonInfoActivity.this.context.getResources().getString(
                                        R.string.nitijiaoderenzheng_string);
                            }
                        });
                        break;
                    default:
                        Intent intent = new Intent(activityContext, ChoiceCompanyActivity.class);
                        // isPerson = true tells ChoiceCompanyActivity that it was opened from the
                        // profile screen.
                        intent.putExtra("isPerson", true);
                        startActivity(intent);
                        break;
                }
                break;
            case R.id.deptLayout:
                // The department, job and area editors are all opened without extras.
                Intent deptLayoutIntent = new Intent(activityContext, UpdateDeptActivity.class);
                startActivity(deptLayoutIntent);
                break;
            case R.id.jobLayout:
                Intent jobLayoutIntent = new Intent(activityContext, UpdateJobActivity.class);
                startActivity(jobLayoutIntent);
                break;
            case R.id.officeareaLayout:
                Intent officeAreaIntent = new Intent(activityContext, OfficeAreaHospitalActivity.class);
                startActivity(officeAreaIntent);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 显示性别选择
     */
    private void showGenderPicker() {
        final OptionsPickerView genderView = new OptionsPickerView(activityContext);
        // The insertion order fixes the index mapping used by the listener: 0 is 男 and 1 is 女.
        final ArrayList items = new ArrayList();
        items.add("男");
        items.add("女");
        genderView.setPicker(items);
        genderView.setTitle("请选择性别");
        genderView.setCyclic(false);
        genderView.setCancelable(true);
        // Always preselects index 0 (男), whatever the current sex is.
        genderView.setSelectOptions(0);

        genderView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // Keeps the chosen label for SexUpdateCallback.onUserInfoModified, which writes it
                // to the view and the local store only after the server accepts the change.
                selectedSex = (String) items.get(options1);
                //判断性别   1 男 2 女
                String nameSex = "1";
                // Index 0 (男) sends "1" and index 1 (女) sends "2", matching the 1/2 codes read in
                // showUserInfo.
                if (StringUtil.isEquals((String) items.get(options1), "女")) {
                    nameSex = "2";
                }
                // Sends the numeric code as text; modifyUserInfo turns it into an Integer.
                modifyUserInfo("sex", nameSex);
                // SexUpdateCallback.onUserInfoModified switches on this value: 1 means a sex update
                // and 3 means a photo update.
                pendingAction = 1;
            }
        });
        genderView.show();
    }


    /**
     * 修改用户个人信息接口
     *
     * @param params 要修改的属性名
     * @param data   属性值
     */
    private void modifyUserInfo(String params, String data) {
        // The request carries the user id from UserSession and a property map with a single entry.
        UserInfoReqBean userInfoReqBean = new UserInfoReqBean(activityContext);
        UserInfoReqBean.JsonData jsonData = userInfoReqBean.new JsonData();
        jsonData.setAccountCid(UserSession.getUserId(activityContext));
        Map<String, Object> userInfoMap = new HashMap<String, Object>();
        if (StringUtil.isEquals(params, "sex")) {
            // Only "sex" is parsed, so "2" is sent as the number 2. Other values, such as the
            // photo URL, stay strings.
            userInfoMap.put(params, Integer.parseInt(data));
        } else {
            userInfoMap.put(params, data);
        }
        jsonData.setPropertyMap(userInfoMap);
        userInfoReqBean.setJsonData(jsonData);
        // A new callback is made for each request. The same class handles both sex and photo
        // results, and pendingAction tells them apart.
        AccountPresenter accountPresenter = new AccountPresenter(activityContext, new SexUpdateCallback());
        accountPresenter.modifyUserInfo(className, userInfoReqBean);
    }


    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        UserInfoPresenter userInfoController = new UserInfoPresenter(activityContext, new InfoLoadCallback());
        userInfoController.requestSelfInfo(className);
    }

    /**
     * 修改用户信息（性别、头像）回调实现
     */
    public class SexUpdateCallback extends AccountCallBack {

        @Override
        public void onUserInfoModified() {
            // Reads the pendingAction left by the last request: 1 applies selectedSex and 3
            // applies newPhotoUrl.
            switch (pendingAction) {
                case 1:
                    // The label is updated before the null check, so the view changes even when no
                    // local record exists.
                    sexText.setText(selectedSex);
                    if (userInfo == null) break;
                    if (StringUtil.isEquals("女", selectedSex)) {
                        userInfo.setSex(2);
                    } else {
                        userInfo.setSex(1);
                    }
                    // Saves the new sex code so the next loadLocalUserInfo shows it.
                    userInfoStore.updateUser(userInfo);
                    break;
                case 3:
                    if (userInfo != null) {
                        // Saves the new URL and then redisplays the avatar from it.
                        userInfo.setPhoto(newPhotoUrl);
                        userInfoStore.updateUser(userInfo);
                        ImageLoader.getInstance().displayImage(userInfo.getPhoto(), photoView, photoOptions);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFail(String message) {
            // Failures only dismiss the loading dialog and show an alert. pendingAction and the
            // local record are left as they were.
            dismissLoadingDialog();
            Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int errorCode, String message) {
            dismissLoadingDialog();
            Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));
        }
    }

    /**
     * 加载用户数据
     */
    public class InfoLoadCallback extends SimpleCallBack {
        @Override
        public void onRefresh() {
            // Takes the profile from the local store, because onRefresh receives no data itself.
            loadLocalUserInfo();

            if(userInfo != null){
                showUserInfo();
            }

        }

        /**
         * Load failures are ignored, and the screen keeps whatever onResume showed.
         */
        @Override
        public void onFail(String message) {
        }

        @Override
        public void onSysFail(int errorCode, String message) {
        }
    }


    class PhotoUploadListener implements UploadListener {

        @Override
        public void onUploadCancelled(UploadTask task) {

            // Cancelling and failing show the same message and change no state.
            Alert.getInstance(context).showFailure("修改头像失败");

        }

        @Override
        public void onUploadComplete(UploadTask task) {

            // The order matters here. The URL goes to the server first. newPhotoUrl and
            // pendingAction = 3 are what onUserInfoModified uses to update the local user. Then the
            // temp head directory is removed and the URL is saved in preferences.
            String url = task.getResult().url;
            CMLog.e("上传url成功", url);
            modifyUserInfo("photo", url);
            newPhotoUrl = url;
            pendingAction = 3;
            FileUtil.deleteDirectory(FileSystemManager.getUserHeadPathTemp(activityContext));
            new UserPreferences(activityContext).setUserImage(url);

        }

        @Override
        public void onUploadFailed(UploadTask task, FailReason reason) {

            Alert.getInstance(context).showFailure("修改头像失败");

        }

        @Override
        public void onUploading(UploadTask task) {
            CMLog.e("上传中", "上传中");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 10 returns a chosen image URI. A null intent means nothing was picked.
        if (requestCode == 10) {
            if (data == null)
                return;
            Uri uri = data.getData();// 得到的是照片原始资源定位符
            cropImage(uri);
        }

        // Request 11 checks neither the intent nor the result code; it always crops userhead.png
        // from the patient temp head path.
        if (requestCode == 11) {
            cropImage(Uri.fromFile(new File(FileSystemManager
                    .getPatientUserHeadPathTemp(activityContext) + "userhead.png")));
        }


        // Request 12 returns the cropped bitmap in the "data" extra, because cropImage asks for
        // return-data.
        if (requestCode == 12) {//裁剪后的照片
            // A timestamp prefix gives each upload its own file name, for example
            // 12345userhead.png.
            String photoname = System.currentTimeMillis() + "userhead.png";
            if (data == null) {
                return;
            }
            Bundle extras = data.getExtras();
            if (extras != null) {
                if (extras.getParcelable("data") != null) {
                    Bitmap photo = extras.getParcelable("data");
                    saveBitmap(FileSystemManager
                            .getPatientUserHeadPathTemp(activityContext) + photoname, photo);

                    // Uploads the saved file from the temp directory by name. PhotoUploadListener
                    // then sends the resulting URL to the server.
                    FileUploadUtils.uploadImage(FileSystemManager.getPatientUserHeadPathTemp(activityContext),
                            false, new PersonInfoActivity.PhotoUploadListener(), 0, 0, 0, photoname, activityContext);
                }
            }

        }
        // Request codes that are not matched above are handed to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes the bitmap as PNG, a lossless format, so the quality value 100 has no effect. IO
     * errors are printed and swallowed, and the caller goes on to upload anyway.
     */
    public void saveBitmap(String path, Bitmap mBitmap) {
        try {
            File file = new File(path);
            FileOutputStream out = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 裁剪
     *
     * @param uri 待裁剪的图片
     */
    public void cropImage(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Asks the system crop activity for a 1:1 square scaled to 180×180, returned as a bitmap
        // in the result intent under request code 12.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪宽高大小
        intent.putExtra("outputX", 180);
        intent.putExtra("outputY", 180);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 12);
    }


}

/*
 * Runs the screen where the user fills in a name, company, office area and two card images, then
 * either saves them or submits them for review. On start it loads the stored user record and sends
 * an authentication query. The reply's state, 0 to 3, decides which views show and which taps are
 * allowed. Each edit opens another activity or an image picker, and onActivityResult writes the
 * results back: text into the views, and images into per-side temp files that the Handler displays
 * and flags in frontSelected or backSelected. Submitting uploads any new images through
 * FileUploadUtils, UploadCallback chains on to submitPerfection, and PerfectionCallback turns the
 * server reply into navigation and local storage. sideIndex, the generated file names and the URL
 * fields are mutable state shared by all these steps, and image decoding is the only work done off
 * the main thread.
 */
package com.melnovik.dh.ui.personinfo.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.FileSystemManager;
import com.melnovik.common.util.FileUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.wantu_ali.FileUploadUtils;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.homepage.activitys.callbacks.HomePageCallBack;
import com.melnovik.dh.ui.homepage.activitys.presenter.HomeDataPresenter;
import com.melnovik.dh.ui.personinfo.beans.request.PerfectionReqBean;
import com.melnovik.dh.ui.personinfo.beans.request.QueryAuthenticationReqBean;
import com.melnovik.dh.ui.personinfo.beans.response.PerfectionResBean;
import com.melnovik.dh.ui.personinfo.beans.response.QueryAuthenticationResBean;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.ImagePickerDialog;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;

/*
类描述：实现完善资料布局以及功能
*/
@NBSInstrumented
public class PerfectinformationActivity extends BaseActivity implements View.OnClickListener  {
    /**
     * Set to this activity in initView and passed to the DAO, the presenter, dialogs and intents.
     */
    private Context activityContext;
    /**
     * Simple class name, used in log lines and as the tag sent with each presenter request.
     */
    private String logTag;
    @ViewInject(R.id.user_informationTxt)
    private TextView userInformationTxt;
    @ViewInject(R.id.registStatusImg)
    private ImageView registStatusImg;
    @ViewInject(R.id.userNameTxt)
    private TextView userNameTxt;
    @ViewInject(R.id.userNameLayout)
    private LinearLayout userNameLayout;
    @ViewInject(R.id.companyNameTxt)
    private TextView companyNameTxt;
    @ViewInject(R.id.ChoiceCompany)
    private LinearLayout choiceCompanyLayout;
    @ViewInject(R.id.locationTxt)
    private TextView locationTxt;
    @ViewInject(R.id.officeNameLayout)
    private LinearLayout officeNameLayout;
    @ViewInject(R.id.img_mingpianzheng)
    private ImageView mingpianZhengImg;
    @ViewInject(R.id.img_mingpianfan)
    private ImageView mingpianFanImg;
    @ViewInject(R.id.exampleTxt)
    private TextView exampleTxt;
    @ViewInject(R.id.submit_auditBtn)
    private Button submitAuditBtn;
    @ViewInject(R.id.next_submit_auditTxt)
    private TextView nextSubmitAuditTxt;
    @ViewInject(R.id.ll_buttom)
    private LinearLayout bottomLayout;
    @ViewInject(R.id.ll_remindRealay)
    private LinearLayout remindLayout;
    @ViewInject(R.id.title_back)
    private LinearLayout titleBackLayout;
    /**
     * First stored user record; loaded in initView and loaded again in checkAutoJump, and initData
     * copies its name, company and office area into the text views.
     */
    private UserInfo userInfo;
    /**
     * Local user store; handlePerfection writes the edited fields back through updateUser after a
     * successful submit, and after a save only when comingFrom is "2".
     */
    UserInfoDao userInfoStore;
    /**
     * Rebuilt on every submitPerfection call from the current views and URL fields.
     */
    private PerfectionReqBean perfectionReq;
    private DisplayImageOptions displayOptions;
    private String  warningMsg="" ;
    /**
     * Created in initData with a PerfectionCallback, so it is null until initData runs; every
     * server reply for this screen arrives in that callback.
     */
    private HomeDataPresenter requestManager;
    /**
     * Starts from the user record, then is replaced by the company picker result (request 33) or
     * by the query reply when the state is not 0.
     */
    private String companyCid = "";//公司CID
    /**
     * Set just before each submit path in onClick; handlePerfection reads it again when the reply
     * arrives to choose where to go next.
     */
    private int operatorType = 0;//操作方式  0=保存 1=提交并通知审核
    /**
     * Front file name, built as user id + current millis + "mingpianzheng.png" when the front
     * picker opens; it names both the temp file and the uploaded file.
     */
    private String workCardName = "";
    /**
     * Back file name, built the same way with "mingpianfan.png" when the back picker opens.
     */
    private String workCardFanName = "";
    /**
     * Front image URL sent in the request; filled from the upload result, or from the query reply
     * when the front was not picked again.
     */
    private String workCardUrl = "";
    /**
     * Back image URL, filled the same way as workCardUrl from the back upload or the query reply.
     */
    private String workCardUrl2 = "";
    /**
     * 0 for the front image, 1 for the back, and it starts at 1. onClick sets it when a picker
     * opens, and the result handlers and handler message 2 read it later to pick the file and
     * view.
     */
    private int sideIndex = 1;
    /**
     * Last suffix used to build a file name; only onClick reads it, right after setting it.
     */
    private String fileNameSuffix = "";
    /**
     * Counts completed uploads while both sides are sent: an odd count means the front finished,
     * an even count means the back finished. It is reset to 0 when such a submit starts.
     */
    int uploadCount = 0;
    /**
     * Request body for the authentication query sent from initView.
     */
    private QueryAuthenticationReqBean queryReq;
    /**
     * Last authentication reply, assigned in handleQueryAuthentication; it holds the URLs reused
     * for any side that was not picked again.
     */
    private QueryAuthenticationResBean queryRes;
    /**
     * Replaced in initView by the "Coming" intent extra. "2" hides the head title and changes
     * where save, back and the review dialog lead; any other value takes the other branch.
     */
    String comingFrom = "1";
    /**
     * 0 means not authenticated, 1 in review, 2 passed and 3 failed, as showAuthenticateState
     * treats them. The value comes from the authentication query reply. Until then it stays 0.
     */
    private int authenticateState = 0;
    /**
     * Shown or hidden by comingFrom and by showAuthenticateState; for states 1 and 2 it always
     * ends visible.
     */
    @ViewInject(R.id.rl_headtitle)
    private RelativeLayout headTitleLayout;
    //正反两面是否已选择图片
    private boolean frontSelected = false;
    /**
     * Both flags turn true only in handler message 2, after a saved image is shown. onClick uses
     * them to choose between reusing both URLs, uploading one image or uploading both.
     */
    private boolean backSelected = false;



    /**
     * Order matters: initData must run before queryAuthentication because it creates
     * requestManager. The query is asynchronous, so checkAutoJump and updateSubmitButton run on
     * the stored record and the initial file names, before any reply has arrived.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        activityContext = PerfectinformationActivity.this;
        logTag = PerfectinformationActivity.class.getSimpleName();
        userInfoStore = new UserInfoDao(activityContext);
        userInfo = userInfoStore.findFirst();
        if (userInfo != null) {
            companyCid = userInfo.getCompanyCid();
        } else {
            CMLog.w(logTag, "initView userInfo is null.");
        }
        // Callers must pass the "Coming" extra: getStringExtra returns null when it is missing,
        // and comingFrom is dereferenced here and throughout the class.
        comingFrom = getIntent().getStringExtra("Coming");
        if (comingFrom.equals("2")) {
            headTitleLayout.setVisibility(View.GONE);
        } else {
            headTitleLayout.setVisibility(View.VISIBLE);
        }
        initData();
        headLayout.setVisibility(View.GONE);
        queryAuthentication();
        // Can start the home screen from the stored record alone, before the query reply arrives.
        checkAutoJump();
        updateSubmitButton();
        ViewUtils.inject(this);
    }

    /*
    方法说明：初始化数据变量
     */
    public void initData() {
        // Marks the STATE preferences file with State=OneState; commit writes it synchronously
        // before the views are filled.
        SharedPreferences.Editor editor = context.getSharedPreferences("STATE", context.MODE_PRIVATE).edit();
        editor.putString("State", "OneState");
        editor.commit();
        // The query reply may overwrite these three fields later, when its state is not 0 and
        // comingFrom is not "2".
        userNameTxt.setText(userInfo.getUserName());
        companyNameTxt.setText(userInfo.getCompany());
        locationTxt.setText(userInfo.getOfficeArea());
        // All the click listeners below route to onClick, and all request replies route to
        // PerfectionCallback.
        requestManager = new HomeDataPresenter(activityContext, new PerfectionCallback());
        officeNameLayout.setOnClickListener(this);
        userNameLayout.setOnClickListener(this);
        exampleTxt.setOnClickListener(this);
        mingpianZhengImg.setOnClickListener(this);
        mingpianFanImg.setOnClickListener(this);
        choiceCompanyLayout.setOnClickListener(this);
        nextSubmitAuditTxt.setOnClickListener(this);
        submitAuditBtn.setOnClickListener(this);
        titleBackLayout.setOnClickListener(this);
        if (comingFrom.equals("2")) {
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_perfectinformation;
    }

    @Override
    public void onClick(View view) {
        // Click tracing wraps the whole switch, so cases break instead of returning to keep the
        // exit call at the end reachable.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()){
            case R.id.userNameLayout:
                //用户身份验证通过的情况下，不可做以下操作
                if (authenticateState != 2) {
                    // Request 22 returns the edited name in the "userName" extra, handled in
                    // onActivityResult.
                    Intent intent = new Intent(activityContext, UpdateNameActivity.class);
                    intent.putExtra("isRegist", true);
                    startActivityForResult(intent, 22);
                }
                break;
            case R.id.title_back:
                exitPage2();
                break;
            case R.id.ChoiceCompany:
                //验证通过的情况下，不可做以下操作
                if (authenticateState != 2) {
                    // Request 33 returns the "Company" and "CompanyCid" extras.
                    Intent companyIntent = new Intent(activityContext, ChoiceCompanyActivity.class);
                    startActivityForResult(companyIntent, 33);
                }
                break;
            case R.id.officeNameLayout:
                //验证通过的情况下，不可做以下操作
                if (authenticateState != 2) {
                    // Request 20 returns the area in the "officeAreaStr" extra.
                    Intent areaIntent = new Intent(activityContext, OfficeAreaHospitalActivity.class);
                    areaIntent.putExtra("isRegist", true);
                    startActivityForResult(areaIntent, 20);
                }
                break;
            case R.id.img_mingpianzheng:
                //验证通过的情况下，不可做以下操作
                if (authenticateState != 2) {
                    // sideIndex and workCardName must be set before the picker opens, because the
                    // later result in onClick's partner onActivityResult reads both to decide
                    // where to save. Example: user id 42 at time 1000 gives
                    // "421000mingpianzheng.png".
                    sideIndex = 0;
                    fileNameSuffix = "mingpianzheng.png";
                    UserSession user = new UserSession();
                    workCardName = user.getUserId(context) + (System.currentTimeMillis()) + fileNameSuffix;
                    ImagePickerDialog imagePickerDialog = new ImagePickerDialog();
                    // The picker gets the full temp path, which request 11 later reads back as the
                    // captured image.
                    imagePickerDialog.showPickerDialog(context, FileSystemManager.getRegisterPathTemp(context) + workCardName);
                }
                break;
            case R.id.img_mingpianfan:
                //验证通过的情况下，不可做以下操作
                if (authenticateState != 2) {
                    // Same as the front case, but with sideIndex 1, workCardFanName and the back
                    // temp directory.
                    sideIndex = 1;
                    fileNameSuffix = "mingpianfan.png";
                    UserSession user = new UserSession();
                    workCardFanName = user.getUserId(context) + (System.currentTimeMillis()) + fileNameSuffix;
                    ImagePickerDialog fanImagePickerDialog = new ImagePickerDialog();
                    fanImagePickerDialog.showPickerDialog(context, FileSystemManager.getRegisterPathTempfan(context) + workCardFanName);
                }
                break;
            case R.id.exampleTxt:
                showSampleDialog();
                break;
            case R.id.submit_auditBtn:
                operatorType = 1;
                // No new image: reuse both URLs from the last query reply and submit at once.
                if (!frontSelected && !backSelected) {
                    workCardUrl = queryRes.getResultJson().getData().getWorkCardUrl();
                    workCardUrl2 = queryRes.getResultJson().getData().getWorkCardUrl2();
                    submitPerfection();
                } else if (frontSelected && backSelected) {
                    uploadCount = 0;
                    createLoadingDialog("正在上传...");
                    FileUploadUtils.uploadImage(FileSystemManager.getRegisterPathTemp(context), true, new UploadCallback(), 0, 0, 80, workCardName, context);
                } else {
                    createLoadingDialog("正在上传...");
                    if (frontSelected) {
                        FileUploadUtils.uploadImage(FileSystemManager.getRegisterPathTemp(context), true, new UploadCallback(), 0, 0, 80, workCardName, context);
                    } else if (backSelected) {
                        FileUploadUtils.uploadImage(FileSystemManager.getRegisterPathTempfan(context), true, new UploadCallback(), 0, 0, 80, workCardFanName, context);
                    }
                }
                break;
            case R.id.next_submit_auditTxt:
                // Save without review: check the three text fields, then send whatever URLs are
                // currently held, without uploading any image.
                operatorType = 0;
                checkInputAndSubmit();
                break;
            // Tap on the image inside the sample dialog, whose listener is this activity.
            case R.id.mingpian_yangshi:
                sampleDialog.dismiss();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 根据界面 状态 控制界面显示
     */
    private void showAuthenticateState() {
        // Applies the current authenticateState to the views; a value outside 0 to 3 changes
        // nothing. It is called from handleQueryAuthentication after the state is replaced.
        if (authenticateState == 2) {
            //认证通过  不可以点击任何事件  需要显示认证通过的界面
            DialogUtils.showOneButtonDialog(context, new DialogTip(context) {
                @Override
                public String getTitle() {
                    return getResources().getString(R.string.dialog_renzhengz);
                }

                @Override
                public void onClick() {

                }

                @Override
                public String getConfirmText() {
                    return getResources().getString(R.string.wallat_zhidaol);
                }
            });

            // The lines after this block repeat the same hides and then show the head title, so
            // for state 2 the head title ends visible whatever comingFrom is.
            if (comingFrom.equals("2")) {
                userInformationTxt.setVisibility(View.GONE);
                remindLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                headTitleLayout.setVisibility(View.GONE);
            }
            userInformationTxt.setVisibility(View.GONE);
            remindLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            registStatusImg.setImageResource(R.drawable.ico_renzheng2);
            headTitleLayout.setVisibility(View.VISIBLE);
        } else if (authenticateState == 1) {
            //认证中  不可以编辑个人信息 只能查看 身份认证状态
            if (comingFrom.equals("2")) {
                headTitleLayout.setVisibility(View.GONE);
            }
            userInformationTxt.setVisibility(View.GONE);
            headTitleLayout.setVisibility(View.VISIBLE);
            registStatusImg.setImageResource(R.drawable.ico_renzheng3);
            nextSubmitAuditTxt.setVisibility(View.GONE);
            submitAuditBtn.setText(getResources().getString(R.string.assistant_perfectinformation_nextexamine));
            submitAuditBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.feedback_button_unpressed_drawable));
            submitAuditBtn.setClickable(false);
        } else if (authenticateState == 0) {
            //未认证 可以编辑个人信息
            updateSubmitButton();
            if (comingFrom.equals("2")) {
                headTitleLayout.setVisibility(View.GONE);
            } else {
                headTitleLayout.setVisibility(View.VISIBLE);
            }
            userInformationTxt.setVisibility(View.VISIBLE);
        } else if (authenticateState == 3) {
            //认证失败  编辑界面显示为 未通过
            if (comingFrom.equals("2")) {
                headTitleLayout.setVisibility(View.GONE);
            } else {
                headTitleLayout.setVisibility(View.VISIBLE);
            }
            userInformationTxt.setVisibility(View.VISIBLE);
            nextSubmitAuditTxt.setVisibility(View.GONE);
            submitAuditBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.feedback_button_pressed_drawable));
            submitAuditBtn.setClickable(true);
            submitAuditBtn.setText(getResources().getString(R.string.assistant_perfectinformation_nextexamine));
        }
    }

    /**
     * 处理各编辑页面以及选图、拍照、裁剪返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results 22, 20 and 33 come from the edit screens and are ignored when data is null. For
        // each one, state 1 enables the button directly, state 0 posts handler message 1, and
        // states 2 and 3 leave the button alone. The message is handled only after this method
        // returns on the main thread, so updateSubmitButton already sees the text set a few lines
        // below.
        if (requestCode == 22 && data != null) {
            dismissLoadingDialog();
            if (authenticateState == 1){
                submitAuditBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.feedback_button_pressed_drawable));
                submitAuditBtn.setClickable(true);
            }else if (authenticateState ==0){
                handler.sendEmptyMessage(1);
            }
            this.userNameTxt.setText(data.getStringExtra("userName"));
        }
        if (requestCode == 20 && data != null) {
            dismissLoadingDialog();
            if(authenticateState==1){
                submitAuditBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.feedback_button_pressed_drawable));
                submitAuditBtn.setClickable(true);
            } else if(authenticateState ==0){
                handler.sendEmptyMessage(1);
            }
            locationTxt.setText(data.getStringExtra("officeAreaStr"));
        }
        if (requestCode == 33 && data != null) {
            dismissLoadingDialog();
            if( authenticateState ==1){
                submitAuditBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.feedback_button_pressed_drawable));
                submitAuditBtn.setClickable(true);
            }else if(authenticateState == 0){
                handler.sendEmptyMessage(1);
            }
            companyNameTxt.setText(data.getStringExtra("Company"));
            // Keeps the CID in step with the shown company name; submitPerfection sends both.
            companyCid = data.getStringExtra("CompanyCid");
        }
        // Request 10 carries a content URI in data. Decoding and writing the file run on a new
        // thread, and the loading dialog shown here is dismissed by handler message 2 once
        // saveBitmap succeeds.
        if (requestCode == 10) {
            if (data != null) {
                createLoadingDialog("正在加载...");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (sideIndex == 0) {
                                Bitmap imgCapture = MediaStore.Images.Media.getBitmap(context.getContentResolver(), data.getData());
                                // Clears this side's temp directory before the new file is written
                                // under workCardName.
                                FileUtil.deleteDirectory(FileSystemManager.getRegisterPathTemp(context));
                                saveBitmap(FileSystemManager.getRegisterPathTemp(context) + workCardName, imgCapture);
                                // View changes must happen on the UI thread: state 1 uses
                                // runOnUiThread, and state 0 posts to handler, which was created
                                // on the main thread.
                                if(authenticateState== 1){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            submitAuditBtn.setClickable(true);
                                            submitAuditBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.feedback_button_pressed_drawable));
                                        }
                                    });
                                }else if(authenticateState ==0){
                                    handler.sendEmptyMessage(1);
                                }else if (authenticateState ==3){

                                }
                            } else if (sideIndex == 1) {
                                Bitmap imgCapture = MediaStore.Images.Media.getBitmap(context.getContentResolver(), data.getData());
                                FileUtil.deleteDirectory(FileSystemManager.getRegisterPathTempfan(context));
                                saveBitmap(FileSystemManager.getRegisterPathTempfan(context) + workCardFanName, imgCapture);
                                if(authenticateState== 1){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            submitAuditBtn.setClickable(true);
                                            submitAuditBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.feedback_button_pressed_drawable));
                                        }
                                    });
                                }else if(authenticateState ==0){
                                    handler.sendEmptyMessage(1);
                                }else if (authenticateState ==3){

                                }
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

            } else {
                dismissLoadingDialog();
                dismissAlertDialog();
            }
        }
        // This branch checks resultCode rather than data and reads the image back from the path
        // given to the picker.
        if (requestCode == 11) {
            //相机获取的图片的处理
            if (resultCode == Activity.RESULT_OK) {
                createLoadingDialog("正在加载...");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (sideIndex == 0) {
                                File mPicFile = new File(FileSystemManager.getRegisterPathTemp(context) + workCardName);
                                // The file is decoded into memory before its directory is cleared,
                                // because the source file lives in that same directory; the bitmap
                                // is then written back under the same name.
                                Bitmap imgCapture = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.fromFile(mPicFile));
                                FileUtil.deleteDirectory(FileSystemManager.getRegisterPathTemp(context));
                                saveBitmap(FileSystemManager.getRegisterPathTemp(context) + workCardName, imgCapture);
                                if(authenticateState== 1){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            submitAuditBtn.setClickable(true);
                                            submitAuditBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.feedback_button_pressed_drawable));
                                        }
                                    });
                                }else if(authenticateState ==0){
                                    handler.sendEmptyMessage(1);
                                }else if (authenticateState ==3){

                                }
                            } else if (sideIndex == 1) {
                                File mPicFile = new File(FileSystemManager.getRegisterPathTempfan(context) + workCardFanName);
                                Bitmap imgCapture = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.fromFile(mPicFile));
                                FileUtil.deleteDirectory(FileSystemManager.getRegisterPathTempfan(context));
                                saveBitmap(FileSystemManager.getRegisterPathTempfan(context) + workCardFanName, imgCapture);
                                if(authenticateState==1){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            submitAuditBtn.setClickable(true);
                                            submitAuditBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.feedback_button_pressed_drawable));
                                        }
                                    });
                                }else if(authenticateState == 0){
                                    handler.sendEmptyMessage(1);
                                }else if (authenticateState ==3){

                                }
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

            } else {
                dismissLoadingDialog();
                dismissAlertDialog();
            }
        }
        //裁剪图片的处理
        if (requestCode == 12 && data != null) {
            Bundle extras = data.getExtras();
            // The crop result is a bitmap in the "data" extra. It is saved on the main thread, and
            // no button update follows; only handler message 2 from saveBitmap runs.
            if (extras != null && extras.getParcelable("data") != null) {
                if (sideIndex == 0) {
                    Bitmap bitmap = extras.getParcelable("data");
                    FileUtil.deleteDirectory(FileSystemManager.getRegisterPathTemp(context));
                    saveBitmap(FileSystemManager.getRegisterPathTemp(context) + workCardName, bitmap);
                } else if (sideIndex == 1) {
                    Bitmap bitmap = extras.getParcelable("data");
                    FileUtil.deleteDirectory(FileSystemManager.getRegisterPathTempfan(context));
                    saveBitmap(FileSystemManager.getRegisterPathTempfan(context)  + workCardFanName, bitmap);
                }
            }
        }
    }
    //保存图片到本地
    public void saveBitmap(String path, Bitmap bitmap) {
        // Writes the bitmap as JPEG at quality 100 and then recycles it, so callers must not use
        // the bitmap afterwards. On success it posts message 2 with the absolute path. On
        // FileNotFoundException or IOException it only prints the trace and sends no message, so
        // the image view and the selected flag stay as they were. It runs on either the worker
        // thread or the main thread.
        OutputStream out = null;
        try {

            File file = new File(path);
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            bitmap.recycle();
            Message message = handler.obtainMessage();
            message.what = 2;
            message.obj = file.getAbsolutePath();
            handler.sendMessage(message);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * Built with the no-argument Handler constructor while the activity is created, so its
     * messages run on the main thread. Message 1 refreshes the submit button. Message 2 shows the
     * saved file and marks that side selected, reading sideIndex at the moment the message is
     * handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://保存按钮  根据 状态修改 保存按钮样式
                    updateSubmitButton();
                    break;
                case 2:
                    String path = (String) msg.obj;
                    if (sideIndex == 0) {
                        ImageLoader.getInstance().displayImage("file://" + path, mingpianZhengImg);
                        frontSelected = true;
                        dismissLoadingDialog();
                    } else if (sideIndex == 1) {
                        ImageLoader.getInstance().displayImage("file://" + path, mingpianFanImg);
                        backSelected = true;
                        dismissLoadingDialog();
                    }
                    break;
            }
        }

    };
    //显示补充信息弹框提示
    private  void showReviewDialog(){
        // Shown after a successful submit for review. Confirming goes home and closes this screen
        // when comingFrom is "2"; otherwise it opens the login screen and calls logout2.
        DialogUtils.showOneButtonTitleDialog(activityContext,  new DialogTip(activityContext) {
            @Override
            public String getHint() {
                return getResources().getString(R.string.assistant_reviewpopups_title);
            }

            @Override
            public String getTitle() {
                return getResources().getString(R.string.assistant_reviewpopups_content);
            }
            @Override
            public void onClick() {
                if (comingFrom.equals("2")) {
                    startActivity(new Intent(activityContext, HomeFragmentActivity.class));
                    finish();
                }else {
                Intent i = new Intent(activityContext,LoginActivity.class);
                startActivity(i);
                AcaApplication.getInstance().logout2(activityContext);
                }
            }
        });
    }

    //更新保存按钮样式
    private void updateSubmitButton(){
        // Enables the button only when all five values are non-empty: the three text fields plus
        // both generated file names. Those names are assigned in onClick as soon as the picker for
        // that side opens, before any image is saved.
        if (!StringUtil.isEmpty(userNameTxt.getText().toString()) && !StringUtil.isEmpty(companyNameTxt.getText().toString()) && !StringUtil.isEmpty(locationTxt.getText().toString()) && !StringUtil.isEmpty(workCardFanName) && !StringUtil.isEmpty(workCardName) ) {
            submitAuditBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.feedback_button_pressed_drawable));
            submitAuditBtn.setClickable(true);
        } else {
            submitAuditBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.feedback_button_unpressed_drawable));
            submitAuditBtn.setClickable(false);
        }
    }
    /**
     * Checks name, company and location in that order and stops at the first empty one with a
     * warning, also keeping the text in warningMsg. Images are not checked.
     */
    private void checkInputAndSubmit() {
        if (StringUtil.isEmpty(userNameTxt.getText().toString())) {
            warningMsg =  getResources().getString(R.string.assistant_errordialog_username);
            Alert.getInstance(activityContext).showWarning(warningMsg);
            return;
        }
        if (StringUtil.isEmpty(companyNameTxt.getText().toString())) {
            warningMsg = getResources().getString(R.string.assistant_errordialog_company);
            Alert.getInstance(activityContext).showWarning(warningMsg);
            return;
        }
        if (StringUtil.isEmpty(locationTxt.getText().toString())) {
            warningMsg =  getResources().getString(R.string.assistant_errordialog_location);
            Alert.getInstance(activityContext).showWarning(warningMsg);
            return;
        }
        submitPerfection();
    }

    /**
     * Reads the views and URL fields at call time, so the upload callbacks must store workCardUrl
     * and workCardUrl2 before calling it. The reply arrives in
     * PerfectionCallback.handlePerfection.
     */
    private void submitPerfection() {
        perfectionReq = new PerfectionReqBean();
        PerfectionReqBean.JsonDataBean bean = perfectionReq.new JsonDataBean();
        // Uses the static UserSession.getUserId, the same id that queryAuthentication sends.
        bean.setAssistantCid(UserSession.getUserId(activityContext));
        bean.setAssistantName(userNameTxt.getText().toString());
        bean.setCompanyCid(companyCid);
        bean.setCompany(companyNameTxt.getText().toString());
        bean.setAreaName(locationTxt.getText().toString());
        bean.setWorkCardUrl(workCardUrl);
        bean.setWorkCardUrl2(workCardUrl2);
        bean.setOperatorType(operatorType);
        perfectionReq.setJsonData(bean);
        requestManager.submitPerfection(logTag, perfectionReq);
    }
    /**
     * Shows the loading dialog that handleQueryAuthentication, onFail and onSysFail later dismiss;
     * the reply sets authenticateState and queryRes.
     */
    private void queryAuthentication() {
        showLoadingDialog();
        queryReq = new QueryAuthenticationReqBean();
        QueryAuthenticationReqBean.JsonDataBean queryJsonDataBean = queryReq.new JsonDataBean();
        queryJsonDataBean.setAssistantCid(UserSession.getUserId(context));
        queryReq.setJsonData(queryJsonDataBean);
        requestManager.queryAuthentication(logTag, queryReq);
    }
    /**
     * Receives replies to both the save/submit request and the authentication query, plus failures
     * of either; each handler dismisses the loading and alert dialogs.
     */
    public class PerfectionCallback extends HomePageCallBack {

        /**
         * Only msgCode "BS341" counts as success; any other code shows a generic network warning.
         * On success operatorType picks the path. With 0 and comingFrom "2" it goes home and
         * stores the edited fields; with 0 otherwise it logs out to the login screen without
         * storing them. With 1 it stores the fields with authenticate state 2 and shows the review
         * dialog.
         */
        @Override
        public void handlePerfection(PerfectionResBean data) {
            if (data.getResultJson().getMsgCode().equals("BS341")) {
                dismissLoadingDialog();
                dismissAlertDialog();
                if (operatorType == 0) {
                    if (comingFrom.equals("2")) {
                        startActivity(new Intent(activityContext,HomeFragmentActivity.class));
                        finish();
                        // finish() only schedules the close, so the saves below still run.
                        UserPreferences  user = new UserPreferences(activityContext);
                        user.setUserName(userNameTxt.getText().toString());
                        userInfo.setUserName(userNameTxt.getText().toString());
                        userInfo.setCompany(companyNameTxt.getText().toString());
                        userInfo.setOfficeArea(locationTxt.getText().toString());
                        userInfoStore.updateUser(userInfo);
                    } else {
                        Intent i = new Intent(activityContext,LoginActivity.class);
                        startActivity(i);
                        AcaApplication.getInstance().logout2(activityContext);
                    }
                } else {
                    UserPreferences  user = new UserPreferences(activityContext);
                    user.setUserName(userNameTxt.getText().toString());
                    userInfo.setAuthenticateState(2);
                    userInfo.setUserName(userNameTxt.getText().toString());
                    userInfo.setCompany(companyNameTxt.getText().toString());
                    userInfo.setOfficeArea(locationTxt.getText().toString());
                    userInfoStore.updateUser(userInfo);
                    showReviewDialog();
                }
            } else {
                dismissLoadingDialog();
                dismissAlertDialog();
                String errorMsg = getResources().getString(R.string.network_error_operate_later);
                Alert.getInstance(context).showWarning(errorMsg);
            }
        }

        /**
         * When comingFrom is "2" it repeats checkAutoJump's rule with the server's state. Any
         * state other than 0 goes home, and state 0 goes home only if the stored name, company and
         * area are all non-empty. Otherwise, for any state other than 0, it fills the fields, the
         * company CID and both images from the reply. The image URLs are URL-decoded as UTF-8, and
         * any exception there is only printed.
         */
        @Override
        public void handleQueryAuthentication(QueryAuthenticationResBean data) {
            dismissLoadingDialog();
            dismissAlertDialog();
            // showAuthenticateState runs with the new state before queryRes is assigned. The submit
            // branches that read queryRes need this reply to have arrived.
            authenticateState = data.getResultJson().getData().getAuthenticateState();
            showAuthenticateState();
            queryRes = new QueryAuthenticationResBean();
            queryRes = data;
            if (comingFrom.equals("2")) {
                if (authenticateState != 0) {
                    startActivity(new Intent(activityContext, HomeFragmentActivity.class));
                } else {
                    if (userInfo.getUserName().length() > 0 && userInfo.getCompany().length() > 0 && userInfo.getOfficeArea().length() > 0) {
                        startActivity(new Intent(activityContext, HomeFragmentActivity.class));
                    }
                }
            } else {
                if (authenticateState != 0) {
                    userNameTxt.setText(data.getResultJson().getData().getAssistantName());
                    companyNameTxt.setText(data.getResultJson().getData().getCompany());
                    companyCid = data.getResultJson().getData().getCompanyCid();
                    locationTxt.setText(data.getResultJson().getData().getAreaName());
                    try {
                        ImageLoader.getInstance().displayImage(URLDecoder.decode(data.getResultJson().getData().getWorkCardUrl(), "utf-8"), mingpianZhengImg, displayOptions);
                        ImageLoader.getInstance().displayImage(URLDecoder.decode(data.getResultJson().getData().getWorkCardUrl2(), "utf-8"), mingpianFanImg, displayOptions);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Network failure of either request; the warning gets an extra false argument when
         * comingFrom is "1".
         */
        @Override
        public void onFail(String data) {
            dismissAlertDialog();
            dismissLoadingDialog();
            if (comingFrom.equals("1")) {
                Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later), false);
            } else {
                Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
            }
        }

        /**
         * Same pattern as onFail but with showFailure; the code argument is not read.
         */
        @Override
        public void onSysFail(int code, String data) {
            dismissAlertDialog();
            dismissLoadingDialog();
            if (comingFrom.equals("1")) {
                Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later), false);
            } else {
                Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later));
            }
        }
    }

    /**
     * Reloads the user record, replacing the one read in initView, and keeps the stored state in a
     * local variable, so the authenticateState field is left untouched. Only when comingFrom is
     * "2" does it open the home screen: for a non-zero stored state, or when name, company and
     * area are all non-empty. This screen is not finished here.
     */
    private void checkAutoJump() {
        userInfoStore = new UserInfoDao(activityContext);
        userInfo = userInfoStore.findFirst();
        int authenticateState = userInfo.getAuthenticateState();
        if (comingFrom.equals("2")) {
            if (authenticateState != 0) {
                startActivity(new Intent(activityContext, HomeFragmentActivity.class));
            } else {
                if (userInfo.getUserName().length() > 0 && userInfo.getCompany().length() > 0 && userInfo.getOfficeArea().length() > 0) {
                    startActivity(new Intent(activityContext, HomeFragmentActivity.class));
                }
            }
        }
    }
    /**
     * A new instance is passed to each upload, and all of them share the activity's uploadCount
     * and URL fields.
     */
    class UploadCallback implements UploadListener {

        /**
         * Dismisses the loading dialog and shows a failure alert; nothing is submitted, and the
         * URL fields keep any value set by an earlier completion.
         */
        @Override
        public void onUploadCancelled(UploadTask task) {

            dismissLoadingDialog();
            Alert.getInstance(context).showFailure(getResources().getString(R.string.authentication_failure_operate_later));

        }

        /**
         * Example with both sides new: uploadCount goes from 0 to 1, which is odd, so the URL is
         * the front's and the back upload starts. The back's completion takes it to 2, which is
         * even, so the URL goes into workCardUrl2 and the request is sent. With only one side new,
         * the other URL comes from queryRes before submitting.
         */
        @Override
        public void onUploadComplete(UploadTask task) {
            String url = task.getResult().url;
            if (frontSelected && backSelected) {
                // 正面上传完成后接着上传反面，反面完成后再提交
                uploadCount++;
                if (uploadCount % 2 == 0) {
                    workCardUrl2 = url;
                    submitPerfection();
                } else {

                    workCardUrl = url;
                    FileUploadUtils.uploadImage(FileSystemManager.getRegisterPathTempfan(context), true, new UploadCallback(), 0, 0, 80, workCardFanName, context);

                }
            } else {
                if (frontSelected) {
                    workCardUrl = url;
                    workCardUrl2 = queryRes.getResultJson().getData().getWorkCardUrl2();
                } else if (backSelected) {
                    workCardUrl2 = url;
                    workCardUrl = queryRes.getResultJson().getData().getWorkCardUrl();
                }
                submitPerfection();
            }
            // Runs after every completion, including the first of two, and clears only the front
            // temp directory.
            FileUtil.deleteDirectory(FileSystemManager.getRegisterPathTemp(context));
        }

        /**
         * Handled the same way as onUploadCancelled.
         */
        @Override
        public void onUploadFailed(UploadTask task, FailReason reason) {
            dismissLoadingDialog();
            Alert.getInstance(context).showFailure(getResources().getString(R.string.authentication_failure_operate_later));
        }

        /**
         * Progress is only logged.
         */
        @Override
        public void onUploading(UploadTask task) {
            Log.e("UUUURRRRLL", "正在上传");
        }
    }
    //显示名片示例弹框
    Dialog sampleDialog;
    /**
     * Creates a new Dialog on each call and stores it in sampleDialog. Its image uses this
     * activity as listener, so onClick's mingpian_yangshi case dismisses the most recent dialog.
     */
    private void   showSampleDialog(){
        sampleDialog = new Dialog(activityContext, R.style.share_select_dialog);
        View conentView = View.inflate(activityContext, R.layout.activity_sample, null);
        ImageView shareSinaBtn = (ImageView) conentView.findViewById(R.id.mingpian_yangshi);
        shareSinaBtn.setOnClickListener(this);
        sampleDialog.setContentView(conentView);
        sampleDialog.show();
    }
    /**
     * The first back press (repeat count 0) goes through exitPage2 and is consumed; repeats and
     * other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            exitPage2();

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * comingFrom "2" exits the app. A state of 1, in either the reply field or the stored record,
     * just closes this screen. Any other case opens the login screen and calls logout2.
     */
    private void exitPage2(){
        if(comingFrom.equals("2")){
            AcaApplication.getInstance().exitApp();
        } else if(authenticateState==1||userInfo.getAuthenticateState()==1){
         finish();
        } else {
            startActivity(new Intent(activityContext, LoginActivity.class));
            AcaApplication.getInstance().logout2(activityContext);
        }
    }
}

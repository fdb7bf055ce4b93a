/*
 * Shows one image-and-text consultation, found by the "consultCid" intent extra, and lets the user
 * post replies to it. initView shows a progress dialog and requests the details through
 * ImgTextConsultPresenter. DetailCallback.onProblemDetails stores the result, and fillDetails
 * binds the header, images and replies, then starts a one-second countdown on the handler. Each
 * countdown tick rewrites the reply hint, and the reply bar is hidden when the time runs out.
 * Sending a reply goes through a disclaimer dialog and then sendReply; on success onStringResult
 * appends a locally built row instead of reloading, and onDestroy drops the handler's pending
 * ticks and scrolls.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.DensityUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.ImgTextConsultPresenter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.ImgTextConsultCallback;
import com.melnovik.dh.ui.patientcourse.adapters.CommentAdapter;
import com.melnovik.dh.ui.patientcourse.adapters.PhotoGridAdapter;
import com.melnovik.dh.ui.patientcourse.beans.request.PatientImgTextDetailsReqBean;
import com.melnovik.dh.ui.patientcourse.beans.request.PatientImgTextReplyReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.ProblemDetailsData;
import com.melnovik.dh.ui.patientcourse.beans.response.ProblemDetailsReplylist;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.ViewPagerActivity;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.melnovik.dh.utils.viewutils.MyGridView;
import com.melnovik.dh.utils.viewutils.MyListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名 患者图文咨询详情
 */
@NBSInstrumented
public class PatientImgTextConsultDetailsActivity extends BaseActivity implements OnClickListener, OnItemClickListener {

    private Context context;

    private ProblemDetailsData details;

    /**
     * Remaining reply time in milliseconds, which is how updateCountdown reads it. fillDetails
     * seeds it from getConsultOvertime, and each handler tick lowers it by 1000.
     */
    private long countdownMillis;

    private String consultCid;

    private CommentAdapter replyAdapter;

    private PhotoGridAdapter imgAdapter;

    private DisplayImageOptions imageOptions;

    private List<String> imgUrls;

    /**
     * The same list object as details.getReplyList(), and it is also the list given to
     * CommentAdapter. onStringResult adds the new reply here and then notifies the adapter.
     */
    private List<ProblemDetailsReplylist> replyList;

    private UserInfoDao userInfoPresenter;

    private UserInfo userInfo;

    /**
     * Read from the "isShowKeyboard" extra, which defaults to false. When it is true, the reply
     * field is focused and the keyboard forced open 500 ms after the details arrive.
     */
    private boolean autoShowKeyboard;

    @ViewInject(R.id.problemPostContentEdt)
    private EditText replyEdit;

    @ViewInject(R.id.problemCommentSendMsg)
    private TextView sendMsgBtn;

    @ViewInject(R.id.problemContentTxt)
    private TextView contentTxt;

    @ViewInject(R.id.problemPeopleName)
    private TextView peopleName;

    @ViewInject(R.id.problemPeopleSex)
    private TextView peopleSex;

    @ViewInject(R.id.problemPeopleAge)
    private TextView peopleAge;

    @ViewInject(R.id.problemDetailsTime)
    private TextView detailsTime;

    @ViewInject(R.id.problemDetailsSickKindTxt)
    private TextView sickKindTxt;

    @ViewInject(R.id.problemPeoplePhoto)
    private CircleImageView peoplePhoto;

    @ViewInject(R.id.problemReplyListView)
    private MyListView replyListView;

    @ViewInject(R.id.problemImgGridView)
    private MyGridView imgGridView;

    @ViewInject(R.id.msg_container)
    private LinearLayout msgContainer;

    @ViewInject(R.id.scroll_view)
    private ScrollView scrollView;
    
    @ViewInject(R.id.back)
    private LinearLayout backBtn;
    
    @ViewInject(R.id.problemDetailsLinear)
    private LinearLayout detailsLinear;

    /**
     * Message 0 is a countdown tick: render first, then either reschedule for one second later or
     * hide the reply bar. Example with 2000: it shows 00:00:02 and drops to 1000, shows 00:00:01
     * and drops to 0, then shows 00:00:00 and hides the bar.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    updateCountdown(countdownMillis);
                    if (countdownMillis > 0) {
                        countdownMillis = countdownMillis - 1000;
                        // Each tick posts the next one, so a single sendEmptyMessage keeps the
                        // whole chain running until the count reaches zero.
                        handler.sendMessageDelayed(handler.obtainMessage(0), 1000);
                    } else {
                        msgContainer.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = PatientImgTextConsultDetailsActivity.this;
        // This cid keys both the details request and every reply sent from this screen.
        consultCid = getIntent().getStringExtra("consultCid");
        autoShowKeyboard = getIntent().getBooleanExtra("isShowKeyboard",false);
        replyListView.setFocusable(false);
        initView();
    }


    /**
     * The simple class name, passed as the request tag to both presenter calls. It must be set in
     * initView before loadDetails runs.
     */
    private String tag;

    private void initView() {
        imageOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
        tag = PatientImgTextConsultDetailsActivity.class.getSimpleName();
        userInfoPresenter = new UserInfoDao(context);
        // The first stored user record; onStringResult copies its cid, name and photo into each
        // locally added reply.
        userInfo = userInfoPresenter.findFirst();
        sendMsgBtn.setOnClickListener(this);
        peoplePhoto.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        detailsLinear.setOnClickListener(this);
        // Each of the four DetailCallback methods dismisses this dialog, whether the request
        // succeeds or fails.
        showAlertDialog();
        // 图文咨询详情
        loadDetails();
    }

    private void fillDetails() {
        ImageLoader.getInstance().displayImage(details.getPatientHeadImg(), peoplePhoto, imageOptions);
        // Only status 1 shows the reply bar; any other status hides it. The countdown can still
        // hide the bar later.
        if (details.getConsultStatus() == 1) {
            // 未过期
            msgContainer.setVisibility(View.VISIBLE);
        } else {
            msgContainer.setVisibility(View.GONE);
        }

        contentTxt.setText(details.getConsultContent());
        peopleName.setText(details.getPatientNickname());
        detailsTime.setText(DateFormatUtils.getHXMsgTime(details.getConsultTime()) + "  " + "咨询");
        sickKindTxt.setText(details.getSicknessKindName());
        // A negative age leaves the age text as it was in the layout.
        if (details.getAge() >= 0) {
            peopleAge.setText(details.getAge() + "岁");
        }
        // Only 2 maps to 女; every other value, including unknown ones, shows 男.
        if (details.getSex() == 2) {
            peopleSex.setText("女");
        } else {
            peopleSex.setText("男");
        }
        imgUrls = details.getConsultImgAccessUrls();
        replyList = details.getReplyList();
        replyAdapter = new CommentAdapter(context, replyList);
        replyListView.setAdapter(replyAdapter);

        imgAdapter = new PhotoGridAdapter(context, imgUrls, DensityUtil.dip2px(context, 50));
        imgGridView.setAdapter(imgAdapter);

        // After 500 ms, and only if there are replies, scroll to the bottom so the newest reply is
        // in view.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (replyList.size() > 0) {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        }, 500);

        imgGridView.setOnItemClickListener(this);
        // Tapping a reply only closes the keyboard.
        replyListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                NBSEventTraceEngine.onItemClickEnter(arg1, arg2, this);
                hideKeyboard();
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        // The first tick is sent immediately, so the hint shows the remaining time right away
        // rather than after one second.
        countdownMillis = details.getConsultOvertime();
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, this.getString(R.string.problem_consult_string));
    }

    @Override
    protected void onResume() {
        StatService.onPageStart(this, this.getString(R.string.problem_consult_string));
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Removes queued countdown ticks and delayed scroll runnables so they do not run against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 咨询详情
     */
    void loadDetails() {
        PatientImgTextDetailsReqBean bean = new PatientImgTextDetailsReqBean(context);
        PatientImgTextDetailsReqBean.JsonData data = bean.new JsonData();
        data.setConsultCid(consultCid);
        bean.setJsonData(data);
        // A new presenter with a new DetailCallback is made for each request; the result arrives
        // in onProblemDetails.
        new ImgTextConsultPresenter(context, new DetailCallback()).loadDetails(tag, bean);
    }

    /**
     * 图文咨询回复
     */
    void sendReply() {
        PatientImgTextReplyReqBean bean = new PatientImgTextReplyReqBean(context);
        PatientImgTextReplyReqBean.JsonData data = bean.new JsonData();
        // The reply carries the logged-in user id, the consultation cid and the current text of
        // the edit field.
        data.setLoginUserCid(UserSession.getUserId(context));
        data.setConsultCid(consultCid);
        data.setReplyContent(replyEdit.getText().toString());
        bean.setJsonData(data);
        // On success the new reply's cid comes back through onStringResult.
        new ImgTextConsultPresenter(context, new DetailCallback()).replyImgText(tag, bean);
    }

    /**
     * One callback type serves both the details request and the reply request.
     */
    public class DetailCallback extends ImgTextConsultCallback {
        @Override
        public void onProblemDetails(ProblemDetailsData data) {
            dismissAlertDialog();
            details = data;
            fillDetails();
            //显示键盘
            if(autoShowKeyboard){
	            // After 500 ms the reply field is focused and the keyboard forced open.
	            new Handler().postDelayed(new Runnable() {  
	  	            public void run() {
	  	            	replyEdit.requestFocus(replyEdit.getText().toString().length());
	  	            	showKeyboard();
	  	            }  
	  	        }, 500);
            }
        }

        @Override
        public void onStringResult(String replyCid) {
            dismissAlertDialog();
            ProblemDetailsReplylist reply = new ProblemDetailsReplylist();
            reply.setReplyCid(replyCid);
            // The text is read again from the edit field here, so the field must not be cleared
            // before this point; it is cleared at the end of this method.
            reply.setReplyContent(replyEdit.getText().toString());
            reply.setReplyerCid(userInfo.getCid());
            reply.setReplyerName(userInfo.getUserName());
            reply.setReplyerHeadUrl(userInfo.getPhoto());
            // The time comes from the device clock, not from the server.
            reply.setReplyTime(System.currentTimeMillis());
            reply.setReplyerType(3);
            replyList.add(reply);
            replyAdapter.notifyDataSetChanged();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (replyList.size() > 0) {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }
            }, 500);
            // Clearing happens last, after the content has been copied into the new row.
            replyEdit.setText("");
        }

        @Override
        public void onFail(String httpUrl) {
            dismissAlertDialog();
            if (StringUtil.isEquals(httpUrl, "/cim-kfb-gwy/freeConsult/detail")) {

            } else if (StringUtil.isEquals(httpUrl, "/cim-kfb-gwy/freeConsult/reply")) {

            }
        }

        @Override
        public void onSysFail(int errorCode, String httpUrl) {
            dismissAlertDialog();
            if (StringUtil.isEquals(httpUrl, "/cim-kfb-gwy/freeConsult/detail")) {

            } else if (StringUtil.isEquals(httpUrl, "/cim-kfb-gwy/freeConsult/reply")) {

            }

        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.back:
            	hideKeyboard();
                finish();
                break;
            case R.id.problemCommentSendMsg:
                // Empty text does nothing. Otherwise the disclaimer is shown, and the reply is
                // sent only when the user confirms it.
                if (!StringUtil.isEmpty(replyEdit.getText().toString())) {
                	//免责声明弹窗
                	DialogUtils.DisclaimerDialog.showDisclaimerDialog(PatientImgTextConsultDetailsActivity.this,new DialogTip(PatientImgTextConsultDetailsActivity.this) {
						
						@Override
						public String getHint() {
							return "您给予患者的健康指导和医疗建议仅代表您个人观点，且您会保护好患者的隐私，因您个人原因对患者造成的损害，示例平台不会承担连带责任。";
						}

						@Override
						public void onClick() {
							// sendReply reads the edit field at confirm time, so the text sent is
							// whatever is there when the user confirms.
							sendReply();
		                    hideKeyboard();
						}

						@Override
						public Class getTargetActivity() {
							return PatientImgTextConsultDetailsActivity.class;
						}

						@Override
						public String getConfirmText() {
							return "我知道了";
						}
					});
                }
                break;
            case R.id.problemDetailsLinear:
            	hideKeyboard();
            	break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    
    /**
     * 隐藏键盘
     */
    private void hideKeyboard(){
    	// The keyboard is hidden only when some view has focus and is attached to a window;
    	// otherwise nothing happens.
    	if(getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null){
        	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        	imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
    
    /**
     * 强制展示键盘
     */
    private void showKeyboard(){
    	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    	// SHOW_FORCED targets the focused view, which is the reply field after the focus request
    	// in onProblemDetails.
    	imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        hideKeyboard();
        Intent intent = new Intent(context, ViewPagerActivity.class);
        // Passes the full image list and the tapped position, so the viewer opens on the image
        // that was tapped.
        intent.putStringArrayListExtra("photoUrls", (ArrayList<String>) details.getConsultImgAccessUrls());
        intent.putExtra("currentItem", position);
        startActivity(intent);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_patient_imgtext_consult_details;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }
    
    

    /**
     * Splits milliseconds into hours, minutes and seconds and sets the reply hint to
     * "回复(HH:MM:SS)". Example: 3,725,000 gives hour 1, minute 62−60=2 and second 3725−120−3600=5,
     * so the hint is "回复(01:02:05)".
     */
    private void updateCountdown(long countdown) {
        long hour = countdown / (60 * 60 * 1000);
        long minute = countdown / (60 * 1000) - 60 * hour;
        long second1 = countdown / 1000 - minute * 60 - 60 * hour * 60;
        String time1 = "回复(";
        // For 10 or more, the tens and ones digits are written separately, so 123 hours prints as
        // "123". Values below 10 get a leading 0.
        if (hour / 10 >= 1) {
            time1 += hour / 10 + "" + (hour - hour / 10 * 10);
        } else {
            time1 += "0" + hour;
        }
        time1 += ":";

        if (minute / 10 >= 1) {
            time1 += minute / 10 + "" + (minute - minute / 10 * 10);
        } else {
            time1 += "0" + minute;
        }
        time1 += ":";
        if (second1 / 10 >= 1) {
            time1 += second1 / 10 + "" + (second1 - second1 / 10 * 10);
        } else {
            time1 += "0" + second1;
        }
        time1 += ")";
        replyEdit.setHint(time1);
    }


}

/*
 * Shows a summary page for the signed-in user: a header with the photo and name from the local
 * user record, three counters with an update time, and a list of talent entries, all filled by one
 * request sent at start-up through HomeDataPresenter. Its buttons go back, scroll to the top, open
 * the doctor list or patient invite screens, or request invite QR code content. When that content
 * arrives, InviteQrCallback builds an invite URL from the returned address plus session values,
 * shows it in ShareManager's QR dialog and stores one share parameter set for each of four
 * channels on the same ShareManager. Both requests open an alert dialog before sending, and each
 * callback shown here closes it.
 */
package com.melnovik.dh.ui.homepage.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.doctor.activitys.MyAllDoctorActivity;
import com.melnovik.dh.ui.doctor.activitys.c.DoctorListCallBack;
import com.melnovik.dh.ui.doctor.activitys.network.DoctorListCallback;
import com.melnovik.dh.ui.doctor.beans.request.GetQueryQrCodeContentReqBean;
import com.melnovik.dh.ui.doctor.beans.response.GetQueryQrCodeContentResBean;
import com.melnovik.dh.ui.exercises.DoctorInvitePatientActivity;
import com.melnovik.dh.ui.exercises.share.ShareManager;
import com.melnovik.dh.ui.homepage.adapters.TalentAdapter;
import com.melnovik.dh.ui.homepage.activitys.callbacks.HomePageCallBack;
import com.melnovik.dh.ui.homepage.activitys.presenter.HomeDataPresenter;
import com.melnovik.dh.ui.homepage.beans.request.MasterEditionReqBean;
import com.melnovik.dh.ui.homepage.beans.response.MasterEditionResBean;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Session values read once in initView feed every invite and share URL, while the list and
 * counters are replaced whenever a summary response arrives.
 */
@NBSInstrumented
public class MasterEditionActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = MasterEditionActivity.class.getSimpleName();

    @ViewInject(R.id.img_back)
    private ImageView backImageView;

    @ViewInject(R.id.img_master_edition)
    private ImageView masterEditionImageView;

    @ViewInject(R.id.scroll_view)
    private ScrollView scrollView;

    @ViewInject(R.id.update_time)
    private TextView updateTimeText;

    /**
     * Rebuilt from scratch on each requestMasterEdition call.
     */
    private MasterEditionReqBean reqBean;

    private TalentAdapter talentAdapter;

    private Context appContext;

    private HomeDataPresenter masterEditionPresenter;

    private ListView masterListView;

    UserInfoDao personInfoManager;

    private UserInfo userInfo;

    private DisplayImageOptions imageOptions;

    @ViewInject(R.id.userImgPhoto)
    private CircleImageView userPhotoView;

    @ViewInject(R.id.zhushouname)
    private TextView assistantNameText;

    @ViewInject(R.id.huanzhe_number)
    private TextView patientCountText;

    @ViewInject(R.id.number_tonghang)
    private TextView allianceCountText;

    @ViewInject(R.id.doc_number)
    private TextView doctorCountText;

    @ViewInject(R.id.invitation_huanze)
    private ImageView patientInviteImageView;

    @ViewInject(R.id.invitation_ys)
    private ImageView doctorInviteImageView;

    /*** cid*/
    public String accountCid;

    /**
     * Filled in initView from UserSession.getAccountName and appended as the ia parameter of every
     * invite and share URL.
     */
    public String accountToken;

    /*** UTF-8 URL 编码后的值 */
    public String encodedUserName;

    /**
     * Passed as the first argument of queryMasterEdition; nothing in this class reassigns it.
     */
    private String searchKey = "";

    /**
     * Starts empty and is replaced, not appended to, by each summary response; the adapter is
     * rebuilt around the new list.
     */
    private List<MasterEditionResBean.ResultJsonBean.DataBean.TalentListBean> talentList = new ArrayList<MasterEditionResBean.ResultJsonBean.DataBean.TalentListBean>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_master_edition;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        super.initView(savedInstanceState);
        appContext = getApplicationContext();
        // Session values are read once here, so a later session change is not seen by URLs built
        // on this screen.
        accountCid = UserSession.getUserId(this);
        try {
            // The user name is URL-encoded as UTF-8 because it goes into the iN query parameter.
            // Java always supports UTF-8, so the raw fallback below is never reached in practice.
            encodedUserName = URLEncoder.encode(UserSession.getUserName(this), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedUserName = UserSession.getUserName(this);
        }
        accountToken = UserSession.getAccountName(this);
        // Hides the shared header layout; this page has its own img_back button for going back.
        headLayout = (LinearLayout) findViewById(R.id.layout_headview);

        headLayout.setVisibility(View.GONE);
        personInfoManager = new UserInfoDao(appContext);
        // findFirst may return null, which initViews handles by showing the default photo and a
        // placeholder name.
        userInfo = personInfoManager.findFirst();

        // The same default avatar drawable is set directly in initViews when no user record
        // exists.
        imageOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);

        // initViews must run before requestMasterEdition, because it creates
        // masterEditionPresenter, which the request uses at once.
        initViews();
        requestMasterEdition();
        ViewUtils.inject(this);
    }

    /**
     * 初始化列表、请求回调和点击事件
     */
    private void initViews() {
        masterListView = (ListView) findViewById(R.id.master_listtView);
        // Not focusable, so the list does not take focus away from the enclosing scroll view.
        masterListView.setFocusable(false);
        masterEditionPresenter = new HomeDataPresenter(appContext, new MasterEditionDataCallback());
        // Uses the context field from BaseActivity, unlike the master edition presenter, which
        // gets appContext.
        qrCodePresenter = new DoctorListCallback(context, new InviteQrCallback());

        backImageView.setOnClickListener(this);
        masterEditionImageView.setOnClickListener(this);
        patientInviteImageView.setOnClickListener(this);
        doctorInviteImageView.setOnClickListener(this);
        // invitationThumbView is bound to invitation_th, which onClick maps to the QR code
        // request.
        invitationThumbView.setOnClickListener(this);
        // No stored user gives the default photo and a fixed name label; with a user, an empty
        // user name falls back to a fixed assistant label.
        if (userInfo == null) {
            userPhotoView.setImageResource(R.drawable.ico_morentouxiang);
            assistantNameText.setText("姓名");
        } else {
            ImageLoader.getInstance().displayImage(userInfo.getPhoto(), userPhotoView, imageOptions);
            String name = StringUtil.isEmpty(userInfo.getUserName()) ? "助手" : userInfo.getUserName();
            assistantNameText.setText(name);
        }
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole handler, so they run for every id, including
        // ones the switch ignores.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // BaseActivity sees the click first; the switch then handles this page's own views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.invitation_th:
                requestInviteQrCode();
                break;

            case R.id.invitation_ys:
                Intent intent = new Intent(context, MyAllDoctorActivity.class);
                // Intent extras are looked up by exact key, so this spelling must stay as the
                // receiving activity expects.
                intent.putExtra("isNeverResgistered", true);
                startActivity(intent);
                break;

            case R.id.invitation_huanze:
                startActivity(new Intent(context, DoctorInvitePatientActivity.class));
                break;

            case R.id.img_master_edition:
                // fullScroll with FOCUS_UP jumps the scroll view to its top.
                scrollView.fullScroll(ScrollView.FOCUS_UP) ;
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * 高手进阶数据请求
     */
    private void requestMasterEdition() {
        // Closed by every callback of MasterEditionDataCallback, on success or failure.
        showAlertDialog();
        reqBean = new MasterEditionReqBean();
        // JsonDataBean is an inner class, so it must be created through an existing reqBean
        // instance.
        MasterEditionReqBean.JsonDataBean  jsonDataBean = reqBean.new JsonDataBean();
        // Reads the user id from the session again rather than from accountCid; both come from
        // UserSession.getUserId.
        jsonDataBean.setAccountCid(UserSession.getUserId(context));
        jsonDataBean.setAccountType(AppConstants.accountType);
        reqBean.setJsonData(jsonDataBean);
        masterEditionPresenter.queryMasterEdition(searchKey, reqBean);
    }

    /**
     * Created in initViews; requestInviteQrCode uses it, so the QR request needs initViews to have
     * run.
     */
    private DoctorListCallback qrCodePresenter;

    @ViewInject(R.id.invitation_th)
    private ImageView invitationThumbView;

    /*** 调用求二维码内容请求 回调 */
    class InviteQrCallback extends DoctorListCallBack {
        /**
         * Builds the invite URL, then opens the share dialog only if the WeChat channel came back
         * and no dialog is already marked as showing.
         */
        @Override
        public void onQrCodeContentLoaded(GetQueryQrCodeContentResBean result) {
            super.onQrCodeContentLoaded(result);
            dismissAlertDialog();
            // The parameters are joined with &, so the returned address is expected to already
            // hold a query string. E.g. address X?a=1 with cid 42, account n and inviteType 3
            // gives X?a=1&ic=42&iN=<encoded name>&ia=n&it=3.
            qrCodeUrl = result.getResultJson().getData().getInvitedAssQrcodeUrl();
            inviteQrUrl = qrCodeUrl + "&ic=" + accountCid + "&iN=" + encodedUserName + "&ia=" + accountToken + "&it=" + inviteType;
            // A present WeChat channel is taken as the sign that sharing data came back; without
            // it a retry warning is shown instead of the dialog.
            if (result.getResultJson().getData().getInvitedAssChannels().getWechat() != null) {
                // dialogShowing lives on the shared ShareManager instance; setting it before the
                // dialog is built keeps a second result from opening another dialog while the flag
                // is set.
                if (!ShareManager.getInstance(context, null).dialogShowing) {
                    ShareManager.getInstance(context, null).dialogShowing = true;
                    handleInviteQrCode(result);
                }
            } else {
                Alert.getInstance(context).showWarning(getString(R.string.operate_failed_operate_later), false);
            }
        }

        @Override
        public void onDismissDialog() {
            dismissLoadingDialog();
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(getString(R.string.operate_failed_operate_later), false);
        }

        @Override
        public void onFail(String msg) {
            dismissLoadingDialog();
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(getString(R.string.network_error_operate_later), false);
        }

        @Override
        public void onSysFail(int status, String msg) {
            dismissLoadingDialog();
            dismissAlertDialog();
            Alert.getInstance(context).showFailure(getString(R.string.operate_failed_operate_later), false);
        }
    }

    /**
     * 请求邀请二维码内容
     */
    void requestInviteQrCode() {
        // InviteQrCallback closes this dialog on every outcome.
        showAlertDialog();
        GetQueryQrCodeContentReqBean getInviterCodeReqBean = new GetQueryQrCodeContentReqBean(context);
        GetQueryQrCodeContentReqBean.JsonData inviterJsonData = new GetQueryQrCodeContentReqBean.JsonData();
        // The cid here comes from UserPreferences, while the invite URLs use accountCid from
        // UserSession.
        inviterJsonData.setAccountCid(new UserPreferences(context).getCid());
        inviterJsonData.setAccountType(AppConstants.accountType);
        getInviterCodeReqBean.setJsonData(inviterJsonData);
        qrCodePresenter.requestQrCodeContent(TAG, getInviterCodeReqBean);
    }

    /**
     * Appended as it to every invite URL; 3 is the only value set in this class.
     */
    public Integer inviteType = 3;
    public Integer channelType = 3;
    /**
     * Static, so the last built invite URL is shared by all instances of this activity; it is
     * rewritten on each QR result before the dialog reads it.
     */
    private static String inviteQrUrl;
    /**
     * Returned QR address from the latest response, before the invite parameters are appended.
     */
    private String qrCodeUrl;

    /**
     * 显示邀请二维码并设置各分享渠道参数
     */
    private void handleInviteQrCode(GetQueryQrCodeContentResBean bean) {
        // The dialog is opened before the four channel parameter sets are stored on the same
        // ShareManager instance.
        ShareManager.getInstance(context, null).showQrDialog(inviteQrUrl);
        GetQueryQrCodeContentResBean.ResultJsonBean.DataBean.InvitedAssChannelsBean invitedAssChannels = bean.getResultJson().getData().getInvitedAssChannels();
        shareToWechat(invitedAssChannels);
        shareToMoments(invitedAssChannels);
        shareToQQ(invitedAssChannels);
        shareToContacts(invitedAssChannels);
    }

    /**
     * The {channel} placeholder in the shared URL template is replaced by this channel's code,
     * then the same invite parameters as the QR URL are appended. E.g. template U?c={channel} with
     * code A1 gives U?c=A1&ic=...&iN=...&ia=...&it=3.
     */
    private void shareToContacts(GetQueryQrCodeContentResBean.ResultJsonBean.DataBean.InvitedAssChannelsBean invitedAssChannels) {
        ShareManager.ShareParam smsParam = new ShareManager.ShareParam();
        smsParam.title = invitedAssChannels.getContacts().getShareTitle();
        smsParam.text = invitedAssChannels.getContacts().getShareContent();
        smsParam.url = invitedAssChannels.getShareUrl().replace("{channel}", invitedAssChannels.getContacts()
                .getChannelCode())
                + "&ic=" + accountCid + "&iN=" + encodedUserName + "&ia=" + accountToken + "&it=" + inviteType;
        smsParam.imageUrl = invitedAssChannels.getContacts().getShareIcon();
        smsParam.digest = "aabbcc112233";
        smsParam.account = UserSession.getAccountName(this);
        smsParam.accountCid = UserSession.getUserId(this);
        smsParam.dataType = 6;
        smsParam.actionType = 1;
        smsParam.accountType = AppConstants.accountType;
        smsParam.appCode = "cim";
        ShareManager.getInstance(context, null).setSmsParam(smsParam);
    }

    /**
     * Built exactly like the contacts parameters, reading getQQ() and handing the result to
     * setQqParam.
     */
    private void shareToQQ(GetQueryQrCodeContentResBean.ResultJsonBean.DataBean.InvitedAssChannelsBean invitedAssChannels) {
        ShareManager.ShareParam qqParam = new ShareManager.ShareParam();
        qqParam.title = invitedAssChannels.getQQ().getShareTitle();
        qqParam.text = invitedAssChannels.getQQ().getShareContent();
        qqParam.url = invitedAssChannels.getShareUrl().replace("{channel}", invitedAssChannels.getQQ().getChannelCode())
                + "&ic=" + accountCid + "&iN=" + encodedUserName + "&ia=" + accountToken + "&it=" + inviteType;
        qqParam.imageUrl = invitedAssChannels.getQQ().getShareIcon();
        qqParam.digest = "aabbcc112233";
        qqParam.account = UserSession.getAccountName(this);
        qqParam.accountCid = UserSession.getUserId(this);
        qqParam.dataType = 6;
        qqParam.actionType = 1;
        qqParam.accountType = AppConstants.accountType;
        qqParam.appCode = "cim";

        ShareManager.getInstance(context, null).setQqParam(qqParam);
    }

    /**
     * Same construction as the other channels, reading getWechatMoments() for title, text, icon
     * and channel code.
     */
    private void shareToMoments(GetQueryQrCodeContentResBean.ResultJsonBean.DataBean.InvitedAssChannelsBean invitedAssChannels) {
        ShareManager.ShareParam wechatMomentsParam = new ShareManager.ShareParam();
        wechatMomentsParam.title = invitedAssChannels.getWechatMoments().getShareTitle();
        wechatMomentsParam.text = invitedAssChannels.getWechatMoments().getShareContent();
        wechatMomentsParam.url = invitedAssChannels.getShareUrl().replace("{channel}",
                invitedAssChannels.getWechatMoments()
                        .getChannelCode())
                + "&ic=" + accountCid + "&iN=" + encodedUserName + "&ia=" + accountToken + "&it=" + inviteType;
        wechatMomentsParam.imageUrl = invitedAssChannels.getWechatMoments().getShareIcon();
        wechatMomentsParam.digest = "aabbcc112233";
        wechatMomentsParam.account = UserSession.getAccountName(this);
        wechatMomentsParam.accountCid = UserSession.getUserId(this);
        wechatMomentsParam.dataType = 6;
        wechatMomentsParam.actionType = 1;
        wechatMomentsParam.accountType = AppConstants.accountType;
        wechatMomentsParam.appCode = "cim";

        ShareManager.getInstance(context, null).setWechatMomentsParam(wechatMomentsParam);
    }

    /**
     * This is the channel whose presence onQrCodeContentLoaded checks before any of the four
     * parameter sets are built.
     */
    private void shareToWechat(GetQueryQrCodeContentResBean.ResultJsonBean.DataBean.InvitedAssChannelsBean invitedAssChannels) {
        ShareManager.ShareParam wechatParam = new ShareManager.ShareParam();
        wechatParam.title = invitedAssChannels.getWechat().getShareTitle();
        wechatParam.text = invitedAssChannels.getWechat().getShareContent();
        wechatParam.url = invitedAssChannels.getShareUrl().replace("{channel}", invitedAssChannels.getWechat()
                .getChannelCode())
                + "&ic=" + accountCid + "&iN=" + encodedUserName + "&ia=" + accountToken +"&it=" + inviteType;
        wechatParam.imageUrl = invitedAssChannels.getWechat().getShareIcon();
        wechatParam.digest = "aabbcc112233";
        wechatParam.account = UserSession.getAccountName(this);
        wechatParam.accountCid = UserSession.getUserId(this);
        wechatParam.dataType = 6;
        wechatParam.actionType = 1;
        wechatParam.accountType = AppConstants.accountType;
        wechatParam.appCode = "cim";

        ShareManager.getInstance(context, null).setWechatParam(wechatParam);
    }

    /**
     * 高手进阶数据请求回调
     */
    class MasterEditionDataCallback extends HomePageCallBack {
        /**
         * Fills the page from one response: the update time label, three counters, and a new
         * adapter over the returned talent list. Every value is read through
         * getResultJson().getData(), so the response must carry that data object.
         */
        @Override
        public void handleMasterEdition(MasterEditionResBean masterEditionResBean) {
            super.handleMasterEdition(masterEditionResBean);
            dismissAlertDialog();
            updateTimeText.setText("更新时间：" + masterEditionResBean.getResultJson().getData().getUpdateTime());
            patientCountText.setText(masterEditionResBean.getResultJson().getData().getHasPats());
            allianceCountText.setText(masterEditionResBean.getResultJson().getData().getHasAsss());
            doctorCountText.setText(masterEditionResBean.getResultJson().getData().getHasDocs());
            // Replacing the field list, not adding to it, keeps a new response from mixing with
            // old entries.
            talentList = masterEditionResBean.getResultJson().getData().getTalentList();
            talentAdapter = new TalentAdapter(appContext, talentList);
            masterListView.setAdapter(talentAdapter);
        }

        @Override
        public void onFail(String msg) {
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later), true);
        }

        @Override
        public void onSysFail(int status, String errormsg) {
            dismissAlertDialog();
            Alert.getInstance(context).showFailure(getResources().getString(R.string.operate_failed_operate_later), true);
        }

    }


}

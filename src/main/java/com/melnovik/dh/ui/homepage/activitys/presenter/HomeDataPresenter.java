/*
 * Serves as the one network callback for the home page and wallet screens. Each query method posts
 * a request bean to one endpoint and names the response class that ConnectSersvice should parse
 * into, with this object as the handler. onComplete picks a branch by the result's runtime class
 * and checks the reply's msgCode against that class's success code. It then either calls the
 * matching HomePageCallBack method or shows a generic network warning. Transport and system
 * failures skip the alert and go straight to the listener. Replies are told apart by class alone;
 * onComplete never consults the tag.
 */
package com.melnovik.dh.ui.homepage.activitys.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.homepage.activitys.callbacks.HomePageCallBack;
import com.melnovik.dh.ui.homepage.beans.request.HomeDynamicModuleReqBean;
import com.melnovik.dh.ui.homepage.beans.request.HomePageNewsReqBean;
import com.melnovik.dh.ui.homepage.beans.request.HomePtientAndNailReqBean;
import com.melnovik.dh.ui.homepage.beans.request.MasterEditionReqBean;
import com.melnovik.dh.ui.homepage.beans.response.HomeDynamicModuleResBean;
import com.melnovik.dh.ui.homepage.beans.response.HomePageNewsResBean;
import com.melnovik.dh.ui.homepage.beans.response.HomePtientAndNailResBean;
import com.melnovik.dh.ui.homepage.beans.response.MasterEditionResBean;
import com.melnovik.dh.ui.personinfo.beans.request.AddAccountReqBean;
import com.melnovik.dh.ui.personinfo.beans.request.ChoiceCompanyReqBean;
import com.melnovik.dh.ui.personinfo.beans.request.ModifyAccountReqBean;
import com.melnovik.dh.ui.personinfo.beans.request.PerfectionReqBean;
import com.melnovik.dh.ui.personinfo.beans.request.QueryAuthenticationReqBean;
import com.melnovik.dh.ui.personinfo.beans.request.WalletDetailsReqBean;
import com.melnovik.dh.ui.personinfo.beans.request.WalletReqBean;
import com.melnovik.dh.ui.personinfo.beans.request.WithdrawalsReqBean;
import com.melnovik.dh.ui.personinfo.beans.response.AddAccountResBean;
import com.melnovik.dh.ui.personinfo.beans.response.ChoiceCompanyResBean;
import com.melnovik.dh.ui.personinfo.beans.response.ModifyAccountResBean;
import com.melnovik.dh.ui.personinfo.beans.response.PerfectionResBean;
import com.melnovik.dh.ui.personinfo.beans.response.QueryAuthenticationResBean;
import com.melnovik.dh.ui.personinfo.beans.response.UpcomingDetailsResBean;
import com.melnovik.dh.ui.personinfo.beans.response.WalletAccountResBean;
import com.melnovik.dh.ui.personinfo.beans.response.WalletDetailsResBean;
import com.melnovik.dh.ui.personinfo.beans.response.WalletResBean;
import com.melnovik.dh.ui.personinfo.beans.response.WithdrawalsResBean;

/**
 * Keeps the Context used for building requests and showing alerts, and the listener that gets
 * every accepted reply and every failure; no branch checks listener for null, so it must be set.
 */
public class HomeDataPresenter extends BaseRequestCallback {
    private Context context;
    HomePageCallBack listener;

    public HomeDataPresenter (Context context, HomePageCallBack listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onComplete(Object result) {

        // A null result, or an object of a class not tested below, is dropped with neither an
        // alert nor a listener call.
        if (result != null) {
            // Every branch follows one pattern: cast, read getResultJson().getMsgCode(), compare
            // with TextUtils.equals so a null code counts as a mismatch, then hand the bean to the
            // listener or warn.
            if (result instanceof HomePageNewsResBean) {
                HomePageNewsResBean resBean = (HomePageNewsResBean) result;
                String msgCode = resBean.getResultJson().getMsgCode();

                // For example, a news reply with msgCode BS347 reaches handleHomePageNews, while
                // one with any other code, or none, only shows the warning.
                if (TextUtils.equals("BS347", msgCode)) {
                    listener.handleHomePageNews(resBean);

                } else {
                    // On a mismatch the user sees the generic warning and the listener is not
                    // told, so a screen waiting on this reply gets no callback.
                    Alert.getInstance(context).showWarning(
                            getContext().getResources().getString(R.string.network_error_operate_later));
                }
            } else if (result instanceof ChoiceCompanyResBean) {
                ChoiceCompanyResBean resBean = (ChoiceCompanyResBean) result;
                String msgCode = resBean.getResultJson().getMsgCode();

                if (TextUtils.equals("BS340", msgCode)) {
                    listener.handleChoiceCompany(resBean);

                } else {
                    Alert.getInstance(context).showWarning(
                            getContext().getResources().getString(R.string.network_error_operate_later));
                }
            } else if (result instanceof MasterEditionResBean) {
                MasterEditionResBean resBean = (MasterEditionResBean) result;
                String msgCode = resBean.getResultJson().getMsgCode();

                if (TextUtils.equals("BS348", msgCode)) {
                    listener.handleMasterEdition(resBean);

                } else {
                    Alert.getInstance(context).showWarning(
                            getContext().getResources().getString(R.string.network_error_operate_later));
                }
            } else if (result instanceof PerfectionResBean) {
                PerfectionResBean resBean = (PerfectionResBean) result;
                String msgCode = resBean.getResultJson().getMsgCode();

                if (TextUtils.equals("BS341", msgCode)) {
                    listener.handlePerfection(resBean);

                } else {
                    Alert.getInstance(context).showWarning(
                            getContext().getResources().getString(R.string.network_error_operate_later));
                }
            } else if (result instanceof WalletResBean) {
                WalletResBean resBean = (WalletResBean) result;
                String msgCode = resBean.getResultJson().getMsgCode();

                // The wallet codes differ by type: BS349 for the summary, BS351 for both detail
                // lists and BS350 for the account info.
                if (TextUtils.equals("BS349", msgCode)) {
                    listener.handleWallet(resBean);

                } else {
                    Alert.getInstance(context).showWarning(
                            getContext().getResources().getString(R.string.network_error_operate_later));
                }
            } else if (result instanceof WalletDetailsResBean) {
                WalletDetailsResBean resBean = (WalletDetailsResBean) result;
                String msgCode = resBean.getResultJson().getMsgCode();

                // WalletDetailsResBean and UpcomingDetailsResBean both succeed on BS351, so the
                // code can't tell them apart. The branch is chosen by the response class, which
                // depends on whether queryWalletDetails or queryIncomingDetails sent the request.
                if (TextUtils.equals("BS351", msgCode)) {
                    listener.handleWalletDetails(resBean);

                } else {
                    Alert.getInstance(context).showWarning(
                            getContext().getResources().getString(R.string.network_error_operate_later));
                }
            } else if (result instanceof UpcomingDetailsResBean) {
                UpcomingDetailsResBean resBean = (UpcomingDetailsResBean) result;
                String msgCode = resBean.getResultJson().getMsgCode();

                if (TextUtils.equals("BS351", msgCode)) {
                    listener.handleUpcomingDetails(resBean);

                } else {
                    Alert.getInstance(context).showWarning(
                            getContext().getResources().getString(R.string.network_error_operate_later));
                }
            } else if (result instanceof WalletAccountResBean) {
                WalletAccountResBean resBean = (WalletAccountResBean) result;
                String msgCode = resBean.getResultJson().getMsgCode();

                if (TextUtils.equals("BS350", msgCode)) {
                    listener.handleWalletAccount(resBean);

                } else {
                    Alert.getInstance(context).showWarning(
                            getContext().getResources().getString(R.string.network_error_operate_later));
                }
            } else if (result instanceof AddAccountResBean) {
                AddAccountResBean resBean = (AddAccountResBean) result;
                String msgCode = resBean.getResultJson().getMsgCode();

                // AddAccountResBean and ModifyAccountResBean also share a success code, BS342, and
                // the class alone picks handleAddAccount or handleModifyAccount.
                if (TextUtils.equals("BS342", msgCode)) {
                    listener.handleAddAccount(resBean);

                } else {
                    Alert.getInstance(context).showWarning(
                            getContext().getResources().getString(R.string.network_error_operate_later));
                }
            } else if (result instanceof WithdrawalsResBean) {
                WithdrawalsResBean resBean = (WithdrawalsResBean) result;
                String msgCode = resBean.getResultJson().getMsgCode();

                // This is the only branch with a second accepted code. BS352 goes to
                // handleWithdrawals and BE003 to handleEmpty with no alert; any other code shows
                // the warning.
                if (TextUtils.equals("BS352", msgCode)) {
                    listener.handleWithdrawals(resBean);

                } else if (TextUtils.equals("BE003", msgCode)) {
                    listener.handleEmpty();
                } else {
                    Alert.getInstance(context).showWarning(
                            getContext().getResources().getString(R.string.network_error_operate_later));
                }
            } else if (result instanceof ModifyAccountResBean) {
                ModifyAccountResBean resBean = (ModifyAccountResBean) result;
                String msgCode = resBean.getResultJson().getMsgCode();

                if (TextUtils.equals("BS342", msgCode)) {
                    listener.handleModifyAccount(resBean);

                } else {
                    Alert.getInstance(context).showWarning(
                            getContext().getResources().getString(R.string.network_error_operate_later));
                }
            } else if (result instanceof QueryAuthenticationResBean) {
                QueryAuthenticationResBean resBean = (QueryAuthenticationResBean) result;
                String msgCode = resBean.getResultJson().getMsgCode();

                if (TextUtils.equals("BS377", msgCode)) {
                    listener.handleQueryAuthentication(resBean);

                } else {
                    Alert.getInstance(context).showWarning(
                            getContext().getResources().getString(R.string.network_error_operate_later));
                }
            } else if (result instanceof HomePtientAndNailResBean) {
                HomePtientAndNailResBean resBean = (HomePtientAndNailResBean) result;
                String msgCode = resBean.getResultJson().getMsgCode();

                if (TextUtils.equals("BS398", msgCode)) {
                    listener.handlePatientAndNail(resBean);

                } else {
                    Alert.getInstance(context).showWarning(
                            getContext().getResources().getString(R.string.network_error_operate_later));
                }
            } else if (result instanceof HomeDynamicModuleResBean) {
                HomeDynamicModuleResBean resBean = (HomeDynamicModuleResBean) result;
                String msgCode = resBean.getResultJson().getMsgCode();

                if (TextUtils.equals("BS422", msgCode)) {
                    listener.handleDynamicModule(resBean);

                } else {
                    Alert.getInstance(context).showWarning(
                            getContext().getResources().getString(R.string.network_error_operate_later));
                }
            }
        }
    }

    /**
     * Failures from the network layer go straight to the listener with no alert, and super.onFail
     * is not called here, unlike in FreePhoneCallPresenter.
     */
    @Override
    public void onFail(String info) {
        listener.onFail(info);
    }

    /**
     * System failures keep their error type and message and are forwarded unchanged.
     */
    @Override
    public void onSysFail(int errorType, String msg) {
        listener.onSysFail(errorType, msg);
    }

    /**
     * Returns the constructor's Context; the warning branches read their string resource through
     * it.
     */
    @Override
    public Context getContext() {
        return this.context;
    }
    /**
     * 查询医院动态
     */
    public void queryHomeNews(String tag, HomePageNewsReqBean reqBean) {
        // buildRequestParams from the base class packs the tag, context and bean. The reply is
        // parsed as HomePageNewsResBean, so it lands in the first branch of onComplete and is
        // accepted only on BS347.
        ConnectSersvice.instance().connectService(
                buildRequestParams(tag, context, reqBean), this, HomePageNewsResBean.class, context, "",
                "/cim-liuye/v260/ad/queryAdvertisements");
    }

    /**
     * 查询相关医院
     */
    public void queryCompanyList(String tag, ChoiceCompanyReqBean reqBean) {
        // Parsed as ChoiceCompanyResBean; accepted on BS340 and delivered to handleChoiceCompany.
        ConnectSersvice.instance().connectService(
                buildRequestParams(tag, context, reqBean), this, ChoiceCompanyResBean.class, context, "",
                "/cim-common-gwy/v107/company/list");
    }

    /**
     * 查询达人列表
     */
    public void queryMasterEdition(String tag, MasterEditionReqBean reqBean) {
        // Parsed as MasterEditionResBean; accepted on BS348 and delivered to handleMasterEdition.
        ConnectSersvice.instance().connectService(
                buildRequestParams(tag, context, reqBean), this, MasterEditionResBean.class, context, "",
                "/cim-liuye/v107/talent/queryTalents");
    }

    /**
     * 提交完善的信息
     */
    public void submitPerfection(String tag, PerfectionReqBean reqBean) {
        // Parsed as PerfectionResBean and accepted on BS341; any other code only shows the warning
        // and handlePerfection is not called.
        ConnectSersvice.instance().connectService(
                buildRequestParams(tag, context, reqBean), this, PerfectionResBean.class, context, "",
                "/cim-liuye/v107/assistant/authenticateApply");
    }

    /**
     * 获取钱包信息
     */
    public void queryWallet(String tag, WalletReqBean reqBean) {
        // Parsed as WalletResBean; accepted on BS349 and delivered to handleWallet.
        ConnectSersvice.instance().connectService(
                buildRequestParams(tag, context, reqBean), this, WalletResBean.class, context, "",
                "/cim-liuye/v107/user/userWalletInfo");
    }

    /**
     * 钱包收支
     */
    public void queryWalletDetails(String tag, WalletDetailsReqBean reqBean) {
        // Takes a WalletDetailsReqBean and parses into WalletDetailsResBean, which is accepted on
        // BS351 and delivered to handleWalletDetails.
        ConnectSersvice.instance().connectService(
                buildRequestParams(tag, context, reqBean), this, WalletDetailsResBean.class, context, "",
                "/cim-liuye/v107/user/userWalletInfoDetail");
    }

    /**
     * 钱包入账明细
     */
    public void queryIncomingDetails(String tag, WalletDetailsReqBean reqBean) {
        // Sends the same WalletDetailsReqBean type as queryWalletDetails but parses into
        // UpcomingDetailsResBean. onComplete therefore routes the reply to handleUpcomingDetails,
        // even though the success code is the same BS351.
        ConnectSersvice.instance().connectService(
                buildRequestParams(tag, context, reqBean), this, UpcomingDetailsResBean.class, context, "",
                "/cim-liuye/v107/user/userWalletIncomingDetail");
    }


    /**
     * 获取钱包帐号信息
     */
    public void queryAccountInfo(String tag, WalletDetailsReqBean reqBean) {
        // Also takes a WalletDetailsReqBean; the reply is parsed as WalletAccountResBean and
        // accepted on BS350.
        ConnectSersvice.instance().connectService(
                buildRequestParams(tag, context, reqBean), this, WalletAccountResBean.class, context, "",
                "/cim-liuye/v107/user/userWalletAccountInfo");
    }

    /**
     * 添加帐号信息
     */
    public void bindAccount(String tag, AddAccountReqBean reqBean) {
        // Parsed as AddAccountResBean; accepted on BS342 and delivered to handleAddAccount.
        ConnectSersvice.instance().connectService(
                buildRequestParams(tag, context, reqBean), this, AddAccountResBean.class, context, "",
                "/cim-liuye/v107/user/bindWalletAccount");
    }

    /**
     * 修改帐号信息
     */
    public void updateAccount(String tag, ModifyAccountReqBean reqBean) {
        // Parsed as ModifyAccountResBean; accepted on the same BS342 as bindAccount but delivered
        // to handleModifyAccount.
        ConnectSersvice.instance().connectService(
                buildRequestParams(tag, context, reqBean), this, ModifyAccountResBean.class, context, "",
                "/cim-liuye/v107/user/updateWalletAccount");
    }


    /**
     * 申请提现
     */
    public void applyWithdrawal(String tag, WithdrawalsReqBean reqBean) {
        // Parsed as WithdrawalsResBean, whose branch also sends BE003 to handleEmpty.
        ConnectSersvice.instance().connectService(
                buildRequestParams(tag, context, reqBean), this, WithdrawalsResBean.class, context, "",
                "/cim-liuye/v107/user/userWithdrawApply");
    }

    /**
     * 查看我的资料
     */
    public void queryAuthentication(String tag, QueryAuthenticationReqBean reqBean) {
        // Parsed as QueryAuthenticationResBean; accepted on BS377 and delivered to
        // handleQueryAuthentication.
        ConnectSersvice.instance().connectService(
                buildRequestParams(tag, context, reqBean), this, QueryAuthenticationResBean.class, context, "",
                "/cim-liuye/v107/assistant/queryAuthenticateRecord");
    }

    /**
     * 查询助理待办
     */
    public void queryPatientAndNail(String tag, HomePtientAndNailReqBean reqBean) {
        // Parsed as HomePtientAndNailResBean; accepted on BS398 and delivered to
        // handlePatientAndNail.
        ConnectSersvice.instance().connectService(
                buildRequestParams(tag, context, reqBean), this, HomePtientAndNailResBean.class, context, "",
                "/cim-liuye/v250/assistant/queryAssistantToDo");
    }

    /**
     * 查询首页动态模块
     */
    public void queryDynamicModules(String tag, HomeDynamicModuleReqBean reqBean) {
        // Parsed as HomeDynamicModuleResBean, the last branch tested in onComplete; accepted on
        // BS422 and delivered to handleDynamicModule.
        ConnectSersvice.instance().connectService(
                buildRequestParams(tag, context, reqBean), this, HomeDynamicModuleResBean.class, context, "",
                "/cim-liuye/v280/assistant/homepage/setter/list");
    }

}

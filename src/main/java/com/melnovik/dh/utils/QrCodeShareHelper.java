/*
 * Fetches the user's invite QR-code content from the server and then shows the QR dialog. It also
 * fills ShareManager with share parameters for the Wechat, WechatMoments, QQ and Contacts
 * channels. requestInviteQrCode stores the identity values and a loading dialog in fields, and the
 * inner callback reads them when the response or a failure arrives. The callback builds qrCodeUrl
 * and only then calls applyShareContent, which needs that URL. Every callback path dismisses and
 * clears the loading dialog.
 */
package com.melnovik.dh.utils;

import android.content.Context;

import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.doctor.activitys.c.DoctorListCallBack;
import com.melnovik.dh.ui.doctor.activitys.network.DoctorListCallback;
import com.melnovik.dh.ui.doctor.beans.request.GetQueryQrCodeContentReqBean;
import com.melnovik.dh.ui.doctor.beans.response.GetQueryQrCodeContentResBean;
import com.melnovik.dh.ui.exercises.share.ShareManager;
import com.melnovik.dh.utils.viewutils.LoadingDialogManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class QrCodeShareHelper {

    Context           context;
    /**
     * accountCid, userName and accountId are filled by requestInviteQrCode and appended to every
     * share link and to the QR link, so they must be set before a response is handled.
     */
    public String     accountCid;
    public String     userName;
    public String     accountId;
    String            qrCodeUrl;
    /**
     * Appended as the it value of every link, giving &it=3 unless a caller changes it.
     */
    public Integer    shareType = 3;

    /**
     * Created for each request and set to null by whichever callback runs. Every callback calls
     * dismiss on it, so a callback needs a pending request started by requestInviteQrCode.
     */
    LoadingDialogManager loadingDialog;

    public QrCodeShareHelper(Context context) {
        this.context = context;

    }

    public void requestInviteQrCode() {
        accountCid = UserSession.getUserId(context);
        try {
            // Encoding keeps the name valid inside a query string; for example "a b" becomes
            // "a+b". If UTF-8 is reported unsupported, the raw name is used instead.
            userName = URLEncoder.encode(UserSession.getUserName(context), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            userName = UserSession.getUserName(context);
        }

        accountId = UserSession.getAccountName(context);
        loadingDialog = new LoadingDialogManager(context);
        loadingDialog.show("");
        // The request body carries the cid from UserPreferences, while the links use UserSession's
        // user id as accountCid; the two values come from different stores.
        DoctorListCallback doctorListCallback = new DoctorListCallback(context, new QrCodeResultCallback());
        GetQueryQrCodeContentReqBean reqBean = new GetQueryQrCodeContentReqBean(context);
        GetQueryQrCodeContentReqBean.JsonData jsonData = new GetQueryQrCodeContentReqBean.JsonData();
        UserPreferences userPreferences = new UserPreferences(context);
        jsonData.setAccountCid(userPreferences.getCid());
        jsonData.setAccountType(AppConstants.ACCOUNT_TYPE);
        reqBean.setJsonData(jsonData);
        // The result arrives later through QrCodeResultCallback, not as a return value.
        doctorListCallback.requestQrCodeContent("ShowQRCodeUtils", reqBean);

        
    }

    private void applyShareContent(GetQueryQrCodeContentResBean responseBean) {
        // The QR dialog opens first with the URL built by the callback; the four calls after it
        // only store parameters for later sharing.
        ShareManager.getInstance(context, null).showQrDialog(qrCodeUrl);
        // The callback has already read these nested objects before calling here, so they are
        // non-null when reached from it.
        GetQueryQrCodeContentResBean.ResultJsonBean.DataBean.InvitedAssChannelsBean assChannelsBean = responseBean
                .getResultJson().getData().getInvitedAssChannels();
       

        shareToWechat(assChannelsBean);
        shareToMoments(assChannelsBean);
        shareToQq(assChannelsBean);
        shareToContacts(assChannelsBean);

       
    }

    /**
     * Builds the Contacts channel's parameters and hands them to ShareManager as its SMS
     * parameters. The fixed digest, appCode, dataType 6 and actionType 1 are sent the same way for
     * every channel.
     */
    private void shareToContacts(GetQueryQrCodeContentResBean.ResultJsonBean.DataBean.InvitedAssChannelsBean assChannelsBean) {
        ShareManager.ShareParam param = new ShareManager.ShareParam();
        param.title = assChannelsBean.getContacts().getShareTitle();
        param.text =   assChannelsBean.getContacts().getShareContent();
        // "{channel}" becomes this channel's code, then the identity values are appended with "&".
        // For example, "...?c={channel}" with code "x" gives
        // "...?c=x&ic=<accountCid>&iN=<userName>&ia=<accountId>&it=3". This relies on shareUrl
        // already having a query part.
        param.url = assChannelsBean.getShareUrl().replace("{channel}", assChannelsBean.getContacts().getChannelCode())
                        + "&ic=" + accountCid + "&iN=" + userName + "&ia=" + accountId + "&it=" + shareType;
        param.imageUrl =  assChannelsBean.getContacts().getShareIcon();
        param.digest = "aabbcc112233";
        param.account = (UserSession.getAccountName(context));
        param.accountCid = (UserSession.getUserId(context));
        param.dataType = 6;
        param.actionType = 1;
        param.accountType = AppConstants.ACCOUNT_TYPE;
        param.appCode = "cim";
        ShareManager.getInstance(context, null).setSmsParam(param);
    }

    /**
     * Same construction as the Contacts channel but reading the QQ entry. Only the Wechat entry is
     * checked for null before this runs, so the response must contain a QQ entry.
     */
    private void shareToQq(GetQueryQrCodeContentResBean.ResultJsonBean.DataBean.InvitedAssChannelsBean assChannelsBean) {
        ShareManager.ShareParam param = new ShareManager.ShareParam();
        param.title = assChannelsBean.getQQ().getShareTitle();
        param.text =   assChannelsBean.getQQ().getShareContent();
        param.url = assChannelsBean.getShareUrl().replace("{channel}", assChannelsBean.getQQ().getChannelCode())
                + "&ic=" + accountCid + "&iN=" + userName + "&ia=" + accountId + "&it=" + shareType;
        param.imageUrl =  assChannelsBean.getQQ().getShareIcon();
        param.digest = "aabbcc112233";
        param.account = (UserSession.getAccountName(context));
        param.accountCid = (UserSession.getUserId(context));
        param.dataType = 6;
        param.actionType = 1;
        param.accountType = AppConstants.ACCOUNT_TYPE;
        param.appCode = "cim";
        ShareManager.getInstance(context, null).setQqParam(param);

    }

    /**
     * Same pattern for the WechatMoments entry, stored with setWechatMomentsParam; its URL follows
     * the scheme described for Contacts.
     */
    private void shareToMoments(GetQueryQrCodeContentResBean.ResultJsonBean.DataBean.InvitedAssChannelsBean assChannelsBean) {
        ShareManager.ShareParam param = new ShareManager.ShareParam();
        param.title = assChannelsBean.getWechatMoments().getShareTitle();
        param.text =   assChannelsBean.getWechatMoments().getShareContent();
        param.url = assChannelsBean.getShareUrl().replace("{channel}", assChannelsBean.getWechatMoments().getChannelCode())
                + "&ic=" + accountCid + "&iN=" + userName + "&ia=" + accountId + "&it=" + shareType;
        param.imageUrl =  assChannelsBean.getWechatMoments().getShareIcon();
        param.digest = "aabbcc112233";
        param.account = (UserSession.getAccountName(context));
        param.accountCid = (UserSession.getUserId(context));
        param.dataType = 6;
        param.actionType = 1;
        param.accountType = AppConstants.ACCOUNT_TYPE;
        param.appCode = "cim";
        ShareManager.getInstance(context, null).setWechatMomentsParam(param);
    }

    /**
     * Same pattern for the Wechat entry, which is the one entry the callback checks for null
     * before any channel is built.
     */
    private void shareToWechat(GetQueryQrCodeContentResBean.ResultJsonBean.DataBean.InvitedAssChannelsBean assChannelsBean) {
        ShareManager.ShareParam param = new ShareManager.ShareParam();
        param.title = assChannelsBean.getWechat().getShareTitle();
        param.text =   assChannelsBean.getWechat().getShareContent();
        param.url = assChannelsBean.getShareUrl().replace("{channel}", assChannelsBean.getWechat().getChannelCode())
                + "&ic=" + accountCid + "&iN=" + userName + "&ia=" + accountId + "&it=" + shareType;
        param.imageUrl =  assChannelsBean.getWechat().getShareIcon();
        param.digest = "aabbcc112233";
        param.account = (UserSession.getAccountName(context));
        param.accountCid = (UserSession.getUserId(context));
        param.dataType = 6;
        param.actionType = 1;
        param.accountType = AppConstants.ACCOUNT_TYPE;
        param.appCode = "cim";
        ShareManager.getInstance(context, null).setWechatParam(param);
    }



    //======================内部类==========================
    class QrCodeResultCallback extends DoctorListCallBack {
        /**
         * On success, the QR link gets the same identity suffix as the share links. For example,
         * "...?k=v" becomes "...?k=v&ic=<accountCid>&iN=<userName>&ia=<accountId>&it=3".
         */
        @Override
        public void onQrCodeContentLoaded(GetQueryQrCodeContentResBean responseBean) {
            loadingDialog.dismiss();
            loadingDialog = null;
            String url = responseBean.getResultJson().getData().getInvitedAssQrcodeUrl();
            qrCodeUrl = url + "&ic=" + accountCid + "&iN=" + userName + "&ia=" + accountId + "&it=" + shareType;
            // A missing Wechat entry counts as an unusable response and shows the operation-failed
            // warning.
            if (responseBean.getResultJson().getData().getInvitedAssChannels().getWechat() != null) {
                // If ShareManager's dialog is already open, the response is dropped with no
                // message. Otherwise the flag is set before applyShareContent, so a later response
                // cannot open a second dialog.
                if (!ShareManager.getInstance(context, null).dialogShowing) {
                    ShareManager.getInstance(context, null).dialogShowing = true;
                    applyShareContent(responseBean);
                }

            } else {
                Alert.getInstance(context).showWarning(context.getString(R.string.operate_failed_operate_later), false);
            }

        }

        /**
         * onDismissDialog and onSysFail show the operation-failed text, as a warning and as a
         * failure, while onFail shows the network-error text. Each one first closes and clears the
         * loading dialog.
         */
        @Override
        public void onDismissDialog() {
            loadingDialog.dismiss();
            loadingDialog = null;
            Alert.getInstance(context).showWarning(context.getString(R.string.operate_failed_operate_later), false);
        }

        @Override
        public void onFail(String msg) {
            loadingDialog.dismiss();
            loadingDialog = null;
            Alert.getInstance(context).showWarning(context.getString(R.string.network_error_operate_later), false);
        }

        @Override
        public void onSysFail(int flag, String msg) {
            loadingDialog.dismiss();
            loadingDialog = null;
            Alert.getInstance(context).showFailure(context.getString(R.string.operate_failed_operate_later), false);
        }
    }
}

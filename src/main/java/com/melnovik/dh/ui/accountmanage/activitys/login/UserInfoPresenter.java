/*
 * Fetches the signed-in user's own profile and caches it. requestSelfInfo fills the request with
 * the cid from UserSession, stamps a timestamp and device ID, and signs it with an MD5 digest
 * built the same way as for the verification code. When the response carries message code "BS163",
 * onComplete stores the profile in UserInfoDao and the photo in UserPreferences, then calls
 * SimpleCallBack.onRefresh.
 */
package com.melnovik.dh.ui.accountmanage.activitys.login;

import android.content.Context;
import android.text.TextUtils;

import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseRequestCallback;
import com.melnovik.dh.ui.BeanJsonObject;
import com.melnovik.dh.ui.accountmanage.activitys.callback.SimpleCallBack;
import com.melnovik.dh.ui.accountmanage.beans.request.UserInfoReqBean;
import com.melnovik.dh.ui.personinfo.beans.response.UserSelfInfoBean;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.utils.UserSession;

public class UserInfoPresenter extends BaseRequestCallback {

    private Context context;

    SimpleCallBack callback;

    public UserInfoPresenter(Context context,SimpleCallBack callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * The bean's JSON data must be created before setAccountCid is called on it, since getJsonData
     * returns the object set on the line before.
     */
    public void requestSelfInfo(String tag) {
        try {
            UserInfoReqBean bean = new UserInfoReqBean(context);
            bean.setJsonData(bean.new JsonData());
            bean.getJsonData().setAccountCid(UserSession.getUserId(context));
            HttpRequestParams params = new HttpRequestParams();

            params.setTag(tag);
            bean.setTs(StringUtil.getRandomNum());
            bean.setImeiuuid(CommonConstants.getImei(context));
            String signature = bean.getAccount() + bean.getTs() + bean.getImeiuuid() + bean.getAppCode()
                    + "YOUR_DIGEST_SALT";
            bean.setDigest(new MD5Util().getMD5ofStr(signature));
            params.setJsonObj(new BeanJsonObject(context, bean));

            ConnectSersvice.instance().connectService(params, this, UserSelfInfoBean.class, context, "",
                    "/cim-user-gwy/v107/user/userSelfInfo");

        } catch (Exception e) {
        }
    }

    @Override
    public void onComplete(Object response) {
        // The cast assumes every response is a UserSelfInfoBean, the only class requested by this
        // presenter.
        UserSelfInfoBean resBean = (UserSelfInfoBean) response;
        // Any message code other than "BS163" ends here: nothing is stored and onRefresh is not
        // called.
        if (TextUtils.equals(resBean.getResultJson().getMsgCode(), "BS163")) {
            UserInfoDao userInfoDao = new UserInfoDao(context);
            userInfoDao.insertUser(resBean.getResultJson().getData());

            //保存用户头像
            UserPreferences userPreferences = new UserPreferences(context);
            userPreferences.setUserImage(resBean.getResultJson().getData().getPhoto());
            callback.onRefresh();
        }
    }

    @Override
    public Context getContext() {
        return null;
    }
}

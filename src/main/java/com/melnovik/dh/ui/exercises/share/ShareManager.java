/*
 * Shows a share picker dialog with four built-in targets (WeChat friend, Moments, QQ, SMS)
 * followed by any caller-supplied extra items, and starts the chosen share. Callers get the shared
 * instance through getInstance, which also rebuilds the item list, then register a ShareParam for
 * each channel and open the dialog with showQrDialog. A click on a built-in item copies that
 * channel's param, tags its url with a fresh record id and hands it to OnekeyShare, or opens
 * AddressActivity for SMS. When the share completes or fails, ShareActionListener forwards the
 * event and posts a share record that uses the same record id and the param saved by the click.
 */
package com.melnovik.dh.ui.exercises.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.common.network.ConnectSersvice;
import com.melnovik.common.network.GsonHelp;
import com.melnovik.common.network.HttpRequestParams;
import com.melnovik.common.network.UICallBack;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.MD5Util;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.sharesdk.OnekeyShare;
import com.melnovik.common.util.sharesdk.ShareRequestBean;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.exercises.AddressBook.AddressActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 分享管理类
 */
@NBSInstrumented
public class ShareManager implements AdapterView.OnItemClickListener {

    private static final String TAG = ShareManager.class.getName();

    /**
     * Process-wide state: each getInstance call replaces appContext with the context passed in,
     * while instance is created only once and then reused.
     */
    static Context appContext = null;
    static ShareManager instance = null;

    /**
     * 加载的默认的分享条目
     */
    List<Map<String, Object>> shareItems = new ArrayList<Map<String, Object>>();


    public Dialog shareDialog = null;

    /**
     * Parallel arrays: index i gives the icon, the label and the "id" of built-in item i. Their
     * length (4) is also the position where caller-supplied items begin in the grid.
     */
    int icons[] = {R.drawable.btn_s102_weixinhaoyou, R.drawable.btn_s102_pengyouquan, R.drawable.btn_s102_qq, R.drawable.v1231_ico_sms};
    String labels[] = {"微信好友", "朋友圈", "QQ", "短信"};

    /**
     * 分享接口参数
     */
    ShareParam shareParam;
    /**
     * Per-channel params set by the callers; onItemClick copies one of them into shareParam on
     * each click.
     */
    ShareParam wechatParam;
    ShareParam wechatMomentsParam;
    ShareParam qqParam;
    ShareParam smsParam;

    /**
     * 分享记录ID
     */
    String recordId;

    /**
     * 回调监听接口
     */
    PlatformActionListener listener;
    List<Map<String, Object>> extraItems = null;
    public boolean dialogShowing = false;

    private DisplayImageOptions imageOptions;

    public interface ShareCallBack {
        void onItemSelected(Map<String, Object> item);
    }

    /**
     * onItemClick passes this no-op listener to setShareParam. That keeps listener non-null once a
     * param is accepted, so the ShareActionListener wrapper is installed and the share record is
     * still uploaded even though the caller gets no events.
     */
    PlatformActionListener emptyListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {

        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    };


    /**
     * 加载所有的分享条目
     *
     * @param context         活动上下文
     * @param normalShareList 自定义的附加条目
     * @return ShareManager
     */
    public static ShareManager getInstance(final Context context, List<Map<String, Object>> normalShareList) {
        // The context is stored before the null check, so a later call with another context
        // redirects dialogs, alerts and activity starts to it.
        appContext = context;
        if (instance == null) {
            instance = new ShareManager();
        }
        // 默认分享
        instance.loadItems(normalShareList);

        return instance;
    }

    /**
     * 加载微信，微信朋友圈，QQ，短信等分享条目
     *
     * @param normalShareList 分享条目列表
     */
    public void loadItems(final List<Map<String, Object>> normalShareList) {
        // Clearing first keeps repeated getInstance calls from piling up duplicate items. The
        // built-ins always come first and the extras are appended in their given order.
        instance.shareItems.clear();
        for (int i = 0; i < icons.length; i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("icon", icons[i]);
            item.put("name", labels[i]);
            item.put("id", i);
            shareItems.add(item);
        }
        if (normalShareList != null) {
            shareItems.addAll(normalShareList);
        }
    }

    /**
     * 显示分享对话框及二维码图片
     *
     * @param content 二维码图片地址
     */
    public void showQrDialog(final String content) {
        // A new Dialog is built on every call. The grid is bound to the current shareItems list,
        // and this manager is the grid's click listener.
        shareDialog = new Dialog(appContext, R.style.share_select_dialog);
        View contentView = View.inflate(appContext, R.layout.dialog_exerces_share_sdk_layout, null);

        GridView gridview = (GridView) contentView.findViewById(R.id.exercses_share_gridview);
        ImageView qrImage = (ImageView) contentView.findViewById(R.id.iv_qr);
        ImageView icon = (ImageView) contentView.findViewById(R.id.qr_code_icon);

        gridview.setOnItemClickListener(this);
        gridview.setAdapter(new ShareGridAdapter(appContext, shareItems));
        // Loads the image at the content URL into the qr_code_icon view using imageOptions. A
        // click on the iv_qr view only closes the dialog.
        ImageLoader.getInstance().displayImage(content, icon, imageOptions);
        qrImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                shareDialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing shareDialog here is why the click handlers null-check it before
                // dismissing.
                dialogShowing = false;
                shareDialog = null;
            }
        });
        shareDialog.setContentView(contentView);
        shareDialog.show();

    }

    /**
     * 获取接口设置数据
     */
    public void setShareParam(ShareParam shareParam, PlatformActionListener listener) {
        // On a null param nothing is replaced, so shareParam, listener and recordId keep the
        // values from the previous call.
        if (shareParam == null) {
            CMLog.e(TAG, "shareParam is null.");
            return;
        }
        // The url is changed below, so the copy keeps the caller's channel param unchanged and
        // reusable for the next click.
        shareParam = copyOf(shareParam);
        this.shareParam = shareParam;
        this.listener = listener;

        // A new UUID on every call. The same value goes into the url and, through
        // uploadShareRecord, into the record's shareRecordCid, which links the two.
        this.recordId = StringUtil.getUUID();
        Map<String, ?> params = StringUtil.getUrlParam(shareParam.url);
        // A url with query parameters gets "&", one without gets "?". For example, "a" becomes
        // "a?shareRecordCid=<uuid>".
        if (params.keySet().size() > 0) {
            // The url is changed on a copy of the ShareParam passed in, so each call appends one
            // shareRecordCid with a new recordId to the caller's original url. For example,
            // "a?b=1" becomes "a?b=1&shareRecordCid=<uuid>".
            shareParam.url = shareParam.url + "&" + "shareRecordCid=" + recordId;
        } else {
            shareParam.url = shareParam.url + "?" + "shareRecordCid=" + recordId;
        }

    }

    /**
     * Field-by-field copy of every ShareParam field; a field added to ShareParam must also be
     * added here or it is lost on each click. String fields are shared references, which does not
     * matter because Java strings are immutable.
     */
    private static ShareParam copyOf(ShareParam source) {
        ShareParam copy = new ShareParam();
        copy.accountType = source.accountType;
        copy.accountCid = source.accountCid;
        copy.dataType = source.dataType;
        copy.platformType = source.platformType;
        copy.url = source.url;
        copy.actionType = source.actionType;
        copy.title = source.title;
        copy.text = source.text;
        copy.imagePath = source.imagePath;
        copy.imageUrl = source.imageUrl;
        copy.account = source.account;
        copy.appCode = source.appCode;
        copy.digest = source.digest;
        return copy;
    }

    /**
     * 各渠道的分享内容，点击对应条目时使用
     */
    public void setWechatParam(ShareParam wechatParam) {
        this.wechatParam = wechatParam;
    }

    public void setWechatMomentsParam(ShareParam wechatMomentsParam) {
        this.wechatMomentsParam = wechatMomentsParam;
    }

    public void setQqParam(ShareParam qqParam) {
        this.qqParam = qqParam;
    }

    public void setSmsParam(ShareParam smsParam) {
        this.smsParam = smsParam;
    }

    /**
     * 事件监听处理
     * 0~3位分配微信，朋友圈，QQ，短信分享
     * 4~x 自定义其他分享条目
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);

        // Positions 4 and above are caller items. Each must hold a "callBack" entry implementing
        // ShareCallBack, which receives its own map. With two extras, positions 4 and 5 take this
        // path and never reach the SDK.
        if (position > icons.length - 1) {
            ((ShareCallBack) shareItems.get(position).get("callBack")).onItemSelected(shareItems.get(position));
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        OnekeyShare oks = new OnekeyShare();
        // Built-in items carry their array index as "id", so 0 to 3 select the channel below.
        switch ((Integer) shareItems.get(position).get("id")) {
            case 0:
                //微信
                setShareParam(wechatParam, emptyListener);
                // The fields are read from shareParam, the url-tagged copy made by setShareParam,
                // not from wechatParam itself.
                oks.setTitle(shareParam.title);
                oks.setText(shareParam.text);
                oks.setImagePath(shareParam.imagePath);
                oks.setImageUrl(shareParam.imageUrl);
                oks.setUrl(shareParam.url);
                oks.setPlatform("Wechat");
                // Set on the copy after the share is configured; uploadShareRecord later sends it
                // as the platform type.
                shareParam.platformType = 1;
                break;
            case 1:
                //朋友圈
                setShareParam(wechatMomentsParam, emptyListener);
                // Moments gets the param's text as its title and no separate text.
                oks.setTitle(shareParam.text);
                oks.setImagePath(shareParam.imagePath);
                oks.setImageUrl(shareParam.imageUrl);
                oks.setUrl(shareParam.url);
                oks.setPlatform("WechatMoments");
                shareParam.platformType = 2;
                break;
            case 2:
                //QQ
                setShareParam(qqParam, emptyListener);
                oks.setTitle(shareParam.title);
                oks.setText(shareParam.text);
                oks.setImagePath(shareParam.imagePath);
                oks.setImageUrl(shareParam.imageUrl);
                oks.setUrl(shareParam.url);
                // The QQ share also gets the tagged url as its title link.
                oks.setTitleUrl(shareParam.url);
                oks.setPlatform("QQ");
                shareParam.platformType = 3;
                break;
            case 3:
                //短信
                setShareParam(smsParam, emptyListener);
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                Intent intent = new Intent(appContext, AddressActivity.class);
                // The message body comes from the caller's smsParam, while the url passed along is
                // the copy's, so it carries the shareRecordCid. SMS ends here with no SDK share,
                // no callback and no record upload.
                intent.putExtra("Phonecontnet", smsParam.text);
                intent.putExtra("SmsCode", shareParam.url);
                appContext.startActivity(intent);
                shareDialog.dismiss();
                NBSEventTraceEngine.onItemClickExit();
                return;
            default:
                break;
        }
        // 有回调监听时设置分享回调
        if (listener != null) {
            // Installs the callback only when setShareParam has stored a listener. Without it, no
            // share record is uploaded.
            oks.setCallback(new ShareActionListener());
        }
        // 启动分享SDK
        oks.show(appContext);
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        // 缺失客户端提示
        showClientMissingAlert((Integer) shareItems.get(position).get("id"));
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * 缺失客户端提示
     */
    private void showClientMissingAlert(int id) {
        // Checks whether the platform's client app is installed through ShareSDK and shows a
        // failure alert if it is not.
        switch (id) {
            case 0:
                if (!ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                    Alert.getInstance(appContext).showFailure("抱歉，您未安装微信客户端，无法进行微信分享");
                }
                break;
            case 1:
                if (!ShareSDK.getPlatform(WechatMoments.NAME).isClientValid()) {
                    Alert.getInstance(appContext).showFailure("抱歉，您未安装微信客户端，无法进行微信分享");
                }
                break;
            case 2:
                if (!ShareSDK.getPlatform(QQ.NAME).isClientValid()) {
                    Alert.getInstance(appContext).showFailure("抱歉，您未安装QQ客户端，无法进行QQ分享");
                }
                break;
            case 3:
                if (!ShareSDK.getPlatform(SinaWeibo.NAME).isClientValid()) {
                    Alert.getInstance(appContext).showFailure("抱歉，您未安装微博客户端，无法进行微博分享");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 分享回调监听器
     */
    public class ShareActionListener implements PlatformActionListener {

        @Override
        public void onCancel(Platform platform, int i) {
            // Cancel is only forwarded; unlike complete and error, it uploads no record.
            listener.onCancel(platform, i);
        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
            // The caller's listener runs first; the record upload follows on both success and
            // error.
            listener.onComplete(platform, i, stringObjectHashMap);
            uploadShareRecord();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            CMLog.e(TAG, "onError : " + throwable.getMessage());
            listener.onError(platform, i, throwable);
            uploadShareRecord();
        }
    }

    /**
     * 上传分享记录
     */
    private void uploadShareRecord() {
        // Builds its body from the fields shareParam and recordId hold when the callback fires,
        // that is, the values from the most recent click that got a param.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.setTag(getClass().getName());
        ShareRequestBean restRequestBean = new ShareRequestBean();
        ShareRequestBean.JsonData jsonData = new ShareRequestBean.JsonData();
        jsonData.setAccountCid(shareParam.accountCid);
        jsonData.setAccountType(shareParam.accountType);
        jsonData.setAppVersion(StringUtil.getVersion(appContext));
        jsonData.setShareDataType(shareParam.dataType);
        jsonData.setSharePlatformType(shareParam.platformType);
        jsonData.setShareDataUrl(shareParam.url);
        jsonData.setActionType(shareParam.actionType);
        jsonData.setShareRecordCid(recordId);

        restRequestBean.setTs(StringUtil.getRandomNum());
        restRequestBean.setImeiuuid(CommonConstants.getImei(appContext));
        restRequestBean.setAccount(shareParam.account);
        restRequestBean.setAccountType(shareParam.accountType);
        restRequestBean.setAppCode(shareParam.appCode);
        restRequestBean.setDigest(shareParam.digest);
        restRequestBean.setSourceType("android");
        restRequestBean.setJsonData(jsonData);

        // The signature input joins account, ts, imei, appCode and the caller-supplied digest in
        // this order. Its MD5 then replaces digest, so the server sees only the hash. Changing the
        // order changes the signature.
        String digest = restRequestBean.getAccount() + restRequestBean.getTs() + restRequestBean.getImeiuuid() + restRequestBean.getAppCode() + restRequestBean.getDigest();
        restRequestBean.setDigest(new MD5Util().getMD5ofStr(digest));

        // If the JSON conversion throws, the stack trace is printed and the request is still sent
        // below without its JSON body.
        try {
            String jsonStr = GsonHelp.objectToJsonString(restRequestBean);
            httpRequestParams.setJsonObj(NBSJSONObjectInstrumentation.init(jsonStr));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts to the share-record endpoint. All three result callbacks are empty, so success and
        // failure have no effect on the UI.
        ConnectSersvice.instance().connectService(
                httpRequestParams, new UICallBack() {

                    @Override
                    public void onSysFail(int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onFail(String errorMsg) {

                    }

                    @Override
                    public void onComplete(Object obj) {

                    }

                }, null, appContext, "", "/cim-common-gwy/v107/user/shareDataRecord");
    }


    /**
     * Binds each item map to a grid cell through its "icon" (a drawable id) and "name" (the
     * label). Caller items must provide both, or the casts in getView fail.
     */
    public class ShareGridAdapter extends BaseAdapter {

        private Context context;
        private List<Map<String, Object>> items;

        public ShareGridAdapter(Context context, List<Map<String, Object>> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id. onItemClick dispatches by position and the map's
            // "id", not by this value.
            return position;
        }

        @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Standard view recycling: the holder is created once per inflated cell and is found
            // again through the view tag when Android reuses the cell.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.share_layout_item, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.share_icon);
                holder.label = (TextView) convertView.findViewById(R.id.share_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Applied as the background, so the drawable is stretched to the ImageView's bounds.
            holder.icon.setBackgroundResource((Integer) items.get(position).get("icon"));
            holder.label.setText((String) items.get(position).get("name"));

            return convertView;
        }

        public class ViewHolder {
            public ImageView icon;
            public TextView label;
        }

    }

    /**
     * Plain mutable holder for one share's content and for the account data used in the share
     * record and its signature.
     */
    public static class ShareParam {

        public int accountType;// 发起调用帐号的类型
        public String accountCid;// 发起调用帐号cid
        public int dataType;// 分享的数据类型
        public int platformType;// 分享的平台类型  1:微信好友 2:朋友圈 3:QQ
        public String url;
        /**
         * Defaults to 1 unless the caller sets another value; copyOf carries it over.
         */
        public int actionType = 1;// 分享动作类型
        public String title;
        public String text;
        public String imagePath;
        public String imageUrl;
        public String account;
        public String appCode;
        public String digest;
    }

}

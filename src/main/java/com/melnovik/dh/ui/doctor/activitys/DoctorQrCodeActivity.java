/*
 * Shows a doctor's two QR codes on two tabs, a left one for the app's own scanner and a right one
 * for WeChat, and offers share targets for whichever code has loaded. onCreate reads a doctor
 * object from the intent and, if it has a cid, requests the full personal info; DoctorInfoCallback
 * passes the result to bindDoctorInfo, which builds both QR URLs, the share link and the image
 * options, selects a tab and starts that tab's image load. The two ImageLoadingListeners drive the
 * loading and failure overlays, refill sharePlatformList, set up the share grid and render an
 * off-screen card to a JPEG in the share-picture directory. Tab clicks and retry clicks restart
 * the same loads, so the listeners can run many times over the fields doctorInfo, leftQrUrl,
 * rightQrUrl and shareUrl.
 */
package com.melnovik.dh.ui.doctor.activitys;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.DensityUtil;
import com.melnovik.common.util.FileSystemManager;
import com.melnovik.common.util.FileUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.sharesdk.ShareUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.doctor.activitys.c.DoctorListCallBack;
import com.melnovik.dh.ui.doctor.activitys.network.DoctorListCallback;
import com.melnovik.dh.ui.doctor.beans.request.DoctorPersonalInfoReqBean;
import com.melnovik.dh.ui.doctor.beans.response.DoctorPersonalInfoBean;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能说明: 医生二维码界面
 */
@NBSInstrumented
public class DoctorQrCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Serves both as the request tag passed to doctorInfoLoader and as the log tag.
     */
    private static String TAG = DoctorQrCodeActivity.class.getSimpleName();

    /**
     * Left-tab overlays: leftQrLoadListener shows this one while the left QR is loading and the
     * failure one after a failed load.
     */
    @ViewInject(R.id.loading_layout_left)
    private FrameLayout leftLoadingLayout;

    @ViewInject(R.id.loading_failure_layout_left)
    private FrameLayout leftLoadFailedLayout;

    /**
     * Right (WeChat) tab container; it is always shown when allLeftRelativeLayout is hidden, and
     * hidden when that one is shown.
     */
    @ViewInject(R.id.all_right_relativelayout)
    private RelativeLayout rightRelativeLayout;

    @ViewInject(R.id.loading_layout_right)
    private FrameLayout rightLoadingLayout;

    @ViewInject(R.id.loading_failure_layout_right)
    private FrameLayout rightLoadFailedLayout;

    @ViewInject(R.id.my_photo_img)
    CircleImageView photoImg = null;

    @ViewInject(R.id.my_name_tv)
    TextView nameTv = null;

    @ViewInject(R.id.my_job_tv)
    TextView jobTv = null;

    @ViewInject(R.id.hospital_tv)
    TextView hospitalTv = null;

    @ViewInject(R.id.sections_tv)
    TextView sectionsTv = null;

    @ViewInject(R.id.my_sex_tv)
    TextView sexTv = null;

    /**
     * Assigned in bindDoctorInfo before populateDoctorViews passes it to the avatar load.
     */
    private DisplayImageOptions photoImageOptions;

    @ViewInject(R.id.my_qr_code_img)
    ImageView myQrCodeImg = null;

    private DisplayImageOptions qrImageOptionsWithFail;

    @ViewInject(R.id.loading_layout)
    FrameLayout loadingLayout = null;

    @ViewInject(R.id.loading_failure_layout)
    FrameLayout loadFailedLayout = null;

    @ViewInject(R.id.liuye_scan_layout)
    private LinearLayout liuyeScanLayout;

    @ViewInject(R.id.wechat_scan_layout)
    private LinearLayout wechatScanLayout;

    @ViewInject(R.id.liuye_scan_tv)
    private TextView liuyeScanTv;

    @ViewInject(R.id.wechat_scan_tv)
    private TextView wechatScanTv;

    @ViewInject(R.id.scan_tip_tv)
    private TextView scanTipTv;

    /**
     * Raw QR path from doctorInfo.getQrcode(); bindDoctorInfo prefixes CommonConstants.SERVER to
     * it to build leftQrUrl.
     */
    private String qrCodePath;

    private String className = "";

    private String fullQrcodeUrl = "";

    /**
     * Built in bindDoctorInfo and used only as the link of the left-tab share bean.
     */
    private String shareUrl = "";

    /**
     * Created in onCreate with a DoctorInfoCallback, so request results come back into this
     * activity.
     */
    private DoctorListCallback doctorInfoLoader;

    /**
     * Shared by both tabs; each successful QR load resets its column count and its items.
     */
    @ViewInject(R.id.exercses_share_gridview)
    GridView shareGridView;

    @ViewInject(R.id.share_range_relativelayout)
    RelativeLayout shareRangeLayout;

    @ViewInject(R.id.center_qrcode_iv_left)
    ImageView leftQrImg;

    @ViewInject(R.id.center_qrcode_iv_right)
    ImageView rightQrImg;

    /**
     * Icons and names are parallel by index: fillSharePlatforms pairs icons[i] with names[i], so
     * both arrays must keep the same length.
     */
    int[] rightShareIcons = {R.drawable.btn_s102_weixinhaoyou, R.drawable.btn_s102_pengyouquan};
    String[] rightShareNames = {"微信好友", "朋友圈"};

    /**
     * The left tab offers four targets, matching the four columns set in leftQrLoadListener.
     */
    int[] leftShareIcons = {R.drawable.btn_s102_weixinhaoyou, R.drawable.btn_s102_pengyouquan, R.drawable.btn_s102_qq,
            R.drawable.btn_s102_weibo};
    String[] leftShareNames = {"微信好友", "朋友圈", "QQ好友", "微博"};

    /**
     * Rebuilt by fillSharePlatforms with one map per target, keyed "icon", "name" and "id", and
     * handed to ShareUtil with the grid.
     */
    List<Map<String, Object>> sharePlatformList = new ArrayList<Map<String, Object>>();

    /**
     * Starts as an empty object; bindDoctorInfo replaces it, and both listeners read its fields
     * for the share text and the card.
     */
    DoctorPersonalInfoBean.DoctorPersonalInfo doctorInfo = new DoctorPersonalInfoBean.DoctorPersonalInfo();

    /**
     * Formed in bindDoctorInfo from the server, the QR path and the current user's query
     * parameters.
     */
    private String leftQrUrl; //自己二维码地址

    private String rightQrUrl;  //第三方二维码地址

    /**
     * A value of 1 opens the WeChat tab; any other value opens the left tab and also builds the
     * share card.
     */
    int defaultPagePosition = 1; //默认显示哪个页面

    @ViewInject(R.id.mainpage_who_suggest_tv)
    private TextView whoSuggestTv;

    @ViewInject(R.id.share_text_notice_tips_tv)
    private TextView shareNoticeTv;

    @ViewInject(R.id.all_left_relativelayout)
    private RelativeLayout allLeftRelativeLayout;

    /**
     * The loader is created before the intent is read so that requestDoctorInfo can use it; with
     * no intent, no doctor or an empty cid, no request is sent and the screen stays unfilled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("医生二维码");

        Intent intent = getIntent();
        doctorInfoLoader = new DoctorListCallback(context, new DoctorInfoCallback());
        if (intent != null) {
            DoctorPersonalInfoBean.DoctorPersonalInfo doctorPersonInfo = (DoctorPersonalInfoBean.DoctorPersonalInfo) intent
                    .getSerializableExtra("doctorPersonInfo");
            defaultPagePosition = intent.getIntExtra("defaultPagePosition", 1);
            // Whatever the intent carries, the position ends as 1 here, so bindDoctorInfo opens
            // the WeChat tab.
            defaultPagePosition = 1;
            if (doctorPersonInfo != null && !TextUtils.isEmpty(doctorPersonInfo.getCid())) {
                // The dialog shown here is dismissed by every DoctorInfoCallback outcome.
                showAlertDialog();
                requestDoctorInfo(doctorPersonInfo.getCid());
            }
        }
    }

    //填充头部view
    private void populateDoctorViews(DoctorPersonalInfoBean.DoctorPersonalInfo doctor) {
        // A sex code of 2 shows female; any other value, including 0, shows male.
        nameTv.setText(doctor.getUserName());
        jobTv.setText(doctor.getLevel());
        hospitalTv.setText(doctor.getHospital());
        sectionsTv.setText(doctor.getOffice());
        sexTv.setText(doctor.getSex() == 2 ? "女" : "男");
        whoSuggestTv.setText(new UserPreferences(context).getUserName() + "向您推荐");
        ImageLoader.getInstance().displayImage(doctor.getPhoto(), photoImg, photoImageOptions);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_doctor_qr_code;
    }

    /**
     * Handles only the two tab layouts, whose listeners are set in bindDoctorInfo, so the tabs
     * ignore taps until doctor info has arrived. Each branch swaps visibility, highlight
     * background and text colours, then reloads that tab's QR; other ids fall through to the base
     * handler.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        switch (v.getId()) {

            case R.id.liuye_scan_layout:
                shareNoticeTv.setVisibility(View.VISIBLE);
                allLeftRelativeLayout.setVisibility(View.VISIBLE);
                rightRelativeLayout.setVisibility(View.GONE);
                liuyeScanTv.setBackgroundResource(R.drawable.v1231_tab_erweima);
                wechatScanTv.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                wechatScanTv.setTextColor(context.getResources().getColor(R.color.white));
                liuyeScanTv.setTextColor(context.getResources().getColor(R.color.color_00aff0));
                scanTipTv.setText("请患者用「柳叶医生」APP扫一扫");
                // Reloading reruns the listener, which rebuilds the share grid and rewrites the
                // share image on each tab switch.
                ImageLoader.getInstance().displayImage(leftQrUrl, leftQrImg, leftQrLoadListener);
                break;

            case R.id.wechat_scan_layout:
                shareNoticeTv.setVisibility(View.GONE);
                allLeftRelativeLayout.setVisibility(View.GONE);
                rightRelativeLayout.setVisibility(View.VISIBLE);
                wechatScanTv.setBackgroundResource(R.drawable.v1231_tab_erweima);
                liuyeScanTv.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                liuyeScanTv.setTextColor(context.getResources().getColor(R.color.white));
                wechatScanTv.setTextColor(context.getResources().getColor(R.color.color_00aff0));
                scanTipTv.setText("请患者用「微信」APP扫一扫");
                ImageLoader.getInstance().displayImage(rightQrUrl, rightQrImg, rightQrLoadListener);

                break;

        }
        // Called after the switch so that BaseActivity still handles clicks on its own views.
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    //左侧图片重新获取
    @OnClick(R.id.reacquire_qr_layout_left)
    public void reacquireQrImgLeft(View view) {
        // Reached from the failure overlay; it reuses the same listener, so a success clears the
        // overlay and restores the share grid.
        ImageLoader.getInstance().displayImage(leftQrUrl, leftQrImg, leftQrLoadListener);

    }

    //右侧图片重新获取
    @OnClick(R.id.reacquire_qr_layout_right)
    public void reacquireQrImgRight(View view) {
        ImageLoader.getInstance().displayImage(rightQrUrl, rightQrImg, rightQrLoadListener);
    }

    //生成分享卡片视图并加载二维码
    public void showShareCard(DoctorPersonalInfoBean.DoctorPersonalInfo doctorInfo) {
        // The card is inflated without a parent, so its size is set by hand: 335 by 400 dp
        // converted to pixels. It is never attached here; loading leftQrUrl into it through
        // leftQrLoadListener means completion also triggers that listener's grid and file work.
        View v = LayoutInflater.from(this).inflate(R.layout.share_img_generate, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DensityUtil.dip2px(context, 335), DensityUtil.dip2px
                (context, 400));
        v.setLayoutParams(params);
        ((TextView) v.findViewById(R.id.who_suggest_tv)).setText(new UserPreferences(context).getUserName() + "向您推荐");
        ((TextView) v.findViewById(R.id.my_name_tv)).setText(doctorInfo.getUserName());
        ((TextView) v.findViewById(R.id.my_job_tv)).setText(doctorInfo.getLevel());
        ((TextView) v.findViewById(R.id.hospital_tv)).setText(doctorInfo.getHospital());
        ((TextView) v.findViewById(R.id.sections_tv)).setText(doctorInfo.getOffice());
        ((TextView) v.findViewById(R.id.my_sex_tv)).setText(doctorInfo.getSex() == 2 ? "女" : "男");
        ImageView showQrcodeIv = (ImageView) v.findViewById(R.id.show_qrcode_iv);
        ImageLoader.getInstance().displayImage(leftQrUrl, showQrcodeIv, leftQrLoadListener);
    }

    /**
     * 通过view获取bitmap
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Bitmap viewToBitmap(View view, int toWidth, int toHeight) {
        // Forces the drawing cache on, with a zero background colour and full alpha, so the
        // capture is opaque and unfaded. It measures and lays out at exact sizes because a
        // detached view has no size of its own, then copies the cache.
        Bitmap result = null;
        if (view != null) {
            view.clearFocus();
            view.setPressed(false);

            // The original cache flag, background colour and alpha are saved so they can be put
            // back after the capture.
            boolean willNotCache = view.willNotCacheDrawing();
            view.setWillNotCacheDrawing(false);

            int color = view.getDrawingCacheBackgroundColor();
            view.setDrawingCacheBackgroundColor(0);
            float alpha = view.getAlpha();
            view.setAlpha(1.0F);
            // A cache built with a non-zero background colour is thrown away so that the rebuild
            // uses the zero colour set above.
            if (color != 0) {
                view.destroyDrawingCache();
            }

            // EXACTLY forces the given pixel size; for example, 335 dp at density 2.0 gives a
            // width of 670 px.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(toWidth, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(toHeight, View.MeasureSpec.EXACTLY);

            view.measure(widthSpec, heightSpec);

            view.layout(0, 0, toWidth, toHeight);

            view.buildDrawingCache();
            Bitmap cacheBitmap = view.getDrawingCache();
            // On a null cache it logs a stack trace and the method returns null.
            if (cacheBitmap == null) {
                Log.e("view.create", "failed getViewBitmap(" + view + ")", new RuntimeException());
            } else {
                // A copy is taken because destroyDrawingCache below releases the cache bitmap.
                result = Bitmap.createBitmap(cacheBitmap);
                view.setAlpha(alpha);
                view.destroyDrawingCache();

                view.setWillNotCacheDrawing(willNotCache);

                view.setDrawingCacheBackgroundColor(color);
            }
        }

        return result;
    }

    /*
     * 将bitmap以JPEG格式保存到指定路径
     */
    public void saveBitmap(String path, Bitmap b) {
        // Writes JPEG at quality 100 to the path as given, replacing any existing file and adding
        // no extension (for example ".../share1"). IO errors are printed and swallowed, so the
        // caller is not told of a failed write.
        try {
            File file = new File(path);
            FileOutputStream out = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充分享的数据
     *
     * @param shareForLeft // 点击分享的是左边还是右边
     */
    public void fillSharePlatforms(boolean shareForLeft) {
        // Clears the list and rebuilds it; each "id" is the array index, so the left tab gets ids
        // 0 to 3 and the right tab 0 to 1.
        if (shareForLeft) {
            sharePlatformList.clear();
            for (int i = 0; i < leftShareIcons.length; i++) {

                Map<String, Object> map = new HashMap<String, Object>();
                map.put("icon", leftShareIcons[i]);
                map.put("name", leftShareNames[i]);
                map.put("id", i);
                sharePlatformList.add(map);
            }
        } else {
            sharePlatformList.clear();
            for (int i = 0; i < rightShareIcons.length; i++) {

                Map<String, Object> map = new HashMap<String, Object>();
                map.put("icon", rightShareIcons[i]);
                map.put("name", rightShareNames[i]);
                map.put("id", i);
                sharePlatformList.add(map);
            }
        }

    }

    /**
     * Used both for the left tab image and for the detached share card. The target view is
     * disabled while loading and after success, and enabled again only after a failure.
     */
    com.nostra13.universalimageloader.core.listener.ImageLoadingListener leftQrLoadListener = new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            view.setEnabled(false);
            leftLoadingLayout.setVisibility(View.VISIBLE);
            leftLoadFailedLayout.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE hides the share grid and its panel while keeping their layout
        // space.
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            view.setEnabled(true);
            leftLoadingLayout.setVisibility(View.GONE);
            leftLoadFailedLayout.setVisibility(View.VISIBLE);
            shareGridView.setVisibility(View.INVISIBLE);
            shareRangeLayout.setVisibility(View.INVISIBLE);
        }

        // On success it shows the four-target grid with a link share bean, then redraws the card
        // with the loaded bitmap and saves it as "share1".
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            view.setEnabled(false);
            leftLoadingLayout.setVisibility(View.GONE);
            leftLoadFailedLayout.setVisibility(View.GONE);
            shareGridView.setVisibility(View.VISIBLE);
            shareRangeLayout.setVisibility(View.VISIBLE);
            fillSharePlatforms(true);
            // The left bean shares the shareUrl link with fixed title and text, using data type 1.
            ShareUtil.ShareBean shareBean = new ShareUtil.ShareBean();
            shareBean.title = "我是一名柳叶医生";
            shareBean.text = "你好，我是" + doctorInfo.getUserName() + "医生，这是我的柳叶医生二维码，请加我好友吧";
            shareBean.url = shareUrl;
            shareBean.imageUrl = "http://images.example/pic_erweima.png?t=1471336405324";
            shareBean.DIGEST_ROLE = "aabbcc112233";
            shareBean.account = UserSession.getAccountName(context);
            shareBean.accountCid = UserSession.getUserId(context);
            shareBean.shareDataType = 1;
            shareBean.accountType = AppConstants.ACCOUNT_TYPE;
            shareBean.appCode = "cim";

            shareGridView.setNumColumns(4);
            ShareUtil.getInstances(DoctorQrCodeActivity.this, null).setGridViewAndBean(shareGridView, shareBean,
                    sharePlatformList);

            // A fresh card is inflated on each completion so the saved image always shows the
            // current doctorInfo and bitmap.
            View v = LayoutInflater.from(context).inflate(R.layout.share_img_generate, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DensityUtil.dip2px(context, 335), DensityUtil.dip2px
                    (context, 400));
            v.setLayoutParams(params);
            ((TextView) v.findViewById(R.id.my_name_tv)).setText(doctorInfo.getUserName());
            ((TextView) v.findViewById(R.id.my_job_tv)).setText(doctorInfo.getLevel());
            ((TextView) v.findViewById(R.id.hospital_tv)).setText(doctorInfo.getHospital());
            ((TextView) v.findViewById(R.id.sections_tv)).setText(doctorInfo.getOffice());
            ((TextView) v.findViewById(R.id.my_sex_tv)).setText(doctorInfo.getSex() == 2 ? "女" : "男");
            ImageView showQrcodeIv = (ImageView) v.findViewById(R.id.show_qrcode_iv);
            showQrcodeIv.setImageBitmap(loadedImage);

            // The share directory is emptied first, so the newest card replaces any earlier share1
            // or share2 file.
            FileUtil.deleteDirectory(FileSystemManager.getSharePicPath(context));
            Bitmap b = viewToBitmap(v, DensityUtil.dip2px(context, 335), DensityUtil.dip2px(context, 400));
            saveBitmap(FileSystemManager.getSharePicPath(context) + "share1", b);

        }


    };

    /**
     * Mirrors leftQrLoadListener for the WeChat tab, differing in its two-column grid, its bean
     * with no link and data type 99, and its saved file name "share2".
     */
    com.nostra13.universalimageloader.core.listener.ImageLoadingListener rightQrLoadListener = new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            view.setEnabled(false);
            rightLoadingLayout.setVisibility(View.VISIBLE);
            rightLoadFailedLayout.setVisibility(View.GONE);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            view.setEnabled(true);
            rightLoadingLayout.setVisibility(View.GONE);
            rightLoadFailedLayout.setVisibility(View.VISIBLE);
            shareGridView.setVisibility(View.INVISIBLE);
            shareRangeLayout.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            view.setEnabled(false);
            rightLoadingLayout.setVisibility(View.GONE);
            rightLoadFailedLayout.setVisibility(View.GONE);

            shareGridView.setVisibility(View.VISIBLE);
            shareRangeLayout.setVisibility(View.VISIBLE);
            fillSharePlatforms(false);

            CMLog.e(TAG, "sharePlatformListRight size is : " + sharePlatformList.size());

            ShareUtil.ShareBean shareBean = new ShareUtil.ShareBean();
            shareBean.url = "";
            shareBean.DIGEST_ROLE = "aabbcc112233";
            shareBean.account = UserSession.getAccountName(context);
            shareBean.accountCid = UserSession.getUserId(context);
            shareBean.shareDataType = 99;
            shareBean.accountType = AppConstants.ACCOUNT_TYPE;
            shareBean.appCode = "cim";
            // Points at the file written later in this same callback, so the image exists before
            // the user can pick a target from the grid.
            shareBean.imagePath = FileSystemManager.getSharePicPath(context) + "share2";

            final int numColumns = 2;
            shareGridView.setNumColumns(numColumns);

            ShareUtil.getInstances(DoctorQrCodeActivity.this, null).setGridViewAndBean(shareGridView, shareBean,
                    sharePlatformList);
            View v1 = LayoutInflater.from(context).inflate(R.layout.share_img_generate, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DensityUtil.dip2px(context, 335), DensityUtil.dip2px
                    (context, 400));
            v1.setLayoutParams(params);

            ((TextView) v1.findViewById(R.id.my_name_tv)).setText(doctorInfo.getUserName());
            ((TextView) v1.findViewById(R.id.my_job_tv)).setText(doctorInfo.getLevel());
            ((TextView) v1.findViewById(R.id.hospital_tv)).setText(doctorInfo.getHospital());
            ((TextView) v1.findViewById(R.id.sections_tv)).setText(doctorInfo.getOffice());
            ((TextView) v1.findViewById(R.id.my_sex_tv)).setText(doctorInfo.getSex() == 2 ? "女" : "男");
            ImageView showQrcodeIv = (ImageView) v1.findViewById(R.id.show_qrcode_iv);
            showQrcodeIv.setImageBitmap(loadedImage);

            // The directory is cleared again here, so only this tab's card remains after a
            // right-tab load.
            FileUtil.deleteDirectory(FileSystemManager.getSharePicPath(context));
            Bitmap b1 = viewToBitmap(v1, DensityUtil.dip2px(context, 335), DensityUtil.dip2px(context, 400));
            saveBitmap(FileSystemManager.getSharePicPath(context) + "share2", b1);

        }


    };

    //请求医生的个人信息
    void requestDoctorInfo(String doctorCid) {
        // Sends the doctor cid together with the logged-in user's id as the assistant cid; the
        // reply arrives through DoctorInfoCallback.
        DoctorPersonalInfoReqBean bean = new DoctorPersonalInfoReqBean(context);
        DoctorPersonalInfoReqBean.JsonData json = bean.new JsonData();
        json.setDoctorCid(doctorCid);
        String assistantCid = UserSession.getUserId(context);
        json.setAssistantCid(assistantCid);
        bean.setJsonData(json);

        doctorInfoLoader.requestDoctorPersonalInfo(TAG, bean);
    }

    //绑定数据
    void bindDoctorInfo(DoctorPersonalInfoBean.DoctorPersonalInfo doctor) {
        // A null doctor is stored, and the method then does nothing more, so no tab, QR image or
        // header is set.
        doctorInfo = doctor;
        if (doctorInfo != null) {
            fullQrcodeUrl = String.format("%s%s", CommonConstants.SERVER, doctorInfo.getQrcode());
            qrCodePath = doctorInfo.getQrcode();
            rightQrUrl = doctorInfo.getWebchatQrcode();
            // Tab listeners are set only here, after the data needed by both tabs exists.
            wechatScanLayout.setOnClickListener(this);
            liuyeScanLayout.setOnClickListener(this);
            qrImageOptionsWithFail = ImageLoaderUtils.createDisplayOptionsWithSize(R.drawable.ico_morentouxiang,
                    R.drawable.s104_ico_null);
            photoImageOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang);
            className = DoctorQrCodeActivity.class.getSimpleName();
            String server = CommonConstants.SERVER;
            if (server.contains("https://")) {
                server = server.replace("https://", "http://");
            }
            shareUrl = String.format("%s%s", server, "/cim-user-gwy/user/queryDoctorDetailedH5?doctorCid=" +
                    doctorInfo.getCid());
            leftQrUrl = String.format("%s%s", CommonConstants.SERVER, qrCodePath);
            // Joins the user parameters with "&" if the QR path already has a query string and
            // with "?" otherwise; for example, "/qr.png" becomes "/qr.png?ic=…&iN=…&ia=…&it=3".
            if (leftQrUrl.contains("?")) {
                leftQrUrl += "&ic=" + new UserPreferences(context).getCid() + "&iN=" + new UserPreferences(context)
                        .getUserName() + "&ia=" + new UserPreferences(context).getUserAccount() + "&it=3";
            } else {
                leftQrUrl += "?ic=" + new UserPreferences(context).getCid() + "&iN=" + new UserPreferences(context)
                        .getUserName() + "&ia=" + new UserPreferences(context).getUserAccount() + "&it=3";
            }

            CMLog.e(TAG, "qrCode is : " + leftQrUrl);
            CMLog.e(TAG, "webchatQrcode is : " + rightQrUrl);
            // Position 1 opens the WeChat tab; any other value opens the left tab and also builds
            // the share card.
            if (defaultPagePosition == 1) {
                shareNoticeTv.setVisibility(View.GONE);
                allLeftRelativeLayout.setVisibility(View.GONE);
                rightRelativeLayout.setVisibility(View.VISIBLE);
                wechatScanTv.setBackgroundResource(R.drawable.v1231_tab_erweima);
                liuyeScanTv.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                liuyeScanTv.setTextColor(context.getResources().getColor(R.color.white));
                wechatScanTv.setTextColor(context.getResources().getColor(R.color.color_00aff0));
                scanTipTv.setText("请患者用「微信」APP扫一扫");
                ImageLoader.getInstance().displayImage(rightQrUrl, rightQrImg, rightQrLoadListener);
            } else {
                allLeftRelativeLayout.setVisibility(View.VISIBLE);
                rightRelativeLayout.setVisibility(View.GONE);
                liuyeScanTv.setBackgroundResource(R.drawable.v1231_tab_erweima);
                wechatScanTv.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                wechatScanTv.setTextColor(context.getResources().getColor(R.color.white));
                liuyeScanTv.setTextColor(context.getResources().getColor(R.color.color_00aff0));
                scanTipTv.setText("请患者用「柳叶医生」APP扫一扫");
                ImageLoader.getInstance().displayImage(leftQrUrl, leftQrImg, leftQrLoadListener);
                // This starts a second load of leftQrUrl, into the detached card, through the same
                // listener.
                showShareCard(doctor);
            }

            // Runs after photoImageOptions is assigned above, which the avatar load needs.
            populateDoctorViews(doctor);

        }
    }

    /**
     * On success it closes the alert dialog and binds the data; on both failure kinds it closes
     * both dialogs and shows a warning or failure message, leaving the screen unfilled.
     */
    class DoctorInfoCallback extends DoctorListCallBack {

        @Override
        public void onPersonalInfoLoaded(DoctorPersonalInfoBean.DoctorPersonalInfo doctor) {
            dismissAlertDialog();
            bindDoctorInfo(doctor);
        }

        @Override
        public void onFail(String error) {
            dismissLoadingDialog();
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(getString(R.string.network_error_operate_later), true);
        }

        @Override
        public void onSysFail(int errorNo, String error) {
            dismissLoadingDialog();
            dismissAlertDialog();
            Alert.getInstance(context).showFailure(getString(R.string.operate_failed_operate_later), true);
        }
    }


}

/*
 * Hosts a web page in a WebView and serves it through a JavaScript bridge named CTTQNative, on
 * which the page calls methods to read session parameters, cache strings per user, show dialogs
 * and toasts, capture and read an ID card, and pick and upload photos. For most requests the page
 * passes a JSON string naming a callback template, and the activity answers by formatting that
 * template and loading it as a javascript: URL. A photo upload runs in stages: imagePicker opens
 * the picker, onActivityResult rotates and saves each photo as a temporary PNG on a background
 * task, then requests upload credentials. onTokenReceived starts one upload per path, and the
 * main-thread handler collects the replies into imgBeans, firing uploadedIdCallback once
 * pendingUploads is empty. The path lists, imgBeans and the reuploading flag are shared across
 * these stages, so each new picker result or reupload resets them first.
 */
package com.melnovik.dh.ui.medicalproject.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.network.GsonHelp;
import com.melnovik.common.photo.activity.SelectImageV280Activity;
import com.melnovik.common.util.BitmapUtil;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.CommonConstants;
import com.melnovik.common.util.FileSystemManager;
import com.melnovik.common.util.FileUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.Utils;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseWebViewActivity;
import com.melnovik.dh.ui.medicalproject.JsonCacheUtils;
import com.melnovik.dh.ui.medicalproject.activitys.callback.GetTokenUICallBack;
import com.melnovik.dh.ui.medicalproject.activitys.request.GetTokenRequester;
import com.melnovik.dh.ui.medicalproject.beans.req.GetTokenReqBean;
import com.melnovik.dh.ui.medicalproject.beans.req.ImgBeanJson;
import com.melnovik.dh.ui.medicalproject.beans.res.GetTokenResBean;
import com.melnovik.dh.ui.medicalproject.upload.OssClientFactory;
import com.melnovik.dh.ui.medicalproject.upload.UrlEscaper;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.PreViewImgActivity;
import com.melnovik.dh.utils.ToastUtils;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.baidutextrecognition.IdCardOcrHelper;
import com.melnovik.dh.utils.oss.AsyncImageUploader;
import com.melnovik.dh.utils.viewutils.DialogUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.UUID;

import org.json.JSONObject;

/**
 * JavaScript is switched on in onCreate, so the lint warning for that setting is suppressed on the
 * whole class.
 */
@SuppressLint("SetJavaScriptEnabled")
public class MedicalProjectWebViewActivity extends BaseWebViewActivity {

    private Intent intent;
    private String articleTitle;
    private String webUrl;
    /**
     * Set by ErrorTolerantWebViewClient when loading fails and cleared by the retry click. It
     * decides whether the back key asks the page to go back or finishes the activity.
     */
    private boolean pageLoadFailed;
    private String homeUrl = "http://webapp.example/portal/framework_Medical/index.html?easy=true&Domain=DEV&AgentID=YOUR_AGENT_ID";
    @ViewInject(R.id.commonFailView)
    LinearLayout failView;
    /**
     * Created lazily by getOcrResultListener so every recognition shares one listener, which reads
     * idCardCallback at the moment its result arrives.
     */
    private OnResultListener ocrResultListener;
    /**
     * Callback template from captureIDCard. The OCR listener formats it with the card JSON, or
     * with an empty string on error.
     */
    private String idCardCallback;
    String uploadingCallback;
    /**
     * Paths of the temporary PNGs made from the last picker result, in pick order. In a normal
     * upload, an image's index here is its slot in imgBeans.
     */
    ArrayList<String> selectedImagePaths = new ArrayList<String>();
    /**
     * Template from imagePicker that receives a status ("0" or "1") and the URL-escaped JSON of
     * imgBeans once no upload is pending.
     */
    private String uploadedIdCallback;
    /**
     * Paths whose upload has started but has not yet been answered through the handler. The final
     * callback fires when this becomes empty.
     */
    private Stack<String> pendingUploads;
    /**
     * Paths the handler received in message 4, minus any later confirmed by message 3. A non-empty
     * list at the end yields status "0", and imageReupload uploads exactly these paths again.
     */
    private ArrayList<String> uploadedImagePaths = new ArrayList<String>();
    /**
     * One result slot per image being uploaded, first filled with blank beans and then replaced in
     * place as message 3 reports each upload.
     */
    private ArrayList<ImgBeanJson> imgBeans = new ArrayList<>();
    private AsyncImageUploader imageUploader;
    GetTokenRequester tokenRequestManager;
    /**
     * Chooses which list onTokenReceived uploads and how message 3 maps a path to its slot. It is
     * reset once every pending upload has been answered.
     */
    boolean reuploading = false;
    /**
     * Copy of uploadedImagePaths taken when a reupload starts. Slots are looked up here because
     * uploadedImagePaths shrinks as message 3 removes confirmed paths.
     */
    private ArrayList<String> reuploadPaths = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootVisibility(View.GONE);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        // 设置支持缩放
        mWebSettings.setSupportZoom(false);
        // 设置支持缩放
        mWebSettings.setBuiltInZoomControls(false);
        // A new stack is needed before the token callback can push paths onto it.
        pendingUploads = null;
        pendingUploads = new Stack<>();
        // 添加响应js对本地的方法
        webView.addJavascriptInterface(this, "CTTQNative");
        // Remote debugging of web contents is turned on only when the manifest's IS_SHOW_LOG flag
        // is 1. The static setter needs API 19, hence the version check.
        if (isLogEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setWebContentsDebuggingEnabled(true);
        }
        intent = getIntent();
        // This client shows failView in place of the page when a load fails.
        webView.setWebViewClient(new ErrorTolerantWebViewClient());
        articleTitle = intent.getStringExtra("articleTitle");
        setMsgBtnVisibility(View.GONE);
        setRightBtnVisibility(View.GONE);
        failView.setOnClickListener(this);
        // Both upload flows end here after a credential request. A success starts the uploads, and
        // either failure reports the current imgBeans to the page.
        tokenRequestManager = new GetTokenRequester(this, new GetTokenUICallBack() {
            @Override
            public void onTokenReceived(GetTokenResBean resBean) {
                // The uploader gets this activity's handler, so upload results come back as
                // handler messages on the main thread.
                imageUploader = OssClientFactory.createUploader(resBean.getResultJson().getData().getCredentials(), handler);
                // In a normal upload the processed picker images are sent. In a reupload, the
                // paths left in uploadedImagePaths are sent instead.
                if(!MedicalProjectWebViewActivity.this.reuploading){
                    for (int i = 0; i < selectedImagePaths.size(); i++) {
                        // Each path is pushed before its upload starts, so the handler can remove
                        // it when the reply comes back.
                        pendingUploads.add(selectedImagePaths.get(i));

                        ImgBeanJson imgBean = new ImgBeanJson();

                        // A blank bean is added per image so that message 3 can replace slot i in
                        // order. For example, with three images where the second finishes first,
                        // the list goes from [blank, blank, blank] to [blank, bean, blank].
                        imgBeans.add(imgBean);
                        Map<String, Integer> map = BitmapUtil.getImageScaleByPath(selectedImagePaths.get(i), MedicalProjectWebViewActivity.this);
                        int height = map.get("photoHeight");
                        int width = map.get("photoWidth");
                        String dir = resBean.getResultJson().getData().getCredentials().getDir();
                        // A random UUID gives each upload a distinct PNG object key inside the
                        // credential's directory.
                        String imageKey = UUID.randomUUID() + ".png";

                        imageUploader.setCallbackBean(resBean.getResultJson().getData().getCallback());
                        imageUploader.setCredentials(resBean.getResultJson().getData().getCredentials());

                        imageUploader.uploadResizedImage(selectedImagePaths.get(i), width, height, dir, imageKey);
                    }
                }else{
                    // Taken before the loop, so the slot positions match the order of the paths
                    // being re-sent.
                    reuploadPaths = new ArrayList<String>(uploadedImagePaths);
                    for (int i = 0; i < uploadedImagePaths.size(); i++) {
                        pendingUploads.add(uploadedImagePaths.get(i));

                        ImgBeanJson imgBean = new ImgBeanJson();

                        imgBeans.add(imgBean);
                        Map<String, Integer> map = BitmapUtil.getImageScaleByPath(uploadedImagePaths.get(i), MedicalProjectWebViewActivity.this);
                        int height = map.get("photoHeight");
                        int width = map.get("photoWidth");
                        String dir = resBean.getResultJson().getData().getCredentials().getDir();
                        String imageKey = UUID.randomUUID() + ".png";

                        imageUploader.setCallbackBean(resBean.getResultJson().getData().getCallback());
                        imageUploader.setCredentials(resBean.getResultJson().getData().getCredentials());

                        imageUploader.uploadResizedImage(uploadedImagePaths.get(i), width, height, dir, imageKey);
                    }
                }

            }

            @Override
            public void onFail(String errMsg) {
                // No blank bean has been added on this path, and both flows clear imgBeans before
                // requesting a token, so the page normally receives status "0" with an empty list.
                String js = "javascript:" + JsonCacheUtils.formatIfNeeded(uploadedIdCallback,
                        "0", UrlEscaper.escape(GsonHelp.objectToJsonString(imgBeans)));
                webView.loadUrl(js);
            }

            @Override
            public void onSysFail(int errCode, String errMsg) {
                String js = "javascript:" + JsonCacheUtils.formatIfNeeded(uploadedIdCallback,
                        "0", UrlEscaper.escape(GsonHelp.objectToJsonString(imgBeans)));
                webView.loadUrl(js);
            }
        });
    }

    /**
     * Clicking the failure view hides it, clears the failure flag and reloads webUrl.
     * onPageFinished then decides again which view to show.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.commonFailView:
                failView.setVisibility(View.GONE);
                pageLoadFailed = false;
                webView.loadUrl(webUrl);
                break;
        }
    }

    /**
     * Stores the intent's webUrl in the field as well as returning it, so the retry in onClick
     * reloads that same address.
     */
    @Override
    public String getLoadUrl2() {
        webUrl = getIntent().getStringExtra("webUrl");
        return webUrl;
    }

    /**
     * Returns true for every URL. What the base class does with that answer is defined there.
     */
    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        return true;
    }

    @Override
    public boolean isDomStorageEnabled() {
        return false;
    }

    /**
     * Deletes the temporary PNG directory that onActivityResult fills with rotated copies of the
     * picked photos.
     */
    @Override
    protected void onDestroy() {
        FileUtil.deleteDirectory(FileSystemManager.getUpLoadImgPathTemp(this.context));
        super.onDestroy();
    }

    /**
     * Callable both from the page and natively. It runs the empty initViews hook before the base
     * back handling.
     */
    @Override
    @JavascriptInterface
    public void backBtnClick() {
        initViews();
        super.backBtnClick();
    }

    @JavascriptInterface
    public void back() {
        initViews();
        super.backBtnClick();
    }

    @Override
    public void onBackPressed() {
        initViews();
        finish();
    }

    /**
     * Only the first back-key event counts, because repeated events from a held key are ignored.
     * While the page is healthy, the key is handed to the page's androidBack() function. After a
     * load failure there is no page to ask, so the activity finishes. Both branches consume the
     * event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!pageLoadFailed){
                webView.loadUrl("javascript:androidBack()");
                CMLog.d(TAG, "onKeyDown androidBack");
                return true;
            }else {
                CMLog.d(TAG, "onKeyDown finish");
                initViews();
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    void initViews() {

    }

    /**
     * Returns the session data synchronously as a JSON string. The page reads the return value
     * directly instead of through a callback.
     */
    @JavascriptInterface
    public String injectionParams() {
        String account = UserSession.getAccountName(context);
        String imei = CommonConstants.getImei(context);
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("account", account);
        paramMap.put("accountType", AppConstants.ACCOUNT_TYPE);
        paramMap.put("accountCid", UserSession.getUserId(context));
        paramMap.put("appCode", "cim");
        paramMap.put("sourceType", "android");
        paramMap.put("imeiuuid", imei);
        paramMap.put("secretKey", "YOUR_SECRET_KEY");
        paramMap.put("serverUrl", CommonConstants.SERVER);
        paramMap.put("nickname", StringUtil.getNotNullString(UserSession.getUserName(context)));
        // Built from the map, so the key order in the output is not fixed.
        JSONObject jsonObject = new JSONObject(paramMap);
        return jsonObject.toString();
    }

    /**
     * Saves the page's callback template before starting capture. The photo comes back in
     * onActivityResult with IdCardOcrHelper.REQUEST_CODE_CAPTURE.
     */
    @JavascriptInterface
    public void captureIDCard(String params) {
        idCardCallback = (String) JsonCacheUtils.getValueFromJson("callBack", params);
        IdCardOcrHelper.getInstance().startFrontCardCapture(this);
    }

    /**
     * Records both callback templates, then opens the picker with request code 10, which
     * onActivityResult matches against.
     */
    @JavascriptInterface
    public void imagePicker(String params) {
        uploadingCallback = (String) JsonCacheUtils.getValueFromJson("uploading", params);
        uploadedIdCallback = (String) JsonCacheUtils.getValueFromJson("uploadedIDCallBack", params);
        Intent intent = new Intent(this, SelectImageV280Activity.class);
        CMLog.d(TAG, "MedicalProjectWebViewActivity imagePicker");
        startActivityForResult(intent, 10);
    }

    /**
     * Clears the slots and requests new credentials with reuploading set. onTokenReceived then
     * re-sends uploadedImagePaths, giving each path a fresh blank bean.
     */
    @JavascriptInterface
    public void imageReupload(String params) {
        reuploading = true;
        imgBeans.clear();
        GetTokenReqBean reqBean = new GetTokenReqBean();
        GetTokenReqBean.JsonDataBean jsonDataBean = new GetTokenReqBean.JsonDataBean();
        jsonDataBean.setAssistantCid(new UserPreferences(this).getCid());
        reqBean.setJsonData(jsonDataBean);
        tokenRequestManager.requestToken(MedicalProjectWebViewActivity.class.getSimpleName(), reqBean);
    }


    /**
     * Appends the user id to the key so each account keeps its own values. For example, key
     * "draft" for user 42 is stored as "draft42".
     */
    @JavascriptInterface
    public void saveCache(String params) {

        String key = (String) JsonCacheUtils.getValueFromJson("key", params);
        String value = (String) JsonCacheUtils.getValueFromJson("value", params);
        CMLog.d(TAG, "key:" + key + " value:" + value);
        UserPreferences.getH5InfoPreferences(this).saveString(key + UserSession.getUserId(this), value);
    }

    /**
     * The callback is a format template filled with the stored value, so "show('%s')" with a
     * stored "abc" runs show('abc'). It reads the same per-user key that saveCache writes.
     */
    @JavascriptInterface
    public void getCache(String params) {
        String key = (String) JsonCacheUtils.getValueFromJson("key", params);
        String callback = (String) JsonCacheUtils.getValueFromJson("callBack", params);
        final String value = String.format(callback, UserPreferences.getH5InfoPreferences(this).getString(key + UserSession.getUserId(this)));
        CMLog.d(TAG, "" + value);
        // Bridge methods run on a WebView background thread, while loadUrl must run on the UI
        // thread. Posting to the WebView moves the call there.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:" + value);
            }
        });

    }


    /**
     * Handles two flows: the ID card photo for OCR, and the picker result, which the picker
     * returns with result code 10 under request code 10.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A dialog is shown while recognition runs, and the listener dismisses it on both success
        // and error.
        if (requestCode == IdCardOcrHelper.REQUEST_CODE_CAPTURE && resultCode == Activity.RESULT_OK) {
            showAlertDialog();
            IdCardOcrHelper.getInstance().recognizeIdCard(data, "front", getOcrResultListener());
        } else if (requestCode == 10 && data != null && resultCode == 10) {
            if (data.getExtras() != null && data.getExtras().getStringArrayList("mSelectedImage") != null) {
                // This local variable holds the picker's original paths. The field of the same
                // name is cleared below and then refilled with the processed temporary copies.
                final ArrayList<String> selectedImagePaths = data.getExtras().getStringArrayList("mSelectedImage");
                this.selectedImagePaths.clear();
                uploadedImagePaths.clear();
                // Resets all upload state and empties the temporary directory, so slots and
                // pending paths from an earlier batch cannot mix with this one.
                reuploading = false;

                imgBeans.clear();
                pendingUploads = null;
                pendingUploads = new Stack<>();
                FileUtil.deleteDirectory(FileSystemManager.getUpLoadImgPathTemp(this.context));
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... voids) {
                        // A photo is dropped when its path cannot be resolved, external storage is
                        // not mounted, or it fails to decode. The processed list can therefore be
                        // shorter than the picked list, and only the kept photos are uploaded.
                        for (int i = 0; i < selectedImagePaths.size(); i++) {
                            String state = Environment.getExternalStorageState();
                            String uripath = FileUtil.getUriPath(context, Uri.fromFile(new File(selectedImagePaths.get(i))));
                            File fileTemp = new File(FileSystemManager.getUpLoadImgPathTemp(context));
                            if(uripath != null){
                                if (Environment.MEDIA_MOUNTED.equals(state)) {
                                    File file = new File(uripath);

                                    String sourcePath = file.getAbsolutePath();
                                    int degree = Utils.readPictureDegree(sourcePath);
                                    Bitmap bitmap = BitmapUtil.getimage(uripath);
                                    if (bitmap != null) {
                                        // The photo is turned upright according to the angle read
                                        // from its file. The old bitmap is recycled once the
                                        // rotated copy replaces it, to free its memory early.
                                        if (degree != 0) {
                                            Bitmap newBitmap = Utils.rotateToDegrees(bitmap, degree);

                                            bitmap.recycle();
                                            bitmap = newBitmap;
                                        }
                                        String fileName = UUID.randomUUID() + ".png";
                                        String tempImgPath = fileTemp + File.separator + fileName;
                                        BitmapUtil.bitmap2File(bitmap, tempImgPath);
                                        bitmap.recycle();
                                        bitmap = null;
                                        // Appended to the field, whose order fixes each image's
                                        // slot in imgBeans.
                                        MedicalProjectWebViewActivity.this.selectedImagePaths.add(tempImgPath);
                                    }
                                }
                            }

                        }
                        // This empty message has no data Bundle, so in case 3 every string read
                        // from it is null.
                        handler.sendEmptyMessage(3);
                        return null;
                    }

                    // Runs on the main thread after every photo has been processed, so
                    // onTokenReceived sees the full selectedImagePaths list.
                    @Override
                    protected void onPostExecute(Void aVoid) {
                        // 图片处理完后取上传凭证，拿到后逐张上传（onTokenReceived）
                        GetTokenReqBean reqBean = new GetTokenReqBean();
                        GetTokenReqBean.JsonDataBean jsonDataBean = new GetTokenReqBean.JsonDataBean();
                        jsonDataBean.setAssistantCid(new UserPreferences(context).getCid());
                        reqBean.setJsonData(jsonDataBean);
                        tokenRequestManager.requestToken(MedicalProjectWebViewActivity.class.getSimpleName(), reqBean);
                    }
                }.execute();
            }
        }
    }

    /**
     * Runs on the main looper, so upload replies and the page callbacks it fires happen on the UI
     * thread. Case 4 carries a path in msg.obj, and case 3 carries url, id, thumbnailUrl and
     * imgUrl in its data Bundle.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4:
                    // The path is recorded in uploadedImagePaths, which makes it a candidate for
                    // imageReupload and switches the final status to "0".
                    String imgPath = (String) msg.obj;
                    if(! StringUtil.isEmpty(imgPath)) {
                        uploadedImagePaths.add(imgPath);
                        pendingUploads.remove(imgPath);
                    }
                    // Once nothing is pending, the status is "0" if any path is still in
                    // uploadedImagePaths and "1" otherwise. Both cases send the whole imgBeans
                    // list.
                    if (pendingUploads.size() == 0) {
                        if (uploadedImagePaths.size() > 0) {
                            String js = "javascript:" + JsonCacheUtils.formatIfNeeded(uploadedIdCallback,
                                    "0", UrlEscaper.escape(GsonHelp.objectToJsonString(imgBeans)));
                            webView.loadUrl(js);
                        } else {
                            String js = "javascript:" + JsonCacheUtils.formatIfNeeded(uploadedIdCallback,
                                    "1", UrlEscaper.escape(GsonHelp.objectToJsonString(imgBeans)));
                            webView.loadUrl(js);
                        }
                        reuploading = false;
                    }
                    break;

                // Fills the image's slot with the returned id and URLs, drops the path from
                // pending and from uploadedImagePaths, and reports to the page when the batch is
                // complete.
                case 3:
                    Bundle data = msg.getData();
                    String url = data.getString("url");
                    String id = data.getString("id");
                    String thumbnailUrl = data.getString("thumbnailUrl");
                    String tempImgPath = data.getString("imgUrl");
                    if(! StringUtil.isEmpty(tempImgPath)) {
                        pendingUploads.remove(tempImgPath);

                        // Only paths in selectedImagePaths get a bean. In a normal upload the slot
                        // is the index i. In a reupload it is the path's index in reuploadPaths,
                        // because imgBeans was rebuilt in that order.
                        for(int i = 0;i < selectedImagePaths.size(); i++){
                            if(StringUtil.isEquals(selectedImagePaths.get(i), tempImgPath)){
                                ImgBeanJson imgBean = new ImgBeanJson();
                                imgBean.setId(id);
                                imgBean.setFileUrl(url);
                                imgBean.setThumbnailUrl(thumbnailUrl);
                                // For example, if the second of two re-sent paths confirms,
                                // indexOf returns 1, and slot 1 is replaced while slot 0 stays
                                // blank.
                                int pos = reuploading ? reuploadPaths.indexOf(tempImgPath) : i;
                                if(imgBeans != null && pos < imgBeans.size())
                                    imgBeans.remove(pos);
                                imgBeans.add(pos, imgBean);
                            }
                        }
                        // Removing the confirmed path means that an earlier message 4 for it no
                        // longer counts toward status "0".
                        for(int i = 0; i < uploadedImagePaths.size(); i++){
                            if(StringUtil.isEquals(uploadedImagePaths.get(i), tempImgPath)){
                                uploadedImagePaths.remove(i);
                            }
                        }

                        if (pendingUploads.size() == 0) {
                            if (uploadedImagePaths.size() > 0) {
                                String js = "javascript:" + JsonCacheUtils.formatIfNeeded(uploadedIdCallback,
                                        "0", UrlEscaper.escape(GsonHelp.objectToJsonString(imgBeans)));
                                webView.loadUrl(js);
                            } else {
                                String js = "javascript:" + JsonCacheUtils.formatIfNeeded(uploadedIdCallback,
                                        "1", UrlEscaper.escape(GsonHelp.objectToJsonString(imgBeans)));
                                webView.loadUrl(js, null);
                            }
                            reuploading = false;
                        }
                    }
                    break;

            }
        }
    };

    /**
     * The listener forwards the recognized card, converted to JSON by IdCardOcrHelper, into
     * idCardCallback. A null result only dismisses the dialog.
     */
    private OnResultListener getOcrResultListener() {
        if (ocrResultListener == null) {
            ocrResultListener = new OnResultListener<IDCardResult>() {
                @Override
                public void onResult(IDCardResult result) {
                    handleResult(result);
                }

                public void handleResult(IDCardResult result) {
                    dismissAlertDialog();
                    if (null != result) {
                        String js = "javascript:" + JsonCacheUtils.formatIfNeeded(idCardCallback,
                                IdCardOcrHelper.getInstance().toBeanJson(result));
                        webView.loadUrl(js);
                        CMLog.d(IdCardOcrHelper.LOG_TAG, "onResult : " + js);
                    }
                }

                @Override
                public void onError(OCRError e) {
                    dismissAlertDialog();
                    // Errors still call the page back, using an empty string, so the page is not
                    // left waiting for an answer.
                    String js = "javascript:" + JsonCacheUtils.formatIfNeeded(idCardCallback,
                            "");
                    webView.loadUrl(js);
                    CMLog.d(IdCardOcrHelper.LOG_TAG, "OCRError： " + e.getMessage());
                }
            };
        }
        return ocrResultListener;
    }

    /**
     * A one-button dialog whose hint comes from the page's title field and whose title comes from
     * its message field. The button runs the onSuccess script on the UI thread.
     */
    @JavascriptInterface
    public void alert(final String params) {
        DialogUtils2.createOneButtonDialog(this, new DialogTip(this) {
            @Override
            public String getHint() {
                return (String) JsonCacheUtils.getValueFromJson("title", params);
            }

            @Override
            public String getTitle() {
                return (String) JsonCacheUtils.getValueFromJson("message", params);
            }

            @Override
            public void onClick() {

                final String js = (String) JsonCacheUtils.getValueFromJson("onSuccess", params);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:" + js);
                    }
                });
            }

        });

    }

    /**
     * Same field mapping as alert. The onClick hook runs the onSuccess script, and the onShow hook
     * runs the onFail script. When DialogUtils2 calls each hook is defined there.
     */
    @JavascriptInterface
    public void confirm(final String params) {
        DialogUtils2.createTwoButtonDialog(this, new DialogTip(this) {
            @Override
            public String getHint() {
                return (String) JsonCacheUtils.getValueFromJson("title", params);
            }

            @Override
            public String getTitle() {
                return (String) JsonCacheUtils.getValueFromJson("message", params);
            }

            @Override
            public void onClick() {
                final String js = (String) JsonCacheUtils.getValueFromJson("onSuccess", params);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:" + js);
                    }
                });
            }

            @Override
            public void onShow() {
                final String js = (String) JsonCacheUtils.getValueFromJson("onFail", params);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:" + js);
                    }
                });
            }
        });
    }

    /**
     * Opens the image viewer for the page's url value.
     */
    @JavascriptInterface
    public void browsePhoto(String params){
        Intent intent = new Intent(this, PreViewImgActivity.class);
        intent.putExtra("imgUrl", (String) JsonCacheUtils.getValueFromJson("url", params));
        startActivity(intent);
    }

    /**
     * Type selects the feedback: 0 shows a toast, 1 to 3 show success, failure or warning alerts,
     * 4 replaces any loading dialog with one showing the message, and 5 closes it. Other values do
     * nothing.
     */
    @JavascriptInterface
    public void toast(String params){
        Integer type = (Integer) JsonCacheUtils.getValueFromJson("type", params);
        String message = (String) JsonCacheUtils.getValueFromJson("message", params);

        switch(type){
            case 0:
                ToastUtils.showToast(this, message , false);
                break;
            case 1:
                Alert.getInstance(this).showSuccess(message);
                break;
            case 2:
                Alert.getInstance(this).showFailure(message);
                break;
            case 3:
                Alert.getInstance(this).showWarning(message);
                break;
            case 4:
                dismissLoadingDialog();
                createLoadingDialog(message);
                break;
            case 5:
                dismissLoadingDialog();
                break;
        }
    }

    /**
     * Reads the app's manifest meta-data and returns true only when IS_SHOW_LOG is the integer 1.
     * If the package lookup throws, the result is false.
     */
    private boolean isLogEnabled() {
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData.getInt("IS_SHOW_LOG") == 1) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Tracks load failure so that when a page finishes, exactly one of the WebView and failView is
     * visible.
     */
    class ErrorTolerantWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The flag is set here, before onPageFinished runs for the same load, and that method
            // reads it to pick the view.
            pageLoadFailed = true;
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The flag stays set until the retry click clears it, so every page that finishes in
            // the meantime keeps showing the failure view.
            if (MedicalProjectWebViewActivity.this.pageLoadFailed) {
                MedicalProjectWebViewActivity.this.failView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            } else {
                webView.setVisibility(View.VISIBLE);
                MedicalProjectWebViewActivity.this.failView.setVisibility(View.GONE);
            }
        }
    }
}

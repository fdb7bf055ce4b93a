/*
 * Wraps the OCR SDK to read a Chinese ID card from a camera photo. The shared instance requests an
 * access token once. startFrontCardCapture then has the camera write into a fixed temporary file
 * served by IdCardCaptureProvider, recognizeIdCard sends that same file for recognition, and
 * toBeanJson flattens the result into a JSON string. captureFile and appContext are set during
 * capture, so recognition has to follow a capture in the same process.
 */
package com.melnovik.dh.utils.baidutextrecognition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.FileSystemManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * 身份证识别：初始化OCR、拍身份证正面、识别并把结果转成json
 */
public class IdCardOcrHelper {

    public static final String LOG_TAG = "IdCardOcr";

    /**
     * 拍身份证的requestCode，结果在onActivityResult中处理
     */
    public static final int REQUEST_CODE_CAPTURE = 102;

    private static IdCardOcrHelper instance;

    private Context appContext;
    /**
     * Set before the token request returns and cleared only when it fails, so repeated calls do
     * not start a second request while one is pending, but a failed request is retried on the next
     * call.
     */
    private boolean initialized = false;
    private File captureFile;

    public static synchronized IdCardOcrHelper getInstance() {
        if (instance == null) {
            instance = new IdCardOcrHelper();
        }
        return instance;
    }

    /**
     * 初始化OCR的access token（只做一次）
     */
    public synchronized void ensureInitialized(Context context) {
        // The application context is refreshed on every call, even after initialization, so later
        // SDK calls use it rather than an activity.
        appContext = context.getApplicationContext();
        if (initialized) {
            return;
        }
        initialized = true;
        OCR.getInstance(appContext).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                CMLog.d(LOG_TAG, "initAccessToken success");
            }

            @Override
            public void onError(OCRError error) {
                initialized = false;
                CMLog.e(LOG_TAG, "initAccessToken error: " + error.getMessage());
            }
        }, appContext);
    }

    /**
     * 打开相机拍身份证正面，照片保存到临时目录，结果以REQUEST_CODE_CAPTURE返回
     */
    public void startFrontCardCapture(Activity activity) {
        ensureInitialized(activity);
        // The same file name is reused, so each capture overwrites the previous photo.
        captureFile = new File(FileSystemManager.getTemporaryPath(activity), "idcard_front.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, IdCardCaptureProvider.getUri(activity, captureFile));
        // Grants the camera app write access to the content URI it saves into.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_CAPTURE);
    }

    /**
     * 识别拍好的身份证照片
     *
     * @param data     相机返回的Intent（照片已保存在startFrontCardCapture指定的文件中）
     * @param side     "front"或"back"
     * @param listener 识别结果回调
     */
    public void recognizeIdCard(Intent data, String side, OnResultListener<IDCardResult> listener) {
        IDCardParams params = new IDCardParams();
        // Reads the photo from the file set by the last startFrontCardCapture.
        params.setImageFile(captureFile);
        params.setIdCardSide(side);
        params.setDetectDirection(true);
        OCR.getInstance(appContext).recognizeIDCard(params, listener);
    }

    /**
     * 识别结果转成json：name、gender、ethnic、birthday、address、idNumber（背面为issueAuthority、signDate、expiryDate）
     */
    public String toBeanJson(IDCardResult result) {
        JSONObject json = new JSONObject();
        try {
            // Only the back-side constant selects the back fields; any other side, including null,
            // yields the front fields.
            if (IDCardParams.ID_CARD_SIDE_BACK.equals(result.getIdCardSide())) {
                json.put("issueAuthority", words(result.getIssueAuthority()));
                json.put("signDate", words(result.getSignDate()));
                json.put("expiryDate", words(result.getExpiryDate()));
            } else {
                json.put("name", words(result.getName()));
                json.put("gender", words(result.getGender()));
                json.put("ethnic", words(result.getEthnic()));
                json.put("birthday", words(result.getBirthday()));
                json.put("address", words(result.getAddress()));
                json.put("idNumber", words(result.getIdNumber()));
            }
        } catch (JSONException e) {
            // A put failure is only logged, and the fields added so far are still returned.
            e.printStackTrace();
        }
        return json.toString();
    }

    private static String words(Word word) {
        // Missing words map to an empty string, so every key of the chosen side is present.
        return word == null || word.getWords() == null ? "" : word.getWords();
    }
}

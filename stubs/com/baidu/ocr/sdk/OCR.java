// Stand-in for the Baidu OCR SDK's OCR service: initAccessToken answers with a local token, and
// recognizeIDCard answers with the result a test or the start command set (OCR.setIDCardResult) or, when
// none is set or an error was set (OCR.setError), with an OCRError. Answers come on the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {

    private static OCR instance;
    private static volatile IDCardResult idCardResult;
    private static volatile OCRError error;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AccessToken accessToken;

    /** The result the next recognitions answer with (clears any error set). */
    public static void setIDCardResult(IDCardResult result) {
        idCardResult = result;
        error = null;
    }

    /** The error the next recognitions answer with. */
    public static void setError(OCRError ocrError) {
        error = ocrError;
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        accessToken = new AccessToken("local-ocr-token");
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(accessToken);
            }
        });
    }

    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        final IDCardResult result = idCardResult;
        final OCRError failure = error != null ? error
                : accessToken == null ? new OCRError(110, "access token not initialised")
                : result == null ? new OCRError(216633, "recognize id card error") : null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    listener.onError(failure);
                } else {
                    listener.onResult(result);
                }
            }
        });
    }
}

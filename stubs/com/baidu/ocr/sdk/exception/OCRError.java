// Stand-in for the Baidu OCR SDK's OCRError: why a recognition failed.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

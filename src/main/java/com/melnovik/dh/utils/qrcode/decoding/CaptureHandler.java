/*
 * Adapts WorkBenchQRCodeScanActivity to the common-library CaptureActivityHandler through its Host
 * interface. Each Host method forwards straight to the same-named method of the activity: getting
 * the viewfinder view, receiving a decoded result with its bitmap, and redrawing the viewfinder.
 * Decode formats and character set pass through unchanged.
 */
package com.melnovik.dh.utils.qrcode.decoding;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.melnovik.common.util.view.qrcode.decoding.CaptureActivityHandler;
import com.melnovik.common.util.view.qrcode.view.ViewfinderView;
import com.melnovik.dh.ui.WorkBenchQRCodeScanActivity;

import java.util.Vector;

/**
 * 工作台扫一扫的扫码流程：即 CaptureActivityHandler，识别结果交给 WorkBenchQRCodeScanActivity。
 */
public class CaptureHandler extends CaptureActivityHandler {

    public CaptureHandler(final WorkBenchQRCodeScanActivity activity, Vector<BarcodeFormat> decodeFormats,
                          String characterSet) {
        super(new Host() {
            @Override
            public ViewfinderView getViewfinderView() {
                return activity.getViewfinderView();
            }

            @Override
            public void handleDecode(Result result, Bitmap barcode) {
                activity.handleDecode(result, barcode);
            }

            @Override
            public void drawViewfinder() {
                activity.drawViewfinder();
            }
        }, decodeFormats, characterSet);
    }
}

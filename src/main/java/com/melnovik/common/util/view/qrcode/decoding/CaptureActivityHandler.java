/*
 * Runs a scan loop on the main thread. Construction starts a decode thread with its own Looper,
 * starts camera preview and requests the first frame. The camera delivers each frame to the decode
 * thread, which runs zxing and posts decode_succeeded or decode_failed back here. A failure asks
 * for another frame; a success hands the Result to Host and pauses until restartPreviewAndDecode.
 * Auto-focus is a separate cycle that re-arms only while state is PREVIEW, and quitSynchronously
 * ends the thread and drops pending results.
 */
package com.melnovik.common.util.view.qrcode.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.melnovik.common.R;
import com.melnovik.common.util.view.qrcode.camera.CameraManager;
import com.melnovik.common.util.view.qrcode.view.ViewfinderView;

import java.util.EnumSet;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * 扫码流程：开预览、定时对焦，逐帧交给解码线程用 zxing 识别；识别出来交给 Host.handleDecode，
 * 没识别出来就取下一帧。
 */
public class CaptureActivityHandler extends Handler {

    /** 扫码界面要提供的东西 */
    public interface Host {
        /**
         * Called on the decode thread, from the result point callback that fires during decoding,
         * not on the main thread.
         */
        ViewfinderView getViewfinderView();

        /**
         * The bitmap argument is passed as null by handleMessage here.
         */
        void handleDecode(Result result, Bitmap barcode);

        /**
         * Called each time scanning starts again from restartPreviewAndDecode.
         */
        void drawViewfinder();
    }

    /**
     * PREVIEW while frames are being decoded, SUCCESS after a result until the next restart, DONE
     * after quitSynchronously.
     */
    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final Host host;
    private final DecodeThread decodeThread;
    private State state;

    public CaptureActivityHandler(Host host, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.host = host;
        decodeThread = new DecodeThread(decodeFormats, characterSet);
        // Must start before getHandler is used, because getHandler blocks until run has created
        // the thread's Handler.
        decodeThread.start();
        // Starting at SUCCESS lets the guard in restartPreviewAndDecode pass, so the constructor's
        // call moves to PREVIEW and issues the first frame and focus requests.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        // Arrives after the focus delay; focusing again only in PREVIEW lets the cycle die out
        // after a success or a quit.
        if (message.what == R.id.auto_focus) {
            if (state == State.PREVIEW) {
                CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            // No new frame is requested here, so decoding and focusing pause until
            // restartPreviewAndDecode is called.
            state = State.SUCCESS;
            host.handleDecode((Result) message.obj, null);
        } else if (message.what == R.id.decode_failed) {
            // The next frame goes straight to the decode thread's Handler as a decode message,
            // which keeps the loop going one frame at a time.
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    /** 停止识别与预览，等解码线程结束 */
    public void quitSynchronously() {
        // Setting DONE first keeps an auto_focus message that is still queued from starting
        // another focus.
        state = State.DONE;
        CameraManager.get().stopPreview();
        // The quit message is queued behind any pending decode message, so the Looper exits after
        // that frame is processed.
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            // Waits at most 500 ms; if the thread is still running after that, shutdown carries on
            // without it.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // 继续退出
        }
        // Drops results the decode thread has already posted, so handleMessage acts on none of
        // them after the quit.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.auto_focus);
    }

    /** 识别成功后重新开始扫 */
    public void restartPreviewAndDecode() {
        // Acts only from SUCCESS; calls made in PREVIEW or DONE do nothing, so repeated calls do
        // not queue duplicate frame requests.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            host.drawViewfinder();
        }
    }

    /** 解码线程：收到一帧就识别，结果发回本 Handler */
    private class DecodeThread extends Thread {
        /**
         * Used only on the decode thread; its hints are set once in the constructor.
         */
        private final MultiFormatReader reader = new MultiFormatReader();
        /**
         * Counted down once in run after the Handler exists, so callers on other threads can wait
         * for it.
         */
        private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
        private Handler handler;

        DecodeThread(Vector<BarcodeFormat> decodeFormats, String characterSet) {
            Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
            // A null or empty list falls back to QR codes plus the four linear formats listed.
            if (decodeFormats == null || decodeFormats.isEmpty()) {
                hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.EAN_13,
                        BarcodeFormat.EAN_8, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39));
            } else {
                hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
            }
            if (characterSet != null) {
                hints.put(DecodeHintType.CHARACTER_SET, characterSet);
            }
            // zxing calls this on the decode thread while it searches a frame; each candidate
            // point is passed to the viewfinder when one exists.
            hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
                @Override
                public void foundPossibleResultPoint(ResultPoint point) {
                    ViewfinderView view = host.getViewfinderView();
                    if (view != null) {
                        view.addPossibleResultPoint(point);
                    }
                }
            });
            reader.setHints(hints);
        }

        /**
         * Blocks the caller until run has created the Handler; if the wait is interrupted first,
         * this can return null.
         */
        Handler getHandler() {
            try {
                handlerInitLatch.await();
            } catch (InterruptedException e) {
                // 返回可能为空
            }
            return handler;
        }

        @Override
        public void run() {
            // Looper.prepare must run before the Handler is created, because the Handler binds to
            // this thread's Looper.
            Looper.prepare();
            handler = new Handler() {
                @Override
                public void handleMessage(Message message) {
                    if (message.what == R.id.decode) {
                        decode((byte[]) message.obj, message.arg1, message.arg2);
                    } else if (message.what == R.id.quit) {
                        // Ending the loop lets Looper.loop return, so run finishes and the thread
                        // ends.
                        Looper.myLooper().quit();
                    }
                }
            };
            handlerInitLatch.countDown();
            Looper.loop();
        }

        private void decode(byte[] data, int width, int height) {
            Result rawResult = null;
            try {
                // HybridBinarizer turns the full-frame luminance source into black and white
                // pixels for the reader.
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                        CameraManager.get().buildLuminanceSource(data, width, height)));
                rawResult = reader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                // 这一帧没有码
            } catch (RuntimeException re) {
                // 数据不完整
            } finally {
                // Resets the reader after every frame, including failed ones, so state from one
                // frame does not carry into the next.
                reader.reset();
            }
            // Exactly one reply is posted per frame, success or failure, and that reply is what
            // drives the next step of the loop.
            if (rawResult != null) {
                Message.obtain(CaptureActivityHandler.this, R.id.decode_succeeded, rawResult).sendToTarget();
            } else {
                Message.obtain(CaptureActivityHandler.this, R.id.decode_failed).sendToTarget();
            }
        }
    }
}

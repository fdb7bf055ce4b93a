/*
 * Wraps a single android.hardware.Camera for barcode scanning, behind a static instance that init
 * creates once and get returns. The instance holds the open camera, whether preview is running,
 * and a cached framing rectangle. Callers open the driver with a surface and start preview. They
 * then ask for one-shot preview frames and auto-focus cycles, whose results arrive as Handler
 * messages; stopPreview and closeDriver undo these steps. The previewing flag gates frame and
 * focus requests, so they only reach a camera that is showing preview.
 */
package com.melnovik.common.util.view.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * 扫码用的相机：打开/关闭相机、预览、取一帧预览数据、对焦，以及取景框的位置。
 * 全应用一个实例，先 init 再 get。
 */
public class CameraManager {

    /**
     * Delay in milliseconds before the focus callback's message is delivered, which paces repeated
     * focusing when the receiver asks for focus again on that message.
     */
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    /**
     * Stays null until init runs, so get returns null before that.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private boolean previewing;
    private Rect framingRect;

    /**
     * Later calls are ignored once an instance exists, so the first context passed is the one
     * kept.
     */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context;
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * 打开相机并把预览画到 holder 上。
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // A second call while the camera is open does nothing, which leaves the existing camera
        // and its surface as they are.
        if (camera == null) {
            // Camera.open() returns null on a device with no back-facing camera, and the next
            // check turns that into an IOException.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            // Rotates only what is shown on the surface to portrait; the raw frame bytes handed to
            // preview callbacks keep the sensor's orientation.
            camera.setDisplayOrientation(90);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            // Resetting previewing along with the camera lets startPreview work again after a
            // later openDriver.
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clears any pending one-shot frame callback, so a frame requested before stopping is
            // not delivered afterwards.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 取下一帧预览数据，到了以 message（arg1 宽、arg2 高、obj 数据）发给 handler。
     */
    public void requestPreviewFrame(final Handler handler, final int message) {
        if (camera != null && previewing) {
            // A one-shot callback is removed after one frame, so every frame needs its own
            // request; the decode loop makes one per failed attempt.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // Width and height come from the current preview parameters, because the
                    // receiver needs them to interpret the raw frame bytes.
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    if (handler != null) {
                        handler.obtainMessage(message, size.width, size.height, data).sendToTarget();
                    }
                }
            });
        }
    }

    /**
     * 对一次焦，之后隔一会儿以 message 通知 handler（再来一次）。
     */
    public void requestAutoFocus(final Handler handler, final int message) {
        if (camera != null && previewing) {
            // If autoFocus throws, no focus message is ever posted, so the focus cycle stops for
            // this preview session.
            try {
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        if (handler != null) {
                            // The success flag travels in obj, and the message arrives only after
                            // the interval, for example 1500 ms after focusing ends.
                            handler.sendMessageDelayed(handler.obtainMessage(message, success), AUTO_FOCUS_INTERVAL_MS);
                        }
                    }
                });
            } catch (RuntimeException e) {
                // 不支持对焦的相机
            }
        }
    }

    /**
     * 屏幕中央的正方形取景框（边长为屏幕宽度的 5/8）。
     */
    public Rect getFramingRect() {
        // Computed once from the screen size and then cached. Example for 1080x1920: side = 675,
        // left = (1080-675)/2 = 202, top = (1920-675)/3 = 415, which gives Rect(202, 415, 877,
        // 1090). Using a third rather than half of the spare height places the box above the
        // centre.
        if (framingRect == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            Point screen = new Point(dm.widthPixels, dm.heightPixels);
            int side = screen.x * 5 / 8;
            int left = (screen.x - side) / 2;
            int top = (screen.y - side) / 3;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * 把一帧预览数据（YUV）做成 zxing 的亮度源，整帧都参与识别。
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // The crop is the whole frame (offset 0,0 at full width and height) and it is not
        // mirrored, so the framing rectangle does not limit what is decoded.
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}

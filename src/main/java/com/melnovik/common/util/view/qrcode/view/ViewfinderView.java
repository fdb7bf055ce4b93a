/*
 * Draws the scanning overlay over the camera preview: a mask outside the framing rectangle, corner
 * marks, a laser line stepping downward, and dots for candidate points found during decoding. The
 * frame comes from CameraManager once it is initialised; otherwise it is computed from the view
 * size with the same proportions. Each onDraw schedules the next redraw of the frame area, which
 * moves the line and flushes the points collected since the last draw. addPossibleResultPoint
 * fills that list and drawViewfinder empties it.
 */
package com.melnovik.common.util.view.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.melnovik.common.R;
import com.melnovik.common.util.view.qrcode.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码取景框：框外一层半透明遮罩，框上四角和一条上下移动的扫描线，识别中发现的特征点画成小圆点。
 */
public class ViewfinderView extends View {

    /**
     * Milliseconds between redraws; 30 ms gives about 33 redraws per second.
     */
    private static final long ANIMATION_DELAY = 30L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int maskColor;
    private final int frameColor;
    private final int pointColor;
    /**
     * -1 lies above any frame top, so the first draw resets the line to frame.top.
     */
    private int laserTop = -1;
    /**
     * Replaced rather than cleared when drawn, so points added after the swap go into the new
     * list.
     */
    private List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskColor = getResources().getColor(R.color.viewfinder_mask);
        frameColor = getResources().getColor(R.color.result_view);
        pointColor = getResources().getColor(R.color.possible_result_points);
    }

    private Rect getFrame() {
        CameraManager manager = CameraManager.get();
        if (manager != null) {
            return manager.getFramingRect();
        }
        // Fallback with the same proportions as CameraManager's frame, but based on the view's
        // size rather than the screen's.
        int side = getWidth() * 5 / 8;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 3;
        return new Rect(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = getFrame();
        int width = getWidth();
        int height = getHeight();
        paint.setColor(maskColor);
        // Four bands cover everything outside the frame: top, left, right and bottom. The +1
        // offsets leave the column at frame.right and the row at frame.bottom unmasked.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        // 四个角
        paint.setColor(frameColor);
        // Each corner arm is a tenth of the frame width, with a thickness of a sixth of that but
        // at least 4 px; for example, a 675 px frame gives arms of 67 and a thickness of 11.
        int corner = frame.width() / 10;
        int thick = Math.max(4, corner / 6);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        // 扫描线
        if (laserTop < frame.top || laserTop > frame.bottom - 2) {
            // The line wraps back to the top once it would pass frame.bottom - 2, and it also
            // starts there if the frame has moved away from it.
            laserTop = frame.top;
        }
        // A 2 px line inset by the corner thickness, so it stays between the corner marks.
        canvas.drawRect(frame.left + thick, laserTop, frame.right - thick, laserTop + 2, paint);
        // Advances 5 px per draw; at 30 ms per draw that is about 166 px per second.
        laserTop += 5;

        List<ResultPoint> points = possibleResultPoints;
        if (!points.isEmpty()) {
            // Swapping the list before drawing means each point is drawn on exactly one frame and
            // then disappears.
            possibleResultPoints = new ArrayList<ResultPoint>();
            paint.setColor(pointColor);
            for (ResultPoint point : points) {
                // Point coordinates are treated as relative to the frame's top-left corner.
                canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
            }
        }
        // Each draw schedules the next one for the frame area only, which keeps the animation
        // running.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    /** 重新画取景框（去掉上一次的识别痕迹） */
    public void drawViewfinder() {
        // Drops any points not yet drawn, so leftovers from the previous scan are not shown.
        possibleResultPoints = new ArrayList<ResultPoint>();
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);
    }
}

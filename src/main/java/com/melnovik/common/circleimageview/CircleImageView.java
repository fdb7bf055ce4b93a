/*
 * Draws its drawable as a circle that is scaled to cover the view and centred in it, with an
 * optional ring whose width and color come from XML attributes. onDraw turns the drawable into a
 * bitmap, maps it through a BitmapShader with a scale-and-translate matrix, fills a circle with
 * it, and then strokes the ring. ImageView's own drawing is not called, so scaleType does not
 * change the result.
 */
package com.melnovik.common.circleimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.melnovik.common.R;

/**
 * 圆形头像：把图片裁成圆形显示，可带一圈边框（border_width / border_color）。
 */
public class CircleImageView extends ImageView {

    private int borderWidth = 0;
    private int borderColor = Color.BLACK;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A border width of 0, the default, means no ring is drawn.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
        borderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.BLACK);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = getBitmap(getDrawable());
        int w = getWidth(), h = getHeight();
        // With no drawable, or before the view has a size, nothing is drawn.
        if (bitmap == null || w == 0 || h == 0) {
            return;
        }
        float cx = w / 2f, cy = h / 2f;
        // The radius leaves borderWidth free inside the shorter side for the ring. For example, a
        // 100x80 view with border 4 gives centre (50,40) and radius 36.
        float radius = Math.min(w, h) / 2f - borderWidth;
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // 居中裁剪：按较短边缩放，铺满圆形区域
        float size = radius * 2;
        // The larger of the two ratios makes the bitmap's shorter side fill the diameter. For
        // example, a diameter of 72 and a 200x100 bitmap give max(0.36, 0.72) = 0.72, so the
        // bitmap is drawn at 144x72, shifted so its centre sits on (cx, cy), and the circle clips
        // the overflow.
        float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
        shaderMatrix.reset();
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
        canvas.drawCircle(cx, cy, radius, bitmapPaint);
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so radius + borderWidth/2 puts the ring between the
            // image circle and the view edge. With radius 36 and border 4, the ring covers 36 to
            // 40.
            canvas.drawCircle(cx, cy, radius + borderWidth / 2f, borderPaint);
        }
    }

    /**
     * Bitmap drawables are used as they are; other drawables are drawn into a new ARGB bitmap. A
     * ColorDrawable gets 2x2 because a solid color scales without loss. A drawable with no
     * intrinsic size takes the view's size, at least 1 px per side.
     */
    private Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicWidth();
        int h = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            w = Math.max(getWidth(), 1);
            h = Math.max(getHeight(), 1);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}

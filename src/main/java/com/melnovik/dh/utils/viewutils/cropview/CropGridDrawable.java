/*
 * Draws a crop frame: a stroked rectangle with the dotted_point image stamped at each of the four
 * corners. setBounds(Rect) grows the caller's rectangle by half a corner image on every side, and
 * draw() insets by the same half. As a result the stroke falls exactly on the caller's rectangle
 * and each corner image is centered on one of its corners. For a 20x20 corner image and rect
 * (100,100,300,300), the bounds become (90,90,310,310), the border is drawn at (100,100,300,300),
 * and the top-left image covers (90,90,110,110).
 */
package com.melnovik.dh.utils.viewutils.cropview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.melnovik.dh.R;

public class CropGridDrawable extends Drawable {

    private Paint borderPaint = new Paint();
    private Drawable cornerDrawable;
    private Context context;

    public CropGridDrawable(Context context) {
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        // this.context and the parameter are the same object here, since the constructor assigns
        // the field first.
        cornerDrawable = this.context.getResources().getDrawable(R.drawable.dotted_point);
        borderPaint.setARGB(64, 0, 0, 0);
        
        // The dp3 dimension is resolved to pixels for the stroke width.
        borderPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp3));

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);

        // setColor replaces the whole ARGB value set above, alpha included, so the border is drawn
        // opaque white.
        borderPaint.setColor(Color.WHITE);
    }

    /**
     * One corner drawable is reused: its bounds are reset before each of the four draws. The
     * corners are drawn after the border so they sit on top of it.
     */
    public void draw(Canvas canvas) {
        int left = this.getBounds().left;
        int top = this.getBounds().top;
        int right = this.getBounds().right;
        int bottom = this.getBounds().bottom;
        
        canvas.drawRect(new Rect(left + cornerDrawable.getIntrinsicWidth()/2,
        						 top + cornerDrawable.getIntrinsicHeight()/2, 
        						 right - cornerDrawable.getIntrinsicWidth()/2, 
        						 bottom - cornerDrawable.getIntrinsicHeight()/2), 
        						 borderPaint);
        
        cornerDrawable.setBounds(left,
				 			 top, 
				 			 left + cornerDrawable.getIntrinsicWidth(), 
				 			 top + cornerDrawable.getIntrinsicHeight());        	
        cornerDrawable.draw(canvas);
        
        cornerDrawable.setBounds(right - cornerDrawable.getIntrinsicWidth(),
			 top, 
			 right, 
			 top + cornerDrawable.getIntrinsicHeight());        	
        cornerDrawable.draw(canvas);

        cornerDrawable.setBounds(left,
   			 bottom - cornerDrawable.getIntrinsicHeight(), 
   			 left + cornerDrawable.getIntrinsicWidth(), 
   			 bottom);        	
        cornerDrawable.draw(canvas);

        cornerDrawable.setBounds(right - cornerDrawable.getIntrinsicWidth(),
   			 bottom - cornerDrawable.getIntrinsicHeight(), 
   			 right, 
   			 bottom);        	
        cornerDrawable.draw(canvas);

    }
    
    /**
     * Must be called after the constructor, because it reads the corner image size loaded in
     * init().
     */
    public void setBounds(Rect rect) {
    	super.setBounds(new Rect(rect.left-cornerDrawable.getIntrinsicWidth()/2, 
    							 rect.top-cornerDrawable.getIntrinsicHeight()/2, 
    							 rect.right+cornerDrawable.getIntrinsicWidth()/2, 
    							 rect.bottom+cornerDrawable.getIntrinsicHeight()/2));
    }

	@Override
	public void setAlpha(int alpha) {
		
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		
	}

	@Override
	public int getOpacity() {
		return 0;
	}
}

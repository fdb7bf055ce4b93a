/*
 * A View that lets the user pan and pinch-zoom an image behind a fixed crop window, built around
 * three rectangles. fitRect is the image fitted to the view. cropRect holds the image's current
 * on-screen bounds and is moved by drags and resized by pinches. displayRect is the centered crop
 * window, sized from imageWidth and imageHeight in dp. onDraw places the image at cropRect,
 * darkens everything outside displayRect and draws the grid frame on displayRect. Lifting a finger
 * snaps the image back toward the window. createCroppedBitmap then cuts the window's contents out
 * of a rendering of the view.
 */
package com.melnovik.dh.utils.viewutils.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
	
	protected Context context;
	protected Drawable imageDrawable;
	protected CropGridDrawable gridDrawable;
	
	private float lastTouchX = 0;
	private float lastTouchY = 0;
	
	private float firstPointerX = 0;
	private float firstPointerY = 0;
	private float secondPointerX = 0;
	private float secondPointerY = 0;
	
	/**
	 * Touch states: dragState for one finger. pointerDownState is set on the first multi-pointer
	 * event, which records the pointer baseline. scaleState is set on the next multi-pointer
	 * event, when pinch deltas start to apply.
	 */
	private final int dragState = 1;
	private final int pointerDownState = 2;
	private final int scaleState = 3;
	
	private int touchState = dragState;
	
	/**
	 * 300 dp default crop window size, used until setImage supplies other values.
	 */
	private final int defaultWidth = 300;
	private final int defaultHeight = 300;
	 
	private int imageWidth = defaultWidth;
	
	
	private int imageHeight = defaultHeight;
	
	/**
	 * Intrinsic width divided by height of the drawable; 0 until the first updateLayout.
	 */
	protected float aspectRatio = 0;
	
	/**
	 * Zoom limits relative to fitRect width: a pinch keeps cropRect width between about one third
	 * and five times fitRect width.
	 */
	protected final float maxScale = 5.0f;
	protected final float minScale = 0.333333f;

	protected Rect fitRect = new Rect();
	protected Rect cropRect = new Rect();
	protected Rect displayRect = new Rect();
	
	/**
	 * When true, the next draw recomputes all three rectangles and resets cropRect to fitRect.
	 */
	protected boolean layoutDirty = true;
	
	private Paint paint = new Paint();

	public CropImageView(Context context) {
		super(context);
		init(context);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CropImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		this.context = context;
		try {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				setLayerType(LAYER_TYPE_SOFTWARE, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		gridDrawable = new CropGridDrawable(context);
	}
	
	/**
	 * imageWidth and imageHeight are taken in dp and only size displayRect; the drawable's
	 * intrinsic size drives fitRect.
	 */
	public void setImage(Drawable image, int imageWidth, int imageHeight) {
		this.imageDrawable = image;
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		layoutDirty = true;
		invalidate();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {

	    int pointer = event.getPointerCount();

	    // A second finger going down arrives as a pointer action that matches no case in the
	    // switch below. That event only records the baseline; the next event switches to
	    // scaleState and scales in the same call.
	    if(pointer > 1){
	    	if(touchState == dragState) {
	    		touchState = pointerDownState;
	    		firstPointerX = event.getX(0);
	    		firstPointerY = event.getY(0);
	    		secondPointerX = event.getX(1);
	    		secondPointerY = event.getY(1);
	    	} else if(touchState == pointerDownState){
	    		touchState = scaleState;
	    	}
	    }else{
	    	// When back to one finger, the drag origin resets to the current point, so the image
	    	// does not jump by the distance moved during the pinch.
	    	if((touchState == pointerDownState) || (touchState == scaleState)){
	    		firstPointerX = 0;
	    		firstPointerY = 0;
	    		secondPointerX = 0; 
	    		secondPointerY = 0;
		    	lastTouchX = event.getX();
		    	lastTouchY = event.getY();
	    	}
	    	touchState = dragState;
	    }

	    switch (event.getAction())	{
		    case MotionEvent.ACTION_DOWN:
		    	lastTouchX = event.getX();
		    	lastTouchY = event.getY();
		        break;
		    case MotionEvent.ACTION_UP: 
		        settleImage();
		        break;
		    case MotionEvent.ACTION_MOVE: 
		    	if(touchState == scaleState) {
			    	float x1 = event.getX(0);
			    	float y1 = event.getY(0);
			    	float x2 = event.getX(1);
			    	float y2 = event.getY(1);
			    	// The scale uses whichever axis's pointer separation changed more. With an
			    	// x-separation going from 100 to 120 and little change in y, pinchScale is
			    	// 1.2, and a 400-px-wide cropRect becomes 480 wide with height
			    	// 480/aspectRatio.
			    	float lastDelX = Math.abs(secondPointerX - firstPointerX);
			    	float lastDelY = Math.abs(secondPointerY - firstPointerY);
			    	float delX = Math.abs(x2 - x1);
			    	float delY = Math.abs(y2 - y1);
			    	boolean verticalDistance = Math.abs(delY-lastDelY) > Math.abs(delX-lastDelX);
			    	float pinchScale = verticalDistance ? (delY / lastDelY) : (delX / lastDelX);
			    	
			    	int centerX = cropRect.centerX();
			    	int centerY = cropRect.centerY();
			    	int width = (int)(cropRect.width() * pinchScale);
			    	int height = (int)(width / aspectRatio);
			    	
			    	// With fitRect 300 wide, width is capped at 1500 and floored at about 99.
			    	float scale = (float)width/(float)fitRect.width();
			    	
			    	if(scale >= maxScale) {
			    		width = (int)(maxScale*fitRect.width());
			    		height = (int)(width/aspectRatio);
			    	} else if(scale <= minScale) {
			    		width = (int)(minScale*fitRect.width());
			    		height = (int)(width/aspectRatio);
			    	}

			    	// Resizes around the current center, so the image zooms about the middle of
			    	// cropRect.
			    	cropRect.set(centerX - width/2, centerY-height/2, centerX + width/2, centerY+height/2);
			    	invalidate();
			    	
			    	// Moving the baseline forward makes each move event scale relative to the
			    	// previous one rather than to the gesture's start.
			    	firstPointerX = x1;
			    	firstPointerY = y1;
			    	secondPointerX = x2;
			    	secondPointerY = y2;

		    	} else if (touchState == dragState) { // Regular Drag	
			    	int deltaX = (int) (event.getX() - lastTouchX);
			    	int deltaY = (int) (event.getY() - lastTouchY);
			    	lastTouchX = event.getX(); 
			    	lastTouchY = event.getY();
	
			    	if (deltaX != 0 || deltaY != 0) {
			    		cropRect.offset(deltaX, deltaY);
			    		invalidate(); 
			    	}
		    	}
		        break;
	    }
	    // Returning true keeps delivering the rest of the gesture to this view.
	    return true; 
	} 

	protected void onDraw(Canvas canvas) {
		// Also guards the aspectRatio division in updateLayout against a zero height.
		if((imageDrawable == null) || (imageDrawable.getIntrinsicWidth() == 0) || (imageDrawable.getIntrinsicHeight() == 0)) {
			return;
		}
		updateLayout();

		imageDrawable.draw(canvas);
		canvas.save();
		// The DIFFERENCE clip lets the dark overlay cover everything except the crop window.
		canvas.clipRect(displayRect, Region.Op.DIFFERENCE);
        canvas.drawColor(Color.parseColor("#80000000"));
        canvas.restore();
        
        gridDrawable.draw(canvas);
	}
	
	protected void updateLayout() {
		if(layoutDirty) {
			// Compute the fit rect to show the whole image in the view
			aspectRatio = (float)imageDrawable.getIntrinsicWidth()/(float)imageDrawable.getIntrinsicHeight();
			final float density = context.getResources().getDisplayMetrics().density;
			// Example: view 1080x1920, density 3, drawable 400x300 gives 1200 px, capped to
			// fitWidth 1080. aspectRatio is then 1.333, so fitHeight is 810 and fitRect sits at
			// top 555.
			int fitWidth = Math.min(getWidth(), (int) ((imageDrawable.getIntrinsicWidth() * density) + 0.5f));
			int fitHeight = (int) (fitWidth/aspectRatio);
			int fitLeft = (getWidth()-fitWidth)/2;
			int fitTop = (getHeight()-fitHeight)/2;
			fitRect.set(fitLeft, fitTop, fitLeft + fitWidth, fitTop + fitHeight);
			// Start off with the crop rect the same as the fit rect
			cropRect.set(fitRect);
            int displayWidth = dpToPx(context,imageWidth);
			int displayHeight = dpToPx(context,imageHeight);
			
			// Each step shrinks one side to the view and rescales the other to keep the
			// imageWidth:imageHeight ratio. The height check runs second, so a tall window is
			// finally limited by view height.
			if(displayWidth > getWidth()) {
				displayWidth = getWidth();
				displayHeight = (imageHeight*displayWidth)/imageWidth;
			}
			if(displayHeight > getHeight()) {
				displayHeight = getHeight();
				displayWidth = (imageWidth*displayHeight)/imageHeight;
			}
			
			int displayLeft = (getWidth()-displayWidth)/2;
			int displayTop = (getHeight()-displayHeight)/2;
			
			displayRect.set(displayLeft, displayTop, displayLeft + displayWidth, displayTop + displayHeight);
			
			layoutDirty = false;
		}

		// Applied on every draw, so drag and pinch changes to cropRect show up on the next
		// invalidate().
		imageDrawable.setBounds(cropRect);
		gridDrawable.setBounds(displayRect);
	}

	/**
	 * If a drag pushed the image entirely past an edge, it is first pulled back to just outside
	 * that edge; centerImage then does the final snap.
	 */
	protected void settleImage() {
		int x = cropRect.left;
		int y = cropRect.top;
		boolean shouldTransform = false;
		if(cropRect.left < (-cropRect.width())) {
			x = -cropRect.width();
			shouldTransform = true;
		}
		if(cropRect.top < (-cropRect.height())) {
			y = -cropRect.height();
			shouldTransform = true;
		}
		if(cropRect.left > (getWidth())) {
			x = getWidth();
			shouldTransform = true;
		}
		if(cropRect.top > (getHeight())) {
			y = getHeight();
			shouldTransform = true;
		}
		cropRect.offsetTo(x, y);
		if(shouldTransform) {
            invalidate();
		}
		
		centerImage();	
	}
	
	/**
	 * The image is drawn at its current cropRect into a view-sized RGB_565 bitmap, and the
	 * displayRect region is cut out. That region is scaled by fitRect width over cropRect width,
	 * so an image zoomed to twice fitRect gives scale 0.5. The result is finally resized to the
	 * output size without filtering. Needs a prior layout and draw, because it uses the view size
	 * and the computed rectangles.
	 */
	public Bitmap createCroppedBitmap(int outputWidth, int outputHeight) {
		Bitmap tmpBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
    	Canvas canvas = new Canvas(tmpBitmap);
    	setBackgroundColor(canvas);
    	imageDrawable.draw(canvas);
    	
    	Matrix m=new Matrix();
    	float scale = (float)fitRect.width()/(float)cropRect.width();
    	m.postScale(scale, scale);
    	
    	Bitmap cropped = Bitmap.createBitmap(tmpBitmap, displayRect.left, displayRect.top, displayRect.width(), displayRect.height(), m, true);
    	tmpBitmap.recycle();
    	Bitmap scaled = Bitmap.createScaledBitmap(cropped, outputWidth, outputHeight, false);
    	cropped.recycle();
    	return scaled;
	}

    /**
     * Rounds to the nearest pixel: 300 dp at density 2.625 gives 787.5 + 0.5 = 788.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp*scale + 0.5f);
    }

    /**
     * Fills the crop window with solid gray first, so parts of the window the image does not cover
     * come out gray in the saved bitmap.
     */
    private void setBackgroundColor(Canvas canvas) {
    	paint.setARGB(255, 60, 66, 71);
    	canvas.drawRect(displayRect.left, displayRect.top, displayRect.left + displayRect.width(), displayRect.top + displayRect.height(), paint);
    }
    
    /**
     * Handles each axis separately. If the image is smaller than the window on that axis, it is
     * centered in the window. Otherwise it is clamped so no gap shows. Equal widths take the
     * centering path, which puts the image's left edge on the window's left edge.
     */
    private void centerImage() {
    	int cWidth = cropRect.width();
    	int cHeight = cropRect.height();
    	int dWidth = displayRect.width();
    	int dHeight = displayRect.height();
    	
    	int mLeft = cropRect.left;
    	int mTop = cropRect.top;
    	
        int x;
        int y;
        
        if (cWidth > dWidth) {
            if (cHeight < dHeight) {
                y = (dHeight-cHeight)/2 + displayRect.top;
                x = clampX(mLeft);
            } else {
                x = clampX(mLeft);
                y = clampY(mTop);
            }
        } else if (cHeight < dHeight) {
            x = (dWidth-cWidth)/2 + displayRect.left;
            y = (dHeight-cHeight)/2 + displayRect.top;
        } else {
            x = (dWidth-cWidth)/2 + displayRect.left;
            y = clampY(mTop);
        }
        cropRect.offsetTo(x, y);
        invalidate();
    }
    
    /**
     * If the image's left edge is inside the window, the left edges are aligned. If its right edge
     * is inside, the image shifts right until the right edges meet. For example, window 90..990
     * and image 50..900 give 50 + 90 = 140, placing the right edge at 990.
     */
    private int clampX(int left) {
		if(cropRect.left > displayRect.left) {
			return displayRect.left;
		} else if(cropRect.right < (displayRect.right)) {
			return (displayRect.right-cropRect.right) + cropRect.left;
		}
		return left;
    }
    
    private int clampY(int top) {
		if(cropRect.top > displayRect.top) {
			return displayRect.top;
        } else if(cropRect.bottom < displayRect.bottom) {
        	return (displayRect.bottom-cropRect.bottom) + cropRect.top; 
        }
		return top;
    }
    

}

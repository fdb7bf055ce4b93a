/*
 * Writes a bitmap as JPEG to a content Uri through the ContentResolver, closing the stream on
 * every path. Close failures are swallowed by closeQuietly.
 */
package com.melnovik.dh.utils.viewutils.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.OutputStream;

public class ImageSaveUtils {
	
	@SuppressWarnings("unused")
	private static final String TAG = ImageSaveUtils.class.getSimpleName();
	
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (Throwable t) {
        	
        }
    }

	/**
	 * Returns false for a null Uri or when opening the stream throws FileNotFoundException;
	 * otherwise true. The result of compress is not checked.
	 */
	public static boolean saveBitmap(Context context, Uri mUri, Bitmap croppedImage, int jpegQuality) {
		if(mUri != null) {
            OutputStream outputStream = null;
            try {
            	outputStream = context.getContentResolver().openOutputStream(mUri);
            	if(outputStream != null) {
            		// jpegQuality follows Bitmap.compress, where 0 means smallest and 100 means
            		// best quality.
            		croppedImage.compress(Bitmap.CompressFormat.JPEG, jpegQuality, outputStream);
	    		}
            	return true;
            } catch (FileNotFoundException e) {
            	return false;
            } finally {
                // Runs before either return value leaves the method, and tolerates a null stream.
                closeQuietly(outputStream);
            }
		}
		return false;
	}
}

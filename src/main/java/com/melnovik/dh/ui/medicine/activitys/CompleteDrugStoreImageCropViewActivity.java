/*
 * Crops an image for the caller to a fixed 2:1 box and saves the result to a file path given in
 * the intent. Extras set the aspect, output size and save path; the fields keep their defaults
 * when an extra is absent. Done crops to outputWidth by outputHeight on a worker thread, shows the
 * result, saves it and returns result 14. Cancel, the back key and an image that fails to load
 * return 13 instead.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.DensityUtil;
import com.melnovik.common.util.ScreenUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.utils.viewutils.cropview.CropImageView;
import com.melnovik.dh.utils.viewutils.cropview.ImageSaveUtils;

import java.io.File;

public class CompleteDrugStoreImageCropViewActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = CompleteDrugStoreImageCropViewActivity.class.getSimpleName();

    private CropImageView cropView;
    private ImageView resultView;

    private LinearLayout buttonLayout;
    private Button doneButton;
    private Button cancelButton;

    private Bitmap croppedBitmap;

    /**
     * Crop box width in dp; 0 means not computed yet.
     */
    private int cachedWidth;

    /**
     * Read from the intent; the crop box below does not use aspectX or aspectY.
     */
    private int aspectX = 2;

    private int aspectY = 1;

    /**
     * Output size in pixels of the cropped bitmap; the caller sends its preview width and half of
     * it.
     */
    private int outputWidth = 400;

    private int outputHeight = 200;

    /**
     * Where the cropped bitmap is saved; the caller reads that same file for its upload and
     * preview.
     */
    private String savePath = "";

    @Override
    protected int getContentLayoutId() {
        // Returns 0 for both layouts; onCreate sets its own layout with setContentView.
        return 0;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_drug_store_crop_view_layout);
        cropView = (CropImageView) findViewById(R.id.cropView);
        resultView = (ImageView) findViewById(R.id.resultIv);
        buttonLayout = (LinearLayout) findViewById(R.id.btnlay);
        doneButton = (Button) findViewById(R.id.doneBtn);
        cancelButton = (Button) findViewById(R.id.cancelBtn);

        doneButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        Intent data = getIntent();
        if (data != null) {
            // URI of the picked or camera image to crop.
            Uri photoUri = data.getData();
            aspectX = data.getIntExtra("INTENT_KEY_PIC_ASPECT_X", aspectX);
            aspectY = data.getIntExtra("INTENT_KEY_PIC_ASPECT_Y", aspectY);
            outputWidth = data.getIntExtra("INTENT_KEY_PIC_OUTPUT_X", outputWidth);
            outputHeight = data.getIntExtra("INTENT_KEY_PIC_OUTPUT_Y", outputHeight);
            savePath = data.getStringExtra("INTENT_KEY_PIC_SAVE_FILE_PATH");
            cropView.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            Drawable drawable = null;
            try {
                // A stream or decode failure is logged. The screen then returns 13 without an
                // image.
                drawable = Drawable.createFromStream(getContentResolver().openInputStream(photoUri), null);
            } catch (Exception e) {
                CMLog.e(TAG, e.getMessage());
            }

            if (drawable != null) {
                // The crop box is getCropWidth() dp wide and half that high, a fixed 2:1 box.
                cropView.setImage(drawable, getCropWidth(), getCropWidth() / 2);
            } else {
                // 13: no image to crop, so the caller skips the upload
                setResult(13);
                finish();
            }

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.doneBtn) {
            // Shows the loading dialog and hides the crop box and buttons while work runs.
            showAlertDialog();
            cropView.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            // Cropping and saving run off the UI thread; view updates are posted back with
            // runOnUiThread.
            new Thread() {
                public void run() {
                    croppedBitmap = cropView.createCroppedBitmap(outputWidth, outputHeight);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            resultView.setImageBitmap(croppedBitmap);
                        }
                    });

                    Uri picUri = Uri.fromFile(new File(savePath));
                    // Writes the bitmap to savePath, passing 95 to ImageSaveUtils.saveBitmap.
                    ImageSaveUtils.saveBitmap(CompleteDrugStoreImageCropViewActivity.this, picUri, croppedBitmap, 95);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissAlertDialog();
                        }
                    });

                    // 14: cropped image saved
                    setResult(14);
                    // setResult runs before finish, so the caller receives 14.
                    CompleteDrugStoreImageCropViewActivity.this.finish();
                }
            }.start();
        } else if (id == R.id.cancelBtn) {
            cancelCrop();
        }
    }

    /**
     * Clears the views and the result image, then returns 13 to the caller.
     */
    private void cancelCrop() {
        cropView.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        resultView.setImageBitmap(null);
        // 13: cropping cancelled
        setResult(13);
        finish();
    }

    private int getCropWidth() {
        // Computed once: screen width in pixels minus two dp10 margins, then converted to dp, e.g.
        // 1080 − 2 × 30 = 1020 px before conversion.
        if (cachedWidth == 0) {
            cachedWidth = (int) (ScreenUtil.getScreenSize(this).getmWidth() -
                    getResources().getDimension(R.dimen.dp10) * 2);
            cachedWidth = DensityUtil.px2dip(this, cachedWidth);
        }
        return cachedWidth;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = false;
        // The back key returns 13 like cancel, without clearing the views first.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getRepeatCount() == 0) {
            setResult(13);
            finish();
            isBack = true;
        } else {
            isBack = super.onKeyDown(keyCode, event);
        }
        return isBack;
    }
}

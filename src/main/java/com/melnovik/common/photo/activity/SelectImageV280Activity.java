/*
 * Lets the user pick local JPEG and PNG photos, or take a new one, and returns the chosen file
 * paths to the calling activity. onCreate builds the views, and scanImages then walks the image
 * folders on a worker thread and posts the paths, newest first, to mHandler. On the main thread,
 * mHandler puts the first four paths into the fixed header slots and the rest into the grid
 * adapter. The selection lives in the static list GirdItemAdapterV280.mSelectedImage, which the
 * adapter, the header buttons and the returned result all share. The camera preview in the header
 * is opened from onResume or surfaceCreated, closed in onPause, and reopened after the camera app
 * returns.
 */
package com.melnovik.common.photo.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.melnovik.common.R;
import com.melnovik.common.photo.adapter.GirdItemAdapterV280;
import com.melnovik.common.photo.adapter.GirdItemAdapterV280.OnPhotoSelectedListener;
import com.melnovik.common.photo.bean.ImageFloder;
import com.melnovik.common.photo.bean.ImageLoader;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.FileSystemManager;
import com.melnovik.common.util.ScreenUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.dialog.DialogCallBack;
import com.melnovik.common.util.dialog.DialogUtil;
import com.melnovik.common.util.view.HeaderGridView;
import com.melnovik.common.util.view.qrcode.camera.CameraManager;
import com.melnovik.common.util.view.qrcode.decoding.CaptureActivityHandler;
import com.melnovik.common.util.view.qrcode.view.ViewfinderView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

/**
 * Implements the surface callbacks for the header preview, a single click handler for all header
 * views, and the Host interface through which CaptureActivityHandler reaches the viewfinder and
 * handler.
 */
@NBSInstrumented
public class SelectImageV280Activity extends Activity implements android.view.SurfaceHolder.Callback,
        OnClickListener, CaptureActivityHandler.Host {

    private static final String TAG = SelectImageV280Activity.class.getSimpleName();

    /**
     * The what code of the message that scanImages posts to mHandler; onDestroy removes pending
     * messages with this code.
     */
    private static final int MSG_REFRESH_DATA = 100;
    /**
     * Bundle key for the flag that tells mHandler whether the scan was started by a finished
     * camera capture.
     */
    private static final String MSG_IS_FROM_CAMERA = "MSG_IS_FROM_CAMERA";
    private Button photoBtn;
    private TextView canelBtn;
    /**
     * 当前所有本地图片
     */
    int totalCount = 0;
    private HeaderGridView photoGrid;
    private Context context;
    private GirdItemAdapterV280 girdItemAdapter;
    /**
     * Grid data: on each refresh it is refilled with the scan result, minus the paths moved into
     * the header slots.
     */
    private List<String> mImgs = new ArrayList<String>();
    private List<File> files = new ArrayList<File>();
    /**
     * Full scan result, header paths included, passed to the pager so that pager indexes match
     * header index plus grid index.
     */
    private List<String> tempAllImgs = new ArrayList<String>();

    private List<ImageFloder> mImageFloders = new ArrayList<ImageFloder>();
    /**
     * Parent folders already seen during a scan, used to avoid listing the same folder twice; the
     * scan thread sets it to null when done, and scanImages recreates it if so.
     */
    private HashSet<String> mDirPaths = new HashSet<String>();

    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * Paths shown in the four header slots, in scan order; each is set only when the scan has
     * enough images to fill that slot.
     */
    String headImg1, headImg2, headImg3, headImg4;
    ImageView selectpic_head_iv1, selectpic_head_iv2, selectpic_head_iv3,
            selectpic_head_iv4;
    RelativeLayout selectpic_head_layout1, selectpic_head_layout2,
            selectpic_head_layout3, selectpic_head_layout4;
    ImageButton id_item_select1, id_item_select2, id_item_select3,
            id_item_select4;
    View mHeadView;
    ImageView takphoto_iv;
    /**
     * True between surfaceCreated and surfaceDestroyed, so the camera is only opened on a surface
     * that exists.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    List<String> allPathImg = new ArrayList<String>();
    private String path;
    private ImageView photo_select_back_iv;
    /**
     * Used both as the request code for the pager activity and as the result code this activity
     * returns with the selection.
     */
    public static final int CAMERA_IMG = 10;
    /**
     * Number of scanned paths moved into the header (0 to 4), added to a grid position to get its
     * index in tempAllImgs.
     */
    int headViewCount = 0;

    public static final int TAKE_PHOTO = 11;
    /**
     * Name and full path of the photo the camera app was asked to write; the full path is cleared
     * after each refresh so later scans do not match it.
     */
    String fileName = "";
    String fileNameWithFullPath = "";
    /**
     * Formatted with the current time in milliseconds, so a capture at 12345 ms gives
     * post12345.png.
     */
    private String fileNameFormat = "post%d.png";

    /**
     * Runs on the main thread with the sorted path list from scanImages, splits it between header
     * and grid, and restores or extends the selection before syncing the header icons.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            Bundle bundle = msg.getData();
            boolean isFromCamera = false;
            if (bundle != null) {
                isFromCamera = bundle.getBoolean(MSG_IS_FROM_CAMERA, false);
            }
            // A message without a list keeps the previous mImgs, so the header and grid are
            // rebuilt from the old data.
            if (msg.obj instanceof List) {
                mImgs.clear();
                mImgs.addAll((List<String>) msg.obj);
            }

            // The copy is taken before header paths are removed, so it still holds every scanned
            // path in order.
            tempAllImgs.clear();
            tempAllImgs.addAll(mImgs);

            LayoutParams mLayoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Each header image gets a quarter of the screen width, so the four slots fill one
            // row.
            mLayoutParams.width = ScreenUtil.getScreenSize(context).getmWidth() / 4;
            selectpic_head_iv1.setLayoutParams(mLayoutParams);
            selectpic_head_iv2.setLayoutParams(mLayoutParams);
            selectpic_head_iv3.setLayoutParams(mLayoutParams);
            selectpic_head_iv4.setLayoutParams(mLayoutParams);
            // The branches move up to four leading paths into the header; with 10 paths, slots 1
            // to 4 get paths 0 to 3, mImgs keeps the other 6, and headViewCount becomes 4.
            if (mImgs.size() > 3) {
                headImg1 = mImgs.get(0);
                headImg2 = mImgs.get(1);
                headImg3 = mImgs.get(2);
                headImg4 = mImgs.get(3);
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(headImg1, selectpic_head_iv1);
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(headImg2, selectpic_head_iv2);
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(headImg3, selectpic_head_iv3);
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(headImg4, selectpic_head_iv4);
                mImgs.remove(headImg1);
                mImgs.remove(headImg2);
                mImgs.remove(headImg3);
                mImgs.remove(headImg4);
                headViewCount = 4;
                selectpic_head_layout1.setVisibility(View.VISIBLE);
                selectpic_head_layout2.setVisibility(View.VISIBLE);
                selectpic_head_layout3.setVisibility(View.VISIBLE);
                selectpic_head_layout4.setVisibility(View.VISIBLE);

            } else if (mImgs.size() > 2) {
                headImg1 = mImgs.get(0);
                headImg2 = mImgs.get(1);
                headImg3 = mImgs.get(2);

                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(headImg1, selectpic_head_iv1);
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(headImg2, selectpic_head_iv2);
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(headImg3, selectpic_head_iv3);
                mImgs.remove(headImg1);
                mImgs.remove(headImg2);
                mImgs.remove(headImg3);
                headViewCount = 3;
                selectpic_head_layout1.setVisibility(View.VISIBLE);
                selectpic_head_layout2.setVisibility(View.VISIBLE);
                selectpic_head_layout3.setVisibility(View.VISIBLE);

            } else if (mImgs.size() > 1) {
                headImg1 = mImgs.get(0);
                headImg2 = mImgs.get(1);
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(headImg1, selectpic_head_iv1);
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(headImg2, selectpic_head_iv2);
                mImgs.remove(headImg1);
                mImgs.remove(headImg2);
                headViewCount = 2;
                selectpic_head_layout1.setVisibility(View.VISIBLE);
                selectpic_head_layout2.setVisibility(View.VISIBLE);
            } else if (mImgs.size() > 0) {
                headImg1 = mImgs.get(0);
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO)
                        .loadImage(headImg1, selectpic_head_iv1);
                mImgs.remove(headImg1);
                headViewCount = 1;
                selectpic_head_layout1.setVisibility(View.VISIBLE);
            }
            // The adapter is created on the first refresh only; later refreshes change the same
            // mImgs list in place.
            if (girdItemAdapter == null) {
                girdItemAdapter = new GirdItemAdapterV280(context, mImgs);
                photoGrid.setAdapter(girdItemAdapter);

                girdItemAdapter
                        .setOnPhotoSelectedListener(new OnPhotoSelectedListener() {

                            @Override
                            public void photoClick(List<String> selectedImage) {
                                refreshPhotoBtn(selectedImage.size());
                            }

                            @Override
                            public void gotoPhotoViewPageActivity(
                                    List<String> allView,
                                    int currentIndexItem) {
                                Intent intent = new Intent(context,
                                        ViewPagerV280Activity.class);
                                intent.putStringArrayListExtra("photoUrls",
                                        (ArrayList<String>) tempAllImgs);
                                // A grid position is offset by the header count; with 4 header
                                // slots, grid item 2 opens the pager at index 6 of tempAllImgs.
                                intent.putExtra("currentItem", headViewCount
                                        + currentIndexItem);
                                startActivityForResult(intent, CAMERA_IMG);
                            }
                        });
            }

            // 拍照
            if (isFromCamera) {
                // After a capture, only the four header paths are compared with the new file's
                // path; because the scan is sorted newest first, the fresh photo is expected at
                // the front, and a match is added to the shared selection.
                if (mImgs == null) {
                    return;
                }

                List<String> temps = new ArrayList<String>();
                temps.add(headImg1);
                temps.add(headImg2);
                temps.add(headImg3);
                temps.add(headImg4);

                for (int i = 0, size = temps.size(); i < size; i++) {
                    String imgUrl = temps.get(i);
                    CMLog.d(TAG, "i= " + i + ", imgUrl= " + imgUrl);
                    if (StringUtil.isEquals(imgUrl, fileNameWithFullPath)) {
                        GirdItemAdapterV280.mSelectedImage.add(imgUrl);
                        break;
                    }
                }
                girdItemAdapter.notifyDataSetChanged();
            } else {

                // 恢复调用方传入的已选图片
                if (getIntent() != null && getIntent().getExtras() != null
                        && getIntent().getExtras().getStringArrayList("mSelectedImage") != null) {
                    GirdItemAdapterV280.mSelectedImage.clear();
                    GirdItemAdapterV280.mSelectedImage.addAll(getIntent().getExtras().getStringArrayList("mSelectedImage"));
                    girdItemAdapter.notifyDataSetChanged();
                }
            }

            // Cleared so that a later non-camera refresh cannot match the old capture path.
            fileNameWithFullPath = "";

            excuteHeadViewImgLogic();
        }
    };

    /**
     * setView must run before scanImages, because the scan result is delivered to mHandler, which
     * uses the header views, the grid and the confirm button.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.photo_select_view_v270);
        setView();
        scanImages(false);
        initEvent();
    }

    /**
     * If opening the camera fails, it returns without creating the capture handler, so getHandler
     * stays null until a later call succeeds.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // The capture handler is made only once per resume cycle; onPause sets it back to null so
        // the next open creates a fresh one.
        if (handler == null) {
            handler = new CaptureActivityHandler(this,
                    decodeFormats, characterSet);
        }
    }

    /**
     * Decoded barcode results are ignored; the header uses the capture pipeline only to show a
     * live preview.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * The camera opens here if the surface already exists; otherwise this activity is registered
     * as the surface callback, and surfaceCreated opens it later.
     */
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) mHeadView
                .findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // Cleared after initCamera, so a handler created later from surfaceCreated gets null
        // formats and character set.
        decodeFormats = null;
        characterSet = null;
    }

    /**
     * Stops the capture handler first, then releases the camera, so the device is not held while
     * the activity is in the background or the camera app is running.
     */
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    /**
     * Inflates the header into the grid, binds the four slots and the take-photo view to onClick,
     * and hides the viewfinder overlay; CameraManager.init must run before any CameraManager.get
     * call in onResume.
     */
    private void setView() {

        CameraManager.init(getApplication());
        hasSurface = false;
        this.context = this;
        photoGrid = (HeaderGridView) findViewById(R.id.gird_photo_list);
        mHeadView = LayoutInflater.from(this).inflate(
                R.layout.photo_select_headview_v270, null);
        photoGrid.addHeaderView(mHeadView);

        selectpic_head_iv1 = (ImageView) mHeadView
                .findViewById(R.id.selectpic_head_iv1);
        selectpic_head_iv2 = (ImageView) mHeadView
                .findViewById(R.id.selectpic_head_iv2);
        selectpic_head_iv3 = (ImageView) mHeadView
                .findViewById(R.id.selectpic_head_iv3);
        selectpic_head_iv4 = (ImageView) mHeadView
                .findViewById(R.id.selectpic_head_iv4);

        selectpic_head_layout1 = (RelativeLayout) mHeadView
                .findViewById(R.id.selectpic_head_layout1);
        selectpic_head_layout2 = (RelativeLayout) mHeadView
                .findViewById(R.id.selectpic_head_layout2);
        selectpic_head_layout3 = (RelativeLayout) mHeadView
                .findViewById(R.id.selectpic_head_layout3);
        selectpic_head_layout4 = (RelativeLayout) mHeadView
                .findViewById(R.id.selectpic_head_layout4);
        takphoto_iv = (ImageView) mHeadView.findViewById(R.id.takphoto_iv);

        id_item_select1 = (ImageButton) mHeadView
                .findViewById(R.id.id_item_select1);
        id_item_select2 = (ImageButton) mHeadView
                .findViewById(R.id.id_item_select2);
        id_item_select3 = (ImageButton) mHeadView
                .findViewById(R.id.id_item_select3);
        id_item_select4 = (ImageButton) mHeadView
                .findViewById(R.id.id_item_select4);

        id_item_select1.setOnClickListener(this);
        id_item_select2.setOnClickListener(this);
        id_item_select3.setOnClickListener(this);
        id_item_select4.setOnClickListener(this);

        selectpic_head_iv1.setOnClickListener(this);
        selectpic_head_iv2.setOnClickListener(this);
        selectpic_head_iv3.setOnClickListener(this);
        selectpic_head_iv4.setOnClickListener(this);
        takphoto_iv.setOnClickListener(this);

        viewfinderView = (ViewfinderView) mHeadView.findViewById(R.id.viewfinder_view);
        viewfinderView.setVisibility(View.GONE);
        photoBtn = (Button) findViewById(R.id.selected_photo_btn);
        canelBtn = (TextView) findViewById(R.id.canelBtn);
        photo_select_back_iv = (ImageView) findViewById(R.id.photo_select_back_iv);
        photo_select_back_iv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shows the size of the shared selection, which may not be empty if it was filled before
        // this activity started.
        refreshPhotoBtn(GirdItemAdapterV280.mSelectedImage.size());
    }

    /**
     * Handles the pager's result and the return from the camera app.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAMERA_IMG) {
            // Result code 1001 from the pager returns the shared selection to the caller at once;
            // 1002 only redraws the grid, the header checks and the confirm button after
            // selections changed in the pager.
            if (resultCode == 1001) { // 确定选中的图片
                Intent intent = new Intent();
                intent.putStringArrayListExtra("mSelectedImage",
                        (ArrayList<String>) GirdItemAdapterV280.mSelectedImage);
                setResult(CAMERA_IMG, intent);
                finish();
            } else if (resultCode == 1002) { // 刷新数据
                if (girdItemAdapter != null) {
                    girdItemAdapter.notifyDataSetChanged();
                }
                refreshPhotoBtn(GirdItemAdapterV280.mSelectedImage.size());
                excuteHeadViewImgLogic();

            }
        } else if (requestCode == TAKE_PHOTO) {
            SurfaceView surfaceView = (SurfaceView) mHeadView
                    .findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            if (hasSurface) {
                initCamera(surfaceHolder);
            } else {
                surfaceHolder.addCallback(this);
                surfaceHolder
                        .setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
            decodeFormats = null;
            characterSet = null;
            File file = new File(fileNameWithFullPath);
            // The rescan runs only when the camera app actually wrote the file; a cancelled
            // capture leaves no file and nothing is refreshed.
            if (file.exists()) {
                scanImages(true);
            }
        }
    }

    /** 根据已选图片刷新头部四张图片的选中状态 **/
    private void excuteHeadViewImgLogic() {

        if (!TextUtils.isEmpty(headImg1)) {
            if (GirdItemAdapterV280.mSelectedImage.contains(headImg1)) {
                id_item_select1.setSelected(true);
                id_item_select1.setImageResource(R.drawable.pictures_selected);
                selectpic_head_iv1.setColorFilter(Color.parseColor("#77000000"));
            } else {
                id_item_select1.setSelected(false);
                id_item_select1
                        .setImageResource(R.drawable.picture_unselected);
                selectpic_head_iv1.setColorFilter(Color.parseColor("#00000000"));
            }
        }

        if (!TextUtils.isEmpty(headImg2)) {
            if (GirdItemAdapterV280.mSelectedImage.contains(headImg2)) {
                id_item_select2.setSelected(true);
                id_item_select2.setImageResource(R.drawable.pictures_selected);
                selectpic_head_iv2.setColorFilter(Color.parseColor("#77000000"));
            } else {
                id_item_select2.setSelected(false);
                id_item_select2
                        .setImageResource(R.drawable.picture_unselected);
                selectpic_head_iv2.setColorFilter(Color.parseColor("#00000000"));
            }
        }

        if (!TextUtils.isEmpty(headImg3)) {
            if (GirdItemAdapterV280.mSelectedImage.contains(headImg3)) {
                id_item_select3.setSelected(true);
                id_item_select3.setImageResource(R.drawable.pictures_selected);
                selectpic_head_iv3.setColorFilter(Color.parseColor("#77000000"));
            } else {
                id_item_select3.setSelected(false);
                id_item_select3
                        .setImageResource(R.drawable.picture_unselected);
                selectpic_head_iv3.setColorFilter(Color.parseColor("#00000000"));
            }
        }

        if (!TextUtils.isEmpty(headImg4)) {
            if (GirdItemAdapterV280.mSelectedImage.contains(headImg4)) {
                id_item_select4.setSelected(true);
                id_item_select4.setImageResource(R.drawable.pictures_selected);
                selectpic_head_iv4.setColorFilter(Color.parseColor("#77000000"));
            } else {
                id_item_select4.setSelected(false);
                id_item_select4
                        .setImageResource(R.drawable.picture_unselected);
                selectpic_head_iv4.setColorFilter(Color.parseColor("#00000000"));
            }
        }
        refreshPhotoBtn(GirdItemAdapterV280.mSelectedImage.size());
    }

    public void setDataView() {

    }

    /**
     * Confirm returns the shared selection under the key mSelectedImage with result code
     * CAMERA_IMG; putStringArrayListExtra needs an ArrayList, hence the cast.
     */
    private void initEvent() {
        photoBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("mSelectedImage",
                        (ArrayList<String>) GirdItemAdapterV280.mSelectedImage);
                setResult(CAMERA_IMG, intent);
                finish();
            }
        });

    }

    /**
     * Formats a millisecond time in the default time zone as a 14-digit yyyyMMddHHmmss string.
     */
    public static String getTimeName(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString = formatter.format(new Date(time));
        return dateString;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes the picker without calling setResult, so the caller gets no selection.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Without mounted external storage it shows a toast and keeps the current data. The shared
     * collections are reset on the caller's thread before the worker thread starts filling them.
     */
    private void scanImages(final boolean isFromCamera) {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mDirPaths != null) {
            mDirPaths.clear();
        } else {
            mDirPaths = new HashSet<String>();
        }
        totalCount = 0;
        mImageFloders.clear();
        files.clear();

        new Thread(new Runnable() {

            @Override
            public void run() {
                // The app's temporary photo folder is always listed first, because a fresh capture
                // may not yet be in the media database; a trailing slash is trimmed so the path
                // matches the form returned by getAbsolutePath for the same folder.
                String cameraPath = FileSystemManager.getPatientImgPathTemp(context);
                if (!StringUtil.isEmpty(cameraPath)) {
                    if (cameraPath.lastIndexOf('/') == cameraPath.length() - 1) {
                        cameraPath = cameraPath.substring(0, cameraPath.length() - 1);
                    }
                    mDirPaths.add(cameraPath);
                    CMLog.e(TAG, "cameraPath2= " + cameraPath);
                    ImageFloder imageFloder = new ImageFloder();
                    imageFloder.setDir(cameraPath);
                    mImageFloders.add(imageFloder);
                }

                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = context
                        .getContentResolver();
                // Only JPEG and PNG rows are read, and each is used just to find its parent
                // folder; the folder is then listed in full further down.
                Cursor mCursor = mContentResolver.query(mImageUri, null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"},
                        MediaStore.Images.Media.DATE_MODIFIED);

                while (mCursor.moveToNext()) {
                    String path = mCursor.getString(mCursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null) {
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();
                    // Each distinct folder is kept once, and a folder whose listing returns null
                    // is skipped.
                    if (mDirPaths.contains(dirPath)) {
                        continue;
                    } else {
                        mDirPaths.add(dirPath);
                        ImageFloder imageFloder = new ImageFloder();
                        imageFloder.setDir(dirPath);
                        if (parentFile.list() == null) {
                            continue;
                        }
                        mImageFloders.add(imageFloder);
                    }
                }
                mCursor.close();
                mDirPaths = null;

                final List<String> scanned = new ArrayList<String>();
                List<String> mImgs1 = new ArrayList<String>();
                for (int i = 0; i < mImageFloders.size(); i++) {
                    String[] fileLists = new File(mImageFloders.get(i).getDir())
                            .list(new FilenameFilter() {
                                public boolean accept(File dir, String filename) {
                                    // The suffix test is case-sensitive, so names ending in .JPG
                                    // or .PNG are left out.
                                    if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg"))
                                        return true;

                                    return false;
                                }
                            });
                    List list = Arrays.asList(fileLists);
                    // allPathImg holds only the current folder's paths and is copied into mImgs1
                    // before the next folder clears it.
                    allPathImg.clear();
                    for (int j = 0; j < list.size(); j++) {
                        String mPath = mImageFloders.get(i).getDir() + "/"
                                + list.get(j);
                        allPathImg.add(mPath);
                    }
                    mImgs1.addAll(allPathImg);
                }

                scanned.addAll(mImgs1);
                for (int i = 0; i < scanned.size(); i++) {
                    File file = new File(scanned.get(i));
                    files.add(file);
                }
                // Sorting by file modification time, newest first, merges all folders into one
                // list, whatever the folder order from the query.
                Collections.sort(files, new FileComparator());

                scanned.clear();
                for (int i = 0; i < files.size(); i++) {
                    scanned.add(files.get(i).getPath());
                }

                // The sorted paths and the camera flag go to mHandler, so all view changes happen
                // on the main thread.
                Message msg = new Message();
                msg.what = MSG_REFRESH_DATA;
                Bundle bundle = new Bundle();
                bundle.putBoolean(MSG_IS_FROM_CAMERA, isFromCamera);
                msg.setData(bundle);
                msg.obj = scanned;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(surfaceholder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        // Clearing the flag makes the next onResume wait for surfaceCreated before opening the
        // camera.
        hasSurface = false;

    }

    /**
     * Installs a preview callback that turns each NV21 frame into a JPEG at quality 80, decodes it
     * to a Bitmap and passes it to rotateMyBitmap; any failure while converting a frame is
     * ignored.
     */
    public void getPreViewFrame() {
        CameraManager
                .get()
                .getCamera()
                .setPreviewCallback(new android.hardware.Camera.PreviewCallback() {

                    public void onPreviewFrame(byte[] data, Camera camera) {
                        Size mSize = camera.getParameters().getPreviewSize();

                        try {
                            YuvImage image = new YuvImage(data, ImageFormat.NV21,
                                    mSize.width, mSize.height, null);
                            if (image != null) {
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                image.compressToJpeg(new Rect(0, 0, mSize.width,
                                        mSize.height), 80, stream);
                                Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeByteArray(stream.toByteArray(), 0,
                                        stream.size());
                                rotateMyBitmap(bmp);
                                stream.close();
                            }
                        } catch (Exception ex) {
                        }

                    }
                });
    }

    /**
     * nbmp2 is bmp rotated by 90 degrees; the capture handler must be non-null here, or the post
     * call throws.
     */
    public void rotateMyBitmap(Bitmap bmp) {
        // *****旋转一下
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        Bitmap nbmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                Config.ARGB_8888);
        Bitmap nbmp2 = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp
                .getHeight(), matrix, true);
        handler.post(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * The four check buttons toggle one header path in the shared selection, and the four header
     * images open the pager at their slot index, which matches tempAllImgs because the header
     * holds its first four entries.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_item_select1) {
            if (id_item_select1.isSelected()) {
                id_item_select1.setSelected(false);
                id_item_select1
                        .setImageResource(R.drawable.picture_unselected);
                selectpic_head_iv1.setColorFilter(Color
                        .parseColor("#00000000"));

                // The path is removed only if present, and on select it is added only if absent,
                // so the shared list never gets duplicates from the header.
                if (GirdItemAdapterV280.mSelectedImage.contains(headImg1)) {
                    GirdItemAdapterV280.mSelectedImage.remove(headImg1);
                }
            } else {
                if (!GirdItemAdapterV280.mSelectedImage.contains(headImg1)) {
                    id_item_select1.setSelected(true);
                    id_item_select1
                            .setImageResource(R.drawable.pictures_selected);
                    selectpic_head_iv1.setColorFilter(Color
                            .parseColor("#77000000"));
                    GirdItemAdapterV280.mSelectedImage.add(headImg1);
                }
            }
            // Each toggle updates the confirm button right away.
            refreshPhotoBtn(GirdItemAdapterV280.mSelectedImage.size());
        } else if (id == R.id.id_item_select2) {
            if (id_item_select2.isSelected()) {
                id_item_select2.setSelected(false);
                id_item_select2
                        .setImageResource(R.drawable.picture_unselected);
                selectpic_head_iv2.setColorFilter(Color
                        .parseColor("#00000000"));
                if (GirdItemAdapterV280.mSelectedImage.contains(headImg2)) {
                    GirdItemAdapterV280.mSelectedImage.remove(headImg2);
                }
            } else {
                if (!GirdItemAdapterV280.mSelectedImage.contains(headImg2)) {
                    id_item_select2.setSelected(true);
                    id_item_select2
                            .setImageResource(R.drawable.pictures_selected);
                    selectpic_head_iv2.setColorFilter(Color
                            .parseColor("#77000000"));
                    GirdItemAdapterV280.mSelectedImage.add(headImg2);
                }
            }
            refreshPhotoBtn(GirdItemAdapterV280.mSelectedImage.size());
        } else if (id == R.id.id_item_select3) {

            if (id_item_select3.isSelected()) {
                id_item_select3.setSelected(false);
                id_item_select3
                        .setImageResource(R.drawable.picture_unselected);
                selectpic_head_iv3.setColorFilter(Color
                        .parseColor("#00000000"));
                if (GirdItemAdapterV280.mSelectedImage.contains(headImg3)) {
                    GirdItemAdapterV280.mSelectedImage.remove(headImg3);
                }

            } else {
                if (!GirdItemAdapterV280.mSelectedImage.contains(headImg3)) {
                    id_item_select3.setSelected(true);
                    id_item_select3
                            .setImageResource(R.drawable.pictures_selected);
                    selectpic_head_iv3.setColorFilter(Color
                            .parseColor("#77000000"));
                    GirdItemAdapterV280.mSelectedImage.add(headImg3);
                }
            }
            refreshPhotoBtn(GirdItemAdapterV280.mSelectedImage.size());
        } else if (id == R.id.id_item_select4) {

            if (id_item_select4.isSelected()) {
                id_item_select4.setSelected(false);
                id_item_select4
                        .setImageResource(R.drawable.picture_unselected);
                selectpic_head_iv4.setColorFilter(Color
                        .parseColor("#00000000"));
                if (GirdItemAdapterV280.mSelectedImage.contains(headImg4)) {
                    GirdItemAdapterV280.mSelectedImage.remove(headImg4);
                }

            } else {
                if (!GirdItemAdapterV280.mSelectedImage.contains(headImg4)) {
                    id_item_select4.setSelected(true);
                    id_item_select4
                            .setImageResource(R.drawable.pictures_selected);
                    selectpic_head_iv4.setColorFilter(Color
                            .parseColor("#77000000"));
                    GirdItemAdapterV280.mSelectedImage.add(headImg4);
                }
            }
            refreshPhotoBtn(GirdItemAdapterV280.mSelectedImage.size());
        } else if (id == R.id.selectpic_head_iv1) {
            Intent intent = new Intent(context, ViewPagerV280Activity.class);
            intent.putStringArrayListExtra("photoUrls",
                    (ArrayList<String>) tempAllImgs);
            intent.putExtra("currentItem", 0);
            startActivityForResult(intent, CAMERA_IMG);

        } else if (id == R.id.selectpic_head_iv2) {
            Intent intent1 = new Intent(context,
                    ViewPagerV280Activity.class);
            intent1.putStringArrayListExtra("photoUrls",
                    (ArrayList<String>) tempAllImgs);
            intent1.putExtra("currentItem", 1);
            startActivityForResult(intent1, CAMERA_IMG);

        } else if (id == R.id.selectpic_head_iv3) {
            Intent intent2 = new Intent(context,
                    ViewPagerV280Activity.class);
            intent2.putStringArrayListExtra("photoUrls",
                    (ArrayList<String>) tempAllImgs);
            intent2.putExtra("currentItem", 2);
            startActivityForResult(intent2, CAMERA_IMG);

        } else if (id == R.id.selectpic_head_iv4) {

            Intent intent3 = new Intent(context,
                    ViewPagerV280Activity.class);
            intent3.putStringArrayListExtra("photoUrls",
                    (ArrayList<String>) tempAllImgs);
            intent3.putExtra("currentItem", 3);
            startActivityForResult(intent3, CAMERA_IMG);

        } else if (id == R.id.takphoto_iv) {

            // The path is the temp folder joined directly with the new name, with no separator
            // added; EXTRA_OUTPUT asks the camera app to write the full-size photo to that file,
            // which onActivityResult checks for.
            Intent intent5 = null;
            String sdStatus = Environment.getExternalStorageState();
            if (sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
                try {
                    fileName = String.format(fileNameFormat,
                            Calendar.getInstance().getTimeInMillis());
                    fileNameWithFullPath = FileSystemManager.getPatientImgPathTemp(context) + fileName;
                    CMLog.d(TAG, "fileNameWithFullPath= " + fileNameWithFullPath);
                    File file = new File(fileNameWithFullPath);
                    intent5 = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    intent5.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(file));
                    startActivityForResult(intent5, TAKE_PHOTO);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "没有找到储存目录",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "没有储存卡", Toast.LENGTH_SHORT)
                        .show();
            }
        }

    }

    @Override
    protected void onDestroy() {
        CMLog.d(TAG, "onDestroy");
        // Drops a scan result still waiting in the queue, so mHandler does not touch views after
        // the activity is gone.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_REFRESH_DATA);
        }
        // The selection is static, so it is cleared here; otherwise the next picker would start
        // with this one's picks.
        GirdItemAdapterV280.mSelectedImage.clear();
        super.onDestroy();
    }

    /**
     * Shows a one-button notice about the nine-photo limit; the button callback does nothing
     * further.
     */
    public void showNumberLimitDialog() {
        DialogUtil.showOneButtonS102NoTitleDialog(this,
                new DialogCallBack(this) {

                    @Override
                    public String setRightText() {
                        return "我知道了";
                    }

                    @Override
                    public String dialogContextText() {
                        return "最多可添加9张照片";
                    }

                    @Override
                    public void dialogRightBtnClick() {

                    }
                });
    }

    /**
     * Orders files by modification time, newest first: if file1 is older than file2 it returns 1
     * and file1 goes after file2, and equal times keep their relative order because
     * Collections.sort is stable.
     */
    private class FileComparator implements Comparator<File> {
        @Override
        public int compare(File file1, File file2) {
            if (file1.lastModified() == file2.lastModified()) {
                return 0;
            } else if (file1.lastModified() < file2.lastModified()) {
                return 1;
            }
            return -1;
        }
    }

    /**
     * With no selection the button gets the unselected background and is not clickable; otherwise
     * it is enabled. The label always shows the count in parentheses, so 3 selected gives (3).
     */
    private void refreshPhotoBtn(int count) {
        if (count < 1) {
            photoBtn.setBackgroundResource(R.drawable.rounded_rect_blue_unselect_bg);
            photoBtn.setClickable(false);
        } else {
            photoBtn.setBackgroundResource(R.drawable.rounded_rect_blue_bg);
            photoBtn.setClickable(true);
        }

        photoBtn.setText("确认" + "(" + count + ")");
    }
}

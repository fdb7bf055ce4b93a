/*
 * Lets the user pick up to nine photos from device storage, or take a new one, and returns the
 * chosen paths to the caller. scanImages lists JPEG/PNG files on a background thread and posts
 * them, newest first, to mHandler on the main thread. mHandler puts the first four paths into the
 * header thumbnails and hands the rest to the grid adapter. The header also holds a live camera
 * preview, which is opened once its surface exists and closed in onPause. The selection lives in
 * the static GirdItemAdapterV270.mSelectedImage, which the grid, the header buttons and the
 * preview pager all read and change; it is cleared in onDestroy.
 */
package com.melnovik.common.photo.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.melnovik.common.R;
import com.melnovik.common.photo.adapter.GirdItemAdapterV270;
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
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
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
 * <p>
 * 描述：选择图片
 * </p>
 */
@NBSInstrumented
public class SelectImageV270Activity extends Activity implements
        SurfaceHolder.Callback, View.OnClickListener, CaptureActivityHandler.Host {

    /**
     * Log tag passed to CMLog, so log lines show this activity's simple class name.
     */
    private final static String TAG = SelectImageV270Activity.class
            .getSimpleName();

    /**
     * Decoding handler for the header camera preview. It is created in initCamera only after the
     * driver opens, and set back to null in onPause after quitSynchronously, so it is null while
     * the activity is paused or when the camera failed to open.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume and the TAKE_PHOTO result use it
     * to choose between opening the camera right away and waiting for the surface callback.
     */
    private boolean hasSurface;
    private GirdItemAdapterV270 girdItemAdapter;

    private Button photoBtn;
    private TextView canelBtn;
    private HeaderGridView photoGrid;
    /**
     * Request code used when starting the preview pager. It is also the result code this activity
     * sets when it returns the selection to its caller.
     */
    public static final int CAMERA_IMG = 10;
    /**
     * Request code for the system camera intent; onActivityResult uses it to reopen the preview
     * and rescan.
     */
    public static final int TAKE_PHOTO = 11;

    private Context context;

    /**
     * Handed to CaptureActivityHandler together with characterSet. This class only ever assigns
     * null to both fields.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;

    /**
     * Message.what of the scan-result message; onDestroy removes pending messages with this value.
     */
    private static final int MSG_REFRESH_DATA = 100;
    /**
     * Bundle key for the flag that says the scan was started after taking a photo.
     */
    private static final String MSG_IS_FROM_CAMERA = "MSG_IS_FROM_CAMERA";

    private ImageView photo_select_back_iv;

    private String path;

    int totalCount = 0;

    /**
     * Sorted scan result. mHandler refills it on each refresh and then removes the paths moved
     * into the header, so it ends up holding only the grid's images. The same list object is
     * passed to the adapter constructor.
     */
    private List<String> mImgs = new ArrayList<String>();
    /**
     * File objects built from the scanned paths so they can be sorted by modification time.
     * scanImages clears it on the main thread before starting the worker thread that fills it.
     */
    private List<File> files = new ArrayList<File>();

    /**
     * Snapshot of the full sorted list, header images included. It is taken before any header
     * paths are removed, so pager indexes 0 to 3 are the header slots and the grid's items follow.
     */
    private List<String> tempAllImgs = new ArrayList<String>();

    /**
     * Directories whose files are listed. The temp camera directory comes first, then each
     * distinct image parent directory found through MediaStore.
     */
    private List<ImageFloder> mImageFloders = new ArrayList<ImageFloder>();

    /**
     * Set of directory paths already added, used to skip duplicates while the cursor is read. The
     * worker thread sets it to null when done, and the next scanImages call creates a new set.
     */
    private HashSet<String> mDirPaths = new HashSet<String>();

    /**
     * The four header thumbnails show headImg1 to headImg4; takphoto_iv starts the system camera.
     */
    ImageView selectpic_head_iv1, selectpic_head_iv2, selectpic_head_iv3, selectpic_head_iv4, takphoto_iv;

    /**
     * Containers for the header slots. The code only ever makes them visible, one per filled slot.
     */
    RelativeLayout selectpic_head_layout1, selectpic_head_layout2, selectpic_head_layout3, selectpic_head_layout4;

    /**
     * Per-slot selection buttons. Their selected flag mirrors whether the slot's path is in the
     * shared selection list.
     */
    ImageButton id_item_select1, id_item_select2, id_item_select3, id_item_select4;

    /**
     * Paths currently shown in header slots 1 to 4. They are matched against the shared selection
     * list by value.
     */
    String headImg1, headImg2, headImg3, headImg4;

    View mHeadView;

    /**
     * Scratch list the scan thread reuses for each directory's full paths before copying them into
     * scannedImgs.
     */
    List<String> allPathImg = new ArrayList<String>();
    //添加头部View的数量
    int headViewCount = 0;
    //拍照的临时文件名
    String fileName = "";
    //拍照文件的路径和文件名
    String fileNameWithFullPath = "";
    /**
     * Temp photo file name pattern; %d takes the current time in milliseconds, so a value of 12345
     * gives post12345.png.
     */
    private String fileNameFormat = "post%d.png";

    /**
     * Created on the main thread with the default constructor, so handleMessage runs there and can
     * touch views. It turns a scan result into header slots, grid data and selection state.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Stays false when the message carries no bundle, so a refresh without the flag never
            // auto-selects a photo.
            boolean isFromCamera = false;
            Bundle bundleData = msg.getData();
            if (bundleData != null) {
                isFromCamera = bundleData.getBoolean(MSG_IS_FROM_CAMERA, false);
            }
            // Replaces the contents only when the message carries a list; otherwise the current
            // mImgs is used again.
            if (msg.obj instanceof List) {
                mImgs.clear();
                mImgs.addAll((List<String>) msg.obj);
            }
            // Copy taken before header paths are removed, so the pager sees the full list.
            tempAllImgs.clear();
            tempAllImgs.addAll(mImgs);

            // Each header thumbnail is a quarter of the screen width; a 1080-pixel-wide screen
            // gives 270 pixels.
            RelativeLayout.LayoutParams parames = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            parames.width = ScreenUtil.getScreenSize(context).getmWidth() / 4;
            selectpic_head_iv1.setLayoutParams(parames);
            selectpic_head_iv2.setLayoutParams(parames);
            selectpic_head_iv3.setLayoutParams(parames);
            selectpic_head_iv4.setLayoutParams(parames);

            //把前几张照片取出来放入selectpic_head_iv显示
            if (mImgs.size() > 3) {
                // The branch fills as many slots as there are images, up to four. With 6 images,
                // paths 0 to 3 go to the header and the grid keeps the other 2. With 2 images only
                // slots 1 and 2 are filled and shown.
                headImg1 = mImgs.get(0);
                headImg2 = mImgs.get(1);
                headImg3 = mImgs.get(2);
                headImg4 = mImgs.get(3);

                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(headImg1, selectpic_head_iv1);
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(headImg2, selectpic_head_iv2);
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(headImg3, selectpic_head_iv3);
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(headImg4, selectpic_head_iv4);

                // List.remove(Object) drops the first equal entry, which takes each header path
                // out of the grid list.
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

                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(headImg1, selectpic_head_iv1);
                mImgs.remove(headImg1);
                headViewCount = 1;
                selectpic_head_layout1.setVisibility(View.VISIBLE);
            }

            // The adapter and its listener are set up only on the first refresh; later refreshes
            // refill mImgs without making a new adapter.
            if (girdItemAdapter == null) {
                girdItemAdapter = new GirdItemAdapterV270(context, mImgs);
                photoGrid.setAdapter(girdItemAdapter);
                girdItemAdapter
                        .setOnPhotoSelectedListener(new GirdItemAdapterV270.OnPhotoSelectedListener() {
                            @Override
                            public void photoClick(List<String> mSelectedImage) {
                                // Keeps the confirm label at "selected count / 9" whenever the
                                // adapter reports a selection change.
                                photoBtn.setText("确认" + "(" + mSelectedImage.size()
                                        + "/9)");
                            }

                            @Override
                            public void gotoPhotoViewPageActivity(
                                    List<String> mImgs, int position) {
                                // The adapter position counts only grid items, so headViewCount is
                                // added to turn it into an index into tempAllImgs. With 4 header
                                // images, grid position 0 opens pager item 4.
                                Intent intent = new Intent(context , ViewPagerV270Activity.class);
                                intent.putStringArrayListExtra("photoUrls", (ArrayList<String>) tempAllImgs);
                                intent.putExtra("currentItem",  position + headViewCount);
                                // The pager result comes back through onActivityResult under
                                // CAMERA_IMG.
                                startActivityForResult(intent , CAMERA_IMG);
                            }
                        });
            }

            // After a photo is taken, the new file is auto-selected only if its path matches one
            // of the four header paths. The newest-first sort normally places a fresh photo in
            // slot 1.
            if (isFromCamera) {//如果是从拍照跳转到这个页面就要对选中图片进行处理
                if (mImgs == null) {
                    return;
                }
                // All four header paths are checked, including slots that may be empty.
                List<String> allImg = new ArrayList<String>();
                allImg.add(headImg1);
                allImg.add(headImg2);
                allImg.add(headImg3);
                allImg.add(headImg4);
                int size = allImg.size();
                for (int i = 0; i < size; i++) {
                    String imgUrl = allImg.get(i);
                    CMLog.d(TAG, "i= " + i + ", imgUrl= " + imgUrl);
                    if (StringUtil.isEquals(imgUrl, fileNameWithFullPath)) {
                        //添加至全局变量中
                        GirdItemAdapterV270.mSelectedImage.add(imgUrl);
                        break;
                    }
                }

                girdItemAdapter.notifyDataSetChanged();
            } else if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getStringArrayList("mSelectedImage") != null) {
                //从第三方或图库点击确认
                GirdItemAdapterV270.mSelectedImage.clear();
                GirdItemAdapterV270.mSelectedImage.addAll(getIntent().getExtras().getStringArrayList("mSelectedImage"));
                girdItemAdapter.notifyDataSetChanged();
            }

            //处理完成后拍照的临时文件名置为空字符串。
            fileNameWithFullPath = "";

            // Runs last so the header buttons, overlays and count reflect any selection change
            // made above.
            excuteHeadViewImgLogic();
        }
    };

    /**
     * setView must run before scanImages, because the scan thread uses context and the refresh
     * handler uses the header views that setView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws an exception.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.photo_select_view_v270);
        setView();
        scanImages(false);
        initEvent();
    }

    /**
     * Initialize the camera.
     *
     * @param surfaceHolder The surface object which the camera will draw preview frames into.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // If the driver fails to open, the method returns early, leaving handler null and the
        // preview without a decoder.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // Creates the handler only once per resume cycle; onPause resets it to null.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    public void handleDecode(Result rawResult, Bitmap barcode) {
    }

    /**
     * Getters required by the CaptureActivityHandler.Host interface.
     */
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
     * The preview surface is in the header view. If it already exists the camera opens now;
     * otherwise the activity registers for the surface callback, and surfaceCreated opens it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) mHeadView.findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Push-buffer surfaces are needed for camera preview on old Android versions and are
            // ignored on newer ones.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

    }

    /**
     * Stops the decoding handler before closing the driver, which releases the camera while
     * another activity, such as the system camera, is in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    /**
     * Runs in onCreate, before onResume first calls CameraManager.get(), so CameraManager.init
     * happens before any use.
     */
    private void setView() {

        // 初始化 CameraManager
        CameraManager.init(getApplication());

        hasSurface = false;

        // Kept as a field for the scan thread, the refresh handler and click handlers.
        context = this;
        photoGrid = (HeaderGridView) findViewById(R.id.gird_photo_list);

        // Inflated without a parent and added as the grid's header, so every header view is looked
        // up inside mHeadView.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.photo_select_headview_v270, null);
        photoGrid.addHeaderView(mHeadView);

        selectpic_head_iv1 = (ImageView) mHeadView.findViewById(R.id.selectpic_head_iv1);
        selectpic_head_iv2 = (ImageView) mHeadView.findViewById(R.id.selectpic_head_iv2);
        selectpic_head_iv3 = (ImageView) mHeadView.findViewById(R.id.selectpic_head_iv3);
        selectpic_head_iv4 = (ImageView) mHeadView.findViewById(R.id.selectpic_head_iv4);

        selectpic_head_layout1 = (RelativeLayout) mHeadView.findViewById(R.id.selectpic_head_layout1);
        selectpic_head_layout2 = (RelativeLayout) mHeadView.findViewById(R.id.selectpic_head_layout2);
        selectpic_head_layout3 = (RelativeLayout) mHeadView.findViewById(R.id.selectpic_head_layout3);
        selectpic_head_layout4 = (RelativeLayout) mHeadView.findViewById(R.id.selectpic_head_layout4);

        takphoto_iv = (ImageView) mHeadView.findViewById(R.id.takphoto_iv);

        id_item_select1 = (ImageButton) mHeadView.findViewById(R.id.id_item_select1);
        id_item_select2 = (ImageButton) mHeadView.findViewById(R.id.id_item_select2);
        id_item_select3 = (ImageButton) mHeadView.findViewById(R.id.id_item_select3);
        id_item_select4 = (ImageButton) mHeadView.findViewById(R.id.id_item_select4);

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

        // The scan frame overlay is hidden; only the raw preview shows in the header.
        viewfinderView.setVisibility(View.GONE);

        photoBtn = (Button) findViewById(R.id.selected_photo_btn);
        canelBtn = (TextView) findViewById(R.id.canelBtn);
        photo_select_back_iv = (ImageView) findViewById(R.id.photo_select_back_iv);
        photo_select_back_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Shows the count from the static selection list, which may already hold entries when the
        // screen opens.
        photoBtn.setText("确认" + "("
                + GirdItemAdapterV270.mSelectedImage.size() + "/9)");

    }

    /**
     * For CAMERA_IMG, a pager result of 1001 sends the shared selection back to this activity's
     * caller and closes the screen. A result of 1002 refreshes the grid, the header buttons and
     * the count. Other result codes do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_IMG) {

            if (resultCode == 1001) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("mSelectedImage", (ArrayList<String>) GirdItemAdapterV270.mSelectedImage);
                setResult(CAMERA_IMG, intent);
                finish();
            } else if (resultCode == 1002) {

                if (girdItemAdapter != null) {
                    girdItemAdapter.notifyDataSetChanged();
                }

                photoBtn.setText("确认" + "("
                        + GirdItemAdapterV270.mSelectedImage.size() + "/9)");
                excuteHeadViewImgLogic();
            }
        } else if (requestCode == TAKE_PHOTO) {
            // 重新启动拍照模块
            SurfaceView surfaceView = (SurfaceView) mHeadView.findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            // Same camera restart logic as onResume, run here when the camera intent returns.
            if (hasSurface) {
                initCamera(surfaceHolder);
            } else {
                surfaceHolder.addCallback(this);
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
            decodeFormats = null;
            characterSet = null;

            //扫描是否有图片的变动
            File newImgPath = new File(fileNameWithFullPath);
            // The rescan runs only if the camera actually wrote the target file, so a cancelled
            // capture causes no rescan.
            if (newImgPath.exists()) {
                // Passing true makes the coming refresh try to auto-select the new photo.
                scanImages(true);
            }
        }
    }

    /**
     * 处理头部View的图片所对应的按钮是否被选中的选中状态。
     */
    private void excuteHeadViewImgLogic() {
        // For each filled header slot, membership in the shared selection list sets the button
        // state and icon. Selected slots get a translucent black overlay (#77000000); unselected
        // ones get a fully transparent one.
        if (!TextUtils.isEmpty(headImg1)) {
            if (GirdItemAdapterV270.mSelectedImage.contains(headImg1)) {//selected
                id_item_select1.setSelected(true);
                id_item_select1.setImageResource(R.drawable.pictures_selected);
                selectpic_head_iv1.setColorFilter(Color.parseColor("#77000000"));
            } else {//unselected
                id_item_select1.setSelected(false);
                id_item_select1.setImageResource(R.drawable.picture_unselected);
                selectpic_head_iv1.setColorFilter(Color.parseColor("#00000000"));
            }
        }

        if (!TextUtils.isEmpty(headImg2)) {
            if (GirdItemAdapterV270.mSelectedImage.contains(headImg2)) {//selected
                id_item_select2.setSelected(true);
                id_item_select2.setImageResource(R.drawable.pictures_selected);
                selectpic_head_iv2.setColorFilter(Color.parseColor("#77000000"));
            } else {//unselected
                id_item_select2.setSelected(false);
                id_item_select2.setImageResource(R.drawable.picture_unselected);
                selectpic_head_iv2.setColorFilter(Color.parseColor("#00000000"));
            }
        }

        if (!TextUtils.isEmpty(headImg3)) {
            if (GirdItemAdapterV270.mSelectedImage.contains(headImg3)) {//selected
                id_item_select3.setSelected(true);
                id_item_select3.setImageResource(R.drawable.pictures_selected);
                selectpic_head_iv3.setColorFilter(Color.parseColor("#77000000"));
            } else {//unselected
                id_item_select3.setSelected(false);
                id_item_select3.setImageResource(R.drawable.picture_unselected);
                selectpic_head_iv3.setColorFilter(Color.parseColor("#00000000"));
            }
        }

        if (!TextUtils.isEmpty(headImg4)) {
            if (GirdItemAdapterV270.mSelectedImage.contains(headImg4)) {//selected
                id_item_select4.setSelected(true);
                id_item_select4.setImageResource(R.drawable.pictures_selected);
                selectpic_head_iv4.setColorFilter(Color.parseColor("#77000000"));
            } else {//unselected
                id_item_select4.setSelected(false);
                id_item_select4.setImageResource(R.drawable.picture_unselected);
                selectpic_head_iv4.setColorFilter(Color.parseColor("#00000000"));
            }
        }

        // Updates the confirm count, since the selection may have changed elsewhere, for example
        // in the pager.
        photoBtn.setText("确认" + "("
                + GirdItemAdapterV270.mSelectedImage.size() + "/9)");
    }


    public void setDataView() {

    }

    /**
     * The confirm button returns the shared selection under "mSelectedImage" with result code
     * CAMERA_IMG, then finishes.
     */
    private void initEvent() {
        photoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("mSelectedImage", (ArrayList<String>) GirdItemAdapterV270.mSelectedImage);
                setResult(CAMERA_IMG, intent);
                finish();
            }
        });
    }


    /**
     * Formats a millisecond time as yyyyMMddHHmmss, which is 14 digits in the device's default
     * time zone.
     */
    public static String getTimeName(long currentTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(currentTime);
        String str = formatter.format(curDate);
        return str;
    }

    /**
     * Back closes the screen without setting a result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 利用ContentProvider扫描手机中的图片，扫描在子线程中进行
     */
    private void scanImages(final boolean isFromCamera) {
        // Without mounted external storage, the method shows a toast and returns, so no refresh
        // message is sent.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        // mDirPaths is null after any earlier completed scan, so it is created again here.
        if (mDirPaths != null) {
            mDirPaths.clear();
        } else {
            mDirPaths = new HashSet<String>();
        }

        // 初始化，清理数据
        totalCount = 0;
        // These lists are cleared on the main thread before the worker thread begins filling them.
        mImageFloders.clear();
        files.clear();

        // 直接启动子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageFloder mCurrentImageFloder;
                //获取拍照临时图片目录
                String cameraPath2 = FileSystemManager.getPatientImgPathTemp(context);
                // The temp camera directory is always listed first, so a photo just taken appears
                // even before MediaStore indexes it. A trailing slash is removed so the path
                // matches getAbsolutePath of other directories; "/a/b/" becomes "/a/b".
                if (!StringUtil.isEmpty(cameraPath2)) {
                    if (cameraPath2.lastIndexOf('/') == cameraPath2.length() - 1) {
                        cameraPath2 = cameraPath2.substring(0, cameraPath2.length() - 1);
                    }

                    mDirPaths.add(cameraPath2);
                    CMLog.e(TAG, "cameraPath2= " + cameraPath2);
                    mCurrentImageFloder = new ImageFloder();
                    mCurrentImageFloder.setDir(cameraPath2);
                    mImageFloders.add(mCurrentImageFloder);
                }
                // Reads image rows of MIME type JPEG or PNG, ordered by DATE_MODIFIED. Only each
                // row's parent directory is used; the files themselves are listed from disk later.
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = context
                        .getContentResolver();

                // 只查询jpeg和png的图片
                Cursor cursor = mContentResolver.query(
                        mImageUri,
                        null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"},
                        MediaStore.Images.Media.DATE_MODIFIED);

                while (cursor.moveToNext()) {
                    // 获取图片的路径
                    String path = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));

                    // Each directory is added once, however many images in it MediaStore reports.
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null) {
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();
                    if (mDirPaths.contains(dirPath)) {
                        continue;
                    } else {
                        mDirPaths.add(dirPath);
                        // 初始化imageFloder
                        mCurrentImageFloder = new ImageFloder();
                        mCurrentImageFloder.setDir(dirPath);
                        // A null list() result means the path could not be listed as a directory,
                        // so it is not added.
                        if (parentFile.list() != null) {
                            mImageFloders.add(mCurrentImageFloder);
                        }
                    }
                }
                cursor.close();

                // 扫描完成，辅助的HashSet也就可以释放内存了
                mDirPaths = null;
                final List<String> scannedImgs = new ArrayList<String>();

                // Lists each directory's files whose names end in lowercase .jpg, .png or .jpeg,
                // and builds full paths as directory + "/" + name.
                for (int pos = 0; pos < mImageFloders.size(); pos++) {
                    File file = new File(mImageFloders.get(pos).getDir());
                    List<String> fileList = Arrays.asList(file
                            .list(new FilenameFilter() {
                                @Override
                                public boolean accept(File dir, String filename) {
                                    if (filename.endsWith(".jpg")
                                            || filename.endsWith(".png")
                                            || filename.endsWith(".jpeg"))
                                        return true;
                                    return false;
                                }
                            }));
                    allPathImg.clear();
                    for (int j = 0; j < fileList.size(); j++) {
                        allPathImg.add(mImageFloders.get(pos).getDir() + "/" + fileList.get(j));
                    }

                    scannedImgs.addAll(allPathImg);
                }

                // Converts the paths to File objects so they can be sorted by last-modified time,
                // newest first.
                for (int i = 0; i < scannedImgs.size(); i++) {
                    File file = new File(scannedImgs.get(i));
                    files.add(file);
                }
                // 排序
                Collections.sort(files, new FileComparator());

                // Rebuilds the path list in sorted order. This is the list sent to mHandler.
                scannedImgs.clear();
                for (int i = 0; i < files.size(); i++) {
                    scannedImgs.add(files.get(i).getPath());
                }
                // Passes the sorted paths and the camera flag to the main thread, where mHandler
                // rebuilds the header and grid.
                Message message = new Message();
                message.what = MSG_REFRESH_DATA;
                message.obj = scannedImgs;
                Bundle bundleData = new Bundle();
                bundleData.putBoolean(MSG_IS_FROM_CAMERA, isFromCamera);
                message.setData(bundleData);
                mHandler.sendMessage(message);
            }
        }).start();

    }

    /**
     * Orders files newest first. With times 2000 and 1000, compare returns -1, so the 2000 file
     * comes first; equal times return 0.
     */
    private class FileComparator implements Comparator<File> {
        public int compare(File file1, File file2) {
            //降序：
            if (file1.lastModified() == file2.lastModified())
                return 0;
            else
                return file1.lastModified() < file2.lastModified() ? 1 : -1;
        }

    }

    /**
     * Opens the camera only on the first creation after the surface was gone, so a repeated
     * callback does not open it twice.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    /**
     * Reset so the next onResume waits for surfaceCreated instead of opening the camera on a dead
     * surface.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;

    }

    /**
     * 模拟获取照相预览帧
     */
    public void getPreViewFrame() {
        // Installs a per-frame callback. Each NV21 preview frame is compressed to JPEG at quality
        // 80, decoded to a Bitmap and passed to rotateMyBitmap. Any exception drops that frame.
        CameraManager.get().getCamera().setPreviewCallback(new Camera.PreviewCallback() {

            @Override
            public void onPreviewFrame(byte[] frameData, Camera camera) {
                // The preview size is read again for every frame and gives the YUV dimensions and
                // the crop rectangle.
                Camera.Size size = camera.getParameters().getPreviewSize();
                try {
                    YuvImage image = new YuvImage(frameData, ImageFormat.NV21, size.width, size.height,
                            null);
                    if (image != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        image.compressToJpeg(new Rect(0, 0, size.width, size.height), 80, stream);

                        Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeByteArray(stream.toByteArray(), 0, stream.size());
                        rotateMyBitmap(bmp);
                        stream.close();
                    }
                } catch (Exception ex) {
                }
            }
        });

    }

    /**
     * 对bitmap进行一个矩阵的变换
     *
     * @param bmp
     */
    public void rotateMyBitmap(Bitmap bmp) {
        //旋转一下
        Matrix matrix = new Matrix();
        // A 90-degree turn; createBitmap with this matrix returns a rotated copy with width and
        // height swapped.
        matrix.postRotate(90);
        Bitmap nbmp2 = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                Bitmap.Config.ARGB_8888);
        nbmp2 = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        final Bitmap newBitmap = nbmp2;

        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });

    }


    /**
     * Header slot buttons toggle selection. Deselecting removes the slot's path from the shared
     * list. Selecting adds it only when fewer than nine are selected: with 8 selected, 8 > 8 is
     * false and the path is added, making 9; with 9, the limit dialog is shown.
     */
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.id_item_select1) {
            // The button's selected flag is used as the current state; excuteHeadViewImgLogic
            // keeps it in line with the shared list.
            if (id_item_select1.isSelected()) {
                id_item_select1.setSelected(false);
                id_item_select1.setImageResource(R.drawable.picture_unselected);
                selectpic_head_iv1.setColorFilter(Color.parseColor("#00000000"));
                if (GirdItemAdapterV270.mSelectedImage.contains(headImg1)) {
                    GirdItemAdapterV270.mSelectedImage.remove(headImg1);
                }
            } else if (!GirdItemAdapterV270.mSelectedImage.contains(headImg1)) {
                if (GirdItemAdapterV270.mSelectedImage.size() > 8) {
                    showNumberLimitDialog();
                } else {
                    id_item_select1.setSelected(true);
                    id_item_select1.setImageResource(R.drawable.pictures_selected);
                    selectpic_head_iv1.setColorFilter(Color.parseColor("#77000000"));
                    GirdItemAdapterV270.mSelectedImage.add(headImg1);
                }
            }
            photoBtn.setText("确认" + "("
                    + GirdItemAdapterV270.mSelectedImage.size() + "/9)");
        } else if (viewId == R.id.id_item_select2) {
            if (id_item_select2.isSelected()) {
                id_item_select2.setSelected(false);
                id_item_select2.setImageResource(R.drawable.picture_unselected);
                selectpic_head_iv2.setColorFilter(Color.parseColor("#00000000"));
                if (GirdItemAdapterV270.mSelectedImage.contains(headImg2)) {
                    GirdItemAdapterV270.mSelectedImage.remove(headImg2);
                }
            } else if (!GirdItemAdapterV270.mSelectedImage.contains(headImg2)) {
                if (GirdItemAdapterV270.mSelectedImage.size() > 8) {
                    showNumberLimitDialog();
                } else {
                    id_item_select2.setSelected(true);
                    id_item_select2.setImageResource(R.drawable.pictures_selected);
                    selectpic_head_iv2.setColorFilter(Color.parseColor("#77000000"));
                    GirdItemAdapterV270.mSelectedImage.add(headImg2);
                }
            }
            photoBtn.setText("确认" + "("
                    + GirdItemAdapterV270.mSelectedImage.size() + "/9)");
        } else if (viewId == R.id.id_item_select3) {
            if (id_item_select3.isSelected()) {
                id_item_select3.setSelected(false);
                id_item_select3.setImageResource(R.drawable.picture_unselected);
                selectpic_head_iv3.setColorFilter(Color.parseColor("#00000000"));
                if (GirdItemAdapterV270.mSelectedImage.contains(headImg3)) {
                    GirdItemAdapterV270.mSelectedImage.remove(headImg3);
                }
            } else if (!GirdItemAdapterV270.mSelectedImage.contains(headImg3)) {
                if (GirdItemAdapterV270.mSelectedImage.size() > 8) {
                    showNumberLimitDialog();
                } else {
                    id_item_select3.setSelected(true);
                    id_item_select3.setImageResource(R.drawable.pictures_selected);
                    selectpic_head_iv3.setColorFilter(Color.parseColor("#77000000"));
                    GirdItemAdapterV270.mSelectedImage.add(headImg3);
                }
            }
            photoBtn.setText("确认" + "("
                    + GirdItemAdapterV270.mSelectedImage.size() + "/9)");
        } else if (viewId == R.id.id_item_select4) {
            if (id_item_select4.isSelected()) {
                id_item_select4.setSelected(false);
                id_item_select4.setImageResource(R.drawable.picture_unselected);
                selectpic_head_iv4.setColorFilter(Color.parseColor("#00000000"));
                if (GirdItemAdapterV270.mSelectedImage.contains(headImg4)) {
                    GirdItemAdapterV270.mSelectedImage.remove(headImg4);
                }
            } else if (!GirdItemAdapterV270.mSelectedImage.contains(headImg4)) {
                if (GirdItemAdapterV270.mSelectedImage.size() > 8) {
                    showNumberLimitDialog();
                } else {
                    id_item_select4.setSelected(true);
                    id_item_select4.setImageResource(R.drawable.pictures_selected);
                    selectpic_head_iv4.setColorFilter(Color.parseColor("#77000000"));
                    GirdItemAdapterV270.mSelectedImage.add(headImg4);
                }
            }
            photoBtn.setText("确认" + "("
                    + GirdItemAdapterV270.mSelectedImage.size() + "/9)");
        } else if (viewId == R.id.selectpic_head_iv1) {
            // Header thumbnails open the pager at index 0 to 3, which in tempAllImgs are the same
            // paths as the four slots.
            Intent intent = new Intent(context, ViewPagerV270Activity.class);
            intent.putStringArrayListExtra("photoUrls", (ArrayList<String>) tempAllImgs);
            intent.putExtra("currentItem", 0);
            startActivityForResult(intent, CAMERA_IMG);
        } else if (viewId == R.id.selectpic_head_iv2) {
            Intent intent1 = new Intent(context, ViewPagerV270Activity.class);
            intent1.putStringArrayListExtra("photoUrls", (ArrayList<String>) tempAllImgs);
            intent1.putExtra("currentItem", 1);
            startActivityForResult(intent1, CAMERA_IMG);
        } else if (viewId == R.id.selectpic_head_iv3) {
            Intent intent2 = new Intent(context, ViewPagerV270Activity.class);
            intent2.putStringArrayListExtra("photoUrls", (ArrayList<String>) tempAllImgs);
            intent2.putExtra("currentItem", 2);
            startActivityForResult(intent2, CAMERA_IMG);
        } else if (viewId == R.id.selectpic_head_iv4) {
            Intent intent3 = new Intent(context, ViewPagerV270Activity.class);
            intent3.putStringArrayListExtra("photoUrls", (ArrayList<String>) tempAllImgs);
            intent3.putExtra("currentItem", 3);
            startActivityForResult(intent3, CAMERA_IMG);
        } else if (viewId == R.id.takphoto_iv) {

            // Taking a photo is also refused once nine images are selected.
            if (GirdItemAdapterV270.mSelectedImage.size() > 8) {
                showNumberLimitDialog();
            } else {
                //调用系统相机拍照
                //判断内存卡是否可用，可用的话就进行储存
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    try {
                        long timeMillis = Calendar.getInstance().getTimeInMillis();
                        // The file name comes from the current time in milliseconds. The full path
                        // is stored in a field so the TAKE_PHOTO result and the following refresh
                        // can find and select the new file.
                        fileName = String.format(fileNameFormat, timeMillis);
                        fileNameWithFullPath = FileSystemManager.getPatientImgPathTemp(context) + fileName;

                        CMLog.d(TAG, "fileNameWithFullPath= " + fileNameWithFullPath);
                        File file = new File(fileNameWithFullPath);
                        Intent intent4 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // 指定图片输出地址
                        intent4.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                        startActivityForResult(intent4, TAKE_PHOTO);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(context, "没有找到储存目录", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, "没有储存卡", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Removes pending scan-result messages so a late refresh cannot reach this destroyed screen.
     * It also clears the static selection, so the next launch starts empty unless the caller
     * passes "mSelectedImage".
     */
    @Override
    protected void onDestroy() {
        CMLog.d(TAG, "onDestroy");
        if (mHandler != null) {
            mHandler.removeMessages(MSG_REFRESH_DATA);
        }
        GirdItemAdapterV270.mSelectedImage.clear();

        super.onDestroy();
    }


    /**
     * <p>
     * 描述：达到限制条数的点击提示弹窗
     * </p>
     */
    public void showNumberLimitDialog() {
        // Single-button dialog showing the nine-photo limit; its button has no extra action beyond
        // what DialogUtil does.
        DialogUtil.showOneButtonS102NoTitleDialog(this, new DialogCallBack(this) {
            @Override
            public void dialogRightBtnClick() {

            }

            @Override
            public String dialogContextText() {
                return "最多可添加9张照片";
            }

            @Override
            public String setRightText() {
                return "我知道了";
            }
        });
    }

}

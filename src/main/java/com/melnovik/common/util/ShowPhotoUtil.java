package com.melnovik.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.melnovik.common.R;
import com.melnovik.common.photo.activity.SelectImageFloderActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;

/**
 * 图片选择工具类
 *
 */
public class ShowPhotoUtil {
    /**
     * Request codes for startActivityForResult. Gallery results come back under CAMERA_IMG and
     * camera results under TAKE_PHOTO, so the caller's onActivityResult tells them apart by these
     * values.
     */
    public static final int CAMERA_IMG = 10;
    public static final int TAKE_PHOTO = 11;
    public static final int Zoom_PHOTO = 12;
    public static final int Zoom_CANCEL = 13;
    public static final int Zoom_FINISH = 14;
    
    /**
     * Created lazily on first use. The constructor stays public, so other instances can exist
     * alongside this one.
     */
    private static ShowPhotoUtil instance;
    /**
     * Each show call overwrites this field, so dialogDismiss only affects the latest dialog.
     */
    public Dialog dialog;
    
    public static ShowPhotoUtil getInstance(){
        if(instance == null){
            instance = new ShowPhotoUtil();
        }
        return instance;
    }

    public ShowPhotoUtil() {

    }

    /**
     * 显示照片的选择框
     * @param context
     * @param cache_path 缓存地址
     * @param fileName
     */
    public void showPhotoDiaLog(final Context context, final String cache_path,final String fileName) {
        // context must be an Activity, because the handlers cast it to start activities for a
        // result.
        dialog = new Dialog(context, R.style.image_select_dialog);
        dialog.setContentView(R.layout.image_select_dialog);
        // These window attributes are changed before show(), so the full-width, bottom-anchored
        // layout is in place when the window appears.
        dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.getWindow().setWindowAnimations(R.style.dialog_two_style);
        TextView camera = (TextView) dialog.findViewById(R.id.camera);
        TextView gallery = (TextView) dialog.findViewById(R.id.gallery);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        dialog.show();

        gallery.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                // Uses the system picker, which returns only one image under CAMERA_IMG.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ((Activity) context).startActivityForResult(intent, CAMERA_IMG);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        
        camera.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                // 判断是否有存储卡, 有则图片存储到相应目录下
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    try {
                        // 设置文件名和缓存路径
                        File out = new File(cache_path+fileName);

                        Intent takePhoto = new Intent("android.media.action.IMAGE_CAPTURE");
                        // With EXTRA_OUTPUT the camera writes the picture to cache_path +
                        // fileName, so the caller reads the image from that path. cache_path must
                        // end with a separator, as every FileSystemManager getter's result does.
                        takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
                        ((Activity) context).startActivityForResult(takePhoto, TAKE_PHOTO);
                    } catch (ActivityNotFoundException e) {
                        // Reached when no app on the device handles IMAGE_CAPTURE.
                        Toast.makeText(context, "没有找到储存目录", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, "没有储存卡", Toast.LENGTH_SHORT).show();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
            
        });

        cancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
    
    /**
     * 显示照片的选择框
     * @param context
     * @param cache_path 缓存地址
     * @param selectNum 最多允许选择照片的张数
     * @param fileName
     */
    public void showPhotoDiaLogNew(final Context context, final String cache_path,final String fileName,final int selectNum) {
        dialog = new Dialog(context, R.style.image_select_dialog);
        dialog.setContentView(R.layout.image_select_dialog);
        dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.getWindow().setWindowAnimations(R.style.dialog_two_style);
        TextView camera = (TextView) dialog.findViewById(R.id.camera);
        TextView gallery = (TextView) dialog.findViewById(R.id.gallery);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        dialog.show();

        gallery.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                // The gallery opens the in-app folder picker instead of ACTION_PICK and passes
                // selectNum as the largest number of photos allowed.
                Intent intent = new Intent(context, SelectImageFloderActivity.class);
                intent.putExtra("selectNum", selectNum);
                ((Activity) context).startActivityForResult(intent, CAMERA_IMG);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        
        camera.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                // 判断是否有存储卡, 有则图片存储到相应目录下
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    try {
                        // 设置文件名和缓存路径
                        File out = new File(cache_path+fileName);

                        Intent takePhoto = new Intent("android.media.action.IMAGE_CAPTURE");
                        takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
                        ((Activity) context).startActivityForResult(takePhoto, TAKE_PHOTO);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "没有找到储存目录", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, "没有储存卡", Toast.LENGTH_SHORT).show();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
            
        });

        cancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
    
    /**
     * 显示照片的选择框
     * @param context
     * @param cache_path 缓存地址
     * @param selectNum 最多允许选择照片的张数
     * @param fileName
     */
    public void showPhotoDiaLogMedicine(final Context context, final String cache_path,final String fileName,final int selectNum) {
        dialog = new Dialog(context, R.style.image_select_dialog);
        dialog.setContentView(R.layout.image_select_dialog);
        dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.getWindow().setWindowAnimations(R.style.dialog_two_style);
        TextView camera = (TextView) dialog.findViewById(R.id.camera);
        TextView gallery = (TextView) dialog.findViewById(R.id.gallery);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        dialog.show();

        gallery.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                Intent intent = new Intent(context, SelectImageFloderActivity.class);
                intent.putExtra("selectNum", selectNum);
                // Only this variant adds the threeImages flag to the picker intent. The camera
                // branch is the same as in the other dialogs.
                intent.putExtra("threeImages", true);
                ((Activity) context).startActivityForResult(intent, CAMERA_IMG);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        
        camera.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                // 判断是否有存储卡, 有则图片存储到相应目录下
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    try {
                        // 设置文件名和缓存路径
                        File out = new File(cache_path+fileName);

                        Intent takePhoto = new Intent("android.media.action.IMAGE_CAPTURE");
                        takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
                        ((Activity) context).startActivityForResult(takePhoto, TAKE_PHOTO);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "没有找到储存目录", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, "没有储存卡", Toast.LENGTH_SHORT).show();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
            
        });

        cancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 显示照片的选择框
     * @param context
     * @param fileName
     */
    public void showPhotoDiaLog(final Context context,final String fileName) {
        // Captures go to the patient head_temp folder, for example
        // P/LiuYeDhTempFiles/LiuYePatient/cache/patient/head_temp/ followed by fileName.
        showPhotoDiaLog(context,FileSystemManager.getPatientUserHeadPathTemp(context),fileName);
    }

    /**
     * 从相册选择一张
     * @param context
     * @param fileName
     */
    public void showSelectOnePhotoDiaLog(final Context context,final String fileName) {
        // Shows the same camera-and-gallery dialog. Only the target folder differs: it is the
        // patient imgs folder.
        showPhotoDiaLog(context,FileSystemManager.getPatientImgPathTemp(context),fileName);
    }
    
    public void dialogDismiss(){
        // Does nothing when no dialog was ever shown or the latest one is already closed.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
    
}

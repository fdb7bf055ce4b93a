/*
 * Shows a bottom dialog for taking a photo or picking from the album, then turns the activity
 * result into a compressed JPEG on disk and a small preview bitmap. The dialog methods launch the
 * camera or picker with startActivityForResult using TAKE_PHOTO or CAMERA_IMG, so the Context
 * passed in must be an Activity that handles those codes. The camera branch stores the target
 * file's absolute path in the static cameraPicPath, which getCameraBitmap later reads.
 * getLoacalBitmap likewise records its saved file in picName for getPicName. The onSelectImage
 * methods compress through BitmapUtil into FileSystemManager's patient imgs folder.
 */
package com.melnovik.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.melnovik.common.photo.adapter.GirdItemAdapter;
import com.melnovik.common.photo.activity.SelectImageFloderActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择工具类
 *
 */
public class ShowPhotoUtil {
    /**
     * CAMERA_IMG marks any album or selector result, TAKE_PHOTO a camera capture.
     */
    public static final int CAMERA_IMG = 10;
    public static final int TAKE_PHOTO = 11;
    public static final int Zoom_PHOTO = 12;
    public static final int Zoom_CANCEL = 13;
    public static final int Zoom_FINISH = 14;

    /**
     * 缩略图的宽高(像素)
     */
    public static final int IMAGE_HEIGHT = 200;

    /**
     * 最近一次拍照的保存路径
     */
    private static String cameraPicPath;

    /**
     * 最近一次从相册选择后保存到缓存目录的图片路径
     */
    private static String picName;
    
    /**
     * Created lazily on the first getInstance call. The constructor is public, so separate
     * instances, each with its own dialog field, can also exist.
     */
    private static ShowPhotoUtil instance;
    /**
     * Holds only the most recently shown dialog of this instance; each show method replaces it,
     * and dialogDismiss closes that one.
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
        // The layout must contain TextViews with ids camera, gallery and cancel, because the
        // listeners below are set on them without checks.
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
                // System picker, whose result carries a content Uri in getData();
                // onSelectImageFromAlbum resolves that Uri through FileUtil.getUriPath.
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
                        // Recorded before launching so getCameraBitmap can find the file. It is
                        // set even when no camera app is found; getCameraBitmap then returns null
                        // while the file is absent.
                        cameraPicPath = out.getAbsolutePath();

                        Intent takePhoto = new Intent("android.media.action.IMAGE_CAPTURE");
                        // With EXTRA_OUTPUT the camera app writes the full image to this file
                        // instead of returning a thumbnail in the result Intent.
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
                // In-app folder selector instead of the system picker, given selectNum as the
                // "selectNum" extra. onSelectImageFromAlbum looks for its result in the
                // "mSelectedImage" list extra.
                Intent intent = new Intent(context, SelectImageFloderActivity.class);
                intent.putExtra("selectNum", selectNum);
                ((Activity) context).startActivityForResult(intent, CAMERA_IMG);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        
        // Camera and cancel handling here is identical to showPhotoDiaLog.
        camera.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                // 判断是否有存储卡, 有则图片存储到相应目录下
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    try {
                        // 设置文件名和缓存路径
                        File out = new File(cache_path+fileName);
                        cameraPicPath = out.getAbsolutePath();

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
                // The only difference from showPhotoDiaLogNew is that the selector also receives
                // "threeImages" set to true.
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
                        cameraPicPath = out.getAbsolutePath();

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
        // Camera shots from this overload go to the patient head_temp folder; getCameraBitmap
        // finds them through cameraPicPath.
        showPhotoDiaLog(context,FileSystemManager.getPatientUserHeadPathTemp(context),fileName);
    }

    /**
     * 从相册选择一张
     * @param context
     * @param fileName
     */
    public void showSelectOnePhotoDiaLog(final Context context,final String fileName) {
        // Uses the patient imgs folder, the same one onSelectImageFromCamera reads, so pass this
        // fileName there as imageName.
        showPhotoDiaLog(context,FileSystemManager.getPatientImgPathTemp(context),fileName);
    }
    
    public void dialogDismiss(){
        // The isShowing check lets this run when no dialog was ever shown or it was already
        // closed.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
    

    /**
     * 按reqWidth x reqHeight计算采样率解码图片，读不到时为null
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight. For an unreadable file they are set to
        // -1, the loop below does not run, and the second decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // Doubles the sample while one more halving still keeps both sides at or above the
        // request. For example, 1600x1200 with 200x200 gives 2 (800x600), then 4 (400x300); 8
        // would give 200x150, so it stops at 4 and decodes about 400x300.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 相册里选中的图片路径
     */
    public static List<String> getPicNameList() {
        // Copies the adapter's static selection into a new list, so callers can change the result
        // without touching the adapter's collection.
        return new ArrayList<String>(GirdItemAdapter.mSelectedImage);
    }

    /**
     * 读取选中的图片srcPath，压缩保存到目录path下（路径由getPicName取得），返回缩略图；读不到时为null
     */
    public static Bitmap getLoacalBitmap(String srcPath, String path) {
        Bitmap bitmap = BitmapUtil.getimage(srcPath);
        if (bitmap == null) {
            return null;
        }
        // The target name is the source file name plus ".jpg". For example, "/DCIM/a.png" saved
        // into "/cache/imgs/" becomes "/cache/imgs/a.png.jpg".
        String target = path + new File(srcPath).getName() + ".jpg";
        if (BitmapUtil.bitmap2File(bitmap, target)) {
            // Set only after a successful save, so a failed save leaves getPicName returning the
            // previous path.
            picName = target;
        }
        // The preview is decoded from the original source, not from the saved copy.
        return getSmallBitmap(srcPath, IMAGE_HEIGHT, IMAGE_HEIGHT);
    }

    /**
     * getLoacalBitmap保存的图片路径
     */
    public static String getPicName() {
        return picName;
    }

    /**
     * 最近一次拍照得到的图片的缩略图；没有照片时为null
     */
    public static Bitmap getCameraBitmap() {
        // Null before any camera capture was started, or when the capture never wrote the file.
        if (cameraPicPath == null || !new File(cameraPicPath).exists()) {
            return null;
        }
        return getSmallBitmap(cameraPicPath, IMAGE_HEIGHT, IMAGE_HEIGHT);
    }

    /**
     * 相册返回的图片：压缩保存为缓存目录下的 名称+".jpg"，返回不带".jpg"的路径；没有图片时为""
     */
    public String onSelectImageFromAlbum(Context context, Intent data) {
        String srcPath = null;
        // Two result shapes are accepted: the selector's "mSelectedImage" list, of which only the
        // first path is used, or a picker Uri resolved to a file path. data itself must not be
        // null.
        ArrayList<String> selected = data.getStringArrayListExtra("mSelectedImage");
        if (selected != null && !selected.isEmpty()) {
            srcPath = selected.get(0);
        } else if (data.getData() != null) {
            srcPath = FileUtil.getUriPath(context, data.getData());
        }
        if (srcPath == null) {
            return "";
        }
        // For example, source "/DCIM/p.jpg" is saved as ".../patient/imgs/p.jpg.jpg", and
        // ".../patient/imgs/p.jpg" is returned.
        return compressToTemp(context, srcPath, FileSystemManager.getPatientImgPathTemp(context) + new File(srcPath).getName());
    }

    /**
     * 拍照返回的图片（保存在缓存目录下的imageName）：转正、压缩保存为 路径+".jpg"，返回不带".jpg"的路径；没有照片时为""
     */
    public String onSelectImageFromCamera(Context context, String imageNameFormat, String imageName) {
        // Looks in the patient imgs folder, so this matches captures started by
        // showSelectOnePhotoDiaLog with the same file name.
        String srcPath = FileSystemManager.getPatientImgPathTemp(context) + imageName;
        if (!new File(srcPath).exists()) {
            return "";
        }
        // Source and target share the path, so the result is written beside the capture as
        // imageName + ".jpg".
        return compressToTemp(context, srcPath, srcPath);
    }

    /**
     * Decodes with BitmapUtil.getimage, rotates by the angle Utils.readPictureDegree reports for
     * the source, and writes targetPath + ".jpg". It returns targetPath without the suffix, or ""
     * when decoding or writing fails.
     */
    private String compressToTemp(Context context, String srcPath, String targetPath) {
        Bitmap bitmap = BitmapUtil.getimage(srcPath);
        if (bitmap == null) {
            return "";
        }
        int degree = Utils.readPictureDegree(srcPath);
        // Zero means no rotation, so the decoded bitmap is saved as it is.
        if (degree != 0) {
            bitmap = Utils.rotateToDegrees(bitmap, degree);
        }
        return BitmapUtil.bitmap2File(bitmap, targetPath + ".jpg") ? targetPath : "";
    }
}

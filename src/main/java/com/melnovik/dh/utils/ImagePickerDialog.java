/*
 * Offers a bottom dialog to take a photo or pick one from the gallery, then starts the matching
 * activity for a result. Each choice first dismisses the dialog. Gallery results come back under
 * request code 10 and camera results under 11, which the calling activity must match. The context
 * must be an Activity, because both choices cast it to start the activity. The camera is told to
 * write its picture to the file at avatarPath.
 */
package com.melnovik.dh.utils;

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
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.melnovik.dh.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;

/**
 * 弹出框选择照相功能和选择照片功能
 *
 */
public class ImagePickerDialog {

    /**
     * 显示拍照/相册选择对话框
     *
     */
    public void showPickerDialog(final Context context, final String avatarPath) {
        // The attributes are edited in place before show: full width, content height and bottom
        // gravity.
        final Dialog dialog = new Dialog(context, R.style.image_select_dialog);
        dialog.setContentView(R.layout.image_select_dialog);
        dialog.getWindow().getAttributes().width = LayoutParams.MATCH_PARENT;
        dialog.getWindow().getAttributes().height = LayoutParams.WRAP_CONTENT;
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.getWindow().setWindowAnimations(R.style.dialog_two_style);
        //拍照
        TextView camera = (TextView) dialog.findViewById(R.id.camera);
        //相册
        TextView gallery = (TextView) dialog.findViewById(R.id.gallery);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);

        dialog.show();

        gallery.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                // ACTION_PICK on external image media, which returns the chosen image's content
                // URI in the result data.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ((Activity) context).startActivityForResult(intent, 10);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        camera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                String status = Environment.getExternalStorageState();
                // Capture is attempted only when external storage is mounted. Otherwise a toast
                // reports that there is no storage card.
                if (status.equals(Environment.MEDIA_MOUNTED)) {
                    try {
                        File f = new File(avatarPath);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // EXTRA_OUTPUT tells the camera app to save the full image at this file
                        // URI.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
                        ((Activity) context).startActivityForResult(intent, 11);
                    } catch (ActivityNotFoundException e) {
                        // Thrown when no activity can handle the capture intent. The toast then
                        // reports that no storage directory was found.
                        Toast.makeText(context, "没有找到储存目录", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "没有储存卡", Toast.LENGTH_SHORT).show();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}

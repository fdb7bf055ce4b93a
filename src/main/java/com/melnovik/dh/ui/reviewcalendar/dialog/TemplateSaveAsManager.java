package com.melnovik.dh.ui.reviewcalendar.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 模板发起的提醒：保存到原模板，或另存为新模板
 */
public class TemplateSaveAsManager {

    public interface SaveAsListener {

        void onSaveAsConfirm(String templateName);

        /**
         * 名称为空时沿用原模板名称
         */
        void onSaveConfirm(String templateName);
    }

    private static TemplateSaveAsManager instance;

    public static synchronized TemplateSaveAsManager getInstance() {
        if (instance == null) {
            instance = new TemplateSaveAsManager();
        }
        return instance;
    }

    public void show(final Context context, final SaveAsListener listener, String templetName) {
        final EditText nameEt = new EditText(context);
        nameEt.setHint("请输入模板名称");
        if (templetName != null) {
            nameEt.setText(templetName);
            nameEt.setSelection(templetName.length());
        }
        new AlertDialog.Builder(context)
                .setTitle("保存模板")
                .setView(nameEt)
                .setNegativeButton("取消", null)
                .setNeutralButton("另存为", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = nameEt.getText().toString().trim();
                        if (name.length() == 0) {
                            Toast.makeText(context, "请输入模板名称", Toast.LENGTH_SHORT).show();
                        } else {
                            listener.onSaveAsConfirm(name);
                        }
                    }
                })
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSaveConfirm(nameEt.getText().toString().trim());
                    }
                })
                .show();
    }
}

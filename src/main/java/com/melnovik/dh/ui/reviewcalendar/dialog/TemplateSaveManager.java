package com.melnovik.dh.ui.reviewcalendar.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 存为模板暂不发起：输入模板名称后保存
 */
public class TemplateSaveManager {

    private static TemplateSaveManager instance;

    public static synchronized TemplateSaveManager getInstance() {
        if (instance == null) {
            instance = new TemplateSaveManager();
        }
        return instance;
    }

    public void show(final Context context, final TemplateListener listener) {
        final EditText nameEt = new EditText(context);
        nameEt.setHint("请输入模板名称");
        new AlertDialog.Builder(context)
                .setTitle("存为模板")
                .setView(nameEt)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSkip();
                    }
                })
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = nameEt.getText().toString().trim();
                        if (name.length() == 0) {
                            Toast.makeText(context, "请输入模板名称", Toast.LENGTH_SHORT).show();
                        } else {
                            listener.onConfirm(name);
                        }
                    }
                })
                .show();
    }
}

package com.melnovik.dh.ui.reviewcalendar.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 发起成功后询问是否把本次提醒存为模板
 */
public class TemplateNameManager {

    private static TemplateNameManager instance;

    public static synchronized TemplateNameManager getInstance() {
        if (instance == null) {
            instance = new TemplateNameManager();
        }
        return instance;
    }

    public void show(final Context context, final TemplateListener listener) {
        final EditText nameEt = new EditText(context);
        nameEt.setHint("请输入模板名称");
        new AlertDialog.Builder(context)
                .setTitle("发起成功，是否存为模板？")
                .setView(nameEt)
                .setCancelable(false)
                .setNegativeButton("跳过", new DialogInterface.OnClickListener() {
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
                            listener.onSkip();
                        } else {
                            listener.onConfirm(name);
                        }
                    }
                })
                .show();
    }
}

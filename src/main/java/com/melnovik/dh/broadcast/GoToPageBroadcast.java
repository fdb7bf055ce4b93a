/*
 * Starts one of four screens chosen by the integer extra pageCode of the received intent, adding
 * FLAG_ACTIVITY_NEW_TASK so the start also works from a non-Activity context.
 */
package com.melnovik.dh.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melnovik.dh.ui.accountmanage.activitys.LoginActivity;
import com.melnovik.dh.ui.homepage.activitys.MasterEditionActivity;
import com.melnovik.dh.ui.medicine.activitys.ApplyQRcodeActivity;
import com.melnovik.dh.ui.personinfo.activitys.WalletActivity;

public class GoToPageBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent intent1 = new Intent();
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A missing extra reads as 0, which, like any other unlisted code, matches no case and
        // starts nothing.
        int page = intent.getIntExtra("pageCode", 0);
        switch (page) {
            case 10001:
                // Every case reuses intent1 and only sets its target class before starting it.
                intent1.setClass(context, LoginActivity.class);
                context.startActivity(intent1);
                break;
            case 10002:
                intent1.setClass(context, ApplyQRcodeActivity.class);
                context.startActivity(intent1);
                break;
            case 10003:
                intent1.setClass(context, MasterEditionActivity.class);
                context.startActivity(intent1);
                break;
            case 10004:
                intent1.setClass(context, WalletActivity.class);
                context.startActivity(intent1);
                break;
        }
    }
}

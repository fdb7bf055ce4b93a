/*
 * Dialog that shows an animated progress spinner with an optional message, used as the loading
 * indicator by LoadingDialogManager; pressing back while it shows also finishes the owning
 * activity.
 */
package com.melnovik.dh.utils.viewutils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;

class LoadingDialog extends Dialog {

    private Context context;

    LoadingDialog(Context context, int style, String loadingMsg) {

        super(context, style);

        this.context = context;

        initView(loadingMsg);
    }

    private void initView(String loadingMsg) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_all_loading, null);

        ProgressBar progressbar = (ProgressBar) view.findViewById(R.id.progressBar1);

        // Swaps the bar's indeterminate drawable for the app's loading animation, then requests
        // layout so the new drawable gets sized.
        progressbar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.loading_anim_load));
        progressbar.requestLayout();
        // An empty message leaves the message view as inflated.
        if (!StringUtil.isEmpty(loadingMsg)) {
            TextView loaddingMsg = (TextView) view.findViewById(R.id.loaddingMsg);
            loaddingMsg.setText(loadingMsg);
        }

        setContentView(view);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the host when the dialog was created with an Activity, then lets the
        // dialog handle back as usual, which cancels it if cancelable.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        super.onBackPressed();
    }

}

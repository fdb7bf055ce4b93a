/*
 * Shows a drop-down popup under an anchor with two entries, one opening the user's posts and one
 * opening the received replies, while an optional overlay view is visible. showAt builds a new
 * content view and PopupWindow on each call and stores them in fields. onClick uses the stored
 * window to dismiss after starting the activity, so it relies on showAt having run first.
 */
package com.melnovik.dh.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.rehabcircle.activitys.MyPostActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.MyPostAllReplyActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 帖子相关弹出框
 *
 */
@NBSInstrumented
public class PostPopupMenu implements View.OnClickListener {
    private Context context;

    private PopupWindow popupWindow;

    private LinearLayout contentView;

    public PostPopupMenu(Context context) {
        this.context = context;
    }

    public void showAt(View anchor, final View view) {
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.postfragment_popuwindow, null);
        // The popup is focusable, so it takes input. The background drawable and outside-touchable
        // flag are set after showing, and update applies them to the window already on screen.
        popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(anchor);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // The optional view becomes visible while the popup shows, and the dismiss listener hides
        // it again.
        if (view != null)
            view.setVisibility(View.VISIBLE);
        LinearLayout myPostLinea = (LinearLayout) contentView.findViewById(R.id.myPostLinea);
        LinearLayout allComentLinea = (LinearLayout) contentView.findViewById(R.id.allComentLinea);
        myPostLinea.setOnClickListener(this);
        allComentLinea.setOnClickListener(this);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (view != null)
                    view.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each entry starts its activity from the stored context and then dismisses the popup.
        // Dismissing also hides the optional view through the dismiss listener.
        switch (v.getId()) {
            case R.id.myPostLinea:
                context.startActivity(new Intent(context, MyPostActivity.class));
                popupWindow.dismiss();
                break;
            case R.id.allComentLinea:
                Intent intent = new Intent(context, MyPostAllReplyActivity.class);
                intent.putExtra("INTENT_RECEIVED_REPLY_TYPE", 2);
                context.startActivity(intent);
                popupWindow.dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Decides on every global layout of an activity's decor view whether the soft keyboard is up. It
 * does this by comparing the visible window frame with the root view's height, and it reports only
 * changes of that state to one listener. The layout listener is added in the constructor. The
 * listener is set later through setListener, each call replaces the previous one, and changes that
 * happen before one is set are recorded but not reported.
 */
package com.example.customxunfeivoicelibrary.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘监视：窗口可见区域比屏幕矮出四分之一以上就算键盘弹出，状态变化时通知监听者。
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    /** 即 VoiceHelper.VoiceResult */
    public interface VoiceResult extends VoiceHelper.VoiceResult {
    }

    private final View rootView;
    private VoiceHelper.VoiceResult listener;
    /**
     * The last known state starts as false, so the first layout with the keyboard up fires a
     * callback and repeated layouts in the same state stay silent.
     */
    private boolean keyboardShown;

    public KeyboardWatcher(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(VoiceHelper.VoiceResult listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getRootView().getHeight();
        int keyboardHeight = screenHeight - visible.bottom;
        // For example, a root height of 2000 and a visible bottom of 1200 give 800 > 500, so the
        // keyboard counts as shown with height 800. A gap of 100 stays under the quarter and
        // counts as hidden, and so does a height of 0 before layout.
        boolean shown = screenHeight > 0 && keyboardHeight > screenHeight / 4;
        if (shown != keyboardShown) {
            keyboardShown = shown;
            if (listener != null) {
                listener.onKeyboardChange(shown, shown ? keyboardHeight : 0);
            }
        }
    }
}

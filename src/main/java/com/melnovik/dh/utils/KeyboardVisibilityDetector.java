/*
 * Watches the layout passes of a view tree and tells registered listeners when the soft keyboard
 * appears or disappears. The keyboard height is taken from how much of the root view lies outside
 * the visible window frame. The keyboardShown flag makes listeners hear about each change only
 * once per transition.
 */
package com.melnovik.dh.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class KeyboardVisibilityDetector implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        public void onKeyboardHidden();

        public void onKeyboardShown(int height);
    }

    private final List<KeyboardListener>  listeners = new LinkedList<KeyboardListener>();
    private final View                    rootView;
    private boolean                       keyboardShown;
    private int                           lastKeyboardHeight;

    /**
     * Registers itself as a layout listener at once. keyboardAlreadyShown sets the starting state,
     * so a keyboard that is already open is not reported as newly shown.
     */
    public KeyboardVisibilityDetector(View rootView, boolean keyboardAlreadyShown) {
        this.rootView = rootView;
        this.keyboardShown = keyboardAlreadyShown;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public KeyboardVisibilityDetector(View rootView) {
        this(rootView, false);
    }

    @Override
    public void onGlobalLayout() {
        // The height hidden below the visible frame is taken as the keyboard height
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int keyboardHeight = (rootView.getRootView().getHeight() - (rect.bottom - rect.top));
        // Gaps of 100 or less count as no keyboard. For a 1920 root, rect.top 63 and bottom 1920
        // give 63, which stays hidden. Top 0 and bottom 1200 give 720, which reports shown with
        // 720. Exactly 100 changes nothing.
        if (!keyboardShown && keyboardHeight > 100) {
            keyboardShown = true;
            notifyKeyboardShown(keyboardHeight);
        } else if (keyboardShown && keyboardHeight < 100) {
            keyboardShown = false;
            notifyKeyboardHidden();
        }
    }

    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    private void notifyKeyboardShown(int keyboardHeight) {
        lastKeyboardHeight = keyboardHeight;
        for (KeyboardListener listener : listeners) {
            // Null listeners added through addListener are skipped here and in
            // notifyKeyboardHidden.
            if (listener != null) {
                listener.onKeyboardShown(keyboardHeight);
            }
        }
    }

    private void notifyKeyboardHidden() {
        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }
}

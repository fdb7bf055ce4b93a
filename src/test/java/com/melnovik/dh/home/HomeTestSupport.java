/*
 * Helpers that walk a view tree depth-first, in child order, to find, tap or read text views, plus
 * a reader for the latest dialog's texts. Tests apply them to the dashboard's module container, to
 * list rows drawn straight from an adapter, and to dialog decor views. None of them wait; callers
 * wrap them in waitFor when content arrives later.
 */
package com.melnovik.dh.home;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the home area's tests. */
final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /** Taps the home module slot that shows the given title. */
    static void tapModule(Activity home, String title) {
        // The search starts at the module container, so titles elsewhere on the screen are not
        // matched. A missing title fails with the title in the message.
        View slot = findSlot(home.findViewById(com.melnovik.dh.R.id.contentLinear), title);
        assertNotNull("no module " + title, slot);
        slot.performClick();
    }

    /**
     * On a text view showing exactly the title, it climbs from that view itself up through its
     * parents to the first one with a click listener. If none has one, that branch returns null
     * and the search goes on through later siblings.
     */
    private static View findSlot(View view, String title) {
        if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
            // At the top, getParent is not a View, so the climb stops there.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findSlot(group.getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts a view shows, its children's included. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    /**
     * Pre-order: a text view's own text comes before anything below it. Buttons and edit fields
     * are TextViews too, so their texts are collected as well.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the view that shows the given text. */
    static void clickText(View view, String text) {
        // Every matching text view in the tree is clicked, not just the first. Only the text view
        // itself is clicked, never a clickable parent.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** A list row as the list's adapter draws it. */
    static View row(ListView list, int position) {
        // A fresh row with no recycled view, not attached to the list. The position counts header
        // views too, because a list with headers wraps its adapter.
        return list.getAdapter().getView(position, null, list);
    }

    /** The texts of the dialog shown last (Alert, tips). */
    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives an empty list when no dialog has been shown yet, so a contains check simply stays
        // false while waiting.
        return dialog == null ? new ArrayList<String>() : texts(dialog.getWindow().getDecorView());
    }
}

package com.melnovik.dh.circle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovik.dh.AppTestBase;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.HomeFragmentActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the circle tests share: reaching the tabs and reading what the screens show. */
abstract class CircleTestBase extends AppTestBase {

    /** Taps the bottom tab of the given title on the main tab screen. */
    static void tapTab(HomeFragmentActivity home, int title) {
        home.findViewById(R.id.bootomTabLinear).findViewWithTag(home.getString(title)).performClick();
    }

    /** The rehab circle tab's all-posts feed, once shown. */
    ListView allPostsFeed(HomeFragmentActivity home) throws InterruptedException {
        tapTab(home, R.string.rehab_post_title_string);
        waitFor(() -> home.findViewById(R.id.allPostListView) != null);
        return home.findViewById(R.id.allPostListView);
    }

    /** The texts of every TextView under a view. */
    static List<String> texts(View view) {
        List<String> found = new ArrayList<String>();
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** The texts the list shows, row by row from its first position (header and footer rows included). */
    static List<List<String>> rows(AdapterView<?> list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<List<String>> rows = new ArrayList<List<String>>();
        for (int i = 0; i < list.getFirstVisiblePosition(); i++) {
            rows.add(new ArrayList<String>());
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    /** The index of the first row with a text containing the given one, or -1. */
    static int rowWith(AdapterView<?> list, String text) {
        List<List<String>> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            for (String shown : rows.get(i)) {
                if (shown.contains(text)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The message of the app's last alert (a success, warning or failure notice), or "". */
    static String lastAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog == null ? null : (TextView) dialog.findViewById(R.id.content);
        return content == null ? "" : content.getText().toString();
    }

    /** Waits until the app's alert notice with that message has closed again (its callbacks have run). */
    void waitAlertDone(String message) throws InterruptedException {
        waitFor(() -> message.equals(lastAlert()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> !dialog.isShowing());
    }

    /** How many views of the id are under the view. */
    static int count(View view, int id) {
        int found = view.getId() == id ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found += count(((ViewGroup) view).getChildAt(i), id);
            }
        }
        return found;
    }
}

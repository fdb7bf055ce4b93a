/*
 * Drives the shared list and picker widgets inside a Robolectric activity and records each
 * callback they fire as a string in one list, which each test then compares with the calls it
 * expects. Load-more and pull-to-refresh wrap a plain ListView filled by listIn. The pickers are
 * shown as dialogs and confirmed through their submit button.
 */
package com.melnovik.dh.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melnovik.common.util.view.loadmore.LoadMoreLayout;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.common.util.view.time.OptionsPickerView;
import com.melnovik.common.util.view.time.TimePickerView2;
import com.melnovik.common.util.view.time.utils.Type;
import com.melnovik.dh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The list controls the app's screens rest on: load-more paging, pull-to-refresh, the option picker. */
@RunWith(RobolectricTestRunner.class)
public class ListViewsTest {

    /**
     * Holds the callbacks in the order they fired; JUnit makes a new test instance for each test,
     * so each test starts with this list empty.
     */
    private final List<String> calls = new ArrayList<String>();

    /**
     * Adds a ListView of the given number of identical rows to the parent, so the widget under
     * test wraps a real scrolling child.
     */
    private ListView listIn(Activity activity, android.view.ViewGroup parent, int rows) {
        ListView list = new ListView(activity);
        String[] items = new String[rows];
        Arrays.fill(items, "row");
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
        parent.addView(list);
        return list;
    }

    @Test
    public void loadMoreAsksForTheNextPageAtTheListsEndUntilAShortPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadMoreLayout layout = new LoadMoreLayout(activity);
        ListView list = listIn(activity, layout, 30);
        activity.setContentView(layout);
        layout.setOnLoadListener(page -> calls.add("page " + page));
        // Selecting the last of 30 rows and laying out puts the list's end on screen, which asks
        // for page 2.
        list.setSelection(29);
        list.layout(0, 0, 480, 800);
        assertEquals(Arrays.asList("page 2"), calls);
        // A page of three rows counts as short: scrolling away and back to the end afterwards must
        // ask for nothing more.
        layout.loadMoreComplete(3);
        list.setSelection(0);
        list.layout(0, 0, 480, 800);
        list.setSelection(29);
        list.layout(0, 0, 480, 800);
        assertEquals(1, calls.size());
    }

    @Test
    public void pullingTheHeaderDownAndReleasingRefreshes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshView pull = new PullToRefreshView(activity);
        listIn(activity, pull, 3);
        activity.setContentView(pull);
        pull.setOnHeaderRefreshListener(view -> calls.add("refresh"));
        long t = SystemClock.uptimeMillis();
        // All the events share one timestamp. The drag goes from y 10 to y 900 in 15 moves of 60
        // before the release.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 60; y <= 900; y += 60) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 900, 0));
        assertEquals(Arrays.asList("refresh"), calls);
    }

    @Test
    public void pickerHandsBackTheChosenOption() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OptionsPickerView<String> picker = new OptionsPickerView<String>(activity);
        picker.setPicker(new ArrayList<String>(Arrays.asList("每日一次", "每日两次", "每日三次")));
        // Index 2 is the third option; the listener receives the index, not the label.
        picker.setSelectOptions(2);
        picker.setOnoptionsSelectListener((a, b, c) -> calls.add("option " + a));
        picker.show();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        assertEquals(Arrays.asList("option 2"), calls);
    }

    @Test
    public void datePickerFromAStartDateHandsBackTheDayShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Calendar start = Calendar.getInstance();
        // Only the date is set, so the time of day stays the current one; the check formats the
        // date alone.
        start.set(2020, Calendar.MARCH, 10);
        Calendar end = (Calendar) start.clone();
        // The range runs 999 days on, so the 20th of the same month lies inside it.
        end.add(Calendar.DATE, 999);
        TimePickerView2 picker = new TimePickerView2(activity, Type.YEAR_MONTH_DAY, start, end);
        Calendar shown = (Calendar) start.clone();
        shown.set(Calendar.DAY_OF_MONTH, 20);
        picker.setTime(shown.getTime());
        picker.setOnTimeSelectListener(date -> calls.add(new SimpleDateFormat("yyyy-MM-dd").format(date)));
        picker.show();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        assertEquals(Arrays.asList("2020-03-20"), calls);
    }
}

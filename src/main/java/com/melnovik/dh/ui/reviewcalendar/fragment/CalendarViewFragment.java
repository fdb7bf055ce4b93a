package com.melnovik.dh.ui.reviewcalendar.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.reviewcalendar.adapter.CalendarDayAdapter;
import com.melnovik.dh.ui.reviewcalendar.builder.CalendarDataBuilder;
import com.melnovik.dh.ui.reviewcalendar.model.CalendarDay;
import com.melnovik.dh.ui.reviewcalendar.model.CalendarManager;
import com.melnovik.dh.ui.reviewcalendar.model.ReviewCalendarManager;

import java.util.HashMap;
import java.util.List;

/**
 * @desc 日历中的一个月：7列的日期网格，标出提醒日，点击选中日期
 */
public class CalendarViewFragment extends Fragment implements AdapterView.OnItemClickListener {

    public interface DateSelectedListener {
        void onDateSelected(CalendarDay day);
    }

    public interface DateClearedListener {
        void onDateCleared(CalendarDay day);
    }

    public interface CheckCountListener {
        void setPagerHeight(int height);
    }

    private int year;
    private int month;
    private boolean reviewMode;
    private boolean enabled;

    private GridView gridView;
    private CalendarDayAdapter adapter;
    private List<CalendarDay> days;
    private MergeSwitchReceiver receiver;

    public static CalendarViewFragment newInstance(int year, int month, boolean reviewMode, boolean enabled) {
        CalendarViewFragment fragment = new CalendarViewFragment();
        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putInt("month", month);
        args.putBoolean("reviewMode", reviewMode);
        args.putBoolean("enabled", enabled);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        year = args.getInt("year");
        month = args.getInt("month");
        reviewMode = args.getBoolean("reviewMode");
        enabled = args.getBoolean("enabled");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_calendar, container, false);
        gridView = (GridView) root.findViewById(R.id.customGridView);

        days = CalendarDataBuilder.buildMonthDays(year, month);
        if (reviewMode) {
            // 把提醒日的数据合到本月网格的日期上
            HashMap<String, CalendarDay> dayMap = ReviewCalendarManager.getInstance().getDayMap();
            for (CalendarDay day : days) {
                CalendarDay reviewDay = dayMap.get(day.getDateKey());
                if (reviewDay != null) {
                    day.setTimestamp(reviewDay.getTimestamp());
                    day.setMarked(reviewDay.isMarked());
                    day.setInDateSet(reviewDay.isInDateSet());
                    day.setMergeType(reviewDay.getMergeType());
                    day.setCheckOptions(reviewDay.getCheckOptions());
                    day.setCheckOptionNames(reviewDay.getCheckOptionNames());
                }
            }
        }
        adapter = new CalendarDayAdapter(days);
        adapter.setShowMarks(enabled);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        // 当前显示的月份在布局完成后把内容高度告诉日历页
        gridView.post(new Runnable() {
            @Override
            public void run() {
                if (CalendarManager.getCurrentMonth() == month && getActivity() instanceof CheckCountListener) {
                    ((CheckCountListener) getActivity()).setPagerHeight(getContentHeight());
                }
            }
        });

        receiver = new MergeSwitchReceiver();
        getActivity().registerReceiver(receiver, new IntentFilter("BROAD_CAST_SWITCH_MERGE"));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 其他月份里选中的日期变了，回到本页时重画
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 网格内容的高度，未布局时为0
     */
    public int getContentHeight() {
        return gridView == null ? 0 : gridView.getHeight();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CalendarDay day = days.get(position);
        CalendarManager.setSelectedDate(day);
        adapter.notifyDataSetChanged();
        if (getActivity() instanceof DateSelectedListener) {
            ((DateSelectedListener) getActivity()).onDateSelected(day);
        }
    }

    /**
     * 合并/分开切换：合并时按合并方式画提示，分开时只标提醒日
     */
    class MergeSwitchReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            enabled = intent.getBooleanExtra("BROAD_CAST_SWITCH_MERGE", true);
            adapter.setShowMarks(enabled);
            adapter.notifyDataSetChanged();
        }
    }
}

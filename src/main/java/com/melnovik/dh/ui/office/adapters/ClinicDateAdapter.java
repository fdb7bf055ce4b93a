/*
 * The current time is estimated as baseTime plus the elapsed-realtime gained since baseElapsed, so
 * changes to the device wall clock do not shift the countdown. restartCountdown sets that base and
 * turns counting on. tick then redraws all rows once a second, but only while at least one
 * DataSetObserver is registered, and the overridden register and unregister methods track that
 * count.
 */
package com.melnovik.dh.ui.office.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.office.activitys.DoctorOfficesActivity;
import com.melnovik.dh.ui.office.beans.response.OfficeListBean.ClinicDateList;

import java.util.List;

/**
 * 描述：坐诊列表；未开始的坐诊显示距开始的倒计时（以服务端时间为准，每秒刷新），可取消
 */
public class ClinicDateAdapter extends BaseAdapter {

    private Context context;
    private List<ClinicDateList> clinics;
    private DoctorOfficesActivity.OnCancelItemListener cancelListener;

    /** 最近一次校时的服务端时间，及校时时的开机时长 */
    private long baseTime;
    private long baseElapsed;
    /**
     * Built with no Looper argument, so it binds to the Looper of the constructing thread; build
     * the adapter on the UI thread so tick runs there.
     */
    private Handler handler = new Handler();
    /** 已注册的数据观察者数量，及倒计时是否已开始 */
    private int observerCount;
    private boolean counting;
    /**
     * Re-posts itself after each run, so one repeating chain exists. Each path that posts it first
     * removes pending callbacks, so two chains never run at once.
     */
    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            notifyDataSetChanged();
            handler.postDelayed(this, 1000);
        }
    };

    public ClinicDateAdapter(Context context, List<ClinicDateList> clinics) {
        this.context = context;
        this.clinics = clinics;
        // Until restartCountdown is called, the base is the device clock and counting is false, so
        // no timer redraws the rows.
        this.baseTime = System.currentTimeMillis();
        this.baseElapsed = SystemClock.elapsedRealtime();
    }

    public void setCancelListener(DoctorOfficesActivity.OnCancelItemListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * 以 currentTime 为当前时间重新开始倒计时
     */
    public void restartCountdown(long currentTime) {
        baseTime = currentTime;
        baseElapsed = SystemClock.elapsedRealtime();
        counting = true;
        handler.removeCallbacks(tick);
        if (observerCount > 0) {
            handler.postDelayed(tick, 1000);
        }
        notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        // observerCount++ == 0 is true only for the first observer. The timer therefore starts
        // once, and only if restartCountdown has already set counting, including a restart made
        // while no observer was registered.
        if (observerCount++ == 0 && counting) {
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, 1000);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        if (--observerCount == 0) {
            handler.removeCallbacks(tick);
        }
    }

    @Override
    public int getCount() {
        return clinics == null ? 0 : clinics.size();
    }

    @Override
    public Object getItem(int position) {
        return clinics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.offices_list_item, null);
        }
        ClinicDateList clinic = clinics.get(position);
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(
                DateFormatUtils.dateToString(clinic.getStartClinicTime(), "yyyy-MM-dd HH:mm"));
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(
                "预约患者：" + (clinic.getPatList() == null ? 0 : clinic.getPatList().size()));
        // Example: restartCountdown(1,000,000) at elapsed 50,000. At elapsed 53,500 the estimated
        // now is 1,003,500, and a start of 1,010,000 leaves 6,500 ms.
        long left = clinic.getStartClinicTime() - (baseTime + SystemClock.elapsedRealtime() - baseElapsed);
        TextView timeText = (TextView) convertView.findViewById(R.id.tv_time);
        if (left > 0) {
            long seconds = left / 1000;
            // Integer division drops the partial second: 6,500 ms gives 6 s and 00:00:06, and
            // 3,725 s gives 01:02:05. Hours above 99 print with more digits.
            timeText.setText(String.format("距开始 %02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        } else {
            timeText.setText("坐诊中");
        }
        // A fresh listener is set on every bind because convertView may be recycled from another
        // row. The captured position ties the click to this row, and the null check allows the
        // listener to be set later.
        convertView.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancelClick(position);
                }
            }
        });
        return convertView;
    }
}

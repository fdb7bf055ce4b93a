/*
 * Binds each CalendarDay of a month grid to a recycled item view. It reads the start, end and
 * selected dates from the static CalendarManager state, so all three must be set before any view
 * is bound. For each cell, getView sets the day label ("始" for the start date, "终" for the end
 * date, otherwise the day number), the text color, a small tip image and a background outline. The
 * tip image follows the day's MergeType when showMarks is true, and the day's marked flag
 * otherwise. Every branch sets text, color, tip visibility and background, so a recycled view
 * keeps nothing from its previous day.
 */
package com.melnovik.dh.ui.reviewcalendar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.reviewcalendar.model.CalendarDay;
import com.melnovik.dh.ui.reviewcalendar.model.CalendarManager;
import com.melnovik.dh.ui.reviewcalendar.model.SolarDate;
import com.melnovik.dh.ui.reviewcalendar.utils.TodayDate;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 日历主表的适配器
 */
public class CalendarDayAdapter extends BaseAdapter {

    /**
     * Backing list of grid cells, one per position; the constructor replaces this empty default
     * with the caller's list.
     */
    private List<CalendarDay> days = new ArrayList<>();
    /**
     * Chooses between drawing merge-run images and drawing a plain marker for marked days; it
     * defaults to merge-run images.
     */
    private boolean showMarks = true;


    /**
     * Keeps the caller's list by reference, so later changes to that list show up at the next
     * redraw.
     */
    public CalendarDayAdapter(List<CalendarDay> days) {
        this.days = days;
    }

    public List<CalendarDay> getDays() {
        return days;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, but getView still reads days directly and relies on
        // getCount keeping positions in range.
        return days == null ? 0 : days.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the day; callers get the CalendarDay through
        // getDays().get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CalendarDay calendarDay = days.get(position);
        DayViewHolder holder;
        // Inflates and tags a holder only for a new view; a reused view already carries its holder
        // as its tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_calendar, parent, false);
            holder = new DayViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DayViewHolder) convertView.getTag();
        }

        // These three calls dereference the manager's dates directly, so a null start, end or
        // selected date fails here.
        SolarDate selectedDate = CalendarManager.getSelectedDate().getSolarDate();
        SolarDate startDate = CalendarManager.getStartDate().getSolarDate();
        SolarDate endDate = CalendarManager.getEndDate().getSolarDate();
        SolarDate solarDate = calendarDay.getSolarDate();

        // Start is tested before end, so when both fall on the same day the cell shows the start
        // label.
        if (solarDate.year == startDate.year && solarDate.month == startDate.month && solarDate.day == startDate.day) {
            holder.dayText.setText("始");
        } else if (solarDate.year == endDate.year && solarDate.month == endDate.month && solarDate.day == endDate.day) {
            holder.dayText.setText("终");
        } else {
            holder.dayText.setText(solarDate.day + "");
        }

        // Today is drawn in red only inside the shown month; days from the neighbouring months get
        // the pale color even if one of them is today.
        if (calendarDay.isInCurrentMonth()) {
            if (solarDate.year == TodayDate.getYear() && solarDate.month == TodayDate.getMonth() && solarDate.day == TodayDate.getDay()) {
                holder.dayText.setTextColor(Color.parseColor("red"));
            } else {
                holder.dayText.setTextColor(Color.parseColor("#656D78"));
            }

        } else {
            holder.dayText.setTextColor(Color.parseColor("#E6E9ED"));
        }

        // Both branches below set the tip's visibility, because a recycled view may still show the
        // previous day's image.
        if (isShowMarks()){
            switch (calendarDay.getMergeType()){
                //默认不显示提示
                case IS_NOT_MERGE:
                    holder.tipImage.setVisibility(View.INVISIBLE);
                    break;
                case IS_SINGLE:
                    holder.tipImage.setImageResource(R.drawable.v1231_ico_weidu);
                    holder.tipImage.setVisibility(View.VISIBLE);
                    break;
                //连续3天的时候，首天
                case IS_FIRST_MERGE_IN_THREE:
                    // position % 7 is taken as the column of a seven-wide grid. Position 13 gives
                    // 13 % 7 = 6, the rightmost column, so a run that starts there uses a
                    // different image from one that continues to its right.
                    if (position % 7 == 6) {
                        holder.tipImage.setImageResource(R.drawable.v271_ico_reddot_3);
                    }else {
                        holder.tipImage.setImageResource(R.drawable.v271_ico_reddot_3_1);
                    }
                    holder.tipImage.setVisibility(View.VISIBLE);
                    break;
                //连续3天的时候，中间天
                case IS_MIDDLE_MERGE_IN_THREE:
                    // A middle day gets one image at the right edge (column 6), another at the
                    // left edge (column 0) and a third elsewhere, so the run looks broken where it
                    // wraps across rows.
                    if (position % 7 == 6) {
                        holder.tipImage.setImageResource(R.drawable.v271_ico_reddot_3_3);
                    } else if (position % 7 == 0) {
                        holder.tipImage.setImageResource(R.drawable.v271_ico_reddot_3_6);
                    }else {
                        holder.tipImage.setImageResource(R.drawable.v271_ico_reddot_3_2);
                    }
                    holder.tipImage.setVisibility(View.VISIBLE);
                    break;
                //连续3天的时候，尾天
                case IS_LAST_MERGE_IN_THREE:
                    // A last day in column 0 begins a new row and uses the same image as the last
                    // day of a two-day run at that edge.
                    if (position % 7 == 0) {
                        holder.tipImage.setImageResource(R.drawable.v271_ico_reddot_1);
                    }else {
                        holder.tipImage.setImageResource(R.drawable.v271_ico_reddot_3_4);
                    }
                    holder.tipImage.setVisibility(View.VISIBLE);
                    break;
                //连续2天的时候，首天
                case IS_FIRST_MERGE_IN_TWO:
                    if (position % 7 == 6) {
                        holder.tipImage.setImageResource(R.drawable.v271_ico_reddot_2);
                    }else {
                        holder.tipImage.setImageResource(R.drawable.v271_ico_reddot_2_1);
                    }
                    holder.tipImage.setVisibility(View.VISIBLE);
                    break;
                //连续2天的时候，中间天虚线
                case IS_MIDDLE_DOTTED_LINE_IN_TWO:
                    // The middle cell of a two-day run follows the same edge rules as the
                    // three-day middle, with its own images.
                    if (position % 7 == 6) {
                        holder.tipImage.setImageResource(R.drawable.v271_ico_reddot_3_7);
                    } else if (position % 7 == 0) {
                        holder.tipImage.setImageResource(R.drawable.v271_ico_reddot_2_4);
                    }else {
                        holder.tipImage.setImageResource(R.drawable.v271_ico_reddot_2_3);
                    }
                    holder.tipImage.setVisibility(View.VISIBLE);
                    break;
                //连续2天的时候，尾天
                case IS_LAST_MERGE_IN_TWO:
                    if (position % 7 == 0) {
                        holder.tipImage.setImageResource(R.drawable.v271_ico_reddot_1);
                    }else {
                        holder.tipImage.setImageResource(R.drawable.v271_ico_reddot_2_2);
                    }
                    holder.tipImage.setVisibility(View.VISIBLE);
                    break;
            }
        }else{

            // With merge drawing off, only the marked flag matters and every marked day gets the
            // same single marker.
            if (calendarDay.isMarked()) {
                holder.tipImage.setImageResource(R.drawable.v1231_ico_weidu);
                holder.tipImage.setVisibility(View.VISIBLE);
            } else {
                // 未标记时不显示提示
                holder.tipImage.setVisibility(View.INVISIBLE);
            }
        }



        // The selected date is checked first, so its outline replaces the start or end outline on
        // that day; days outside the shown month always get the gray outline.
        if (solarDate.year == selectedDate.year && solarDate.month == selectedDate.month && solarDate.day == selectedDate.day) {
            if (calendarDay.isInCurrentMonth()) {
                holder.dayText.setBackgroundResource(R.drawable.rounded_rect_white_bg_green_stroke);
            } else {
                holder.dayText.setBackgroundResource(R.drawable.rounded_rect_white_bg_gray_stroke);
            }
        } else if (solarDate.year == startDate.year && solarDate.month == startDate.month && solarDate.day == startDate.day) {//处理开始时间
            if (calendarDay.isInCurrentMonth()) {
                holder.dayText.setBackgroundResource(R.drawable.rounded_rect_white_bg_black_stroke);
            } else {
                holder.dayText.setBackgroundResource(R.drawable.rounded_rect_white_bg_gray_stroke);
            }
        }else if (solarDate.year == endDate.year && solarDate.month == endDate.month && solarDate.day == endDate.day) {//处理结束时间
            if (calendarDay.isInCurrentMonth()) {
                holder.dayText.setBackgroundResource(R.drawable.rounded_rect_white_bg_black_stroke);
            } else {
                holder.dayText.setBackgroundResource(R.drawable.rounded_rect_white_bg_gray_stroke);
            }
        } else  {
            // Clears any outline left from a previous binding of this recycled view.
            holder.dayText.setBackgroundResource(R.color.transparent);
        }
        return convertView;
    }

    /**
     * Caches the child views found once per inflated item, so rebinding avoids findViewById.
     */
    public static class DayViewHolder {

        private TextView dayText; //日
        private TextView lunarText; //农历
        private ImageView tipImage; //小提示

        public DayViewHolder(View itemView) {
            dayText = (TextView) itemView.findViewById(R.id.tv_day);
            lunarText = (TextView) itemView.findViewById(R.id.tv_lunar_day);
            tipImage = (ImageView) itemView.findViewById(R.id.tipsImage);
        }
    }

    public boolean isShowMarks() {
        return showMarks;
    }

    /**
     * Only views bound after this call see the change; nothing here asks the list to redraw.
     */
    public void setShowMarks(boolean showMarks) {
        this.showMarks = showMarks;
    }


}

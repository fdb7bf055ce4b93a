/*
 * Label tab that inflates one item layout into itself and shows a name with an underline; the
 * selected state sets text colour, fake-bold text and underline visibility together. Colours come
 * from app resources, while the label text and initial selection come from the medicineLabel XML
 * attributes, applied once in init before the inflated item is added.
 */
package com.melnovik.dh.utils.viewutils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnovik.dh.R;

/**
 * 可选中的标签项，选中时文字加粗并显示下划线
 *
 */
public class MedicineLabelItemLinearLayout extends LinearLayout {

    private Context context;
    private TextView labelView;
    private View selectedLineView;
    private int selectedColor = 0; // 选中颜色
    private int unselectedColor = 0; // 未选中颜色

    public MedicineLabelItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MedicineLabelItemLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        selectedColor = context.getResources().getColor(R.color.medicine_statistic_indicator_selected);
        unselectedColor = context.getResources().getColor(R.color.medicine_statistic_indicator_unselected);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.medicineLabel);
        // A missing selected flag means not selected.
        String title = a.getString(R.styleable.medicineLabel_labelName);
        boolean isSelected = a.getBoolean(R.styleable.medicineLabel_isSelected, false);
        // Inflated without a parent and then added as a child of this layout.
        final View view = View.inflate(context, R.layout.medicine_statistic_indicator_item_layout, null);
        labelView = (TextView) view.findViewById(R.id.labelName);
        // The item layout must contain both the labelName and isSelectedLineView ids; a missing
        // one makes these calls throw.
        labelView.setText(title);
        selectedLineView = view.findViewById(R.id.isSelectedLineView);
        setIsSelected(isSelected);
        addView(view);
    }

    /**
     * Public toggle for callers switching tabs; it only restyles this item, so unselecting the
     * other items is up to the caller.
     */
    public void setIsSelected(boolean isSelected) {
        if (isSelected) {
            labelView.setTextColor(selectedColor);
            labelView.getPaint().setFakeBoldText(true);
            selectedLineView.setVisibility(VISIBLE);
        } else {
            labelView.setTextColor(unselectedColor);
            labelView.getPaint().setFakeBoldText(false);
            // GONE rather than INVISIBLE, so the unselected item does not reserve the underline's
            // space.
            selectedLineView.setVisibility(GONE);
        }
    }

}

package com.melnovik.common.util.view.time;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melnovik.common.R;
import com.melnovik.common.util.view.time.adapter.ArrayWheelAdapter;
import com.melnovik.common.util.view.time.lib.WheelView;
import com.melnovik.common.util.view.time.listener.OnItemSelectedListener;

import java.util.ArrayList;

/**
 * 条件选择器：一到三列滚轮，点“确定”把各列选中的序号交给 OnOptionsSelectListener 并关闭。
 * 两列时可联动：第二列显示第一列选中项对应的那组数据。
 */
public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final WheelView wvOption1;
    private final WheelView wvOption2;
    private final WheelView wvOption3;
    private final TextView tvTitle;
    private ArrayList<ArrayList<T>> options2Items;
    private boolean linkage;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pickerview_options, contentContainer);
        view.findViewById(R.id.btnSubmit).setOnClickListener(this);
        view.findViewById(R.id.btnCancel).setOnClickListener(this);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        wvOption1 = (WheelView) view.findViewById(R.id.options1);
        wvOption2 = (WheelView) view.findViewById(R.id.options2);
        wvOption3 = (WheelView) view.findViewById(R.id.options3);
        wvOption2.setVisibility(View.GONE);
        wvOption3.setVisibility(View.GONE);
    }

    public void setPicker(ArrayList<T> optionsItems) {
        setPicker(optionsItems, null, false);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        this.options2Items = options2Items;
        this.linkage = linkage;
        wvOption1.setAdapter(new ArrayWheelAdapter<T>(options1Items));
        if (options2Items != null && !options2Items.isEmpty()) {
            wvOption2.setVisibility(View.VISIBLE);
            wvOption2.setAdapter(new ArrayWheelAdapter<T>(options2Items.get(0)));
            if (linkage) {
                wvOption1.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        showOptions2(index, 0);
                    }
                });
            }
        } else {
            wvOption2.setVisibility(View.GONE);
        }
    }

    private void showOptions2(int option1, int option2) {
        if (options2Items == null || options2Items.isEmpty()) {
            return;
        }
        int group = linkage ? Math.min(option1, options2Items.size() - 1) : 0;
        wvOption2.setAdapter(new ArrayWheelAdapter<T>(options2Items.get(group)));
        wvOption2.setCurrentItem(option2);
    }

    public void setSelectOptions(int option1) {
        wvOption1.setCurrentItem(option1);
        if (linkage) {
            showOptions2(option1, 0);
        }
    }

    public void setSelectOptions(int option1, int option2) {
        wvOption1.setCurrentItem(option1);
        showOptions2(option1, option2);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setCyclic(boolean cyclic) {
        wvOption1.setCyclic(cyclic);
        wvOption2.setCyclic(cyclic);
        wvOption3.setCyclic(cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wvOption1.setCyclic(cyclic1);
        wvOption2.setCyclic(cyclic2);
        wvOption3.setCyclic(cyclic3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit && optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(wvOption1.getCurrentItem(), wvOption2.getCurrentItem(),
                    wvOption3.getCurrentItem());
        }
        dismiss();
    }
}

/*
 * A labelled input row built from XML attributes: a title, a starting value, a hint and an
 * editable flag. It inflates its own layout and adds it as its only child, and exposes the field
 * so callers can set or read its text.
 */
package com.melnovik.dh.utils.viewutils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;

/**
 * 完善药店信息的条目容器
 */
public class CompleteMedicineItemLinearLayout extends LinearLayout {

    private TextView titleText;

    private EditText valueEdit;

    private Context context;

    public CompleteMedicineItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CompleteMedicineItemLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;

        View view = View.inflate(context, R.layout.activity_complete_drug_store_item_layout, null);
        titleText = (TextView) view.findViewById(R.id.completeDrugStoreTitleTv);
        valueEdit = (EditText) view.findViewById(R.id.completeDrugStoreValueEt);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.completeMedicineItem);
        String titleString = a.getString(R.styleable.completeMedicineItem_title);
        String valueString = a.getString(R.styleable.completeMedicineItem_value);
        String hintString = a.getString(R.styleable.completeMedicineItem_valueTips);
        // Defaults to true, so leaving out the attribute keeps the field editable.
        boolean inputAble = a.getBoolean(R.styleable.completeMedicineItem_isEditTextEditable, true); // 是否可编辑

        titleText.setText(titleString);

        // A value given in XML takes precedence. The hint is applied only when StringUtil.isEmpty
        // reports the value empty.
        if (!StringUtil.isEmpty(valueString)) {
            valueEdit.setText(valueString);
        } else {
            valueEdit.setHint(hintString);
        }

        // Turning off focus, click and enabled together keeps the field from taking any input.
        if (!inputAble) {
            valueEdit.setFocusable(false);
            valueEdit.setClickable(false);
            valueEdit.setEnabled(false);
        }

        this.addView(view);
    }

    public void setValue(String value) {
        if (valueEdit != null) {
            valueEdit.setText(value);
        }
    }

    /**
     * Returns the live field, so callers read and change its text directly.
     */
    public EditText getEditText() {
        return valueEdit;
    }

}

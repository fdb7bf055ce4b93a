/*
 * A horizontal LinearLayout that shows a row of tag labels. Each constructor calls init, which
 * stores the context and sets horizontal orientation. setTags then replaces all children with one
 * item_patient_tag_grid view per string, and each view's patientTagTv shows its string.
 */
package com.melnovik.dh.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnovik.dh.R;

public class CustomLinearLayoutImitateGridView extends LinearLayout {

    Context context;
    public CustomLinearLayoutImitateGridView(Context context) {
        super(context);
        init(context);
    }

    public CustomLinearLayoutImitateGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomLinearLayoutImitateGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.context=context;
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * 创建标签视图
     */
    private View createTagView(String tagStr){
        // Uses the context saved by init. All three constructors call init, so it is set before
        // any tag view is built.
        View view=View.inflate(context,R.layout.item_patient_tag_grid,null);
        TextView patientTagTv = (TextView) view.findViewById(R.id.patientTagTv);
        patientTagTv.setText(tagStr);
        return view;
    }
    public void setTags(String[] strings){
        // Old tags are removed first, so repeated calls replace the row rather than append to it.
        // A null array leaves the row empty.
        removeAllViews();
        if(strings != null){
            for (int i = 0; i < strings.length; i++) {
                addView(createTagView(strings[i]));
            }
        }
    }
}

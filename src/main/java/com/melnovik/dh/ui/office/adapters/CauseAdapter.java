/*
 * Feeds an adapter view with cancellation causes. Each row shows the cause text and mirrors the
 * cause's checked flag through the enabled state of view_box. The flag is read on every bind, so
 * after changing a CauseList's checked state, callers call notifyDataSetChanged to update the row.
 */
package com.melnovik.dh.ui.office.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.office.beans.CauseList;

import java.util.List;

/**
 * 描述：取消坐诊原因列表，选中的原因其 view_box 为 enabled
 */
public class CauseAdapter extends BaseAdapter {

    private Context context;
    private List<CauseList> causes;

    public CauseAdapter(Context context, List<CauseList> causes) {
        this.context = context;
        this.causes = causes;
    }

    /**
     * Like getItem, this throws if the list is null or position is out of range; only getCount
     * tolerates a null list.
     */
    public CauseList getCause(int position) {
        return causes.get(position);
    }

    public List<CauseList> getCauses() {
        return causes;
    }

    @Override
    public int getCount() {
        return causes == null ? 0 : causes.size();
    }

    @Override
    public Object getItem(int position) {
        return causes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.popupwindow_office_cancel_item, null);
        }
        CauseList cause = causes.get(position);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(cause.getCauseContent());
        // Set on every bind because a recycled row may still carry another cause's state.
        convertView.findViewById(R.id.view_box).setEnabled(cause.isChecked());
        return convertView;
    }
}

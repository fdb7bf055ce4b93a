/*
 * Lists check options. Each row shows the option name, a nested list of its indicators through
 * CourseIndicatorCheckInnerListAdapter, and an underlined education link when a title is present.
 * Rows are recycled through a ButterKnife-bound ViewHolder. One shared click listener reads the
 * row position from the link's tag and opens IndicatorCheckDetailWebActivity with that bean's URL
 * and title.
 */
package com.melnovik.dh.ui.patientcourse.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.patientcourse.activitys.IndicatorCheckDetailWebActivity;
import com.melnovik.dh.ui.patientcourse.beans.response.IndicatorCheckListBean;
import com.melnovik.dh.utils.viewutils.MyListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

public class CourseIndicatorCheckListAdapter extends BaseAdapter {
    /*打气筒*/
    protected LayoutInflater inflater;
    /*上下文*/
    protected Context context;
    /*数据集*/
    protected List<IndicatorCheckListBean> beans;
    /*了解更多点击事件*/
    private IndicatorMoreClickListener moreLinkClickListener;


    /**
     * 构造方法
     *
     * @param context 调用所在的类
     * @param beans   被包含的值
     */
    public CourseIndicatorCheckListAdapter(Context context,
                                           List<IndicatorCheckListBean> beans) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.beans = beans;
        // A single listener serves every row, since the position travels in the view's tag rather
        // than in the listener.
        moreLinkClickListener = new IndicatorMoreClickListener();
    }

    /**
     * 数据长度
     */
    @Override
    public int getCount() {
        return beans.size();
    }

    /**
     * 根据位置获取数据
     */
    @Override
    public Object getItem(int arg0) {
        return beans.get(arg0);
    }

    /**
     * 根据位置获取id
     */
    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * 获取view
     */
    @Override
    public View getView(int arg0, View convertView, ViewGroup arg2) {
        ViewHolder viewHolder;
        // New rows inflate the layout and bind the holder once; reused rows take the holder back
        // from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.item_indicatorchecklist, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        IndicatorCheckListBean bean = beans.get(arg0);
        if (bean != null) {
            viewHolder.indicatorItemNameTv.setText(bean.getCheckOptionName());
            // A new inner adapter is built on every bind, so a recycled row's nested list shows
            // this bean's indicators.
            CourseIndicatorCheckInnerListAdapter adapter = new CourseIndicatorCheckInnerListAdapter(context,bean.getIndicatorList());
            viewHolder.indicatorItemDetailList.setAdapter(adapter);
            String mPatientEduTitle=bean.getPatientEduTitle();
            // An empty title hides the link. Otherwise the title is wrapped in underline tags and
            // parsed as HTML, so any markup inside the title is rendered as well.
            if(StringUtil.isEmpty(mPatientEduTitle)){
                viewHolder.indicatorMoreLinkTv.setVisibility(View.GONE);
            }else {
                viewHolder.indicatorMoreLinkTv.setVisibility(View.VISIBLE);
                viewHolder.indicatorMoreLinkTv.setText(Html.fromHtml("<u>"+mPatientEduTitle+"</u>"));
                // The tag is rewritten on every bind, so a recycled link reports the current row's
                // position, not the one it was first shown for.
                viewHolder.indicatorMoreLinkTv.setTag(arg0);
                viewHolder.indicatorMoreLinkTv.setOnClickListener(moreLinkClickListener);
            }
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.indicatorItemNameTv)
        TextView indicatorItemNameTv;
        @Bind(R.id.indicatorItemDetailList)
        MyListView indicatorItemDetailList;
        @Bind(R.id.indicatorMoreLinkTv)
        TextView indicatorMoreLinkTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @NBSInstrumented
    private class IndicatorMoreClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);//hook插入代码
            switch (view.getId()) {
                case R.id.indicatorMoreLinkTv:
                    // Reads the position stored by getView; the bean list must not have shrunk
                    // since the row was bound.
                    int position = (int) view.getTag();
                    String patientEduUrl = beans.get(position).getPatientEduUrl();
                    // A row can show a link with a title but no URL. The tap is then only logged,
                    // and the exit trace call is made here because the return skips the one below.
                    if (StringUtil.isEmpty(patientEduUrl)) {
                        CMLog.w(CourseIndicatorCheckListAdapter.class.getSimpleName(), "getPatientEduUrl is empty. position: " + position);
                        NBSEventTraceEngine.onClickEventExit();//hook插入代码
                        return;
                    }
                    final Intent intent = new Intent(context, IndicatorCheckDetailWebActivity.class);
                    // The extra keys are plain strings that the detail activity must read under
                    // the same names.
                    intent.putExtra("INTENT_WEBVIEW_URL", patientEduUrl);
                    String patientEduTitle = beans.get(position).getPatientEduTitle();
                    intent.putExtra("INTENT_WEBVIEW_TITLE", patientEduTitle);
                    context.startActivity(intent);
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();//hook插入代码
        }
    }
}

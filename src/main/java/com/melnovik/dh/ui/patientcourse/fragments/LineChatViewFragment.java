/*
 * Shows a scrollable column of line charts, one per indicator trend returned for a patient and
 * check option, and opens an indicator detail screen when a chart sends a selection message.
 * onCreateView reads the fragment arguments and calls loadData, whose presenter reports back
 * through CourseDataCallback. On success the list is kept in moretendencyList and renderCharts
 * builds one inflated row per entry, giving each row's chart the shared chartHandler.
 * handleMessage reads the same list to build the detail intent. Horizontal scroll listeners record
 * the last idle offset in currentX, which all rows share and which calcSnapPosition rounds for the
 * detail screen.
 */
package com.melnovik.dh.ui.patientcourse.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.linechatview.beans.PageViewData;
import com.melnovik.common.util.linechatview.beans.SizeConvert;
import com.melnovik.common.util.linechatview.view.LineChartViewNew;
import com.melnovik.common.util.linechatview.view.LineChartViewx;
import com.melnovik.common.util.linechatview.view.ScrollListenerHorizontalScrollView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseFragment;
import com.melnovik.dh.ui.patientcourse.activitys.PatientCourseOfDiseaseIndicatorDetailActivity;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.TreatmentRecordPresenter;
import com.melnovik.dh.ui.patientcourse.activitys.uicallbacks.MoretendencyCallBack;
import com.melnovik.dh.ui.patientcourse.beans.Moretendency;
import com.melnovik.dh.ui.patientcourse.beans.request.MoretendencyReqBean;
import com.melnovik.dh.ui.patientcourse.beans.response.CasePageCourseRespBean;

import java.util.ArrayList;
import java.util.List;

public class LineChatViewFragment extends BaseFragment {

    /**
     * Request tag handed to the presenter; set to the class's simple name in onCreateView.
     */
    private String tag;

    private String checkCid;

    private String patientCid;

    /**
     * Overwritten from the arguments in onCreateView; loadData sends only patientCid and checkCid
     * in its request.
     */
    private String doctorCid = "";

    @ViewInject(R.id.commonNoDataView)
    private LinearLayout noDataView;

    @ViewInject(R.id.commonNoDataTxt)
    private TextView noDataText;

    /**
     * Host activity captured in onCreateView, used for inflation, alerts, dimension conversion and
     * the detail intent.
     */
    private Context context;

    View rootView;

    LinearLayout contentLayout;

    ScrollView scrollView;

    /**
     * Set only by CourseDataCallback.onMoretendencies; renderCharts and chartHandler both index
     * into it, and a row's position here is the tag given to its chart.
     */
    List<Moretendency> moretendencyList;

    /**
     * In dp; topOffset minus 7 is the vertical start from which warning labels are offset.
     */
    private float topOffset = 20;

    /**
     * In dp; the plot height that a warn value's position ratio is scaled over when placing its
     * label.
     */
    private float plotHeight = 180;


    /**
     * Last horizontal offset at which any row's scroller went idle, or -1 until one does;
     * whichever chart stopped last wins.
     */
    private int currentX = -1;

    /**
     * The no-argument constructor binds this handler to the looper of the thread that creates the
     * fragment.
     */
    private Handler chartHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //1--查看某个item
                case 1:
                    // arg2 selects the indicator; a missing list or an index past its end drops
                    // the message without opening anything.
                    if (moretendencyList == null || moretendencyList.size() <= msg.arg2) {
                        break;
                    }
                    Intent intent = new Intent(context, PatientCourseOfDiseaseIndicatorDetailActivity.class);
                    intent.putExtra(PatientCourseOfDiseaseIndicatorDetailActivity.indicatorNameExtra,
                            moretendencyList.get(msg.arg2).getIndicatorName());
                    intent.putExtra(PatientCourseOfDiseaseIndicatorDetailActivity.indicatorUnitExtra,
                            moretendencyList.get(msg.arg2).getUnit());
                    // These two cids come from the host activity's intent, not from this
                    // fragment's arguments.
                    intent.putExtra("INTENT_PATIENT_CID", getActivity().getIntent().getStringExtra("INTENT_PATIENT_CID"));
                    intent.putExtra("INTENT_DOCTOR_CID", getActivity().getIntent().getStringExtra("INTENT_DOCTOR_CID"));
                    // arg1 is an index among the plotted values and is mapped back to this
                    // indicator's value list. When it is out of range, the casehis and check
                    // extras are not sent, but the chart extra is still sent.
                    int valueIndex = toValueIndex(moretendencyList.get(msg.arg2).getIndicatorValueList(), msg.arg1);
                    if (valueIndex >= 0) {
                        intent.putExtra(PatientCourseOfDiseaseIndicatorDetailActivity.casehisCidExtra,
                                moretendencyList.get(msg.arg2).getIndicatorValueList().get(valueIndex).getCasehisCid());
                        intent.putExtra(PatientCourseOfDiseaseIndicatorDetailActivity.checkExtra, valueIndex);
                    }
                    // Rebuilds the indicator as the response bean type the detail screen receives
                    // as chartExtra, copying warn limits, axis bounds, scale, show limits and unit
                    // field by field.
                    CasePageCourseRespBean.ResultJsonBean.DataBean.IndicatorListBean indicatorListBean
                            = new CasePageCourseRespBean.ResultJsonBean.DataBean.IndicatorListBean();
                    indicatorListBean.setIndicatorCid(moretendencyList.get(msg.arg2).getIndicatorCid());
                    indicatorListBean.setIndicatorName(moretendencyList.get(msg.arg2).getIndicatorName());
                    indicatorListBean.setMaxWarn(moretendencyList.get(msg.arg2).getMaxWarn());
                    indicatorListBean.setIsMaxWarn(moretendencyList.get(msg.arg2).getIsMaxWarn());
                    indicatorListBean.setMinWarn(moretendencyList.get(msg.arg2).getMinWarn());
                    indicatorListBean.setIsMinWarn(moretendencyList.get(msg.arg2).getIsMinWarn());
                    indicatorListBean.setMaxCoNum(moretendencyList.get(msg.arg2).getMaxCoNum());
                    indicatorListBean.setMinCoNum(moretendencyList.get(msg.arg2).getMinCoNum());
                    indicatorListBean.setScale(moretendencyList.get(msg.arg2).getScale());
                    indicatorListBean.setMaxShowNum(moretendencyList.get(msg.arg2).getMaxShowNum());
                    indicatorListBean.setMinShowNum(moretendencyList.get(msg.arg2).getMinShowNum());
                    indicatorListBean.setUnit(moretendencyList.get(msg.arg2).getUnit());
                    List<CasePageCourseRespBean.ResultJsonBean.DataBean.IndicatorListBean.IndicatorValueListBean> indicatorValueListBeanList
                            = new ArrayList<>();
                    // Every value is copied, including those without a positive check date that
                    // the chart skipped, so the valueIndex sent in checkExtra indexes this full
                    // list.
                    for (int i = 0; i < moretendencyList.get(msg.arg2).getIndicatorValueList().size(); i++) {

                        CasePageCourseRespBean.ResultJsonBean.DataBean.IndicatorListBean.IndicatorValueListBean ivBean
                                = new CasePageCourseRespBean.ResultJsonBean.DataBean.IndicatorListBean.IndicatorValueListBean();
                        ivBean.setCasehisCid(moretendencyList.get(msg.arg2).getIndicatorValueList().get(i).getCasehisCid());
                        ivBean.setCheckDate(moretendencyList.get(msg.arg2).getIndicatorValueList().get(i).getCheckDate());
                        ivBean.setValue(moretendencyList.get(msg.arg2).getIndicatorValueList().get(i).getValue());
                        indicatorValueListBeanList.add(ivBean);
                    }
                    indicatorListBean.setIndicatorValueList(indicatorValueListBeanList);
                    intent.putExtra(PatientCourseOfDiseaseIndicatorDetailActivity.chartExtra,
                            indicatorListBean);
                    // Snapped offset of the last idle row, or -1 when no row has settled past
                    // zero.
                    intent.putExtra(PatientCourseOfDiseaseIndicatorDetailActivity.currentXExtra,
                            calcSnapPosition());
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_linechartview, container, false);
        context = LineChatViewFragment.this.getActivity();
        // Injection must run before renderCharts touches noDataView and noDataText.
        ViewUtils.inject(this, rootView);
        tag = LineChatViewFragment.class.getSimpleName();
        // getArguments() must be non-null here: checkCid, patientCid and doctorCid are expected to
        // be supplied when the fragment is created.
        checkCid = getArguments().getString("checkCid");
        patientCid = getArguments().getString("patientCid");
        doctorCid=getArguments().getString("doctorCid");
        contentLayout = (LinearLayout) rootView.findViewById(R.id.fragment_content);
        scrollView = (ScrollView) rootView.findViewById(R.id.fragment_content_scrollview);
        // Loading starts on every view creation; the result arrives later through
        // CourseDataCallback.
        loadData();
        return rootView;
    }

    void loadData() {
        // A new presenter per call; tag identifies the request and the callback receives its
        // outcome.
        TreatmentRecordPresenter treatmentRecordPresenter = new TreatmentRecordPresenter(context, new CourseDataCallback());
        MoretendencyReqBean reqBean = new MoretendencyReqBean();
        MoretendencyReqBean.JsonData data = new MoretendencyReqBean.JsonData();
        data.setPatientCid(patientCid);
        data.setCheckOptionCid(checkCid);
        reqBean.setJsonData(data);
        treatmentRecordPresenter.loadMoretendency(tag, reqBean);
    }


    /**
     * Each branch dismisses the loading dialog first; only the success branch changes
     * moretendencyList or draws anything.
     */
    public class CourseDataCallback extends MoretendencyCallBack {

        @Override
        public void onMoretendencies(List<Moretendency> moretendencies) {
            dismissLoadingDialog();
            // Stored before rendering because chartHandler later reads this same list by row
            // index.
            moretendencyList = moretendencies;
            renderCharts();
        }

        @Override
        public void onFail(String errmsg) {
            dismissLoadingDialog();
            Alert.getInstance(context).showWarning(getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int sysCode, String errmsg) {
            dismissLoadingDialog();
            Alert.getInstance(context).showFailure(context.getString(R.string.operate_failed_operate_later));
        }
    }

    void renderCharts() {
        // Rows are appended to contentLayout without clearing it, so each call adds one row per
        // indicator to whatever is already there.
        for (int i = 0; i < moretendencyList.size(); i++) {
            // Inflated with a null parent, so the item root's layout attributes are not applied;
            // addView later gives it default params.
            RelativeLayout layout = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.linechartviewlist_item, null);
            final TextView indicatorNameTv = (TextView) layout.findViewById(R.id.indicatorNameTv);
            final TextView unitTv = (TextView) layout.findViewById(R.id.unitTv);
            indicatorNameTv.setText(moretendencyList.get(i).getIndicatorName());
            unitTv.setText(moretendencyList.get(i).getUnit());
            RelativeLayout lineChartViewRelative = (RelativeLayout) layout.findViewById(R.id.lineChartViewRelative);
            lineChartViewRelative.setVisibility(View.VISIBLE);
            // This second chart gets the same dataTotal but transparent first two colours;
            // lineChartViewItem carries the data, warn lines and selection messages.
            LineChartViewx lineChartViewItem2 = (LineChartViewx) layout.findViewById(R.id.line_chart_view_item_2);
            final LineChartViewNew lineChartViewItem = (LineChartViewNew) layout.findViewById(R.id.line_chart_view_item);
            final TextView highTxt1 = (TextView) layout.findViewById(R.id.highTxt1);
            final TextView highTxt2 = (TextView) layout.findViewById(R.id.highTxt2);
            final ScrollListenerHorizontalScrollView myHorsv = (ScrollListenerHorizontalScrollView) layout.findViewById(R.id.myHorsv);
            // Axis range divided by scale, truncated by the cast: 0 to 100 with scale 10 gives 10,
            // and 0 to 95 with scale 10 gives 9.
            int dataTotal = (int) ((moretendencyList.get(i).getMaxCoNum() - moretendencyList.get(i).getMinCoNum()) / moretendencyList.get(i).getScale());
            lineChartViewItem2.setDataTotal(dataTotal);
            lineChartViewItem2.setPaints(Color.argb(0, 0, 0, 0), Color.argb(0, 0, 0, 0), Color.argb(255, 170, 178, 189), Color.argb(255, 67, 74, 84));
            List<PageViewData> lineDataList = new ArrayList<>();
            // Only values with a positive check date are plotted; toValueIndex applies the same
            // test to map a plotted index back to the full list.
            for (int j = 0; j < moretendencyList.get(i).getIndicatorValueList().size(); j++) {
                if (moretendencyList.get(i).getIndicatorValueList().get(j).getCheckDate() > 0) {
                    lineDataList.add(new PageViewData(DateFormatUtils.getPatientCourseTime(moretendencyList.get(i).getIndicatorValueList().get(j).getCheckDate()),
                            moretendencyList.get(i).getIndicatorValueList().get(j).getValue(), moretendencyList.get(i).getIndicatorValueList().get(j).getCasehisCid()));
                }
            }
            lineChartViewItem.setDataTotal(lineDataList, dataTotal, false);
            lineChartViewItem.setMaxValue(moretendencyList.get(i).getMaxCoNum());
            lineChartViewItem.setSmallValue(moretendencyList.get(i).getMinCoNum());

            lineChartViewItem.setMaxWarnValue(moretendencyList.get(i).getMaxWarn());
            lineChartViewItem.setMinWarnValue(moretendencyList.get(i).getMinWarn());

            lineChartViewItem.setMaxShowNumValue(moretendencyList.get(i).getMaxShowNum());
            lineChartViewItem.setMinShowNumValue(moretendencyList.get(i).getMinShowNum());
            lineChartViewItem.setHandler(chartHandler);
            // The row index is the tag the chart carries; handleMessage reads the indicator index
            // from arg2 of the messages it receives.
            lineChartViewItem.setIndicatorTag(i);
            // Only a flag equal to 1 turns a warn line on; any other value turns it off.
            if(moretendencyList.get(i).getIsMaxWarn() == 1){
                lineChartViewItem.setIsMaxWarn(true);
            }else{
                lineChartViewItem.setIsMaxWarn(false);
            }
            if(moretendencyList.get(i).getIsMinWarn() == 1){
                lineChartViewItem.setIsMinWarn(true);
            }else{
                lineChartViewItem.setIsMinWarn(false);
            }
            //设置画笔
            lineChartViewItem.setPaints(Color.argb(0, 0, 0, 0),
                    Color.argb(255, 203, 203, 203),
                    Color.argb(255, 204, 209, 217),
                    Color.argb(255, 170, 178, 189),
                    Color.argb(255, 0, 175, 240),
                    Color.argb(255, 161, 164, 169),
                    Color.argb(255, 0, 175, 240),
                    Color.argb(255, 0, 175, 240),
                    Color.argb(255, 254, 47, 69),
                    Color.argb(255, 100, 100, 100),
                    Color.argb(255, 254, 47, 69), Color.argb(255, 255, 255, 255));
            // The label is placed at the warn value's height: ratio r is (maxWarn - min) / (max -
            // min), and the top margin is (1 - r) times plotHeight in px plus topOffset minus 7
            // dp. A ratio of 0.8 puts it 0.2 of 180dp, 36dp, below a 13dp start.
            if (moretendencyList.get(i).getIsMaxWarn() == 1) {
                highTxt1.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                float mtop = SizeConvert.dip2px(context, topOffset-7);
                float lineNum = ((moretendencyList.get(i).getMaxWarn() - moretendencyList.get(i).getMinCoNum()) / (moretendencyList.get(i).getMaxCoNum() - moretendencyList.get(i).getMinCoNum()));
                int ymargintop = (int) ((1 - lineNum) * SizeConvert.dip2px(context, plotHeight) + mtop);
                layoutParams2.setMargins(SizeConvert.dip2px(context, 15),
                        ymargintop,
                        0,
                        0);

                // The explicit 40dp by 15dp size overrides the WRAP_CONTENT passed to the
                // constructor.
                layoutParams2.width = SizeConvert.dip2px(context, 40);
                layoutParams2.height = SizeConvert.dip2px(context, 15);
                highTxt1.setLayoutParams(layoutParams2);
                highTxt1.setText("" + moretendencyList.get(i).getMaxWarn());
            } else {
                highTxt1.setVisibility(View.GONE);
            }
            // Same placement rule as the upper label, using minWarn, with the text also centred.
            if (moretendencyList.get(i).getIsMinWarn() == 1) {
                highTxt2.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParam3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                float mtop = SizeConvert.dip2px(context, topOffset-7);
                float lineNum1 = ((moretendencyList.get(i).getMinWarn() - moretendencyList.get(i).getMinCoNum()) / (moretendencyList.get(i).getMaxCoNum() - moretendencyList.get(i).getMinCoNum()));
                int ymargintop1 = (int) ((1 - lineNum1) * SizeConvert.dip2px(context, plotHeight) + mtop);
                layoutParam3.setMargins(SizeConvert.dip2px(context, 15),
                        ymargintop1,
                        0,
                        0);
                layoutParam3.width = SizeConvert.dip2px(context, 40);
                layoutParam3.height = SizeConvert.dip2px(context, 15);
                highTxt2.setLayoutParams(layoutParam3);
                highTxt2.setGravity(Gravity.CENTER);
                highTxt2.setText("" + moretendencyList.get(i).getMinWarn());
            } else {
                highTxt2.setVisibility(View.GONE);
            }

            myHorsv.setHandler(new Handler());
            myHorsv.setOnScrollStateChangedListener(new ScrollListenerHorizontalScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(ScrollListenerHorizontalScrollView.ScrollType scrollType, int l, float t,
                        float velocityX) {
                    // Only an idle state passes the visible range and fling velocity to the chart
                    // and records currentX; every state, idle included, then updates the chart's
                    // check from the left offset.
                    if (scrollType == ScrollListenerHorizontalScrollView.ScrollType.IDLE) {
                        lineChartViewItem.changeCheck(l, l + t, velocityX, myHorsv);
                        currentX = l;
                    }
                    lineChartViewItem.changeCheck(l);
                }
            });

            contentLayout.addView(layout);
        }
        // Checked after the loop, so an empty list shows the no-data view and hides the scroll
        // area, and a non-empty one does the reverse.
        if(moretendencyList.size()<=0){
            noDataView.setVisibility(View.VISIBLE);
            noDataText.setText("暂无数据");
            scrollView.setVisibility(View.GONE);
        }else {
            noDataView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    // Rounds the last idle scroll offset to the nearest of five column widths.
    private int calcSnapPosition() {
        // Offsets of 0 and -1 both return -1. Example: on a 1080px screen where 40dp converts to
        // 120px, cw is 960 and avew 192; currentX 500 gives snap 2 with remainder 116, above 96,
        // so it rounds up to 3 and returns 576.
        if (currentX > 0) {
            int screenwidth = context.getResources().getDisplayMetrics().widthPixels;
            int cw = screenwidth - SizeConvert.dip2px(context, 40);
            int avew = cw / 5;
            int snap = currentX / avew;
            int moded = currentX % avew;
            int ceil = 0;
            if (moded > avew / 2.0) {
                ceil = 1;
            }
            snap += ceil;
            int currentXSnap = snap * avew;
            return currentXSnap;
        }
        return -1;
    }

    // Maps an index among plotted values (positive check date) to the value list index, or -1.
    private int toValueIndex(List<?> values, int plotted) {
        // Each entry with a positive check date consumes one from plotted, and the &&
        // short-circuit keeps skipped entries from decrementing it. For check dates 5, 0, 7 and
        // plotted 1: j 0 drops plotted to 0, j 1 is skipped, j 2 returns 2. A negative count or
        // one beyond the positive entries returns -1.
        for (int j = 0; j < values.size(); j++) {
            // Elements are cast to Moretendency.IndicatorValueListBean, so the list passed in must
            // hold that type.
            if (((Moretendency.IndicatorValueListBean) values.get(j)).getCheckDate() > 0 && plotted-- == 0) {
                return j;
            }
        }
        return -1;
    }


}

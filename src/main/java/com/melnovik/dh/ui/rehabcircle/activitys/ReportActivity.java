/*
 * Shows a report screen for a post or reply: it reads the report type and a CardPostBean from the
 * launching intent, fills a header naming the author in blue with a preview of the card's title
 * and content, and lists report reasons loaded from LabelDao. Tapping a reason makes it the single
 * selection, and the confirm button then builds an AddReportReqBean and hands it to
 * ReportRequester with this activity as the ReplyListListener. The listener methods at the end
 * turn each outcome into a toast, and the screen closes only after a successful submit.
 */
package com.melnovik.dh.ui.rehabcircle.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.DensityUtil;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.TextParser;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.alert.MToast;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.personinfo.activitys.PersonInfoActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.requesters.ReportRequester;
import com.melnovik.dh.ui.rehabcircle.activitys.callbacks.ReplyListListener;
import com.melnovik.dh.ui.rehabcircle.adapter.LabelAdapter;
import com.melnovik.dh.ui.rehabcircle.beans.CardPostBean;
import com.melnovik.dh.ui.rehabcircle.beans.request.AddReportReqBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.LabelBean;
import com.melnovik.dh.ui.rehabcircle.labels.LabelDao;
import com.melnovik.dh.utils.viewutils.MyListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报
 */
@NBSInstrumented
public class ReportActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ReplyListListener {

    /**
     * Passed as the first argument of submitReport; it holds the simple name of
     * PersonInfoActivity, not of this class.
     */
    private String className;
    private Context context81;

    @ViewInject(R.id.reportTitle)
    private TextView reportTitleView;
    @ViewInject(R.id.reportContent)
    private TextView reportContentView;
    @ViewInject(R.id.reportTypeListView)
    private MyListView reportTypeListView;
    @ViewInject(R.id.reportConfirmBtn)
    private Button reportConfirmButton;
    @ViewInject(R.id.back)
    private LinearLayout backView;

    /**
     * 1 means a post and 2 a reply; it picks the title suffix and the already-reported text, and
     * it is sent as the report data type.
     */
    private int reportType;

    private CardPostBean cardData;

    /**
     * Report reasons of label type 4; each bean carries a select flag that LabelAdapter renders,
     * and the list is built once in initLabelList.
     */
    private List<LabelBean> labels;

    private LabelAdapter adapter;
    /**
     * Stays null until a row is tapped, so onClick uses it to decide whether confirm may submit.
     */
    private LabelBean selectedLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context81 = this;
        setTitle(R.string.posts_post_report);
        className = PersonInfoActivity.class.getSimpleName();

        // A missing extra defaults to 1, so the screen treats the target as a post.
        reportType = getIntent().getIntExtra("reportType", 1);
        // Must be present: initReportTitleAndContent and sendReport read it without a null check.
        cardData = (CardPostBean)getIntent().getSerializableExtra("reportDataBean");

        initListeners();

    }

    private void initListeners() {
        backView.setOnClickListener(this);
        reportConfirmButton.setOnClickListener(this);
        initLabelList();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Keeps exactly one label selected: the tapped row is set and every other row cleared, so
        // tapping a second reason replaces the first.
        for(int i = 0; i < labels.size(); i++) {
            if(position == i) {
                labels.get(position).setSelect(true);
                selectedLabel = labels.get(position);
            } else {
                labels.get(i).setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
        // Switches the confirm button to its active look once a reason exists; nothing switches it
        // back.
        reportConfirmButton.setBackgroundResource(R.drawable.feedback_button_pressed_drawable);
        NBSEventTraceEngine.onItemClickExit();
    }

    private void initLabelList() {
        labels = new ArrayList<LabelBean>();
        LabelDao labelDao = new LabelDao(context81);
        labels.clear();
        labels.addAll(labelDao.queryByType(4));

        adapter =  new LabelAdapter(context81, labels);
        reportTypeListView.setAdapter(adapter);
        reportTypeListView.setOnItemClickListener(this);

        // Runs last because it needs both the views and cardData, which onCreate has already read.
        initReportTitleAndContent();
    }

    private void initReportTitleAndContent() {
        String replyString = "";
        // Any type other than 1 or 2 leaves the suffix empty, so the title ends with the nickname.
        if(reportType == 1) {
            replyString = "的帖子";
        } else if(reportType == 2) {
            replyString = "的回复";
        }
        // The blue span starts at index 2, just after the two-character prefix, and ends at length
        // + 3, covering the '@' and the nickname; for nickname "abc" that is [2, 6), i.e. "@abc".
        reportTitleView.setText(buildColorSpan("举报@" + cardData.getDispatcherNickname() + replyString, 2,
                cardData.getDispatcherNickname().length() + 3, context81.getResources().getColor(R.color.blue)));

        // Only when both title and content are empty does the preview show a fixed image-only note
        // after the author's name.
        if(StringUtil.isEmpty(cardData.getCardContent()) && StringUtil.isEmpty(cardData.getCardTitle())) {

            TextParser textParser = new TextParser();
            textParser.append("@" + cardData.getDispatcherNickname() + "：", DensityUtil.dip2px(context81, 14),
                    getResources().getColor(R.color.blue), false);
            textParser.append("该贴只有图片", DensityUtil.dip2px(context81, 14),
                    getResources().getColor(R.color.banner_text_color), true);
            textParser.parse(reportContentView);
        } else {
            // Made visible only in this branch; the image-only branch leaves the layout's own
            // visibility.
            reportContentView.setVisibility(View.VISIBLE);

            TextParser textParser = new TextParser();
            textParser.append("@" + cardData.getDispatcherNickname() + "：", DensityUtil.dip2px(context81, 14),
                    getResources().getColor(R.color.blue), false);
            textParser.append(cardData.getCardTitle(), DensityUtil.dip2px(context81, 14),
                    getResources().getColor(R.color.workbench_name_text_color), true);
            textParser.append(cardData.getCardContent(), DensityUtil.dip2px(context81, 14),
                    getResources().getColor(R.color.banner_text_color), true);

            textParser.parse(reportContentView);

        }
    }

    /**  提交举报 */
    void sendReport() {
        // Precondition: selectedLabel is non-null, which the confirm branch in onClick guarantees
        // before calling this.
        AddReportReqBean reqBean = new AddReportReqBean(context81);
        AddReportReqBean.JsonData jsonData = reqBean.new JsonData(context81);
        jsonData.setReportDataType(reportType);
        jsonData.setReportLabelContent(selectedLabel.getLabelContent());
        jsonData.setReportDataCid(cardData.getCardCid());
        reqBean.setJsonData(jsonData);
        // This activity is passed as the ReplyListListener, so the onReport and onAlreadyReported
        // methods below handle the outcome.
        new ReportRequester(context81, this).submitReport(className, reqBean);
    }

    /**
     * end is the exclusive end index of the coloured range, so the span is [start, end). A value of
     * 0 takes the uncoloured branch.
     */
    private SpannableString buildColorSpan(String name, int start, int end, int color) {
        SpannableString spanName = new SpannableString(name);
        if(end == 0) {
            spanName.setSpan(null, start, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanName.setSpan(new ForegroundColorSpan(color),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanName;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.reportConfirmBtn:
                // With no reason chosen, tapping confirm does nothing and shows no message.
                if(selectedLabel != null) {
                    sendReport();
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onReportSuccess() {
        // The screen closes only in the toast's finished callback, so the success message is seen
        // before the activity goes away.
        Alert.getInstance(context).showSuccess("提交成功", new MToast.Callback() {
            @Override
            public void finished() {
                ReportActivity.this.finish();
            }
        });
    }

    @Override
    public void onReportFail() {
        Alert.getInstance(context).showFailure(context.getString(R.string.network_error_operate_later));
    }

    @Override
    public void onAlreadyReported() {
        String reportPostsString = "";
        // Uses the same type mapping as the title; other values show an empty warning.
        if(reportType == 1) {
            reportPostsString = "您已举报过该贴";
        } else if(reportType == 2) {
            reportPostsString = "您已举报过该回复";
        }
        Alert.getInstance(context).showWarning(reportPostsString, false);
    }

    @Override
    public void onReportError(int errorType) {
        // Error type 1 shows the post-deleted string, 2 the reply-deleted string, and any other
        // value a generic try-later message.
        if (errorType == 1) {
            Alert.getInstance(context).showWarning(context.getString(R.string.postsdetails_delected_string));
        } else if(errorType == 2) {
            Alert.getInstance(context).showWarning(context.getString(R.string.postsdetails_reply_delected_string));
        } else {
            Alert.getInstance(context).showWarning(context.getString(R.string.operate_failed_operate_later));
        }
    }
}

/*
 * Exercises the indicator charts reached from the course screen's header, the detail screen a
 * chart point opens, and the explanation page linked from a record's check item. The chart tests
 * click the header's chart area and follow the trend screen. One of them first seeds an undated
 * copy of a record, then taps the first chart column with raw touch events until an activity
 * starts. The detail test builds the starting intent by hand, including a one-point chart bean. It
 * then forces a measure, layout and draw of the chart view before reading the record list.
 */
package com.melnovik.dh.patient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;

import java.util.Collections;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnovik.common.util.linechatview.view.ScrollListenerHorizontalScrollView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.patientcourse.activitys.IndicatorCheckDetailWebActivity;
import com.melnovik.dh.ui.patientcourse.activitys.LineViewCheckedActivity;
import com.melnovik.dh.ui.patientcourse.activitys.PatientCourseOfDiseaseActivity;
import com.melnovik.dh.ui.patientcourse.activitys.PatientCourseOfDiseaseIndicatorDetailActivity;

import com.melnovik.dh.ui.patientcourse.beans.response.CasePageCourseRespBean.ResultJsonBean.DataBean.IndicatorListBean;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Indicator trend charts, an indicator's detail, and a check item's explanation page. */
public class IndicatorTest extends PatientTestBase {

    @Test
    public void chartOpensTheTrendsOfTheCheckedOption() throws Exception {
        PatientCourseOfDiseaseActivity course = openCourse("p001");
        ListView list = course.findViewById(R.id.lv_course_records);
        View header = list.getAdapter().getView(0, null, list);
        // The header shows an indicator of the loaded case, so its name is checked before the
        // chart is opened.
        assertEquals("白细胞", ((TextView) header.findViewById(R.id.indicatorNameTv)).getText().toString());
        header.findViewById(R.id.chartLinear).performClick();
        LineViewCheckedActivity trends = follow(course, LineViewCheckedActivity.class);
        // The request is awaited first because last gives null until a request to that path has
        // been made.
        waitFor(() -> server.last("/cim-liuye/v107/case/patient/moretendency") != null);
        assertEquals("co001", server.last("/cim-liuye/v107/case/patient/moretendency").param("checkOptionCid"));
        LinearLayout content = trends.findViewById(R.id.fragment_content);
        // One child in the content layout means one chart was added for the one checked option.
        waitFor(() -> content.getChildCount() == 1);
        assertEquals("白细胞", ((TextView) content.getChildAt(0).findViewById(R.id.indicatorNameTv)).getText().toString());
    }

    /** A value without a check date is not plotted; the first plotted point, tapped, opens its own record. */
    @Test
    public void tappedPointOpensItsOwnRecord() throws Exception {
        // The copy of h0002 gets its own cid h0003 and a zero date. It is put at the front of the
        // table, so it would be the first point if undated values were plotted.
        JsonObject undated = server.store.find("casehis", "casehisCid", "h0002").deepCopy();
        undated.addProperty("casehisCid", "h0003");
        undated.addProperty("dataDate", 0);
        server.store.table("casehis").add(0, undated);
        PatientCourseOfDiseaseActivity course = openCourse("p001");
        ListView list = course.findViewById(R.id.lv_course_records);
        list.getAdapter().getView(0, null, list).findViewById(R.id.chartLinear).performClick();
        LineViewCheckedActivity trends = follow(course, LineViewCheckedActivity.class);
        LinearLayout content = trends.findViewById(R.id.fragment_content);
        waitFor(() -> content.getChildCount() == 1);
        // A tap (no move) over the first column, at each height until it meets the point.
        ScrollListenerHorizontalScrollView scroll = content.getChildAt(0).findViewById(R.id.myHorsv);
        // Taps run at x 10 for heights 0 to 590 in steps of 10. The loop stops as soon as an
        // activity has been started, and peek leaves that activity for getNextStartedActivity
        // below. If no height meets the point, the intent read below is null.
        for (int y = 0; y < 600 && shadowOf(trends).peekNextStartedActivity() == null; y += 10) {
            // A down and an up at the same spot, with no move between them, make a tap for the
            // scroll view.
            scroll.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
            scroll.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
            // Idling the main looper lets the posted tap handling run before the next check for a
            // started activity.
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent detail = shadowOf(trends).getNextStartedActivity();
        // The opened detail carries h0002, not the undated h0003 placed first, which shows the
        // undated value got no point of its own.
        assertEquals("h0002", detail.getStringExtra(PatientCourseOfDiseaseIndicatorDetailActivity.casehisCidExtra));
    }

    @Test
    public void indicatorDetailListsTheRecords() throws Exception {
        logIn();
        // As PatientCourseOfDiseaseActivity's chartHandler starts it when a chart point is tapped.
        Intent intent = new Intent(app, PatientCourseOfDiseaseIndicatorDetailActivity.class);
        intent.putExtra("INTENT_PATIENT_CID", "p001");
        intent.putExtra(PatientCourseOfDiseaseIndicatorDetailActivity.indicatorNameExtra, "白细胞");
        intent.putExtra(PatientCourseOfDiseaseIndicatorDetailActivity.indicatorUnitExtra, "单位：10^9/L");
        intent.putExtra(PatientCourseOfDiseaseIndicatorDetailActivity.casehisCidExtra, "h0002");
        intent.putExtra(PatientCourseOfDiseaseIndicatorDetailActivity.checkExtra, 0);
        // The chart bean is passed whole in the intent, with a maximum of 100 and a scale of 20
        // for its axis.
        IndicatorListBean chart = new IndicatorListBean();
        chart.setIndicatorName("白细胞");
        chart.setMaxCoNum(100);
        chart.setScale(20);
        IndicatorListBean.IndicatorValueListBean point = new IndicatorListBean.IndicatorValueListBean();
        point.setCasehisCid("h0002");
        // The one point has a nonzero check date, so it is plotted. Its cid matches the
        // casehisCidExtra, so it is the tapped one.
        point.setCheckDate(1483800000000L);
        point.setValue(5.2f);
        chart.setIndicatorValueList(Collections.singletonList(point));
        intent.putExtra(PatientCourseOfDiseaseIndicatorDetailActivity.chartExtra, chart);
        PatientCourseOfDiseaseIndicatorDetailActivity detail =
                Robolectric.buildActivity(PatientCourseOfDiseaseIndicatorDetailActivity.class, intent).setup().get();
        assertEquals("白细胞", ((TextView) detail.findViewById(R.id.titleTop)).getText().toString());
        // The chart draws the tapped point's highlight (drawable click) over its column.
        View drawn = detail.findViewById(R.id.line_chart_view_item);
        // Measuring exactly at 1080 by 600, laying out and drawing into a throwaway bitmap makes
        // the chart's drawing code run, including the tapped point's highlight.
        int exactly = View.MeasureSpec.EXACTLY;
        drawn.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(600, exactly));
        drawn.layout(0, 0, 1080, 600);
        drawn.draw(new Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888)));
        ListView list = detail.findViewById(R.id.lv_course_records);
        // The detail list is expected to hold two records once loaded; row 1 is the later-checked
        // one asserted below.
        waitFor(() -> rows(list) == 2);
        assertEquals("化疗后复查血常规", rowText(list, 1, R.id.noteTv));
    }

    @Test
    public void checkItemLinkOpensItsExplanation() throws Exception {
        PatientCourseOfDiseaseActivity course = openCourse("p001");
        ListView list = course.findViewById(R.id.lv_course_records);
        waitFor(() -> rows(list) == 2);
        // Builds the row at adapter position 2, then the first item of that row's nested check
        // list, each through its own adapter, without any layout pass.
        View row = list.getAdapter().getView(2, null, list);
        ListView checks = row.findViewById(R.id.indicatorCheckList);
        View check = checks.getAdapter().getView(0, null, checks);
        assertEquals("白细胞", rowText(check.findViewById(R.id.indicatorItemDetailList), 0, R.id.indicatorItemInnerNameTv));
        check.findViewById(R.id.indicatorMoreLinkTv).performClick();
        IndicatorCheckDetailWebActivity web = follow(course, IndicatorCheckDetailWebActivity.class);
        // The link opens a page named after the check option cid co001 under the local address.
        assertEquals("http://127.0.0.1/edu/co001.html", web.getIntent().getStringExtra("INTENT_WEBVIEW_URL"));
    }
}

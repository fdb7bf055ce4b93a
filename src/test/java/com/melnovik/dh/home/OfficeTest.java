/*
 * Walks one clinic session through the doctor offices screen against the local server: an empty
 * list, creating a session through the create screen started for a result, then cancelling it with
 * a chosen reason. The create screen is built from the intent the list screen started. Its result
 * is handed back by hand, so the list refreshes from that result rather than from a real activity
 * stack. Each UI step is paired with the request the server recorded and the rows in its clinics
 * table.
 */
package com.melnovik.dh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnovik.dh.AppTestBase;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.office.activitys.CreateOfficeActivity;
import com.melnovik.dh.ui.office.activitys.DoctorOfficesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Online clinic sessions: list, create, cancel. */
public class OfficeTest extends AppTestBase {

    /**
     * Paths whose last request parameters are read after create and cancel.
     */
    private static final String CREATE = "/cim-clinic-gwy/clinic/online/invite/doc/create";
    private static final String CANCEL = "/cim-clinic-gwy/clinic/online/invite/doc/cancel/record";

    @Test
    public void sessionIsCreatedListedAndCancelled() throws Exception {
        logIn();
        // nothing in the app starts the clinic screen (see README): opened with a service cid
        DoctorOfficesActivity offices = Robolectric.buildActivity(DoctorOfficesActivity.class,
                new Intent(app, DoctorOfficesActivity.class).putExtra("serviceCid", "svc1")).setup().get();
        ListView list = offices.findViewById(R.id.mlvOffices);
        View noData = offices.findViewById(R.id.commonNoDataView);
        // With an empty store, the no-data view shows once the first list request is answered.
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("暂无坐诊\n去创建坐诊吧", ((TextView) offices.findViewById(R.id.commonNoDataTxt)).getText().toString());

        // create: a day, a time, then send
        offices.findViewById(R.id.createOfficeBtn).performClick();
        // Create starts a screen for a result with request code 256; that intent, with its extras,
        // builds the create screen.
        ShadowActivity.IntentForResult toCreate = shadowOf(offices).getNextStartedActivityForResult();
        assertEquals(256, toCreate.requestCode);
        CreateOfficeActivity create = Robolectric.buildActivity(CreateOfficeActivity.class, toCreate.intent).setup().get();
        // Sending stays disabled until a time is picked.
        assertFalse(create.findViewById(R.id.btn_offices_create).isEnabled()); // no time chosen yet
        create.findViewById(R.id.tv_choose_time).performClick();
        // Submitting the picker dialog unchanged takes its starting time, 08:00.
        ShadowDialog.getLatestDialog().findViewById(com.melnovik.common.R.id.btnSubmit).performClick();
        assertEquals("08:00", ((TextView) create.findViewById(R.id.tv_choose_time)).getText().toString());
        assertTrue(create.findViewById(R.id.btn_offices_create).isEnabled());
        create.findViewById(R.id.btn_offices_create).performClick();
        // The screen finishes after the server answers the create request.
        waitFor(create::isFinishing);
        // The request carries a date followed by the picked time with seconds.
        assertTrue(server.last(CREATE).param("clinicDate").endsWith(" 08:00:00"));
        // One session is stored under docCid acc0001, carrying the serviceCid the list screen was
        // opened with.
        assertEquals(1, server.store.where("clinics", "docCid", "acc0001").size());
        assertEquals("svc1", server.store.find("clinics", "docCid", "acc0001").get("clinicServiceCid").getAsString());
        // Handing the create screen's result code and intent to the list screen triggers the
        // reload that shows the new row.
        shadowOf(offices).receiveResult(toCreate.intent, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        assertEquals(1, rows(list));
        assertEquals(View.GONE, noData.getVisibility());

        // cancel it with a reason
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.cancelBtn).performClick();
        PopupWindow reasons = shadowOf(app).getLatestPopupWindow();
        ListView causes = reasons.getContentView().findViewById(R.id.lv_reason);
        // The first reason is selected, and confirming sends the cancel with that reason's text in
        // causeCidList.
        causes.performItemClick(causes.getAdapter().getView(0, null, causes), 0, 0);
        reasons.getContentView().findViewById(R.id.btn_determine).performClick();
        // The row disappears only after the server has answered the cancel.
        waitFor(() -> rows(list) == 0);
        assertTrue(server.store.where("clinics", "docCid", "acc0001").isEmpty());
        assertTrue(server.last(CANCEL).param("causeCidList").contains("临时有事"));
        assertEquals(View.VISIBLE, noData.getVisibility());
    }

    /**
     * The raw adapter count includes header and footer views, so they are subtracted.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}

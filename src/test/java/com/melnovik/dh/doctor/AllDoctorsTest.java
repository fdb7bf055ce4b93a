/*
 * Opens the all-doctors list through the DoctorTestBase helpers, drives its type and
 * hospital/office filters and the invite mode, and checks both the rows shown and the query
 * parameters the local server last received. The type filter is a dialog whose grid picks are sent
 * only by its confirm button. The invite tests decode the QR the server drew for the last invite
 * request.
 */
package com.melnovik.dh.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.ListView;

import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.doctor.activitys.MyAllDoctorActivity;
import com.melnovik.dh.utils.filter.FilterItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** All doctors of the user's area, filtered by type, hospital and office; inviting an unregistered doctor by a QR. */
public class AllDoctorsTest extends DoctorTestBase {

    /**
     * Paths matched against the local server's recorded requests.
     */
    private static final String DOCTORS = "/cim-liuye/v107/doctor/doctors";
    private static final String INVITE = "/cim-liuye/v107/invite";

    @Test
    public void allDoctorsFilteredByTypeHospitalAndOffice() throws Exception {
        MyAllDoctorActivity all = openAllDoctors();
        waitFor(() -> shows(all, "赵磊"));
        assertTrue(shows(all, "杭州市"));
        assertTrue(shows(all, "张伟"));
        assertFalse(shows(all, "孙丽"));

        // Grid position 2 is the unregistered choice. Picking it and confirming drops the
        // registered doctor from the list and sends isLogon 2, and the filter button then shows
        // the picked state.
        tap(all, "类型");
        Dialog types = ShadowDialog.getLatestDialog();
        GridView logon = types.findViewById(R.id.selectIsLogonGrid);
        assertEquals("未注册", ((FilterItem) logon.getAdapter().getItem(2)).getLabel());
        logon.performItemClick(null, 2, 2);
        tap(types.getWindow().getDecorView(), "完成");
        waitFor(() -> !shows(all, "张伟"));
        assertTrue(shows(all, "赵磊"));
        assertTrue(shows(all, "已选"));
        assertEquals("2", server.last(DOCTORS).param("isLogon"));
        // Reopening the dialog from the picked-state button, resetting and confirming brings the
        // full list back.
        tap(all, "已选");
        tap(types.getWindow().getDecorView(), "重置");
        tap(types.getWindow().getDecorView(), "完成");
        waitFor(() -> shows(all, "张伟"));

        tap(all, "全部医院");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView hospitals = dialog.findViewById(R.id.hospitallv);
        // Hospitals and offices load from the server, so each click first waits for its list to
        // reach two entries. The second hospital and its first office leave only that office's
        // doctors and send officeCid o003.
        waitFor(() -> hospitals.getAdapter().getCount() == 2);
        hospitals.performItemClick(null, 1, 1);
        ListView offices = dialog.findViewById(R.id.officeslv);
        waitFor(() -> offices.getAdapter().getCount() == 2);
        offices.performItemClick(null, 0, 0);
        waitFor(() -> !shows(all, "张伟"));
        assertTrue(shows(all, "陈静"));
        assertFalse(shows(all, "赵磊"));
        assertTrue(shows(all, "呼吸内科"));
        assertEquals("o003", server.last(DOCTORS).param("officeCid"));
    }

    /** A reset closed away on the blank area is not sent by a later 完成; the filter the grids show is. */
    @Test
    public void typeFilterSendsTheShownPicksAfterACancelledReset() throws Exception {
        MyAllDoctorActivity all = openAllDoctors();
        waitFor(() -> shows(all, "张伟"));
        tap(all, "类型");
        Dialog types = ShadowDialog.getLatestDialog();
        ((GridView) types.findViewById(R.id.selectIsLogonGrid)).performItemClick(null, 2, 2);
        tap(types.getWindow().getDecorView(), "完成");
        waitFor(() -> !shows(all, "张伟"));
        tap(all, "已选");
        tap(types.getWindow().getDecorView(), "重置");
        types.findViewById(R.id.blankView).performClick();
        tap(all, "已选");
        // The last recorded request is kept by identity, so the wait ends only when confirm sends
        // a new one.
        Object before = server.last(DOCTORS);
        tap(types.getWindow().getDecorView(), "完成");
        waitFor(() -> server.last(DOCTORS) != before);
        assertEquals("2", server.last(DOCTORS).param("isLogon"));
    }

    @Test
    public void inviteDoctorShowsTheInviteQr() throws Exception {
        MyAllDoctorActivity invite = openModule("邀请医生", MyAllDoctorActivity.class);
        assertTrue(shows(invite, "邀请未注册医生"));
        waitFor(() -> shows(invite, "赵磊"));
        assertFalse(shows(invite, "陈静"));
        // The invite mode opens with the unregistered filter already sent.
        assertEquals("2", server.last(DOCTORS).param("isLogon"));
        // The doctor row is tapped only once the invite QR code stored in the user preferences is
        // non-empty.
        waitFor(() -> !new UserPreferences(app).getInviteDoctorQrCode().isEmpty());
        tap(invite, "赵磊");
        assertTrue(dialogShows("赵磊医生,您好!"));
        assertTrue(dialogShows("李明 申请成为您的助手"));
        waitFor(() -> server.last(INVITE) != null);
        String qr = servedQr(INVITE);
        // The decoded text is a URL on the test server's port, with the type, inviter and doctor
        // as query parameters.
        assertTrue(qr, qr.startsWith("http://127.0.0.1:" + server.port() + INVITE + "?"));
        assertTrue(qr, qr.contains("type=doctor") && qr.contains("ic=acc0001") && qr.contains("iN=李明") && qr.contains("bc=d004"));
    }

    /** A quick double tap opens the invite QR twice; tapping each QR closes its own dialog. */
    @Test
    public void doubleTappedInviteClosesEachQrByItsOwnTap() throws Exception {
        MyAllDoctorActivity invite = openModule("邀请医生", MyAllDoctorActivity.class);
        waitFor(() -> shows(invite, "赵磊"));
        waitFor(() -> !new UserPreferences(app).getInviteDoctorQrCode().isEmpty());
        tap(invite, "赵磊");
        Dialog first = ShadowDialog.getLatestDialog();
        // The second tap comes before the first dialog is closed, so two dialogs are open. They
        // are then closed newest first.
        tap(invite, "赵磊");
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.iv_qr).performClick();
        first.findViewById(R.id.iv_qr).performClick();
        assertFalse(second.isShowing());
        assertFalse(first.isShowing());
    }
}

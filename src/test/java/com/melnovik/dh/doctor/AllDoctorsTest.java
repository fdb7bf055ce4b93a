package com.melnovik.dh.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.MyAllDoctorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 24: all doctors of the user's area, filtered by hospital and office; inviting an unregistered doctor. */
public class AllDoctorsTest extends DoctorTestBase {

    private static final String DOCTORS = "/cim-liuye/v107/doctor/doctors";

    @Test
    public void allDoctorsFilteredByHospitalAndOffice() throws Exception {
        MyAllDoctorActivity all = openAllDoctors();
        waitFor(() -> shows(all, "赵磊"));
        assertTrue(shows(all, "杭州市"));
        assertTrue(shows(all, "张伟"));
        assertFalse(shows(all, "孙丽"));

        tap(all, "全部医院");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView hospitals = dialog.findViewById(R.id.hospitallv);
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

    @Test
    public void inviteDoctorShowsTheInviteQr() throws Exception {
        MyAllDoctorActivity invite = openModule("邀请医生", MyAllDoctorActivity.class);
        assertTrue(shows(invite, "邀请未注册医生"));
        waitFor(() -> shows(invite, "赵磊"));
        assertFalse(shows(invite, "陈静"));
        assertEquals("2", server.last(DOCTORS).param("isLogon"));
        tap(invite, "没有找到医生？邀请医生注册");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(texts(dialog.getWindow().getDecorView(), "李明 申请成为您的助手").isEmpty());
    }
}

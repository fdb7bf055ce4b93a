package com.melnovik.dh.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.FindDoctorSearchDoctorActivity;
import com.melnovik.dh.ui.doctor.activitys.MyDoctorActivity;
import com.melnovik.dh.ui.doctor.activitys.PersonalInformationToDoctorActivity20170605;

import org.junit.Test;

import server.LocalServer;

/** Job 26: a doctor's detail page, and applying there to become the doctor's assistant. */
public class DoctorDetailTest extends DoctorTestBase {

    @Test
    public void applyingToAssistAFoundDoctorWaitsForTheDoctor() throws Exception {
        FindDoctorSearchDoctorActivity s = openSearch();
        search(s, "陈静");
        waitFor(() -> shows(s, "陈静"));
        tap(s, "陈静");
        PersonalInformationToDoctorActivity20170605 detail = follow(s, PersonalInformationToDoctorActivity20170605.class);
        waitFor(() -> shows(detail, "申请成为其助手"));
        assertTrue(shows(detail, "杭州市第一人民医院"));
        assertTrue(shows(detail, "呼吸内科"));

        tap(detail, "申请成为其助手");
        waitFor(() -> shows(detail, "等待医生同意您的助手申请"));
        assertEquals("d003", server.last("/cim-liuye/v10302/doctor/submitCheck").param("doctorCid"));
        assertEquals(1, server.store.where("doctorAssistants", "doctorCid", "d003").stream()
                .filter(l -> l.get("assistantCid").getAsString().equals("acc0001") && l.get("state").getAsInt() == 0).count());
    }

    /** My own doctor's page: a server failure shows the retry view; retrying shows the page with its messages and functions. */
    @Test
    public void serverFailureShowsRetryThenMyDoctorsPage() throws Exception {
        MyDoctorActivity my = openModule("我的医生", MyDoctorActivity.class);
        waitFor(() -> shows(my, "张伟"));
        String path = "/cim-user-gwy/v260/user/queryDoctorDetailed";
        LocalServer.Endpoint real = server.endpoints.get(path);
        server.on(path, req -> LocalServer.fail(116));
        tap(my, "张伟");
        PersonalInformationToDoctorActivity20170605 detail = follow(my, PersonalInformationToDoctorActivity20170605.class);
        View content = detail.findViewById(R.id.loadSuccessLinear);
        waitFor(() -> shows(detail, "数据加载失败"));
        assertEquals(View.GONE, content.getVisibility());

        server.on(path, real);
        tap(detail, "点击重新加载");
        waitFor(() -> content.getVisibility() == View.VISIBLE && shows(detail, "请问下次化疗前需要空腹吗？"));
        assertTrue(shows(detail, "(2)"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.doctorFunctionGv).getVisibility());
    }
}

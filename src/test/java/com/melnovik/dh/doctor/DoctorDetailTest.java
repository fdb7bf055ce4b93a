package com.melnovik.dh.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.MyDoctorActivity;
import com.melnovik.dh.ui.doctor.activitys.PersonalInformationToDoctorActivity20170605;

import org.junit.Test;

import server.LocalServer;

/** Job 26: a doctor's detail page. */
public class DoctorDetailTest extends DoctorTestBase {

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

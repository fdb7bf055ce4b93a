package com.melnovik.dh.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.gson.JsonObject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.MyAllDoctorActivity;
import com.melnovik.dh.ui.doctor.activitys.MyDoctorActivity;
import com.melnovik.dh.ui.doctor.activitys.PersonalInformationToDoctorActivity20170605;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import server.LocalServer;

/** A doctor's detail page; applying to assist a doctor, inviting an unregistered one. */
public class DoctorDetailTest extends DoctorTestBase {

    private static final String DETAIL = "/cim-user-gwy/v260/user/queryDoctorDetailed";

    /** The page asks for the profile twice as it opens (onCreate, onResume): a later answer redraws it, so wait for both. */
    private PersonalInformationToDoctorActivity20170605 openDoctor(Activity list, String name) throws Exception {
        AtomicInteger asks = answered(DETAIL);
        tap(list, name);
        PersonalInformationToDoctorActivity20170605 detail = follow(list, PersonalInformationToDoctorActivity20170605.class);
        waitFor(() -> asks.get() == 2);
        return detail;
    }

    /** My own doctor's page: a server failure shows the retry view; retrying shows the page with its messages and functions. */
    @Test
    public void serverFailureShowsRetryThenMyDoctorsPage() throws Exception {
        MyDoctorActivity my = openModule("我的医生", MyDoctorActivity.class);
        waitFor(() -> shows(my, "张伟"));
        LocalServer.Endpoint real = server.endpoints.get(DETAIL);
        server.on(DETAIL, req -> LocalServer.fail(116));
        PersonalInformationToDoctorActivity20170605 detail = openDoctor(my, "张伟");
        View content = detail.findViewById(R.id.loadSuccessLinear);
        assertTrue(shows(detail, "数据加载失败"));
        assertEquals(View.GONE, content.getVisibility());

        server.on(DETAIL, real);
        tap(detail, "点击重新加载");
        waitFor(() -> content.getVisibility() == View.VISIBLE && shows(detail, "请问下次化疗前需要空腹吗？"));
        assertTrue(shows(detail, "(2)"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.doctorFunctionGv).getVisibility());
    }

    /** A doctor whose level, office and summary are not given: the page shows. */
    @Test
    public void aDoctorWithoutLevelOfficeOrSummaryShows() throws Exception {
        JsonObject d001 = server.store.find("doctors", "cid", "d001");
        d001.remove("level");
        d001.remove("office");
        d001.remove("summary");
        MyDoctorActivity my = openModule("我的医生", MyDoctorActivity.class);
        waitFor(() -> shows(my, "张伟"));
        PersonalInformationToDoctorActivity20170605 detail = openDoctor(my, "张伟");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.loadSuccessLinear).getVisibility());
        assertTrue(shows(detail, "张伟"));
    }

    /** The page's fresh profile renames the doctor in my doctors and all doctors, whose receivers only the app can reach. */
    @Test
    public void aChangedProfileRenamesTheDoctorInBothLists() throws Exception {
        MyDoctorActivity my = openModule("我的医生", MyDoctorActivity.class);
        waitFor(() -> shows(my, "张伟"));
        my.findViewById(R.id.msg_iv).performClick();
        tap(shadowOf(app).getLatestPopupWindow().getContentView(), "从全部医生添加");
        MyAllDoctorActivity all = follow(my, MyAllDoctorActivity.class);
        waitFor(() -> shows(all, "张伟"));
        List<ShadowApplication.Wrapper> receivers = shadowOf(app).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction("com.melnovik.dh.refresh.mydocotorpage")).collect(Collectors.toList());
        assertEquals(2, receivers.size());
        for (ShadowApplication.Wrapper r : receivers) {
            assertEquals(Context.RECEIVER_NOT_EXPORTED, r.flags & Context.RECEIVER_NOT_EXPORTED);
        }

        server.store.find("doctors", "cid", "d001").addProperty("userName", "张伟强");
        openDoctor(all, "张伟");
        assertTrue(shows(all, "张伟强"));
        assertTrue(shows(my, "张伟强"));
    }

    /** A registered doctor who is not mine: applying to be the assistant leaves it waiting for the doctor. */
    @Test
    public void applyToAssistARegisteredDoctor() throws Exception {
        MyAllDoctorActivity all = openAllDoctors();
        waitFor(() -> shows(all, "陈静"));
        PersonalInformationToDoctorActivity20170605 detail = openDoctor(all, "陈静");
        tap(detail, "申请成为其助手");
        waitFor(() -> shows(detail, "等待医生同意您的助手申请"));
        assertEquals("d003", server.last("/cim-liuye/v10302/doctor/submitCheck").param("doctorCid"));
        assertEquals(0, server.store.where("doctorAssistants", "doctorCid", "d003").stream()
                .filter(link -> link.get("assistantCid").getAsString().equals("acc0001")).findFirst().get().get("state").getAsInt());
    }

    /** An unregistered doctor: the invite dialog's QR carries me and the doctor. */
    @Test
    public void inviteAnUnregisteredDoctorByQr() throws Exception {
        MyAllDoctorActivity all = openAllDoctors();
        waitFor(() -> shows(all, "赵磊"));
        PersonalInformationToDoctorActivity20170605 detail = openDoctor(all, "赵磊");
        tap(detail, "邀请该医生注册并申请成为其助手");
        String invite = "/cim-liuye/v107/invite";
        waitFor(() -> dialogShows("赵磊医生,您好!") && server.last(invite) != null);
        String qr = servedQr(invite);
        assertTrue(qr, qr.contains("type=doctor") && qr.contains("iN=李明") && qr.contains("bn=赵磊") && qr.contains("bc=d004"));
    }
}

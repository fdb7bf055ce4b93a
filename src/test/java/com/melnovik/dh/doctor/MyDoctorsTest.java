/*
 * Checks the linked-doctors list and the doctors tab's empty state. The list test also checks the
 * account the request carries and that a doctor without a link is left out. The empty-state test
 * follows the tab's search entry to the all-doctors screen.
 */
package com.melnovik.dh.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.doctor.activitys.MyAllDoctorActivity;
import com.melnovik.dh.ui.doctor.activitys.MyDoctorActivity;

import org.junit.Test;

/** My doctors, from the home module 我的医生 and from the main screen's 医生 tab. */
public class MyDoctorsTest extends DoctorTestBase {

    @Test
    public void myDoctorsListsTheLinkedDoctors() throws Exception {
        MyDoctorActivity my = openModule("我的医生", MyDoctorActivity.class);
        waitFor(() -> shows(my, "张伟"));
        assertTrue(shows(my, "刘洋"));
        assertTrue(shows(my, "孙丽"));
        // This doctor is in the store but has no link to this assistant.
        assertFalse(shows(my, "陈静"));
        // The request must carry the logged-in assistant's account, or the server would not know
        // whose doctors to list.
        assertEquals("acc0001", server.last("/cim-liuye/v107/doctor/mydoctors").param("assistantCid"));
    }

    @Test
    public void doctorsTabWithoutDoctorsOffersTheSearch() throws Exception {
        // Removing this assistant's links before logIn makes the tab load an empty list from the
        // start.
        server.store.table("doctorAssistants").removeAll(server.store.where("doctorAssistants", "assistantCid", "acc0001"));
        HomeFragmentActivity home = logIn();
        tap(home, "医生");
        waitFor(() -> shows(home, "还没有医生"));
        assertTrue(shows(home, "我的医生"));
        tap(home, "搜索医生");
        follow(home, MyAllDoctorActivity.class);
    }
}

/*
 * Opens a doctor's dynamics feed from my doctors and checks pinning and paging against the local
 * server's store. Pinning and unpinning go through the changepinned request, and the title-bar
 * button switches the feed to pinned dynamics only.
 */
package com.melnovik.dh.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.MyDoctorActivity;
import com.melnovik.dh.ui.exercises.DoctorDynamicActivity;

import org.junit.Test;

/** A doctor's dynamics, from the doctor's row in my doctors; pinning one, showing only the pinned, unpinning it. */
public class DoctorDynamicsTest extends DoctorTestBase {

    private static final String PIN = "/cim-liuye/v250/assistant/dynamicLinkedDoctor/changepinned";

    @Test
    public void pinADynamicShowOnlyThePinnedThenUnpin() throws Exception {
        MyDoctorActivity my = openModule("我的医生", MyDoctorActivity.class);
        waitFor(() -> shows(my, "张伟"));
        tap(my, "医生动态");
        DoctorDynamicActivity feed = follow(my, DoctorDynamicActivity.class);
        assertTrue(shows(feed, "张伟医生的动态"));
        waitFor(() -> shows(feed, "化疗期间的饮食注意事项"));
        assertTrue(shows(feed, "医生您好，复查结果出来了"));
        assertFalse(shows(feed, "更新了个人资料"));

        ListView list = feed.findViewById(R.id.lv_doctor);
        // The second visible row is dynamic dy003. The wait covers both the request and the feed's
        // busy flag, so the list has redrawn before the next click.
        list.getChildAt(1).findViewById(R.id.iv_nail).performClick();
        waitFor(() -> server.last(PIN) != null && !feed.busy);
        assertEquals("dy003", server.last(PIN).param("dynamicCid"));
        assertEquals("1", server.last(PIN).param("pinnedState"));

        // The pinned-only view sends pinnedType 1 and leaves just the one pinned dynamic.
        feed.findViewById(R.id.msg_iv).performClick();
        waitFor(() -> !shows(feed, "化疗期间的饮食注意事项"));
        assertTrue(shows(feed, "医生您好，复查结果出来了"));
        assertEquals("1", server.last("/cim-liuye/v250/assistant/doctorDynamic/list").param("pinnedType"));

        // Now the only row, index 0, is the pinned one. Unpinning it sends pinnedState 0 and
        // empties the pins table.
        list.getChildAt(0).findViewById(R.id.iv_nail).performClick();
        waitFor(() -> shows(feed, "还没有钉住的动态"));
        assertEquals("0", server.last(PIN).param("pinnedState"));
        assertTrue(server.store.table("dynamicPins").isEmpty());
    }

    @Test
    public void loadingMoreOfADoctorsDynamicsKeepsTheFirstPage() throws Exception {
        // Ten copies of dy001, with ids dy10 to dy19, make the feed long enough to need a second
        // page.
        for (int i = 0; i < 10; i++) {
            JsonObject more = server.store.find("doctorDynamics", "dynamicCid", "dy001").deepCopy();
            more.addProperty("dynamicCid", "dy1" + i);
            server.store.insert("doctorDynamics", more);
        }
        MyDoctorActivity my = openModule("我的医生", MyDoctorActivity.class);
        waitFor(() -> shows(my, "张伟"));
        tap(my, "医生动态");
        DoctorDynamicActivity feed = follow(my, DoctorDynamicActivity.class);
        ListView list = feed.findViewById(R.id.lv_doctor);
        waitFor(() -> list.getCount() == 10);
        feed.onLoadMore(2);
        // The footer is left out of the count: the first page's 10 rows stay and 2 more follow
        // them.
        waitFor(() -> list.getCount() - list.getFooterViewsCount() == 12);
    }
}

/*
 * Checks doctor search by keyword. The test types a term, waits for the results, and checks the
 * doctors listed and the parameters the server received. It also checks the empty result's offer
 * to invite doctors, and the warning shown when the server fails.
 */
package com.melnovik.dh.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.FindDoctorSearchDoctorActivity;

import org.junit.Test;

import server.LocalServer;

/** Searching doctors by a keyword, from the all-doctors screen. */
public class SearchDoctorsTest extends DoctorTestBase {

    static final String SEARCH = "/cim-user-gwy/v201/assistant/doctorList/search";

    @Test
    public void searchListsTheDoctorsMatchingTheKeyword() throws Exception {
        FindDoctorSearchDoctorActivity s = openSearch();
        search(s, "肿瘤");
        waitFor(() -> shows(s, "张伟"));
        assertTrue(shows(s, "赵磊"));
        assertTrue(shows(s, "周强"));
        // This doctor does not match the keyword and must not appear.
        assertFalse(shows(s, "刘洋"));
        assertEquals("acc0001", server.last(SEARCH).param("assistantCid"));
        assertEquals("肿瘤", server.last(SEARCH).param("searchParam"));
    }

    @Test
    public void noMatchShowsNoDataAndInviteAndAServerErrorIsWarned() throws Exception {
        FindDoctorSearchDoctorActivity s = openSearch();
        search(s, "不存在的医生");
        waitFor(() -> shows(s, "没有您要查询的医生"));
        assertTrue(shows(s, "没有找到医生？邀请医生注册"));

        // The next search gets a failing reply and must raise the generic network error dialog,
        // not the no-data view.
        server.on(SEARCH, req -> LocalServer.fail(116));
        search(s, "张");
        waitFor(() -> dialogShows(s.getString(R.string.network_error_operate_later)));
    }
}

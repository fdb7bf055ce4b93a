/*
 * Follows a doctor's leave-message board from the doctor page, and then one message. Robolectric
 * loads no page into the WebViews. The test therefore reads the URL each WebView was given and
 * fetches that page itself over HTTP. For the board, it also adds the lookAccountCid taken from
 * getParam(), as the page's script would. The checks cover the message count, newest-first order
 * and the link to a message's detail page.
 */
package com.melnovik.dh.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.LeaveMessageActivity;
import com.melnovik.dh.ui.doctor.activitys.LeaveMessageDetailsActivity;
import com.melnovik.dh.ui.doctor.activitys.MyDoctorActivity;
import com.melnovik.dh.ui.doctor.activitys.PersonalInformationToDoctorActivity20170605;

import org.json.JSONObject;
import org.junit.Test;

/**
 * A doctor's leave messages (server pages), from the doctor's page: the board, then one message. The
 * board page reopens itself with the doctor the page's getParam() names (Robolectric runs no JS: done here).
 */
public class LeaveMessagesTest extends DoctorTestBase {

    @Test
    public void boardListsTheDoctorsMessagesAndOneOpensWithItsReplies() throws Exception {
        MyDoctorActivity my = openModule("我的医生", MyDoctorActivity.class);
        waitFor(() -> shows(my, "张伟"));
        tap(my, "张伟");
        PersonalInformationToDoctorActivity20170605 detail = follow(my, PersonalInformationToDoctorActivity20170605.class);
        waitFor(() -> shows(detail, "医生您好，复查结果出来了，请帮忙看看"));

        detail.findViewById(R.id.user_levaer_more_tv).performClick();
        LeaveMessageActivity board = follow(detail, LeaveMessageActivity.class);
        // The board loads the bare list page. The doctor to show reaches the page only through
        // getParam().
        String url = shadowOf((WebView) board.findViewById(R.id.leaveMessageWB)).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:" + server.port() + "/cim-liuye/v107/leavemessage/docList.jsp", url);
        String page = http(url + "?lookAccountCid=" + new JSONObject(board.getParam()).getString("lookAccountCid"), null);
        assertTrue(page, page.contains("留言（2）"));
        // The index must be above zero, so the message is found, and below the older message's
        // index, so the newest is listed first.
        int newest = page.indexOf("王小明：医生您好，复查结果出来了，请帮忙看看");
        assertTrue(page, newest > 0 && newest < page.indexOf("李红：请问下次化疗前需要空腹吗？"));
        assertTrue(page, page.contains("href=\"docDetail.jsp?messageCid=lm001\""));

        // The message opens from the doctor page's own entry, because no link inside a WebView is
        // followed here.
        tap(detail, "医生您好，复查结果出来了，请帮忙看看");
        LeaveMessageDetailsActivity message = follow(detail, LeaveMessageDetailsActivity.class);
        url = shadowOf((WebView) message.findViewById(R.id.leaveMessageWB)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/cim-liuye/v107/leavemessage/docDetail.jsp?messageCid=lm001"));
        page = http(url, null);
        assertTrue(page, page.contains("<p>医生您好，复查结果出来了，请帮忙看看</p>"));
        assertTrue(page, page.contains("张伟：结果不错，按时复查"));
    }
}

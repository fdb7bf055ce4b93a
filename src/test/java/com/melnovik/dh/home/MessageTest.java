/*
 * Checks the message screen reached from the academic circle tab. It covers listing stored system
 * messages, marking one read, routing it by type to a web page or a leave-message detail page,
 * clearing all from the pop-up menu, the empty state, and row reuse. Tests seed or clear the
 * server store's laserMessages table before opening the screen, then compare the store and the
 * started intents. The link-page test calls the web client's page-start callback by hand to see
 * which parameters each page gets.
 */
package com.melnovik.dh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnovik.dh.AppTestBase;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.doctor.activitys.LeaveMessageActivity;
import com.melnovik.dh.ui.doctor.activitys.LeaveMessageDetailsActivity;
import com.melnovik.dh.ui.dynamic.DynamicFragment;
import com.melnovik.dh.ui.homepage.activitys.LiuyeWebActivity;
import com.melnovik.dh.ui.message.activitys.MessageActivity;

import org.junit.Test;

/** System messages and leave messages. */
public class MessageTest extends AppTestBase {

    @Test
    public void messagesAreListedReadOnTapAndRoutedThenClearedFromTheMenu() throws Exception {
        MessageActivity messages = openMessages(logIn());
        ListView list = messages.findViewById(R.id.messageListView);
        // The two stored messages give two rows once header and footer views are subtracted.
        assertEquals(2, rows(list));
        assertTrue(HomeTestSupport.texts(HomeTestSupport.row(list, 0)).contains("活动通知"));

        // the newest (a link message) is read on tap and opens its page
        list.performItemClick(HomeTestSupport.row(list, 0), 0, 0);
        Intent web = shadowOf(messages).getNextStartedActivity();
        assertEquals(LiuyeWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/cim-liuye/h5/activity.html", web.getStringExtra("url"));
        waitFor(() -> server.store.find("laserMessages", "cid", "msg2").get("isRead").getAsInt() == 1);
        // Only the tapped message changes; msg1 stays unread.
        assertEquals(0, server.store.find("laserMessages", "cid", "msg1").get("isRead").getAsInt());

        // menu: clear all
        messages.findViewById(R.id.msg_iv).performClick();
        // The menu is a pop-up window, found through the application shadow.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.messageClearAllTv).performClick();
        // The table empties once the clear request is answered, and only then is the list checked.
        waitFor(() -> server.store.table("laserMessages").isEmpty());
        assertEquals(0, rows(list));
    }

    @Test
    public void aLinkMessagesPageGetsTheUserFromTheBridgeAndAnOutsidePageItLinksToDoesNot() throws Exception {
        MessageActivity messages = openMessages(logIn());
        ListView list = messages.findViewById(R.id.messageListView);
        list.performItemClick(HomeTestSupport.row(list, 0), 0, 0);
        LiuyeWebActivity web = follow(messages, LiuyeWebActivity.class);
        WebView page = web.findViewById(R.id.leaveMessageWB);
        // each page start, as a device's WebView reports it to the screen's client (Robolectric's does not)
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        // The app's own page is given the logged-in user's account in its parameters.
        assertTrue(web.getParam().contains("\"account\":\"13800000001\""));
        // the user follows a link of the page to another site, which opens in the same view
        shadowOf(page).getWebViewClient().onPageStarted(page, "http://www.example.org/news.html", null);
        // For an outside address, the parameters fall back to an empty JSON object, so the user's
        // data is not passed to that page.
        assertEquals("{}", web.getParam());
    }

    @Test
    public void leaveMessagesOpenFromTheWorkbenchAndAReplyMessage() throws Exception {
        HomeFragmentActivity home = logIn();
        home.findViewById(R.id.bootomTabLinear).findViewWithTag("工作台").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DynamicFragment) home.getSupportFragmentManager().findFragmentByTag("工作台"))
                .skipToLocalPage(4, "{\"doctorCid\":\"doc1\",\"doctorName\":\"李医生\"}");
        LeaveMessageActivity leave = follow(home, LeaveMessageActivity.class);
        WebView page = leave.findViewById(R.id.leaveMessageWB);
        // The workbench's type 4 call opens the doctor list page, with the doctorCid passed on as
        // lookAccountCid.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/cim-liuye/v107/leavemessage/docList.jsp"));
        assertTrue(leave.getParam().contains("\"lookAccountCid\":\"doc1\""));

        // a doctor's reply arrives as a system message and opens its detail page
        JsonObject reply = new JsonObject();
        reply.addProperty("cid", "msg3");
        // This message type routes to the leave-message detail screen, and busiData's messageCid
        // becomes the detail page's query parameter.
        reply.addProperty("msgType", "cim.somebody.lmessage.reply.assistant");
        reply.addProperty("msgTitle", "留言回复");
        reply.addProperty("msgContent2", "李医生回复了您的留言");
        reply.addProperty("busiData", "{\"messageCid\":\"lm1\"}");
        // The test taps row 0 as this reply, so its time has to place it ahead of the seeded
        // messages.
        reply.addProperty("msgTime", 1700000900000L);
        reply.addProperty("isRead", 0);
        server.store.insert("laserMessages", reply);
        // The screen is opened after seeding, so its fresh load includes the reply.
        MessageActivity messages = openMessages(home);
        ListView list = messages.findViewById(R.id.messageListView);
        list.performItemClick(HomeTestSupport.row(list, 0), 0, 0);
        LeaveMessageDetailsActivity detail = follow(messages, LeaveMessageDetailsActivity.class);
        WebView detailPage = detail.findViewById(R.id.leaveMessageWB);
        assertTrue(shadowOf(detailPage).getLastLoadedUrl().endsWith("/cim-liuye/v107/leavemessage/docDetail.jsp?messageCid=lm1"));
    }

    @Test
    public void emptyMessageListShowsTheNoDataText() throws Exception {
        // Cleared before the screen opens, so its first load is empty.
        server.store.table("laserMessages").clear();
        MessageActivity messages = openMessages(logIn());
        assertEquals(View.VISIBLE, messages.findViewById(R.id.commonNoDataView).getVisibility());
        assertEquals(messages.getString(R.string.message_no_system_data_string),
                ((TextView) messages.findViewById(R.id.commonNoDataTxt)).getText().toString());
    }

    @Test
    public void aMessageWithoutContentDoesNotShowTheTextOfTheRowItReuses() throws Exception {
        JsonObject bare = new JsonObject();
        bare.addProperty("cid", "msg3");
        bare.addProperty("msgType", "cim.text");
        bare.addProperty("msgTitle", "系统通知");
        // Empty content is the case checked below.
        bare.addProperty("msgContent2", "");
        bare.addProperty("msgTime", 1700000900000L);
        bare.addProperty("isRead", 0);
        server.store.insert("laserMessages", bare);
        MessageActivity messages = openMessages(logIn());
        ListView list = messages.findViewById(R.id.messageListView);
        // Row 1's view is passed in as the recycled view for row 0. The content field must then be
        // overwritten with the empty text, not left showing row 1's text.
        View reused = list.getAdapter().getView(0, HomeTestSupport.row(list, 1), list);
        assertEquals("", ((TextView) reused.findViewById(R.id.msgcontent_tv)).getText().toString());
    }

    /**
     * The adapter count minus header and footer views. A list with headers or footers wraps its
     * adapter, so the raw count includes them.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** From the academic circle tab's message button. */
    private MessageActivity openMessages(HomeFragmentActivity home) throws Exception {
        // The tab's tag and its fragment's tag are both the academic circle title string.
        String academic = home.getString(R.string.academic_circle_str);
        home.findViewById(R.id.bootomTabLinear).findViewWithTag(academic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.getSupportFragmentManager().findFragmentByTag(academic).getView().findViewById(R.id.msg_btn).performClick();
        MessageActivity messages = follow(home, MessageActivity.class);
        // The list has loaded once the progress bar is gone; callers read rows right after.
        waitFor(() -> messages.findViewById(R.id.postProgressBar).getVisibility() == View.GONE);
        return messages;
    }
}

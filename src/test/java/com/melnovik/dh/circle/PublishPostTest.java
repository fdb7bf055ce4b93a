/*
 * Publishes posts through the post screen against the local app server and a small web server
 * started for each link test, whose page title the app reads for the link. Links enter through the
 * link dialog, either pasted from the clipboard or typed. The link tests check the stored post's
 * link address, title and label, and the feed. Another test closes the link screen at once and
 * checks that no link dialog follows. The last one feeds picked pictures back into the screen and
 * checks that the picker reopens with them.
 */
package com.melnovik.dh.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientSendPostsV270Activity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** Publishing a post with text, a label and a link from the "+" button's link entry; pictures picked on the post screen. */
public class PublishPostTest extends CircleTestBase {

    /** A web page whose title the app reads for the link; the first {@code failures} reads are refused. */
    private static HttpServer page(String title, int failures, AtomicInteger reads) throws Exception {
        // Port 0 lets the system choose a free port, and the tests build each page address from
        // the port it got.
        HttpServer web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        web.createContext("/", exchange -> {
            // reads counts every request, so with failures at 1 the first read gets 503 and the
            // second gets the page.
            if (reads.incrementAndGet() <= failures) {
                // A length of -1 sends the 503 with no body.
                exchange.sendResponseHeaders(503, -1);
                exchange.close();
                return;
            }
            // The page is encoded as UTF-8 to match the charset header, so Chinese titles read
            // back intact.
            byte[] html = ("<html><head><title>" + title + "</title></head><body></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            // The declared length must equal the bytes written next.
            exchange.sendResponseHeaders(200, html.length);
            exchange.getResponseBody().write(html);
            exchange.close();
        });
        web.start();
        return web;
    }

    @Test
    public void aLinkPostWithTextAndLabelIsPublishedAndLeadsTheFeed() throws Exception {
        HttpServer web = page("居家康复训练指南", 0, new AtomicInteger());
        try {
            HomeFragmentActivity home = logIn();
            ListView feed = allPostsFeed(home);
            // the user has copied the page's address, then taps "+" and 链接
            String url = "http://127.0.0.1:" + web.getAddress().getPort() + "/guide";
            ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", url));
            home.findViewById(R.id.addImgbtn).performClick();
            home.findViewById(R.id.publishLinkLinear).performClick();
            PatientSendPostsV270Activity send = follow(home, PatientSendPostsV270Activity.class);

            // The link dialog appears on its own after the screen opens. The wait ends once the
            // latest dialog holds the link field.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.getaddlink_et) != null);
            Dialog linkDialog = ShadowDialog.getLatestDialog();
            // The paste control fills the field with the clipboard's address.
            linkDialog.findViewById(R.id.dialog_clip_to_et_tv).performClick();
            assertEquals(url, texts(linkDialog.findViewById(R.id.getaddlink_et)).get(0));
            linkDialog.findViewById(R.id.addlink_dialog_confirm_tv).performClick();

            ((EditText) send.findViewById(R.id.postContentEdt)).setText("推荐这篇训练指南");
            // This label button gives the post the label 分享, which is checked in the store below.
            send.findViewById(R.id.laber_fenxiang_iv).performClick();
            send.findViewById(R.id.sendPostBtn).performClick();
            waitAlertDone(send.getString(R.string.postsend_send_success_string));

            JsonObject post = server.store.find("posts", "cardContent", "推荐这篇训练指南");
            assertEquals(url, post.get("linkUrl").getAsString());
            assertEquals("居家康复训练指南", post.get("linkTitle").getAsString());
            assertEquals("分享", post.get("cardLabelName").getAsString());
            // The new post leads the feed at row 1 and shows the page's title.
            waitFor(() -> rowWith(feed, "居家康复训练指南") == 1);
        } finally {
            // Stopping the web server in finally frees its port even when a check fails.
            web.stop(0);
        }
    }

    @Test
    public void aLinkWhoseFirstReadFailedIsReadFromItsRowWhenThePostIsSent() throws Exception {
        AtomicInteger reads = new AtomicInteger();
        HttpServer web = page("术后饮食须知", 1, reads);
        try {
            HomeFragmentActivity home = logIn();
            allPostsFeed(home);
            ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("note", "明天九点复诊"));
            // The clipboard holds plain text that is not a link, and the screen is opened from the
            // post button rather than from the link entry.
            home.findViewById(R.id.right_btn).performClick();
            PatientSendPostsV270Activity send = follow(home, PatientSendPostsV270Activity.class);
            send.findViewById(R.id.sendpost_addlink_iv).performClick();
            Dialog linkDialog = ShadowDialog.getLatestDialog();
            String url = "http://127.0.0.1:" + web.getAddress().getPort() + "/diet";
            ((TextView) linkDialog.findViewById(R.id.getaddlink_et)).setText(url);
            linkDialog.findViewById(R.id.addlink_dialog_confirm_tv).performClick();
            // the first read is refused and reported before the user sends
            waitFor(() -> reads.get() == 1);
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();

            ((EditText) send.findViewById(R.id.postContentEdt)).setText("术后饮食要点");
            send.findViewById(R.id.sendPostBtn).performClick();
            waitAlertDone(send.getString(R.string.postsend_send_success_string));
            JsonObject post = server.store.find("posts", "cardContent", "术后饮食要点");
            // The stored post carries both the typed address and the title from the second read.
            assertEquals(url, post.get("linkUrl").getAsString());
            assertEquals("术后饮食须知", post.get("linkTitle").getAsString());
        } finally {
            web.stop(0);
        }
    }

    @Test
    public void aLinkScreenClosedWithinASecondShowsNoLinkDialog() throws Exception {
        HomeFragmentActivity home = logIn();
        allPostsFeed(home);
        home.findViewById(R.id.addImgbtn).performClick();
        home.findViewById(R.id.publishLinkLinear).performClick();
        PatientSendPostsV270Activity send = follow(home, PatientSendPostsV270Activity.class);
        // Cancelling right away finishes the screen before the link dialog's delay has passed.
        send.findViewById(R.id.cancelsendPostTv).performClick();
        assertTrue(send.isFinishing());
        // Running the main looper two seconds ahead lets any delayed dialog show; none with the
        // link field may appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || latest.findViewById(R.id.getaddlink_et) == null);
    }

    @Test
    public void picturesPickedOnThePostScreenAreTheSelectionThePickerReopensWith() throws Exception {
        HomeFragmentActivity home = logIn();
        allPostsFeed(home);
        home.findViewById(R.id.right_btn).performClick();
        PatientSendPostsV270Activity send = follow(home, PatientSendPostsV270Activity.class);
        send.findViewById(R.id.sendpost_takephoto_iv).performClick();
        // Three picture paths are returned as the picker's result for request code 10.
        ArrayList<String> pictures = CirclePostLifeTest.threePictures();
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivity(), 10,
                new Intent().putStringArrayListExtra("mSelectedImage", pictures));
        TextView sendBtn = send.findViewById(R.id.sendPostBtn);
        // The send button turning blue shows that the pictures were taken in.
        waitFor(() -> sendBtn.getCurrentTextColor() == send.getResources().getColor(R.color.blue));

        send.findViewById(R.id.sendpost_takephoto_iv).performClick();
        // The second picker launch carries the same list as its current selection.
        assertEquals(pictures, shadowOf(send).getNextStartedActivity().getStringArrayListExtra("mSelectedImage"));
    }
}

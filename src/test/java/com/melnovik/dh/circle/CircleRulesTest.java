/*
 * Checks two refusals in the rehab circle on the signed-in app. A post with empty text must leave
 * the send button's colour unchanged and never reach the publish endpoint. A comment must not be
 * sent while empty, and must not appear once its post has been removed from the server's store.
 * Each test drives the real screens from the tab screen, and judges what was sent by asking the
 * local server for the last request on a path, where null means none arrived.
 */
package com.melnovik.dh.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientPostsdetailsActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientSendPostsV270Activity;

import org.junit.Test;

/** The rules the circle jobs rest on: empty posts and comments are not sent; the server's refusal is shown. */
public class CircleRulesTest extends CircleTestBase {

    @Test
    public void anEmptyPostIsNotSent() throws Exception {
        HomeFragmentActivity home = logIn();
        allPostsFeed(home);
        home.findViewById(R.id.addImgbtn).performClick();
        home.findViewById(R.id.publishTextLinear).performClick();
        PatientSendPostsV270Activity send = follow(home, PatientSendPostsV270Activity.class);
        TextView sendBtn = send.findViewById(R.id.sendPostBtn);
        ((EditText) send.findViewById(R.id.postContentEdt)).setText("");
        sendBtn.performClick();
        waitFor(() -> true);
        // The button keeps the status-bar colour, not the blue that PublishPostTest waits for once
        // a post can be sent.
        assertEquals(send.getResources().getColor(R.color.statusbar_color), sendBtn.getCurrentTextColor());
        assertNull(server.last("/cim-kfb-gwy/v270/card/publishCard"));
    }

    @Test
    public void anEmptyCommentIsNotSentAndACommentOnAPostDeletedMeanwhileIsRefused() throws Exception {
        HomeFragmentActivity home = logIn();
        ListView feed = allPostsFeed(home);
        // Rows are counted from the list's first position, so the wait pins the post to row 1
        // before that row's view and position are clicked.
        waitFor(() -> rowWith(feed, "术后第三周") == 1);
        feed.performItemClick(feed.getChildAt(1), 1, 1);
        PatientPostsdetailsActivity detail = follow(home, PatientPostsdetailsActivity.class);
        waitFor(() -> texts(detail.findViewById(R.id.postSendContent)).toString().contains("术后第三周"));

        // The comment box is still empty at this point, so this tap must not reach the reply
        // endpoint.
        detail.findViewById(R.id.postCommentSendMsg).performClick();
        waitFor(() -> true);
        assertNull(server.last("/cim-kfb-gwy/v107/reply/appendReply"));

        // its author deletes the post while it is open here
        server.store.table("posts").remove(server.store.find("posts", "cardCid", "card0001"));
        ((EditText) detail.findViewById(R.id.commentPostContentEdt)).setText("还能回复吗");
        detail.findViewById(R.id.postCommentSendMsg).performClick();
        // The server refuses the reply with the deleted-post notice. Waiting until that notice has
        // closed lets its callbacks run before the check that the comment list gained no row.
        waitAlertDone(detail.getString(R.string.postsdetails_delected_string));
        assertEquals(-1, rowWith(detail.findViewById(R.id.commentListView), "还能回复吗"));
    }
}

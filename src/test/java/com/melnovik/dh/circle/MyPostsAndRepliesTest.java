/*
 * Follows the reply pages and the my-posts page of the rehab circle on the signed-in app. The
 * new-reply notice in the all-posts feed opens a two-tab page whose received and sent lists live
 * in fragments found by their tab titles. The menu behind the message button opens my posts. Each
 * test seeds or changes the local server's store before or between screens, then waits until a
 * list row contains the expected text, so lists are read only after their requests have answered.
 */
package com.melnovik.dh.circle;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.melnovik.common.util.view.pulltorefresh.PullToRefreshView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.MyPostActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.MyPostAllReplyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** My posts, and the replies I received and sent. */
public class MyPostsAndRepliesTest extends CircleTestBase {

    private ListView replies(MyPostAllReplyActivity activity, int tabTitle) throws InterruptedException {
        String tag = activity.getString(tabTitle);
        // The wait needs both the fragment and its view, because a fragment found by tag may not
        // have created its view yet, and getView would then be null.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment.getView().findViewById(R.id.replyLv);
    }

    /** Opens all my replies from the all-posts feed's new-reply notice. */
    private MyPostAllReplyActivity openReplies(HomeFragmentActivity home) throws Exception {
        allPostsFeed(home);
        // The notice is clicked only once it reads one received reply, which shows it is on
        // screen.
        waitFor(() -> texts(home.findViewById(R.id.newReplyNumLayout)).contains("收到1条回复"));
        home.findViewById(R.id.newReplyNumLayout).performClick();
        return follow(home, MyPostAllReplyActivity.class);
    }

    @Test
    public void newReplyNoticeLeadsToReceivedAndSentRepliesAndTheMenuToMyPosts() throws Exception {
        HomeFragmentActivity home = logIn();
        MyPostAllReplyActivity all = openReplies(home);
        ListView received = replies(all, R.string.all_reply_i_received);
        waitFor(() -> rowWith(received, "设备什么时候可以预约？") >= 0);
        // The received-replies list is requested with channelType 1.
        assertEquals("1", server.last("/cim-kfb-gwy/v270/card/recReplyList").param("channelType"));

        // tab1 switches to the sent replies, whose fragment is then found under its own title.
        all.findViewById(R.id.tab1).performClick();
        ListView sent = replies(all, R.string.all_reply_i_replyed);
        waitFor(() -> rowWith(sent, "动作要慢，别急。") >= 0);

        home.findViewById(R.id.msg_btn).performClick();
        // The message button opens a popup, and the latest popup window Robolectric recorded is
        // that menu.
        PopupWindow menu = Shadows.shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.myPostLinea).performClick();
        MyPostActivity mine = follow(home, MyPostActivity.class);
        ListView posts = mine.findViewById(R.id.my_postListView);
        waitFor(() -> rowWith(posts, "门诊康复科新增了两台训练设备。") >= 0);
        // Only my posts are listed, so the feed's 术后第三周 post is not among them.
        assertEquals(-1, rowWith(posts, "术后第三周"));
    }

    @Test
    public void earlierReceivedRepliesAreAddedBelowTheNewOnes() throws Exception {
        // The earlier reply is a copy of reply0002 with a new id, text and earlier time. It is
        // marked read, since openReplies still waits for a notice of exactly one reply.
        JsonObject older = server.store.find("postReplies", "replyCid", "reply0002").deepCopy();
        older.addProperty("replyCid", "reply0009");
        older.addProperty("replyContent", "训练后记得冰敷。");
        older.addProperty("replyDatetime", 1704000000000L);
        older.addProperty("read", true);
        server.store.insert("postReplies", older);
        HomeFragmentActivity home = logIn();
        MyPostAllReplyActivity all = openReplies(home);
        ListView received = replies(all, R.string.all_reply_i_received);
        waitFor(() -> rowWith(received, "设备什么时候可以预约？") >= 0);

        // The earlier-replies control sits inside the received list, and tapping it loads the
        // older reply.
        received.findViewById(R.id.checkEarlierReplyTv).performClick();
        waitFor(() -> rowWith(received, "训练后记得冰敷。") >= 0);
        // The new reply stays at row 0, so the older one was added below it rather than in front.
        assertEquals(0, rowWith(received, "设备什么时候可以预约？"));
    }

    @Test
    public void myPostsRefreshAfterAnEmptyFirstLoadShowsTheNewPost() throws Exception {
        // The post is kept aside before being deleted, so the first load of my posts finds nothing
        // and shows the empty view; the same object is inserted again later.
        JsonObject post = server.store.find("posts", "cardCid", "card0003");
        server.store.delete("posts", "cardCid", "card0003");
        HomeFragmentActivity home = logIn();
        // The page is built straight from an intent rather than reached through the menu.
        MyPostActivity mine = Robolectric.buildActivity(MyPostActivity.class, new Intent(home, MyPostActivity.class)).setup().get();
        waitFor(() -> mine.findViewById(R.id.empty).getVisibility() == View.VISIBLE);

        server.store.insert("posts", post);
        // The header-refresh callback is called directly, as a pull on the list would call it. It
        // must reload the list even though the first load was empty.
        mine.onHeaderRefresh((PullToRefreshView) mine.findViewById(R.id.pull_refresh_view));
        ListView posts = mine.findViewById(R.id.my_postListView);
        waitFor(() -> rowWith(posts, "门诊康复科新增了两台训练设备。") >= 0);
    }
}

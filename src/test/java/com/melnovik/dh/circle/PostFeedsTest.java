/*
 * Checks the rehab circle's three feeds on the signed-in app, and that a post deleted from its own
 * page leaves the hot feed. The newest and recommended feeds use the same card-list endpoint, told
 * apart by cardListType 1 and 2. The my-posts feed is judged by which post texts appear. The
 * deletion test also checks the receivers registered for card deletion: at least one listens for
 * DELETE_CARD, and each must be registered as not exported.
 */
package com.melnovik.dh.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants.BroadcastActions;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientPostsdetailsActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientSendPostsV270Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** The rehab circle's feeds: newest, recommended (hot) and mine; and its 发帖 button. */
public class PostFeedsTest extends CircleTestBase {

    @Test
    public void theThreeFeedsListTheirPostsAndPostButtonOpensThePostScreen() throws Exception {
        HomeFragmentActivity home = logIn();
        ListView all = allPostsFeed(home);
        waitFor(() -> rowWith(all, "术后第三周") >= 0);
        // The post sits at row 1, the position the other tests click to open it.
        assertEquals(1, rowWith(all, "术后第三周"));
        assertEquals("1", server.last("/cim-kfb-gwy/v270/card/cardList").param("cardListType"));

        home.findViewById(R.id.recommendPostsRelative).performClick();
        waitFor(() -> home.findViewById(R.id.hotPostListView) != null);
        ListView hot = home.findViewById(R.id.hotPostListView);
        waitFor(() -> rowWith(hot, "术后第三周") >= 0);
        assertEquals("2", server.last("/cim-kfb-gwy/v270/card/cardList").param("cardListType"));

        // The circle tab's fragment is found by its tab title so its header controls can be
        // reached.
        View circle = home.getSupportFragmentManager()
                .findFragmentByTag(home.getString(R.string.rehab_post_title_string)).getView();
        circle.findViewById(R.id.myPostsRelative).performClick();
        // Choosing my posts hides the recommend marker and turns the my-posts label blue.
        assertEquals(View.GONE, circle.findViewById(R.id.recommendPostImg).getVisibility());
        assertEquals(home.getResources().getColor(R.color.blue),
                textView(circle, home.getString(R.string.posts_post_my)).getCurrentTextColor());
        waitFor(() -> home.findViewById(R.id.myPostListView) != null);
        ListView mine = home.findViewById(R.id.myPostListView);
        waitFor(() -> rowWith(mine, "门诊康复科新增") >= 0);
        assertEquals(-1, rowWith(mine, "术后第三周"));

        // 发帖 opens the post screen
        circle.findViewById(R.id.right_btn).performClick();
        follow(home, PatientSendPostsV270Activity.class);
    }

    /** A post deleted on its page leaves the hot feed, whose receiver only the app can reach. */
    @Test
    public void aDeletedPostLeavesTheHotFeed() throws Exception {
        HomeFragmentActivity home = logIn();
        allPostsFeed(home);
        home.findViewById(R.id.recommendPostsRelative).performClick();
        waitFor(() -> home.findViewById(R.id.hotPostListView) != null);
        ListView hot = home.findViewById(R.id.hotPostListView);
        waitFor(() -> rowWith(hot, "门诊康复科新增") >= 0);
        // Only receivers listening for either deletion action are kept for the checks below.
        List<ShadowApplication.Wrapper> receivers = shadowOf(app).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction(BroadcastActions.CARD_DELETED) || r.intentFilter.hasAction(BroadcastActions.DELETE_CARD))
                .collect(Collectors.toList());
        assertTrue(receivers.stream().anyMatch(r -> r.intentFilter.hasAction(BroadcastActions.DELETE_CARD)));
        for (ShadowApplication.Wrapper r : receivers) {
            // Masking the flags with RECEIVER_NOT_EXPORTED must give that flag back, so each
            // receiver carries it.
            assertEquals(Context.RECEIVER_NOT_EXPORTED, r.flags & Context.RECEIVER_NOT_EXPORTED);
        }

        Intent open = new Intent(home, PatientPostsdetailsActivity.class).putExtra("cardBean", "card0003");
        PatientPostsdetailsActivity detail = Robolectric.buildActivity(PatientPostsdetailsActivity.class, open).setup().get();
        waitFor(() -> texts(detail.findViewById(R.id.postSendContent)).contains("门诊康复科新增了两台训练设备。"));
        // Deleting asks for confirmation, and the confirm button is found on the latest dialog.
        detail.findViewById(R.id.delPostBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitAlertDone(detail.getString(R.string.postsdetails_delect_success_content));
        // The hot list, still held from before the deletion, drops the post once the deletion
        // notice is handled.
        waitFor(() -> rowWith(hot, "门诊康复科新增") < 0);
    }
}

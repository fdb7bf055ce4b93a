/*
 * Opens an assistant's profile by tapping the poster photo on a post's detail page. It checks that
 * the profile is requested for her account id, and that it lists her post but not another
 * poster's.
 */
package com.melnovik.dh.circle;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.HelperInfoActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientPostsdetailsActivity;

import org.junit.Test;

/** An assistant's profile with her posts (a patient's posts: patient/CourseTest). */
public class ProfilesTest extends CircleTestBase {

    @Test
    public void thePostersPhotoOpensTheAssistantsProfileWithHerPosts() throws Exception {
        HomeFragmentActivity home = logIn();
        ListView feed = allPostsFeed(home);
        waitFor(() -> rowWith(feed, "术后第三周") == 1);
        feed.performItemClick(feed.getChildAt(1), 1, 1);
        PatientPostsdetailsActivity detail = follow(home, PatientPostsdetailsActivity.class);
        waitFor(() -> texts(detail.findViewById(R.id.posterName)).contains("王芳"));
        detail.findViewById(R.id.posterPhoto).performClick();
        HelperInfoActivity helper = follow(detail, HelperInfoActivity.class);
        waitFor(() -> texts(helper.findViewById(R.id.posterDetailsName)).contains("王芳"));
        // The profile request carries the poster's account id, acc0003, taken from the post that
        // was opened.
        assertEquals("acc0003", server.last("/cim-liuye/v270/assistant/detail").param("accountCid"));
        ListView posts = helper.findViewById(R.id.helperListView);
        waitFor(() -> rowWith(posts, "术后第三周") >= 0);
        // 今天第一次下床 is a post by someone else, so it must be missing from her list.
        assertEquals(-1, rowWith(posts, "今天第一次下床"));
    }
}

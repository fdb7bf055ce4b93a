package com.melnovik.dh.circle;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientSendPostsV270Activity;

import org.junit.Test;

/** The rehab circle's feeds: newest, recommended (hot) and mine; and its 发帖 button. */
public class PostFeedsTest extends CircleTestBase {

    @Test
    public void theThreeFeedsListTheirPostsAndPostButtonOpensThePostScreen() throws Exception {
        HomeFragmentActivity home = logIn();
        ListView all = allPostsFeed(home);
        waitFor(() -> rowWith(all, "术后第三周") >= 0);
        assertEquals(1, rowWith(all, "术后第三周"));
        assertEquals("1", server.last("/cim-kfb-gwy/v270/card/cardList").param("cardListType"));

        home.findViewById(R.id.recommendPostsRelative).performClick();
        waitFor(() -> home.findViewById(R.id.hotPostListView) != null);
        ListView hot = home.findViewById(R.id.hotPostListView);
        waitFor(() -> rowWith(hot, "术后第三周") >= 0);
        assertEquals("2", server.last("/cim-kfb-gwy/v270/card/cardList").param("cardListType"));

        View circle = home.getSupportFragmentManager()
                .findFragmentByTag(home.getString(R.string.rehab_post_title_string)).getView();
        circle.findViewById(R.id.myPostsRelative).performClick();
        waitFor(() -> home.findViewById(R.id.myPostListView) != null);
        ListView mine = home.findViewById(R.id.myPostListView);
        waitFor(() -> rowWith(mine, "门诊康复科新增") >= 0);
        assertEquals(-1, rowWith(mine, "术后第三周"));

        // 发帖 opens the post screen
        circle.findViewById(R.id.right_btn).performClick();
        follow(home, PatientSendPostsV270Activity.class);
    }
}

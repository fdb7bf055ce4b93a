package com.melnovik.dh.circle;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.rehabcircle.RehabCircleFragment;

import org.junit.Test;

/** Job 71: the rehab circle's feeds: newest, recommended (hot) and mine. */
public class PostFeedsTest extends CircleTestBase {

    @Test
    public void theThreeFeedsListTheirPosts() throws Exception {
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

        // the mine tab is shown by the circle fragment's showFragment with its title
        RehabCircleFragment circle = (RehabCircleFragment) home.getSupportFragmentManager()
                .findFragmentByTag(home.getString(R.string.rehab_post_title_string));
        circle.showFragment(home.getString(R.string.posts_post_my));
        waitFor(() -> home.findViewById(R.id.myPostListView) != null);
        ListView mine = home.findViewById(R.id.myPostListView);
        waitFor(() -> rowWith(mine, "门诊康复科新增") >= 0);
        assertEquals(-1, rowWith(mine, "术后第三周"));
    }
}

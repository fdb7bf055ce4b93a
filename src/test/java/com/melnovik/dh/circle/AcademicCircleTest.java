/*
 * Drives the academic circle tab of the home screen: setting a live-video reminder, opening and
 * sharing a video, favouriting an article, and which account data an article page gets through
 * getAuthParams. liveList switches to the tab and waits for a known live row, and openArticle
 * builds on it by calling the fragment's getArctitleDetails directly, as the page would on a tap.
 * Tests mix view clicks with checks on server.last requests and store tables to show that each
 * action reached the server.
 */
package com.melnovik.dh.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.exercises.AideActivity;
import com.melnovik.dh.ui.homepage.activitys.MuDuVideoWebActivity;
import com.melnovik.dh.ui.rehabcircle.AcademicCircleFragment;
import com.melnovik.dh.ui.rehabcircle.activitys.NewsCollectListActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.NewsDetailActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.ShareDoctorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The academic circle tab: live videos, articles, favourites and sharing to doctors. */
public class AcademicCircleTest extends CircleTestBase {

    /**
     * The list view is created only after the tab switch, so the wait is first for it to exist and
     * then for the seeded live row, which later rowWith calls rely on.
     */
    private ListView liveList(HomeFragmentActivity home) throws InterruptedException {
        tapTab(home, R.string.academic_circle_str);
        waitFor(() -> home.findViewById(R.id.lv_direct_seeding) != null);
        ListView live = home.findViewById(R.id.lv_direct_seeding);
        waitFor(() -> rowWith(live, "1月1日 20:00 开播") >= 0);
        return live;
    }

    @Test
    public void liveVideoReminderIsSetAndTheVideoOpensAndIsSharedToADoctor() throws Exception {
        HomeFragmentActivity home = logIn();
        ListView live = liveList(home);
        int row = rowWith(live, "1月1日 20:00 开播");
        live.getChildAt(row).findViewById(R.id.bt_remind).performClick();
        // Setting the reminder stores exactly one videoNotices record for video 1, and the row
        // then shows the close-reminder label.
        waitAlertDone("直播前10分钟发送短信提醒");
        assertEquals(1, server.store.where("videoNotices", "videoId", "1").size());
        assertTrue(rowWith(live, "关闭提醒") >= 0);

        // Tapping the row opens MuDuVideoWebActivity, which sends userAssign with the same
        // videoId.
        live.getChildAt(row).performClick();
        MuDuVideoWebActivity video = follow(home, MuDuVideoWebActivity.class);
        waitFor(() -> server.last("/cim-liuye/v270/video/userAssign") != null);
        assertEquals("1", server.last("/cim-liuye/v270/video/userAssign").param("videoId"));

        video.findViewById(R.id.msg_iv).performClick();
        // The share grid's id comes from the common module's R; item 1 leads to
        // ShareDoctorActivity.
        GridView share = ShadowDialog.getLatestDialog().findViewById(com.melnovik.common.R.id.share_gridview);
        share.performItemClick(share.getChildAt(1), 1, 1);
        ShareDoctorActivity doctors = follow(video, ShareDoctorActivity.class);
        ListView doctorList = doctors.findViewById(R.id.lv_doctor);
        // The list needs more than one child before the first doctor row can be checked.
        waitFor(() -> doctorList.getChildCount() > 1);
        doctorList.getChildAt(0).findViewById(R.id.check_selet).performClick();
        doctors.findViewById(R.id.tv_apply).performClick();
        waitAlertDone("发送成功");
        assertNotNull(server.last("/cim-liuye/v270/video/share"));
        assertEquals(1, server.store.table("videoShares").size());

        // the list's footer row invites a doctor not found there
        doctorList.setSelection(doctorList.getCount() - 1);
        waitFor(() -> textView(doctorList, "没有找到您要发送的医生？点此  ") != null);
        ((View) textView(doctorList, "没有找到您要发送的医生？点此  ").getParent()).performClick();
        follow(doctors, AideActivity.class);
    }

    @Test
    public void anArticleIsFavouritedAndListedInTheFavourites() throws Exception {
        HomeFragmentActivity home = logIn();
        NewsDetailActivity article = openArticle(home);
        // The favourite button is tapped only after the page's is-collected query has been sent.
        waitFor(() -> server.last("/cim-user-gwy/user/queryCmsArcticleIsCollect") != null);
        article.findViewById(R.id.msg_btn).performClick();
        waitAlertDone(article.getString(R.string.collect_success));
        // The collects record is keyed by art01 and holds the title that openArticle passed
        // through the bridge.
        assertEquals("膝关节置换术后的居家训练", server.store.find("collects", "articleCid", "art01").get("articleTitle").getAsString());

        // home's back view opens NewsCollectListActivity, which must list the newly favourited
        // title.
        home.findViewById(R.id.back).performClick();
        NewsCollectListActivity favourites = follow(home, NewsCollectListActivity.class);
        ListView list = favourites.findViewById(R.id.homepageCollectListView);
        waitFor(() -> rowWith(list, "膝关节置换术后的居家训练") >= 0);
    }

    @Test
    public void anArticlePageGetsTheAccountFromTheBridgeAndAnOutsidePageItLinksToDoesNot() throws Exception {
        NewsDetailActivity article = openArticle(logIn());
        WebView page = article.findViewById(R.id.baseWebView);
        // each page start, as a device's WebView reports it to the screen's client (Robolectric's does not)
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        // On the article's own page the auth params hold the logged-in account as JSON.
        assertTrue(article.getAuthParams().contains("\"account\":\"13800000001\""));
        // the user follows a link of the article to another site, which opens in the same view
        shadowOf(page).getWebViewClient().onPageStarted(page, "http://www.example.org/news.html", null);
        // After an outside page starts, getAuthParams returns an empty object, and a bridge call
        // made from that page opens no new screen.
        assertEquals("{}", article.getAuthParams());
        article.getArctitleDetails("art02", "", "", "", "", "", "http://www.example.org/art02.html");
        assertNull(shadowOf(article).getNextStartedActivity());
    }

    /** The academic circle's column page opens an article through the app's bridge, as a tap on it does. */
    private NewsDetailActivity openArticle(HomeFragmentActivity home) throws Exception {
        // liveList is used here only to reach the tab and wait until its fragment has loaded.
        liveList(home);
        // The fragment is found by the tab label's string, which serves as its tag.
        AcademicCircleFragment fragment = (AcademicCircleFragment) home.getSupportFragmentManager()
                .findFragmentByTag(home.getString(R.string.academic_circle_str));
        fragment.getArctitleDetails("art01", "膝关节置换术后的居家训练", "术后居家训练要点", "康复科",
                "", "康复资讯", "http://127.0.0.1/cms/art01.html?x=1");
        return follow(home, NewsDetailActivity.class);
    }
}

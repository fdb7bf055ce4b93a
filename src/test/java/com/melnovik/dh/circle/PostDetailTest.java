/*
 * Exercises the post detail page beyond commenting: the list of people who encouraged a post,
 * reporting it, an anonymous post with a link, and a comment draft kept while answering a comment.
 * The page is reached either by clicking a feed row or by building it from an intent whose
 * cardBean extra holds a post id, as the feeds open it. Results are read from visible texts, from
 * the local server's store and from the intents of the screens that follow.
 */
package com.melnovik.dh.circle;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.AnonymousActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.ComeOnActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.ConnectionDetailsActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientPostsdetailsActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.ReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A post's detail beyond commenting: who encouraged it, reporting it, anonymity and its link. */
public class PostDetailTest extends CircleTestBase {

    @Test
    public void encouragersAreListedAndThePostIsReported() throws Exception {
        HomeFragmentActivity home = logIn();
        ListView feed = allPostsFeed(home);
        waitFor(() -> rowWith(feed, "术后第三周") == 1);
        // The wait showed the post at row 1, and the click uses that row's view and position.
        feed.performItemClick(feed.getChildAt(1), 1, 1);
        PatientPostsdetailsActivity detail = follow(home, PatientPostsdetailsActivity.class);
        ListView comments = detail.findViewById(R.id.commentListView);
        waitFor(() -> rowWith(comments, "坚持就是胜利！") >= 0);

        // Tapping the encouragers' names opens a page whose grid lists each of them by name.
        detail.findViewById(R.id.priseNameLinearlayout).performClick();
        ComeOnActivity comeOn = follow(detail, ComeOnActivity.class);
        GridView encouragers = comeOn.findViewById(R.id.mygrideview);
        waitFor(() -> rowWith(encouragers, "张伟") >= 0);

        detail.findViewById(R.id.moreImg).performClick();
        // The more button's menu is the latest popup window, and its report entry opens the report
        // page.
        PopupWindow menu = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.reportLinearLayout).performClick();
        ReportActivity report = follow(detail, ReportActivity.class);
        ListView reasons = report.findViewById(R.id.reportTypeListView);
        waitFor(() -> rowWith(reasons, "不实内容") >= 0);
        // The reason's row is looked up again, so the click uses the row view and position that
        // actually show that reason.
        int row = rowWith(reasons, "不实内容");
        reasons.performItemClick(reasons.getChildAt(row), row, row);
        report.findViewById(R.id.reportConfirmBtn).performClick();
        waitAlertDone("提交成功");
        // The report is stored under the reported post's id with the chosen reason's text. The
        // report page finishes after the success notice has closed.
        JsonObject sent = server.store.find("postReports", "reportDataCid", "card0001");
        assertEquals("不实内容", sent.get("reportLabelContent").getAsString());
        assertEquals(true, report.isFinishing());
    }

    @Test
    public void anAnonymousLinkPostOpensTheAnonymousPageAndItsLink() throws Exception {
        HomeFragmentActivity home = logIn();
        // as the feeds open a post (AllPostsFragment.onItemClick)
        Intent open = new Intent(home, PatientPostsdetailsActivity.class).putExtra("cardBean", "card0004");
        PatientPostsdetailsActivity detail = Robolectric.buildActivity(PatientPostsdetailsActivity.class, open).setup().get();
        waitFor(() -> texts(detail.findViewById(R.id.postLinkTxt)).contains("膝关节康复小知识"));
        // An anonymous post shows the anonymous name in the poster-name field, and its photo opens
        // the anonymous page rather than a profile.
        assertEquals("匿名用户", texts(detail.findViewById(R.id.posterName)).get(0));

        detail.findViewById(R.id.posterPhoto).performClick();
        follow(detail, AnonymousActivity.class);

        detail.findViewById(R.id.postLinkLinearLayout).performClick();
        ConnectionDetailsActivity link = follow(detail, ConnectionDetailsActivity.class);
        // The link row hands the post's link to the next page in the webUrl extra.
        assertEquals("http://127.0.0.1/article/knee", link.getIntent().getStringExtra("webUrl"));
    }

    @Test
    public void aCommentDraftOnThePostSurvivesAnsweringAComment() throws Exception {
        HomeFragmentActivity home = logIn();
        Intent open = new Intent(home, PatientPostsdetailsActivity.class).putExtra("cardBean", "card0001");
        PatientPostsdetailsActivity detail = Robolectric.buildActivity(PatientPostsdetailsActivity.class, open).setup().get();
        ListView comments = detail.findViewById(R.id.commentListView);
        waitFor(() -> rowWith(comments, "坚持就是胜利！") >= 0);
        EditText input = detail.findViewById(R.id.commentPostContentEdt);
        // The draft is a comment on the post itself, typed before any comment is chosen.
        input.setText("我也在做康复操");

        int row = rowWith(comments, "坚持就是胜利！");
        // Choosing a comment starts an answer to it and empties the input, while the draft is held
        // elsewhere.
        comments.performItemClick(comments.getChildAt(row), row, row);
        assertEquals("", input.getText().toString());
        // Tapping the comment count goes back to commenting on the post and restores the draft.
        detail.findViewById(R.id.commentCount).performClick();
        assertEquals("我也在做康复操", input.getText().toString());
    }
}

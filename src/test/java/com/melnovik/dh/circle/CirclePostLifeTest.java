/*
 * Follows one circle post through its whole life in a single test: picking three pictures,
 * publishing, leading the feed, opening, commenting, encouraging and deleting. The picker's answer
 * is injected with receiveResult instead of being picked in the UI. The feed list taken at the
 * start is kept and checked again after the publish and detail screens finish. Each later step
 * waits on the UI and then checks the server store for the matching record.
 */
package com.melnovik.dh.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientPostsdetailsActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientSendPostsV270Activity;
import com.melnovik.common.photo.activity.SelectImageV270Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** A post with three pictures loads them, leads the feed, opens, takes a comment and an encouragement, and goes once deleted. */
public class CirclePostLifeTest extends CircleTestBase {

    /** Photo-sized, so that they are still loading when the post screen has been laid out. */
    static ArrayList<String> threePictures() throws Exception {
        // Each file is a blank 2000×1500 RGB PNG in the temp directory, removed when the JVM
        // exits; the absolute paths are what the mSelectedImage extra carries.
        ArrayList<String> paths = new ArrayList<String>();
        for (int i = 0; i < 3; i++) {
            File f = File.createTempFile("pic", ".png");
            f.deleteOnExit();
            ImageIO.write(new BufferedImage(2000, 1500, BufferedImage.TYPE_INT_RGB), "png", f);
            paths.add(f.getAbsolutePath());
        }
        return paths;
    }

    @Test
    public void postWithThreePicturesLeadsFeedTakesCommentAndEncouragementAndGoesWhenDeleted() throws Exception {
        HomeFragmentActivity home = logIn();
        ListView feed = allPostsFeed(home);
        // Before publishing, a seeded post sits at row 1; the new post must later take that row.
        waitFor(() -> rowWith(feed, "术后第三周") == 1);

        // "+" then 图片: the picker hands back the three chosen pictures (result 10) and HFA opens the publish screen
        home.findViewById(R.id.addImgbtn).performClick();
        home.findViewById(R.id.publishPicLinear).performClick();
        SelectImageV270Activity picker = follow(home, SelectImageV270Activity.class);
        Intent chosen = new Intent().putStringArrayListExtra("mSelectedImage", threePictures());
        // Result code 10 with the mSelectedImage extra is what makes home open
        // PatientSendPostsV270Activity.
        shadowOf(home).receiveResult(picker.getIntent(), 10, chosen);
        PatientSendPostsV270Activity send = follow(home, PatientSendPostsV270Activity.class);
        // the pictures load off the main thread into the grid
        waitFor(() -> ((GridView) send.findViewById(R.id.postImgGridView)).getAdapter().getCount() == 3);
        ((EditText) send.findViewById(R.id.postContentEdt)).setText("三张照片：康复第十天");
        TextView sendBtn = send.findViewById(R.id.sendPostBtn);
        // Sending waits until the send button turns blue.
        waitFor(() -> sendBtn.getCurrentTextColor() == send.getResources().getColor(R.color.blue));
        sendBtn.performClick();
        waitFor(() -> server.last("/cim-kfb-gwy/v270/card/publishCard") != null);
        waitAlertDone(send.getString(R.string.postsend_send_success_string));
        JsonObject post = server.store.find("posts", "cardContent", "三张照片：康复第十天");
        // All three image URLs were stored with the post, and the publish screen is finishing
        // after the success alert.
        assertEquals(3, post.getAsJsonArray("cardImgAccessUrls").size());
        assertTrue(send.isFinishing());

        waitFor(() -> rowWith(feed, "三张照片：康复第十天") == 1);
        // The new post now holds row 1, so clicking that row opens its detail, which must show the
        // content and three image views.
        feed.performItemClick(feed.getChildAt(1), 1, 1);
        PatientPostsdetailsActivity detail = follow(home, PatientPostsdetailsActivity.class);
        waitFor(() -> texts(detail.findViewById(R.id.postSendContent)).contains("三张照片：康复第十天"));
        assertEquals(3, count(detail.findViewById(R.id.postImgLinearLayout), R.id.post_one_img));

        ((EditText) detail.findViewById(R.id.commentPostContentEdt)).setText("加油，恢复得很好");
        detail.findViewById(R.id.postCommentSendMsg).performClick();
        ListView comments = detail.findViewById(R.id.commentListView);
        waitFor(() -> rowWith(comments, "加油，恢复得很好") >= 0);
        assertNotNull(server.store.find("postReplies", "replyContent", "加油，恢复得很好"));

        detail.findViewById(R.id.praiseCount).performClick();
        // The encouragement is counted per card id: exactly one record, and the praiseCount label
        // reads "1".
        waitFor(() -> server.store.where("postEncourages", "cardCid", post.get("cardCid").getAsString()).size() == 1);
        assertEquals("1", texts(detail.findViewById(R.id.praiseCount)).get(0));

        // Delete asks for confirmation first; after confirming, the detail screen finishes, the
        // post leaves the store and its row leaves the feed.
        detail.findViewById(R.id.delPostBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitAlertDone(detail.getString(R.string.postsdetails_delect_success_content));
        assertTrue(detail.isFinishing());
        assertNull(server.store.find("posts", "cardContent", "三张照片：康复第十天"));
        waitFor(() -> rowWith(feed, "三张照片：康复第十天") < 0);
    }
}

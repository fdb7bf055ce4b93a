/*
 * Exercises the main tab screen after login: the dashboard's module rows and to-do text built from
 * the server's stored data, the workbench tab's bundled web page and its JavaScript bridge, and
 * the publish menu's picture flow into a new post and on to the picture viewer. Taps are made on
 * real views, and each started intent is read back from Robolectric's shadow activity. Each
 * getNextStartedActivity call takes the intent of the tap just before it. Tab switches need the
 * main looper idled before the tab's fragment can be looked up by tag.
 */
package com.melnovik.dh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnovik.common.photo.activity.SelectImageV270Activity;
import com.melnovik.dh.AppTestBase;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.WorkBenchQRCodeScanActivity;
import com.melnovik.dh.ui.doctor.activitys.LeaveMessageActivity;
import com.melnovik.dh.ui.dynamic.DynamicFragment;
import com.melnovik.dh.ui.exercises.AideActivity;
import com.melnovik.dh.ui.homepage.activitys.MasterEditionActivity;
import com.melnovik.dh.ui.medicalproject.activitys.MedicalProjectWebViewActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientSendPostsV270Activity;
import com.melnovik.dh.utils.ViewPagerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import javax.imageio.ImageIO;

/**
 * The main tab screen: the home dashboard, the workbench tab and the "+" publish menu, whose
 * picked pictures open in the picture viewer.
 */
public class HomeTest extends AppTestBase {

    @Test
    public void dashboardShowsServerModulesAndToDosAndTapsOpenTheirScreens() throws Exception {
        HomeFragmentActivity home = logIn();
        LinearLayout modules = home.findViewById(R.id.contentLinear);
        TextView toDos = home.findViewById(R.id.tv_content);
        // Modules and to-dos arrive separately, so the wait covers both before anything is
        // counted.
        waitFor(() -> modules.getChildCount() > 0 && toDos.getText().length() > 0);
        // One child view per stored module row.
        assertEquals(server.store.table("homeModules").size(), modules.getChildCount());
        assertTrue(toDos.getText().toString().contains("新增患者：1\n3 位新患者待确认"));

        // linkType 1: the style-1 picture opens the H5 module
        modules.getChildAt(0).findViewById(R.id.type_1).performClick();
        // Each tap's intent is taken off the shadow's queue at once, so the next check sees only
        // the next tap's intent.
        Intent aide = shadowOf(home).getNextStartedActivity();
        assertEquals(AideActivity.class.getName(), aide.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/cim-liuye/h5/activity.html", aide.getStringExtra("AIDE_WEBURL"));

        // linkType 3: a web page in the medical project screen
        HomeTestSupport.tapModule(home, "医疗项目");
        Intent project = shadowOf(home).getNextStartedActivity();
        assertEquals(MedicalProjectWebViewActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/cim-liuye/h5/projects.html", project.getStringExtra("webUrl"));

        // a key through openModuleLink
        HomeTestSupport.tapModule(home, "达人榜");
        assertEquals(MasterEditionActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // a key that switches tabs
        HomeTestSupport.tapModule(home, "康复圈");
        // The tab switch runs as a fragment transaction posted to the main looper; idling runs it
        // before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The dashboard's scroll view is hidden once a module switches the screen to another tab's
        // fragment.
        assertEquals(View.GONE, home.findViewById(R.id.scroll_view).getVisibility());
        assertTrue(home.getSupportFragmentManager()
                .findFragmentByTag(home.getString(R.string.rehab_post_title_string)).isVisible());
    }

    @Test
    public void workbenchTabLoadsItsPageWhoseBridgeOpensLocalScreens() throws Exception {
        HomeFragmentActivity home = logIn();
        // Bottom tabs are found by their tag, which is the tab title.
        home.findViewById(R.id.bootomTabLinear).findViewWithTag("工作台").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DynamicFragment workbench = (DynamicFragment) home.getSupportFragmentManager().findFragmentByTag("工作台");
        WebView web = workbench.getView().findViewById(R.id.customwebview);
        // The workbench fragment loads its page from the app's assets, not from the server.
        assertEquals("file:///android_asset/dynamic/index.html", shadowOf(web).getLastLoadedUrl());
        String page;
        try (InputStream in = home.getAssets().open("dynamic/index.html")) {
            // The \A delimiter matches only at the start of input, so next returns the whole file.
            // This confirms the page itself makes the type 2 bridge call that the test then makes
            // directly.
            page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        assertTrue(page.contains("cttqWebView.skipToLocalPage(2, '')"));

        // The WebView shadow keeps the object registered under the name the page calls; it is the
        // fragment itself.
        DynamicFragment bridge = (DynamicFragment) shadowOf(web).getJavascriptInterface("cttqWebView");
        assertSame(workbench, bridge);
        // Type 2 starts the QR scanner screen.
        bridge.skipToLocalPage(2, "");
        assertEquals(WorkBenchQRCodeScanActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Type 4 takes a JSON argument; its doctorCid becomes the lookAccountCid extra of the
        // leave-message screen.
        bridge.skipToLocalPage(4, "{\"doctorCid\":\"doc1\",\"doctorName\":\"李医生\"}");
        Intent leave = shadowOf(home).getNextStartedActivity();
        assertEquals(LeaveMessageActivity.class.getName(), leave.getComponent().getClassName());
        assertEquals("doc1", leave.getStringExtra("lookAccountCid"));
    }

    @Test
    public void publishMenuSendsThePickedPicturesToANewPost() throws Exception {
        HomeFragmentActivity home = logIn();
        // The publish button is shown on the tab titled with the rehab post string.
        home.findViewById(R.id.bootomTabLinear).findViewWithTag(home.getString(R.string.rehab_post_title_string))
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View publish = home.findViewById(R.id.addPublishFunctionView);
        assertEquals(View.VISIBLE, publish.getVisibility());
        // The add button opens the menu, and its picture entry starts the image picker for a
        // result with request code 201.
        publish.findViewById(R.id.addImgbtnRelative).performClick();
        publish.findViewById(R.id.publishPicLinear).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SelectImageV270Activity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(201, picker.requestCode);

        // the picker answers result 10 with the chosen pictures
        ArrayList<String> pictures = new ArrayList<String>();
        // Real 40 by 30 PNG files are written to the app's files directory so later screens can
        // decode them; their paths form the picker's answer.
        for (String name : new String[] {"a.png", "b.png"}) {
            File picture = new File(app.getFilesDir(), name);
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
            pictures.add(picture.getPath());
        }
        // The chosen paths go back under mSelectedImage, and the post screen receives the same
        // list under the same extra name.
        shadowOf(home).receiveResult(picker.intent, 10, new Intent().putStringArrayListExtra("mSelectedImage", pictures));
        PatientSendPostsV270Activity post = follow(home, PatientSendPostsV270Activity.class);
        assertEquals(pictures, post.getIntent().getStringArrayListExtra("mSelectedImage"));

        // the second picture, tapped, opens the picture viewer on it: page 2 of 2, its dot marked, the picture shown
        GridView grid = post.findViewById(R.id.postImgGridView);
        // The adapter view at position 1 and the position and id 1 pick the second picture.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        ViewPagerActivity viewer = follow(post, ViewPagerActivity.class);
        // The indicator is one-based, so the second of two pictures reads 2 of 2.
        assertEquals("2", ((TextView) viewer.findViewById(R.id.tv_index_indicator)).getText().toString());
        assertEquals("2", ((TextView) viewer.findViewById(R.id.viewpage_page_total)).getText().toString());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.rl_icon_circular).getVisibility());
        ViewGroup dots = viewer.findViewById(R.id.tipsBox);
        assertEquals(2, dots.getChildCount());
        // The second dot is checked as marked through the resource id its background was created
        // from.
        assertEquals(R.drawable.ico_s102_yema_yuan, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        ViewPager pager = viewer.findViewById(R.id.viewpage_viewpager);
        // The pager is zero-based, so the second picture is item 1.
        assertEquals(1, pager.getCurrentItem());
        // Each page is tagged with its picture's path. The image is set later than the page, hence
        // the wait for a drawable.
        waitFor(() -> ((ImageView) pager.findViewWithTag(pictures.get(1))).getDrawable() != null);
    }
}

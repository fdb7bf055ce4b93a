/*
 * Opens the dashboard's web-backed modules and the native screens they lead to, checking both the
 * addresses loaded and what the JavaScript bridges do. Each test logs in and waits for the module
 * groups, taps a module, and then uses follow to build the screen that was started. The bridge
 * objects are fetched from the WebView shadow by interface name and called directly, the way page
 * script would call them. Their answers come back as javascript: URLs, so each one is read as the
 * view's last loaded URL. Child screen results, camera output and share menu taps are supplied by
 * hand, since Robolectric runs none of these itself.
 */
package com.melnovik.dh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melnovik.dh.AppTestBase;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.doctor.activitys.MedicationReminderActivity;
import com.melnovik.dh.ui.exercises.AideActivity;
import com.melnovik.dh.ui.homepage.activitys.MasterEditionActivity;
import com.melnovik.dh.ui.personinfo.activitys.WalletActivity;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientSendPostsV270Activity;
import com.melnovik.dh.ui.rehabcircle.activitys.ResourcesSubmitActivity;
import com.melnovik.dh.utils.PreViewImgActivity;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.melnovik.common.photo.activity.SelectImageV280Activity;
import com.melnovik.common.util.FileSystemManager;
import com.melnovik.common.util.sharesdk.ShareUtil;
import com.melnovik.dh.ui.medicalproject.activitys.MedicalProjectWebViewActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import javax.imageio.ImageIO;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * Home modules that open screens: H5 module and its page (17), medical project upload and picture preview (18),
 * experts (19), resource apply and its share record (20), free relay call (21).
 */
public class WebModulesTest extends AppTestBase {

    @Test
    public void h5ModuleLoadsTheLinkWithTheUserAndItsBridgeOpensScreens() throws Exception {
        AideActivity aide = openH5Module();
        WebView web = aide.findViewById(R.id.wv_aide);
        String url = shadowOf(web).getLastLoadedUrl();
        // The link carries the account cid as ic, placed first, and the phone number as ia, placed
        // between other parameters, which is why both checks include the & separators.
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/cim-liuye/h5/activity.html?ic=acc0001&"));
        assertTrue(url, url.contains("&ia=13800000001&"));
        // the server's page for the module names it and the user who opened it; every seeded H5 link has its page
        String page = page(url);
        assertTrue(page, page.contains("<h3>柳叶活动</h3>") && page.contains("<p>李明</p>"));
        // Every seeded module group is checked: each link that starts with http must be served
        // with a page whose h3 heading is the module's name, while links that do not start with
        // http are skipped.
        for (JsonObject group : server.store.table("homeModules")) {
            for (JsonElement module : group.getAsJsonArray("moduleList")) {
                String link = module.getAsJsonObject().get("moduleLink").getAsString();
                if (link.startsWith("http")) {
                    assertTrue(link, page(link).contains("<h3>" + module.getAsJsonObject().get("moduleName").getAsString() + "</h3>"));
                }
            }
        }

        // the page starts (a device's WebView reports it to the screen's client; Robolectric's does not)
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        // The screen registers itself as the cttqWebView interface, so the cast yields the same
        // activity object the page script calls.
        AideActivity bridge = (AideActivity) shadowOf(web).getJavascriptInterface("cttqWebView");
        // Once a module link has started loading, getParam answers with the account in its JSON.
        assertTrue(bridge.getParam().contains("\"account\":\"13800000001\""));
        bridge.JumpToWallet();
        Intent wallet = shadowOf(aide).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), wallet.getComponent().getClassName());
        // The bridge's wallet jump passes UpDataType as the string 1.
        assertEquals("1", wallet.getStringExtra("UpDataType"));
    }

    @Test
    public void h5ModuleBridgeGivesAnOutsidePageTheModuleLinksToNoAccountAndOpensNothing() throws Exception {
        AideActivity aide = openH5Module();
        WebView web = aide.findViewById(R.id.wv_aide);
        AideActivity bridge = (AideActivity) shadowOf(web).getJavascriptInterface("cttqWebView");
        // the user follows a link of the module's page to another site, which opens in the same view
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://www.example.org/news.html", null);
        // With a page from outside the module links last started, getParam answers an empty JSON
        // object and the wallet jump starts no screen, so what the bridge gives depends on the
        // page last started.
        assertEquals("{}", bridge.getParam());
        bridge.JumpToWallet();
        assertNull(shadowOf(aide).getNextStartedActivity());
    }

    /** The dashboard's first H5 module, tapped. */
    private AideActivity openH5Module() throws Exception {
        // type_1 is looked up inside the first child of contentLinear, so this relies on the first
        // module group holding an H5 module in that slot.
        HomeFragmentActivity home = dashboard();
        ((LinearLayout) home.findViewById(R.id.contentLinear)).getChildAt(0).findViewById(R.id.type_1).performClick();
        return follow(home, AideActivity.class);
    }

    /** The dashboard's medical project module, tapped. */
    private MedicalProjectWebViewActivity openMedicalProject() throws Exception {
        HomeFragmentActivity home = dashboard();
        HomeTestSupport.tapModule(home, "医疗项目");
        return follow(home, MedicalProjectWebViewActivity.class);
    }

    @Test
    public void medicalProjectPageUploadsThePickedPicturesAndAnswersThePage() throws Exception {
        MedicalProjectWebViewActivity project = openMedicalProject();
        WebView web = project.findViewById(R.id.baseWebView);
        // The medical project module loads its fixed projects page into the base web view.
        assertEquals("http://127.0.0.1:18080/cim-liuye/h5/projects.html", shadowOf(web).getLastLoadedUrl());

        MedicalProjectWebViewActivity bridge = (MedicalProjectWebViewActivity) shadowOf(web).getJavascriptInterface("CTTQNative");
        // The argument names the page's callbacks; uploadedIDCallBack is a format with two %s
        // slots, filled with a status and the upload result, as the later answer uploaded('1',
        // ...) shows.
        bridge.imagePicker("{\"uploading\":\"uploading()\",\"uploadedIDCallBack\":\"uploaded('%s','%s')\"}");
        ShadowActivity.IntentForResult picker = shadowOf(project).getNextStartedActivityForResult();
        assertEquals(SelectImageV280Activity.class.getName(), picker.intent.getComponent().getClassName());

        // the picker answers result 10 with one picture (on the phone's mounted storage)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A real 40 by 30 PNG is written so the screen's image handling has a decodable file to
        // work on.
        File picture = new File(app.getFilesDir(), "case.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        // Result code 10 with the mSelectedImage list is the picker's answer that the screen acts
        // on; the list holds just the one path.
        shadowOf(project).receiveResult(picker.intent, 10, new Intent().putStringArrayListExtra("mSelectedImage",
                new ArrayList<String>(Collections.singletonList(picture.getPath()))));
        // The upload runs off the main thread, and its answer is a javascript: URL loaded into the
        // view, so the test waits until the last loaded URL starts with the callback's name.
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:uploaded("));
        // The token request must carry the logged-in account as assistantCid.
        assertEquals("acc0001", server.last("/cim-liuye/v280/project/getToken").param("assistantCid"));
        String answer = shadowOf(web).getLastLoadedUrl();
        // status 1: every picture uploaded (0 would ask the page to offer a re-upload)
        assertTrue(answer, answer.startsWith("javascript:uploaded('1',"));
        // The uploaded picture's id is placed under a project/ prefix followed by the account cid.
        assertTrue(answer, answer.contains("\"id\":\"project/acc0001/"));

        // the page shows the picked picture full size
        project.browsePhoto("{\"url\":\"" + picture.getPath() + "\"}");
        // browsePhoto starts the preview screen with the local path; the image loads off the main
        // thread, so the test waits for a drawable before checking that the loading layout is
        // gone.
        PreViewImgActivity preview = follow(project, PreViewImgActivity.class);
        ImageView photo = preview.findViewById(R.id.photo);
        waitFor(() -> photo.getDrawable() != null);
        assertEquals(View.GONE, preview.findViewById(R.id.loading_layout).getVisibility());
    }

    @Test
    public void medicalProjectPageIdCardPhotoIsTakenByTheCameraAndRecognised() throws Exception {
        MedicalProjectWebViewActivity project = openMedicalProject();
        WebView web = project.findViewById(R.id.baseWebView);
        MedicalProjectWebViewActivity bridge = (MedicalProjectWebViewActivity) shadowOf(web).getJavascriptInterface("CTTQNative");
        // The OCR stub is given a fixed result before capture, so the recognised fields that come
        // back are known in advance.
        OCR.setIDCardResult(new IDCardResult("张伟", "男", "汉", "19800101", "北京市", "110101198001010011"));

        // as for any app targeting Android 7 or later, a file:// address handed to another app throws
        StrictMode.VmPolicy policy = StrictMode.getVmPolicy();
        StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        try {
            bridge.captureIDCard("{\"callBack\":\"idCard('%s')\"}");
        } finally {
            // The earlier policy is restored in finally, so the stricter policy never outlives
            // this call even if the capture throws.
            StrictMode.setVmPolicy(policy);
        }
        ShadowActivity.IntentForResult camera = shadowOf(project).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the camera writes its photo to the address it was given
        try (OutputStream out = app.getContentResolver().openOutputStream((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            ImageIO.write(new BufferedImage(86, 54, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        // The URI must resolve to idcard_front.jpg in the temporary path; a non-zero length shows
        // that the bytes written above landed in that file.
        assertTrue(new File(FileSystemManager.getTemporaryPath(app), "idcard_front.jpg").length() > 0);
        shadowOf(project).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // After RESULT_OK, recognition and the callback run off the main thread; the answer must
        // include the stubbed id number.
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:idCard("));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"idNumber\":\"110101198001010011\""));
    }

    @Test
    public void medicalProjectPageAskingTwiceGetsEachAnswerFromItsOwnDialog() throws Exception {
        MedicalProjectWebViewActivity project = openMedicalProject();
        WebView web = project.findViewById(R.id.baseWebView);
        MedicalProjectWebViewActivity bridge = (MedicalProjectWebViewActivity) shadowOf(web).getJavascriptInterface("CTTQNative");
        // the page asks a second question before the first is answered
        bridge.confirm("{\"title\":\"提示\",\"message\":\"提交资料？\",\"onSuccess\":\"first(1)\",\"onFail\":\"first(0)\"}");
        // Each dialog is captured right after its own confirm call, because getLatestDialog
        // changes with every dialog shown.
        Dialog first = ShadowDialog.getLatestDialog();
        bridge.confirm("{\"title\":\"提示\",\"message\":\"上传图片？\",\"onSuccess\":\"second(1)\",\"onFail\":\"second(0)\"}");
        Dialog second = ShadowDialog.getLatestDialog();

        // Confirming the first dialog must run only its onSuccess script and close only that
        // dialog, while the second stays open.
        first.findViewById(R.id.confirm).performClick();
        assertEquals("javascript:first(1)", shadowOf(web).getLastLoadedUrl());
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        // Cancelling the second dialog runs its own onFail script, second(0), not the first
        // dialog's.
        second.findViewById(R.id.cancel).performClick();
        assertEquals("javascript:second(0)", shadowOf(web).getLastLoadedUrl());
        assertFalse(second.isShowing());
    }

    @Test
    public void expertsListShowsTheServersTalents() throws Exception {
        HomeFragmentActivity home = dashboard();
        HomeTestSupport.tapModule(home, "达人榜");
        MasterEditionActivity experts = follow(home, MasterEditionActivity.class);
        ListView list = experts.findViewById(R.id.master_listtView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The list count must equal the number of seeded talents, one row per talent with no
        // header or footer row.
        assertEquals(server.store.table("talents").size(), list.getAdapter().getCount());
        assertTrue(HomeTestSupport.texts(HomeTestSupport.row(list, 0)).contains("王助手"));
    }

    @Test
    public void resourceApplyPageCarriesTheUserAndSharesToTheRehabCircle() throws Exception {
        HomeFragmentActivity home = dashboard();
        HomeTestSupport.tapModule(home, "资源申请");
        ResourcesSubmitActivity apply = follow(home, ResourcesSubmitActivity.class);
        WebView web = apply.findViewById(R.id.resource_submission);
        // The apply page address carries the account cid and phone number as query parameters.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/cim-liuye/v270/user/resourceApplyH5?accountCid=acc0001&account=13800000001"));

        // Menu item id -2 shares into the in-app post screen; the link handed to it keeps the
        // accountCid parameter.
        shareTo(apply, -2);
        Intent post = shadowOf(apply).getNextStartedActivity();
        assertEquals(PatientSendPostsV270Activity.class.getName(), post.getComponent().getClassName());
        assertTrue(post.getStringExtra(PatientSendPostsV270Activity.LINK_URL_KEY).contains("accountCid=acc0001"));

        // a share to WeChat friends (platform 1) is recorded: who shared what (resources, type 5) under the id the shared link carries
        shareTo(apply, 0);
        // Exactly one share record is expected, and it is written off the main thread, so the test
        // waits for the table to reach size one.
        waitFor(() -> server.store.table("shareRecords").size() == 1);
        JsonObject record = server.store.table("shareRecords").get(0);
        assertEquals("acc0001", record.get("accountCid").getAsString());
        assertEquals("5", record.get("shareDataType").getAsString());
        assertEquals("1", record.get("sharePlatformType").getAsString());
        // The shared link ends with the record's own shareRecordCid, so the record id is known
        // before the link is sent out.
        assertTrue(record.get("shareDataUrl").getAsString().endsWith("&shareRecordCid=" + record.get("shareRecordCid").getAsString()));
    }

    @Test
    public void aShareTellsTheListenerItsCallerGave() throws Exception {
        HomeFragmentActivity home = dashboard();
        HomeTestSupport.tapModule(home, "资源申请");
        ResourcesSubmitActivity apply = follow(home, ResourcesSubmitActivity.class);
        List<String> told = new ArrayList<String>();
        // The caller's listener only collects callback names; tapping item 0 must produce exactly
        // one completion callback, with no error or cancel.
        ShareUtil.getInstances(apply, null).share(new ShareUtil.ShareBean(), new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                told.add("complete " + platform.getName());
            }

            @Override
            public void onError(Platform platform, int action, Throwable error) {
                told.add("error " + platform.getName());
            }

            @Override
            public void onCancel(Platform platform, int action) {
                told.add("cancel " + platform.getName());
            }
        });
        tapShareItem(0);
        assertEquals(Collections.singletonList("complete Wechat"), told);
    }

    /** Opens the page's share menu and taps the item of that id. */
    private static void shareTo(ResourcesSubmitActivity apply, int id) {
        // msg_iv opens the share menu as a dialog that tapShareItem then reads.
        apply.findViewById(R.id.msg_iv).performClick();
        tapShareItem(id);
    }

    /** Taps the item of that id in the open share menu. */
    private static void tapShareItem(int id) {
        // Menu items are maps with an "id" key; every item whose id equals the boxed int is
        // clicked, and if none matches nothing happens and nothing fails here.
        GridView items = ShadowDialog.getLatestDialog().findViewById(com.melnovik.common.R.id.share_gridview);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (Integer.valueOf(id).equals(((Map<?, ?>) items.getAdapter().getItem(i)).get("id"))) {
                items.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void freeCallFromThePurchaseReminderRingsThePatientThroughTheRelay() throws Exception {
        HomeFragmentActivity home = dashboard();
        HomeTestSupport.tapModule(home, "购药提醒");
        MedicationReminderActivity reminders = follow(home, MedicationReminderActivity.class);
        ExpandableListView list = reminders.findViewById(R.id.expandableListView);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        // the patient row under the first medicine: tap its phone
        View patient = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        patient.findViewById(R.id.rl_phone).performClick();
        Dialog connect = ShadowDialog.getLatestDialog();
        // Confirming the connect dialog sends the call request; caller must be the user's phone
        // and callee the patient's.
        connect.findViewById(R.id.confirm).performClick();
        waitFor(() -> server.last("/cim-sms-gwy/common/call") != null);
        assertEquals("13800000001", server.last("/cim-sms-gwy/common/call").param("caller"));
        assertEquals("13900000001", server.last("/cim-sms-gwy/common/call").param("callee"));
        // The relay number shows in a new dialog, so the wait requires a dialog other than connect
        // that contains that number.
        waitFor(() -> ShadowDialog.getLatestDialog() != connect
                && HomeTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("0571-00000001"));
    }

    /** The page this test's server answers for a link the app loads (seeded with the manifest's port). */
    private String page(String url) throws Exception {
        // Seeded links carry port 18080, so it is swapped for the test server's actual port before
        // fetching; the page is decoded as UTF-8 because its headings are in Chinese.
        try (InputStream in = new URL(url.replace(":18080/", ":" + server.port() + "/")).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Logs in, then waits until contentLinear has at least one module group, since the groups are
     * added after the home screen is already built.
     */
    private HomeFragmentActivity dashboard() throws Exception {
        HomeFragmentActivity home = logIn();
        ViewGroup modules = home.findViewById(R.id.contentLinear);
        waitFor(() -> modules.getChildCount() > 0);
        return home;
    }
}

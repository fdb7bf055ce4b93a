package com.melnovik.dh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melnovik.common.util.view.qrcode.camera.CameraManager;
import com.melnovik.dh.AppTestBase;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.WorkBenchQRCodeScanActivity;
import com.melnovik.dh.ui.dynamic.DynamicFragment;
import com.melnovik.dh.ui.teammanage.activitys.JoinTeamOfLeadersActivity;
import com.melnovik.dh.ui.teammanage.activitys.TeamManagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** QR scan (job 30), joining a team leader from it (81) and the team manager (80). */
public class QrTeamTest extends AppTestBase {

    private static final String TEAM_QR = "{\"codeType\":\"3\",\"codeContent\":{\"assistantCid\":\"acc0009\","
            + "\"assistantName\":\"赵敏\",\"parmanentLand\":\"杭州\",\"teamNum\":12,\"headUrl\":\"\"}}";

    @Test
    public void scannedTeamQrOpensTheLeadersInvitation() throws Exception {
        WorkBenchQRCodeScanActivity scan = openScanner();
        showToCamera(scan, TEAM_QR);
        JoinTeamOfLeadersActivity join = follow(scan, JoinTeamOfLeadersActivity.class);
        assertEquals("赵敏", ((TextView) join.findViewById(R.id.inviterNameTv)).getText().toString());
        assertEquals("工作地区 杭州", ((TextView) join.findViewById(R.id.inviterWorkLocationTv)).getText().toString());
        assertEquals("12", ((TextView) join.findViewById(R.id.inviterTeamNumTv)).getText().toString());
    }

    @Test
    public void unknownQrIsRefusedAndOpensNothing() throws Exception {
        WorkBenchQRCodeScanActivity scan = openScanner();
        showToCamera(scan, "http://example.com/page?x=1");
        waitFor(() -> HomeTestSupport.dialogTexts().contains("无法识别此二维码！"));
        assertNull(shadowOf(scan).getNextStartedActivity());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the alert goes by itself
    }

    @Test
    public void teamManagerListsMembersAndSwitchesToMySuperior() throws Exception {
        logIn();
        // nothing in the app starts it: opened as an Intent would
        TeamManagerActivity team = Robolectric.buildActivity(TeamManagerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView members = team.findViewById(R.id.teamMember);
        assertEquals(20, members.getAdapter().getCount());
        assertTrue(HomeTestSupport.texts(HomeTestSupport.row(members, 0)).contains("张三0"));
        ViewGroup tabs = team.findViewById(R.id.tab_LinearLayout);
        assertEquals("我的上级", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) team.findViewById(R.id.teamMangerViewPager)).getCurrentItem());
    }

    /** The scanner as the workbench page opens it (skipToLocalPage type 2). */
    private WorkBenchQRCodeScanActivity openScanner() throws Exception {
        // the phone is on silent: no beep (the beep's MediaPlayer needs java.io opened to Robolectric)
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        HomeFragmentActivity home = logIn();
        home.findViewById(R.id.bootomTabLinear).findViewWithTag("工作台").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DynamicFragment) home.getSupportFragmentManager().findFragmentByTag("工作台")).skipToLocalPage(2, "");
        WorkBenchQRCodeScanActivity scan = follow(home, WorkBenchQRCodeScanActivity.class);
        // the preview surface comes up: the camera opens and scanning starts
        SurfaceView preview = scan.findViewById(R.id.preview_view);
        scan.surfaceCreated(preview.getHolder());
        return scan;
    }

    /** The camera's next preview frame shows a QR code of the text (grey levels as the frame's Y plane). */
    private void showToCamera(WorkBenchQRCodeScanActivity scan, String text) throws Exception {
        int size = 400;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        byte[] frame = new byte[size * size * 3 / 2];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                frame[y * size + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        Camera camera = CameraManager.get().getCamera();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(size, size);
        camera.setParameters(parameters);
        shadowOf(camera).invokePreviewCallback(frame);
    }
}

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
import android.view.View;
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
import com.melnovik.dh.ui.doctor.activitys.DoctorQrCodeActivity;
import com.melnovik.dh.ui.doctor.activitys.PersonalInformationToDoctorActivity20170605;
import com.melnovik.dh.ui.dynamic.DynamicFragment;
import com.melnovik.dh.ui.exercises.DoctorInvitePatientActivity;
import com.melnovik.dh.ui.teammanage.activitys.JoinTeamOfLeadersActivity;
import com.melnovik.dh.ui.teammanage.activitys.TeamManagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.function.BiPredicate;

import javax.imageio.ImageIO;

/** QR scan: a doctor's QR opens the doctor, a team QR joins a team leader; the team manager. */
public class QrTeamTest extends AppTestBase {

    private static final String DOCTOR_QR = "/cim-user-gwy/user/doctorQrCode";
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

    /** The QR code the app shows for a doctor (drawn by the server), shown to the scanner, opens that doctor's page. */
    @Test
    public void scannedDoctorQrOpensTheDoctorsPage() throws Exception {
        DoctorInvitePatientActivity invite = openModule("邀请患者", DoctorInvitePatientActivity.class);
        ListView doctors = invite.findViewById(R.id.mydoctorListView);
        waitFor(() -> doctors.getChildCount() > 0);
        doctors.performItemClick(doctors.getChildAt(0), 0, 0);
        follow(invite, DoctorQrCodeActivity.class);
        waitFor(() -> server.last(DOCTOR_QR) != null);
        BufferedImage qr = ImageIO.read(new ByteArrayInputStream(
                (byte[]) server.endpoints.get(DOCTOR_QR).handle(server.last(DOCTOR_QR))));

        WorkBenchQRCodeScanActivity scan = openScanner(home);
        showToCamera(scan, 400, (x, y) -> x >= 50 && y >= 50 && x < 350 && y < 350 && (qr.getRGB(x - 50, y - 50) & 0xFF) < 128);
        // The held phone sends its next frame turned a quarter: zxing misses a few perfect upright codes in
        // a hundred, and this code's text holds the server's port, which changes from run to run.
        Camera camera = CameraManager.get().getCamera();
        waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null
                || ReflectionHelpers.getField(shadowOf(camera), "previewCallback") != null);
        if (shadowOf(scan).peekNextStartedActivity() == null) {
            showToCamera(scan, 400, (x, y) -> x >= 50 && y >= 50 && x < 350 && y < 350 && (qr.getRGB(y - 50, 349 - x) & 0xFF) < 128);
        }
        PersonalInformationToDoctorActivity20170605 doctor = follow(scan, PersonalInformationToDoctorActivity20170605.class);
        assertEquals("d001", doctor.getIntent().getStringExtra("doctorCid"));
        View page = doctor.getWindow().getDecorView();
        waitFor(() -> textView(page, "张伟") != null && textView(page, "肿瘤内科") != null);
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

    private WorkBenchQRCodeScanActivity openScanner() throws Exception {
        return openScanner(logIn());
    }

    /** The scanner as the workbench page opens it (skipToLocalPage type 2). */
    private WorkBenchQRCodeScanActivity openScanner(HomeFragmentActivity home) throws Exception {
        // the phone is on silent: no beep (the beep's MediaPlayer needs java.io opened to Robolectric)
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        home.findViewById(R.id.bootomTabLinear).findViewWithTag("工作台").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DynamicFragment) home.getSupportFragmentManager().findFragmentByTag("工作台")).skipToLocalPage(2, "");
        WorkBenchQRCodeScanActivity scan = follow(home, WorkBenchQRCodeScanActivity.class);
        // the preview surface comes up: the camera opens and scanning starts
        SurfaceView preview = scan.findViewById(R.id.preview_view);
        scan.surfaceCreated(preview.getHolder());
        return scan;
    }

    /** The camera's next preview frame shows a QR code of the text. */
    private void showToCamera(WorkBenchQRCodeScanActivity scan, String text) throws Exception {
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        showToCamera(scan, 400, qr::get);
    }

    /** The camera's next preview frame, size by size, is black where dark (grey levels as the frame's Y plane). */
    private void showToCamera(WorkBenchQRCodeScanActivity scan, int size, BiPredicate<Integer, Integer> dark) throws Exception {
        byte[] frame = new byte[size * size * 3 / 2];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                frame[y * size + x] = (byte) (dark.test(x, y) ? 0 : 255);
            }
        }
        Camera camera = CameraManager.get().getCamera();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(size, size);
        camera.setParameters(parameters);
        shadowOf(camera).invokePreviewCallback(frame);
        camera.setOneShotPreviewCallback(null); // used up, as on a device
    }
}

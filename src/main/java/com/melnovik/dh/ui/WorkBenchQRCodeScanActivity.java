/*
 * QR scanner screen: a camera preview on a SurfaceView feeds a CaptureHandler, and decoded results
 * are handled in handleDecode. Text starting with http that carries a docCid parameter opens a
 * doctor profile. Other text containing both codeContent and assistantCid is parsed into a
 * team-join bean and opens the join screen. Anything else shows a failure alert and restarts
 * scanning after 3.5 s. The camera opens in onResume when the surface already exists, otherwise in
 * surfaceCreated, and onPause stops the handler and closes the driver.
 */
package com.melnovik.dh.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.melnovik.common.network.GsonHelp;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.doctor.activitys.PersonalInformationToDoctorActivity20170605;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.ui.teammanage.activitys.JoinTeamOfLeadersActivity;
import com.melnovik.dh.ui.teammanage.beans.request.JoinTeamQRcodeResultBean;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.qrcode.decoding.CaptureHandler;
import com.melnovik.dh.utils.qrcode.decoding.InactivityTimer;
import com.melnovik.dh.utils.qrcode.camera.CameraManager;
import com.melnovik.dh.utils.qrcode.view.ViewfinderView;

import java.io.IOException;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * QR code scanning page
 */
public class WorkBenchQRCodeScanActivity extends BaseActivity implements
        SurfaceHolder.Callback {


    private static final String TAG = WorkBenchQRCodeScanActivity.class.getSimpleName();
    private CaptureHandler captureHandler;
    private ViewfinderView viewfinderView;
    /**
     * True while the preview surface exists. It decides whether onResume can open the camera at
     * once or must wait for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * Passed to the CaptureHandler when initCamera creates it; onResume resets both this and
     * characterSet to null.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * playBeep is recomputed on each resume from the ringer mode, while vibrate is set to true on
     * every resume.
     */
    private boolean playBeep;
    private boolean vibrate;
    UserInfo userInfo = null;
    UserInfoDao userInfoManager = null;
    Context context3 = null;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_workbench_qrcode;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText("扫一扫");
        setBackLayoutVisibility(View.VISIBLE);
        // Initializes the shared CameraManager that initCamera and onPause later reach through
        // getInstance().
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        hasSurface = false;
        // Notified on each decode and shut down in onDestroy.
        inactivityTimer = new InactivityTimer(this);

    }

    @Override
    protected void exitPage() {
        finish();
        super.exitPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfoManager = new UserInfoDao(this);
        userInfo = userInfoManager.findByCid(UserSession.getUserId(context));
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "扫一扫");
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface survived the pause, the camera reopens now; otherwise the registered
        // callback opens it in surfaceCreated.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep is turned off in any ringer mode other than normal, and in that case
        // initBeepSound builds no player.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;

    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "扫一扫");
        // Stops the decoding handler and clears it, so the next initCamera builds a new one, then
        // releases the camera. A delayed restart that fires after this finds a null handler and
        // does nothing.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.getInstance().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    public void handleDecode(Result result, Bitmap barcode) {
        // Each decode first reports activity and gives beep and vibration feedback, whatever the
        // text turns out to be.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = result.getText();
        CMLog.d(TAG, "handleDecode resultString: " +  resultString);
        if (!StringUtil.isEmpty(resultString)) {
            // Text beginning with http is treated as a URL: only its docCid query value is used,
            // and a missing docCid counts as an unrecognized code.
            if (resultString.startsWith("http")) {
                Map<String, String> map = StringUtil.getParams(resultString);
                boolean containsKey = map.containsKey("docCid");
                if (!containsKey) {
                    Alert.getInstance(context).showFailure("无法识别此二维码！");
                    restartPreviewAfterDelay(3.5);
                } else {
                    DoctorCidHolder holder = new DoctorCidHolder();
                    holder.setDoctorCid(map.get("docCid"));
                    // The success paths schedule no restart, so decoding stays paused after
                    // navigation.
                    navigateToDoctor(holder);
                }
            } else {
                // Non-URL text must contain both keys before Gson parsing is tried. A parse error
                // falls back to the same failure alert and restart.
                if (resultString.contains("codeContent") && resultString.contains("assistantCid")) {
                    try {
                        JoinTeamQRcodeResultBean resultBean = (JoinTeamQRcodeResultBean) GsonHelp.jsonStringToObject(resultString, JoinTeamQRcodeResultBean.class, context);
                        Intent intent = new Intent(context, JoinTeamOfLeadersActivity.class);
                        intent.putExtra("INTENT_GET_QR_INFO", resultBean);
                        startActivity(intent);
                    } catch (Exception e) {
                        Alert.getInstance(context).showFailure("无法识别此二维码！");
                        restartPreviewAfterDelay(3.5);
                        e.printStackTrace();
                    }
                } else {
                    Alert.getInstance(context).showFailure("无法识别此二维码！");
                    restartPreviewAfterDelay(3.5);
                }
            }

        } else {
            Alert.getInstance(context).showFailure("无法识别此二维码！");
            restartPreviewAfterDelay(3.5);
        }


    }

    /**
     * 3.5 seconds becomes 3500 ms.
     */
    private void restartPreviewAfterDelay(double delaySeconds) {
        // The Timer fires on a background thread, so it only posts message 0 to handler, which was
        // created with this activity on the main thread and restarts decoding there. Each call
        // makes a new Timer.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, (long) (1000 * delaySeconds));
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // captureHandler is null if onPause ran during the delay, and then there is nothing to
            // restart.
            if (null != captureHandler) {
                captureHandler.restartPreviewAndDecode();
            }

        }
    };

    void navigateToDoctor(DoctorCidHolder holder) {
        // Opens the doctor profile with the scanned id in the extra doctorCid.
        Intent intent = new Intent(context, PersonalInformationToDoctorActivity20170605.class);
        intent.putExtra("doctorCid", holder.getDoctorCid());
        startActivity(intent);
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // If opening the camera throws, the method returns without creating a CaptureHandler,
            // so no decoding starts.
            CameraManager.getInstance().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // An existing handler is kept, so repeated calls create at most one until onPause clears
        // it.
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(WorkBenchQRCodeScanActivity.this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard opens the camera only on the first creation after a destroy.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume will register the callback and wait for a new surface.
        hasSurface = false;

    }

    /**
     * Public accessors for the viewfinder overlay and the decoding handler.
     */
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getCaptureHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    private void initBeepSound() {
        // The player is built once and reused on later resumes. On IOException it is dropped, so
        // playBeepAndVibrate skips the sound.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                // Plays the bundled beep at 0.1 volume on both channels through the music stream,
                // whose volume keys setVolumeControlStream has tied to this screen.
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Vibration length in milliseconds for each decode.
     */
    private static final long VIBRATE_DURATION = 200L;

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds after each beep so the next start plays from the beginning.
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Carries the docCid read from a scanned URL to navigateToDoctor.
     */
    class DoctorCidHolder {
        private String doctorCid;

        public String getDoctorCid() {
            return doctorCid;
        }

        public void setDoctorCid(String doctorCid) {
            this.doctorCid = doctorCid;
        }
    }

}

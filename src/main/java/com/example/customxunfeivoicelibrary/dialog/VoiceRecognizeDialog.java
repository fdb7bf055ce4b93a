/*
 * Shows a voice input dialog where a speech SDK recognizer fills an editable field, and the user
 * submits the text through ResultCallback. The Dialog, its views and the recognizer are built on
 * the first show call and then reused, and every show resets the state and clears the text. A
 * small state machine (idle, listening, processing, result), driven by recognizer callbacks and
 * the voice button, decides which indicators are visible. While listening, the SDK volume drives a
 * looping pair of ring scale animations. Keyboard events go through keyboardListener to a handler
 * that resizes and slides a floating layout above the keyboard, and clearing non-empty text goes
 * through a ConfirmDialog.
 */
package com.example.customxunfeivoicelibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.customxunfeivoicelibrary.R;
import com.example.customxunfeivoicelibrary.utils.CustomEditText;
import com.example.customxunfeivoicelibrary.utils.KeyboardUtils;
import com.example.customxunfeivoicelibrary.utils.KeyboardWatcher;
import com.example.customxunfeivoicelibrary.utils.LogUtils;
import com.example.customxunfeivoicelibrary.utils.VoiceHelper;
import com.example.customxunfeivoicelibrary.utils.toast.ToastHelper;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * KeyboardListener由各平台实现，通过回调接口将识别好的字串返回
 * 语音初始化发生在首次显示Dialog时，开始识别发生在点击录音按钮时
 */
@NBSInstrumented
public abstract class VoiceRecognizeDialog implements View.OnClickListener {
    /**
     * Each role maps to exactly one speech app id in bindAppId.
     */
    public enum AppRole{ APP_LIUYE_PATIENT, APP_LIUYE_DOCTOR, APP_LIUYE_ASSISTANT;}

    /**
     * Receives the edited text when the user taps submit, just before the dialog is dismissed.
     */
    public interface ResultCallback {
        void onTextSubmitted(String string);
    }

    /**
     * May be null; in that case submit only dismisses the dialog without delivering text.
     */
    private ResultCallback resultCallback;

    private LinearLayout dialogLayout;
    private RelativeLayout suspendLayout;
    private RelativeLayout imgLayout; // 语音按钮

    /**
     * Set true by the back key or back button and false by the clear buttons; showClearConfirm and
     * the confirm action read it to decide whether clearing also closes the dialog.
     */
    private boolean backPressed;
    /**
     * True from show until dismissal; the keyboard and handler callbacks return early when it is
     * false, so late events do nothing once the dialog is gone.
     */
    private boolean dialogAlive;
    private Activity activity;
    private Dialog dialog;
    private CustomEditText editText;
    private TextView backTextView, submitTextView;
    private ImageView insideScaleImg, outsideScaleImg, hideSoftInputImg, clearInputImg, clearInputSuspendImg;
    private TextView editTipTextView, resultTextView, recognizingTextView;
    private ProgressBar loadingBar;
    private ConfirmDialog confirmDialog;

    private boolean useSystemDialog = false;
    /**
     * maxVolume is the divisor that turns the SDK volume into a rate for the ring animations, e.g.
     * volume 13 gives rate 1.
     */
    private int volume, maxVolume = 13;
    /**
     * insideScale and outsideScale hold each ring's last target scale, so the next animation
     * starts where the previous one ended; scaleStart caps the outer ring and scaleLimit caps the
     * inner one.
     */
    private float insideScale, outsideScale, scaleStart, scaleLimit;
    /**
     * state holds one of the four codes and starts idle; setState never leaves it at stateResult.
     */
    private int stateIdle = 201, stateListening = 202, stateProcessing = 203, stateResult = 204, state = stateIdle;
    /**
     * originLocation keeps the first non-zero on-screen position of the back button and
     * currentLocation the latest one, to measure how far the dialog moved up when the keyboard
     * opened.
     */
    private int[] originLocation = new int[]{0, 0}, currentLocation = new int[]{0, 0};
    /**
     * Height given to the floating layout, also used as the slide distance of its animations.
     */
    private int layoutHeight;
    private TranslateAnimation slideUpAnimation;
    private AnimationSet hideAnimation;
    private AlphaAnimation fadeInAnimation;
    private AnimationSet tipSlideAnimation;
    private String appId = "";
    /**
     * Table from role to app id, filled lazily by bindAppId.
     */
    private HashMap<AppRole, String> appIds = new LinkedHashMap<>();

    /**
     * Field initializers run before this body, so keyboardListener is already built when it is
     * passed on; the app id must be bound before show, because initSpeech reads it.
     */
    public VoiceRecognizeDialog(ResultCallback resultCallback, AppRole role) {
        this.resultCallback = resultCallback;
        bindAppId(role);
        onVoiceResult(keyboardListener);
    }

    /**动画移动suspendLayout*/
    private void animateSuspendLayout(boolean anim){
        // Both animations are created once and cached, so their distances come from layoutHeight
        // at first use, not from later heights.
        if (anim){
            if (slideUpAnimation == null){
                // Slides the layout up from layoutHeight below its place to its place in 300 ms
                // and keeps it there.
                slideUpAnimation = new TranslateAnimation(0,0,layoutHeight,0);
                slideUpAnimation.setDuration(300);
                slideUpAnimation.setFillAfter(true);
            }
            suspendLayout.startAnimation(slideUpAnimation);
        }else{
            if (hideAnimation == null){
                hideAnimation = new AnimationSet(true);
                // Hiding moves the layout down three times layoutHeight over 300 ms while it fades
                // out in 200 ms; both animations fill after, so it stays hidden at the end.
                TranslateAnimation hideTransAnim = new TranslateAnimation(0, 0, 0, layoutHeight*3);
                hideTransAnim.setDuration(300);
                hideTransAnim.setFillAfter(true);
                hideAnimation.addAnimation(hideTransAnim);
                AlphaAnimation hideAlphaAnimation = new AlphaAnimation(1.0f, 0);
                hideAlphaAnimation.setDuration(200);
                hideAlphaAnimation.setFillAfter(true);
                hideAnimation.addAnimation(hideAlphaAnimation);
            }
            suspendLayout.startAnimation(hideAnimation);
        }
    }

    /**绑定角色到对应的语音识别ID，使用时显式地区分平台*/
    private void bindAppId(AppRole role){
        // The map is filled once per instance; a role with no entry leaves appId null.
        if (appIds.isEmpty()) {
            appIds.put(AppRole.APP_LIUYE_PATIENT,"PATIENT_APP_ID");
            appIds.put(AppRole.APP_LIUYE_DOCTOR,"DOCTOR_APP_ID");
            appIds.put(AppRole.APP_LIUYE_ASSISTANT,"ASSISTANT_APP_ID");
        }
        this.appId = appIds.get(role);
    }

    /**
     * Delegates to bindKeyboardListener, which does nothing in this class, so registration with
     * the keyboard source happens only if a subclass overrides it.
     */
    public void onVoiceResult(VoiceHelper.VoiceResult result) {
        bindKeyboardListener(result);
    }

    /**
     * The same registration as onVoiceResult, under the name some subclasses override.
     */
    public void bindKeyboardListener(VoiceHelper.VoiceResult result) {
    }

    /**监听键盘状态改变（弹出或消失），据此刷新悬浮布局*/
    KeyboardWatcher.VoiceResult keyboardListener  = new KeyboardWatcher.VoiceResult() {
        @Override
        public void onKeyboardChange(boolean isKeyboardShow, int keyboardHeight) {
            LogUtils.debug("XunFeiVoiceRecognizeDialog", "onKeyboardChange isShow = [" + isKeyboardShow + "], keyboardHeight = [" + keyboardHeight + "]");
            // Events can arrive before initViews ran or after dismissal; both cases are dropped.
            if (!dialogAlive) {
                LogUtils.error("XunFeiVoiceRecognizeDialog", "onKeyboardChange isDialogAlive false");
                return;
            } else if (suspendLayout == null) {
                LogUtils.error("XunFeiVoiceRecognizeDialog", "onKeyboardChange suspendRelative is null.");
                return;
            }

            // 显示键盘的时候隐藏上面的x按钮
            if (isKeyboardShow) clearInputImg.setVisibility(View.GONE);
            else clearInputImg.setVisibility(View.VISIBLE);

            // The layout work is deferred 100 ms to the handler, which checks dialogAlive again;
            // dismissal also removes any queued message.
            Message msg = new Message();
            msg.what = 101;
            Bundle bundle = new Bundle();
            bundle.putInt(MSG_BUNDLE_KEY_KEYBOARD_HEIGHT, keyboardHeight);
            bundle.putBoolean(MSG_BUNDLE_KEY_SHOW_VALUE, isKeyboardShow);
            msg.setData(bundle);
            handler.sendMessageDelayed(msg, 100);
        }
    };

    /**键盘状态改变，选择定位刷新控件位置*/
    private static final String MSG_BUNDLE_KEY_KEYBOARD_HEIGHT = "MSG_BUNDLE_KEY_KEYBOARD_HEIGHT";
    private static final String MSG_BUNDLE_KEY_SHOW_VALUE = "MSG_BUNDLE_KEY_SHOW_VALUE";
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is not checked; the only message sent is code 101 from keyboardListener.
            if (!dialogAlive) return;

            Bundle bundle = msg.getData();
            int keyboardHeight = bundle.getInt(MSG_BUNDLE_KEY_KEYBOARD_HEIGHT);
            boolean isKeyboardShow = bundle.getBoolean(MSG_BUNDLE_KEY_SHOW_VALUE,false);
            RelativeLayout.LayoutParams suspendLayoutLayoutParams = (RelativeLayout.LayoutParams) suspendLayout.getLayoutParams();

            backTextView.getLocationOnScreen(currentLocation);
            // The first non-zero reading is kept as the resting position, and later readings are
            // compared with it.
            if (originLocation[1] == 0){
                originLocation[0] = currentLocation[0];
                originLocation[1] = currentLocation[1];
            }
            LogUtils.debug("XunFeiVoiceRecognizeDialog", "refreshSuspendLayoutParams1 oriWidgetY = " + originLocation[1] + ", currentWidgetY= " + currentLocation[1]);
            // Example: dialog height 1200, keyboard 500, resting Y 100 and current Y 40 give
            // layoutHeight 700 + 60 = 760; if the button did not move up, the result is just 1200
            // - 500 = 700.
            if (currentLocation[1] < originLocation[1]) layoutHeight = (dialogLayout.getHeight() -keyboardHeight)+(originLocation[1]-currentLocation[1]);
            else layoutHeight = dialogLayout.getHeight() -keyboardHeight;
            suspendLayoutLayoutParams.height = layoutHeight;
            suspendLayout.setLayoutParams(suspendLayoutLayoutParams);

            // On show, the layout becomes visible before it slides in; on hide, the hide animation
            // starts and the view is then set to GONE.
            if (isKeyboardShow) {
                suspendLayout.setVisibility(View.VISIBLE);
                animateSuspendLayout(true);
            } else {
                animateSuspendLayout(false);
                suspendLayout.setVisibility(View.GONE);
            }
        }
    };

    /**show dialog with the owner of current activity*/
    public void show(Activity fromActivity) {
        // A null activity leaves the dialog untouched.
        if (fromActivity == null) return;
        this.dialogAlive = true;
        LogUtils.debug("XunFeiVoiceRecognizeDialog", "fromActivity: " + fromActivity.getLocalClassName());
        // activity is replaced on every call, while the Dialog, views and recognizer keep the
        // context of the call that built them.
        activity = fromActivity;
        if (dialog == null) {
            dialog = new Dialog(activity, R.style.xunfei_dialog);
            dialog.setContentView(R.layout.xunfei_voice_recognize_layout);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Any dismissal, whether from submit, confirm or back, cancels recognition,
                    // returns to idle and drops pending keyboard layout messages.
                    speechRecognizer.cancel();
                    setState(stateIdle);
                    dialogAlive = false;
                    handler.removeCallbacksAndMessages(null);
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean result = true;
                    // Only back events with a zero repeat count are consumed and routed to the
                    // clear confirmation; other keys keep their default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        backPressed = true;
                        showClearConfirm();
                    } else result = false;
                    return result;
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });

            // The views must exist before the setState call below, which touches them.
            initViews();
            initSpeech();
        }

        // Every show starts idle with an empty field, even when the Dialog is reused.
        setState(stateIdle);
        editText.setText("");
        editTipTextView.setText("- 点击语音按钮，开始语音输入  -");
        dialog.show();
    }
    /********************** Init Methods *********************/
    private void initViews(){
        dialogLayout = (LinearLayout) dialog.findViewById(R.id.dialogLinear);

        suspendLayout = (RelativeLayout) dialog.findViewById(R.id.suspendRelative);

        hideSoftInputImg = (ImageView) dialog.findViewById(R.id.suspendHideSoftInputImg);
        hideSoftInputImg.setOnClickListener(this);

        clearInputImg = (ImageView) dialog.findViewById(R.id.clearInputImg);
        clearInputImg.setOnClickListener(this);

        clearInputSuspendImg = (ImageView) dialog.findViewById(R.id.suspendClearInputImg);
        clearInputSuspendImg.setOnClickListener(this);

        editText = (CustomEditText) dialog.findViewById(R.id.customEditText);
        editText.setOnClickListener(this);

        imgLayout = (RelativeLayout) dialog.findViewById(R.id.imgRelative);
        imgLayout.setOnClickListener(this);

        submitTextView = (TextView) dialog.findViewById(R.id.submitInputTv);
        submitTextView.setOnClickListener(this);
        // The clear icons and the submit button follow whether the text is blank, so submit is
        // hidden for empty or whitespace-only input.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                if (isBlank(s.toString())) {
                    clearInputImg.setImageResource(R.drawable.btn_clear2);
                    clearInputSuspendImg.setImageResource(R.drawable.btn_clear2);
                    submitTextView.setVisibility(View.INVISIBLE);
                } else {
                    clearInputImg.setImageResource(R.drawable.btn_clear1);
                    clearInputSuspendImg.setImageResource(R.drawable.btn_clear1);
                    submitTextView.setVisibility(View.VISIBLE);
                }
            }
        });

        backTextView = (TextView) dialog.findViewById(R.id.backTv);
        backTextView.setOnClickListener(this);

        outsideScaleImg = (ImageView) dialog.findViewById(R.id.outsideScaleImg);
        insideScaleImg = (ImageView) dialog.findViewById(R.id.insideScaleImg);

        loadingBar = (ProgressBar) dialog.findViewById(R.id.rotateImg);
        editTipTextView = (TextView) dialog.findViewById(R.id.editTipTv);
        recognizingTextView = (TextView) dialog.findViewById(R.id.recognizingTipTv);

        // scaleStart is the layout width dimension in pixels divided by 400, e.g. 600 px gives 1.5
        // as the outer ring cap; the inner ring is capped at 2.5.
        scaleStart = activity.getResources().getDimension(R.dimen.voice_recognize_layout_w)/400;
        scaleLimit = 2.5f;

        fadeInAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(activity, R.anim.fade_in_xunfei);
        tipSlideAnimation = (AnimationSet) AnimationUtils.loadAnimation(activity, R.anim.fade_in_slide_up_xunfei);
    }

    /**
     * Whitespace-only text counts as blank.
     */
    private boolean isBlank(String string) {return string==null || string.trim().length()==0;}

    private SpeechRecognizer speechRecognizer;
    /**
     * Registers the app id with the SDK and sets up a recognizer without built-in UI: cloud
     * engine, JSON results, Chinese, endpoint timeouts and punctuation, with the recorded audio
     * saved as wav.
     */
    private void initSpeech() {
        // 应用程序初始化
        SpeechUtility.createUtility(activity, "appid" + "=" + appId);
        // 无UI识别对象
        speechRecognizer = SpeechRecognizer.createRecognizer(activity, null);
        // 设置识别引擎 "engine_type"-  local本地 cloud云端  mixed混合
        speechRecognizer.setParameter("params", null);
        speechRecognizer.setParameter("engine_type", "cloud");
        // 设置返回结果格式 "result_type"- json, xml, plain
        speechRecognizer.setParameter("result_type", "json");
        //设置语言
        speechRecognizer.setParameter("language", "zh_cn");
        // 设置语音前端点 "vad_bos"
        // 设置语音后端点 "vad_eos"
        speechRecognizer.setParameter("vad_bos", "4000");
        speechRecognizer.setParameter("vad_eos", "1000");
        // 设置标点符号 "asr_ptt"
        speechRecognizer.setParameter("asr_ptt", "1");

        // 设置音频格式及保存路径
        speechRecognizer.setParameter("audio_format", "wav");
        // Audio goes to external storage under a folder named after the app label, which is why
        // getAppName runs here.
        speechRecognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/" + getAppName() + "/msc/iat.wav");
    }

    /**
     * Reads the application label through the PackageManager, using the activity's package name.
     */
    private String getAppName() {
        // 获取应用程序名称
        ApplicationInfo applicationInfo = null;
        PackageManager packageManager = null;
        try {
            packageManager = activity.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {}
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }
    /*************** UI操作 *******************************/
    @Override
    public void onClick(View v) {
        // The tracing enter and exit calls bracket all click handling.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.imgRelative){
            // 语音按钮：空闲时开始识别，否则结束识别
            LogUtils.debug("XunFeiVoiceRecognizeDialog", "imgRelative");
            if(stateIdle == state)  startRecognition();
            else stopRecognition();

        }else if (v.getId() == R.id.suspendHideSoftInputImg){
            // 隐藏软键盘，空闲时开始识别
            KeyboardUtils.hideSoftInput(editText);
            if(stateIdle == state){
                startRecognition();
            }

        }else if (v.getId()== R.id.submitInputTv || v.getId() == R.id.backTv){
            // submitInputTv提交结果到外部，backTv返回提示是否清除当前输入
            if (v.getId() == R.id.submitInputTv){
                LogUtils.debug("XunFeiVoiceRecognizeDialog", "submitInputTv");

                // The text is read and delivered only when a callback exists, and the dialog is
                // dismissed either way.
                if (this.resultCallback != null) {
                    String resultText = editText.getText().toString();
                    if (resultTextView != null) resultTextView.setText(resultText);
                    resultCallback.onTextSubmitted(resultText);
                }
                dialog.dismiss();
            }else if (v.getId() == R.id.backTv){
                backPressed = true;
                showClearConfirm();
            }
            // Runs after the submit or back action, so a recognition still in progress is stopped.
            if(stateIdle != state) stopRecognition();

        }else if (v.getId() == R.id.clearInputImg || v.getId() == R.id.suspendClearInputImg){
            //clicked, show clear input
            backPressed = false;
            // Clearing from the X buttons never closes the dialog, because backPressed is false.
            showClearConfirm();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void showClearConfirm(){
        // Blank text needs no confirmation: back closes the dialog at once, and the X buttons do
        // nothing.
        if (isBlank(editText.getText().toString())){
            if (backPressed) dialog.dismiss();
        } else {
            // ConfirmDialog keeps the action from its first show, so the onConfirm below is the
            // one used every time; it reads backPressed when clicked, so it still sees the current
            // flag.
            if (confirmDialog == null){
                confirmDialog = new ConfirmDialog(activity);
            }
            confirmDialog.show(new ConfirmDialogAction(activity) {
                @Override
                public void onConfirm() {
                    editText.setText("");
                    confirmDialog.dismiss();
                    if(backPressed) dialog.dismiss();
                }
                @Override
                public String getMessage() {
                    return "确认清空输入的内容";
                }
            });
        }
    }

    private void startRecognition(){
        // Resets the indicators first; the listening visuals appear only when the SDK reports
        // onBeginOfSpeech.
        setState(stateIdle);
        //clicked, do listening
        if (useSystemDialog) {
            if (recognizerDialog == null) {
                recognizerDialog = new RecognizerDialog(activity, initListener);
                recognizerDialog.setListener(recognizerDialogListener);
            }
            recognizerDialog.show();
            showStatus("开始识别: 使用系统对话框提示");
        } else {
            // A non-zero return code means listening did not start, so the user gets the network
            // toast and the state stays idle.
            int initResult = speechRecognizer.startListening(recognizerListener);
            LogUtils.debug("XunFeiVoiceRecognizeDialog", "initResult:  " + initResult);
            if (initResult != 0) {
                showNetworkError();
                showStatus("听写失败,错误码：" + initResult);
            }else showStatus("开始识别: 使用自定义提示");
        }
    }

    private void stopRecognition(){
        // Passing through result shows the edit tip with its animation; idle then hides the rings,
        // progress bar and recognizing text.
        setState(stateResult);
        setState(stateIdle);
        speechRecognizer.stopListening();
        showStatus("停止听写");
    }

    /**
     * Each result, partial or final, goes to the field's setTextInSeletedPosition; only a result
     * that arrives while processing moves the UI to the result state.
     */
    private void handleResult(RecognizerResult results) {
        String text = JsonResultParser.parseResult(results.getResultString());
        editText.setTextInSeletedPosition(text);
        if (stateProcessing == state) setState(stateResult);
    }

    private void showStatus(String status) {}

    /**
     * Updates the indicators for a state code; unknown codes only store the value.
     */
    private void setState(int state) {
        this.state = state;
        if (stateIdle == state) {
            // Zeroing the scales makes the next listening animation grow from nothing.
            outsideScale = 0;
            insideScale = 0;
            loadingBar.setVisibility(View.GONE);
            outsideScaleImg.setVisibility(View.GONE);
            insideScaleImg.setVisibility(View.GONE);
            editTipTextView.clearAnimation();
            recognizingTextView.setVisibility(View.GONE);
            resetVolume();
        } else if (stateListening == state) {
            outsideScaleImg.setVisibility(View.VISIBLE);
            insideScaleImg.setVisibility(View.VISIBLE);
            editTipTextView.setVisibility(View.INVISIBLE);
            recognizingTextView.setVisibility(View.VISIBLE);
            recognizingTextView.setText("语音录入中，点击语音按钮停止录音");
            // Starts the ring loop that animationListener keeps going while listening.
            startScaleAnimation();
        } else if (stateProcessing == state) {
            resetVolume();
            loadingBar.setVisibility(View.VISIBLE);
            outsideScaleImg.setVisibility(View.GONE);
            insideScaleImg.setVisibility(View.GONE);
            editTipTextView.setVisibility(View.INVISIBLE);
            recognizingTextView.setText("识别中...");
        } else if (stateResult == state) {
            loadingBar.setVisibility(View.GONE);
            editTipTextView.setVisibility(View.VISIBLE);
            editTipTextView.setText("- 点击语音识别出的文字，可手动修改  -");
            editTipTextView.startAnimation(tipSlideAnimation);
            recognizingTextView.setText("");
            recognizingTextView.setVisibility(View.GONE);
            // 展示结果后回到空闲状态
            this.state = stateIdle;
        }
    }

    /********************* Animation Methods ***********************/
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {}
        @Override
        public void onAnimationRepeat(Animation animation) {}
        @Override
        public void onAnimationEnd(Animation animation) {
            // Only the outer ring animation carries this listener, so each cycle restarts both
            // rings once and picks up the latest volume.
            if (stateListening == state) startScaleAnimation();
        }
    };

    private void startScaleAnimation(){
        outsideScaleImg.startAnimation(createScaleAnimation(false));
        insideScaleImg.startAnimation(createScaleAnimation(true));
    }

    /**
     * Target scale from volume: rate = volume/13, below 0.45 the scale is 1.1*rate*rate + 1,
     * otherwise 0.6*rate + rate*rate + 1. E.g. volume 4 gives rate 0.31 and a scale of about 1.10,
     * while volume 13 gives 2.6, cut to 2.5 for the inner ring. A cap applies only when it exceeds
     * 1. Changes under 0.15 animate in 200 ms, larger ones in 150 ms.
     */
    private Animation createScaleAnimation(boolean small){
        long duration;
        float volumeRate = ((float) volume)/maxVolume;
        float toScale;
        if (volumeRate < 0.45) toScale = (float) (volumeRate * (1.1 * volumeRate) + 1.0);
        else toScale = (float) (volumeRate * 0.6 + volumeRate * volumeRate + 1.0);
        float fromScale, scaleMax;
        if (small){ // inside scale
            fromScale = insideScale;
            scaleMax = scaleLimit;
        }else{ // outside scale
            fromScale = outsideScale;
            scaleMax = scaleStart;
        }
        if (toScale > scaleMax && scaleMax > 1) toScale = scaleMax;
        if (Math.abs(toScale - fromScale) < 0.15) duration = 200;
        else duration = 150;

        ScaleAnimation scaleAnimation = new ScaleAnimation(fromScale, toScale, fromScale, toScale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setFillAfter(true);
        // The target becomes the next start value, which chains the animations without jumps.
        if (small) insideScale = toScale;
        else {
            outsideScale = toScale;
            scaleAnimation.setAnimationListener(animationListener);
        }
        return scaleAnimation;
    }

    /**
     * Volume 0 makes the next target scale 1.0, and clearing stops the running ring animations.
     */
    private void resetVolume(){
        volume = 0;
        outsideScaleImg.clearAnimation();
        insideScaleImg.clearAnimation();
    }

    private RecognizerDialog recognizerDialog;
    /**
     * Only logs the init code, and reports failure through showStatus.
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            LogUtils.debug("XunFeiVoiceRecognizeDialog", "SpeechRecognizer init() code = " + code);
            if (code != 0) showStatus("初始化失败，错误码：" + code);
        }
    };

    /**
     * Result path for the SDK's own RecognizerDialog; it shares handleResult with the custom
     * recognizer.
     */
    private RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {handleResult(recognizerResult);}
        @Override
        public void onError(SpeechError speechError) {
            showStatus(speechError.getPlainDescription(true));
        }
    };

    /**
     * These callbacks drive the state machine: begin of speech sets listening, end sets
     * processing, a result may set result, and an error returns to idle.
     */
    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            LogUtils.debug("XunFeiVoiceRecognizeDialog", "onBeginOfSpeech");
            showStatus("开始说话");
            setState(stateListening);
        }

        @Override
        public void onError(SpeechError error) {
            LogUtils.error(  "XunFeiVoiceRecognizeDialog", "onError: " + error.getPlainDescription(true));
            // Every error except code 10118 also shows the network toast.
            if (error.getErrorCode() != 10118) showNetworkError();
            showStatus(error.getPlainDescription(true));
            setState(stateIdle);
        }

        @Override
        public void onEndOfSpeech() {
            LogUtils.debug("XunFeiVoiceRecognizeDialog", "onEndOfSpeech");
            showStatus("结束说话");
            setState(stateProcessing);
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            LogUtils.debug("XunFeiVoiceRecognizeDialog", "onResult: " + recognizerResult.getResultString());
            handleResult(recognizerResult);
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Only stores the volume, which the next ring animation cycle reads.
            VoiceRecognizeDialog.this.volume = volume;
            showStatus("当前正在说话，音量大小：" + volume);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Shows the retry toast through ToastHelper for the current activity.
     */
    private void showNetworkError(){
        ToastHelper.getInstance(activity).showToast("请检查网络或稍候重试");
    }
}

/*
 * Builds and shows the app's custom dialogs, from one- and two-button tips to guide overlays, a
 * rating sheet, a link entry box and a disclaimer gate, and also uploads images. Most show methods
 * inflate a layout, fill it from a DialogTip, DialogAction or ShareHelperBase, wire listeners that
 * usually dismiss before calling back, and return the Dialog. Static currentDialog is written by
 * the two-button, call-or-save and QR methods. Static selectedIndex carries the rating from
 * RatingClickListener to the enquiry sheet's confirm button. Disclaimer acceptance is stored per
 * target class in private preferences, and uploads report progress into an ImageSelectBean, then
 * call back once.
 */
package com.melnovik.dh.utils.viewutils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadOptions;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;
import com.melnovik.common.network.WebAccessCallBack;
import com.melnovik.common.photo.bean.ImageSelectBean;
import com.melnovik.common.util.wantu_ali.ALiWantuService;
import com.melnovik.common.util.wantu_ali.GetTokenService;
import com.melnovik.common.util.CMLog;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.chat.activitys.enquiry.EnquiryResultCallback;
import com.melnovik.dh.ui.patient.activitys.WorkBenchSurveyStartNewSurveyActivity;
import com.melnovik.dh.utils.DialogAction;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.ShareHelperBase;
import com.melnovik.dh.utils.StringCallback;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义Dialog管理类
 *
 */
public class DialogUtils {

    //当前Dialog
    public static Dialog currentDialog = null;

    // 评分
    public static int selectedIndex = 0;

    /**
     * The body text of a tip. Most tips put the body in getTitle() and an optional heading in
     * getHint(); a few give it through getMessage()/getContent() with getTitle() as the heading.
     * getContent() falls back to getHint(), so when it only echoes the hint and getTitle() has
     * text, the body is getTitle(). An empty body shows getDefaultContent().
     */
    private static String contentOf(DialogTip tip) {
        // Worked cases: title "Saved" with empty hint and content makes content equal the hint, so
        // the body becomes "Saved". Content "Body", hint "Note" and title "Head" keep "Body",
        // because the content differs from the hint. TextUtils.equals treats two nulls as equal,
        // so a null content with a null hint also falls back to the title.
        String content = tip.getContent();
        if (!TextUtils.isEmpty(tip.getTitle()) && TextUtils.equals(content, tip.getHint())) {
            content = tip.getTitle();
        }
        // Null and empty results count the same, and the tip's default text appears only when both
        // the content route and the title route leave nothing.
        return TextUtils.isEmpty(content) ? tip.getDefaultContent() : content;
    }

    /**
     * The heading of a titled tip: getHint() when given, otherwise getTitle() (whose body then
     * comes from getMessage()).
     */
    private static String titleOf(DialogTip tip) {
        // Example: hint "Notice" with title "Save?" gives the heading "Notice", and an empty or
        // null hint gives "Save?". With content unset, contentOf then uses the title as the body,
        // so such a tip shows the hint above the title.
        return TextUtils.isEmpty(tip.getHint()) ? tip.getTitle() : tip.getHint();
    }

    /**
     * Shows a titled one-button tip. Confirm dismisses first and only then calls onConfirm, so the
     * callback can open another dialog after this one is gone. This method does not touch
     * currentDialog, so the returned reference is the caller's only handle.
     */
    public static Dialog showOneButtonTitleDialog(final Context context, final DialogTip tip) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_one_button_s102_title_layout, null);
        TextView contentTv = (TextView) view.findViewById(R.id.content);
        TextView titleTv = (TextView) view.findViewById(R.id.title);
        Button confirmBtn = (Button) view.findViewById(R.id.confirm);
        // 设置提示内容
        confirmBtn.setText(tip.getConfirmText());
        contentTv.setText(contentOf(tip));
        titleTv.setText(titleOf(tip));
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        // 设置确认按钮点击事件
        confirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click handler in this class is bracketed by the trace engine's enter and
                // exit calls. New handler code belongs between them so the pair stays balanced.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                tip.onConfirm();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // 设置Back回退键是否可关闭Dialog
        dialog.setCancelable(tip.isCancelable());
        // TYPE_SYSTEM_ALERT lets the window appear over other apps, even without an activity
        // context. The platform requires the SYSTEM_ALERT_WINDOW permission for that window type.
        if (tip.isSystemAlert())
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);// 设置为系统级Dialog
        // No work runs on dismiss, so closing with the back key (when cancelable) skips onConfirm
        // entirely.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.show();
        // Outside-touch dismissal is turned off after show(), while the back key stays governed by
        // isCancelable().
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Same flow as the titled variant, using the no-title layout and showing only the contentOf
     * text with no heading.
     */
    public static Dialog showOneButtonDialog(final Context context, final DialogTip tip) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_one_button_s102_notitle_layout, null);
        TextView contentTv = (TextView) view.findViewById(R.id.content);
        Button confirmBtn = (Button) view.findViewById(R.id.confirm);
        // 设置提示内容
        confirmBtn.setText(tip.getConfirmText());
        contentTv.setText(contentOf(tip));
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        // 设置确认按钮点击事件
        confirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                tip.onConfirm();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // 设置Back回退键是否可关闭Dialog
        dialog.setCancelable(tip.isCancelable());
        if (tip.isSystemAlert())
            dialog.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);// 设置为系统级Dialog
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     *
     * 两个按钮的标题Tip
     */
    public static synchronized Dialog showTwoButtonTitleDialog(final Context context,
                                                                final DialogTip tip) {
        // Shows a titled confirm/cancel tip and records it in currentDialog. The method is
        // synchronized on the class together with showTwoButtonDialog, so only one of them builds
        // at a time. The click handlers run later without that lock.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_two_button_s102_title_layout, null);
        TextView contentTv = (TextView) view.findViewById(R.id.content);
        TextView titleTv = (TextView) view.findViewById(R.id.title);
        Button confirmBtn = (Button) view.findViewById(R.id.confirm);
        Button cancelBtn = (Button) view.findViewById(R.id.cancel);
        // 设置提示内容
        confirmBtn.setText(tip.getConfirmText());
        cancelBtn.setText(tip.getCancelText());
        contentTv.setText(contentOf(tip));
        titleTv.setText(titleOf(tip));
        // currentDialog is overwritten, not dismissed. An earlier dialog it held stays on screen
        // and simply is no longer reachable through the field.
        currentDialog = null;
        // The final local shown lets the listeners act on this exact dialog, even after a later
        // call repoints currentDialog.
        final Dialog shown = new Dialog(context, R.style.dialog);
        currentDialog = shown;
        currentDialog.setContentView(view);
        // 设置确认按钮点击事件
        confirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // When isDismissOnConfirm() is false, the dialog stays up and currentDialog keeps
                // pointing at it, so onConfirm can check input and close it later. The field is
                // cleared only if no newer dialog has replaced it.
                if (tip.isDismissOnConfirm()) {// 设置确认后是否取消Dialog
                    shown.dismiss();
                    if (currentDialog == shown) currentDialog = null;
                }
                tip.onConfirm();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Cancel always dismisses its own dialog and clears the shared field (if it still
                // holds that dialog) before onCancel runs.
                shown.dismiss();
                if (currentDialog == shown) currentDialog = null;
                tip.onCancel();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        if (tip.isSystemAlert())// 设置为系统级Dialog
            currentDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        // Back-key dismissal neither calls onCancel nor clears currentDialog, so afterwards the
        // field can still hold a dismissed dialog.
        currentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        currentDialog.setCancelable(tip.isCancelable());
        if (tip.isSystemAlert())// 设置为系统级Dialog
            currentDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        currentDialog.show();
        currentDialog.setCanceledOnTouchOutside(false);
        // Returns the dialog just shown, read back from currentDialog right after it was assigned
        // within this synchronized call.
        return currentDialog;
    }



    /**
     *
     * 两个按钮无标题的Tip
     */
    public static synchronized Dialog showTwoButtonDialog(final Context context,
                                                           final DialogTip tip) {
        // No-title twin of showTwoButtonTitleDialog. It has the same locking, currentDialog
        // handling and confirm/cancel rules; only the layout and the missing heading differ.
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_two_button_s102_notitle_layout, null);
        TextView contentTv = (TextView) view.findViewById(R.id.content);
        Button confirmBtn = (Button) view.findViewById(R.id.confirm);
        Button cancelBtn = (Button) view.findViewById(R.id.cancel);
        // 设置提示内容
        confirmBtn.setText(tip.getConfirmText());
        cancelBtn.setText(tip.getCancelText());
        contentTv.setText(contentOf(tip));
        currentDialog = null;
        final Dialog shown = new Dialog(context, R.style.dialog);
        currentDialog = shown;
        currentDialog.setContentView(view);
        // 设置确认按钮点击事件
        confirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (tip.isDismissOnConfirm()) {// 设置确认后是否取消Dialog
                    shown.dismiss();
                    if (currentDialog == shown) currentDialog = null;
                }
                tip.onConfirm();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Unlike confirm, cancel dismisses whatever isDismissOnConfirm() says.
                shown.dismiss();
                if (currentDialog == shown) currentDialog = null;
                tip.onCancel();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        if (tip.isSystemAlert())// 设置为系统级Dialog
            currentDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        currentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        currentDialog.setCancelable(tip.isCancelable());
        if (tip.isSystemAlert())// 设置为系统级Dialog
            currentDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        currentDialog.show();
        currentDialog.setCanceledOnTouchOutside(false);
        return currentDialog;
    }

    /**
     *
     * App更新Dialog
     */
    public static Dialog showAppUpdateDialog(Context context, final ShareHelperBase shareHelper) {
        // Shows the update prompt, filled from the helper's size and version text. isCancelable()
        // drives its behaviour: when false, the close icon is hidden, the back key cannot dismiss,
        // and the update button leaves the dialog open after onConfirm, so none of its own
        // controls close it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_app_update_layout, null);
        TextView sizeTv = (TextView) view.findViewById(R.id.app_size_title);
        TextView contentTv = (TextView) view.findViewById(R.id.app_version_tv);

        ImageView cancelIv = (ImageView) view.findViewById(R.id.cancel_imageview);
        Button updateBtn = (Button) view.findViewById(R.id.btn_update_app_rightnow);
        final Dialog dialog = new Dialog(context, R.style.dialog);
        sizeTv.setText(shareHelper.getAppSize());
        // Html.fromHtml parses the version notes and toString drops the markup, so tags become
        // plain text and styling such as bold is lost.
        contentTv.setText(Html.fromHtml(shareHelper.getVersionContent()).toString());
        if(!shareHelper.isCancelable()){
            cancelIv.setVisibility(View.GONE);
        }
        dialog.setContentView(view);
        updateBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (shareHelper.isCancelable()) {
                    dialog.dismiss();
                }
                shareHelper.onConfirm();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        if (shareHelper.isSystemAlert())
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);// 设置为系统级Dialog

        dialog.setCancelable(shareHelper.isCancelable());
        // For a cancelable prompt, the broadcast goes out through the application object on every
        // dismissal, whether from the update button, the close icon or the back key.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(shareHelper != null && shareHelper.isCancelable()) {
                    AcaApplication.getInstance().sendBroadcast(new Intent(AppConstants.BroadcastActions.ACTION_UPDATE_DIALOG_DISMISSED));
                }
            }
        });
        // The close icon only dismisses; the broadcast comes from the dismiss listener above.
        cancelIv.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }

        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     *
     * 医助引导
     */
    public static Dialog showHelpDoctorGuideDialog(final Context context, final ShareHelperBase shareHelper) {
        // Shows a full-screen guide image that closes only when tapped, since back is disabled and
        // outside touches are off. shareHelper may be null; it is read only to choose the
        // system-alert window type.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_help_doctor_guide_layout, null);
        ImageView guideIv = (ImageView) view.findViewById(R.id.help_doctor_guide_iv);

        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        guideIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        if(shareHelper!=null && shareHelper.isSystemAlert())
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);// 设置为系统级Dialog

        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // This listener replaces the one set earlier on the same view; both only dismiss.
        guideIv.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }

        });
        // MATCH_PARENT on both axes stretches the window to the screen so the guide covers it. It
        // is applied after setContentView and before show().
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     *
     * 医助引导
     */
    public static Dialog showHelpDoctorGuideDialogAlt(final Context context, final ShareHelperBase shareHelper) {
        // Same behaviour as showHelpDoctorGuideDialog, using the second guide layout.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_help_doctor_guide_layout2, null);
        ImageView guideIv = (ImageView) view.findViewById(R.id.help_doctor_guide_iv);

        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        guideIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        if(shareHelper!=null && shareHelper.isSystemAlert())
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);// 设置为系统级Dialog

        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        guideIv.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }

        });
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     *
     * 病患模块引导
     */
    public static Dialog showPatientGuideDialog(final Context context, final ShareHelperBase shareHelper) {
        // Shows the patient guide only while its stored flag is unset. Once UserPreferences
        // reports it as shown, the method builds nothing and returns null, so callers must handle
        // a null result.
        final UserPreferences userPreferences = new UserPreferences(context);
        if(!userPreferences.isHaveShowPatientGuideDialog()) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_patient_guide_layout, null);
            ImageView guideIv = (ImageView) view.findViewById(R.id.help_doctor_guide_iv);

            final Dialog dialog = new Dialog(context, R.style.dialog);
            dialog.setContentView(view);
            guideIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The flag is saved before dismissing, so only a tap on the image marks the
                    // guide as seen. Back and outside touches are disabled, so that tap is the
                    // only way to close it.
                    userPreferences.setHaveShowPatientGuideDialog(true);
                    dialog.dismiss();
                    // shareHelper is optional. When given, its onConfirm runs after the guide
                    // closes, letting the caller continue its flow.
                    if (shareHelper != null) {
                        shareHelper.onConfirm();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            if (shareHelper != null && shareHelper.isSystemAlert())
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);// 设置为系统级Dialog

            dialog.setCancelable(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }else {
            return null;
        }
    }

    /**
     *
     * 患者管理引导
     */
    public static Dialog showManagerPatientGuideDialog(final Context context, final ShareHelperBase shareHelper) {
        // Shows the manager guide only while its own preference flag is unset, and returns null
        // once it has been shown. Unlike the patient guide, a tap calls no helper callback.
        final UserPreferences userPreferences = new UserPreferences(context);
        if(!userPreferences.isHaveShowManagerPatientGuideDialog()) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_manager_patient_guide_layout, null);
            ImageView guideIv = (ImageView) view.findViewById(R.id.help_doctor_guide_iv);

            final Dialog dialog = new Dialog(context, R.style.dialog);
            dialog.setContentView(view);
            guideIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    userPreferences.setHaveShowManagerPatientGuideDialog(true);
                    dialog.dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            if (shareHelper != null && shareHelper.isSystemAlert())
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);// 设置为系统级Dialog

            dialog.setCancelable(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }else {
            return null;
        }
    }

    /**
     * 呼叫或者保存通讯录
     */
    public static void showCallOrSaveDialog(final Context context, final String name, final String phone) {

        // Reuses the image picker sheet layout: its camera row becomes the call action and its
        // gallery row the save action. The dialog goes into currentDialog and is not cleared from
        // it here.
        final Dialog shown = new Dialog(context, R.style.image_select_dialog);
        currentDialog = shown;

        currentDialog.setContentView(R.layout.image_select_dialog);

        // Full width, wrap-content height and bottom gravity make the window a bottom sheet with
        // its own window animation style.
        currentDialog.getWindow().getAttributes().width = LayoutParams.MATCH_PARENT;
        currentDialog.getWindow().getAttributes().height = LayoutParams.WRAP_CONTENT;
        currentDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        currentDialog.getWindow().setWindowAnimations(R.style.dialog_two_style);

        TextView callTv = (TextView) currentDialog.findViewById(R.id.camera);
        callTv.setText("呼叫 "+phone);
        TextView saveTv = (TextView) currentDialog.findViewById(R.id.gallery);
        saveTv.setText("保存到通讯录");
        TextView cancelTv = (TextView) currentDialog.findViewById(R.id.cancel);

        // Showing before the listeners are attached still works, because taps are delivered later
        // on the same main thread.
        currentDialog.show();

        saveTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                shown.dismiss();
                // 保存手机联系人
                Intent intent = new Intent(Intent.ACTION_INSERT,
                        Uri.withAppendedPath(Uri
                                .parse("content://com.android.contacts"),
                                "contacts"));
                // The "name" and "phone" extra keys match the platform's
                // ContactsContract.Intents.Insert extras, so the contact editor opens prefilled.
                intent.setType("vnd.android.cursor.dir/person");
                intent.putExtra("name", name);
                intent.putExtra("phone", phone);
                context.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        callTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                shown.dismiss();
                Intent phoneIntent = new Intent();
                // ACTION_CALL places the call without a confirmation screen and needs the
                // CALL_PHONE permission. The phone string is appended to "tel:" exactly as given.
                phoneIntent.setAction(Intent.ACTION_CALL);
                phoneIntent.setData(Uri.parse("tel:" + phone));
                context.startActivity(phoneIntent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        cancelTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                shown.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }

        });

    }

    public static void showInviteDoctorQrDialog(Context context, final String title, final String content, final String qrcodeUrl) {
        // Shows an invitation card with a title line and a content line. ImageLoader fetches the
        // image at qrcodeUrl asynchronously into the qr_code_icon view, and tapping the iv_qr view
        // dismisses the card. Nothing is returned; currentDialog is the only handle left.
        final Dialog shown = new Dialog(context, R.style.share_select_dialog);
        currentDialog = shown;
        View view = View.inflate(context, R.layout.dialog_invite_doctor_register, null);
        ImageView qrCodeIv = (ImageView) view.findViewById(R.id.iv_qr);
        ImageView qrCodeIconIv = (ImageView) view.findViewById(R.id.qr_code_icon);
        ImageLoader.getInstance().displayImage(qrcodeUrl,qrCodeIconIv);
        TextView title1Tv = (TextView) view.findViewById(R.id.title1);
        TextView title2Tv = (TextView) view.findViewById(R.id.title2);
        title1Tv.setText(title);
        title2Tv.setText(content);
        qrCodeIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                shown.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        currentDialog.setContentView(view);
        currentDialog.show();
    }

    /**
     * 两个自定义标题内容按钮的dialog
     */
    public static Dialog showCustomButtonDialog(final Context context,
                                                final DialogAction action) {
        // Two-button dialog driven by a DialogAction, with a red title and 16sp text. Both buttons
        // dismiss before calling back, and the content goes through Html.fromHtml and is flattened
        // to plain text.
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_customer_button_layout, null);
        TextView contentTv = (TextView) view.findViewById(R.id.content1);
        TextView titleTv = (TextView) view.findViewById(R.id.title);
        titleTv.setTextColor(context.getResources().getColor(R.color.personalcenter_red_color));
        contentTv.setTextColor(context.getResources().getColor(R.color.banner_text_color));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        Button confirmBtn = (Button) view.findViewById(R.id.confirm);
        Button cancelBtn = (Button) view.findViewById(R.id.cancel);
        // 设置提示内容
        confirmBtn.setText(action.getConfirmText());
        cancelBtn.setText(action.getCancelText());
        contentTv.setText(Html.fromHtml(action.getContent()).toString());
        titleTv.setText(action.getTitle());
        final Dialog dialog = new Dialog(context,
                R.style.dialog);
        dialog.setContentView(view);
        // 设置确认按钮点击事件
        confirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                action.onConfirm();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                action.onCancel();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // 设置Back回退键是否可关闭Dialog
        dialog.setCancelable(action.isCancelable());
        if (action.isSystemAlert())
            dialog.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);// 设置为系统级Dialog
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.setCancelable(action.isCancelable());
        if (action.isSystemAlert())
            dialog.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);// 设置为系统级Dialog
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    public static Dialog showCustomButtonDialogWithBackground(final Context context,
                                                final DialogAction action) {
        // Variant with a drawable background behind the title and the whole body, a 17sp title and
        // 13sp content. Here getContent() is used as given, so HTML tags appear literally, unlike
        // in showCustomButtonDialog.
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_customer_button_layout, null);
        LinearLayout layoutDialog = (LinearLayout)view.findViewById(R.id.ll_dialog);
        TextView contentTv = (TextView) view.findViewById(R.id.content1);
        TextView titleTv = (TextView) view.findViewById(R.id.title);
        titleTv.setTextColor(context.getResources().getColor(R.color.color_ED5565));
        contentTv.setTextColor(context.getResources().getColor(R.color.color_434A54));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        titleTv.setBackgroundResource(R.drawable.ease_btn_dialog_drawable_news);
        layoutDialog.setBackgroundResource(R.drawable.ease_btn_dialog_drawable_news);
        Button confirmBtn = (Button) view.findViewById(R.id.confirm);
        Button cancelBtn = (Button) view.findViewById(R.id.cancel);
        // 设置提示内容
        confirmBtn.setText(action.getConfirmText());
        cancelBtn.setText(action.getCancelText());
        contentTv.setText(action.getContent().toString());
        titleTv.setText(action.getTitle());
        final Dialog dialog = new Dialog(context,
                R.style.dialog);
        dialog.setContentView(view);
        // 设置确认按钮点击事件
        confirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                action.onConfirm();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                action.onCancel();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // 设置Back回退键是否可关闭Dialog
        dialog.setCancelable(action.isCancelable());
        if (action.isSystemAlert())
            dialog.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);// 设置为系统级Dialog
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.setCancelable(action.isCancelable());
        if (action.isSystemAlert())
            dialog.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);// 设置为系统级Dialog
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    /**
     * Click handler for one of the five rating icons. It writes its fixed index into the static
     * selectedIndex and swaps images so only the tapped icon shows its _s drawable. Example: the
     * listener with index 2 sets selectedIndex to 2 and gives only the third view ico_yiban_s. The
     * list must hold at least five views, and an index outside 0 to 4 updates selectedIndex but
     * leaves the images unchanged.
     */
    @NBSInstrumented
    static class RatingClickListener implements OnClickListener {
        public RatingClickListener(List<ImageView> imageViews, int index) {
            this.imageViews = imageViews;
            this.index = index;
        }

        /**
         * One list is shared by all five listeners of a sheet, so each tap repaints the whole row.
         */
        List<ImageView>  imageViews;
        int index;

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Written before the images are swapped. The enquiry confirm button reads this static
            // value, so the last tap wins.
            selectedIndex = index;

            switch (index){
                case 0:
                    imageViews.get(0).setImageResource(R.drawable.ico_henmanyi_s);
                    imageViews.get(1).setImageResource(R.drawable.ico_manyi);
                    imageViews.get(2).setImageResource(R.drawable.ico_yiban);
                    imageViews.get(3).setImageResource(R.drawable.ico_bumanyi);
                    imageViews.get(4).setImageResource(R.drawable.ico_henbumanyi);
                    break;

                case 1:
                    imageViews.get(0).setImageResource(R.drawable.ico_henmanyi);
                    imageViews.get(1).setImageResource(R.drawable.ico_manyi_s);
                    imageViews.get(2).setImageResource(R.drawable.ico_yiban);
                    imageViews.get(3).setImageResource(R.drawable.ico_bumanyi);
                    imageViews.get(4).setImageResource(R.drawable.ico_henbumanyi);
                    break;
                case 2:
                    imageViews.get(0).setImageResource(R.drawable.ico_henmanyi);
                    imageViews.get(1).setImageResource(R.drawable.ico_manyi);
                    imageViews.get(2).setImageResource(R.drawable.ico_yiban_s);
                    imageViews.get(3).setImageResource(R.drawable.ico_bumanyi);
                    imageViews.get(4).setImageResource(R.drawable.ico_henbumanyi);
                    break;
                case 3:
                    imageViews.get(0).setImageResource(R.drawable.ico_henmanyi);
                    imageViews.get(1).setImageResource(R.drawable.ico_manyi);
                    imageViews.get(2).setImageResource(R.drawable.ico_yiban);
                    imageViews.get(3).setImageResource(R.drawable.ico_bumanyi_s);
                    imageViews.get(4).setImageResource(R.drawable.ico_henbumanyi);
                    break;
                case 4:
                    imageViews.get(0).setImageResource(R.drawable.ico_henmanyi);
                    imageViews.get(1).setImageResource(R.drawable.ico_manyi);
                    imageViews.get(2).setImageResource(R.drawable.ico_yiban);
                    imageViews.get(3).setImageResource(R.drawable.ico_bumanyi);
                    imageViews.get(4).setImageResource(R.drawable.ico_henbumanyi_s);
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * 在线问诊后邀请
     *
     * @param callback 评价回调
     */
    public static void showInviteEnquiryDialog(final Context context, final EnquiryResultCallback callback) {

        // Bottom-sheet rating dialog. Five icons share one view list, each has a
        // RatingClickListener, and confirm reports the rating and the typed feedback through the
        // callback.
        final Dialog dialog = new Dialog(context, R.style.image_select_dialog);
        dialog.setContentView(R.layout.invite_enquriy_dialog);
        // Each dialog starts from the default rating, not the one picked in an earlier dialog.
        selectedIndex = 0;

        dialog.getWindow().getAttributes().width = LayoutParams.MATCH_PARENT;
        dialog.getWindow().getAttributes().height = LayoutParams.WRAP_CONTENT;
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        dialog.getWindow().setWindowAnimations(R.style.dialog_two_style);

        ImageView rating1 = (ImageView) dialog.findViewById(R.id.rb1);
        ImageView rating2 = (ImageView) dialog.findViewById(R.id.rb2);
        ImageView rating3 = (ImageView) dialog.findViewById(R.id.rb3);
        ImageView rating4 = (ImageView) dialog.findViewById(R.id.rb4);
        ImageView rating5 = (ImageView) dialog.findViewById(R.id.rb5);
        final EditText feedEdit = (EditText) dialog.findViewById(R.id.feedRemindContentEdt);
        final Button confirmBtn = (Button) dialog.findViewById(R.id.feedConfirmBtn);

        // The list order fixes what each index means: position i is the view whose listener
        // carries index i, from rb1 at 0 to rb5 at 4.
        List<ImageView> imageViews = new ArrayList<>();
        imageViews.add(rating1);
        imageViews.add(rating2);
        imageViews.add(rating3);
        imageViews.add(rating4);
        imageViews.add(rating5);

        rating1.setOnClickListener(new RatingClickListener(imageViews, 0));
        rating2.setOnClickListener(new RatingClickListener(imageViews, 1));
        rating3.setOnClickListener(new RatingClickListener(imageViews, 2));
        rating4.setOnClickListener(new RatingClickListener(imageViews, 3));
        rating5.setOnClickListener(new RatingClickListener(imageViews, 4));

        confirmBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);

                // With a null callback, confirm neither dismisses nor reports, so the sheet stays
                // open. A user who never taps an icon is reported as rating 0, and the feedback
                // text is passed as typed, possibly empty.
                if (null != callback) {
                    dialog.dismiss();
                    hideSoftInput(feedEdit, context);
                    // 提交评价
                    callback.enquiryResult(selectedIndex, feedEdit.getText().toString());
                }
                NBSEventTraceEngine.onClickEventExit();
            }

        });

        dialog.show();
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(EditText editText, Context context){
        // Flag 0 requests a plain hide, and the token ties the request to the window holding
        // editText.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(),0);
    }

    /**
     * Link entry dialog. A text watcher enables the confirm view only while the field has text.
     * When clipData is non-empty, another view fills the field with it on tap. Confirm passes the
     * field's text to callback, and cancel closes without calling back.
     */
    public static Dialog showAddLinkDialog(Context context, String clipData, final StringCallback callback){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sendpost_add_link_layout, null);
        final TextView cancelBtn = (TextView)view.findViewById(R.id.addlink_dialog_cancel_tv);
        final TextView confirmBtn = (TextView)view.findViewById(R.id.addlink_dialog_confirm_tv);
        final TextView linkEt = (TextView)view.findViewById(R.id.getaddlink_et);
        TextView clipCheck = (TextView)(view.findViewById(R.id.check_has_clipbroad_link_tips_tv));
        TextView clipLink = (TextView)(view.findViewById(R.id.dialog_clip_to_et_tv));
        final TextView howTo = (TextView)view.findViewById(R.id.howto_clip_link_tv);
        final TextView knowLess = (TextView)view.findViewById(R.id.knowless_addlink_tip_link_tv);

        linkEt.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Runs on every edit, including the fill from the clipboard view. An empty field
                // greys out and disables confirm, and any text, even only spaces, re-enables it in
                // the highlight colour.
                if(TextUtils.isEmpty(s.toString())){
                    confirmBtn.setTextColor(context.getResources().getColor(R.color.color_AAB2BD));
                    confirmBtn.setEnabled(false);
                }else{
                    confirmBtn.setTextColor(context.getResources().getColor(R.color.color_00AFF0));
                    confirmBtn.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        // Tapping the short tip swaps it for the longer how-to text; nothing in this dialog swaps
        // it back.
        knowLess.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                knowLess.setVisibility(View.GONE);
                howTo.setVisibility(View.VISIBLE);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // With no clip data, the fill view is disabled and its tip is hidden as INVISIBLE, which
        // keeps its space so the dialog keeps its size.
        if(TextUtils.isEmpty(clipData)){
            clipLink.setEnabled(false);
            clipCheck.setVisibility(View.INVISIBLE);
        }else{
            clipCheck.setVisibility(View.VISIBLE);
            clipLink.setEnabled(true);
            clipLink.setBackgroundResource(R.drawable.s260_btn_tianjiahuanzhe);
            // The listener copies clipData into linkEt, which fires the watcher and enables
            // confirm.
            clipLink.setOnClickListener(new TextFillClickListener(clipData, linkEt));
            clipLink.setTextColor(context.getResources().getColor(R.color.color_00AFF0));
        }

        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        confirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                callback.onResult(linkEt.getText().toString());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Cancel never calls the callback, so callers learn of a cancel only by getting no result.
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * On every tap, replaces the target's text with a fixed string; earlier text in the target is
     * overwritten, not appended to.
     */
    @NBSInstrumented
    static class TextFillClickListener implements OnClickListener{
        String text = "";
        TextView targetView;
        public TextFillClickListener(String text, TextView targetView){
            this.text = text;
            this.targetView = targetView;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            targetView.setText(text);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Disclaimer gate. showDisclaimerDialog either shows the notice or, when acceptance for the
     * tip's target class is already stored, skips straight to onConfirm. Acceptance lives in the
     * private "Disclaimer" preferences file, one boolean per class name.
     */
    public static class DisclaimerDialog{

        /**
         * 免责声明的Dialog
         *
         * @param callBack 回调延迟处理
         */
        public static Dialog showDisclaimerDialog(final Context context, final DialogTip callBack) {
            // A null context or tip is logged and returns null without calling onConfirm, so the
            // caller's flow stops there.
            if (context == null || callBack == null) {
                CMLog.e(WorkBenchSurveyStartNewSurveyActivity.TAG,
                        "context is null or DialogCallBack is null.");
                return null;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_disclaimer_layout, null);
            final TextView contentTv = (TextView) view.findViewById(R.id.content);
            Button confirmBtn = (Button) view.findViewById(R.id.confirm);
            final LinearLayout layout = (LinearLayout) view.findViewById(R.id.nextNoTipLayout);
            if (!callBack.isShowNoTipOption()) {
                layout.setVisibility(View.GONE);
            }
            // The tag is true while the "do not show again" row is unticked. It starts true and each
            // tap flips it. Confirm records acceptance when the row is ticked, or always when the
            // row is hidden.
            layout.setTag(true);
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The row's first child must be a TextView or the cast fails. Its left
                    // compound drawable shows the tick state.
                    TextView textView = (TextView) layout.getChildAt(0);

                    if ((boolean) v.getTag()) {
                        Drawable nav_up = context.getResources().getDrawable(R.drawable.btn_gouxuan_s);
                        // setCompoundDrawables draws nothing unless bounds are set, so they are
                        // taken from the drawable's minimum size.
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        textView.setCompoundDrawables(nav_up, null, null, null);
                        v.setTag(false);
                    } else {
                        Drawable nav_up = context.getResources().getDrawable(R.drawable.btn_gouxuan);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        textView.setCompoundDrawables(nav_up, null, null, null);
                        v.setTag(true);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // 设置提示内容
            confirmBtn.setText(callBack.getConfirmText());
            contentTv.setText(contentOf(callBack));
            final Dialog dialog = new Dialog(context, R.style.dialog);
            dialog.setContentView(view);
            // 设置确认按钮点击事件
            confirmBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Dismissing before saving and calling back lets onConfirm move on without
                    // this dialog still showing.
                    dialog.dismiss();
                    // Example: a shown, ticked row has tag false, so acceptance is saved and the
                    // dialog is skipped next time. A shown but unticked row keeps tag true, so
                    // nothing is saved and the dialog appears again.
                    if (!callBack.isShowNoTipOption() || !(boolean) layout.getTag()) {
                        saveDisclaimerAccepted(context, callBack.getTargetClass());
                    }
                    callBack.onConfirm();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // 设置Back回退键是否可关闭Dialog
            dialog.setCancelable(callBack.isCancelable());
            if (callBack.isSystemAlert())
                dialog.getWindow().setType(
                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);// 设置为系统级Dialog
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
            // When no acceptance is stored the dialog shows; otherwise onConfirm runs at once and
            // the built dialog is still returned, never shown. A null target class counts as
            // accepted, so such tips always skip straight to onConfirm.
            if (shouldShowDisclaimer(context, callBack.getTargetClass())) {
                dialog.show();
            } else {
                // 直接跳过，到确定
                callBack.onConfirm();
            }
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        /**
         * Defaults to true when the file has no entry for the class name, so the disclaimer shows
         * until saveDisclaimerAccepted writes false.
         */
        private static boolean shouldShowDisclaimer(Context context, Class clazz) {
            if (clazz != null) {
                return context.getSharedPreferences("Disclaimer", Context.MODE_PRIVATE).getBoolean(clazz.getName(), true);
            } else {
                return false;
            }
        }

        /**
         * commit writes synchronously, and the stored false means accepted; nothing in this class
         * sets it back to true. A null class writes nothing.
         */
        private static void saveDisclaimerAccepted(Context context, Class clazz) {
            if (clazz != null) {
                SharedPreferences.Editor editor = context.getSharedPreferences("Disclaimer", Context.MODE_PRIVATE).edit();
                editor.putBoolean(clazz.getName(), false);
                editor.commit();
            }
        }

    }

    /** 两个按钮无标题的确认框，即 showTwoButtonDialog */
    public static Dialog showConfirmDialog(Context context, DialogTip tip) {
        // Delegates to the synchronized method, so it also replaces currentDialog.
        return showTwoButtonDialog(context, tip);
    }

    /** 两个按钮带标题的确认框，即 showTwoButtonTitleDialog */
    public static Dialog createConfirmDialog(Context context, DialogTip tip) {
        return showTwoButtonTitleDialog(context, tip);
    }

    /** 一个按钮的提示框，即 showOneButtonDialog */
    public static Dialog showNoticeDialog(Context context, DialogTip tip) {
        // showNoticeDialog and showTipDialog behave identically, and neither touches
        // currentDialog.
        return showOneButtonDialog(context, tip);
    }

    /** 一个按钮的提示框，即 showOneButtonDialog */
    public static Dialog showTipDialog(Context context, DialogTip tip) {
        return showOneButtonDialog(context, tip);
    }

    private Context context;

    private DialogUtils(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new instance holding the given context; instances share nothing beyond
     * the class's static fields.
     */
    public static DialogUtils getInstence(Context context) {
        return new DialogUtils(context);
    }

    /**
     * 上传一张图片。bean 的状态随上传改变：上传中 '1'（带进度）、成功 '2'（serverUrl 为服务器地址）、失败 '3'。
     * 结束后回调一个结果：code 0 为成功，url 为本地路径，serverUrl 为服务器地址；失败时 code 为 -1。
     *
     * @param localPath 本地图片
     * @param fileName  上传后的文件名
     */
    public void uploadimage(final String localPath, final ImageSelectBean bean, String fileName,
                            final WebAccessCallBack<ImageSelectBean> callBack) {
        // State '1' is set before the service check, so even an immediate failure moves the bean
        // from '1' to '3'.
        bean.setState('1');
        UploadListener listener = new UploadListener() {
            @Override
            public void onUploading(UploadTask task) {
                // The percent is current over total times 100; for example, 512 of 2048 gives 25.
                // A zero total is skipped so there is no division by zero, and the previous
                // percent stays.
                if (task.getTotal() > 0) {
                    bean.setPercent(100 * task.getCurrent() / task.getTotal());
                }
            }

            @Override
            public void onUploadComplete(UploadTask task) {
                // Completion forces 100 whatever the last progress value was. The callback then
                // gets a new ImageSelectBean, not bean itself, though both carry the server URL.
                bean.setPercent(100);
                bean.setState('2');
                bean.setServerUrl(task.getResult().url);
                ImageSelectBean result = new ImageSelectBean();
                result.setCode(0);
                result.setUrl(localPath);
                result.setServerUrl(task.getResult().url);
                callBack.callBack(result);
            }

            @Override
            public void onUploadFailed(UploadTask task, FailReason reason) {
                // Failure and cancellation share one path: the bean becomes '3' and the callback
                // gets code -1, the local path and no server URL.
                failed();
            }

            @Override
            public void onUploadCancelled(UploadTask task) {
                failed();
            }

            private void failed() {
                bean.setState('3');
                ImageSelectBean result = new ImageSelectBean();
                result.setCode(-1);
                result.setUrl(localPath);
                callBack.callBack(result);
            }
        };
        // Without a media service, the failure path runs synchronously with null arguments, which
        // failed() never reads, so callBack fires before this method returns.
        if (ALiWantuService.MEDIASERVICE == null) {
            listener.onUploadFailed(null, null);
            return;
        }
        // The tag is the time since boot in milliseconds, as text, and the alias sets the uploaded
        // file name. The token is read from GetTokenService's static field when this call is made.
        UploadOptions options = new UploadOptions.Builder().tag(String.valueOf(SystemClock.elapsedRealtime()))
                .aliases(fileName).build();
        ALiWantuService.MEDIASERVICE.upload(new File(localPath), options, listener, GetTokenService.TOKEN);
    }
}

/*
 * Builds and shows two kinds of dialog: a connect confirmation filled from a ConnectInfo, and a
 * tips dialog that shows one text with a single confirm button. The shared instance comes from
 * getInstance, which also stores the context that showConnectDialog later uses to look up the
 * current user's avatar, so getInstance must run before any show call. Each show method inflates
 * its layout, binds the views, wires its buttons to dismiss, applies the cancelable and
 * window-type settings, shows the dialog and returns it. The returned dialogs are not kept in the
 * helper's dialog field. Each click handler sits between NBSEventTraceEngine enter and exit calls.
 */
package com.melnovik.dh.utils.connectdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.common.circleimageview.CircleImageView;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.ImageLoaderUtils;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PhoneConnectDialogHelper implements DialogInterface.OnDismissListener, View.OnClickListener {

    private static Context appContext;
    /**
     * volatile makes the fully constructed instance visible to other threads once the
     * double-checked creation in getInstance publishes it.
     */
    private static volatile PhoneConnectDialogHelper instance = null;
    public static String defaultText = "";
    private Dialog dialog = null;

    /**
     * The first null check skips locking once the instance exists, and the second check inside the
     * lock stops two threads that both saw null from each creating one. appContext is overwritten
     * on every call, so the context from the most recent caller is used.
     */
    public static PhoneConnectDialogHelper getInstance(Context myAppContext) {
        if (null == instance) {
            synchronized (PhoneConnectDialogHelper.class) {
                if (null == instance) {
                    instance = new PhoneConnectDialogHelper();
                }
            }
        }
        appContext = myAppContext;
        return instance;
    }



    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            default:
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Clears the held dialog reference whenever this helper is used as a dismiss listener.
     */
    public void onDismiss(DialogInterface dialog) {
        this.dialog = null;
    }
    public Dialog getDialog() {
        return dialog;
    }
    
    public Dialog showConnectDialog(Context context, final ConnectInfo info) {
    	View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_phone_connect_layout, null);
    	
    	CircleImageView homepageMyselfHeadImg = (CircleImageView) dialogView.findViewById(R.id.homepage_myself_headimg);
    	CircleImageView doctorHeadImg = (CircleImageView) dialogView.findViewById(R.id.homepage_doctor_headimg);
    	TextView homepageMyselfPersonName = (TextView) dialogView.findViewById(R.id.homepage_myself_personname);
    	TextView doctorName = (TextView) dialogView.findViewById(R.id.homepage_doctor_personname);
    	TextView doctorDetail = (TextView) dialogView.findViewById(R.id.homepage_doctor_detail);
    	Button confirmBtn = (Button) dialogView.findViewById(R.id.confirm);
    	ImageView backImage = (ImageView) dialogView.findViewById(R.id.homepage_connect_back_iv);
    	// Html.fromHtml followed by toString keeps only the plain text, so markup in the name and
    	// detail is dropped and entities are decoded. For example, "<b>Li</b>" is shown as "Li".
    	doctorName.setText(Html.fromHtml(info.getName()).toString());
    	doctorDetail.setText(Html.fromHtml(info.getDetail()).toString());
    	// The left avatar is the signed-in user's image, read through the static appContext rather
    	// than the context argument. ico_morentouxiang is passed into the display options for both
    	// images.
    	ImageLoader.getInstance().displayImage(UserSession.getUserImage(appContext), homepageMyselfHeadImg, ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang));
    	ImageLoader.getInstance().displayImage(info.getAvatarUrl(), doctorHeadImg, ImageLoaderUtils.createDisplayOptions(R.drawable.ico_morentouxiang));

    	final Dialog connectDialog = new Dialog(context, R.style.dialog);

        connectDialog.getWindow().setWindowAnimations(R.style.homepage_service_dialog_exit_style);
    	connectDialog.setContentView(dialogView);
    	// Confirm dismisses the dialog first and only then runs onConfirm, so anything the
    	// callback opens is not covered by this dialog.
    	confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				connectDialog.dismiss();
				info.onConfirm();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
    	backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                connectDialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    	// With the ConnectInfo defaults, the back key does not close the dialog and the window
    	// keeps its normal type.
    	if (info != null) {
			connectDialog.setCancelable(info.isCancelable());
			if (info.isSystemAlert()) {
				// TYPE_SYSTEM_ALERT lets the dialog appear above other windows when the app has
				// permission to draw overlays.
				connectDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			}
		}
    	connectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
    	connectDialog.show();
    	// Touches outside the window never close the dialog, whatever isCancelable returned.
    	connectDialog.setCanceledOnTouchOutside(false);
    	return connectDialog;
    }

    /**
     * A null or empty contentStr shows an empty text. When tip is given, isAutoDismiss sets
     * whether the back key can close the dialog and isSpanned switches the window to the
     * system-alert type.
     */
    public Dialog showConnectTips(Context context, DialogTip tip, String contentStr) {
    	View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_phone_connect_tips_layout, null);

    	TextView contentTv = (TextView) dialogView.findViewById(R.id.contentPhoneNum);
    	contentTv.setText(StringUtil.isEmpty(contentStr) ? "" : contentStr);
    	Button confirmBtn = (Button) dialogView.findViewById(R.id.confirm);

    	final Dialog tipDialog = new Dialog(context, R.style.dialog);
        // The tips dialog uses the enter animation style, while the connect dialog uses the exit
        // style.
        tipDialog.getWindow().setWindowAnimations(R.style.homepage_service_dialog_enter_style);
    	tipDialog.setContentView(dialogView);
    	confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				tipDialog.dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
    	if (tip != null) {
			tipDialog.setCancelable(tip.isAutoDismiss());
			if (tip.isSpanned()) {
				tipDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			}
		}
    	tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
    	tipDialog.show();
    	tipDialog.setCanceledOnTouchOutside(false);
    	return tipDialog;
    }
    
}

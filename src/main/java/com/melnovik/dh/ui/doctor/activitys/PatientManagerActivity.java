/*
 * Lists the patients of a doctor chosen on another page, with a search box and a popup menu.
 * handleIntent copies the doctor's name, cid and flags from the intent into fields and into a
 * Bundle, then adds a PatientManagerListFragment with that Bundle as its arguments. Text typed in
 * the search box is pushed into the fragment's insertPatientName, and the submit button reloads
 * the list with it, while tapping the box opens SearchPatientActivity. messageImage toggles a
 * popup offering either a new medical case or the doctor's QR page. A cover view is shown while
 * the popup is open and hidden by dismissListener, and back closes the popup before the page.
 */
package com.melnovik.dh.ui.doctor.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melnovik.common.util.CMLog;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.doctor.beans.response.DoctorPersonalInfoBean;
import com.melnovik.dh.ui.doctor.fragments.PatientManagerListFragment;
import com.melnovik.dh.ui.patient.activitys.SearchPatientActivity;
import com.melnovik.dh.ui.patientcourse.activitys.AddNewMedicalCasesActivity;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PatientManagerActivity extends BaseActivity {

	/**************************************************
	 * 日志标志
	 *************************************************/
	public static final String TAG = PatientManagerActivity.class.getSimpleName();

	/**************************************************
	 * 医生姓名
	 *************************************************/
	public String doctorName;

	/**************************************************
	 * 搜索输入框
	 *************************************************/
	@ViewInject(R.id.search_doctor_key_et)
	private TextView searchKeyEdit;

	/**************************************************
	 * 搜索内容
	 *************************************************/
	@ViewInject(R.id.searchContentLayout)
	private LinearLayout searchContentLayout;

	/**************************************************
	 * 列表管理器
	 *************************************************/
	private PatientManagerListFragment listFragment;
	
	/**
	 * Obtained in onCreate; hideKeyboard depends on it, so it must not be called before onCreate.
	 */
	private InputMethodManager inputMethodManager;

	/**************************************************
	 * 医生CID
	 *************************************************/
	public String doctorCid;
	
	/**************************************************
	 * 是否已授权标志
	 *************************************************/
	public int isChecked;
	
	/**
	 * Together with doctorIsMine, this decides whether messageImage and the popup are available.
	 */
	public boolean doctorIsAuthentication;
	
	public boolean doctorIsMine;

	/**************************************************
	 * 医生个人信息
	 *************************************************/
	private DoctorPersonalInfoBean.DoctorPersonalInfo personalInfo;
	
	/**
	 * Created on the first showPopup call and reused afterwards.
	 */
	private PopupWindow popupMenu = null;
	
	@ViewInject(R.id.popupWindowCoverClickView)
	private View coverClickView;
	
	/**
	 * Hides the cover on every dismissal, whether from dismissPopup, a menu item or the cover tap.
	 */
	PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

		@Override
		public void onDismiss() {
			coverClickView.setVisibility(View.GONE);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.patient_manager);
		messageImage.setImageResource(R.drawable.btn_tianjia);
		messageImage.setOnClickListener(this);
		// handleIntent creates listFragment here, so the watcher added below normally finds it
		// non-null.
		handleIntent(getIntent());
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		searchKeyEdit.setHint("可输入患者姓名进行搜索");
		searchKeyEdit.setOnClickListener(this);
		searchContentLayout.setOnClickListener(this);
		
		searchKeyEdit.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's whole text, trimmed, rather than the changed range; only the
                // stored key changes, and the search itself runs on submit.
                String key = searchKeyEdit.getText().toString().trim();
                if (listFragment != null) {
                    listFragment.insertPatientName = key;
                }
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                
            }
        });
	}

	@OnClick({ R.id.commonTitleBarRelative, R.id.msg_iv })
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The base class handles its own title-bar clicks before the cases below.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.searchContentLayout:
			// No break, so execution falls into the next case and also opens the search page.
			CMLog.d(TAG, "onClick searchContentLayout");
			// falls through to open the search page
		case R.id.search_doctor_key_et:
			Intent intent = new Intent(context, SearchPatientActivity.class);
			// The doctor's cid travels under the key "Doctor_ID".
			intent.putExtra("Doctor_ID", doctorCid);
			startActivity(intent);
			break;
		case R.id.popupWindowCoverClickView:
		case R.id.commonTitleBarRelative:
		    if (popupMenu != null) {
	            popupMenu.dismiss();
	        }
			break;
		case R.id.tvTop:
			// isChecked defaults to 0 when the extra is missing, so only an explicit 1 allows
			// adding a case; other values show the notice dialog.
			if (isChecked != 1) {
				DialogUtils.showOneButtonDialog(context, new DialogTip(context) {
					
					@Override
					public void onClick() {
					}
					
					@Override
					public String getConfirmText() {
						return "我知道了";
					}

					@Override
					public String getTitle() {
						return PatientManagerActivity.this.context.getResources().getString(R.string.doctor_authorized_click_str);
					}
				});
			} else {
				Intent intentDoc = new Intent(context, AddNewMedicalCasesActivity.class);
				intentDoc.putExtra("INTENT_NEED_SHOW_DOCTOR_VIEW", false);
				intentDoc.putExtra("IS_FROM_DOCTOR_MANAGER", true);
				intentDoc.putExtra("INTENT_DOCTOR_CID", doctorCid);
				context.startActivity(intentDoc);
			}
			// popupMenu is non-null here because tvTop exists only inside the popup content built
			// by showPopup.
			popupMenu.dismiss();
			break;
		case R.id.tvBottom:
		    Intent intentQr = new Intent(context, DoctorQrCodeActivity.class);
		    // personalInfo may be null if the launching intent carried no "doctorPersonInfo".
		    intentQr.putExtra("doctorPersonInfo", personalInfo);
			intentQr.putExtra("defaultPagePosition", 1);
			startActivity(intentQr);
			popupMenu.dismiss();
            break;
		case R.id.msg_iv:
			if (isPopupShowing()) {
				dismissPopup();
			} else {
				showPopup();
			}
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**************************************************
	 * 点击搜索回车按钮
	 * 
	 * @param v
	 *************************************************/
	@OnClick(R.id.mysubmit_button)
	public void onClickSearchWord(View v) {
		hideKeyboard();
		if (listFragment != null) {
			// The list reloads using insertPatientName, which the text watcher keeps in step with
			// the search box.
			listFragment.loadPatients(listFragment.buildQuery(1), true, true);
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Only the first press is handled here; key repeats from a held back key go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitPage();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
	
	@Override
    protected void exitPage() {
	    hideKeyboard();
        // An open popup is closed first, so the first back press never leaves the page while the
        // popup shows.
        if (isPopupShowing()) {
            dismissPopup();
        } else {
            finish();
        }
    }

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_patient_manager_layout;
	}

	private void handleIntent(Intent intent) {
		// Created even when the intent is null, so the fragment always receives arguments,
		// possibly empty.
		Bundle bundle = new Bundle();
		if (intent != null) {
			doctorName = intent.getStringExtra("INTENT_DOCTOR_NAME");
			bundle.putString("INTENT_DOCTOR_NAME", doctorName);
			// A missing name is formatted as "null" in the title.
			setTitleText(String.format(context.getResources().getString(R.string.patients_of_doctor), doctorName));
			
			doctorCid = intent.getStringExtra("INTENT_DOCTOR_CID");
			bundle.putString("INTENT_DOCTOR_CID", doctorCid);
			
			isChecked = intent.getIntExtra("INTENT_IS_CHECKED", 0);
			bundle.putInt("INTENT_IS_CHECKED", isChecked);
			
			doctorIsAuthentication = intent.getBooleanExtra("INTENT_DOCTOR_IS_AUTHENTICATION", false);
			bundle.putBoolean("INTENT_DOCTOR_IS_AUTHENTICATION", doctorIsAuthentication);
			
			doctorIsMine = intent.getBooleanExtra("INTENT_DOCTOR_IS_MINE", false);
			bundle.putBoolean("INTENT_DOCTOR_IS_MINE", doctorIsMine);
			
			CMLog.d(TAG, "doctorName= " + doctorName + ", doctorCid= " + doctorCid + ", isChecked= " + isChecked + ", doctorIsAuthentication= " + doctorIsAuthentication + ", doctorIsMine= " + doctorIsMine);
			personalInfo = (DoctorPersonalInfoBean.DoctorPersonalInfo) intent.getSerializableExtra("doctorPersonInfo");
			// Only when both flags are true is the add button shown and the guide dialog
			// requested.
			if (doctorIsAuthentication && doctorIsMine) {
				messageImage.setVisibility(View.VISIBLE);
				DialogUtils.showManagerPatientGuideDialog(context, null);
			} else {
				messageImage.setVisibility(View.GONE);
			}
		}

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

		listFragment = new PatientManagerListFragment();
		listFragment.setArguments(bundle);
		// add is used rather than replace, with the patient_manager string as tag.
		fragmentTransaction.add(R.id.frameLayoutForFragment, listFragment, getString(R.string.patient_manager));
		fragmentTransaction.show(listFragment);
		fragmentTransaction.commit();
	}

	/**************************************************
	 * 隐藏软盘
	 *************************************************/
	private void hideKeyboard() {
		// Hides the cursor as well as the keyboard.
		searchKeyEdit.setCursorVisible(false);
		inputMethodManager.hideSoftInputFromWindow(searchKeyEdit.getWindowToken(), 0);
	}
	
	/**************************************************
     * 消息按钮点击效果
     *************************************************/
    private void showPopup() {
        if (popupMenu == null) {
            popupMenu = new PopupWindow(context);
            View contentView = LayoutInflater.from(context).inflate(R.layout.doctor_patient_pop_menu, null);
            contentView.findViewById(R.id.tvTop).setOnClickListener(this);
            contentView.findViewById(R.id.tvBottom).setOnClickListener(this);
            popupMenu.setContentView(contentView);
            popupMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupMenu.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupMenu.setBackgroundDrawable(new BitmapDrawable());
            popupMenu.setOutsideTouchable(false);
            popupMenu.setOnDismissListener(dismissListener);
        }
        // Drops below messageImage, shifted right and up by dp15 each.
        popupMenu.showAsDropDown(messageImage, getResources().getDimensionPixelOffset(R.dimen.dp15), -getResources().getDimensionPixelOffset(R.dimen.dp15));
        // The cover is shown after every open and hidden again by dismissListener.
        coverClickView.setVisibility(View.VISIBLE);
    }
    
    /**************************************************
     * 弹出菜单是否显示
     *************************************************/
    public boolean isPopupShowing() {
        // Reports false before the popup has ever been created.
        return popupMenu != null ? popupMenu.isShowing() : false;
    }
    
    /**************************************************
     * 弹出菜单消失
     *************************************************/
    public void dismissPopup() {
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}

/*
 * Patient home tab that holds two child list fragments, the patient list and the followed-patient
 * list, and switches between them by hiding and showing them in one transaction. setTabSelection
 * builds the tab-id to fragment-tag map, and switchTab finds or creates the fragment for the
 * chosen tab and adds it under that tag, so later lookups by tag find it again. The search box
 * text is copied back from each child's insertPatientName when its tab is shown. A drop-down menu
 * from the right title icon opens the invite and new-case screens, and a cover view is shown for
 * as long as that menu is open.
 */
package com.melnovik.dh.ui.patient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melnovik.common.util.CMLog;
import com.melnovik.dh.R;
import com.melnovik.dh.prefs.UserPreferences;
import com.melnovik.dh.ui.BaseFragment;
import com.melnovik.dh.ui.HomeFragmentActivity;
import com.melnovik.dh.ui.exercises.DoctorInvitePatientActivity;
import com.melnovik.dh.ui.patient.activitys.SearchPatientActivity;
import com.melnovik.dh.ui.patient.fragments.MyFocusFragment;
import com.melnovik.dh.ui.patient.fragments.PatientListFragment;
import com.melnovik.dh.ui.patientcourse.activitys.AddNewMedicalCasesActivity;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.ShareHelperBase;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 患者Fragment页
 */
@SuppressLint({"NewApi", "SetJavaScriptEnabled"})
@NBSInstrumented
public class PatientFragment extends BaseFragment implements View.OnClickListener {

    // 布局
    private View rootView;

    // Cached child for the left tab; it is created lazily, or taken back from the FragmentManager
    // by tag when one is already registered.
    private PatientListFragment patientListFragment;

    private MyFocusFragment myFocusFragment;

    // Tab last passed to setTabSelection; the search button uses it to decide which child list to
    // reload.
    private int selectedTabId; // 当前选中的标签ID

    // 用于对Fragment进行操作
    private FragmentManager fragmentManager;

    // 开启一个Fragment事务
    private FragmentTransaction fragmentTransaction;

    // Overlay made visible while the popup menu is open; tapping it dismisses the menu, and
    // dismissListener hides it again.
    @ViewInject(R.id.popupWindowCoverClickView)
    private View coverView;
    @ViewInject(R.id.commonTitleTv)
    private TextView titleTv;
    @ViewInject(R.id.rightImage)
    private ImageView rightImage;
    @ViewInject(R.id.search_doctor_key_et)
    private TextView searchKeyEt;
    @ViewInject(R.id.searchContentLayout)
    private LinearLayout searchContentLayout;
    @ViewInject(R.id.leftImageView)
    private ImageView leftImage;

    private Context context;

    private InputMethodManager inputMethodManager;
    @ViewInject(R.id.title_layout)
    private RelativeLayout titleLayout;

    // tabId集合
    private ArrayList<Integer> tabIds = new ArrayList<Integer>();

    // tabId对应的fragmentTag
    private HashMap<Integer, String> tabTags = new HashMap<Integer, String>();

    private PopupWindow popupWindow = null;

    // Runs on every dismissal, whether from a menu item, the cover or the title bar, so the cover
    // never outlives the menu.
    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            coverView.setVisibility(View.GONE);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused if the fragment's view is recreated; injection
        // and the input service lookup still run on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_patient, null);
        }
        ViewUtils.inject(this, rootView);
        this.context = getActivity();
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title bar is shown only when the host is HomeFragmentActivity; in any other host it
        // is hidden.
        if (getActivity() instanceof HomeFragmentActivity) {// 判断是否在首页点击的患者tab
            titleLayout.setVisibility(View.VISIBLE);
        }else{
            titleLayout.setVisibility(View.GONE);
        }
        searchContentLayout.setOnClickListener(this);
        searchKeyEt.setOnClickListener(this);
        // Selects the left tab on each view creation; this also builds the tab map and commits the
        // first child fragment.
        setTabSelection(R.id.tabLeft);
        rightImage.setImageResource(R.drawable.btn_tianjia);
        rightImage.setOnClickListener(this);
        titleTv.setText("我的患者");
        // If the guide dialog has been shown before, the disclaimer is shown at once; otherwise it
        // appears when the guide's share callback runs.
        if (new UserPreferences(this.context).isHaveShowPatientGuideDialog()) {
            showDisclaimer();
        }
        // The guide dialog gets a ShareHelperBase with no URL or text; only its share() hook is
        // used, to open the disclaimer.
        DialogUtils.showPatientGuideDialog(this.context, new ShareHelperBase(this.context) {

            @Override
            public String getShareUrl() {
                return null;
            }

            @Override
            public String getShareText() {
                return null;
            }

            @Override
            public void share() {
                showDisclaimer();
            }
        });

        leftImage.setImageResource(R.drawable.nav_fanhui);

    }

    /**
     * 显示慢病管理免责声明
     */
    private void showDisclaimer() {
        // The dialog's confirm handler does nothing, so confirming only closes it.
        DialogUtils.DisclaimerDialog.showDisclaimerDialog(context, new DialogTip(context) {

            @Override
            public void onClick() {

            }

            @Override
            public String getTitle() {
                return "您在进行病程管理时，需要保证信息的准确性、真实性、合法性和隐私性。因您个人原因造成的损害，示例平台不会承担连带责任。";
            }

            @Override
            public String getConfirmText() {
                return "我知道了";
            }

            @Override
            public Class getTargetActivity() {
                return PatientFragment.class;
            }
        });
    }

    /**
     * 选择tab
     *
     * @param btnId Title的viewId
     */
    public void setTabSelection(int btnId) {
        // initTabs runs here so the id check below works even on the first call.
        initTabs();
        if (tabIds.contains(btnId) == false) {
            CMLog.w("PatientFragment", "setTabSelection ignored: onclick is not tabId.");
            return;
        }

        selectedTabId = btnId;
        CMLog.d("PatientFragment", "curSelectedTab : " + tabTags.get(btnId));
        // 当前逻辑
        onTabSelected(btnId);
        // Child fragments are switched only after selectedTabId is set, so the search button acts
        // on the tab now shown.
        switchTab(btnId);
    }

    /**
     * 初始化标签-页签Tab-Fragment对应关系
     */
    private void initTabs() {
        // Guarded by the list size so that repeated calls never add duplicate ids.
        if (tabIds.size() <= 0) {
            // tabId
            tabIds.add(R.id.tabLeft);
            tabIds.add(R.id.tabRight);
            // tabTag
            tabTags.put(R.id.tabLeft, getResources().getString(R.string.slow_disease_manager));
            tabTags.put(R.id.tabRight, getResources().getString(R.string.my_focus));
        }
    }

    /**
     * 切换Fragment页签
     *
     * @param curSelectedViewId 当前选中的tabId
     */
    @SuppressLint("CommitTransaction")
    private void switchTab(int curSelectedViewId) {
        if (fragmentManager == null) {
            // Uses the host activity's support FragmentManager, so the child fragments and their
            // tags live at activity level; context must therefore be a FragmentActivity.
            fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        }

        fragmentTransaction = fragmentManager.beginTransaction();
        hideOtherFragments(curSelectedViewId);
        showTabFragment(curSelectedViewId);
        // Commits only when some hide, show, attach or add was recorded; reselecting a tab that is
        // already visible leaves the transaction empty, so nothing is committed.
        if (fragmentTransaction != null && !fragmentTransaction.isEmpty()) {
            fragmentTransaction.commit();
        }
    }

    /**
     * 隐藏其它Fragment
     *
     * @param curSelectedViewId 当前选中的tabId
     */
    private void hideOtherFragments(int curSelectedViewId) {
        // Walks every registered tag and hides each attached fragment that does not belong to the
        // selected tab; fragments not yet added are skipped because the tag lookup returns null.
        for (Integer tabId : tabTags.keySet()) {
            String fragmentTag = tabTags.get(tabId);
            Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
            if (fragment != null && fragment.isDetached() == false) {
                if (curSelectedViewId != tabId) {
                    fragmentTransaction.hide(fragment);
                }
            }
        }
    }

    /**
     * 显示Fragment里对应的fragment
     *
     * @param curSelectedViewId 当前选中的tabId
     */
    private void showTabFragment(int curSelectedViewId) {
        // Order matters: a hidden fragment is shown, a detached one is reattached, one never added
        // is added into patientFragmentFrame under its tag, and a fragment already visible needs
        // no operation.
        String fragmentTag = tabTags.get(curSelectedViewId);
        Fragment fragment = getFragmentByTabId(curSelectedViewId);
        if (fragment != null) {
            if (fragment.isHidden()) {
                // 已经存在了，直接显示
                fragmentTransaction.show(fragment);
            } else if (fragment.isDetached()) {
                // 已经存在了，但是已经detach，则attach
                fragmentTransaction.attach(fragment);
            } else if (fragment.isAdded() == false) {
                // 还没有创建呢,则添加
                fragmentTransaction.add(R.id.patientFragmentFrame, fragment, fragmentTag);
            } else {
                CMLog.d("PatientFragment", "attachFragment fragmentTag: " + fragmentTag + ": others.");
            }
        }
    }

    /**
     * 根据ViewId获取对应的Fragment
     *
     * @param viewId 控件id
     * @return fragment 页签对应的Fragment
     */
    private Fragment getFragmentByTabId(int viewId) {
        // Prefers a fragment already registered under the tab's tag and caches it in the matching
        // field; if none exists, the lazy getter supplies a new instance.
        Fragment fragment = null;
        String fragmentTag = tabTags.get(viewId);
        fragment = fragmentManager.findFragmentByTag(fragmentTag);
        boolean fragmentIsNull = false;
        if (fragment == null) {
            fragmentIsNull = true;
            if (viewId == R.id.tabLeft) {
                fragment = getPatientListFragment();
            } else if (viewId == R.id.tabRight) {
                fragment = getMyFocusFragment();
            }
        } else if (viewId == R.id.tabLeft) {
            patientListFragment = (PatientListFragment) fragment;
        } else if (viewId == R.id.tabRight) {
            myFocusFragment = (MyFocusFragment) fragment;
        }

        // The keyboard is hidden on each tab switch before the search box text is replaced.
        hideKeyboard();

        if (viewId == R.id.tabLeft) {
            // Restores the search text last typed for this tab from the child's insertPatientName,
            // so each tab keeps its own keyword; the field read depends on the cache set just
            // above.
            searchKeyEt.setText(patientListFragment.insertPatientName);
        } else if (viewId == R.id.tabRight) {
            searchKeyEt.setText(myFocusFragment.insertPatientName);
        }

        CMLog.d("PatientFragment", "getFragmentByTabId fragmentTag: " + fragmentTag + ", fragmentIsNull : " + fragmentIsNull);
        return fragment;
    }

    /**
     * 获取PatientListFragment实例对象
     *
     * @return patientListFragment 患者列表实例对象
     */
    private PatientListFragment getPatientListFragment() {
        // Created at most once per PatientFragment instance; getFragmentByTabId can replace the
        // cache with the instance the FragmentManager already holds.
        if (patientListFragment == null) {
            CMLog.d("PatientFragment", "patientListFragment new");
            patientListFragment = new PatientListFragment();
        }

        return patientListFragment;
    }

    /**
     * 获取MyFocusFragment实例对象
     *
     * @return myFocusFragment 关注患者实例对象
     */
    private MyFocusFragment getMyFocusFragment() {
        if (myFocusFragment == null) {
            CMLog.d("PatientFragment", "MyFocusFragment new");
            myFocusFragment = new MyFocusFragment();
        }

        return myFocusFragment;
    }

    /**
     * TabSelected回调
     *
     * @param tabId 页签ID
     */
    private void onTabSelected(int tabId) {
        switch (tabId) {
            case R.id.tabLeft:

                break;
            case R.id.tabRight:

                break;
        }
    }

    // The annotation binds the cover, title bar, back button and search button through xUtils; the
    // other ids arrive through setOnClickListener calls in onViewCreated and showPopupMenu.
    @OnClick({R.id.popupWindowCoverClickView, R.id.commonTitleBarRelative, R.id.leftImageLinear, R.id.myalldoctor_search_tv})
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            // Falls through on purpose, so tapping the search layout and tapping the text field
            // both open the search screen with an empty doctor id.
            case R.id.searchContentLayout:
                CMLog.d("PatientFragment", "onClick searchContentLayout");
            case R.id.search_doctor_key_et:
                Intent i = new Intent(context, SearchPatientActivity.class);
                i.putExtra("Doctor_ID", "");
                startActivity(i);
                break;
            case R.id.myalldoctor_search_tv:
                hideKeyboard();
                // Reloads whichever list is selected, calling loadPatients with that child's
                // buildQuery(1) and both flags true; the right tab handles any selectedTabId other
                // than tabLeft.
                if (selectedTabId == R.id.tabLeft) {
                    getPatientListFragment().loadPatients(getPatientListFragment().buildQuery(1), true, true);
                } else {
                    getMyFocusFragment().loadPatients(getMyFocusFragment().buildQuery(1), true, true);

                }
                break;
            case R.id.popupWindowCoverClickView:
            // The cover and the title bar both just close the menu when it exists.
            case R.id.commonTitleBarRelative:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.leftImageLinear:
                getActivity().finish();
                break;
            case R.id.rightImage:
                // The right icon toggles the menu.
                if (isPopupShowing()) {
                    dismissPopupMenu();
                } else {
                    showPopupMenu();
                }
                break;
            // Menu items: each starts its screen and then closes the menu; this one opens the
            // invite screen.
            case R.id.tvTop:
                startActivity(new Intent(context,DoctorInvitePatientActivity.class));
                popupWindow.dismiss();
                break;
            case R.id.tvBottom:
                Intent intent = new Intent(context,AddNewMedicalCasesActivity.class);
                // The new-case screen is opened with INTENT_NEED_SHOW_DOCTOR_VIEW set to true.
                intent.putExtra("INTENT_NEED_SHOW_DOCTOR_VIEW",true);
                startActivity(intent);
                popupWindow.dismiss();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public boolean isPopupShowing(){
        // Reports false when the menu has never been built.
        return popupWindow!=null?popupWindow.isShowing():false;
    }

    public void dismissPopupMenu(){
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Uses the search box's window token, so it needs the view to be injected and attached.
        inputMethodManager.hideSoftInputFromWindow(searchKeyEt.getWindowToken(), 0);
    }

    private void showPopupMenu() {
        // The menu is built once and reused; its two items route their clicks back to this
        // fragment's onClick.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
            View view = LayoutInflater.from(context).inflate(R.layout.patient_pop_menu, null);
            view.findViewById(R.id.tvTop).setOnClickListener(this);
            view.findViewById(R.id.tvBottom).setOnClickListener(this);

            popupWindow.setContentView(view);
            popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            // An empty BitmapDrawable is set as the menu background, and touches outside the menu
            // are not handled by it, so closing goes through the cover or title bar.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(dismissListener);
        }
        // Drops below the right icon, shifted right by dp15 and up by dp15, and then shows the
        // cover.
        popupWindow.showAsDropDown(rightImage, getResources().getDimensionPixelOffset(R.dimen.dp15), -getResources().getDimensionPixelOffset(R.dimen.dp15));
        coverView.setVisibility(View.VISIBLE);
    }
}

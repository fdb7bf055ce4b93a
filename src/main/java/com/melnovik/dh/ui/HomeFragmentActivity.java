/*
 * Main screen with a row of bottom tabs built from title strings. Each title doubles as a fragment
 * tag: switchTab looks up an existing fragment by title and creates one only if none is found,
 * then hides the others and shows it in the content frame. The home tab has no fragment; choosing
 * it shows the scroll view, whose module list HomeDynamicModuleRenderer fills from
 * HomeDataPresenter results received by the inner callback. Home data loads on create and again
 * after login.
 */
package com.melnovik.dh.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.DoctorFragment;
import com.melnovik.dh.ui.dynamic.DynamicFragment;
import com.melnovik.dh.ui.homepage.HomeDynamicModuleRenderer;
import com.melnovik.dh.ui.homepage.activitys.callbacks.HomePageCallBack;
import com.melnovik.dh.ui.homepage.activitys.presenter.HomeDataPresenter;
import com.melnovik.dh.ui.homepage.beans.request.HomeDynamicModuleReqBean;
import com.melnovik.dh.ui.homepage.beans.request.HomePtientAndNailReqBean;
import com.melnovik.dh.ui.homepage.beans.response.HomeDynamicModuleResBean;
import com.melnovik.dh.ui.homepage.beans.response.HomePtientAndNailResBean;
import com.melnovik.dh.ui.patient.PatientFragment;
import com.melnovik.dh.ui.rehabcircle.AcademicCircleFragment;
import com.melnovik.dh.ui.rehabcircle.RehabCircleFragment;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientSendPostsV270Activity;
import com.melnovik.dh.utils.ImLoginHelper;
import com.melnovik.dh.utils.UserSession;
import com.melnovik.dh.utils.viewutils.AddPublicFunctionView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 描 述：首页（主 tab 界面）
 * 底部 tab 以标题为键，标题同时作为对应 Fragment 的 tag；首页 tab 不是 Fragment，而是本界面上的动态模块列表。
 */
public class HomeFragmentActivity extends BaseActivity {

    private static final String TAG = HomeFragmentActivity.class.getSimpleName();

    /**
     * Four titles are literals, while the two circle tabs come from string resources, so
     * createTabFragment and the publish-button check must compare against those same resources.
     */
    private static final String TAB_HOME = "首页";
    private static final String TAB_DOCTOR = "医生";
    private static final String TAB_PATIENT = "患者";
    private static final String TAB_WORKBENCH = "工作台";

    /** 所有 tab 标题，依次显示在底部 */
    private String[] tabTitles;
    /** 当前 tab 标题 */
    private String currentTabTitle;

    private FragmentManager fragmentManager;

    private View rootView;
    private LinearLayout bottomTabLayout;
    private View homePageView;
    private View fragmentContainer;
    private LinearLayout moduleContainer;
    private TextView toDoText;
    private AddPublicFunctionView addPublishView;

    private HomeDynamicModuleRenderer moduleRenderer;
    private HomeDataPresenter homeDataPresenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_home_fragment;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = findViewById(R.id.activity_home_page);
        bottomTabLayout = (LinearLayout) findViewById(R.id.bootomTabLinear);
        homePageView = findViewById(R.id.scroll_view);
        fragmentContainer = findViewById(R.id.contentFrameLayout);
        moduleContainer = (LinearLayout) findViewById(R.id.contentLinear);
        toDoText = (TextView) findViewById(R.id.tv_content);
        addPublishView = (AddPublicFunctionView) findViewById(R.id.addPublishFunctionView);
        addPublishView.setBackgroundView(rootView);

        fragmentManager = getSupportFragmentManager();
        tabTitles = new String[]{TAB_HOME, TAB_DOCTOR, TAB_PATIENT, getString(R.string.academic_circle_str),
                getString(R.string.rehab_post_title_string), TAB_WORKBENCH};
        initTabs();

        // The renderer and presenter are created before switchTab and loadHomeData, since results
        // arriving in HomeDataCallBack use moduleRenderer.
        moduleRenderer = new HomeDynamicModuleRenderer(this, moduleContainer, this);
        homeDataPresenter = new HomeDataPresenter(this, new HomeDataCallBack());
        switchTab(TAB_HOME);
        loadHomeData();
    }

    /**
     * 底部 tab，每个标题一个文字按钮
     */
    private void initTabs() {
        // Clearing first keeps a repeated call from adding a second set of tabs.
        bottomTabLayout.removeAllViews();
        for (final String title : tabTitles) {
            TextView tab = new TextView(this);
            tab.setText(title);
            // switchTab compares this tag to decide which tab is highlighted.
            tab.setTag(title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColor(R.color.color_434a54));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls bracket the click for event tracing, with switchTab
                    // running between them.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    switchTab(title);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the row.
            bottomTabLayout.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * 查询首页动态模块和助理待办；已登录时启动聊天服务（消息服务与聊天登录）
     */
    private void loadHomeData() {
        // Modules are requested whether or not a user is logged in; the to-do query needs the
        // assistant's id, so it runs only when logged in.
        homeDataPresenter.queryDynamicModules(TAG, new HomeDynamicModuleReqBean());
        if (UserSession.isLoggedIn(this)) {
            ImLoginHelper.startAllServices();
            HomePtientAndNailReqBean reqBean = new HomePtientAndNailReqBean();
            // JsonData is an inner class, so it is created through the request bean instance.
            HomePtientAndNailReqBean.JsonData jsonData = reqBean.new JsonData();
            jsonData.setAssistantCid(UserSession.getUserId(this));
            reqBean.setJsonData(jsonData);
            homeDataPresenter.queryPatientAndNail(TAG, reqBean);
        }
    }

    /**
     * 按 tab 标题切换页面；未知标题不做处理
     */
    public void switchTab(String tabTitle) {
        Fragment fragment = null;
        // For the home tab, fragment stays null, which the code below treats as "show the scroll
        // view".
        if (!TextUtils.equals(tabTitle, TAB_HOME)) {
            // Looking up by tag reuses a fragment the manager already holds, such as one restored
            // after recreation, instead of adding a duplicate.
            fragment = fragmentManager.findFragmentByTag(tabTitle);
            if (fragment == null) {
                fragment = createTabFragment(tabTitle);
                // An unknown title returns here, before currentTabTitle or any view changes.
                if (fragment == null) {
                    return;
                }
            }
        }
        currentTabTitle = tabTitle;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Every other visible tab fragment is hidden in the same transaction, so after the commit
        // at most one tab fragment is visible.
        for (String title : tabTitles) {
            Fragment other = fragmentManager.findFragmentByTag(title);
            if (other != null && other != fragment && !other.isHidden()) {
                ft.hide(other);
            }
        }
        if (fragment == null) {
            homePageView.setVisibility(View.VISIBLE);
            fragmentContainer.setVisibility(View.GONE);
        } else {
            homePageView.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
            // A hidden fragment is shown and a detached one reattached. A new one is added under
            // its title tag so that the next lookup finds it. A fragment that is already added and
            // visible needs no step.
            if (fragment.isHidden()) {
                ft.show(fragment);
            } else if (fragment.isDetached()) {
                ft.attach(fragment);
            } else if (!fragment.isAdded()) {
                ft.add(R.id.contentFrameLayout, fragment, tabTitle);
            }
        }
        // This commit goes through even after the activity's state has been saved; the switch is
        // then not kept if that saved state is restored.
        ft.commitAllowingStateLoss();
        // 发帖悬浮按钮只在康复圈显示
        addPublishView.setVisibility(TextUtils.equals(tabTitle, getString(R.string.rehab_post_title_string))
                ? View.VISIBLE : View.GONE);
        // Each tab's tag is compared with the chosen title: the match turns blue, and the rest go
        // back to the default color.
        for (int i = 0; i < bottomTabLayout.getChildCount(); i++) {
            TextView tab = (TextView) bottomTabLayout.getChildAt(i);
            tab.setTextColor(getResources().getColor(TextUtils.equals(tabTitle, (String) tab.getTag())
                    ? R.color.blue : R.color.color_434a54));
        }
    }

    /**
     * Returns null for the home title or any unknown title. Each call builds a new fragment, so it
     * is called only when the tag lookup found none.
     */
    private Fragment createTabFragment(String tabTitle) {
        if (TextUtils.equals(tabTitle, TAB_DOCTOR)) {
            return new DoctorFragment();
        } else if (TextUtils.equals(tabTitle, TAB_PATIENT)) {
            return new PatientFragment();
        } else if (TextUtils.equals(tabTitle, getString(R.string.academic_circle_str))) {
            return new AcademicCircleFragment();
        } else if (TextUtils.equals(tabTitle, getString(R.string.rehab_post_title_string))) {
            return new RehabCircleFragment();
        } else if (TextUtils.equals(tabTitle, TAB_WORKBENCH)) {
            return new DynamicFragment();
        }
        return null;
    }

    /**
     * 显示或隐藏底部 tab 栏
     */
    public void setBottomTabVisible(boolean visible) {
        bottomTabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 列表滚动时收起发帖悬浮按钮
     */
    public void collapseAddMenu() {
        // Only a closed menu is hidden; an expanded one stays on screen.
        if (addPublishView.getAddBtnExpandStatus() == AddPublicFunctionView.ExpandStatus.IS_CLOSED) {
            addPublishView.hideAddBtn();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        addPublishView.autoHideExpandView();
    }

    /**
     * "+" 发图片帖：选图页（请求码 201）以结果码 10 带回 mSelectedImage，带着所选图片去发帖
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, result code or missing data leaves only the base class handling.
        if (requestCode == 201 && resultCode == 10 && data != null) {
            Intent intent = new Intent(this, PatientSendPostsV270Activity.class);
            intent.putExtra(PatientSendPostsV270Activity.TYPE_VALUE_KEY, PatientSendPostsV270Activity.POST_TYPE_NORMAL);
            intent.putStringArrayListExtra("mSelectedImage", data.getStringArrayListExtra("mSelectedImage"));
            startActivity(intent);
        }
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        // Reloading after login sends the to-do query that was skipped while logged out, and
        // starts the chat services.
        loadHomeData();
    }

    class HomeDataCallBack extends HomePageCallBack {

        @Override
        public void handleDynamicModule(HomeDynamicModuleResBean homeDynamicModuleResBean) {
            moduleRenderer.bindModules(homeDynamicModuleResBean);
        }

        @Override
        public void handlePatientAndNail(HomePtientAndNailResBean homePtientAndNailResBean) {
            // When there is no data, the to-do text is hidden rather than left showing an older
            // message.
            HomePtientAndNailResBean.ResultJsonBean.DataBean data = homePtientAndNailResBean.getResultJson().getData();
            if (data == null) {
                toDoText.setVisibility(View.GONE);
                return;
            }
            // Example: a count of 3 with to-dos A and B gives three lines, the new-patient count
            // line, then A, then B. A null to-do list leaves only the count line.
            StringBuilder text = new StringBuilder("新增患者：" + data.getPatientCount());
            List<HomePtientAndNailResBean.ResultJsonBean.DataBean.ToDoBean> toDoList = data.getToDoList();
            if (toDoList != null) {
                for (HomePtientAndNailResBean.ResultJsonBean.DataBean.ToDoBean toDo : toDoList) {
                    text.append("\n").append(toDo.getToDoContent());
                }
            }
            toDoText.setText(text.toString());
            toDoText.setVisibility(View.VISIBLE);
        }

        /**
         * Failures are ignored, so the modules and the to-do text keep whatever they showed
         * before.
         */
        @Override
        public void onFail(String msg) {
        }

        @Override
        public void onSysFail(int errorCode, String msg) {
        }
    }
}

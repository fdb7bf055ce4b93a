/*
 * Shows a three-tab posts screen (newest, recommended, mine) using the same method as
 * DoctorPatientFragment: each child is found by its title tag in the activity's fragment manager,
 * and switching tabs hides the others and shows, attaches or adds the chosen one in post_content.
 * Header buttons open a popup menu anchored to msgBtn and start the write-post activity. Most
 * header actions first hide the soft keyboard. A CoverViewBroadcast is registered with the
 * activity in initData and unregistered in onDestroy, and it shows or hides coverView in response
 * to two broadcast actions.
 */
package com.melnovik.dh.ui.rehabcircle;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants;
import com.melnovik.dh.ui.BaseFragment;
import com.melnovik.dh.ui.accountmanage.beans.UserInfo;
import com.melnovik.dh.ui.personinfo.dao.UserInfoDao;
import com.melnovik.dh.ui.rehabcircle.activitys.PatientSendPostsV270Activity;
import com.melnovik.dh.ui.rehabcircle.fragments.AllPostsFragment;
import com.melnovik.dh.ui.rehabcircle.fragments.HotPostsFragment;
import com.melnovik.dh.ui.rehabcircle.fragments.MyPostsFragment;
import com.melnovik.dh.utils.PostPopupMenu;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@SuppressLint("InflateParams")
@NBSInstrumented
public class RehabCircleFragment extends BaseFragment implements View.OnClickListener
{

    /**
     * Also used by initData and resetTabColors to look up views that have no field.
     */
    private View rootView;
    /** 上下文 */
    private Context context;
    @ViewInject(R.id.newestPostsImg)
    private ImageView newestPostsImg;
    @ViewInject(R.id.newestPostRelative)
    private RelativeLayout newestPostRelative;//最新
    @ViewInject(R.id.newestPostsTxt)
    private TextView newestPostsTxt;
    @ViewInject(R.id.recommendPostImg)
    private ImageView recommendPostImg;
    @ViewInject(R.id.recommendPostTxt)
    private TextView recommendPostTxt;
    @ViewInject(R.id.recommendPostsRelative)
    private RelativeLayout recommendPostsRelative;//推荐圈子
    /**
     * Package-private. It is toggled by CoverViewBroadcast and handed to the popup menu.
     */
    @ViewInject(R.id.coverView)
    View coverView;
    @ViewInject(R.id.title)
    private TextView titleTxt;
    @ViewInject(R.id.msg_btn)
    private ImageView msgBtn;
    /** 当前tabTitle */
    private String currentTabTitle;
    /** Fragment管理器 */
    private FragmentManager fragmentManager;
    /** 所有的tabTitle */
    private String[] tabTitles;
    /** 用户信息 */
    private UserInfo userInfo;
    /** 类名 */
    private String className;
    UserInfoDao userInfoHelper;
    /**
     * Kept so that onDestroy unregisters the same instance that initData registered.
     */
    private CoverViewBroadcast coverBroadcast;// 遮罩通知

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_rehabcircle_main, null);
        ViewUtils.inject(this,rootView);
        context = getActivity();
        className = RehabCircleFragment.class.getSimpleName();
        initData();
        // Runs after initData. Every view that initData uses comes from ViewUtils.inject, not from
        // this binding.
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard when the page pauses, before the page-end stat call.
        StringUtil.hideSoftInput(context);
        StatService.onPageEnd(getActivity(), context.getResources().getString(R.string.rehab_post_title_string));
    }

    @Override
    public void onResume() {
        StatService.onPageStart(getActivity(), context.getResources().getString(R.string.rehab_post_title_string));
        super.onResume();
    }

    /**
     * 初始化
     */
    private void initData()
    {
        titleTxt.setText(context.getResources().getString(R.string.rehab_post_title_string));
        newestPostRelative.setOnClickListener(this);
        recommendPostsRelative.setOnClickListener(this);
        msgBtn.setOnClickListener(this);
        // These two views have no injected fields, so they are found through rootView.
        rootView.findViewById(R.id.myPostsRelative).setOnClickListener(this);
        rootView.findViewById(R.id.right_btn).setOnClickListener(this);
        userInfoHelper = new UserInfoDao(context);
        userInfo = userInfoHelper.findFirst();
        fragmentManager = getActivity().getSupportFragmentManager();

        // These titles double as fragment tags in the activity's manager, and hideOtherFragments
        // walks this array.
        tabTitles = new String[]{getString(R.string.posts_post_newest),
                getString(R.string.posts_post_recomment),
                getString(R.string.posts_post_my)};
        showFragment(getString(R.string.posts_post_newest));
        this.currentTabTitle = getString(R.string.posts_post_newest);

        //注册通知消息，遮罩view
        IntentFilter intentFilter = new IntentFilter();
        // Both actions go to one receiver, which tells them apart by the action.
        intentFilter.addAction(AppConstants.BroadcastActions.HIDE_COVER_VIEW);
        intentFilter.addAction(AppConstants.BroadcastActions.SHOW_COVER_VIEW);
        coverBroadcast = new CoverViewBroadcast();
        // Registered on the activity, so unregistering must also go through the activity, as
        // onDestroy does.
        getActivity().registerReceiver(coverBroadcast,intentFilter);
    }

    /**
     * 显示Fragment
     */
    public void showFragment(String tabTitle) {
        // Reuses an existing fragment by tag. A new one is created only when the lookup returns
        // null, and the callers pass only the three titles handled below.
        Fragment fragment = fragmentManager.findFragmentByTag(tabTitle);

        if (TextUtils.equals(tabTitle, getString(R.string.posts_post_newest))
                && fragment == null) {
            fragment = new AllPostsFragment();
        }
        if (TextUtils.equals(tabTitle, getString(R.string.posts_post_recomment))
                && fragment == null) {
            fragment = new HotPostsFragment();
        }
        if (TextUtils.equals(tabTitle, getString(R.string.posts_post_my))
                && fragment == null) {
            fragment = new MyPostsFragment();
        }
        switchToFragment(fragment, tabTitle);
    }

    /**
     * 切换到按钮绑定的Fragment的页面
     */
    private void switchToFragment(Fragment fragment, String tabTitle) {
        // Must be set before hideOtherFragments, which uses it to skip the current tab.
        this.currentTabTitle = tabTitle;
        hideOtherFragments();
        commitFragment(fragment, tabTitle);
    }

    /**
     * 隐藏其他的Fragment
     */
    private void hideOtherFragments() {

        for (int i = 0; i < tabTitles.length; i++) {
            Fragment fragmentOne = fragmentManager.findFragmentByTag(tabTitles[i]);
            if (fragmentOne == null || fragmentOne.isDetached()) {
                continue;
            }

            if (!TextUtils.equals(currentTabTitle, tabTitles[i])) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.hide(fragmentOne);
                ft.commit();
            }
        }
    }

    /**
     * 提交Fragment操作
     */
    private void commitFragment(Fragment fragment, String tabTitle) {
        // A hidden fragment is shown, a detached one is attached, and one not yet added is added
        // into post_content with the title as its tag. An added, visible fragment gets an empty
        // commit.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (fragment.isHidden()) {
            ft.show(fragment);
        } else if (fragment.isDetached()) {
            ft.attach(fragment);
        } else if (!fragment.isAdded()) {
            ft.add(R.id.post_content, fragment, tabTitle);
        }
        ft.commit();
    }

    /**
     * 重置tab的颜色
     */
    private void resetTabColors()
    {
        // Resets the newest and recommended titles to the default color, hides their indicator
        // images, and resets the my-posts title, which is found as the first child of
        // myPostsRelative.
        newestPostsTxt.setTextColor(getResources().getColor(R.color.color_434A54));
        newestPostsImg.setVisibility(View.GONE);
        recommendPostTxt.setTextColor(getResources().getColor(R.color.color_434A54));
        recommendPostImg.setVisibility(View.GONE);
        ((TextView) ((ViewGroup) rootView.findViewById(R.id.myPostsRelative)).getChildAt(0))
                .setTextColor(getResources().getColor(R.color.color_434A54));
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId())
        {
            // Builds a new popup each time and passes it coverView along with the anchor.
            case R.id.msg_btn://菜单
                StringUtil.hideSoftInput(context);
                PostPopupMenu menu = new PostPopupMenu(context);
                menu.showAt(msgBtn,coverView);
                break;
            case R.id.right_btn://写文章
                StringUtil.hideSoftInput(context);
                startActivity(new Intent(context,PatientSendPostsV270Activity.class));
                break;
            case R.id.newestPostRelative://最新
                resetTabColors();
                newestPostsTxt.setTextColor(getResources().getColor(R.color.blue));
                newestPostsImg.setVisibility(View.VISIBLE);
                StringUtil.hideSoftInput(context);
                showFragment(getString(R.string.posts_post_newest));
                break;

            case R.id.recommendPostsRelative://推荐圈子
                resetTabColors();
                recommendPostTxt.setTextColor(getResources().getColor(R.color.blue));
                recommendPostImg.setVisibility(View.VISIBLE);
                StringUtil.hideSoftInput(context);
                showFragment(getString(R.string.posts_post_recomment));
                break;
            case R.id.myPostsRelative://我的圈子
                resetTabColors();
                // The my-posts tab has only its title, with no id and no indicator line.
                ((TextView) ((ViewGroup) v).getChildAt(0)).setTextColor(getResources().getColor(R.color.blue));
                StringUtil.hideSoftInput(context);
                showFragment(getString(R.string.posts_post_my));
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView when the view is destroyed.
        ButterKnife.unbind(this);
    }
    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, while getActivity still returns the activity the receiver
        // was registered on.
        getActivity().unregisterReceiver(coverBroadcast);
        super.onDestroy();
    }

    /**
     * 功能描述:收到通知后显示或隐藏遮罩布局
     *
     */
    public class CoverViewBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The two checks are independent, and each one skips the change while coverView is
            // null.
            if (AppConstants.BroadcastActions.SHOW_COVER_VIEW.equals(intent.getAction())) {
                if (coverView != null)
                    coverView.setVisibility(View.VISIBLE);
            }

            if (AppConstants.BroadcastActions.HIDE_COVER_VIEW.equals(intent.getAction())) {
                if (coverView != null)
                    coverView.setVisibility(View.GONE);
            }
        }
    }
}

/*
 * Hosts two reply tabs, a ReceivedReplyFragment and an IReplyFragment, inside
 * R.id.contentFrameLayout. Each fragment is tagged with its tab's title string, and initTabs,
 * hideOtherFragments and getFragment find existing instances through that tag. titles must
 * therefore be filled by initTabs before any switchTab. switchTab opens one transaction, hides the
 * other tab, shows, attaches or adds the chosen one, and commits; onActivityResult reloads
 * whichever tab is current.
 */
package com.melnovik.dh.ui.rehabcircle.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.rehabcircle.fragments.IReplyFragment;
import com.melnovik.dh.ui.rehabcircle.fragments.ReceivedReplyFragment;
import com.melnovik.dh.utils.viewutils.MedicineLabelItemLinearLayout;

import java.util.HashMap;

/**
 * @类描述：我的帖话题详情全部回复
 */
public class MyPostAllReplyActivity extends BaseActivity {

    private static final String TAG = MyPostAllReplyActivity.class.getSimpleName();
    @ViewInject(R.id.tab0)
    private MedicineLabelItemLinearLayout receivedTab;
    @ViewInject(R.id.tab1)
    private MedicineLabelItemLinearLayout replyTab;
    /**
     * Read from the INTENT_RECEIVED_REPLY_TYPE extra with a default of 1. It is forwarded under
     * the same key only to a newly built ReceivedReplyFragment.
     */
    int replyType = 1;
    private FragmentManager fragmentManager;
    /**
     * Holds the transaction that switchTab is building. hideOtherFragments and showFragment add
     * steps to it, so they must run only between beginTransaction and commit.
     */
    private FragmentTransaction transaction;
    private int currentTabId;
    private Context activityContext;
    /**
     * Maps each tab view id to its title, and the title doubles as the fragment tag.
     */
    private HashMap<Integer, String> tabTitles = new HashMap<>();
    private String[] titles;
    private ReceivedReplyFragment receivedFragment;
    IReplyFragment replyFragment;

    @Override
    protected int getContentLayoutId() {
        return R.layout.my_post_all_reply_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        setTitleText("\u5168\u90e8\u56de\u590d");
        Intent intent = getIntent();
        if (null != intent) {
            replyType = intent.getIntExtra("INTENT_RECEIVED_REPLY_TYPE", 1);
        }
        initTabs();
        currentTabId = R.id.tab0;
        switchTab(currentTabId, false);
    }

    @OnClick({R.id.tab0, R.id.tab1})
    public void onClickTab(View view) {
        switch (view.getId()) {
            case R.id.tab0:
                receivedTab.setIsSelected(true);
                replyTab.setIsSelected(false);
                break;
            case R.id.tab1:
                receivedTab.setIsSelected(false);
                replyTab.setIsSelected(true);
                break;
            default:
                super.onClick(view);
                break;
        }
        switchTab(view.getId(), true);
    }

    private void initTabs() {
        titles = new String[]{getResources().getString(R.string.all_reply_i_received), getResources().getString(R.string.all_reply_i_replyed)};
        tabTitles.put(R.id.tab0, titles[0]);
        tabTitles.put(R.id.tab1, titles[1]);
        fragmentManager = getSupportFragmentManager();
        // Picks up fragments the manager already holds under these tags, as after the activity is
        // recreated; on a fresh start both are null.
        receivedFragment = (ReceivedReplyFragment) fragmentManager.findFragmentByTag(titles[0]);
        replyFragment = (IReplyFragment) fragmentManager.findFragmentByTag(titles[1]);
    }

    /**
     * 切换tab页的内容
     *
     * @param resId tab 的 id
     */
    private void switchTab(int resId, boolean isRefresh) {
        // One transaction per switch. The other tabs are hidden and the chosen one is shown or
        // added, then transaction.commit() is called on it.
        transaction = fragmentManager.beginTransaction();
        String title = tabTitles.get(resId);
        hideOtherFragments(title);
        //只显示fragment
        showFragment(title);
        // onActivityResult reads currentTabId to choose which fragment to reload.
        currentTabId = resId;
        transaction.commit();
    }

    /**
     * 隐藏当前选中以外的fragment
     */
    private void hideOtherFragments(String title) {
        for (int i = 0; i < titles.length; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(titles[i]);
            // Detached fragments are skipped, so only attached fragments whose title differs from
            // the chosen one are hidden.
            if (fragment != null && !fragment.isDetached()) {//当前不处于删除状态
                if (!TextUtils.equals(title, titles[i])) {//非当前点击的fragment隐藏
                    transaction.hide(fragment);
                }
            }
        }
    }

    /**
     * 显示fragment
     */
    private void showFragment(String title) {
        Fragment fragment = getFragment(title);
        if (fragment != null) {
            // A hidden fragment is shown and a detached one is reattached. Only a fragment not yet
            // added is added, with its title as tag so later lookups find it.
            if (fragment.isHidden()) {
                transaction.show(fragment);
            } else if (fragment.isDetached()) {//之前调用了detach事务后调用此方法
                transaction.attach(fragment);
            } else if (!fragment.isAdded()) {//此处一般指第一次点击tab切换显示
                transaction.add(R.id.contentFrameLayout, fragment, title);
            }
        }
    }

    /**
     * 创建fragment或者直接返回fragment
     */
    private Fragment getFragment(String title) {
        Bundle bd;
        Fragment fragment = fragmentManager.findFragmentByTag(title);
        // A new fragment is built only when none with this tag exists. receivedFragment and
        // replyFragment are set here, or in initTabs from fragments already held by tag.
        if (fragment == null) {
            // The title decides which fragment type is built. A title matching neither tab returns
            // null, and showFragment then does nothing.
            if (StringUtil.isEquals(title, titles[0])) {
                receivedFragment = new ReceivedReplyFragment();
                bd = new Bundle();
                bd.putInt("INTENT_RECEIVED_REPLY_TYPE", replyType);
                receivedFragment.setArguments(bd);
                fragment = receivedFragment;
            } else if (StringUtil.isEquals(title, titles[1])) {
                replyFragment = new IReplyFragment();
                fragment = replyFragment;
            }
        }
        return fragment;
    }

    public void showReplyActions(int position) {
        // Delegates only once the reply fragment exists, either built by getFragment or found in
        // initTabs.
        if (replyFragment != null) {
            replyFragment.showReplyActions(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新帖子
        if (resultCode == 111 && requestCode == 101) {
            // Only result code 111 for request 101 triggers a reload, and then reloadData(true)
            // runs on the fragment of the tab currently shown.
            if (currentTabId == R.id.tab0) {
                if (receivedFragment != null) {
                    receivedFragment.reloadData(true);
                }
            } else {
                if (null != replyFragment) {
                    replyFragment.reloadData(true);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

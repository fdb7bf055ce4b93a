/*
 * A two-page team screen with a tab row over a ViewPager, holding a team management page and a
 * my-superior page. initView binds the header views, sends their clicks to onClick, and builds the
 * fragments, pager adapter, underline indicator and one text tab per fragment. Tab child position
 * i maps to page i: tapping a tab calls switchToPage, a swiped page is reported through the
 * indicator's listener, and both paths end in highlightTab.
 */
package com.melnovik.dh.ui.teammanage.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melnovik.common.viewpagerindicator.UnderlinePageIndicator;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.teammanage.adapters.TeamManagerFragmentAdapter;
import com.melnovik.dh.ui.teammanage.fragments.MySuperiorFragment;
import com.melnovik.dh.ui.teammanage.fragments.TeamManagerFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class TeamManagerActivity extends BaseActivity {
    @Bind(R.id.leftImageLinear)
    LinearLayout leftImageLinear;
    @Bind(R.id.rightImageLinear)
    LinearLayout rightImageLinear;
    List<Fragment> fragments;
    private ViewPager viewPager;
    private LinearLayout tabLayout;

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_team_manager_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Binding must come before the two setOnClickListener calls, since the @Bind fields stay
        // null until then; the activity is passed as listener so clicks reach onClick below.
        ButterKnife.bind(this);
        leftImageLinear.setOnClickListener(this);
        rightImageLinear.setOnClickListener(this);
        initPagesAndTabs();
    }


    /**
     * 初始化页面、指示器和选项卡
     */
    private void initPagesAndTabs() {
        // The order of this list fixes both page and tab order: index 0 is team management and
        // index 1 is my superior, matching the labels in createTabView.
        fragments = new ArrayList<>();
        TeamManagerFragment teamManagerFragment = new TeamManagerFragment();
        MySuperiorFragment mySuperiorFragment = new MySuperiorFragment();
        fragments.add(teamManagerFragment);
        fragments.add(mySuperiorFragment);
        TeamManagerFragmentAdapter adapter = new TeamManagerFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager = (ViewPager) findViewById(R.id.teamMangerViewPager);
        viewPager.setAdapter(adapter);

        UnderlinePageIndicator indicator = (UnderlinePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        indicator.setFades(false);
        indicator.setUnderLineOffset(55);

        indicator.setSelectedColor(getResources().getColor(R.color.color_00AFF0));
        // Set after the indicator is attached to the pager, so page selections, including swipes,
        // reach highlightTab through it.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                NBSEventTraceEngine.onPageSelectedEnter(arg0, this);
                highlightTab(arg0);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        tabLayout = (LinearLayout) findViewById(R.id.tab_LinearLayout);
        // Tabs must exist before highlightTab(0), which only recolours children already in
        // tabLayout.
        addTabs();
        highlightTab(0);

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.leftImageLinear:
                // The left header area closes the screen.
                finish();
                break;
            case R.id.rightImageLinear:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void addTabs() {
        // One tab per fragment; createTabView sets text only for indexes 0 and 1, so a tab at any
        // other index has no label.
        for (int i = 0; i < fragments.size(); i++) {
            addTab(createTabView(i), i);
        }
    }

    /**
     * 添加选项卡，点击时切换到对应页面
     *
     * @param tabView 选项卡视图
     * @param index   选项卡的索引
     */
    private void addTab(View tabView, final int index) {

        // WRAP_CONTENT width with weight 1 shares the row's spare width evenly among the tabs.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1);

        // Inserting at the tab's index keeps child position equal to page index, which
        // highlightTab relies on.
        tabLayout.addView(tabView, index, params);

        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // index is captured per tab, so each tab opens its own page.
                switchToPage(index);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    /**
     * 创建选项卡视图
     *
     * @param index 选项卡的索引
     * @return view
     */
    protected View createTabView(int index) {
        TextView tabTextView = new TextView(this);
        tabTextView.setGravity(Gravity.CENTER);
        tabTextView.setTextSize(15);
        // Fake bold thickens the drawn glyphs without needing a bold typeface.
        tabTextView.getPaint().setFakeBoldText(true);
        switch (index) {
            case 0:
                tabTextView.setText("团队管理");
                break;
            case 1:
                tabTextView.setText("我的上级");
                break;
        }
        tabTextView.setTextColor(getResources().getColor(R.color.color_434A54));
        return tabTextView;
    }

    /**
     * 高亮显示选中的选项卡
     *
     * @param index 选项卡的索引
     */
    private void highlightTab(int index) {
        // Every child is cast to TextView, so tabLayout must hold only views made by
        // createTabView.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            if (i == index) {
                ((TextView) tabLayout.getChildAt(i)).setTextColor(getResources().getColor(R.color.color_00AFF0));
            } else {
                ((TextView) tabLayout.getChildAt(i)).setTextColor(getResources().getColor(R.color.color_434A54));
            }
        }

    }


    private void switchToPage(int position) {
        // Scrolls smoothly to the page; the highlight here updates the tab at once, and the page
        // listener may call it again when the pager reports the selection.
        viewPager.setCurrentItem(position, true);
        highlightTab(position);
    }
}

/*
 * Lets the user pick a doctor's title from a list loaded from the server. onCreate reads the
 * caller's current levelCid and calls initView, which binds the adapter to levelList, shows a
 * progress dialog and requests the titles. onLevelsReady refills that same list, marks the entry
 * whose cid matches, and refreshes the adapter. A tap marks the tapped entry and returns it to the
 * caller as "levelTemp" with result code 20, then the screen closes.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.medicine.activitys.api.DoctorLevelApi;
import com.melnovik.dh.ui.medicine.activitys.callback.LevelChooseCallBack;
import com.melnovik.dh.ui.medicine.adapter.LevelChooseAdapter;
import com.melnovik.dh.ui.medicine.beans.response.LevelChooseBean;
import com.melnovik.dh.ui.personinfo.beans.request.AreaReqBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:选择职称Activity<br>
 */
@NBSInstrumented
public class LevelChooseActivity extends BaseActivity implements AdapterView.OnItemClickListener, LevelChooseCallBack {

    private Context activityContext;

    /**
     * 列表
     */
    @ViewInject(R.id.officeListView)

    private ListView officeListView;


    /**
     * 适配器
     */
    private LevelChooseAdapter adapter;

    private String requestTag;

    /**
     * The adapter holds this same list instance, so it must be changed in place for
     * notifyDataSetChanged to show new items.
     */
    private List<LevelChooseBean> levelList;


    /**
     * Cid of the title already chosen by the caller; it is null when the extra is missing and is
     * compared against each loaded item.
     */
    private String selectedLevelCid;
    private LevelChooseBean selectedLevel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        requestTag = LevelChooseActivity.class.getSimpleName();
        selectedLevelCid = getIntent().getStringExtra("levelCid");
        initView();
    }


    /**
     * 请求职称列表
     */
    private void requestLevels() {
        // An AreaReqBean built from the context serves as the parameters of the titles request.
        AreaReqBean params = new AreaReqBean(activityContext);
        DoctorLevelApi doctorLevelApi = new DoctorLevelApi(activityContext, this);
        doctorLevelApi.getDoctorLevels(requestTag, params);
    }


    /**
     * 初始化
     */
    private void initView() {
        setTitleText(getResources().getString(R.string.workbench_job_title_string));
        // The list starts empty, and the adapter shows nothing until onLevelsReady fills it.
        levelList = new ArrayList<LevelChooseBean>();
        adapter = new LevelChooseAdapter(activityContext, levelList);
        officeListView.setAdapter(adapter);
        officeListView.setOnItemClickListener(this);

        //获取职称
        showAlertDialog();
        requestLevels();

    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_level_choose;
    }


    @Override
    public void onLevelsFailed() {
        // On failure only the dialog closes, leaving the list empty.
        dismissAlertDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        selectedLevel = levelList.get(position);
        // Only the tapped entry is flagged, so the bean returned below carries its selected flag
        // set to true.
        for (int i = 0; i < levelList.size(); i++) {
            if (i == position) {
                levelList.get(i).setImgSelected(true);
            } else {
                levelList.get(i).setImgSelected(false);
            }
        }
        Intent intent = new Intent();
        intent.putExtra("levelTemp", levelList.get(position));
        setResult(20, intent);
        finish();
        NBSEventTraceEngine.onItemClickExit();
    }


    @Override
    public void onLevelsReady(List<LevelChooseBean> levels) {
        dismissAlertDialog();
        // Clearing instead of replacing the list keeps the instance the adapter was given.
        if (levelList != null) {
            levelList.clear();
        } else {
            levelList = new ArrayList<>();
        }
        levelList.addAll(levels);
        for (int i = 0; i < levelList.size(); i++) {
            // Each item whose cid equals the caller's selection is flagged; items that do not
            // match keep the flag they arrived with.
            if (StringUtil.isEquals(selectedLevelCid, levelList.get(i).getLevelCid())) {
                levelList.get(i).setImgSelected(true);
            }
        }
        adapter.notifyDataSetChanged();

    }

}

/*
 * Lists provinces as the first step of picking a location. On creation it shows a progress dialog
 * and asks AreaListRequester for the areas under "china"; onAreaList fills the list shared with
 * ProvinceAdapter. Tapping a province opens CityActivity for a result with request code 20,
 * forwarding the hospital cid and isCity flag. When that screen returns data, onActivityResult
 * passes it back to this screen's caller.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.patientcourse.adapters.ProvinceAdapter;
import com.melnovik.dh.ui.personinfo.activitys.callbacks.AreaListCallback;
import com.melnovik.dh.ui.personinfo.activitys.presenters.AreaListRequester;
import com.melnovik.dh.ui.personinfo.beans.request.AreaReqBean;
import com.melnovik.dh.ui.personinfo.beans.response.AreaBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择所在地省级列表
 *
 */


@NBSInstrumented
public class ProvinceActivity extends BaseActivity implements AdapterView.OnItemClickListener, AreaListCallback {

    private Context context;

    /**
     * The simple class name, passed as the tag on the area request.
     */
    private String tag;

    @ViewInject(R.id.provinceListView)
    private ListView provinceList;

    private List<AreaBean> areas;

    private ProvinceAdapter provinceAdapter;

    //医院cid
    private String hosCid = "";

    /**
     * Read from the Intent and only forwarded to CityActivity; this screen does not act on it.
     */
    private boolean isCity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        tag = ProvinceActivity.class.getSimpleName();
        // getStringExtra returns null when the extra is absent, replacing the empty default.
        hosCid = getIntent().getStringExtra("hosCid");
        isCity = getIntent().getBooleanExtra("isCity", false);

        setTitleText(getResources().getString(R.string.personinfo_hospital_string));
        initProvinceList();

    }

    /**
     * The request starts before the list exists, but the adapter and list are set up on the same
     * thread right after, before any reply can be handled there.
     */
    private void initProvinceList() {
        showAlertDialog();
        requestAreaList();
        areas = new ArrayList<AreaBean>();
        // The adapter keeps this exact list; onAreaList refills it in place so
        // notifyDataSetChanged shows the new rows.
        provinceAdapter = new ProvinceAdapter(context, areas);
        provinceList.setAdapter(provinceAdapter);
        provinceList.setOnItemClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 20 is the request code used when a province is tapped. The city screen's data, when it
        // returns any, is passed back with result code 3 whatever resultCode was, and then the
        // current activity is finished.
        if (requestCode == 20 && data != null) {
            setResult(3, data);
            AcaApplication.getInstance().getTopActivity().finish();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void requestAreaList() {
        AreaReqBean reqBean = new AreaReqBean(context);
        AreaReqBean.JsonData jsonData = reqBean.new JsonData();
        // Asks for the children of the code "china", which this screen shows as its province rows.
        jsonData.setCodeCid("china");
        reqBean.setJsonData(jsonData);
        AreaListRequester areaListRequester = new AreaListRequester(context, this);
        areaListRequester.requestAreaList(tag, reqBean);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_province;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Intent intent = new Intent(context, CityActivity.class);
        // The tapped row's area code becomes the "areaCid" extra for loading that province's
        // cities.
        intent.putExtra("areaCid", areas.get(position).getAreaCode());
        intent.putExtra("hosCid", hosCid);
        intent.putExtra("isCity", isCity);
        // Request code 20 must match the check in onActivityResult, or the city result would not
        // be passed back.
        startActivityForResult(intent, 20);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onAreaList(List<AreaBean> areaBeanList) {
        dismissAlertDialog();
        if (areas != null) {
            areas.clear();
        } else {
            areas = new ArrayList<AreaBean>();
        }
        areas.addAll(areaBeanList);
        provinceAdapter.notifyDataSetChanged();

    }

    @Override
    public void onLoadFailed() {
        // On failure only the dialog goes away; the list stays empty and no message is shown.
        dismissAlertDialog();

    }
}

/*
 * Lets the user pick a disease kind from a two-level list and returns the chosen kind's cid and
 * name to the caller through setResult. initData loads the categories from SicknessKindDao and
 * puts a combined "all kinds" entry in front. It then preselects the category that holds the
 * incoming "sickKindCid" extra, or the first entry if there is none. A click in the left list
 * swaps the contents of the right list, and a click in the right list returns the result and
 * finishes.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.CMLog;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.dao.SicknessKindDao;
import com.melnovik.dh.ui.accountmanage.beans.SickList;
import com.melnovik.dh.ui.accountmanage.beans.SicknessKindListJson;
import com.melnovik.dh.ui.accountmanage.beans.SicknessKinds;
import com.melnovik.dh.ui.patientcourse.beans.response.SickKindBean;
import com.melnovik.dh.ui.rehabcircle.adapter.SicknessKindAdapter;
import com.melnovik.dh.ui.rehabcircle.adapter.SickPeriodAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SickKindActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Set to this in onCreate before initData uses it.
     */
    private Context context;

    private String TAG;

    private int action;

    @ViewInject(R.id.sickLV)
    ListView sickListView;

    @ViewInject(R.id.sickSecondLV)
    private ListView sickSecondListView;

    /**
     * Reused to carry the picked cid and name into the result intent.
     */
    private SickKindBean sickKindBean = new SickKindBean();

    /**
     * Once loaded, index 0 is the combined "all kinds" entry and the real categories follow.
     */
    List<SicknessKinds> kinds = new ArrayList<SicknessKinds>();

    List<SickList> subKinds = new ArrayList<SickList>();

    SicknessKindDao kindLoader;

    SicknessKindAdapter kindAdapter;

    SickPeriodAdapter subKindAdapter;

    /**
     * The category whose sub-list is showing. It is updated on selection but never returned.
     */
    String selectedSickNameCid = "";

    /**
     * Starts as the incoming "sickKindCid" extra and becomes the picked cid on a right-list click.
     */
    String selectedSickKindCid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        TAG = SickKindActivity.class.getSimpleName();
        setTitleText(getResources().getString(R.string.workbench_disease_string));
        selectedSickKindCid = getIntent().getStringExtra("sickKindCid");
        action = getIntent().getIntExtra("action", 0);
        initData();
    }

    @SuppressWarnings("unchecked")
    private void initData() {
        kindLoader = new SicknessKindDao(context);

        kinds.clear();
        SicknessKindListJson kindListJson = kindLoader.loadSicknessKindList();
        // A null result leaves kinds empty, with no "all kinds" entry.
        if (kindListJson != null) {
            kinds.addAll(kindListJson.getSicknessKinds());
            addAllSicknessKindsItem();
        }

        subKinds.clear();
        int selectedPostion = 0;
        // With an incoming cid, it scans every real category's sub-list for that cid. Each
        // matching category is marked clicked and has its list added to subKinds, and
        // selectedPostion becomes the index of the match within that category.
        if (!StringUtil.isEmpty(selectedSickKindCid)) {
            // index 0 is the "all kinds" entry, so the search starts at 1
            for (int i = 1; i < kinds.size(); i++) {

                // A category with a null sub-list is skipped.
                for (int j = 0; kinds.get(i).getSickList() != null && j < kinds.get(i).getSickList().size(); j++) {
                    if (StringUtil.isEquals(selectedSickKindCid, kinds.get(i).getSickList().get(j).getSicknessCid())) {
                        subKinds.addAll(kinds.get(i).getSickList());
                        kinds.get(i).setClicked(true);
                        selectedSickNameCid = kinds.get(i).getSickNameCid();
                        selectedPostion = j;
                    }
                }
            }
            // Created even when nothing matched; subKinds is then empty.
            subKindAdapter = new SickPeriodAdapter(context, subKinds);
            subKindAdapter.setSelectedCid(selectedSickKindCid);
        } else if (!kinds.isEmpty()) {
            kinds.get(0).setClicked(true);
            selectedSickNameCid = kinds.get(0).getSickNameCid();
            subKinds.addAll(kinds.get(0).getSickList());
            subKindAdapter = new SickPeriodAdapter(context, subKinds);
            subKindAdapter.setSelectedCid(kinds.get(0).getSickList().get(0).getSicknessCid());
        }

        kindAdapter = new SicknessKindAdapter(context, kinds);
        sickListView.setAdapter(kindAdapter);
        sickListView.setOnItemClickListener(this);
        // subKindAdapter is still null here when kinds is empty and no cid came in.
        sickSecondListView.setAdapter(subKindAdapter);
        // Scrolls the right list to the matched item's index within its own category.
        sickSecondListView.setSelection(selectedPostion);
        sickSecondListView.setOnItemClickListener(this);
        
    }

    /**
     * Merges every category's sub-list into one synthetic entry at index 0. For example,
     * categories holding 2 and 3 items produce an entry with 5 items, so kinds grows from 2 to 3.
     * Null categories and null lists are skipped.
     */
    private void addAllSicknessKindsItem() {
        SicknessKinds allKinds = new SicknessKinds();
        allKinds.setSickName("全部病种");
        // A fixed cid that marks the synthetic entry.
        allKinds.setSickNameCid("sickNameCidAll");
        List<SickList> newList = new ArrayList<SickList>();
        int count = kinds.size();
        for(int i=0;i<count;i++)
        {
            SicknessKinds kind = kinds.get(i);
            if(kind != null)
            {
                List<SickList> tempList = kind.getSickList();
                if(tempList != null)
                {
                    newList.addAll(tempList);
                }
            }
        }
        allKinds.setSickList(newList);
        kinds.add(0, allKinds);

        CMLog.d(TAG, " addAllSicknessKindsItem sickNessKindsListCount = " + kinds.size());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sickkind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int arg, long id) {
        NBSEventTraceEngine.onItemClickEnter(view,arg,this);
        // Both lists use this activity as their listener, so the parent view's id decides which
        // one was clicked.
        switch (parent.getId()) {
        case R.id.sickLV:
            if (kinds != null && kinds.size() > 0) {
                // Neither list has header views, so the click position is used directly as the
                // list index.
                selectedSickNameCid = kinds.get(arg).getSickNameCid();
                // Exactly one category is marked clicked, which lets the adapter highlight only
                // that row.
                for (int i = 0; i < kinds.size(); i++) {
                    if (i == arg)
                        kinds.get(i).setClicked(true);
                    else
                        kinds.get(i).setClicked(false);
                }
                kindAdapter.notifyDataSetChanged();
                subKinds.clear();
                // The right list shows the clicked category's items. For the "all kinds" entry,
                // that is every item.
                subKinds.addAll(kinds.get(arg).getSickList());
                subKindAdapter.notifyDataSetChanged();
            } else {
                NBSEventTraceEngine.onItemClickExit();
                return;
            }
            break;
        case R.id.sickSecondLV:
            if (subKinds != null && subKinds.size() > 0) {
                // The picked cid becomes the highlighted row, and it is returned with its name
                // under the extras "sickKindCid" and "sickKind".
                selectedSickKindCid = subKinds.get(arg).getSicknessCid();
                String sickItemName = subKinds.get(arg).getSicknessName();
                subKindAdapter.setSelectedCid(selectedSickKindCid);
                subKindAdapter.notifyDataSetChanged();
                sickKindBean.setSickKindCid(selectedSickKindCid);
                sickKindBean.setSickKindName(sickItemName);
                Intent intent = new Intent();
                intent.putExtra("sickKind", sickKindBean.getSickKindName());
                intent.putExtra("sickKindCid", sickKindBean.getSickKindCid());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                NBSEventTraceEngine.onItemClickExit();
                return;
            }
            break;
        default:
            break;

        }
        // Reached on every path except the early returns, which call the exit hook themselves.
        NBSEventTraceEngine.onItemClickExit();
    }

}

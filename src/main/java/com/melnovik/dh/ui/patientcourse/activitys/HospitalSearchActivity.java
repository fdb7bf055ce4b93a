/*
 * Lets the user type a hospital name and shows the matching hospitals from a local HospitalDao
 * query, filtered by the area cid passed in the intent. The text watcher drives the screen: each
 * edit toggles the clear button, and non-empty text calls search, which refills the shared
 * hospitals list shown by the adapter and swaps the result list in for the scroll view, while
 * empty text clears the list and swaps back. Tapping a row either matches the incoming hosCid or
 * hands the chosen bean back with result code 20.
 */
package com.melnovik.dh.ui.patientcourse.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melnovik.common.util.StringUtil;
import com.melnovik.dh.AcaApplication;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.doctor.beans.HospitalBean;
import com.melnovik.dh.ui.patientcourse.adapters.HospitalAdapter;
import com.melnovik.dh.ui.patientcourse.dao.HospitalDao;
import com.melnovik.dh.utils.viewutils.ScrollInterceptListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class HospitalSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private Context mContext;

    HospitalBean selectedHospital;
    /**
     * The adapter is built over this instance, so it is cleared and refilled in place and never
     * reassigned.
     */
    public ArrayList<HospitalBean> hospitals = new ArrayList<HospitalBean>();
    @ViewInject(R.id.search_scrollview)
    private ScrollView scrollView;

    /**
     * Read from the "areaCid" extra and passed to every query as a filter; it is null when the
     * extra is absent.
     */
    private String areaCid;

    /**
     * Compared with the tapped hospital's cid in onItemClick to choose between the two exits.
     */
    private String hosCid;

    @ViewInject(R.id.search_cancel_tv)
    private TextView cancelText = null;

    @ViewInject(R.id.search_searchhistory_listview)
    private ScrollInterceptListView historyList;

    @ViewInject(R.id.search_clear)
    private ImageView clearButton = null;
    @ViewInject(R.id.search_keys_ed)
    private EditText keysEdit = null;
    HospitalAdapter adapter;
    HospitalDao searcher = null;

    /**
     * Fires on every edit, so each keystroke runs a search with the whole current text, not only
     * the newest characters.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {
                clearButton.setVisibility(View.INVISIBLE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Empty text, for example after searchClear sets "", empties the results and shows the
            // scroll view again instead of querying with an empty key.
            if (TextUtils.isEmpty(s)) {
                hospitals.clear();
                adapter.notifyDataSetChanged();
                historyList.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
            } else {
                search(s.toString());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        areaCid = getIntent().getStringExtra("areaCid");
        hosCid = getIntent().getStringExtra("hosCid");
        initListeners();
        initList();
    }

    private void initList() {
        searcher = new HospitalDao(this);
        adapter = new HospitalAdapter(this, hospitals);
        historyList.setAdapter(adapter);
    }

    private void initListeners() {
        historyList.setOnItemClickListener(this);
        // 搜索文本框的文本改变监听事件
        keysEdit.addTextChangedListener(textWatcher);
        // Focus goes to the search box so typing reaches it at once.
        keysEdit.requestFocus();
    }

    private void search(String keys) {
        // The query returns its list directly, so it runs on the calling thread.
        List<HospitalBean> result = searcher.searchHospitals(keys, areaCid);

        // The list is cleared before the result is checked, so a null or empty result leaves no
        // stale matches from the previous keystroke.
        hospitals.clear();
        if (result != null && result.size() > 0) {
            hospitals.addAll(result);
            adapter.notifyDataSetChanged();
            // Views are switched only when the result list is not already showing, so repeated
            // keystrokes don't reset visibility each time.
            if (historyList.getVisibility() != View.VISIBLE) {
                historyList.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            }
        } else {
            // With no matches the empty result list is still shown in place of the scroll view.
            historyList.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_hospital_search;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    /**
     * 取消搜索
     *
     * @param view
     */
    @OnClick(R.id.search_cancel_tv)
    public void searchCancel(View view) {
        finish();
    }

    /**
     * 清除搜索
     *
     * @param view
     */
    @OnClick(R.id.search_clear)
    public void searchClear(View view) {
        // Setting empty text fires the watcher, which then clears the results.
        keysEdit.setText("");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The position is used directly as an index because this list has no header view.
        selectedHospital = hospitals.get(position);
        // For the same hospital as hosCid, the current top activity is removed four times and no
        // result is set; otherwise the tapped bean is stored under "hosBean" with result code 20
        // and the top activity is removed once. Both paths call the trace exit before returning,
        // pairing the enter call above.
        if (StringUtil.isEquals(hospitals.get(position).getHospitalCid(), hosCid)) {
            AcaApplication.getInstance().removeActivity(AcaApplication.getInstance().getTopActivity());
            AcaApplication.getInstance().removeActivity(AcaApplication.getInstance().getTopActivity());
            AcaApplication.getInstance().removeActivity(AcaApplication.getInstance().getTopActivity());
            AcaApplication.getInstance().removeActivity(AcaApplication.getInstance().getTopActivity());
            NBSEventTraceEngine.onItemClickExit();
            return;
        } else {
            Intent intent = new Intent();
            intent.putExtra("hosBean", hospitals.get(position));
            setResult(20, intent);
            AcaApplication.getInstance().removeActivity(AcaApplication.getInstance().getTopActivity());
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
    }
}

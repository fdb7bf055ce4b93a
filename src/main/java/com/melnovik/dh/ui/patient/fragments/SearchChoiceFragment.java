/*
 * Provides a patient search screen for subclasses to specialize. onViewCreated binds the views and
 * reads the full patient list from the hosting activity's intent extra "originalPatients". It then
 * attaches one adapter over the shared searchResults list, chosen by useSearchAdapter. Text typed
 * into the search box goes through textWatcher: empty text clears the results and shows the scroll
 * view, and other text is split on spaces and passed to filterPatients, which refills
 * searchResults in place and switches between the list and the no-data view. Item clicks and
 * scroll events are forwarded to listener, which is this instance, so subclasses handle them in
 * onItemClick2, onScrollStateChanged2 and onScroll2.
 */
package com.melnovik.dh.ui.patient.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseFragment;
import com.melnovik.dh.ui.doctor.activitys.c.ListEventListener;
import com.melnovik.dh.ui.patient.adapter.PatientInfoAdapter;
import com.melnovik.dh.ui.patient.adapter.SelectablePatientAdapter;
import com.melnovik.dh.ui.patient.beans.PatientInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者搜索Fragment基类
 */
@NBSInstrumented
public abstract class SearchChoiceFragment extends BaseFragment implements View.OnClickListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener, ListEventListener {
    /**
     * Hosting activity captured in onCreate; used as the adapter context and by subclasses to
     * build intents.
     */
    protected Context context;

    protected EditText searchKeyEtv;
    protected ListView searchListView;
    protected ScrollView searchScrollView;
    protected ImageView searchClearIcon;
    /**
     * Receiver of forwarded item and scroll events; it stays null until onViewCreated assigns this
     * instance.
     */
    ListEventListener listener;
    /**
     * Read once in onViewCreated to pick the adapter, so a subclass must set it before the view is
     * created for the choice to take effect.
     */
    protected boolean useSearchAdapter;

    /**
     * The one list both adapters display; filtering and clearing change it in place rather than
     * replacing it, so the adapter built in onViewCreated keeps showing current data.
     */
    protected List<PatientInfo> searchResults;
    /**
     * Full set that every search starts from; filtering works on a separate list and leaves this
     * one untouched.
     */
    protected List<PatientInfo> originalPatients;

    protected PatientInfoAdapter patientAdapter;
    protected SelectablePatientAdapter searchAdapter;

    protected LinearLayout noDataView;
    protected Bundle extras;


    /**
     * searchResults is created here, before onViewCreated, because the adapter is constructed
     * around this exact list instance.
     */
    public SearchChoiceFragment() {
        searchResults = new ArrayList<>();
        listener = null;
        useSearchAdapter = false;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_single_choice, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchKeyEtv = (EditText) view.findViewById(R.id.searchKeyEtv);
        searchKeyEtv.requestFocus();//聚焦
        searchClearIcon = (ImageView) view.findViewById(R.id.searchClearIv);
        searchClearIcon.setOnClickListener(this);

        searchListView = (ListView) view.findViewById(R.id.searchLv);
        searchScrollView = (ScrollView) view.findViewById(R.id.searchSv);
        noDataView = (LinearLayout)view.findViewById(R.id.commonNoDataView);
        // The getSerializable call below dereferences extras, so the hosting activity must be
        // started with an extras bundle.
        extras = getActivity().getIntent().getExtras();
        listener = this;

        // Unchecked cast of the serialized extra; if the key is absent the list becomes empty and
        // every search shows the no-data view.
        originalPatients = (List<PatientInfo>) extras.getSerializable("originalPatients");
        if (originalPatients == null) {
            originalPatients = new ArrayList<PatientInfo>();
        }

        // The adapter is chosen once; both variants wrap searchResults, so later code only needs
        // to notify whichever one exists.
        if (useSearchAdapter == true) {
            searchAdapter = new SelectablePatientAdapter(context, searchResults);
            searchListView.setAdapter(searchAdapter);
        } else {
            patientAdapter = new PatientInfoAdapter(context, searchResults);
            searchListView.setAdapter(patientAdapter);
        }

        // 绑定取消事件
        view.findViewById(R.id.searchCancelTv).setOnClickListener(this);
        // 绑定搜素列表点击事件
        searchListView.setOnItemClickListener(this);
        // 绑定文本编辑事件
        searchKeyEtv.addTextChangedListener(textWatcher);

        // Sets the message shown by the shared no-data layout when a search matches nothing.
        TextView noDateTxt = (TextView)noDataView.findViewById(R.id.commonNoDataTxt);
        noDateTxt.setText(getString(R.string.patient_search_no_data_string));


    }

    /**
     * Keeps a patient only if every key appears in its name, sickness name or stage, so keys
     * combine with AND and fields with OR. Example: keys ["Wang","II"] keep a patient named Wang
     * whose stage contains "II", and drop a Wang at stage "I" on the second key. An empty key, as
     * produced by splitting "a  b", is contained in any non-empty field and removes nothing.
     */
    private void filterPatients(String[] keys) {
        List<PatientInfo> keyPatients = new ArrayList<>();
        for (PatientInfo patientInfo : originalPatients) {
            // Starts from a fresh list of clone() results, so removals below only affect this
            // working list.
            keyPatients.add(patientInfo.clone());
        }
        int keyLen = keys.length;
        // 所有搜素词必需同时满足所有检索条件
        for (int i = 0; i < keyLen; i++) {
            for (int j = 0; j < keyPatients.size(); j++) {
                if (TextUtils.isEmpty(keyPatients.get(j).getPatientName()) ||
                        !keyPatients.get(j).getPatientName().contains(keys[i])) {
                    if (TextUtils.isEmpty(keyPatients.get(j).getSicknessName()) ||
                            !keyPatients.get(j).getSicknessName().contains(keys[i])) {
                        if (TextUtils.isEmpty(keyPatients.get(j).getStage()) ||
                                !keyPatients.get(j).getStage().contains(keys[i])) {
                            // j is decremented after removal because the next element shifts into
                            // index j and would otherwise be skipped.
                            keyPatients.remove(j--);
                        }
                    }
                }
            }
        }

        searchResults.clear();
        searchResults.addAll(keyPatients);
        // With matches, the no-data and scroll views are hidden and the result list is shown.
        if (searchResults.size() > 0) {
            if (noDataView.getVisibility() == View.VISIBLE) {
                noDataView.setVisibility(View.GONE);
            }

            if (searchScrollView.getVisibility() == View.VISIBLE) {
                searchScrollView.setVisibility(View.GONE);
            }

            if (searchListView.getVisibility() == View.GONE) {
                searchListView.setVisibility(View.VISIBLE);
            }

            if (useSearchAdapter == true) {
                // The selectable adapter is given the new results through filterPublicPatients
                // before it is redrawn.
                searchAdapter.filterPublicPatients(searchResults);
                searchAdapter.notifyDataSetChanged();
            } else {
                patientAdapter.notifyDataSetChanged();
            }

        } else {
            // With no matches, only the no-data view is made visible; the list and scroll view
            // keep their current visibility.
            noDataView.setVisibility(View.VISIBLE);
            if (useSearchAdapter == true) {
                searchAdapter.filterPublicPatients(searchResults);
                searchAdapter.notifyDataSetChanged();
            } else {
                patientAdapter.notifyDataSetChanged();
            }
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // The clear icon stays INVISIBLE rather than GONE, so the search box layout keeps its
            // size.
            if (TextUtils.isEmpty(charSequence)) {
                searchClearIcon.setVisibility(View.INVISIBLE);
            } else {
                searchClearIcon.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Empty text empties the results and goes back to the scroll view, hiding both the
            // list and the no-data view.
            if (TextUtils.isEmpty(editable)) {
                searchResults.clear();
                if (useSearchAdapter == true) {
                    searchAdapter.notifyDataSetChanged();
                } else {
                    patientAdapter.notifyDataSetChanged();
                }
                if(noDataView.getVisibility() == View.VISIBLE){
                    noDataView.setVisibility(View.GONE);
                }
                if (searchScrollView.getVisibility() == View.GONE) {
                    searchScrollView.setVisibility(View.VISIBLE);
                }
                if (searchListView.getVisibility() == View.VISIBLE) {
                    searchListView.setVisibility(View.GONE);
                }
            } else {
                // 用空格隔开搜索词，满足所有检索条件
                filterPatients(editable.toString().split(" "));
            }

        }
    };

    /**
     * Empty implementation of the ListEventListener method; search is driven by textWatcher
     * instead.
     */
    @Override
    public void onSearchText(String key) {

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch(v.getId()) {
            case R.id.searchCancelTv:
                // Cancel closes the whole hosting activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.searchClearIv:
                // Setting empty text triggers textWatcher, which hides the clear icon and resets
                // the result views.
                searchKeyEtv.setText("");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        // The position is handed on unchanged, so handlers index searchResults with it, the list
        // the adapter displays.
        listener.onItemClick2(adapterView, view, i, l);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // Scroll callbacks are passed to the subclass hooks in the same way as item clicks.
        listener.onScrollStateChanged2(absListView, i);
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        listener.onScroll2(absListView, i, i2, i3);
    }


}

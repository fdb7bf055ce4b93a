/*
 * Lets the user pick or type one check item for a review, optionally with a patient education
 * article, and returns it to the caller. initData loads the stored options for the sicknesskindCid
 * extra and marks those already in the existCheckItem extra. Typing filters them into
 * searchResultList, and tapping a result fills the name field and, when the option has one, its
 * article. An article picked on the education screen arrives through the
 * ACTION_PATIENT_EDU_SELECTED broadcast. The right button resolves the text to an option, sets
 * result 512 with it under checkItemModel unless the text is empty or the option is already
 * checked, and finishes.
 */
package com.melnovik.dh.ui.patient.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.dh.R;
import com.melnovik.dh.constants.CommonConstants.BroadcastActions;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.accountmanage.beans.response.PatientEduSendRecordResBean;
import com.melnovik.dh.ui.patientcourse.activitys.presenters.ReviewPresenter;
import com.melnovik.dh.ui.patientcourse.adapters.DiseaseCheckAdapter;
import com.melnovik.dh.ui.patientcourse.beans.response.OptionModel;
import com.melnovik.dh.ui.patientcourse.beans.response.ReviewCircleCheckItemBean;
import com.melnovik.dh.ui.patientcourse.dao.OptionModelDao;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ReviewCircleAddItemActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.et_review_item_name)
    EditText itemNameEdit;

    @ViewInject(R.id.lv_review_search_check)
    ListView searchListView = null;

    @ViewInject(R.id.row_add_item_review_container)
    TableRow containerRow;

    @ViewInject(R.id.tv_add_patients_teach)
    TextView teachTextView;

    /**
     * Set from a tapped option's article or from the broadcast, whichever comes last, and copied
     * onto the option when the right button is pressed.
     */
    PatientEduSendRecordResBean.ResJson.PEduData patientEduData;

    ReviewPresenter requester = null;

    List<OptionModel> optionList = null;

    /**
     * The adapter's own list: filterOptions and onItemClick clear and refill it in place, then
     * notify the adapter.
     */
    List<OptionModel> searchResultList = null;

    DiseaseCheckAdapter searchAdapter = null;

    /**
     * The last tapped search result; onRightButtonClick replaces it with the option whose name
     * equals the typed text, or with a new custom option.
     */
    OptionModel selectedOption = null;

    ReviewCircleAddItemReceiver receiver;

    //已经添加的检查项
    List<ReviewCircleCheckItemBean.OptionList> existCheckItems = null;

    private String doctorCid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRightButtonVisibility(View.VISIBLE);
        setTitle(R.string.review_item_add_title_string);
        setRightButtonTextRes(R.string.review_item_add_right_string);
        rightButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        initData();
        setListeners();

    }

    private void initData() {
        doctorCid = getIntent().getExtras().getString("doctorCid");
        existCheckItems = (List<ReviewCircleCheckItemBean.OptionList>) getIntent().getSerializableExtra("existCheckItem");
        receiver = new ReviewCircleAddItemReceiver();
        IntentFilter filter = new IntentFilter(BroadcastActions.ACTION_PATIENT_EDU_SELECTED);
        registerReceiver(receiver, filter);

        OptionModelDao dao = new OptionModelDao(this);
        // A null query result becomes an empty list, so filtering and matching need no null
        // checks.
        optionList = dao.queryOptions(getIntent().getStringExtra("sicknesskindCid"));
        if (optionList == null) {
            optionList = new ArrayList<OptionModel>();
        }
        searchResultList = new ArrayList<OptionModel>();
        searchAdapter = new DiseaseCheckAdapter(this, searchResultList);
        searchListView.setAdapter(searchAdapter);
        searchListView.setOnItemClickListener(this);

        // Copies the checked state of each item already on the review onto the stored option with
        // the same checkOptionCid; e.g. an existing checked item with cid c marks option c
        // checked, so confirming c later sets no result. TextUtils.equals also pairs null cids.
        for (ReviewCircleCheckItemBean.OptionList item : existCheckItems) {
            for (OptionModel option : optionList) {
                if (TextUtils.equals(item.getCheckOptionCid(), option.getCheckOptionCid())) {
                    option.setCheck(item.isCheck());
                }
            }
        }

    }

    private void setListeners() {
        // Taps on the education row go to onClick below.
        containerRow.setOnClickListener(this);
        itemNameEdit.addTextChangedListener(textWatcher);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            filterOptions(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_workbench_review_circle_add_item;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.row_add_item_review_container:
                Intent intent = new Intent(ReviewCircleAddItemActivity.this, WorkBenchPatientEduActivity.class);
                intent.putExtra("doctorCid", doctorCid);
                intent.putExtra("isFromReView", 1);
                startActivity(intent);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void exitPage() {
        hideKeyboard();
        super.exitPage();
    }

    private void filterOptions(CharSequence s) {
        // Matching is a case-sensitive substring test on name, pinyin or py; e.g. typing "ab"
        // keeps an option whose py is "abc" even if its name lacks "ab". Empty text leaves the
        // results empty.
        searchResultList.clear();
        if (!TextUtils.isEmpty(s)) {
            for (OptionModel model : optionList) {
                if ((!TextUtils.isEmpty(model.getCheckOptionName()) && model.getCheckOptionName().contains(s)) ||
                        (!TextUtils.isEmpty(model.getCheckOptionPinYin()) && model.getCheckOptionPinYin().contains(s)) ||
                        (!TextUtils.isEmpty(model.getCheckOptionPy()) && model.getCheckOptionPy().contains(s))) {
                    searchResultList.add(model);
                }
            }
        }
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRightButtonClick() {
        super.onRightButtonClick();
        String inputText = itemNameEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(inputText)) {
            selectedOption = null;
            for (OptionModel option : optionList) {
                if (TextUtils.equals(option.getCheckOptionName(), inputText)) {
                    selectedOption = option;
                    break;
                }
            }
            if (selectedOption != null && selectedOption.isCheck()) {
                //do nothing
            } else {
                if (selectedOption == null) { //输入自定义复查项
                    selectedOption = new OptionModel();
                    selectedOption.setCheckOptionCid("");
                    selectedOption.setCheckOptionName(inputText);
                    selectedOption.setCheckOptionPinYin("");
                    selectedOption.setCheckOptionPy("");
                    selectedOption.setSicknessKindCid("");
                }
                selectedOption.setCheck(true);
                // An article chosen here overrides the option's own; with none chosen, a matched
                // option keeps its stored article fields.
                if (patientEduData != null) {
                    selectedOption.setCheckEduUrl(patientEduData.getPatientEduUrl());
                    selectedOption.setCheckEduCid(patientEduData.getPatientEduCid());
                    selectedOption.setCheckEduName(patientEduData.getPatientEduTitle());
                }
                // setResult only carries this intent's extras back to the caller; the activity
                // class named in it is not started.
                Intent retIntent = new Intent(ReviewCircleAddItemActivity.this, ReviewCircleMutiSendActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("checkItemModel", selectedOption);
                retIntent.putExtras(bundle);
                setResult(512, retIntent);
            }

        }

        // The keyboard is hidden on every path before finishing.
        hideKeyboard();
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (!searchResultList.get(position).isCheck()) {
            if (selectedOption != null) {
                for (OptionModel model : searchResultList) {
                    if (TextUtils.equals(model.getCheckOptionCid(), selectedOption.getCheckOptionCid())) {
                        model.setCheck(false);
                        break;
                    }
                }
            }
            selectedOption = searchResultList.get(position);
            // setText fires the text watcher, which refills searchResultList; the clear below
            // empties it again so the list closes after a pick, and setSelection puts the cursor
            // at the end.
            itemNameEdit.setText(selectedOption.getCheckOptionName());
            itemNameEdit.setSelection(itemNameEdit.getText().toString().length());
            // The article is taken only when the option has both an article cid and a name;
            // otherwise any earlier choice stays.
            if (!TextUtils.isEmpty(selectedOption.getCheckEduCid()) && !TextUtils.isEmpty(selectedOption.getCheckEduName())) {
                teachTextView.setText(selectedOption.getCheckEduName());
                patientEduData = new PatientEduSendRecordResBean.ResJson.PEduData();
                patientEduData.setPatientEduCid(selectedOption.getCheckEduCid());
                patientEduData.setPatientEduTitle(selectedOption.getCheckEduName());
                patientEduData.setPatientEduUrl(selectedOption.getCheckEduUrl());
            }
            hideKeyboard();
            searchResultList.clear();
            searchAdapter.notifyDataSetChanged();
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    private void hideKeyboard() {
        // Only a focused view gives a window token to hide the keyboard from; with none focused
        // nothing is done.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = getCurrentFocus();
        if (focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    class ReviewCircleAddItemReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (BroadcastActions.ACTION_PATIENT_EDU_SELECTED.equals(intent.getAction())) {
                // The extra is stored even when missing, which clears an earlier choice; the label
                // changes only when an article is present.
                patientEduData = (PatientEduSendRecordResBean.ResJson.PEduData) intent.getSerializableExtra("patientEduData");
                if (patientEduData != null) {
                    teachTextView.setText(patientEduData.getPatientEduTitle());
                }
            }
        }
    }
}

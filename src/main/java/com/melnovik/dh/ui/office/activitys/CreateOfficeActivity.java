/*
 * Lets the doctor pick a clinic day and a time, then sends a create-clinic request through
 * CreateOfficePresenter and handles the reply through the CreateOfficeCallBack methods. The intent
 * extras "today", "tomorrow", "acquired" and "serviceCid" set the base date, which day checkboxes
 * are enabled, and the service id put into the request. The two day checkboxes act as one choice
 * while both are enabled. The create button is re-checked after every checkbox change and every
 * time pick, and it is enabled only when a day and a time are both chosen.
 */
package com.melnovik.dh.ui.office.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.melnovik.common.util.DateFormatUtils;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.alert.MToast;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.office.activitys.callback.CreateOfficeCallBack;
import com.melnovik.dh.ui.office.activitys.presenters.CreateOfficePresenter;
import com.melnovik.dh.ui.office.beans.request.CreateOfficeReqBean;
import com.melnovik.dh.ui.office.beans.response.CreateOfficeBean;
import com.melnovik.dh.ui.office.helper.TimePickerHelper;
import com.melnovik.dh.utils.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;

@NBSInstrumented
public class CreateOfficeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, CreateOfficeCallBack {

    private final static String TAG = CreateOfficeActivity.class.getSimpleName();

    @ViewInject(R.id.cb_tomorrow)
    CheckBox tomorrowCheckBox;

    @ViewInject(R.id.cb_acquired)
    CheckBox acquiredCheckBox;

    @ViewInject(R.id.tv_choose_time)
    TextView chooseTimeView;

    @ViewInject(R.id.btn_offices_create)
    Button createButton;

    /**
     * Taken from the "tomorrow" and "acquired" extras (default true). They set whether each day
     * checkbox is enabled, which in turn decides whether onCheckedChanged keeps the two boxes
     * exclusive.
     */
    private boolean tomorrowAvailable;
    private boolean acquiredAvailable;

    /**
     * Overwritten in initData from the "today" extra, so this value only matters before that
     * runs.
     */
    private long todayMillis = System.currentTimeMillis();

    /**
     * Id returned by the time picker. It stays -1 until a time is picked, which keeps
     * updateCreateButton from enabling the button. It is also passed back to the picker as the
     * current choice.
     */
    int selectedTime = -1;

    CreateOfficePresenter presenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_create_office;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.offices_create_title_string);
        // Listeners are attached before initData, so its setChecked calls already go through
        // onCheckedChanged.
        initListeners();
        initData();
    }

    @SuppressLint("InflateParams")
    private void initData(){
        presenter =new CreateOfficePresenter(this,this);
        Intent intent=getIntent();
        // With no "today" extra the base date is the current time, so the labels show the next two
        // days from now.
        todayMillis =intent.getLongExtra("today", Calendar.getInstance().getTimeInMillis());
        tomorrowAvailable=intent.getBooleanExtra("tomorrow",true);
        acquiredAvailable=intent.getBooleanExtra("acquired",true);
        tomorrowCheckBox.setEnabled(tomorrowAvailable);
        acquiredCheckBox.setEnabled(acquiredAvailable);
        // Picks the initial day. If the first day is available it is checked and the second is
        // cleared. If only the second is available it is checked. If neither is available both
        // stay unchecked, so the create button can't be enabled.
        if(tomorrowAvailable){
            tomorrowCheckBox.setChecked(tomorrowAvailable);
            acquiredCheckBox.setChecked(false);
        }else if(!tomorrowAvailable&&acquiredAvailable){
            tomorrowCheckBox.setChecked(tomorrowAvailable);
            acquiredCheckBox.setChecked(acquiredAvailable);
        }else{
            tomorrowCheckBox.setChecked(false);
            acquiredCheckBox.setChecked(false);
        }
        updateDateLabels();
    }

    /**
     * Labels the boxes with todayMillis plus one and plus two days as yyyy-MM-dd. These label
     * texts become the date part of the request's clinic date, so changing the format changes what
     * is sent. Calendar.add rolls over month and year ends.
     */
    private void updateDateLabels() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(todayMillis);
        calendar.add(Calendar.DATE, 1);
        tomorrowCheckBox.setText(DateFormatUtils.dateToString(calendar.getTimeInMillis(), "yyyy-MM-dd"));
        calendar.add(Calendar.DATE, 1);
        acquiredCheckBox.setText(DateFormatUtils.dateToString(calendar.getTimeInMillis(), "yyyy-MM-dd"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause uses the same page name, so StatService can pair each start with its end.
        StatService.onPageStart(this, "创建诊室");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "创建诊室");
    }

    private void initListeners() {
        // disable until time is chosen
        createButton.setEnabled(false);
        tomorrowCheckBox.setOnCheckedChangeListener(this);
        acquiredCheckBox.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.tv_choose_time, R.id.btn_offices_create})
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_choose_time:
                // The picker receives the current selectedTime. Its callback stores the shown text
                // and the id, then re-evaluates the button.
                TimePickerHelper.getInstance().showTimePicker(this, selectedTime, new TimePickerHelper.TimeSelectListener() {
                    @Override
                    public void onTimeSelected(String time, int id) {
                        chooseTimeView.setText(time);
                        selectedTime = id;
                        updateCreateButton();
                    }

                });
                break;
            case R.id.btn_offices_create:
                // The loading dialog stays up until one of the callbacks (onFail, onSysFail,
                // onCreateOfficeSuccess, onCreateOfficeFail) dismisses it.
                showLoadingDialog();
                CreateOfficeReqBean createOfficeReqBean = new CreateOfficeReqBean(CreateOfficeActivity.this);
                CreateOfficeReqBean.JsonData jsonData = createOfficeReqBean.new JsonData();
                // The date is the checked box's label, a space, the time label and ":00". For a
                // time label of 09:30 this gives "<label date> 09:30:00". The second box is used
                // whenever the first is unchecked, which relies on the button only being enabled
                // while one box is checked.
                if(tomorrowCheckBox.isChecked()){
                    jsonData.setClinicDate(tomorrowCheckBox.getText() + " "+chooseTimeView.getText()+":00");
                }else{
                    jsonData.setClinicDate(acquiredCheckBox.getText() + " "+chooseTimeView.getText()+":00");
                }
                jsonData.setServerCid(getIntent().getStringExtra("serviceCid"));
                jsonData.setDocCid(UserSession.getUserId(CreateOfficeActivity.this));
                jsonData.setDocName(UserSession.getUserName(CreateOfficeActivity.this));
                createOfficeReqBean.setJsonData(jsonData);
                presenter.createOffice(TAG,createOfficeReqBean);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When both boxes are enabled, checking or clearing one sets the other to the opposite.
        // That re-enters this method for the other box, which sets this box to the value it
        // already has. CompoundButton does not notify when the value is unchanged, so the chain
        // stops. If the other box is disabled, the clicked box can be cleared, leaving no day
        // chosen.
        switch (buttonView.getId()) {
            case R.id.cb_tomorrow:
                if (tomorrowCheckBox.isEnabled())
                {
                    if (acquiredCheckBox.isEnabled())
                        acquiredCheckBox.setChecked(!isChecked);
                    tomorrowCheckBox.setChecked(isChecked);
                }
                break;
            case R.id.cb_acquired:
                if (acquiredCheckBox.isEnabled())
                {
                    if (tomorrowCheckBox.isEnabled())
                        tomorrowCheckBox.setChecked(!isChecked);
                    acquiredCheckBox.setChecked(isChecked);
                }
                break;
        }
        // Also runs for the setChecked calls above and those in initData.
        updateCreateButton();
    }

    /**
     * Enabled only with a picked time (selectedTime >= 0) and at least one checked day.
     */
    private void updateCreateButton() {
        if (selectedTime >= 0 && (acquiredCheckBox.isChecked() || tomorrowCheckBox.isChecked()))
        {
            createButton.setEnabled(true);
        } else
        {
            createButton.setEnabled(false);
        }
    }

    @Override
    public void onFail(String msg) {
        // Transport and system failures only close the loading dialog and show no message.
        dismissLoadingDialog();
    }

    @Override
    public void onSysFail(int code, String msg) {
        dismissLoadingDialog();
    }

    @Override
    public void onCreateOfficeSuccess(final CreateOfficeBean.Data data) {
        dismissLoadingDialog();
        if(data.getIsToday()==1){
            onCreateOfficeFail();
        }else if(data.getIsToday()==2){
            Alert.getInstance(context).showSuccess(getString(R.string.offices_create_success_string), new MToast.Callback() {
                @Override
                public void finished() {
                    Intent intent = new Intent(CreateOfficeActivity.this, DoctorOfficesActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("result", data);
                    intent.putExtras(bundle);
                    setResult(512, intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void onCreateOfficeFail() {
        dismissLoadingDialog();
        Alert.getInstance(context).showFailure(getString(R.string.office_create_failure_string));
    }
}

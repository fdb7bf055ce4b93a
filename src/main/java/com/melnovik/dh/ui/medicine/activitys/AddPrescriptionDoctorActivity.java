/*
 * Runs a form for adding a doctor authorised to prescribe, with fields for name, sex, hospital,
 * office and job title. Name, hospital, office and title are picked on other screens and come back
 * through onActivityResult, under request codes 1, REQUEST_SEARCH_HOSPITAL, 21 and 23. Sex comes
 * from a picker callback. Each path stores the cid in a field, writes the label into a TextView,
 * and calls checkCanSave. A save tap, accepted only when canSave is true, makes
 * savePrescriptionDoctor send a request built from those fields and labels. SaveCallback then
 * broadcasts the new doctor and finishes the screen, or shows a warning if the save failed.
 */
package com.melnovik.dh.ui.medicine.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.util.StringUtil;
import com.melnovik.common.util.alert.Alert;
import com.melnovik.common.util.alert.MToast;
import com.melnovik.common.util.view.time.OptionsPickerView;
import com.melnovik.dh.R;
import com.melnovik.dh.actions.AppConstants.BroadcastActions;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.doctor.beans.DoctorList;
import com.melnovik.dh.ui.doctor.beans.HospitalBean;
import com.melnovik.dh.ui.medicine.activitys.api.PrescribeCreateApi;
import com.melnovik.dh.ui.medicine.activitys.callback.AddPrescriptionCallBack;
import com.melnovik.dh.ui.medicine.beans.request.AddPrescriptionDoctorReqBean;
import com.melnovik.dh.ui.medicine.beans.response.AddPrescriptionDoctorResBean;
import com.melnovik.dh.ui.medicine.beans.response.LevelChooseBean;
import com.melnovik.dh.ui.medicine.beans.response.OfficeChooseBean;
import com.melnovik.dh.ui.patientcourse.activitys.UpdateDoctorNameActivity;
import com.melnovik.dh.ui.personinfo.activitys.SelectHospitalActivity;
import com.melnovik.dh.utils.DialogTip;
import com.melnovik.dh.utils.viewutils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * 描述：新增处方授权医师
 *
 */
@NBSInstrumented
public class AddPrescriptionDoctorActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.doctorNameTxt)
    private TextView doctorNameView;
    @ViewInject(R.id.sexTxt)
    private TextView sexView;
    @ViewInject(R.id.hospitalTxt)
    private TextView hospitalView;
    @ViewInject(R.id.officeTxt)
    private TextView officeView;
    @ViewInject(R.id.levelTxt)
    private TextView levelView;

    @ViewInject(R.id.doctorNameLayout)
    private LinearLayout doctorNameLayout;
    @ViewInject(R.id.sexLayout)
    private LinearLayout sexLayout;
    @ViewInject(R.id.hospitalLayout)
    private LinearLayout hospitalLayout;
    @ViewInject(R.id.officeLayout)
    private LinearLayout officeLayout;
    @ViewInject(R.id.levelLayout)
    private LinearLayout levelLayout;
    @ViewInject(R.id.back)
    private LinearLayout backLayout;

    //上下文对象
    private Context activityContext;
    /**
     * Stays null until the picker is used. savePrescriptionDoctor sends 2 for null.
     */
    private String sex;
    /**
     * Hospital display name. It is set together with hospitalCid from the hospital search result
     * and is empty until a hospital is picked.
     */
    private String hospital = "";
    /**
     * Empty until a hospital is picked. The office screen only opens while this is non-empty, and
     * picking a different hospital clears the office.
     */
    private String hospitalCid = "";
    private String officeCid = "";
    /**
     * Job-title cid. checkCanSave does not require it, so a save can send it empty.
     */
    private String levelCid = "";

    @Bind(R.id.saveBtn)
    TextView saveBtn;

    /**
     * Set by the name, hospital and sex selections. While true, the back button asks for
     * confirmation before finishing.
     */
    boolean changed = false;
    /**
     * Mirrors the last result of checkCanSave. Save taps are ignored while it is
     * false.
     */
    boolean canSave = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setListeners, which calls setOnClickListener on saveBtn, the field this
        // bind fills in.
        ButterKnife.bind(this);
        activityContext = this;
        setListeners();
    }

    private void setListeners() {
        doctorNameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        hospitalLayout.setOnClickListener(this);
        officeLayout.setOnClickListener(this);
        levelLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_prescription_doctor;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The only filter on results is a null data check; resultCode is not read. Code 1 pairs
        // with the name screen launched from doctorNameLayout, and any returned name counts as a
        // change, even an unchanged one.
        if (requestCode == 1 && data != null) {
            String doctorNameTemp = data.getStringExtra("doctorName");
            doctorNameView.setText(doctorNameTemp);

            changed = true;
            checkCanSave();
        } else if (requestCode == SelectHospitalActivity.REQUEST_SEARCH_HOSPITAL && data != null) {
            // If the returned bean is null, the stored hospital stays as it was, but changed is
            // still set and the view is rewritten with the current name.
            HospitalBean hosItemTemp = (HospitalBean) data.getSerializableExtra(SelectHospitalActivity.HOSPITAL_INFO_EXTRA);
            changed = true;
            if (null != hosItemTemp) {
                // Offices belong to a hospital, so a different cid clears the office cid and
                // label. On the first pick, hospitalCid is "" and differs from the result, so
                // office is cleared even though it was already empty.
                if (!StringUtil.isEquals(hospitalCid, hosItemTemp.getHospitalCid())) {
                    officeCid = "";
                    officeView.setText("");
                }
                hospital = hosItemTemp.getHospital();
                hospitalCid = hosItemTemp.getHospitalCid();
            }

            hospitalView.setText(hospital);
            checkCanSave();

        } else if (requestCode == 21 && data != null) {

            // Requires the office screen to put an OfficeChooseBean under "officeTemp" whenever it
            // returns data, because the bean is used without a null check.
            OfficeChooseBean officeChooseBeanTemp = (OfficeChooseBean) data.getSerializableExtra("officeTemp");
            officeView.setText(officeChooseBeanTemp.getOffice());
            officeCid = officeChooseBeanTemp.getOfficeCid();
            checkCanSave();

        } else if (requestCode == 23 && data != null) {
            LevelChooseBean levelChooseBeanTemp = (LevelChooseBean) data.getSerializableExtra("levelTemp");
            levelView.setText(levelChooseBeanTemp.getLevel());
            levelCid = levelChooseBeanTemp.getLevelCid();
            checkCanSave();
        }
    }

    /**
     * Offers two options with index 0 preselected. sex stores the chosen label itself, and the
     * save path compares that label with "男" to map it to 1, with anything else giving 2.
     */
    private void showSexPicker() {
        OptionsPickerView pvOptions = new OptionsPickerView(this);
        final ArrayList<String> options = new ArrayList<>();
        options.add("男");
        options.add("女");
        pvOptions.setPicker(options);
        pvOptions.setTitle("请选择性别");
        pvOptions.setCyclic(false);
        pvOptions.setCancelable(true);
        pvOptions.setSelectOptions(0);

        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                sex = options.get(options1);
                changed = true;
                sexView.setText(sex);
                checkCanSave();
            }
        });
        pvOptions.show();
    }

    /**
     * Only name, hospital and office are required; sex and level can stay blank. Example: name and
     * hospital set, then the office is cleared by picking another hospital, so this returns false
     * and the button turns grey.
     */
    boolean checkCanSave() {
        if (!TextUtils.isEmpty(doctorNameView.getText()) && !TextUtils.isEmpty(hospitalView.getText()) && !TextUtils.isEmpty(officeView.getText())) {
            canSave = true;
            saveBtn.setTextColor(getResources().getColor(R.color.blue));
        } else {
            saveBtn.setTextColor(getResources().getColor(R.color.color_ccd1d9));
            canSave = false;
        }
        return canSave;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.back:
                // The confirmation dialog's onClick hides the keyboard and finishes. Without
                // changes the screen closes at once.
                if (changed) {
                    DialogUtils.showTwoButtonDialog(activityContext, new DialogTip(activityContext) {

                        @Override
                        public void onClick() {
                            StringUtil.hideSoftInput(activityContext);
                            finish();
                        }

                        @Override
                        public String getTitle() {
                            return "返回后当前内容将不保存\n确定要返回吗？";
                        }
                    });
                } else {
                    StringUtil.hideSoftInput(activityContext);
                    finish();
                }
                break;
            case R.id.saveBtn:
                // The progress dialog opens before the request goes out, and each of
                // SaveCallback's three outcomes calls dismissAlertDialog to close it.
                if (canSave){
                    showAlertDialog();
                    savePrescriptionDoctor();
                }
                break;
            case R.id.doctorNameLayout:

                Intent intent = new Intent(activityContext, UpdateDoctorNameActivity.class);
                // Sends the current name under "doctorName"; the result comes back under the same
                // key with request code 1.
                intent.putExtra("doctorName", doctorNameView.getText().toString());
                startActivityForResult(intent, 1);

                break;
            case R.id.sexLayout:

                StringUtil.hideSoftInput(activityContext);
                showSexPicker();

                break;
            case R.id.hospitalLayout:

                Intent searchHosIntent = new Intent(activityContext, SelectHospitalActivity.class);
                // Sends the current hospital cid so the search screen knows the present choice.
                searchHosIntent.putExtra("hosCid", hospitalCid);
                startActivityForResult(searchHosIntent, SelectHospitalActivity.REQUEST_SEARCH_HOSPITAL);

                break;
            case R.id.officeLayout:

                // The office list depends on a hospital, so without one a single-button dialog
                // shows a hint; its onClick adds no action.
                if (!StringUtil.isEmpty(hospitalCid)) {
                    Intent officeIntent = new Intent(context, OfficeChooseActivity.class);
                    officeIntent.putExtra("hospitalCid", hospitalCid);
                    officeIntent.putExtra("officeCid", officeCid);
                    startActivityForResult(officeIntent, 21);

                } else {
                    DialogUtils.showOneButtonDialog(context, new DialogTip(context) {

                        @Override
                        public void onClick() {

                        }

                        @Override
                        public String getTitle() {
                            return "请先选择医生所在医院";
                        }
                    });
                }
                break;
            case R.id.levelLayout:

                Intent levelIntent = new Intent(activityContext, LevelChooseActivity.class);
                // Sends the current title cid; the result returns with request code 23 under
                // "levelTemp".
                levelIntent.putExtra("levelCid", levelCid);
                startActivityForResult(levelIntent, 23);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Labels are read from the TextViews and cids from the fields, so both must already hold the
     * user's choices. The activity's simple class name is passed as the request tag.
     */
    public void savePrescriptionDoctor() {
        AddPrescriptionDoctorReqBean req = new AddPrescriptionDoctorReqBean();
        // JsonDataBean is a non-static inner class, so it is created through req as its enclosing
        // instance.
        AddPrescriptionDoctorReqBean.JsonDataBean data = req.new JsonDataBean();
        data.setDoctorName(doctorNameView.getText().toString());
        data.setHospitalCid(hospitalCid);
        data.setHospitalName(hospital);
        data.setJobTitleCid(levelCid);
        data.setJobTitleName(levelView.getText().toString());
        data.setOfficeCid(officeCid);
        data.setOfficeName(officeView.getText().toString());
        if (StringUtil.isEquals(sex, "男")) {
            data.setSex(1);
        } else {
            data.setSex(2);
        }
        req.setJsonData(data);
        PrescribeCreateApi api = new PrescribeCreateApi(this, new SaveCallback());
        api.createPrescription(AddPrescriptionDoctorActivity.class.getSimpleName(), req);
    }

    /**
     * Is an inner class so the success path can read the activity's current fields and views and
     * call finish and sendBroadcast.
     */
    public class SaveCallback extends AddPrescriptionCallBack {
        @Override
        public void onAddPrescriptionDoctor(final AddPrescriptionDoctorResBean resBean) {
            super.onAddPrescriptionDoctor(resBean);
            dismissAlertDialog();
            // The DoctorList is built when the success toast finishes, from the field values at
            // that moment, with the cid taken from the server response. The new entry is flagged
            // selected and sent as the ADD_PRESCRIPTION_DOCTOR_SUCCESS broadcast before the screen
            // finishes.
            Alert.getInstance(context).showSuccess("保存成功", new MToast.Callback() {
                @Override
                public void finished() {
                    DoctorList DoctorList = new DoctorList();
                    DoctorList.setImgSelected(true);
                    DoctorList.setHospitalCid(hospitalCid);
                    DoctorList.setHospital(hospital);
                    DoctorList.setOfficeCid(officeCid);
                    DoctorList.setOffice(officeView.getText().toString());
                    DoctorList.setLevel(levelView.getText().toString());
                    DoctorList.setUserName(doctorNameView.getText().toString());
                    DoctorList.setCid(resBean.getResultJson().getData().getDoctorCid());
                    if (StringUtil.isEquals(sex, "男")) {
                        DoctorList.setSex(1);
                    } else {
                        DoctorList.setSex(2);
                    }
                    Intent intent = new Intent(BroadcastActions.ADD_PRESCRIPTION_DOCTOR_SUCCESS);
                    intent.putExtra("doctorList", DoctorList);
                    sendBroadcast(intent);
                    finish();
                }
            });
        }

        @Override
        public void onFail(String resultInfo) {
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
        }

        @Override
        public void onSysFail(int errorType, String message) {
            dismissAlertDialog();
            Alert.getInstance(context).showWarning(getResources().getString(R.string.network_error_operate_later));
        }

    }
}

package com.melnovik.dh.medicine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.beans.HospitalBean;
import com.melnovik.dh.ui.medicine.activitys.AddPrescriptionDoctorActivity;
import com.melnovik.dh.ui.medicine.activitys.LevelChooseActivity;
import com.melnovik.dh.ui.medicine.activitys.OfficeChooseActivity;
import com.melnovik.dh.ui.patientcourse.activitys.UpdateDoctorNameActivity;
import com.melnovik.dh.ui.personinfo.activitys.SelectHospitalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 64: create a prescribing doctor: name, hospital, office and level choosers, then save. */
public class PrescriptionDoctorTest extends MedicineTestBase {

    /** Opens the chooser the tap started; after it finished, hands its result back as Android does. */
    <T extends Activity> T choose(Activity parent, Class<T> chooser) throws Exception {
        lastStarted = shadowOf(parent).peekNextStartedActivity();
        return follow(parent, chooser);
    }

    Intent lastStarted;

    void back(Activity parent, Activity child) throws Exception {
        waitFor(child::isFinishing);
        shadowOf(parent).receiveResult(lastStarted, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The screen as ChoiceAllDoctorActivity starts it (新建处方医生). */
    AddPrescriptionDoctorActivity open() throws Exception {
        logIn();
        return Robolectric.buildActivity(AddPrescriptionDoctorActivity.class, new Intent()).setup().get();
    }

    @Test
    public void createAPrescribingDoctor() throws Exception {
        AddPrescriptionDoctorActivity add = open();

        add.findViewById(R.id.doctorNameLayout).performClick();
        UpdateDoctorNameActivity name = choose(add, UpdateDoctorNameActivity.class);
        ((EditText) name.findViewById(R.id.userNameEdt)).setText("吴敏");
        name.findViewById(R.id.saveBtn).performClick();
        back(add, name);

        add.findViewById(R.id.hospitalLayout).performClick();
        lastStarted = shadowOf(add).getNextStartedActivity();
        assertEquals(SelectHospitalActivity.class.getName(), lastStarted.getComponent().getClassName());
        // the account area's hospital chooser (province, city, hospital) hands back the hospital picked:
        HospitalBean picked = new HospitalBean();
        picked.setHospital("浙江省人民医院");
        picked.setHospitalCid("h001");
        shadowOf(add).receiveResult(lastStarted, SelectHospitalActivity.REQUEST_SEARCH_HOSPITAL,
                new Intent().putExtra(SelectHospitalActivity.HOSPITAL_INFO_EXTRA, picked));

        add.findViewById(R.id.officeLayout).performClick();
        OfficeChooseActivity office = choose(add, OfficeChooseActivity.class);
        ListView offices = office.findViewById(R.id.officeListView);
        waitFor(() -> offices.getAdapter().getCount() == 2);
        offices.performItemClick(null, 0, 0); // 肿瘤内科
        back(add, office);

        add.findViewById(R.id.levelLayout).performClick();
        LevelChooseActivity level = choose(add, LevelChooseActivity.class);
        ListView levels = level.findViewById(R.id.officeListView);
        waitFor(() -> levels.getAdapter().getCount() == 4);
        levels.performItemClick(null, 0, 0); // 主任医师
        back(add, level);

        assertEquals("肿瘤内科", ((TextView) add.findViewById(R.id.officeTxt)).getText().toString());
        add.findViewById(R.id.saveBtn).performClick();
        waitFor(() -> server.store.find("doctors", "userName", "吴敏") != null);
        JsonObject doctor = server.store.find("doctors", "userName", "吴敏");
        assertEquals("h001", doctor.get("hospitalCid").getAsString());
        assertEquals("o001", doctor.get("officeCid").getAsString());
        assertEquals("主任医师", doctor.get("level").getAsString());
        waitFor(add::isFinishing);
    }
}

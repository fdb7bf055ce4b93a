/*
 * Builds a prescribing doctor through its chooser screens, starting from 我的药品's 发送医生 on the first
 * medicine and the doctor list's footer row. Each field takes one round trip: choose records the
 * Intent the tap started and opens that screen, the test fills the screen in, and back waits for
 * it to finish before delivering its result to the add screen. choose must run before its back,
 * because back reuses whatever Intent lastStarted holds. After saving, the test server's doctors
 * store is checked for the hospital, office and level that were picked.
 */
package com.melnovik.dh.medicine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.activitys.AddPrescriptionDoctorActivity;
import com.melnovik.dh.ui.medicine.activitys.ChoiceAllDoctorActivity;
import com.melnovik.dh.ui.medicine.activitys.LevelChooseActivity;
import com.melnovik.dh.ui.medicine.activitys.MyMedicineActivity;
import com.melnovik.dh.ui.medicine.activitys.OfficeChooseActivity;
import com.melnovik.dh.ui.patientcourse.activitys.UpdateDoctorNameActivity;
import com.melnovik.dh.ui.personinfo.activitys.SelectHospitalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Create a prescribing doctor from the doctor list's footer: name, hospital (province, city), office and level, then save. */
public class PrescriptionDoctorTest extends MedicineTestBase {

    /** Opens the chooser the tap started; after it finished, hands its result back as Android does. */
    <T extends Activity> T choose(Activity parent, Class<T> chooser) throws Exception {
        // peekNextStartedActivity reads the started Intent without taking it off the queue, so
        // follow can still open the same screen.
        lastStarted = shadowOf(parent).peekNextStartedActivity();
        return follow(parent, chooser);
    }

    /**
     * This is the Intent of the chooser opened most recently. A second choose before back would
     * overwrite it, and the result would then be matched to the wrong request.
     */
    Intent lastStarted;

    void back(Activity parent, Activity child) throws Exception {
        waitFor(child::isFinishing);
        // receiveResult pairs the stored request Intent with the child's result code and result
        // Intent, then hands them to the parent's onActivityResult.
        shadowOf(parent).receiveResult(lastStarted, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Logs in; 我的药品's 发送医生 on the first medicine, then the doctor list's footer 新建处方医生. */
    AddPrescriptionDoctorActivity open() throws Exception {
        logIn();
        // The screen is built directly with an empty Intent after logging in, not reached through
        // the home module.
        MyMedicineActivity mine = Robolectric.buildActivity(MyMedicineActivity.class, new Intent()).setup().get();
        row(rows(mine.findViewById(R.id.my_medicine_listview), 2), 0).findViewById(R.id.send_doctor).performClick();
        ChoiceAllDoctorActivity choice = follow(mine, ChoiceAllDoctorActivity.class);
        ListView doctors = choice.findViewById(R.id.mydoctorListView);
        waitFor(() -> doctors.getAdapter() != null && footer(doctors) != null); // the last page loaded
        footer(doctors).performClick();
        return follow(choice, AddPrescriptionDoctorActivity.class);
    }

    /** The list's last row when it is the footer 新建处方医生. */
    static View footer(ListView list) {
        // Only the adapter's last row is searched for the 新建处方医生 text, so while that row is still
        // an ordinary doctor this returns find's no-match result, and open's wait keeps polling.
        return find(row(list, list.getAdapter().getCount() - 1), "新建处方医生");
    }

    /** Taps the row of the chooser's list that shows the name. */
    static void tap(ListView list, String name) {
        // The clicked view is null and the id is 0; the position is the one rowOf finds by
        // matching the areaName text.
        list.performItemClick(null, rowOf(list, R.id.areaName, name), 0);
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
        SelectHospitalActivity hospital = choose(add, SelectHospitalActivity.class);
        ListView areas = hospital.findViewById(R.id.selectHospitalLV);
        tap(areas, "江苏省");
        tap(areas, "南京市");
        // The province and city taps narrow the same list in place. After 南京市 the list must hold
        // exactly one row, the hospital, before that row is tapped.
        waitFor(() -> areas.getAdapter().getCount() == 1 && "江苏省人民医院".equals(rowText(areas, 0, R.id.areaName)));
        tap(areas, "江苏省人民医院");
        back(add, hospital);

        add.findViewById(R.id.officeLayout).performClick();
        OfficeChooseActivity office = choose(add, OfficeChooseActivity.class);
        ListView offices = office.findViewById(R.id.officeListView);
        waitFor(() -> offices.getAdapter().getCount() == 2);
        offices.performItemClick(null, 0, 0); // 消化内科
        back(add, office);

        add.findViewById(R.id.levelLayout).performClick();
        LevelChooseActivity level = choose(add, LevelChooseActivity.class);
        // The level chooser's list uses the same officeListView id as the office screen.
        ListView levels = level.findViewById(R.id.officeListView);
        waitFor(() -> levels.getAdapter().getCount() == 4);
        levels.performItemClick(null, 0, 0); // 主任医师
        back(add, level);

        assertEquals("消化内科", ((TextView) add.findViewById(R.id.officeTxt)).getText().toString());
        add.findViewById(R.id.saveBtn).performClick();
        // The save is asynchronous, so the store is polled for the new name before its fields are
        // read. The asserted h003 and o005 are the stored ids behind 江苏省人民医院 and 消化内科.
        waitFor(() -> server.store.find("doctors", "userName", "吴敏") != null);
        JsonObject doctor = server.store.find("doctors", "userName", "吴敏");
        assertEquals("h003", doctor.get("hospitalCid").getAsString());
        assertEquals("o005", doctor.get("officeCid").getAsString());
        assertEquals("主任医师", doctor.get("level").getAsString());
        // The add screen finishing after the doctor is stored is checked last.
        waitFor(add::isFinishing);
    }
}

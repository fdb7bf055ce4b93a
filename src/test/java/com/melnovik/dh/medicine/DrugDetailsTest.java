/*
 * Drives the drug details screens through Robolectric against the local server's seeded data. The
 * shared myMedicines helper logs in and waits for the two seeded medicines. Each test then moves
 * between screens by clicking views and following the activity each click starts. One test reads
 * the first drug's store, doctor and instruction sections and removes its only doctor. The other
 * two open the doctor choice through prescribingDoctors, which returns only once the doctor list
 * is filled. Assertions check both the rendered rows and the server's store tables, so each test
 * depends on the seeded records it names.
 */
package com.melnovik.dh.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.activitys.ChoiceAllDoctorActivity;
import com.melnovik.dh.ui.medicine.activitys.DrugDetailsActivity;
import com.melnovik.dh.ui.medicine.activitys.DrugExplainBookActivity;
import com.melnovik.dh.ui.medicine.activitys.MyMedicineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A drug's details with its drugstores, prescribing doctors and instructions; attaching a doctor. */
public class DrugDetailsTest extends MedicineTestBase {

    /** My medicines as the home module 我的药品 opens it (see MyMedicineTest), after login. */
    MyMedicineActivity myMedicines() throws Exception {
        // Login must come before the activity is built, because setup() runs create, start and
        // resume at once.
        logIn();
        MyMedicineActivity mine = Robolectric.buildActivity(MyMedicineActivity.class, new Intent()).setup().get();
        // Waiting for exactly two rows means that a seed change adding or removing a medicine
        // fails here, not in a later row lookup.
        rows(mine.findViewById(R.id.my_medicine_listview), 2);
        return mine;
    }

    /**
     * Row 0 is the medicine with cid m001, which the doctor-removal check later queries by that
     * cid.
     */
    @Test
    public void detailsShowDrugstoresDoctorsAndInstructionsAndRemoveADoctor() throws Exception {
        // the seeded sale of 恩度 (2, by 张伟 at 庆春路店) falls in this month, whenever the test runs
        server.store.find("medicineSales", "cid", "sa001").addProperty("saleDate", System.currentTimeMillis());
        MyMedicineActivity mine = myMedicines();
        row(mine.findViewById(R.id.my_medicine_listview), 0).performClick();
        DrugDetailsActivity details = follow(mine, DrugDetailsActivity.class);
        // The title joins the trade name and the generic name with " | ".
        assertEquals("恩度 | 重组人血管内皮抑制素注射液", ((TextView) details.findViewById(R.id.tv_drug_name)).getText().toString());
        ListView stores = rows(details.findViewById(R.id.lv_drug_stor), 1);
        assertEquals("老百姓大药房（庆春路店）", rowText(stores, 0, R.id.tv_drugstore_name));
        // The this-month column shows the sale quantity 2 only because saleDate was set to the
        // current time above; an older date would fall outside the month.
        assertEquals("2", rowText(stores, 0, R.id.tv_this_monthy_price));

        // The doctors list is waited on only after its header is tapped.
        details.findViewById(R.id.rl_has_been_sent).performClick();
        ListView doctors = rows(details.findViewById(R.id.lv_has_been_sent), 1);
        assertEquals("张伟", rowText(doctors, 0, R.id.tv_name));
        assertEquals("2", rowText(doctors, 0, R.id.tv_this));
        // The header count (1) matches the single doctor row listed.
        assertEquals("我的处方医生(1)", ((TextView) details.findViewById(R.id.tv_has_been_sent)).getText().toString());
        // The long-press is fired through the list's listener with a freshly built row, and
        // position 0 picks the doctor that the confirmation removes.
        doctors.getOnItemLongClickListener().onItemLongClick(doctors, row(doctors, 0), 0, 0);
        confirm(); // 删除该医生
        // Removal is checked in the server store by polling until no medicineDoctors record for
        // m001 is left.
        waitFor(() -> server.store.where("medicineDoctors", "medicineCid", "m001").isEmpty());

        details.findViewById(R.id.tv_drug_explain_book).performClick();
        DrugExplainBookActivity book = follow(details, DrugExplainBookActivity.class);
        WebView page = book.findViewById(R.id.wv_aide);
        // The instructions are passed to the WebView as HTML data, so the last loadDataWithBaseURL
        // payload is compared instead of rendered text.
        assertEquals("<p>用于非小细胞肺癌的联合治疗。</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    /** Opens the doctor choice from the first drug's send button, once its doctors are listed. */
    private ChoiceAllDoctorActivity prescribingDoctors() throws Exception {
        MyMedicineActivity mine = myMedicines();
        // The send button lives inside the first row, so it is looked up in that row's view and
        // not in the activity.
        row(mine.findViewById(R.id.my_medicine_listview), 0).findViewById(R.id.send_doctor).performClick();
        ChoiceAllDoctorActivity choice = follow(mine, ChoiceAllDoctorActivity.class);
        ListView doctors = choice.findViewById(R.id.mydoctorListView);
        // The adapter can still be null at this point, so it is checked before its count; more
        // than one row is required before the choice is returned.
        waitFor(() -> doctors.getAdapter() != null && doctors.getAdapter().getCount() > 1);
        return choice;
    }

    /**
     * Filters the doctor choice to unregistered doctors, picks one by name, and applies it to
     * m001.
     */
    @Test
    public void attachAPrescribingDoctorToADrug() throws Exception {
        ChoiceAllDoctorActivity choice = prescribingDoctors();
        ListView doctors = choice.findViewById(R.id.mydoctorListView);
        // the type filter's 未注册 lists the two doctors not registered (赵磊, 周强)
        choice.findViewById(R.id.homepage_select_type_layout).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        GridView logon = filter.findViewById(R.id.selectIsLogonGrid);
        // Item 2 of the filter grid is the option that lists unregistered doctors; the grid's own
        // adapter builds the view that the click passes.
        logon.performItemClick(logon.getAdapter().getView(2, null, logon), 2, 2);
        filter.findViewById(R.id.finishBtn).performClick();
        // Both conditions must hold: the last doctors request carried isLogon 2, and the list
        // shows three rows.
        waitFor(() -> "2".equals(server.last("/cim-liuye/v272/doctor/doctors").param("isLogon")) && doctors.getAdapter().getCount() == 3);
        // Looking the doctor up by name keeps the test independent of list order.
        row(doctors, rowOf(doctors, R.id.tv_dynamic_name, "赵磊")).performClick();
        choice.findViewById(R.id.tv_apply).performClick();
        waitFor(choice::isFinishing);
        // Two links now exist for m001, the seeded one and the new one; the store returns the new
        // one second, with doctor cid d004.
        assertEquals(2, server.store.where("medicineDoctors", "medicineCid", "m001").size());
        assertEquals("d004", server.store.where("medicineDoctors", "medicineCid", "m001").get(1).get("doctorCid").getAsString());
    }

    @Test
    public void tappingTheSelectAllBoxSelectsAll() throws Exception {
        ChoiceAllDoctorActivity choice = prescribingDoctors();
        choice.findViewById(R.id.checkbox_selectAll).performClick(); // the box itself, not its row
        // After select-all, the apply label starts with the count prefix "添加 (".
        assertTrue(((CheckBox) choice.findViewById(R.id.checkbox_selectAll)).isChecked());
        assertTrue(((TextView) choice.findViewById(R.id.tv_apply)).getText().toString().startsWith("添加 ("));
    }
}

/*
 * Walks one new medicine from the create form to its details screen, keeping each activity alive
 * for later steps. Results that Android would deliver are handed over by the test: the create
 * result goes back to the catalogue, the completed store goes to the manager through addFromMap's
 * deliverTo, and onResume reloads my medicines. The order of these calls therefore matters. Each
 * step waits on the server store or a list adapter before the next step reads it, and the final
 * assertions read the details screen's store and doctor sections.
 */
package com.melnovik.dh.medicine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.baidumap.BaiduPoiSearchActivity280;
import com.melnovik.dh.ui.medicine.activitys.AddDrugstoreActivity;
import com.melnovik.dh.ui.medicine.activitys.ChoiceAllDoctorActivity;
import com.melnovik.dh.ui.medicine.activitys.CreateMedicineActivity;
import com.melnovik.dh.ui.medicine.activitys.DrugDetailsActivity;
import com.melnovik.dh.ui.medicine.activitys.ManagerDrugstoreActivity;
import com.melnovik.dh.ui.medicine.activitys.MyMedicineActivity;
import com.melnovik.dh.ui.medicine.activitys.SelectMedicineActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/**
 * End to end: a medicine created, given a drugstore found on the map search and a
 * prescribing doctor, then shows all three on its detail screen.
 */
public class MedicineEndToEndTest extends MedicineTestBase {

    @Test
    public void createdMedicineShowsItsDrugstoreAndDoctorOnItsDetails() throws Exception {
        // The map search looks in the located city, and the store matched by 文三 is in Hangzhou.
        inHangzhou();
        MyMedicineActivity mine = openModule("我的药品", MyMedicineActivity.class);
        mine.findViewById(R.id.msg_iv).performClick();
        SelectMedicineActivity select = follow(mine, SelectMedicineActivity.class);
        // The create entry is the last of the five rows, which is why it is found in row 4.
        ListView catalogue = rows(select.findViewById(R.id.listview_select_medicine), 5); // the last page ends with 新建药品
        find(row(catalogue, 4), "新建药品").performClick();
        // The create intent is kept so that its result can later be handed back to the catalogue.
        Intent createIntent = shadowOf(select).peekNextStartedActivity();
        CreateMedicineActivity create = follow(select, CreateMedicineActivity.class);

        ((EditText) create.findViewById(R.id.shopping_name)).setText("易瑞沙");
        ((EditText) create.findViewById(R.id.generic_name)).setText("吉非替尼片");
        ((EditText) create.findViewById(R.id.ed_specifications)).setText("250mg*10片");
        ((EditText) create.findViewById(R.id.sales_unit)).setText("盒");
        ((EditText) create.findViewById(R.id.ed_enterprise)).setText("阿斯利康");
        ((EditText) create.findViewById(R.id.ed_explain)).setText("用于非小细胞肺癌");
        ((GridView) create.findViewById(R.id.postImgGridView)).performItemClick(null, 0, 0); // the + cell
        takePhoto(create);
        // Submitting waits for the form's canSubmit field, read by reflection, to turn true after
        // the photo upload.
        waitFor(() -> ReflectionHelpers.<Boolean>getField(create, "canSubmit")); // the photo uploaded
        create.findViewById(R.id.right_btn).performClick();
        waitFor(() -> server.store.find("medicines", "generalName", "吉非替尼片") != null);
        // The new medicine's cid comes from the server record, because the pharmacy check below
        // keys on it.
        String cid = server.store.find("medicines", "generalName", "吉非替尼片").get("medicineCid").getAsString();
        confirm(); // 添加药店

        // The confirmation opens the drugstore manager from the create screen.
        ManagerDrugstoreActivity manager = follow(create, ManagerDrugstoreActivity.class);
        AddDrugstoreActivity used = follow(manager, AddDrugstoreActivity.class);
        used.findViewById(R.id.add_drug_store_from_map_tv).performClick();
        addFromMap(manager, follow(used, BaiduPoiSearchActivity280.class), "文三");
        rows(manager.findViewById(R.id.lv_manage_drugstor), 1);
        manager.findViewById(R.id.ll_manage_drugstorug_right).performClick();
        confirm(); // 确定不维护售价
        // A medicinePharmacies record for the new cid shows that the store was saved against this
        // medicine.
        waitFor(() -> !server.store.where("medicinePharmacies", "medicineCid", cid).isEmpty());

        // back on the catalogue with the new medicine chosen: 添加
        shadowOf(select).receiveResult(createIntent, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        // With the create result received, 添加 adds the chosen medicine and the catalogue finishes.
        select.findViewById(R.id.tv_add).performClick();
        waitFor(select::isFinishing);

        // onResume is called by reflection to reload the list, which should then hold three rows:
        // the two seeded medicines and the new one.
        ReflectionHelpers.callInstanceMethod(mine, "onResume"); // back on my medicines
        ListView list = rows(mine.findViewById(R.id.my_medicine_listview), 3);
        // In the list row the two names are joined by "|" with no spaces, while the details title
        // uses " | ".
        row(list, rowOf(list, R.id.medicine_name, "易瑞沙|吉非替尼片")).performClick();
        DrugDetailsActivity details = follow(mine, DrugDetailsActivity.class);
        ListView stores = rows(details.findViewById(R.id.lv_drug_stor), 1);

        details.findViewById(R.id.ll_drug_details_send_doctor).performClick();
        ChoiceAllDoctorActivity choice = follow(details, ChoiceAllDoctorActivity.class);
        ListView doctors = choice.findViewById(R.id.mydoctorListView);
        // A null adapter is possible until the doctors load, so it is checked before the count.
        waitFor(() -> doctors.getAdapter() != null && doctors.getAdapter().getCount() > 1);
        // The doctor is picked by name, so list order does not matter.
        row(doctors, rowOf(doctors, R.id.tv_dynamic_name, "刘洋")).performClick();
        choice.findViewById(R.id.tv_apply).performClick();
        waitFor(choice::isFinishing);

        // The doctors header is tapped only after the choice screen has finished, so the new link
        // is listed.
        details.findViewById(R.id.rl_has_been_sent).performClick();
        ListView sent = rows(details.findViewById(R.id.lv_has_been_sent), 1);

        assertEquals("易瑞沙 | 吉非替尼片", ((TextView) details.findViewById(R.id.tv_drug_name)).getText().toString());
        // The store row was captured before the doctor step and is read only now.
        assertEquals("老百姓大药房（文三路店）", rowText(stores, 0, R.id.tv_drugstore_name));
        assertEquals("刘洋", rowText(sent, 0, R.id.tv_name));
    }
}

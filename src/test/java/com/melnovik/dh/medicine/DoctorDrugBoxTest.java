/*
 * Covers a doctor's drug box screen, opened directly with a doctor's name and id: it lists that
 * doctor's medicines plus a trailing footer row. Sending goes through the select-medicine screen,
 * and its result code is passed back by hand with receiveResult so the box reloads. Deleting is a
 * long-click followed by the dialog's confirmation. The second test shows that the footer row
 * opens nothing and cannot be deleted, while a drug row opens its details screen.
 */
package com.melnovik.dh.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.activitys.DoctorDrugBoxActivity;
import com.melnovik.dh.ui.medicine.activitys.DrugDetailsActivity;
import com.melnovik.dh.ui.medicine.activitys.DoctorSelectMedicineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A doctor's drug box: list, send a medicine of mine, delete. */
public class DoctorDrugBoxTest extends MedicineTestBase {

    @Test
    public void listSendAndDeleteInADoctorsDrugBox() throws Exception {
        logIn();
        // as the doctor detail screen (PersonalInformationToDoctorActivity20170605, 药箱) starts it
        Intent open = new Intent().putExtra("doctor_name", "张伟").putExtra("doctor_id", "d001");
        DoctorDrugBoxActivity box = Robolectric.buildActivity(DoctorDrugBoxActivity.class, open).setup().get();
        // The title is built from the doctor_name extra.
        assertEquals("张伟医生的药箱", ((TextView) box.findViewById(R.id.tv_drug_title_2)).getText().toString());
        ListView drugs = box.findViewById(R.id.lv_drug_box);
        waitFor(() -> drugs.getAdapter() != null && drugs.getAdapter().getCount() == 2); // one drug and the footer
        assertEquals("恩度", rowText(drugs, 0, R.id.tv_name));

        // The footer row, the last row after the drugs, holds the send control.
        row(drugs, 1).findViewById(R.id.rl_yaoqing).performClick(); // 「发送药品」
        // The intent is peeked so it is left for follow and can route the select screen's result
        // back afterwards.
        Intent selectIntent = shadowOf(box).peekNextStartedActivity();
        DoctorSelectMedicineActivity select = follow(box, DoctorSelectMedicineActivity.class);
        ListView mine = select.findViewById(R.id.listview_select_medicine);
        waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 2);
        row(mine, 1).performClick(); // 泰欣生, not yet in the box
        select.findViewById(R.id.tv_send).performClick();
        waitFor(select::isFinishing);
        // The server now holds two medicines for d001, the existing one and the one just sent.
        assertEquals(2, server.store.where("doctorMedicines", "doctorCid", "d001").size());
        // Only the result code is passed back, with a null intent; the box then reloads to two
        // drugs plus the footer, three rows.
        shadowOf(box).receiveResult(selectIntent, shadowOf(select).getResultCode(), null);
        waitFor(() -> drugs.getAdapter().getCount() == 3);

        // The long-click listener is called directly on the first drug row, and confirm accepts
        // the delete dialog.
        drugs.getOnItemLongClickListener().onItemLongClick(drugs, row(drugs, 0), 0, 0);
        confirm();
        waitFor(() -> drugs.getAdapter().getCount() == 2);
        // The one remaining entry is m002, so the long-pressed first row was the other medicine.
        assertEquals("m002", server.store.where("doctorMedicines", "doctorCid", "d001").get(0).get("medicineCid").getAsString());
    }

    @Test
    public void aDrugOpensItsDetailsAndTheFooterIsNoDrug() throws Exception {
        logIn();
        Intent open = new Intent().putExtra("doctor_name", "张伟").putExtra("doctor_id", "d001");
        DoctorDrugBoxActivity box = Robolectric.buildActivity(DoctorDrugBoxActivity.class, open).setup().get();
        ListView drugs = box.findViewById(R.id.lv_drug_box);
        waitFor(() -> drugs.getAdapter() != null && drugs.getAdapter().getCount() == 2); // one drug and the footer
        drugs.performItemClick(row(drugs, 1), 1, 1); // the footer: nothing to open
        assertNull(shadowOf(box).peekNextStartedActivity());
        // The listener returns false for the footer, which marks the long-click as not handled.
        assertFalse(drugs.getOnItemLongClickListener().onItemLongClick(drugs, row(drugs, 1), 1, 1)); // no delete dialog for it

        drugs.performItemClick(row(drugs, 0), 0, 0); // 恩度
        DrugDetailsActivity details = follow(box, DrugDetailsActivity.class);
        TextView name = details.findViewById(R.id.tv_drug_name);
        waitFor(() -> name.getText().length() > 0); // opened by cid alone, the name comes with the details request
        assertEquals("恩度 | 重组人血管内皮抑制素注射液", name.getText().toString());
    }
}

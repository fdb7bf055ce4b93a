/*
 * Drives 我的药品 through one round trip. It checks the two seeded rows, adds 凯美纳 from the catalogue
 * screen and reads the add request the test server logged. It then returns to the list and removes
 * its first row by long press and confirmation, checking the server store afterwards.
 */
package com.melnovik.dh.medicine;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.activitys.MyMedicineActivity;
import com.melnovik.dh.ui.medicine.activitys.SelectMedicineActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** My medicines, from the home module 我的药品: list, add from the catalogue, delete (creating one: MedicineEndToEndTest). */
public class MyMedicineTest extends MedicineTestBase {

    @Test
    public void listAddFromCatalogueAndDelete() throws Exception {
        MyMedicineActivity mine = openModule("我的药品", MyMedicineActivity.class);
        ListView list = rows(mine.findViewById(R.id.my_medicine_listview), 2);
        assertEquals("恩度|重组人血管内皮抑制素注射液", rowText(list, 0, R.id.medicine_name));

        mine.findViewById(R.id.msg_iv).performClick();
        SelectMedicineActivity select = follow(mine, SelectMedicineActivity.class);
        ListView catalogue = rows(select.findViewById(R.id.listview_select_medicine), 5); // four, and 新建药品 below
        row(catalogue, rowOf(catalogue, R.id.medicine_name, "凯美纳|盐酸埃克替尼片")).performClick();
        select.findViewById(R.id.tv_add).performClick();
        waitFor(select::isFinishing);
        // The add request's jsonData holds a medicineList, and its first entry's medicineCid must
        // be m003, the id of the tapped 凯美纳 row.
        assertEquals("m003", server.last("/cim-liuye/v272/assistant/medicine/add").body
                .getAsJsonObject("jsonData").getAsJsonArray("medicineList").get(0).getAsJsonObject().get("medicineCid").getAsString());

        // Calling onResume by reflection stands for coming back to the list. The wait then expects
        // three rows, the two seeded plus m003, and at least one laid-out child so that row 0 can
        // be long-pressed.
        ReflectionHelpers.callInstanceMethod(mine, "onResume"); // back from the catalogue
        waitFor(() -> list.getAdapter().getCount() == 3 && list.getChildCount() > 0);
        list.getChildAt(0).performLongClick();
        confirm(); // 移除
        waitFor(() -> list.getAdapter().getCount() == 2);
        // After removal acc0001 owns two medicines again and none is m001, so the long-pressed
        // first row was m001.
        assertEquals(2, server.store.where("myMedicines", "assistantCid", "acc0001").size());
        assertEquals(0, server.store.where("myMedicines", "medicineCid", "m001").size());
    }
}

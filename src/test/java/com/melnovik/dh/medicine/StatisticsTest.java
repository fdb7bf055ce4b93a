package com.melnovik.dh.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.activitys.MedicineDetailRecordActivity;
import com.melnovik.dh.ui.medicine.activitys.MedicineStatisticActivity;
import com.melnovik.dh.ui.medicine.fragments.MedicineStatisticByDrugStoreFragment;

import org.junit.Test;


/**
 * This month's sales by medicine (seeded: 泰欣生 bought at 文三路店 from 刘洋), then the detail. The screen's tab
 * keys and month pattern are hidden strings (""), so every tab shows the by-medicine list and the month label is empty.
 */
public class StatisticsTest extends MedicineTestBase {

    /** The list of a tab's fragment once it has rows (the fragments share one layout). */
    ListView tabList(MedicineStatisticActivity stats, String tag) throws InterruptedException {
        waitFor(() -> {
            android.support.v4.app.Fragment f = stats.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null && ((ListView) f.getView().findViewById(R.id.statisticLv)).getAdapter() != null;
        });
        return stats.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.statisticLv);
    }

    @Test
    public void statisticsByMedicineWithDetail() throws Exception {
        for (String sale : new String[] {"sa002", "sa003"}) { // the seeded sales of this month, whenever the test runs
            server.store.find("medicineSales", "cid", sale).addProperty("saleDate", System.currentTimeMillis());
        }
        MedicineStatisticActivity stats = openModule("用药统计", MedicineStatisticActivity.class);
        ListView byMedicine = tabList(stats, "");
        assertEquals(2, byMedicine.getAdapter().getCount());
        assertNotNull(find(row(byMedicine, 0), "泰欣生"));

        stats.findViewById(R.id.right_btn).performClick(); // 明细
        MedicineDetailRecordActivity detail = follow(stats, MedicineDetailRecordActivity.class);
        detail.onWindowFocusChanged(true); // as the window system does: the screen loads once its window is ready
        ListView records = rows(detail.findViewById(R.id.pinnedListView), 2); // the day, then its sale
        View record = row(records, 1);
        assertEquals("赵强", ((TextView) record.findViewById(R.id.patientName)).getText().toString());
    }

    @Test
    public void drugstoreTotalShowsItsCents() throws Exception {
        JsonObject sale = server.store.find("medicineSales", "cid", "sa002"); // the month's only bought sale
        sale.addProperty("saleDate", System.currentTimeMillis());
        sale.addProperty("saleMoney", 262144.01);
        MedicineStatisticActivity stats = openModule("用药统计", MedicineStatisticActivity.class);
        // the by-drugstore tab's fragment, put in the tabs' frame (its tab key is hidden, see above)
        MedicineStatisticByDrugStoreFragment byStore = new MedicineStatisticByDrugStoreFragment();
        stats.getSupportFragmentManager().beginTransaction().add(R.id.contentFrameLayout, byStore, "byStore").commit();
        stats.getSupportFragmentManager().executePendingTransactions();
        tabList(stats, "byStore");
        assertEquals("262144.01", ((TextView) byStore.getView().findViewById(R.id.sumMoneyTv)).getText().toString());
    }
}

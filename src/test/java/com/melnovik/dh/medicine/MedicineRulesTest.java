/*
 * Checks the guard rails of the medicine screens, building each activity straight from an Intent
 * as its caller would. A refused submission is proved by the absence of its request in
 * server.last. Messages are found with shown() in the dialogs. The main looper is idled around
 * clicks so that posted work runs before each check. The remaining tests force a server failure
 * through server.on, steer the map search by keyword from a Hangzhou location, and press back on a
 * filled form.
 */
package com.melnovik.dh.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.baidumap.BaiduPoiSearchActivity280;
import com.melnovik.dh.ui.medicine.activitys.AddPrescriptionDoctorActivity;
import com.melnovik.dh.ui.medicine.activitys.ApplyQRcodeActivity;
import com.melnovik.dh.ui.medicine.activitys.CreateMedicineActivity;
import com.melnovik.dh.ui.medicine.activitys.MyMedicineActivity;
import com.melnovik.dh.ui.medicine.activitys.NewAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import server.LocalServer;

/** The rules the medicine jobs rest on: required fields, duplicates, the map's city switch, server failures. */
public class MedicineRulesTest extends MedicineTestBase {

    /**
     * The create request path; a null from server.last for it means the app never sent the
     * request.
     */
    static final String CREATE = "/cim-medicine-gwy/v260/assistant/medicine/create";

    /**
     * Refuses first for the missing photo, then for an empty field, and lets the final attempt
     * reach the server, which refuses the duplicate.
     */
    @Test
    public void createNeedsItsFieldsAndAPhotoAndRefusesADuplicate() throws Exception {
        logIn();
        // as SelectMedicineActivity's 新建药品 starts it
        CreateMedicineActivity create = Robolectric.buildActivity(CreateMedicineActivity.class, new Intent()).setup().get();
        ((EditText) create.findViewById(R.id.shopping_name)).setText("恩度");
        ((EditText) create.findViewById(R.id.generic_name)).setText("重组人血管内皮抑制素注射液");
        ((EditText) create.findViewById(R.id.ed_specifications)).setText("15mg/3ml");
        ((EditText) create.findViewById(R.id.sales_unit)).setText("支");
        ((EditText) create.findViewById(R.id.ed_enterprise)).setText("先声药业");
        ((EditText) create.findViewById(R.id.ed_explain)).setText("用于非小细胞肺癌的联合治疗");
        // Idling runs whatever the text changes posted before the click reads the form.
        shadowOf(Looper.getMainLooper()).idle();
        create.findViewById(R.id.right_btn).performClick(); // no photo yet: refused by the app
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.last(CREATE));

        ((GridView) create.findViewById(R.id.postImgGridView)).performItemClick(null, 0, 0);
        takePhoto(create);
        // The empty-field case is tried only after the upload finishes, so its refusal comes from
        // the field and not from the photo.
        waitFor(() -> ReflectionHelpers.<Boolean>getField(create, "canSubmit"));
        ((EditText) create.findViewById(R.id.sales_unit)).setText(""); // an empty required field: refused again
        shadowOf(Looper.getMainLooper()).idle();
        create.findViewById(R.id.right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Still no create request, so the empty unit was refused before anything was sent.
        assertNull(server.last(CREATE));

        ((EditText) create.findViewById(R.id.sales_unit)).setText("支");
        shadowOf(Looper.getMainLooper()).idle();
        create.findViewById(R.id.right_btn).performClick(); // the same medicine as the catalogue's 恩度
        // This time the request does go out, and the server's answer is shown as the duplicate
        // notice.
        waitFor(() -> shown("药品已存在，请勿重复添加"));
        // The medicines table still holds its four seeded records, so nothing was added.
        assertEquals(4, server.store.table("medicines").size());
    }

    @Test
    public void addressAndPrescribingDoctorRefuseMissingFields() throws Exception {
        logIn();
        // as SubmitQRcodeActivity starts it when there is no address yet
        NewAddressActivity address = Robolectric.buildActivity(NewAddressActivity.class,
                new Intent().putExtra("activity_name", "SubmitQRcodeActivity")).setup().get();
        ((EditText) address.findViewById(R.id.et_consigneeName)).setText("李明");
        ((EditText) address.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) address.findViewById(R.id.et_shengshiqu)).setText("浙江省杭州市上城区");
        shadowOf(Looper.getMainLooper()).idle();
        address.findViewById(R.id.user_save).performClick(); // no street address
        shadowOf(Looper.getMainLooper()).idle();
        // No address request reached the server.
        assertNull(server.last("/cim-wmall-gwy/user/address/create"));

        // as ChoiceAllDoctorActivity's 新建处方医生 starts it
        AddPrescriptionDoctorActivity doctor = Robolectric.buildActivity(AddPrescriptionDoctorActivity.class, new Intent()).setup().get();
        doctor.findViewById(R.id.officeLayout).performClick(); // the office before the hospital
        assertTrue(shown("请先选择医生所在医院"));
        // The hospital notice is shown and no office picker is started.
        assertNull(shadowOf(doctor).getNextStartedActivity());
        doctor.findViewById(R.id.saveBtn).performClick(); // nothing chosen
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing chosen, save sends no create request.
        assertNull(server.last("/cim-liuye/v272/doctor/prescribedoctor/create"));

        // 去申请 without a doctor chosen: nothing happens (ApplyQRcodeActivity, from the home module 申请处方)
        ApplyQRcodeActivity apply = Robolectric.buildActivity(ApplyQRcodeActivity.class, new Intent()).setup().get();
        rows(apply.findViewById(R.id.listView_selectdoctor), 4); // three doctors and the invite footer
        apply.findViewById(R.id.tv_apply).performClick();
        // Without a chosen doctor, the apply button starts no activity.
        assertNull(shadowOf(apply).getNextStartedActivity());
    }

    /**
     * Searches a keyword that only another city's store matches, and expects the search to move to
     * that city.
     */
    @Test
    public void mapSearchSwitchesToTheOnlyCityThatHasTheStore() throws Exception {
        // Located in Hangzhou, so the search starts in that city.
        inHangzhou();
        logIn();
        // as ManagerDrugstoreActivity opens it
        BaiduPoiSearchActivity280 map = Robolectric.buildActivity(BaiduPoiSearchActivity280.class,
                new Intent().putExtra("drugs_id", "m001").putExtra("DRUGS_IS_AUDIT", 1)).setup().get();
        ((EditText) map.findViewById(R.id.search_doctor_key_et)).setText("徐家汇");
        map.findViewById(R.id.drug_store_search_tv).performClick();
        ListView found = map.findViewById(R.id.search_drug_store_listview);
        // Exactly one store is found, and only after the switch.
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        // The notice names the city that the search switched to.
        assertEquals("当前城市没有查询到相应药店，已为您切换到上海市",
                ((TextView) map.findViewById(R.id.curCityResultCountTv)).getText().toString());
        // The last search request carried 上海市, so the search was sent again with the new city.
        assertEquals("上海市", server.last("/cim-liuye/v272/assistant/pharmacy/search").body
                .getAsJsonObject("jsonData").getAsJsonObject("shopDTO").get("cityName").getAsString());
    }

    @Test
    public void aServerFailureIsShown() throws Exception {
        // Every request to the medicine list path gets a failure answer.
        server.on("/cim-liuye/v272/assistant/medicine/list", req -> LocalServer.fail(116));
        logIn();
        // as the home module 我的药品 opens it
        MyMedicineActivity mine = Robolectric.buildActivity(MyMedicineActivity.class, new Intent()).setup().get();
        // The generic retry message comes from the app's string resource.
        waitFor(() -> shown(mine.getString(R.string.operate_failed_operate_later)));
        // After the failure no adapter is set, so no rows are shown.
        assertNull(((ListView) mine.findViewById(R.id.my_medicine_listview)).getAdapter());
    }

    @Test
    public void backKeyOnACreateWithInputAsksFirst() throws Exception {
        logIn();
        CreateMedicineActivity create = Robolectric.buildActivity(CreateMedicineActivity.class, new Intent()).setup().get();
        ((EditText) create.findViewById(R.id.shopping_name)).setText("易瑞沙");
        shadowOf(Looper.getMainLooper()).idle();
        // Both the down and the up event are dispatched, as a real key press sends both.
        create.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        create.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // The form asks before discarding its input, and the screen stays open.
        assertTrue(shown("返回后此药品信息将不保存\n确定返回吗?"));
        assertFalse(create.isFinishing());
    }
}

/*
 * Covers applying for prescription QR codes: choosing doctors, setting the count, choosing,
 * creating or editing a shipping address, submitting, and reading the history. Robolectric records
 * started screens without delivering their results, so each child screen is built with follow, and
 * its result is passed back to the submit screen by deliverTo or receiveResult. The checks read
 * both the widgets on screen and the server store, where the addresses and qrcodeApplies tables
 * show what the app sent. Two tests start the submit screen directly with a doctor's extras
 * instead of going through the module.
 */
package com.melnovik.dh.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.activitys.AddressListActivity;
import com.melnovik.dh.ui.medicine.activitys.ApplicationRecordActivity;
import com.melnovik.dh.ui.medicine.activitys.EditAddressActivity;
import com.melnovik.dh.ui.medicine.activitys.ApplyQRcodeActivity;
import com.melnovik.dh.ui.medicine.activitys.NewAddressActivity;
import com.melnovik.dh.ui.medicine.activitys.SubmitQRcodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Apply for prescription QR codes for a doctor, with a new shipping address; the history lists it. */
public class ApplyQRcodeTest extends MedicineTestBase {

    @Test
    public void applyWithANewAddressThenSeeTheHistory() throws Exception {
        ApplyQRcodeActivity apply = openModule("申请处方", ApplyQRcodeActivity.class);
        ListView doctors = apply.findViewById(R.id.listView_selectdoctor);
        // The list is filled off the main thread; the seeded data holds at least three doctors.
        waitFor(() -> doctors.getAdapter() != null && doctors.getAdapter().getCount() >= 3);
        assertEquals("张伟", rowText(doctors, 0, R.id.tv_dynamic_name));
        // The first doctor is selected before the apply button is tapped, so the submit screen
        // gets that doctor at the default count.
        row(doctors, 0).performClick();
        apply.findViewById(R.id.tv_apply).performClick();

        SubmitQRcodeActivity submit = follow(apply, SubmitQRcodeActivity.class);
        // One doctor at the default count shows a total of 500; each img_jia tap adds 100, as the
        // third test shows going from 500 to 600.
        assertEquals("500", ((TextView) submit.findViewById(R.id.tv_total)).getText().toString());
        // The address list request has to be answered first; with no saved address, tapping
        // rl_address opens the new-address screen.
        waitFor(() -> server.last("/cim-wmall-gwy/user/address/list") != null);
        submit.findViewById(R.id.rl_address).performClick(); // no address yet: a new one
        NewAddressActivity address = follow(submit, NewAddressActivity.class);
        ((EditText) address.findViewById(R.id.et_consigneeName)).setText("李明");
        ((EditText) address.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) address.findViewById(R.id.et_shengshiqu)).setText("浙江省杭州市上城区");
        ((EditText) address.findViewById(R.id.et_address)).setText("庆春路100号");
        // Idling runs any main-thread work queued by the text edits before save is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        address.findViewById(R.id.user_save).performClick();
        // Saving finishes the screen; deliverTo then hands its result back to the submit screen,
        // which shows the new recipient.
        waitFor(address::isFinishing);
        deliverTo(submit, address);
        assertEquals("李明", ((TextView) submit.findViewById(R.id.tv_addresseName)).getText().toString());

        submit.findViewById(R.id.tv_submit).performClick();
        // Submitting writes off the main thread; the stored apply lists doctor d001 with applyNum
        // 500, the same figure as the on-screen total.
        waitFor(() -> !server.store.table("qrcodeApplies").isEmpty());
        JsonObject sent = server.store.table("qrcodeApplies").get(0);
        assertEquals("d001", sent.getAsJsonArray("doctorList").get(0).getAsJsonObject().get("cid").getAsString());
        assertEquals(500, sent.getAsJsonArray("doctorList").get(0).getAsJsonObject().get("applyNum").getAsInt());

        apply.findViewById(R.id.right_btn).performClick(); // 申请记录
        ApplicationRecordActivity history = follow(apply, ApplicationRecordActivity.class);
        // rows waits until the history list has one row, the apply just made.
        ListView records = rows(history.findViewById(R.id.listview_record), 1);
        assertEquals("李明", rowText(records, 0, R.id.tv_addresseName));
    }

    /**
     * Builds an address row owned by acc0001: address holds the region and addr the street, joined
     * on screen as region then street; isDefault marks the one the submit screen shows first.
     */
    static JsonObject address(int id, String name, String addr, boolean isDefault) {
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("createId", "acc0001");
        a.addProperty("recipientName", name);
        a.addProperty("recipientPhone", "13800000001");
        a.addProperty("address", "浙江省杭州市上城区");
        a.addProperty("addr", addr);
        a.addProperty("isDefault", isDefault);
        return a;
    }

    @Test
    public void pickAndEditAnAddressFromTheList() throws Exception {
        // Addresses are seeded before logIn, with only the first marked default.
        server.store.table("addresses").add(address(1, "李明", "庆春路100号", true));
        server.store.table("addresses").add(address(2, "王丽", "文三路200号", false));
        logIn();
        // as the doctor detail screen's 申请处方二维码 starts it (PersonalInformationToDoctorActivity20170605)
        SubmitQRcodeActivity submit = Robolectric.buildActivity(SubmitQRcodeActivity.class, new Intent()
                .putExtra("INTENT_DOCTOR_CID", "d002").putExtra("INTENT_DOCTOR_NAME", "刘洋").putExtra("INTENT_DOCTOR_LEVEL", "副主任医师"))
                .setup().get();
        TextView name = submit.findViewById(R.id.tv_addresseName);
        // The default address is shown without any tap, once the address list request has been
        // answered.
        waitFor(() -> "李明".equals(name.getText().toString())); // the default address

        submit.findViewById(R.id.rl_address).performClick();
        // The started intent is peeked, not taken, so follow can still build the list screen, and
        // the same intent is used later to route its result back.
        Intent listIntent = shadowOf(submit).peekNextStartedActivity();
        AddressListActivity addresses = follow(submit, AddressListActivity.class);
        ListView list = rows(addresses.findViewById(R.id.address_list), 2);
        // Picking position 1 chooses the second, non-default address and finishes the list screen.
        list.performItemClick(row(list, 1), 1, 1); // 王丽
        waitFor(addresses::isFinishing);
        // The list screen's result code and intent are passed back by hand, after which the submit
        // screen shows the picked recipient.
        shadowOf(submit).receiveResult(listIntent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("王丽", name.getText().toString());

        submit.findViewById(R.id.rl_address).performClick();
        AddressListActivity again = follow(submit, AddressListActivity.class);
        ListView list2 = rows(again.findViewById(R.id.address_list), 2);
        // rl_edit on the second row opens the edit screen for that address, filled with its
        // current street.
        row(list2, 1).findViewById(R.id.rl_edit).performClick();
        EditAddressActivity edit = follow(again, EditAddressActivity.class);
        EditText street = edit.findViewById(R.id.et_address);
        assertEquals("文三路200号", street.getText().toString());
        street.setText("文三路201号");
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.user_save).performClick();
        waitFor(edit::isFinishing);
        deliverTo(submit, edit);
        // The shown address is a fixed label followed by region and street with no separator,
        // using the edited street.
        assertEquals("收货地址：浙江省杭州市上城区文三路201号", ((TextView) submit.findViewById(R.id.address)).getText().toString());

        submit.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> !server.store.table("qrcodeApplies").isEmpty());
        // The edit is saved to the server's row with id 2, and the apply carries the recipient of
        // the address that was picked.
        assertEquals("文三路201号", server.store.find("addresses", "id", "2").get("addr").getAsString());
        assertEquals("王丽", server.store.table("qrcodeApplies").get(0).get("recipientName").getAsString());
    }

    @Test
    public void noSubmitWithoutAnAddressAfterChangingTheCount() throws Exception {
        logIn();
        SubmitQRcodeActivity submit = Robolectric.buildActivity(SubmitQRcodeActivity.class, new Intent()
                .putExtra("INTENT_DOCTOR_CID", "d002").putExtra("INTENT_DOCTOR_NAME", "刘洋").putExtra("INTENT_DOCTOR_LEVEL", "副主任医师"))
                .setup().get();
        // The address list request is answered but no address is saved, so the submit screen has
        // none to use.
        waitFor(() -> server.last("/cim-wmall-gwy/user/address/list") != null); // none saved
        ListView doctors = submit.findViewById(R.id.listView_submitdoctor);
        // One img_jia tap on the first doctor raises the total from 500 to 600.
        row(doctors, 0).findViewById(R.id.img_jia).performClick();
        assertEquals("600", ((TextView) submit.findViewById(R.id.tv_total)).getText().toString());
        submit.findViewById(R.id.tv_submit).performClick();
        // Idling lets any queued submit work run, so an empty qrcodeApplies table shows that
        // nothing was sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.store.table("qrcodeApplies").isEmpty());
    }
}

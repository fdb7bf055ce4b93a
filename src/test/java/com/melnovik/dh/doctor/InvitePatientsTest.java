/*
 * Checks two ways of inviting patients. The first picks a linked doctor and opens that doctor's QR
 * screen. The second sends an SMS to contacts read from the device's address book. For the
 * address-book tests, a contacts provider with fixed rows is registered under the contacts
 * authority before the screen is built. Intent extras give the screen its message text and the
 * link that the server shortens. Other tests edit store rows, such as a doctor's registerState or
 * the doctorAssistants table, before opening a screen to steer what it shows.
 */
package com.melnovik.dh.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.DoctorQrCodeActivity;
import com.melnovik.dh.ui.exercises.AddressBook.AddressActivity;
import com.melnovik.dh.ui.exercises.DoctorInvitePatientActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Inviting patients: a doctor's QR from 邀请患者, and an SMS to contacts of the device's address book. */
public class InvitePatientsTest extends DoctorTestBase {

    /** The device's contacts, as the contacts provider answers the phone-number query. */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true tells the framework the provider started and can serve queries.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * The cursor is built on the caller's own column list, but the values are filled by
         * position: name, number, spelled-out name, initial letter, and a long. The screen's
         * projection must ask for its columns in that order. The first number carries spaces, so
         * the SMS test also checks that they are stripped.
         */
        @Override public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(cols);
            c.addRow(new Object[]{"王小明", "139 0000 0001", "WANG XIAO MING", "W", 0L});
            c.addRow(new Object[]{"李红", "13900000002", "LI HONG", "L", 0L});
            return c;
        }
        /**
         * Only query feeds the screen. The other operations return null or zero and change
         * nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Two contacts of one household, sharing a number. */
    public static class SharedNumber extends Contacts {
        /**
         * Both rows share one number. This lets a test check how the selection behaves when two
         * chosen contacts map to the same recipient.
         */
        @Override public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(cols);
            c.addRow(new Object[]{"王小明", "13900000001", "WANG XIAO MING", "W", 0L});
            c.addRow(new Object[]{"王大明", "13900000001", "WANG DA MING", "W", 0L});
            return c;
        }
    }

    @Test
    public void invitePatientsOpensTheChosenDoctorsQr() throws Exception {
        DoctorInvitePatientActivity invite = openModule("邀请患者", DoctorInvitePatientActivity.class);
        waitFor(() -> shows(invite, "张伟"));
        assertTrue(shows(invite, "孙丽"));
        ListView list = invite.findViewById(R.id.mydoctorListView);
        // Position 0 is the first doctor listed, the one whose QR screen is expected.
        list.performItemClick(list.getChildAt(0), 0, 0);
        DoctorQrCodeActivity qr = follow(invite, DoctorQrCodeActivity.class);
        waitFor(() -> shows(qr, "浙江省人民医院"));
        assertTrue(shows(qr, "请患者用「微信」APP扫一扫"));
    }

    @Test
    public void anUncertifiedDoctorCannotInvite() throws Exception {
        // registerState 2 makes the second listed doctor show as under certification. Clicking
        // that doctor must give a refusal dialog and start nothing.
        server.store.find("doctors", "cid", "d002").addProperty("registerState", 2);
        DoctorInvitePatientActivity invite = openModule("邀请患者", DoctorInvitePatientActivity.class);
        waitFor(() -> shows(invite, "认证中"));
        ListView list = invite.findViewById(R.id.mydoctorListView);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(dialogShows("刘洋医生尚未通过认证,\n不能为其邀请患者"));
        assertNull(shadowOf(invite).getNextStartedActivity());
    }

    @Test
    public void doctorsLinkedAfterAnEmptyListShowOnPullToRefresh() throws Exception {
        // The links are copied out before the table is cleared, so the same rows can be put back
        // after the empty state has shown.
        List<JsonObject> links = new ArrayList<JsonObject>(server.store.table("doctorAssistants"));
        server.store.table("doctorAssistants").clear();
        DoctorInvitePatientActivity invite = openModule("邀请患者", DoctorInvitePatientActivity.class);
        waitFor(() -> shows(invite, "您还没有医生，先添加医生再帮医生邀请患者"));
        server.store.table("doctorAssistants").addAll(links);
        // Calls the pull handler directly with the screen's own pull view, as a pull gesture
        // would.
        invite.onHeaderRefresh(invite.findViewById(R.id.pull_refresh_view));
        waitFor(() -> shows(invite, "张伟"));
    }

    @Test
    public void smsToChosenContactsCarriesTheShortLink() throws Exception {
        logIn();
        // The provider must be registered before the activity is built, so that the activity's
        // contacts query reaches these rows.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY,
                Robolectric.setupContentProvider(Contacts.class));
        // As the share dialog (ShareManager, from the aide page's SMS share) starts it.
        Intent intent = new Intent(app, AddressActivity.class)
                .putExtra("Phonecontnet", "张伟医生邀请您关注：")
                .putExtra("SmsCode", "http://127.0.0.1/cim-user-gwy/user/queryDoctorDetailedH5?doctorCid=d001");
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        // Waits for shortUrl to be filled. It is set once the server returns a short link for the
        // SmsCode extra, and the store keeps the original link as the target.
        waitFor(() -> shows(book, "李红") && !book.shortUrl.isEmpty());
        assertEquals("http://127.0.0.1/cim-user-gwy/user/queryDoctorDetailedH5?doctorCid=d001",
                server.store.table("shortLinks").get(0).get("target").getAsString());

        // With no contact chosen, sending only shows a toast and starts no activity.
        tap(book, "发送");
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(book).getNextStartedActivity());

        ListView list = book.findViewById(R.id.lv_contacts);
        // Row order is not fixed by the provider, so the test checks which of the first two rows
        // holds the first contact (the spaced number) and clicks that one.
        int wang = texts(list.getChildAt(0), "王小明").isEmpty() ? 1 : 0;
        list.performItemClick(list.getChildAt(wang), wang, wang);
        tap(book, "发送");
        Intent sms = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The spaces of "139 0000 0001" are gone from the smsto address.
        assertEquals("smsto:13900000001", sms.getData().toString());
        // The body is the Phonecontnet text with the short link appended.
        assertEquals("张伟医生邀请您关注：" + book.shortUrl, sms.getStringExtra("sms_body"));
    }

    @Test
    public void twoContactsSharingANumberChosenInTurnLeaveNoneToSend() throws Exception {
        logIn();
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY,
                Robolectric.setupContentProvider(SharedNumber.class));
        Intent intent = new Intent(app, AddressActivity.class)
                .putExtra("Phonecontnet", "张伟医生邀请您关注：")
                .putExtra("SmsCode", "http://127.0.0.1/cim-user-gwy/user/queryDoctorDetailedH5?doctorCid=d001");
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        waitFor(() -> shows(book, "王大明"));
        ListView list = book.findViewById(R.id.lv_contacts);
        // Both rows share one number. The test expects the second tap to undo the first, leaving
        // nothing to send.
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(1), 1, 1);
        tap(book, "发送");
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(book).getNextStartedActivity());
    }
}

/*
 * Opens a doctor's QR code page from the doctor's page and checks what it shows. It also checks
 * which parameters the local server's QR request carried, before and after switching to the other
 * scan tab.
 */
package com.melnovik.dh.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.DoctorQrCodeActivity;
import com.melnovik.dh.ui.doctor.activitys.MyDoctorActivity;
import com.melnovik.dh.ui.doctor.activitys.PersonalInformationToDoctorActivity20170605;

import org.junit.Test;

/** A doctor's QR code, from the doctor's page, with the ways to share it. */
public class DoctorQrCodeTest extends DoctorTestBase {

    /** The QR image the server draws for the doctor. */
    private static final String QR = "/cim-user-gwy/user/doctorQrCode";

    @Test
    public void doctorQrCodeLoadsAndOffersSharing() throws Exception {
        MyDoctorActivity my = openModule("我的医生", MyDoctorActivity.class);
        waitFor(() -> shows(my, "张伟"));
        tap(my, "张伟");
        PersonalInformationToDoctorActivity20170605 detail = follow(my, PersonalInformationToDoctorActivity20170605.class);
        waitFor(() -> shows(detail, "肿瘤内科"));
        detail.findViewById(R.id.right_iv).performClick();
        DoctorQrCodeActivity qr = follow(detail, DoctorQrCodeActivity.class);
        waitFor(() -> shows(qr, "浙江省人民医院"));
        assertTrue(shows(qr, "李明向您推荐"));
        // The share targets show only after the QR image arrives; the first request carries a
        // scene parameter.
        waitFor(() -> shows(qr, "朋友圈"));
        assertEquals("wechat", server.last(QR).param("scene"));

        // Switching tabs requests the QR again, carrying the user's account and the doctor's id.
        tap(qr, "柳叶医生扫码");
        waitFor(() -> shows(qr, "QQ好友"));
        assertTrue(shows(qr, "微博"));
        assertEquals("acc0001", server.last(QR).param("ic"));
        assertEquals("d001", server.last(QR).param("doctorCid"));
    }
}

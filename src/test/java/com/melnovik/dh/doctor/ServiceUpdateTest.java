/*
 * Builds the service settings screen directly. Its intent carries the doctor's service list,
 * deserialized from the store, and a starting position. The test checks the service at that
 * position, then pages the gallery to the next one and checks that the shown details follow.
 */
package com.melnovik.dh.doctor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.ServiceUpdateActivity;
import com.melnovik.dh.ui.doctor.beans.ServiceItemDetail;
import com.melnovik.dh.utils.viewutils.twowaygallery.TwoWayGallery;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

/** A doctor's service settings; the screen pages through the doctor's services. */
public class ServiceUpdateTest extends DoctorTestBase {

    @Test
    public void serviceSettingsShowTheChosenServiceAndPageToTheNext() throws Exception {
        logIn();
        // As the old doctor page (PersonalInformationToDoctorActivity, which nothing starts now) builds it
        // from the doctor's loaded service list.
        ArrayList<ServiceItemDetail> services = new Gson().fromJson(
                server.store.find("doctors", "cid", "d001").get("serviceList"),
                new TypeToken<ArrayList<ServiceItemDetail>>() { }.getType());
        // The list goes in as an ArrayList so it is Serializable and fits in the Bundle under
        // "servicelist".
        Bundle bundle = new Bundle();
        bundle.putSerializable("servicelist", services);
        // "position" selects which service is shown first. The list travels inside the "bundle"
        // extra, not as a direct extra.
        Intent intent = new Intent(app, ServiceUpdateActivity.class).putExtra("position", 0).putExtra("bundle", bundle);
        ServiceUpdateActivity screen = Robolectric.buildActivity(ServiceUpdateActivity.class, intent).setup().get();
        assertTrue(shows(screen, "图文咨询"));
        assertTrue(shows(screen, "图文在线咨询"));
        assertTrue(shows(screen, "30"));

        ((TwoWayGallery) screen.findViewById(R.id.gallery_horizontal)).setSelection(1);
        // The gallery's selection change reaches the screen through the main looper. Idling runs
        // it before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(screen, "电话咨询"));
        assertTrue(shows(screen, "80"));
    }
}

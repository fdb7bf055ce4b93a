package com.melnovik.dh.medicine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.melnovik.dh.AppTestBase;
import com.melnovik.dh.R;
import com.melnovik.dh.baidumap.BaiduPoiSearchActivity280;
import com.melnovik.dh.ui.medicine.activitys.CompleteDrugStoreActivity;
import com.melnovik.dh.ui.medicine.activitys.ManagerDrugstoreActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;

/** The medicine area's test helpers: the home modules, list rows, the map search, photos and alerts. */
public abstract class MedicineTestBase extends AppTestBase {

    /** The location stand-in reports Hangzhou, where the seeded drugstores are. */
    static void inHangzhou() {
        LocationClient.setLocation(new BDLocation(30.2636, 120.1789, 30f, "杭州市", "中国", BDLocation.TypeNetWorkLocation));
    }

    @Before
    public void phoneWithStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void defaultLocation() {
        LocationClient.setLocation(new BDLocation(32.0603, 118.7969, 30f, "南京市", "中国", BDLocation.TypeNetWorkLocation));
    }


    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A row of a list as its adapter makes it (the rows carry their own click listeners). */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String rowText(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The position of the row whose view of this id shows the text. */
    static int rowOf(ListView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView shown = row(list, i).findViewById(id); // none on a footer
            if (shown != null && text.equals(shown.getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Waits until the list has an adapter with this many rows. */
    ListView rows(ListView list, int count) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /** Taps the confirm button of the dialog shown last. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    }

    /** Whether a dialog (an alert, a notice) has shown this text. */
    static boolean shown(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && find(d.getWindow().getDecorView(), text) != null) {
                return true;
            }
        }
        return false;
    }

    /** Android hands a SINGLE_TOP|CLEAR_TOP intent to the activity already below: the same here. */
    static void deliverTo(Activity below, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(below.getClass().getName(), next.getComponent().getClassName());
        ReflectionHelpers.callInstanceMethod(below, "onNewIntent", ClassParameter.from(Intent.class, next));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the camera in the photo dialog shown and takes the photo: a small picture where the intent says, RESULT_OK. */
    static void takePhoto(Activity from) throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        Intent camera = shadowOf(from).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        File out = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        shadowOf(from).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** On the map search, finds the stores named by the keyword, picks the first and completes it: back on the manager. */
    CompleteDrugStoreActivity pickOnMap(BaiduPoiSearchActivity280 map, String keyword) throws Exception {
        ((EditText) map.findViewById(R.id.search_doctor_key_et)).setText(keyword);
        map.findViewById(R.id.drug_store_search_tv).performClick();
        ListView found = map.findViewById(R.id.search_drug_store_listview);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
        found.performItemClick(row(found, 0), 0, 0);
        return follow(map, CompleteDrugStoreActivity.class);
    }

    void addFromMap(ManagerDrugstoreActivity manager, BaiduPoiSearchActivity280 map, String keyword) throws Exception {
        CompleteDrugStoreActivity complete = pickOnMap(map, keyword);
        complete.findViewById(R.id.right_btn).performClick();
        waitFor(complete::isFinishing);
        deliverTo(manager, complete);
    }
}

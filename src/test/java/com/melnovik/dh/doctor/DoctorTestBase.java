package com.melnovik.dh.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melnovik.common.util.alert.Alert;
import com.melnovik.dh.AppTestBase;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.doctor.activitys.FindDoctorSearchDoctorActivity;
import com.melnovik.dh.ui.doctor.activitys.MyAllDoctorActivity;
import com.melnovik.dh.ui.doctor.activitys.MyDoctorActivity;

import com.android.volley.RequestQueue;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melnovik.common.network.RequestQueueHandler;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/** Helpers of the doctors area's tests: finding shown texts, tapping, the app's answered requests, served QR codes and pages. */
public abstract class DoctorTestBase extends AppTestBase {

    /** Every shown TextView (not a field being typed in) under the view whose text equals the given one. */
    static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<TextView>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View v, String text, List<TextView> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && !(v instanceof EditText) && text.equals(((TextView) v).getText().toString())) {
            found.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, found);
            }
        }
    }

    static boolean shows(Activity a, String text) {
        return !texts(a.getWindow().getDecorView(), text).isEmpty();
    }

    /** Whether the latest dialog shown (e.g. the app's Alert) holds the text. */
    static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && !texts(d.getWindow().getDecorView(), text).isEmpty();
    }

    /** Taps the first shown text (or its nearest clickable parent). */
    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        List<TextView> found = texts(root, text);
        if (found.isEmpty()) {
            throw new AssertionError("no text " + text);
        }
        View v = found.get(0);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** All doctors, from 我的医生's "+" popup. */
    MyAllDoctorActivity openAllDoctors() throws Exception {
        MyDoctorActivity my = openModule("我的医生", MyDoctorActivity.class);
        my.findViewById(R.id.msg_iv).performClick();
        tap(shadowOf(app).getLatestPopupWindow().getContentView(), "从全部医生添加");
        return follow(my, MyAllDoctorActivity.class);
    }

    /** The doctor search, opened from all doctors. */
    FindDoctorSearchDoctorActivity openSearch() throws Exception {
        MyAllDoctorActivity all = openAllDoctors();
        tap(all, "搜索医生、医院、科室");
        return follow(all, FindDoctorSearchDoctorActivity.class);
    }

    static void search(FindDoctorSearchDoctorActivity s, String key) {
        ((EditText) s.findViewById(R.id.searchKeyEtv)).setText(key);
        tap(s, "搜索");
    }

    /** Counts the app's requests to the path whose answers have been handed to their screen (Volley finishes them then). */
    static AtomicInteger answered(String path) {
        AtomicInteger count = new AtomicInteger();
        RequestQueue queue = ReflectionHelpers.getField(RequestQueueHandler.getInstance(), "mRequestQueue");
        queue.addRequestFinishedListener(request -> {
            if (request.getUrl().endsWith(path)) {
                count.incrementAndGet();
            }
        });
        return count;
    }

    /** The text of the QR image the server drew for the app's last request on the path. */
    String servedQr(String path) throws Exception {
        byte[] png = (byte[]) server.endpoints.get(path).handle(server.last(path));
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        LuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
        // The image is the code alone: read as such, as zxing's search for it misses a few perfect codes in a hundred
        // (the text holds the run's server port).
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** What the server answers a page's request to the URL: a GET, or a POST of the body. */
    static String http(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

package com.melnovik.dh.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.melnovik.dh.R;
import com.melnovik.dh.baidumap.BaiduPoiSearchActivity280;
import com.melnovik.dh.ui.medicine.activitys.AddDrugstoreActivity;
import com.melnovik.dh.ui.medicine.activitys.CompleteDrugStoreActivity;
import com.melnovik.dh.ui.medicine.activitys.CompleteDrugStoreImageCropViewActivity;
import com.melnovik.dh.ui.medicine.activitys.ManagerDrugstoreActivity;
import com.melnovik.dh.ui.medicine.activitys.MyMedicineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** A drug's drugstores: the map search in the located city, completing a store (with a cropped photo), saving. */
public class DrugstoreTest extends MedicineTestBase {

    @Test
    public void addADrugstoreFoundOnTheMapAndSave() throws Exception {
        inHangzhou();
        logIn();
        // MyMedicineAdapter's 药店管理 on the second medicine (泰欣生, no drugstore yet)
        MyMedicineActivity mine = Robolectric.buildActivity(MyMedicineActivity.class, new Intent()).setup().get();
        ListView list = rows(mine.findViewById(R.id.my_medicine_listview), 2);
        row(list, 1).findViewById(R.id.drugstore_management).performClick();
        ManagerDrugstoreActivity manager = follow(mine, ManagerDrugstoreActivity.class);
        // the stores used for other medicines come first; the map from there
        AddDrugstoreActivity used = follow(manager, AddDrugstoreActivity.class);
        used.findViewById(R.id.add_drug_store_from_map_tv).performClick();
        CompleteDrugStoreActivity complete = pickOnMap(follow(used, BaiduPoiSearchActivity280.class), "文三");
        assertEquals("杭州市", server.last("/cim-liuye/v272/assistant/pharmacy/search").body
                .getAsJsonObject("jsonData").getAsJsonObject("shopDTO").get("cityName").getAsString());
        complete.findViewById(R.id.iv_btn_add).performClick(); // the phone row, typed in
        ViewGroup phones = complete.findViewById(R.id.drugStoreContactPhone);
        ((EditText) phones.getChildAt(0).findViewById(R.id.et_phone)).setText("0571-88880099");
        complete.findViewById(R.id.right_btn).performClick();
        waitFor(complete::isFinishing);
        assertEquals("0571-88880099", server.last("/cim-liuye/v272/assistant/pharmacy/edit").param("linkNumber"));
        assertEquals("0571-88880099", server.store.find("shops", "shopCid", "s002").get("phoneNumbers").getAsString());
        deliverTo(manager, complete);

        rows(manager.findViewById(R.id.lv_manage_drugstor), 1);
        assertNull(textView(manager.getWindow().getDecorView(), "加载失败"));
        manager.findViewById(R.id.ll_manage_drugstorug_right).performClick();
        confirm(); // 确定不维护售价
        waitFor(() -> !server.store.where("medicinePharmacies", "medicineCid", "m002").isEmpty());
        assertEquals("s002", server.store.where("medicinePharmacies", "medicineCid", "m002").get(0).get("pharmacyCid").getAsString());
    }

    /** Needs the surefire argLine --add-opens java.base/java.io=ALL-UNNAMED (Robolectric closes the photo's file descriptor by reflection). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the completed store shows its photo from the file (ImageView.setImageURI)
    public void completeAStoreWithACroppedPhoto() throws Exception {
        inHangzhou();
        logIn();
        // as the map search starts it for a store without a photo (BaiduPoiSearchActivity280.onItemClick)
        CompleteDrugStoreActivity complete = pickOnMap(Robolectric.buildActivity(BaiduPoiSearchActivity280.class,
                new Intent().putExtra("drugs_id", "m002")).setup().get(), "河坊街");

        complete.findViewById(R.id.addImageTipImg).performClick();
        takePhoto(complete);
        Intent cropIntent = shadowOf(complete).peekNextStartedActivity();
        CompleteDrugStoreImageCropViewActivity crop = follow(complete, CompleteDrugStoreImageCropViewActivity.class);
        // Robolectric's content resolver drops what is written to a file: URI; here it reaches the file, as on a phone
        File saved = new File(cropIntent.getStringExtra("INTENT_KEY_PIC_SAVE_FILE_PATH"));
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.fromFile(saved), new FileOutputStream(saved));
        View cropView = crop.findViewById(R.id.cropView); // Robolectric lays screens out but draws none: drawn once as the display would
        cropView.draw(new Canvas(Bitmap.createBitmap(cropView.getWidth(), cropView.getHeight(), Bitmap.Config.ARGB_8888)));
        crop.findViewById(R.id.doneBtn).performClick();
        waitFor(crop::isFinishing);
        shadowOf(complete).receiveResult(cropIntent, shadowOf(crop).getResultCode(), null);
        waitFor(() -> complete.findViewById(R.id.addedImg).getVisibility() == View.VISIBLE); // uploaded and shown

        complete.findViewById(R.id.right_btn).performClick();
        waitFor(complete::isFinishing);
        JsonObject shop = server.store.find("shops", "shopCid", "s003");
        assertTrue(shop.get("shopImg").getAsString().endsWith(saved.getName()));
        assertEquals(ManagerDrugstoreActivity.class.getName(), shadowOf(complete).getNextStartedActivity().getComponent().getClassName());
    }
}

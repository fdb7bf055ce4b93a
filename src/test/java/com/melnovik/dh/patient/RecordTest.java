/*
 * Adds records to a patient's course through the course screen's add dialog. It checks both the
 * stored records and the rows the course list shows once the child screen's result is returned.
 * The picture tests go through the image grid's last cell and answer the started camera or gallery
 * activity with a result. Image files are written with ImageIO at the paths the screens ask for.
 * Each screen's imageList field is read by reflection, so the tests can wait on each
 * ImageSelectBean's state until an upload has finished.
 */
package com.melnovik.dh.patient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.melnovik.common.photo.bean.ImageSelectBean;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.patientcourse.activitys.CheckRecordActivity;
import com.melnovik.dh.ui.patientcourse.activitys.DiagnosisTreatmentRecordActivity;
import com.melnovik.dh.ui.patientcourse.activitys.PatientCourseOfDiseaseActivity;
import com.melnovik.dh.ui.patientcourse.activitys.PrescriptionMedicationActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** Recording a check, a diagnosis / treatment and a medication from the course screen. */
public class RecordTest extends PatientTestBase {

    @Test
    public void recordsACheckOnTheCourse() throws Exception {
        PatientCourseOfDiseaseActivity course = openCourse("p002");
        // Item 1 of the add dialog opens the check screen.
        CheckRecordActivity check = addRecord(course, 1, CheckRecordActivity.class);
        ((EditText) check.findViewById(R.id.treatmentDetailsTxt)).setText("复查胸部CT");
        check.findViewById(R.id.saveBtn).performClick();
        waitFor(check::isFinishing);
        // The typed text is sent as the note of the check update request.
        assertEquals("复查胸部CT", server.last("/cim-liuye/v107/case/updatechecked").param("note"));
        returnResult(course, check);
        ListView list = course.findViewById(R.id.lv_course_records);
        // After the result is returned, row 1 of the course list shows the new check.
        assertEquals("复查胸部CT", rowText(list, 1, R.id.noteTv));
    }

    @Test
    public void recordsATreatmentAndAMedication() throws Exception {
        PatientCourseOfDiseaseActivity course = openCourse("p002");
        DiagnosisTreatmentRecordActivity treatment = addRecord(course, 0, DiagnosisTreatmentRecordActivity.class);
        ((EditText) treatment.findViewById(R.id.treatmentDetailsTxt)).setText("第二周期化疗");
        treatment.findViewById(R.id.saveBtn).performClick();
        waitFor(treatment::isFinishing);
        returnResult(course, treatment);

        PrescriptionMedicationActivity medication = addRecord(course, 2, PrescriptionMedicationActivity.class);
        tap(medication.findViewById(R.id.addMedicineBtn));
        // Saving with an added but empty medicine row is refused: a dialog asks for the drug name
        // and the screen stays open.
        tap(medication.findViewById(R.id.saveBtn));
        assertEquals("你忘记填药品名啦", dialogText(R.id.content));
        ListView medicines = medication.findViewById(R.id.addMedicineListView);
        ((EditText) medicines.getAdapter().getView(0, null, medicines).findViewById(R.id.medicalNameTxt)).setText("吉非替尼");
        medication.findViewById(R.id.saveBtn).performClick();
        waitFor(medication::isFinishing);
        returnResult(course, medication);

        // Both records are stored for p002, the treatment first and then the medication with its
        // one medicine.
        List<JsonObject> records = server.store.where("casehis", "patientCid", "p002");
        assertEquals(2, records.size());
        assertEquals("第二周期化疗", records.get(0).get("note").getAsString());
        assertEquals("吉非替尼", records.get(1).getAsJsonArray("medicinalList").get(0).getAsJsonObject().get("medicinalName").getAsString());
        ListView list = course.findViewById(R.id.lv_course_records);
        // The list shows the newer medication at row 1, above the treatment at row 2.
        assertEquals("门诊记录", rowText(list, 2, R.id.casehiskindNameTv));
        assertEquals("门诊处方", rowText(list, 1, R.id.casehiskindNameTv));
    }

    @Test
    public void picturesAddedOnACheckOrATreatmentAreUploaded() throws Exception {
        PatientCourseOfDiseaseActivity course = openCourse("p002");
        CheckRecordActivity check = addRecord(course, 1, CheckRecordActivity.class);
        GridView grid = check.findViewById(R.id.diagnosisGridView);
        List<ImageSelectBean> images = takeFirstPicture(check);
        // The last grid cell is the add cell; after the first picture the grid holds that picture
        // plus the add cell.
        grid.performItemClick(null, grid.getCount() - 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        File album = new File(check.getCacheDir(), "album.png");
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", album);
        // The gallery pick comes back with request code 10 and the file's path in the
        // mSelectedImage list.
        shadowOf(check).receiveResult(shadowOf(check).getNextStartedActivity(), 10,
                new Intent().putStringArrayListExtra("mSelectedImage", new ArrayList<>(Arrays.asList(album.getPath()))));
        // Three entries are two pictures plus the add cell, and the second must also be uploaded
        // before saving.
        waitFor(() -> images.size() == 3 && images.get(1).getState() == '2');
        check.findViewById(R.id.saveBtn).performClick();
        waitFor(check::isFinishing);
        // imgs is a JSON array of both server URLs in the order the pictures were added.
        assertEquals("[\"" + images.get(0).getServerUrl() + "\",\"" + images.get(1).getServerUrl() + "\"]",
                server.last("/cim-liuye/v107/case/updatechecked").param("imgs"));
        returnResult(course, check);

        DiagnosisTreatmentRecordActivity treatment = addRecord(course, 0, DiagnosisTreatmentRecordActivity.class);
        // The treatment screen's picture flow is checked only until its first upload finishes.
        takeFirstPicture(treatment);
    }

    @Test
    public void aPictureRefusedWhileAnotherUploadsCanBeDeletedOnceItIsUp() throws Exception {
        PatientCourseOfDiseaseActivity course = openCourse("p002");
        PrescriptionMedicationActivity medication = addRecord(course, 2, PrescriptionMedicationActivity.class);
        GridView grid = medication.findViewById(R.id.diagnosisGridView);
        List<ImageSelectBean> images = takeFirstPicture(medication);
        // The first picture's delete button is taken now, while that picture is still the grid's
        // first child.
        View firstDelete = grid.getChildAt(0).findViewById(R.id.imageDelBtn);

        takePicture(medication, grid);
        waitFor(() -> images.size() == 3);
        tap(firstDelete); // the second picture is still uploading: refused
        assertEquals(3, images.size());
        // Once the second upload finishes, the same delete goes through and the list drops to one
        // picture plus the add cell.
        waitFor(() -> images.get(1).getState() == '2');
        tap(firstDelete);
        assertEquals(2, images.size());
    }

    /** Takes the screen's first picture and waits until it is uploaded; returns the screen's image list. */
    private List<ImageSelectBean> takeFirstPicture(Activity screen) throws Exception {
        // getField returns the screen's own list object, so changes the screen makes show through
        // it while waiting.
        List<ImageSelectBean> images = ReflectionHelpers.getField(screen, "imageList");
        takePicture(screen, screen.findViewById(R.id.diagnosisGridView));
        // Two entries are the picture and the add cell.
        waitFor(() -> images.size() == 2 && images.get(0).getState() == '2');
        return images;
    }

    /** Takes a photo-sized picture from the grid's add cell: still uploading when the grid has it. */
    private static void takePicture(Activity screen, GridView grid) throws Exception {
        // External storage is marked mounted before the camera option is tapped.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        grid.performItemClick(null, grid.getCount() - 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        // The picture is written at the file the camera intent names in EXTRA_OUTPUT, with its
        // parent folders made first.
        File out = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(2000, 1500, BufferedImage.TYPE_INT_RGB), "png", out);
        // The result carries no data, so the screen must read the picture from the file it named.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }
}

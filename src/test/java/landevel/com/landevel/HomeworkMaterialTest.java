/*
 * Tests the homework and study material screens, which fill spinners from the server. choose sets
 * a spinner position and then settles, so the tasks the selection starts, such as loading the next
 * spinner, complete before the test checks anything. Homework is sent with a class, section,
 * details and submission date, and the server row is checked field by field. For study material,
 * two files in a folder are chosen through the folder dialog; the test checks the uploaded
 * contents and one row per file. Two more tests check that homework without details and an empty
 * folder send nothing.
 */
package landevel.com.landevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeworkMaterialTest extends AppTestBase {

    static List<String> items(Adapter a) {
        List<String> out = new ArrayList<>();
        // Entries are compared through toString, so the strings the adapter shows are what the
        // test sees.
        for (int i = 0; i < a.getCount(); i++) out.add(a.getItem(i).toString());
        return out;
    }

    static Spinner choose(android.app.Activity a, int id, int position) throws Exception {
        Spinner s = a.findViewById(id);
        s.setSelection(position);
        settle();
        return s;
    }

    @Test
    public void homeworkIsSentForTheChosenSection() throws Exception {
        Home_work hw = tap(signIn(), R.id.btn_Assignment, Home_work.class);
        settle();
        // Position 0 is the prompt, so the real classes start at position 1.
        assertEquals(Arrays.asList("Select Class", "Class 6", "Class 7"),
                items(((Spinner) hw.findViewById(R.id.hwclass_spinner)).getAdapter()));
        // Position 2 is Class 7, which the server row later carries as class id "2".
        choose(hw, R.id.hwclass_spinner, 2);
        Spinner section = hw.findViewById(R.id.hwsection_spinner);
        assertEquals(Arrays.asList("Select Section", "A", "B"), items(section.getAdapter()));
        // Position 2 is section B, stored as section id "4".
        choose(hw, R.id.hwsection_spinner, 2);
        type(hw, R.id.et_hw_details, "Chapter 4, exercises 1-10");
        hw.findViewById(R.id.pick_date_submission).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March and the stored date is "15/03/2030".
        picker.updateDate(2030, 2, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        hw.findViewById(R.id.btn_senthw).performClick();
        settle();

        List<JSONObject> rows = server.rows("homework");
        assertEquals(1, rows.size());
        JSONObject r = rows.get(0);
        assertEquals("2", r.getString("FK_HOMEWORK_CLASS_ID"));
        assertEquals("4", r.getString("FK_HOMEWORK_SECTION_ID"));
        assertEquals("Chapter 4, exercises 1-10", r.getString("HOMEWORK_DETAILS"));
        // The assign date is today's date in dd/MM/yyyy.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), r.getString("HOMEWORK_ASSIGN_DATE"));
        assertEquals("15/03/2030", r.getString("HOMEWORK_SUBMISSION_DATE"));
        // Faculty and academic year ids "1" come from the sign-in.
        assertEquals("1", r.getString("FK_HOMEWORK_FACULTY_ID"));
        assertEquals("1", r.getString("FK_HOMEWORK_AY_ID"));
        assertEquals("Sent Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeworkWithoutDetailsIsRefused() throws Exception {
        // The screen is built directly, without signing in, and no details are typed.
        Home_work hw = Robolectric.buildActivity(Home_work.class).setup().get();
        settle();
        hw.findViewById(R.id.btn_senthw).performClick();
        settle();
        // The refusal shows an alert titled "oops!" and no request reaches the server.
        assertEquals("oops!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(server.rows("homework").isEmpty());
    }

    @Test
    public void studyMaterialUploadsTheFolderAndRecordsEachFile() throws Exception {
        File notes = new File(Environment.getExternalStorageDirectory(), "notes");
        // mkdirs returns true only if it created the folder, so the folder starts empty apart from
        // the two files written next.
        assertTrue(notes.mkdirs());
        Files.write(new File(notes, "ch1.txt").toPath(), "fractions".getBytes());
        Files.write(new File(notes, "ch2.txt").toPath(), "decimals".getBytes());

        Study_material sm = tap(signIn(), R.id.btn_Study_Material, Study_material.class);
        settle();
        choose(sm, R.id.smclass_spinner, 2);                                 // Class 7
        // Subject position 2 is Social Studies, which becomes subject id "5".
        assertEquals("Social Studies", choose(sm, R.id.smsubject_spinner, 2).getSelectedItem());
        assertEquals("B", choose(sm, R.id.smsection_spinner, 2).getSelectedItem());
        type(sm, R.id.et_studymaterial, "Read before Monday");
        sm.findViewById(R.id.b_select_folder).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = (ListView) shadowOf(chooser).getView();
        // The click uses the index of "notes" in the chooser's own list, so the order of its
        // entries does not matter.
        list.performItemClick(null, items(list.getAdapter()).indexOf("notes"), 0);
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the chooser starts UploadActivity, which uploads as soon as it is created.
        UploadActivity up = next(UploadActivity.class);
        settle();

        // The server keeps each uploaded file's bytes under its file name.
        assertEquals("fractions", new String(server.file("ch1.txt")));
        assertEquals("decimals", new String(server.file("ch2.txt")));
        HashSet<String> names = new HashSet<>();
        for (JSONObject r : server.rows("studymaterial")) {
            names.add(r.getString("STUDYMATERIAL_FILE_NAME"));
            assertEquals("Read before Monday", r.getString("STUDYMATERIAL_TEXT"));
            assertEquals("2", r.getString("FK_STUDYMATERIAL_CLASS_ID"));
            assertEquals("5", r.getString("FK_STUDYMATERIAL_SUBJECT_ID"));
            assertEquals("4", r.getString("FK_STUDYMATERIAL_SECTION_ID"));
            assertEquals("1", r.getString("FK_STUDYMATERIAL_FACULTY_ID"));
            assertEquals("1", r.getString("FK_STUDYMATERIAL_AY_ID"));
        }
        // The set comparison ignores the order in which the folder listing returned the files, and
        // the size check below rules out a file being recorded twice.
        assertEquals(new HashSet<>(Arrays.asList("ch1.txt", "ch2.txt")), names);
        assertEquals(2, server.rows("studymaterial").size());
        String status = ((TextView) up.findViewById(R.id.tv_upload_status)).getText().toString();
        assertTrue(status, status.contains("ch1.txt: uploaded") && status.contains("ch2.txt: uploaded"));
    }

    @Test
    public void emptyFolderUploadsNothing() throws Exception {
        File empty = new File(Environment.getExternalStorageDirectory(), "empty");
        assertTrue(empty.mkdirs());
        // The intent carries only the extras UploadActivity reads: the name to display and the
        // folder path.
        Intent intent = new Intent().putExtra("name", "empty").putExtra("path", empty.getAbsolutePath());
        UploadActivity up = Robolectric.buildActivity(UploadActivity.class, intent).setup().get();
        settle();
        // An empty folder makes the upload task return null, which shows the no-files line.
        assertTrue(((TextView) up.findViewById(R.id.tv_upload_status)).getText().toString().contains("No files"));
        assertTrue(server.rows("studymaterial").isEmpty());
        // No file is stored under the folder's own name.
        assertNull(server.file("empty"));
    }
}

/*
 * Shows the folder name from the "name" extra, then uploads each regular file found directly in
 * the "path" folder on a background thread and writes one status line per file as it goes. Every
 * upload that returns a non-empty file name adds a JSON row built from the shared Gvariables
 * values plus that name. After the loop, all rows go to the server in a single
 * Service.Add_studymaterial call. onPostExecute uses the returned string to show one of three
 * outcomes: null means there were no files, a non-empty value other than "false" means success,
 * and anything else means failure.
 */
package landevel.com.landevel;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uploads the files of the folder chosen in Study_material, then records one study material row
 * per uploaded file with the text and the class, subject and section chosen there.
 */
public class UploadActivity extends AppCompatActivity {
    TextView tv_folder_name, tv_upload_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        tv_folder_name = (TextView) findViewById(R.id.tv_folder_name);
        tv_upload_status = (TextView) findViewById(R.id.tv_upload_status);
        tv_folder_name.setText(getIntent().getStringExtra("name"));
        // The upload starts as soon as the screen is created, with the folder path as the task's
        // only parameter.
        new UploadAsyncallW().execute(getIntent().getStringExtra("path"));
    }

    private class UploadAsyncallW extends AsyncTask<String, String, String> {
        /**
         * rows holds one object per successful upload. count counts every regular file tried,
         * whether it uploaded or not, so a count of 0 means "nothing to upload" rather than
         * "everything failed".
         */
        JSONArray rows = new JSONArray();
        int count = 0;

        @Override
        protected String doInBackground(String... params) {
            Service service = new Service();
            // listFiles gives null when the path is not a readable directory; the loop's null
            // check then leaves count at 0, which leads to the no-files message.
            File[] files = new File(params[0]).listFiles();
            try {
                for (int i = 0; files != null && i < files.length; i++) {
                    // Subfolders and other non-files are skipped without being counted, and the
                    // code does not descend into them.
                    if (!files[i].isFile()) {
                        continue;
                    }
                    count++;
                    // The returned server-side name is kept in the shared
                    // Gvariables.filename_response; an empty string is treated as a failed upload.
                    Gvariables.filename_response = service.upload_file(files[i]);
                    publishProgress(files[i].getName() + ": " + (Gvariables.filename_response.length() > 0 ? "uploaded" : "failed"));
                    if (Gvariables.filename_response.length() > 0) {
                        JSONObject object = new JSONObject();
                        // Every row repeats the same text, class, subject, section, faculty, year
                        // and IP values; only STUDYMATERIAL_FILE_NAME differs from file to file.
                        object.put("STUDYMATERIAL_TEXT", Gvariables.studymaterial);
                        object.put("FK_STUDYMATERIAL_CLASS_ID", Gvariables.get_class_id_sm);
                        object.put("FK_STUDYMATERIAL_SUBJECT_ID", Gvariables.get_subject_id_sm);
                        object.put("FK_STUDYMATERIAL_SECTION_ID", Gvariables.get_section_id_sm);
                        object.put("STUDYMATERIAL_FILE_NAME", Gvariables.filename_response);
                        object.put("FK_STUDYMATERIAL_FACULTY_ID", Gvariables.faculty_id);
                        object.put("FK_STUDYMATERIAL_AY_ID", Gvariables.academic_year_id);
                        object.put("STUDYMATERIAL_IP", Gvariables.mobile_IPs);
                        rows.put(object);
                    }
                }
            } catch (Exception e) {
                // An exception stops the loop, but the rows gathered before it are still sent
                // below.
                e.printStackTrace();
            }
            if (count == 0) {
                return null;
            }
            // Example: two files, one uploaded and one failed, give count 2 and one row, so one
            // call with a one-element array. If both fail, "" is returned without a server call
            // and is reported as a failure.
            return rows.length() == 0 ? "" : service.Add_studymaterial(rows.toString());
        }

        @Override
        protected void onProgressUpdate(String... values) {
            tv_upload_status.append(values[0] + "\n");
        }

        @Override
        protected void onPostExecute(String res) {
            if (res == null) {
                tv_upload_status.append("No files to upload in this folder\n");
            } else if (res.length() > 0 && !res.equals("false")) {
                Toast.makeText(getApplicationContext(), "Sent Successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "failed to sent", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

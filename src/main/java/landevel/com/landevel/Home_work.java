/*
 * Homework entry screen. onCreate starts a background fetch of classes. Picking a class stores its
 * id in Gvariables and starts a fetch of that class's sections, and picking a section stores its
 * id. The send button builds a one-element JSON array from those ids, the entered details, today's
 * date and the picked submission date. A further background task posts it, and the reply decides
 * which toast is shown. The tasks share data with the activity through its fields and through
 * Gvariables.
 */
package landevel.com.landevel;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gives a class's section its homework: class and section chosen from the service, details and a
 * submission date entered, one homework row sent.
 */
public class Home_work extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    ImageButton btn_home, btn_news, btn_profile;
    EditText et_hw_details;
    Button btn_senthw, pick_date_submission;
    TextView date_assgn, date_submission;
    Spinner hwclass_spinner, hwsection_spinner;
    /**
     * Request body built on the main thread in onClick and read by Add_AsyncallW in the
     * background.
     */
    String jsonFormattedString;
    /**
     * Shared by the assign and submission dates, so both are sent as day/month/four-digit year.
     */
    SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work);
        // Started before the views are looked up. onPostExecute still finds hwclass_spinner set,
        // because it runs on the main thread only after onCreate returns.
        new ClassAsyncallW().execute();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Homework");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Home as a new screen rather than finishing this one.
                startActivity(new Intent(getApplicationContext(), Home.class));
            }
        });

        et_hw_details = (EditText) findViewById(R.id.et_hw_details);
        date_assgn = (TextView) findViewById(R.id.date_assgn);
        date_submission = (TextView) findViewById(R.id.date_submission);
        hwclass_spinner = (Spinner) findViewById(R.id.hwclass_spinner);
        hwsection_spinner = (Spinner) findViewById(R.id.hwsection_spinner);
        pick_date_submission = (Button) findViewById(R.id.pick_date_submission);
        btn_senthw = (Button) findViewById(R.id.btn_senthw);
        btn_profile = (ImageButton) findViewById(R.id.btn_profile);
        btn_home = (ImageButton) findViewById(R.id.btn_home);
        btn_news = (ImageButton) findViewById(R.id.btn_newsandevents);
        pick_date_submission.setOnClickListener(this);
        btn_senthw.setOnClickListener(this);
        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_news.setOnClickListener(this);

        // The assign date is set to today when the screen opens, and nothing in this class changes
        // it later.
        date_assgn.setText(df.format(new Date()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_profile:
                startActivity(new Intent(getApplicationContext(), Profile.class));
                break;
            case R.id.btn_newsandevents:
                startActivity(new Intent(getApplicationContext(), NewsEvents.class));
                break;
            case R.id.btn_home:
                startActivity(new Intent(getApplicationContext(), Home.class));
                break;
            case R.id.pick_date_submission:
                Calendar c = Calendar.getInstance();
                // Opens on today's date, and this activity receives the chosen date in onDateSet.
                new DatePickerDialog(this, this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.btn_senthw:
                String details = et_hw_details.getText().toString();
                // Only the description is checked. The class, section and submission date are sent
                // with whatever values they hold at that moment.
                if (details.length() == 0) {
                    AlertDialog alertDialog = new AlertDialog.Builder(Home_work.this).create();
                    alertDialog.setTitle("oops!");
                    alertDialog.setMessage("please enter Description");
                    alertDialog.setButton2("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                } else {
                    try {
                        JSONObject object = new JSONObject();
                        // The class id is stored as an int and sent as a string, while the section
                        // id is already a string.
                        object.put("FK_HOMEWORK_CLASS_ID", String.valueOf(Gvariables.get_class_id_HW));
                        object.put("FK_HOMEWORK_SECTION_ID", Gvariables.get_section_id_HW);
                        object.put("HOMEWORK_DETAILS", details);
                        object.put("HOMEWORK_ASSIGN_DATE", date_assgn.getText().toString());
                        object.put("HOMEWORK_SUBMISSION_DATE", date_submission.getText().toString());
                        object.put("FK_HOMEWORK_FACULTY_ID", Gvariables.faculty_id);
                        object.put("FK_HOMEWORK_AY_ID", Gvariables.academic_year_id);
                        // The server receives an array holding this single object.
                        jsonFormattedString = new JSONArray().put(object).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The post runs on a background thread because Service calls block.
                    new Add_AsyncallW().execute();
                }
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // DatePicker months are zero-based like Calendar's, so they pass straight through; month
        // index 2 prints as 03.
        c.set(year, month, dayOfMonth);
        date_submission.setText(df.format(c.getTime()));
    }

    /**
     * Fills a spinner with a prompt and the names of the rows; choosing a name hands its id on.
     */
    private void fill(Spinner spinner, JSONArray rows, String name, String id, final String prompt, final IdListener listener) throws Exception {
        // Spinner entries are the prompt at index 0, then one name per row in server order.
        ArrayList<String> names = new ArrayList<>();
        final HashMap<String, String> ids = new HashMap<>();
        names.add(prompt);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject obj = rows.getJSONObject(i);
            names.add(obj.getString(name));
            // Ids are keyed by display name, so when two rows share a name, that name maps to the
            // id of the later row.
            ids.put(obj.getString(name), obj.getString(id));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // Position 0 is the prompt, so selecting it reports nothing. This includes the
                // spinner's initial selection.
                if (position > 0) {
                    listener.onId(ids.get(parent.getItemAtPosition(position).toString()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    interface IdListener {
        void onId(String id);
    }

    public class ClassAsyncallW extends AsyncTask<String, Void, Void> {
        JSONArray class_aray = null;

        @Override
        protected Void doInBackground(String... arg0) {
            // Service returns an empty array on failure, in which case the class spinner holds
            // only the prompt.
            class_aray = new Service().get_Class();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                fill(hwclass_spinner, class_aray, "CLASS_NAME", "PK_CLASS_ID", "Select Class", new IdListener() {
                    @Override
                    public void onId(String id) {
                        // The id is stored before the section task starts, because that task reads
                        // it from Gvariables.
                        Gvariables.get_class_id_HW = Integer.parseInt(id);
                        new SectionsyncallW().execute();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class SectionsyncallW extends AsyncTask<String, Void, Void> {
        JSONArray section_aray = null;

        @Override
        protected Void doInBackground(String... arg0) {
            // Each class selection starts a new fetch, and the section spinner is refilled when
            // that fetch completes.
            section_aray = new Service().get_Sectionsm(String.valueOf(Gvariables.get_class_id_HW));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                fill(hwsection_spinner, section_aray, "SECTION_NAME", "FK_SECTION_ID", "Select Section", new IdListener() {
                    @Override
                    public void onId(String id) {
                        // Kept as the string from the server and sent unchanged in the homework
                        // object.
                        Gvariables.get_section_id_HW = id;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class Add_AsyncallW extends AsyncTask<String, Void, Void> {
        String res = null;

        @Override
        protected Void doInBackground(String... params) {
            res = new Service().Add_homework(jsonFormattedString);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Service gives "" for a failed or non-200 request, so an empty reply and a literal
            // "false" reply both count as failure.
            if (res.length() > 0 && !res.equals("false")) {
                Toast.makeText(getApplicationContext(), "Sent Successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "failed to sent", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

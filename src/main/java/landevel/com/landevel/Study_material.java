/*
 * Lets a user pick a class, section and subject from server lists, type a title, and choose a
 * folder to hand to UploadActivity. onCreate starts ClassAsyncallW, which fills the class spinner
 * from Service. Picking a class stores its id in Gvariables.get_class_id_sm and then starts
 * SubjectsyncallW and SectionsyncallW, which read that shared id to fill the other two spinners
 * and store their own picked ids in Gvariables. The folder button copies the typed title into
 * Gvariables and opens a FileChooser, whose onSelect callback forwards the chosen path to
 * UploadActivity. The screen also records the device IP address, and the bottom image buttons open
 * other screens.
 */
package landevel.com.landevel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity implements FileChooser.FileSelectionCallback, so the chooser opened from
 * bSelectFolder reports its result through onSelect on this activity.
 */
public class Study_material extends AppCompatActivity implements View.OnClickListener,FileChooser.FileSelectionCallback {
    ImageButton btn_home, btn_news, btn_notification, btn_profile, btn_public_chat;
    EditText et_hw_details,et_studymaterial;
    Button btn_senthw, btn_sentsm, pick_date_submission, bSelectFolder;
    ProgressDialog dialog;
    TextView tvStatus,date_assgn, date_submission;
    /**
     * NetwordDetect fills IPaddress. studymaterial holds the typed title as it was when the folder
     * button was pressed.
     */
    String IPaddress, smclass, smsection,smsubject,studymaterial;
    /**
     * All three spinner listeners share this list. Each selection clears it and adds a single
     * prompt label, so it holds at most one entry, the last prompt written.
     */
    ArrayList<String> user_state = new ArrayList<String>();
    protected static final String TAG = "FileChooser";
    boolean isKitKat = false;
    Spinner smclass_spinner,smsection_spinner,smsubject_spinner;
    private int PICK_PDF_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_study_material);
        // The class request can start before the spinners are looked up below. onPostExecute,
        // which touches smclass_spinner, runs on the main thread, so it cannot run until onCreate
        // has returned.
        new ClassAsyncallW().execute();
        // This runs synchronously on the main thread and only reads local network state; it sends
        // no request.
        NetwordDetect();

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Study Material");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation arrow starts Home without calling finish(), unlike onBackPressed.
                startActivity(new Intent(getApplicationContext(), Home.class));
            }
        });

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle("Study Material");
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
        }

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("Study Material");
        dialog = new ProgressDialog(Study_material.this);
        dialog.setCancelable(true);
        dialog.setInverseBackgroundForced(false);

        tvStatus = (TextView) findViewById(R.id.tv_status);

        //ALl Edit texts start
        et_studymaterial = (EditText) findViewById(R.id.et_studymaterial);
        //ALl Edit texts end

        //BUTTONs start
        bSelectFolder = (Button) findViewById(R.id.b_select_folder);
        //Button end


        //spinner start
        smsection_spinner = (Spinner) findViewById(R.id.smsection_spinner);
        smsubject_spinner = (Spinner) findViewById(R.id.smsubject_spinner);
        smclass_spinner = (Spinner) findViewById(R.id.smclass_spinner);
        //spinner end

        //BUTTONs start

        btn_profile = (ImageButton) findViewById(R.id.btn_profile);
        btn_home = (ImageButton) findViewById(R.id.btn_home);
        btn_news = (ImageButton) findViewById(R.id.btn_newsandevents);

        // All three image buttons share the onClick method below, which chooses the target screen
        // by view id.
        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_news.setOnClickListener(this);


        //BUTTONs end



            bSelectFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The title is read when the button is pressed, not as it is typed. It is
                    // published in the static Gvariables.studymaterial so other screens can read
                    // it.
                    studymaterial = et_studymaterial.getText().toString();
                    Gvariables.studymaterial = studymaterial;
                        // This activity is passed both to the constructor and to show(). Because
                        // it implements FileSelectionCallback, the chosen directory arrives in
                        // onSelect.
                        new FileChooser(Study_material.this, "Select a folder",FileChooser.DialogType.SELECT_DIRECTORY, null).show(Study_material.this);}


            });
    }

    @Override
    public void onSelect(File file) {
        // Each chosen path is appended as its own line, so repeated picks pile up in tvStatus. For
        // /storage/emulated/0/Notes, the extras become name "Notes" and path
        // "/storage/emulated/0/Notes".
        String msg = ">> " + file.getAbsolutePath();
        Log.d(TAG, msg);
        tvStatus.append(msg + "\n");
        Intent intent = new Intent(this,UploadActivity.class);
        intent.putExtra("name", file.getName());
        intent.putExtra("path", file.getAbsolutePath());
        startActivity(intent);

    }


    @Override
    public void onClick(View v) {

        // An id not listed below does nothing. In the shown code, only the three image buttons
        // registered in onCreate send clicks here.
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
        }
    }


    //check internet connection start
    private void NetwordDetect() {
        // Scans every network from getAllNetworkInfo and flags Wi-Fi and mobile separately. The
        // type name is matched case-insensitively, and a flag is set only if that network is
        // connected.
        boolean WIFI = false;
        boolean MOBILE = false;
        ConnectivityManager CM = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfo = CM.getAllNetworkInfo();
        for (NetworkInfo netInfo : networkInfo) {
            if (netInfo.getTypeName().equalsIgnoreCase("WIFI"))
                if (netInfo.isConnected())
                    WIFI = true;
            if (netInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                if (netInfo.isConnected())
                    MOBILE = true;
        }
        // If both networks are connected, the mobile lookup runs second and overwrites IPaddress.
        // Only the mobile branch also copies the address into Gvariables.mobile_IPs. With neither
        // connected, IPaddress keeps its default of null.
        if (WIFI == true) {
            IPaddress = GetDeviceipWiFiData();
        }
        if (MOBILE == true) {
            IPaddress = GetDeviceipMobileData();
            Gvariables.mobile_IPs = IPaddress;
        }
    }

    public String GetDeviceipMobileData() {
        try {
            // Returns the first non-loopback address found across all interfaces, in enumeration
            // order. That address can be IPv6 and need not belong to the mobile interface. The
            // method returns null if no such address exists or if enumeration throws.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("Current IP", ex.toString());
        }
        return null;
    }

    public String GetDeviceipWiFiData() {
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        @SuppressWarnings("deprecation")
        String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        return ip;
    }

    //check internet connection end


    /**
     * Back to Home on Back button
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back always starts Home as a new activity and finishes this one; the Up arrow also
        // comes here through onSupportNavigateUp.
        startActivity(new Intent(getApplicationContext(), Home.class));
        finish();
    }




    /**
     * Fetches subjects for whatever class id is in Gvariables.get_class_id_sm, so the class
     * listener must store that id before starting this task.
     */
    public class SubjectsyncallW extends AsyncTask<String, Void, Void> {
        JSONArray subject_aray = null;
        /**
         * Maps each displayed subject name to its FK_SUBJECTMASTER_ID string. If two rows share a
         * name, the later row's id wins.
         */
        HashMap<String, String> s_data = new HashMap<>();

        @SuppressWarnings("deprecation")
        @Override
        protected Void doInBackground(String... arg0) {
            Service s = new Service();
            // The result is passed to onPostExecute through the subject_aray field, because the
            // AsyncTask result type is Void.
            subject_aray = s.get_subject(Gvariables.get_class_id_sm);

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            // An empty array leaves the spinner untouched, so a list loaded for an earlier class
            // stays on screen.
            if (subject_aray.length() > 0) {
                try {
                    ArrayList<String> sub = new ArrayList<>();
                    for (int i = 0; i < subject_aray.length(); i++) {
                        JSONObject obj = subject_aray.getJSONObject(i);
                        // The prompt is inserted once, before the first real name, so spinner row
                        // 0 is the prompt and row n is array row n-1. For example, subjects Math
                        // and Art give ["Select Subject", "Math", "Art"].
                        if (i == 0) {
                            sub.add("Select Subject");
                        }

                        // Populate spinner with subject names
                        sub.add(obj.getString("SUBJECTMASTER_NAME"));
                        s_data.put(obj.getString("SUBJECTMASTER_NAME"), obj.getString("FK_SUBJECTMASTER_ID"));

                        // The adapter and listener are rebuilt on every pass; after the final
                        // pass, the spinner shows the prompt plus every subject name.
                        ArrayAdapter<String> s_dataAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, sub);
                        s_dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // Drop down layout style - list view with radio button
                        // attaching data adapter to spinner
                        smsubject_spinner.setAdapter(s_dataAdapter);

                        smsubject_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                String spl_a_id = parent.getItemAtPosition(position).toString();
                                // On selecting a spinner item
                                if (spl_a_id != "Select Subject") {
                                    user_state.clear();
                                    user_state.add("Select Subject");
                                    // The id goes through Integer.parseInt and back to a string,
                                    // so "07" is stored as "7". A non-numeric or missing id throws
                                    // before the assignment, leaving the previous subject id in
                                    // place.
                                    Gvariables.get_subject_id_sm = String.valueOf(Integer.parseInt(s_data.get(spl_a_id)));

                                        }
                                    }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {

                            }
                        });
                    }
                } catch (Exception e) {
                    // A JSON error on any row ends the loop there, and the spinner keeps the
                    // adapter set on the earlier passes.
                    e.printStackTrace();
                }
            }
        }


    }


    // loads the class list from the web service into the class spinner
    public class ClassAsyncallW extends AsyncTask<String, Void, Void> {
        /**
         * Maps class name to PK_CLASS_ID for the listener's lookup. Duplicate names resolve to the
         * last row's id.
         */
        JSONArray class_aray = null;
        HashMap<String, String> c_data = new HashMap<>();

        @SuppressWarnings("deprecation")
        @Override
        protected Void doInBackground(String... arg0) {
            Service s = new Service();
            // get_Class takes no argument, so this task can run before any selection exists.
            class_aray = s.get_Class();

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            if (class_aray.length() > 0) {
                try {
                    ArrayList<String> a = new ArrayList<>();
                    for (int i = 0; i < class_aray.length(); i++) {
                        JSONObject obj = class_aray.getJSONObject(i);
                        if (i == 0) {
                            a.add("Select Class");
                        }

                        // Populate spinner with class names
                        a.add(obj.getString("CLASS_NAME"));
                        c_data.put(obj.getString("CLASS_NAME"), obj.getString("PK_CLASS_ID"));

                        ArrayAdapter<String> c_dataAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, a);
                        c_dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // Drop down layout style - list view with radio button
                        // attaching data adapter to spinner
                        smclass_spinner.setAdapter(c_dataAdapter);

                        smclass_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                String spl_a_id = parent.getItemAtPosition(position).toString();
                                // On selecting a spinner item
                                if (spl_a_id != "Select Class") {
                                    user_state.clear();
                                    user_state.add("Select Class");
                                    // The class id must be written before the two tasks below
                                    // start, because their doInBackground reads
                                    // Gvariables.get_class_id_sm.
                                    Gvariables.get_class_id_sm = String.valueOf(Integer.parseInt(c_data.get(spl_a_id)));
                                    // load subjects and sections of the selected class
                                    new SubjectsyncallW().execute();
                                    // Each task replaces only its own spinner. A subject or
                                    // section id picked for an earlier class stays in Gvariables
                                    // until a new one is chosen.
                                    new SectionsyncallW().execute();

                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }


    /**
     * Follows the same flow as SubjectsyncallW, but for sections. It calls get_Sectionsm with the
     * shared class id and fills smsection_spinner, mapping SECTION_NAME to FK_SECTION_ID, with
     * "Select Section" as row 0.
     */
    public class SectionsyncallW extends AsyncTask<String, Void, Void> {
        JSONArray section_aray = null;
        HashMap<String, String> sec_data = new HashMap<>();

        @SuppressWarnings("deprecation")
        @Override
        protected Void doInBackground(String... arg0) {
            Service s = new Service();
            section_aray = s.get_Sectionsm(Gvariables.get_class_id_sm);

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            if (section_aray.length() > 0) {
                try {
                    ArrayList<String> se = new ArrayList<>();
                    for (int i = 0; i < section_aray.length(); i++) {
                        JSONObject obj = section_aray.getJSONObject(i);
                        if (i == 0) {
                            se.add("Select Section");
                        }

                        // Populate spinner with section names
                        se.add(obj.getString("SECTION_NAME"));
                        sec_data.put(obj.getString("SECTION_NAME"), obj.getString("FK_SECTION_ID"));

                        ArrayAdapter<String> sec_dataAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, se);
                        sec_dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // Drop down layout style - list view with radio button
                        // attaching data adapter to spinner
                        smsection_spinner.setAdapter(sec_dataAdapter);

                        smsection_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                String spl_a_id = parent.getItemAtPosition(position).toString();
                                // On selecting a spinner item
                                if (spl_a_id != "Select Section") {
                                    user_state.clear();
                                    user_state.add("Select Section");
                                    // The chosen section id gets the same parseInt round trip as
                                    // the subject id, so leading zeros are dropped and a
                                    // non-numeric id throws before the assignment.
                                    Gvariables.get_section_id_sm = String.valueOf(Integer.parseInt(sec_data.get(spl_a_id)));

                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }


}

/*
 * Runs the attendance screen for one class and section. onCreate clears the pending attendance
 * array, stores the device IP and today's date in Gvariables, and starts AsyncCallWS to fetch the
 * student list. When the list arrives, that task stores it, builds one attendance record per
 * student, fills the RecyclerView through AssignmentData and enables the send button. Sending runs
 * AsyncCallWS_Check, and only a reply of "\"false\"" makes AsyncCallWS_put_attendance post every
 * record as one JSON array string. All state shared between these steps lives in static Gvariables
 * fields, so the order of these steps matters.
 */
package landevel.com.landevel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Student_attendance extends AppCompatActivity implements View.OnClickListener{
    private RecyclerView recyclerView;

    /**
     * Backs mAdapter. AssignmentData only appends to it, so each successful list load adds its
     * rows after any rows already there.
     */
    private List<Assignment> assignmentList = new ArrayList<>();
    private AttendanceAdapter mAdapter;

    ImageButton btn_profile,btn_home,btn_notification,btn_news,btn_public_chat;
    /**
     * Holds Student_attendance_data_value serialized as text. AsyncCallWS_Check sets it before
     * starting AsyncCallWS_put_attendance, whose doInBackground sends it.
     */
    String jsonFormattedString;
    Button sent_attend;

    private MultiViewTypeAdapterListener mMultiViewTypeAdapterListener;

    ProgressDialog mProgressBar;

    /**
     * Set only by NetwordDetect. It keeps its old value when neither Wi-Fi nor mobile data is
     * connected.
     */
    String IPaddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_attendance);
        // Clear attendance entries left from a previous visit
        for (int i=Gvariables.Student_attendance_data_value.length()-1;i>=0;i--){
            // The index runs from the end downward, so each removal takes the current last
            // element. A forward loop with i++ would skip entries as the later items shift down.
            Gvariables.Student_attendance_data_value.remove(i);
        }

        //////////////////////////NetworkDetect
        NetwordDetect();

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("Student Attendance");
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Home without calling finish(), so this activity stays on the back stack.
                // onBackPressed, by contrast, finishes it.
                startActivity(new Intent(getApplicationContext(), Home.class));
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // One dialog is shared by LoadDataTask and the three web tasks, and each of them calls
        // hide() on it in onPostExecute.
        mProgressBar=new ProgressDialog(Student_attendance.this);
        mProgressBar.setCancelable(true);


        mAdapter = new AttendanceAdapter(assignmentList);

        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter((RecyclerView.Adapter) mMultiViewTypeAdapterListener);

        recyclerView.setAdapter(mAdapter);

//        Command for call student data
        new AsyncCallWS().execute();
        // Shows the spinner for a fixed two seconds. AsyncCallWS may hide it earlier or show it
        // again. onPostExecute is posted to the main thread, so it runs only after onCreate
        // returns and today_date below has been set.
        startLoadData();

        btn_profile=(ImageButton)findViewById(R.id.btn_profile);
        btn_home=(ImageButton)findViewById(R.id.btn_home);
        btn_news=(ImageButton)findViewById(R.id.btn_newsandevents);
        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_news.setOnClickListener(this);
        sent_attend=(Button)findViewById(R.id.sent_attend);
        sent_attend.setOnClickListener(this);
        // Send waits for the student list, which sets the class and section ids it checks.
        sent_attend.setEnabled(false);

        //get today date
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();

        System.out.println(dateFormat.format(date));
        // Stored as dd/MM/yyyy, for example "05/03/2019". The same string becomes STUD_ATTEND_DATE
        // in each record and is the date key of the already-taken check.
        Gvariables.today_date=dateFormat.format(date);
    }


    /**
     * Scans every network for a connected one of type WIFI or MOBILE and records the address in
     * both IPaddress and Gvariables.mobile_IP.
     */
    private void NetwordDetect() {

        boolean WIFI = false;

        boolean MOBILE = false;

        ConnectivityManager CM = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo[] networkInfo = CM.getAllNetworkInfo();

        for (NetworkInfo netInfo : networkInfo) {

            if (netInfo.getTypeName().equalsIgnoreCase("WIFI"))

                if (netInfo.isConnected())

                    WIFI = true;

            if (netInfo.getTypeName().equalsIgnoreCase("MOBILE"))

                if (netInfo.isConnected())

                    MOBILE = true;

        }

        if(WIFI == true)

        {

            IPaddress = GetDeviceipWiFiData();

            Gvariables.mobile_IP=IPaddress;

        }

        // This branch runs after the Wi-Fi branch, so when both networks report connected, the
        // mobile lookup overwrites the Wi-Fi address.
        if(MOBILE == true)

        {

            IPaddress = GetDeviceipMobileData();
            Gvariables.mobile_IP=IPaddress;
        }

    }



    /**
     * Returns the first non-loopback address found, walking interfaces and their addresses in
     * enumeration order. That address can be IPv6 or belong to any interface. It returns null when
     * none exists or the lookup throws.
     */
    public String GetDeviceipMobileData(){
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface networkinterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = networkinterface.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        }
        catch (Exception ex) {
            Log.e("Current IP", ex.toString());
        }
        return null;

    }



    public String GetDeviceipWiFiData()

    {
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        return ip;
    }




///////////////////////Student AssignmentData///////////////////////////////////
    private void AssignmentData() {
        // Builds one row per Student_data entry from its roll id and admission name, with fixed
        // "P" and "A" labels. An entry missing either key throws JSONException and is skipped,
        // while the rest are still added.
        for (int loop=0;loop< Gvariables.Student_data.length();loop++){
            try {
                JSONObject jsonObject=Gvariables.Student_data.getJSONObject(loop);
                Assignment studentAttendance_list = new Assignment();
                studentAttendance_list.student_attend_list(
                        jsonObject.getString("PK_STUD_ROLL_ID"),
                        jsonObject.getString("ADMISSION_NAME"),
                        "P", "A"
                );
                assignmentList.add(studentAttendance_list);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A single full refresh after the loop covers all the appended rows.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_home:
                Intent next1=new Intent(getApplicationContext(),Home.class);
                startActivity(next1);
                break;
            case R.id.btn_profile:
                Intent next2=new Intent(getApplicationContext(),Profile.class);
                startActivity(next2);
                break;
            case R.id.btn_newsandevents:
                Intent next3=new Intent(getApplicationContext(),NewsEvents.class);
                startActivity(next3);
                break;


            case R.id.sent_attend:
                ////////post Studentattendance data
                new AsyncCallWS_Check().execute();


                // Home starts at once, without waiting for the check and post tasks, so their
                // toast or dialog appears after this screen has been left.
                Intent next4=new Intent(getApplicationContext(),Home.class);
                startActivity(next4);

                break;

        }
    }


    public interface MultiViewTypeAdapterListener {
        void onScroll(int lastVisibleItem);
    }

    /**
     * Shows a spinner that LoadDataTask hides about two seconds later. The task does no loading of
     * its own.
     */
    public void startLoadData() {
        mProgressBar.setCancelable(true);
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();
        //create object of AsyncTask class and execute it.
        LoadDataTask mLoadDataTask = new LoadDataTask();
        mLoadDataTask.execute(0);

    }



    /**
     * Jumps to the position without animating, so that row becomes visible.
     */
    public void onScroll(int lastVisibleItem) {
        recyclerView.scrollToPosition(lastVisibleItem);
    }


    class LoadDataTask extends AsyncTask<Integer, Integer, String> {


        @Override
        protected void onPreExecute() {
        }


        @Override
        protected String doInBackground(Integer... params) {
            //simulate time taken to fetch data from server
            try {
                // The two seconds are spent on the background thread, so the UI stays responsive
                // while the spinner shows.
                Thread.sleep(2 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return "Task Completed.";
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
        }


        @Override
        protected void onPostExecute(String result) {
            //await completion of asynctask and finally hide progress bar

            mProgressBar.hide();
        }
    }

    ////////////////Student data/////////////////////////

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {
        /**
         * Written in doInBackground on the worker thread and read in onPostExecute. AsyncTask
         * makes the background result visible to the main thread.
         */
        JSONArray res = null;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... params) {
            Service httpClient = new Service();
            res = httpClient.Student_list();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mProgressBar.hide();
            // An empty list shows a dialog whose OK button opens Home. No records are built, and
            // send stays disabled.
            if (res.length() > 0) {
                try {
                    Gvariables.Student_data = res;

                    // Class and section are read from the first student only. Every record and the
                    // later check use these two ids.
                    JSONObject jsonObject=res.getJSONObject(0);
                    Gvariables.student_class_id=jsonObject.getString("FK_STUD_ROLL_ADMISSION_CLASS");
                    Gvariables.student_section_id=jsonObject.getString("FK_STUD_ROLL_ADMISSION_SECTION");


                    // Builds one record per student, so three students give three objects. Morning
                    // and afternoon are both "1" for everyone, and CID and ROLE_ID both carry
                    // faculty_id, with role "FA".
                    for (int loop=0;loop< res.length();loop++){
                        String Stud_ID=res.getJSONObject(loop).get("PK_STUD_ROLL_ID").toString();
                        JSONObject upd_jsonObject = new JSONObject();
                        upd_jsonObject.put("FK_STUD_ATTEND_AY_ID",Gvariables.academic_year_id);
                        upd_jsonObject.put("FK_STUD_ATTEND_CLASS_ID",Gvariables.student_class_id);
                        upd_jsonObject.put("FK_STUD_ATTEND_SECTION_ID",Gvariables.student_section_id);
                        upd_jsonObject.put("FK_STUD_ATTEND_STUD_ID",Stud_ID);
                        upd_jsonObject.put("STUD_ATTEND_AFTERNOON","1");
                        upd_jsonObject.put("STUD_ATTEND_CID",Gvariables.faculty_id);
                        upd_jsonObject.put("STUD_ATTEND_DATE",Gvariables.today_date);
                        upd_jsonObject.put("STUD_ATTEND_IP",Gvariables.mobile_IP);
                        upd_jsonObject.put("STUD_ATTEND_MORNING","1");
                        upd_jsonObject.put("STUD_ATTEND_ROLE","FA");
                        upd_jsonObject.put("STUD_ATTEND_ROLE_ID",Gvariables.faculty_id);
                        Gvariables.Student_attendance_data_value.put(upd_jsonObject);
                    }

                    // Shows the spinner again for another two seconds while the rows are added.
                    startLoadData();
                    AssignmentData();
                    // This is reached only if every step above succeeded. Any exception earlier in
                    // the try leaves the send button disabled.
                    sent_attend.setEnabled(true);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else{
                AlertDialog adb = new AlertDialog.Builder(Student_attendance.this).create();
                adb.setTitle("oops!");
                adb.setMessage("No Student yet");
                adb.setButton2("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent home = new Intent(getApplicationContext(), Home.class);
                        startActivity(home);
                    }
                });
                adb.show();
            }
        }
        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }


    //////////////////post Attendance////////////////////
    private class AsyncCallWS_put_attendance extends AsyncTask<String, Void, Void> {
        /**
         * Reply text of sent_student_attend.
         */
        String res = null;

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected Void doInBackground(String... params) {
            Service httpClient = new Service();
            res = httpClient.sent_student_attend(jsonFormattedString);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mProgressBar.hide();

            // Any non-empty reply is reported as success. Its content is not inspected.
            if (res.length() > 0 ) {
                try {

                    Toast.makeText(getApplicationContext(), "Attendance Taken Successfully",Toast.LENGTH_SHORT).show();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else{
                AlertDialog adb = new AlertDialog.Builder(Student_attendance.this).create();
                adb.setTitle("oops!");
                adb.setMessage("No Datas yet");
                adb.setButton2("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent home = new Intent(getApplicationContext(), Home.class);
                        startActivity(home);
                    }
                });
                adb.show();
            }
        }
        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }



    //////////////////// Check  attendance////////////////////
    private class AsyncCallWS_Check extends AsyncTask<String, Void, Void> {
        String res = null;
        String namee;

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected Void doInBackground(String... params) {
            Service httpClient = new Service();
            // Keyed by academic year, class, section and today's date; send is enabled only once
            // AsyncCallWS has set the class and section ids.
            res = httpClient.Check_attendance(Gvariables.academic_year_id,Gvariables.student_class_id,Gvariables.student_section_id,Gvariables.today_date);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mProgressBar.hide();

            // Only the exact quoted text "\"false\"", a JSON-encoded string, starts the post. A
            // bare false or any other reply falls to "Attendance Already taken".
            if (res.length() > 0 && res.equals("\"false\"")) {
                try {
                    // Serialized here, before the task starts, because AsyncCallWS_put_attendance
                    // reads jsonFormattedString in its doInBackground.
                    jsonFormattedString=Gvariables.Student_attendance_data_value.toString();
                    new AsyncCallWS_put_attendance().execute();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else{
                Toast.makeText(getApplicationContext(), "Attendance Already taken",Toast.LENGTH_SHORT).show();

                jsonFormattedString=Gvariables.Student_attendance_data_value.toString();
            }
        }
        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    @Override
    public void onBackPressed(){
        // Unlike the toolbar arrow, this finishes the activity after opening Home, removing it
        // from the back stack.
        Intent i=new Intent(getApplicationContext(),Home.class);
        startActivity(i);
        finish();
    }

}

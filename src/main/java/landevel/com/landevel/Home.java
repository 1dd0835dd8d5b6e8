/*
 * Acts as the main menu screen. On creation it records a login flag and the faculty mobile number
 * in preferences, registers itself as the click listener for the menu and bottom-bar buttons, and
 * starts five background loads. Each load calls Service on a worker thread and copies its result
 * into Gvariables in onPostExecute on the main thread. No load waits for another, and none updates
 * this screen's views; the loaded data is read later by other screens. onClick maps button ids to
 * activities, and the back key sends the user to the device home screen instead of closing this
 * one.
 */
package landevel.com.landevel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class Home extends AppCompatActivity implements View.OnClickListener{
    TextView tv_Notice_board,tv_Study_material,tv_feedback,tv_Assignment,tv_Result,tv_gallery
            ,tv_Routine,tv_Attendence,tv_fee,tv_about,tv_bustract,
            tv_online_test;
    TextView nande_t,home_t,public_t,profile_t,notif_t;
    ImageButton btn_Notice_board,btn_Study_material,btn_feedback,btn_Assignment,btn_Result,btn_gallery
    ,btn_Routine,btn_Exam_Routine,btn_Attendence,btn_fee,btn_leavemng
    ,btn_about,btn_bustract,btn_profile,btn_home,btn_public_chat,btn_online_test,btn_notification,btn_news;


    ProgressDialog mProgressBar ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);

        // Marks the Login preferences as initialized and stores the current mobile number under
        // Unm; commit writes synchronously on the main thread before the layout is wired up.
        SharedPreferences.Editor editor = getSharedPreferences("Login", MODE_PRIVATE).edit();
        editor.putBoolean("initialized", true);
        editor.putString("Unm", Gvariables.faculty_mob);

        editor.commit();

        mProgressBar= new ProgressDialog(this);

        home_t=(TextView)findViewById(R.id.tv_home_t);
        public_t=(TextView)findViewById(R.id.tv_public_t);
        profile_t=(TextView)findViewById(R.id.tv_profile_t);
        notif_t=(TextView)findViewById(R.id.notif_t);
        nande_t=(TextView)findViewById(R.id.nande_t);


        tv_Attendence=(TextView)findViewById(R.id.tv_Attendance);
        tv_Result=(TextView)findViewById(R.id.tv_Result);
        tv_Assignment=(TextView)findViewById(R.id.tv_Assignment);
        tv_Notice_board=(TextView)findViewById(R.id.tv_Notice_Board);
        tv_Study_material=(TextView)findViewById(R.id.tv_Study_Material);
        tv_gallery=(TextView)findViewById(R.id.tv_Gallery);

        tv_feedback=(TextView)findViewById(R.id.tv_FeedBack);
        tv_about=(TextView)findViewById(R.id.tv_aboutus);
        tv_bustract=(TextView)findViewById(R.id.tv_bustract);



        btn_Attendence=(ImageButton)findViewById(R.id.btn_Attendance);
        btn_Result=(ImageButton)findViewById(R.id.btn_Result);
        btn_Assignment=(ImageButton)findViewById(R.id.btn_Assignment);
        btn_Notice_board=(ImageButton)findViewById(R.id.btn_Notice_Board);
        btn_Study_material=(ImageButton)findViewById(R.id.btn_Study_Material);
        btn_gallery=(ImageButton)findViewById(R.id.btn_Gallery);
        btn_Study_material=(ImageButton)findViewById(R.id.btn_Study_Material);
        btn_feedback=(ImageButton)findViewById(R.id.btn_FeedBack);
        btn_about=(ImageButton)findViewById(R.id.btn_aboutus);

        btn_profile=(ImageButton)findViewById(R.id.btn_profile);
        btn_home=(ImageButton)findViewById(R.id.btn_home);
        btn_public_chat=(ImageButton)findViewById(R.id.btn_public_caht);
        btn_bustract=(ImageButton)findViewById(R.id.btn_bustract);
        btn_leavemng=(ImageButton)findViewById(R.id.btn_leavemng);
        btn_notification=(ImageButton)findViewById(R.id.btn_notification);
        btn_news=(ImageButton)findViewById(R.id.btn_newsandevents);

        // Every registered button reports to onClick, which chooses the target screen by view id.
        btn_Attendence.setOnClickListener(this);
        btn_Result.setOnClickListener(this);
        btn_Assignment.setOnClickListener(this);
        btn_Notice_board.setOnClickListener(this);
        btn_Study_material.setOnClickListener(this);
        btn_gallery.setOnClickListener(this);
        btn_feedback.setOnClickListener(this);
        btn_about.setOnClickListener(this);
        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_public_chat.setOnClickListener(this);
        btn_notification.setOnClickListener(this);
        btn_news.setOnClickListener(this);

        btn_bustract.setOnClickListener(this);
        btn_leavemng.setOnClickListener(this);



        // The five tasks each keep their own res and write different Gvariables fields, so the
        // order in which they finish does not change the final values.
        new AsyncCallWS().execute();
        new AsyncCallWS_AY().execute();
        new AsyncCallWS_album().execute();
        new AsyncCallWS_news().execute();
        new AsyncCallWS_event().execute();







        // Shows Home as the selected tab: its icon and label are drawn in black and the other four
        // labels in grey.
        btn_home.setImageResource(R.drawable.home1);
        btn_public_chat.setImageResource(R.drawable.public_chat);
        btn_profile.setImageResource(R.drawable.profile);
        btn_notification.setImageResource(R.drawable.fnotification);
        btn_news.setImageResource(R.drawable.fnews);

        home_t.setTextColor(Color.parseColor("#000000"));
        public_t.setTextColor(Color.parseColor("#6d6d6d"));
        profile_t.setTextColor(Color.parseColor("#6d6d6d"));
        notif_t.setTextColor(Color.parseColor("#6d6d6d"));
        nande_t.setTextColor(Color.parseColor("#6d6d6d"));



        // The pattern yields a four-digit year followed by a two-digit month and day, separated by
        // hyphens; the same string is printed to standard output and stored for other screens.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        System.out.println(dateFormat.format(date));
        Gvariables.today_date=dateFormat.format(date);

    }

    /**
     * Fetches the news list and publishes it to Gvariables.News_data.
     */
    private class AsyncCallWS_news extends AsyncTask<String, Void, Void> {
        JSONArray res=null;
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(String... params) {
            // Service is called on a worker thread; res is read only in onPostExecute, which runs
            // on the main thread after this method returns.
            Service service = new Service();
            res = service.News();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Only a non-empty response replaces News_data, so an empty one leaves previously
            // loaded news in place.
            if(res.length()>0) {
                try {

                    Gvariables.News_data=res;


                } catch (Exception e) {
                    e.printStackTrace();

                }

            }


        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

    }

    /**
     * Fetches the albums and publishes them to Gvariables.Album_data, with the same rule that only
     * a non-empty result replaces the earlier data.
     */
    private class AsyncCallWS_album extends AsyncTask<String, Void, Void> {
        JSONArray res=null;
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(String... params) {
            Service service = new Service();
            res = service.Albums();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if(res.length()>0) {

                try {

                    Gvariables.Album_data=res;


                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

    }

    /**
     * Fetches calendar events and rebuilds Gvariables.jsonevent from their CALENDER_EVENT_DATE
     * values.
     */
    private class AsyncCallWS_event extends AsyncTask<String, Void, Void> {
        JSONArray res=null;
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(String... params) {
            Service service = new Service();
            res = service.Event_fragment_calender();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if(res.length()>0) {
                try {

                    // Filled anew, so a Home opened again does not append the dates a second time.
                    Gvariables.jsonevent = new JSONArray();
                    for (int m=0;m<res.length();m++)
                    {
                        JSONObject job=res.getJSONObject(m);
                        // getString throws if a row lacks CALENDER_EVENT_DATE; the catch below
                        // then ends the loop, so jsonevent keeps only the rows read before that
                        // one.
                        String date=job.getString("CALENDER_EVENT_DATE").trim();

                        ArrayList<String> tempData = new ArrayList<>();

                        // Each date goes into its own one-element list. For example, three event
                        // rows give jsonevent three entries, each holding a single trimmed date.
                        tempData.add(date);
                        Gvariables.jsonevent.put(tempData);
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }

            }



        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

    }



    /**
     * Fetches the academic year rows and copies their id and year text into Gvariables.
     */
    private class AsyncCallWS_AY extends AsyncTask<String, Void, Void> {
        JSONArray res=null;
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(String... params) {
            Service service = new Service();
            res = service.Academic_year();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if(res.length()>=0) {
                try {

                    // Every row overwrites the same two fields. With rows for two years, the
                    // second row's id and year are the ones that remain.
                    for(int h=0;h<res.length();h++)
                    {

                        JSONObject job=res.getJSONObject(h);
                        Gvariables.academic_year_id=job.getString("PK_ACADEMICYEAR_ID");
                        Gvariables.academic_year=job.getString("ACADEMICYEAR_YEAR");

                    }




                } catch (Exception e) {
                    e.printStackTrace();

                }

            }


        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

    }





    /**
     * Loads the faculty details for the logged-in mobile number
     */
    private class AsyncCallWS extends AsyncTask<String, Void, Void> {
        /**
         * Filled on the worker thread and read in onPostExecute; this task sets the faculty fields
         * that other screens read.
         */
        JSONArray res=null;
        @Override
        protected void onPreExecute() {

        }


        @Override
        protected Void doInBackground(String... params) {
            Service service = new Service();
            // Reads Gvariables.faculty_mob when the task runs, so the mobile number must already
            // be set by the time Home starts this task.
            res = service.faculty_details(Gvariables.faculty_mob);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if(res.length()>=0) {

                try {

                    // The first row is read before any field is assigned. If the array is empty,
                    // getJSONObject throws, the catch runs, and faculty_details, faculty_id and
                    // faculty_image_name all keep their previous values.
                    JSONObject job=res.getJSONObject(0);
                    // Stores the full response; only the first row supplies the id and photo name
                    // below.
                    Gvariables.faculty_details=res;
                    Gvariables.faculty_id=job.getString("PK_FACULTYID");
                    Gvariables.faculty_image_name=job.getString("FCTY_PHOTO");



                } catch (Exception e) {
                    e.printStackTrace();

                }

            }


        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

    }





    @Override
    public void onClick(View v) {

        // Dispatches on the clicked view's id; an id with no matching case starts nothing.
        switch (v.getId()) {
            case R.id.btn_Assignment:

                startActivity(new Intent(getApplicationContext(),Home_work.class));
                break;
            case R.id.btn_Result:
                startActivity(new Intent(getApplicationContext(),Test_performance.class));
                break;
            case R.id.btn_Attendance:
                startActivity(new Intent(getApplicationContext(),Attendance.class));
                break;

            case R.id.btn_Notice_Board:
                startActivity(new Intent(getApplicationContext(),My_leaves.class));
                break;
            case R.id.btn_FeedBack:
                startActivity(new Intent(getApplicationContext(),Student_attendance.class));
                break;
            case R.id.btn_Study_Material:
                startActivity(new Intent(getApplicationContext(),Study_material.class));
                break;

            case R.id.btn_Gallery:
                startActivity(new Intent(getApplicationContext(),Gallery_Home.class));
                break;

            case R.id.btn_leavemng:
                startActivity(new Intent(getApplicationContext(),Leave_management.class));
                break;
            case R.id.btn_newsandevents:
                startActivity(new Intent(getApplicationContext(),NewsEvents.class));
                break;

            case R.id.btn_aboutus:
                startActivity(new Intent(getApplicationContext(),About.class));
                break;
            case R.id.btn_profile:
                startActivity(new Intent(getApplicationContext(),Profile.class));
                break;
            case R.id.btn_bustract:
                startActivity(new Intent(getApplicationContext(),Bus_track.class));
                break;
            case R.id.btn_home:
                // Starts a fresh Home on top of this one. Its onCreate repeats the preference
                // write and the five loads, which is why the event list is rebuilt rather than
                // appended to.
                startActivity(new Intent(getApplicationContext(),Home.class));
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished. Launching the home category with
        // FLAG_ACTIVITY_NEW_TASK shows the launcher and leaves this task in the background.
        Intent a = new Intent(Intent.ACTION_MAIN);
        a.addCategory(Intent.CATEGORY_HOME);
        a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(a);
    }

}

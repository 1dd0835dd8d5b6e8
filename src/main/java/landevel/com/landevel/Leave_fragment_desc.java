/*
 * Shows the details of one leave request and loads them from the service. onCreate reads the leave
 * date from Gvariables.Get_leave_title and rewrites it from dd/MM/yyyy to yyyy-MM-dd in s_date. It
 * then starts two tasks together: AsyncCallWS, which fetches the leave rows, and LoadDataTask,
 * which waits two seconds. Either task can dismiss the shared progress dialog. When the rows
 * arrive, every row's APPLY_LEAVE_DATE goes into the shared list Gvariables.leave_date_desc and is
 * shown as one comma-separated line. The reason and status are taken from the first row only.
 */
package landevel.com.landevel;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Leave_fragment_desc extends AppCompatActivity {
    /**
     * One dialog serves both tasks: startLoadData shows it, and onPostExecute in either task
     * dismisses it.
     */
    ProgressDialog mProgressBar;
    ImageButton btn_home, btn_profile, btn_public_chat, btn_notification, btn_news;
    ImageButton b_home, b_p_chat, b_profile;
    private RecyclerView recyclerView;
    Button send_answer;
    public TextView dates1, reason, status;

    private List<Assignment> assignmentList = new ArrayList<Assignment>();

    Date dateValue;
    /**
     * These hold the text taken from the service reply. s_date is read by AsyncCallWS on its
     * background thread, so it must be set before that task is started.
     */
    String dates1s, reasons, statuss, s_date;
    TextView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_fragment_desc);

        dates1 = (TextView) findViewById(R.id.dates1);
        reason = (TextView) findViewById(R.id.reason);
        status = (TextView) findViewById(R.id.status);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Ask Leave");
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        ActionBar ab = getSupportActionBar();
        ab.setDisplayShowTitleEnabled(true);


        // Convert the leave date from dd/MM/yyyy to yyyy-MM-dd for the service
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date Inputdate = null;
        try {
            Inputdate = sdf.parse(Gvariables.Get_leave_title);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        System.out.println("==Date is =="+Inputdate);
        SimpleDateFormat dateformat2 = new SimpleDateFormat("yyyy-MM-dd");
        s_date = dateformat2.format(Inputdate);
        System.out.println("==String date is : "+s_date);


        mProgressBar = new ProgressDialog(this);
        // The service call and the fixed two second spinner run side by side, so whichever
        // finishes first closes the dialog.
        AsyncCallWS task = new AsyncCallWS();
        // The service task starts only after s_date is computed above, so the request carries the
        // reformatted date.
        task.execute();
        startLoadData();


    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Setting the dialog as cancelable lets the user close the spinner with back before either
     * task finishes. The two second timer task is started only after the dialog is shown.
     */
    public void startLoadData() {


        // Show progress bar
        mProgressBar.setCancelable(true);
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();


        // Perform Background task to Load Data
        new LoadDataTask().execute(0);
    }

    public void main(String[] args) throws ParseException {


    }

    // Class with extends AsyncTask class
    class LoadDataTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Integer... arg0) {

            // Wait 2 seconds before hiding the progress dialog
            try {
                // The delay is fixed and does not depend on the service, so the spinner closes
                // after about two seconds even if the reply is still pending.
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "Task Completed.";
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressBar.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {

        JSONArray res = null;

        @Override
        protected Void doInBackground(String... params) {

            Service service = new Service();
            // This runs off the main thread. It sends the faculty id, academic year id and leave
            // dates from Gvariables, together with the yyyy-MM-dd date built in onCreate.
            res = service.leave_list_single_desc(Gvariables.faculty_id, Gvariables.academic_year_id, Gvariables.leave_dates_for_details, s_date);


            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            mProgressBar.dismiss();
            // Views are filled only when at least one row came back. A missing key or a non-object
            // entry throws inside the try, so the rest of the update is skipped and the error is
            // only printed.
            if (res.length() > 0) try {
                // The first row supplies the reason and the status. Later rows add only their
                // dates.
                JSONObject jsonObj2 = res.getJSONObject(0);
                // The shared list is cleared first so that dates from an earlier detail screen do
                // not pile up with this one's.
                Gvariables.leave_date_desc.clear();

                for (int p = 0; p < res.length(); p++) {
                    ArrayList<String> leave_dates3s = new ArrayList<String>();


                    JSONObject jsonObject = res.getJSONObject(p);
                    // getString throws JSONException if a row has no APPLY_LEAVE_DATE, which ends
                    // the loop and skips the view updates.
                    Gvariables.leave_date_desc.add(jsonObject.getString("APPLY_LEAVE_DATE"));

                }

                // List.toString renders the dates as "[a, b]". The next line cuts the first and
                // last characters, giving "a, b" for two rows or just "a" for one.
                dates1s = Gvariables.leave_date_desc.toString();
                // Strip the list brackets
                dates1s=    dates1s.substring(1, dates1s.length() - 1);

                reasons = jsonObj2.getString("APPLY_LEAVE_REASON");
                statuss = jsonObj2.getString("LEAVESTATUS");

                // onPostExecute runs on the UI thread, so the views can be set directly here.
                dates1.setText(dates1s);
                reason.setText(reasons);
                status.setText(statuss);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        protected void onPreExecute() {
        }

    }
}

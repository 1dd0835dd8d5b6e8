/*
 * Lets the user prepare a leave request: a spinner offers fixed leave types, one button opens
 * Calender_datepick to pick dates, and the confirm button opens Leave_reason. Picked dates are not
 * passed back directly. The list shows whatever date strings are in the shared Gvariables.list
 * when onCreate runs, each wrapped in an Assignment for Ask_forleaveadapter. Back goes to a fresh
 * Home. A nested AsyncTask can reload the spinner from the Service class.
 */
package landevel.com.landevel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One onClick serves the three navigation buttons and the confirm button, dispatching on view id;
 * the date button has its own listener.
 */
public class Apply_leave extends AppCompatActivity implements View.OnClickListener {
    Spinner ldate;
    Button confirm_ldates;
    TextView textView, a_date;
    ImageButton btn_profile,btn_home,btn_news,btn_notification,btn_public_chat;
    private int mYear, mMonth, mDay;
    Button pickDate;
    Button btnRegister;
    /**
     * The spinner's entries, in display order; index 0 is a prompt, not a leave type.
     */
    ArrayList<String> user_state = new ArrayList<>();
    private List<Assignment> assignmentList = new ArrayList<>();
    private RecyclerView recyclerView;
    private Ask_forleaveadapter mAdapter;
    ProgressDialog mProgressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_leave);
        ldate = (Spinner) findViewById(R.id.leave_typespinner);
        // The prompt is added first so it shows as the initial selection.
        user_state.add("Select leave Type");
        user_state.add("Casual Leave");
        user_state.add("Sick Leave");
        user_state.add("Emergency Leave");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(),
                android.R.layout.simple_spinner_item, user_state);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ldate.setAdapter(dataAdapter);
        confirm_ldates = (Button) findViewById(R.id.confirm_ldates);
        confirm_ldates.setOnClickListener(this);

        pickDate = (Button) findViewById(R.id.pick_date);
        pickDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The date picker starts without a result callback; this screen reads dates back
                // only from Gvariables.list, and only in onCreate.
                Intent intent = new Intent(getApplicationContext(), Calender_datepick.class);
                startActivity(intent);
            }
        });
        btn_profile = (ImageButton) findViewById(R.id.btn_profile);
        btn_home = (ImageButton) findViewById(R.id.btn_home);
        btn_news = (ImageButton) findViewById(R.id.btn_newsandevents);
        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_news.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mProgressBar = new ProgressDialog(Apply_leave.this);
        mProgressBar.setCancelable(true);
        // The adapter holds this same list object, so rows appended to assignmentList appear after
        // notifyDataSetChanged.
        mAdapter = new Ask_forleaveadapter(assignmentList);
        // Tells the RecyclerView that changes to its items do not change its own size, so it can
        // skip re-measuring itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(),
                recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // Runs after the adapter is attached, so the notify call at the end of AssignmentData
        // reaches a bound RecyclerView.
        AssignmentData();

    }

    /**
     * Turns each date string in Gvariables.list into an Assignment via date_list and appends it in
     * list order; for example, two picked dates give two rows, and an empty list gives none. It
     * appends without clearing, so the rows match the list as it was when the activity was
     * created.
     */
    private void AssignmentData() {
        String[] assignment = new String[Gvariables.list.size()];

        for (int a = 0; a < Gvariables.list.size(); a++) {
            Assignment b = new Assignment();
            b.date_list(Gvariables.list.get(a));
            assignmentList.add(b);
        }

        mAdapter.notifyDataSetChanged();
    }

    public  void onClick(View view){
        switch(view.getId()) {
            case R.id.btn_home:
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
                break;
            case R.id.btn_newsandevents:
                Intent intent2 = new Intent(getApplicationContext(), NewsEvents.class);
                startActivity(intent2);
                break;
            case R.id.btn_profile:
                startActivity(new Intent(getApplicationContext(), Profile.class));
                break;
            // Confirming here only opens Leave_reason and builds no leave rows, unlike
            // Ask_Fragment's confirm.
            case R.id.confirm_ldates:
                Intent intent4 = new Intent(getApplicationContext(), Leave_reason.class);
                startActivity(intent4);
                break;

        }

    }
    /**
     * Back opens Home as a new activity and finishes this one.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), Home.class);
        startActivity(i);
        finish();
    }
    /**
     * Fetches rows from Service.Event_fragment_calender off the main thread, then uses their name
     * fields to fill the leave-type spinner.
     */
    private class leavetype_AsyncallW extends AsyncTask<String, Void, Void> {

        JSONArray res = null;

        @Override
        protected void onPreExecute() {

        }
        @Override
        protected Void doInBackground(String... params) {
            // The network call runs in doInBackground; res is read in onPostExecute, which
            // AsyncTask runs on the main thread after this returns.
            res = new Service().Event_fragment_calender();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // An empty result leaves the spinner with the entries set in onCreate.
            if (res.length() > 0) {

                try {
                    for (int i = 0; i < res.length(); i++) {
                        JSONObject jsonObject = res.getJSONObject(i);
                        ArrayList<String> lables = new ArrayList<String>();

                        if (i == 0) {
                            lables.add("Select Branch");
                        }
                        lables.add(jsonObject.getString("name"));

                        // Creating adapter for spinner
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(),
                                android.R.layout.simple_spinner_item, lables);

                        // Drop down layout style - list view with radio button
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        // attaching data adapter to spinner
                        ldate.setAdapter(dataAdapter);
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

    }


}

/*
 * Runs the leave application screen as a fragment. Creating the view starts loading leave types
 * from the Service class into a spinner. Choosing a type stores its id in
 * Gvariables.get_leave_type_id and starts a lookup that shows the remaining leave count in
 * pendings. The list shows the date strings in Gvariables.list. Confirm turns those dates and the
 * faculty, academic year and leave type globals into Gvariables.Faculty_leave_vlaues and opens
 * Leave_reason, so a type should be chosen before confirming.
 */
package landevel.com.landevel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Ask_Fragment extends Fragment implements View.OnClickListener {

    Spinner ldate;
    TextView textView, a_date, textView2, pendings;
    Button confirm_ldates;
    ImageView sdate;
    Button pickDate;
    ImageButton btn_profile, btn_home, btn_news, btn_notification, btn_public_chat;
    private int mYear, mMonth, mDay;
    Button btnRegister;
    ArrayList<String> user_state = new ArrayList<>();
    private List<Assignment> assignmentList = new ArrayList<>();
    private RecyclerView recyclerView;
    private Ask_forleaveadapter mAdapter;
    ProgressDialog mProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.activity_ask__fragment, container, false);
        // The task starts before ldate is looked up. This still works because onPostExecute, which
        // uses ldate, runs on the main thread and so only after onCreateView has returned.
        new LeavetypeAsyncallW().execute();

        ldate = (Spinner) rootView.findViewById(R.id.leave_typespinner);

        confirm_ldates = (Button) rootView.findViewById(R.id.confirm_ldates);
        confirm_ldates.setOnClickListener(this);

        pickDate = (Button) rootView.findViewById(R.id.pick_date);
        pickDate.setOnClickListener(this);
        pendings = (TextView) rootView.findViewById(R.id.pendings);

        textView2 = (TextView) rootView.findViewById(R.id.textView2);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mProgressBar = new ProgressDialog(getContext());
        mProgressBar.setCancelable(true);
        // The adapter shares assignmentList, so AssignmentData's changes show after its notify
        // call.
        mAdapter = new Ask_forleaveadapter(assignmentList);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        // The rows are rebuilt from Gvariables.list each time onCreateView runs.
        AssignmentData();
        return rootView;
    }

    /**
     * Gives one row per date string, in list order; for example, two picked dates give two rows.
     */
    private void AssignmentData() {
        String[] assignment = new String[Gvariables.list.size()];
        // A recreated view lists the picked dates once, not again after the earlier rows.
        assignmentList.clear();

        for (int a = 0; a < Gvariables.list.size(); a++) {
            Assignment b = new Assignment();
            b.date_list(Gvariables.list.get(a));
            assignmentList.add(b);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_ldates:
                // One leave row per picked date, read by Leave_reason when the reason is sent.
                Gvariables.Faculty_leave_vlaues = new JSONArray();
                try {
                    // With no picked dates the array stays empty, and Leave_reason is still
                    // opened.
                    for (int d = 0; d < Gvariables.list.size(); d++) {
                        JSONObject object = new JSONObject();
                        object.put("FK_FACULTY_ID", Gvariables.faculty_id);
                        object.put("FK_AY_ID", Gvariables.academic_year_id);
                        // Holds whatever leave type id the spinner listener last stored in the
                        // global.
                        object.put("FK_LEAVE_MASTER_ID", Gvariables.get_leave_type_id);
                        object.put("APPLY_LEAVE_DATE", Gvariables.list.get(d));
                        // Every row is sent as a full day ("1") with status "0", and the faculty
                        // id is also used as APPLY_LEAVE_CID.
                        object.put("APPLY_LEAVE_FULL_HALF_DAY", "1");
                        object.put("APPLY_LEAVE_CID", Gvariables.faculty_id);
                        object.put("APPLY_LEAVE_STATUS", "0");
                        Gvariables.Faculty_leave_vlaues.put(object);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent4 = new Intent(getContext(), Leave_reason.class);
                startActivity(intent4);
                break;
            case R.id.pick_date:
                Intent intent1 = new Intent(getContext(), Calender_datepick.class);
                startActivity(intent1);
                break;

        }

    }

    /**
     * Sleeps two seconds off the main thread, then hides mProgressBar on the main thread.
     */
    class LoadDataTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Integer... params) {

//your long running task...
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "Task Completed.";
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressBar.hide();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }


    /**
     * Loads leave types off the main thread. It fills the spinner with a prompt and then each
     * LEAVE_MASTER_NAME, and c_data maps each name to its FK_LEAVE_MASTER_ID for the selection
     * listener.
     */
    public class LeavetypeAsyncallW extends AsyncTask<String, Void, Void> {
        HashMap<String, String> c_data = new HashMap<>();
        JSONArray leavetype_aray = null;
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... params) {
            leavetype_aray = new Service().SelectLeaveType();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // leavetype_aray is null if the service returned null, and this check then throws.
            if (leavetype_aray.length() > 0) {
                try {
                    // One label list is shared by every iteration, so each new adapter shows the
                    // prompt plus every name read so far. For example, rows Casual and Sick end
                    // with the spinner holding Select Leave Type, Casual, Sick.
                    ArrayList<String> lables = new ArrayList<String>();
                    for (int i = 0; i < leavetype_aray.length(); i++) {
                        JSONObject jsonObject = leavetype_aray.getJSONObject(i);

                        if (i == 0) {
                            lables.add("Select Leave Type");
                        }
                        lables.add(jsonObject.getString("LEAVE_MASTER_NAME"));
                        // The map is keyed by display name, so if two types share a name, the id
                        // from the later row is kept.
                        c_data.put(jsonObject.getString("LEAVE_MASTER_NAME"),jsonObject.getString("FK_LEAVE_MASTER_ID"));

                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(),
                                android.R.layout.simple_spinner_item, lables);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        ldate.setAdapter(dataAdapter);
                        ldate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                        {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                String item = adapterView.getItemAtPosition(i).toString();
                                if (item != "Select Leave Type")
                                {
                                    user_state.clear();
                                    user_state.add("Select Leave Type");
                                    // Parsing and re-stringifying normalises the id, so "07"
                                    // becomes "7". A non-numeric id throws NumberFormatException,
                                    // and a name missing from c_data passes null to parseInt,
                                    // which also throws.
                                    Gvariables.get_leave_type_id=String.valueOf(Integer.parseInt(c_data.get(item)));
                                    // Each real selection starts a remaining-leave lookup for the
                                    // type just stored.
                                    new Check_AsyncallW().execute();
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Looks up the remaining leave count for the current faculty, leave type and academic year,
     * stores REMAINING_LEAVE in Gvariables.remaining_leaves and shows it in pendings. If several
     * rows come back, the last row's value is the one that stays.
     */
    public class Check_AsyncallW extends AsyncTask<String, Void, Void> {
        HashMap<String, String> c_data = new HashMap<>();
        JSONArray remaining_aray = null;
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... params) {
            // The globals are read when the background work runs, so the type id set just before
            // execute is the one used.
            remaining_aray = new Service().Check_reamaining_leaves(Gvariables.faculty_id,Gvariables.get_leave_type_id,Gvariables.academic_year_id);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (remaining_aray.length() > 0)
            {
                try {
                    ArrayList<String> lables = new ArrayList<String>();
                    for (int i = 0; i < remaining_aray.length(); i++) {
                        JSONObject jsonObject = remaining_aray.getJSONObject(i);
                        Gvariables.remaining_leaves=jsonObject.getString("REMAINING_LEAVE");
                        pendings.setText(Gvariables.remaining_leaves);

                    }
                }   catch(Exception e)
                {
                    e.printStackTrace();
                }
            }

        }
    }
}

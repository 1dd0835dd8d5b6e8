/*
 * Builds a RecyclerView over assignmentList and fetches the faculty's leave requests in a
 * background task each time the view is created. The results refill the list in place. A row tap
 * copies two of that row's values into Gvariables and then starts the details screen.
 */
package landevel.com.landevel;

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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * "Status" tab of Leave_management: the faculty's leave requests; a tap opens that request's
 * details in Leave_fragment_desc.
 */
public class List_Fragment extends Fragment {
    /**
     * The adapter is given this same list instance, so the list must be cleared and refilled
     * rather than replaced.
     */
    private List<Assignment> assignmentList = new ArrayList<>();
    private RecyclerView recyclerView;
    private Leaveadapter_list mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_list__fragment, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mAdapter = new Leaveadapter_list(assignmentList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        // RecyclerTouchListener supplies the adapter position that indexes assignmentList.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(),
                recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // leave_list stored the request id as the title and its first date as the date.
                Assignment assignment = assignmentList.get(position);
                Gvariables.Get_leave_title = assignment.getdate();
                Gvariables.leave_dates_for_details = assignment.gettitle();
                startActivity(new Intent(getContext(), Leave_fragment_desc.class));
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // Started after the adapter is attached; rows appear when onPostExecute notifies the
        // adapter.
        new LeavelistAsyncallW().execute();
        return rootView;
    }

    private class LeavelistAsyncallW extends AsyncTask<String, Void, Void> {
        JSONArray res = null;

        @Override
        protected Void doInBackground(String... params) {
            // The faculty and academic year ids are read from Gvariables, so they have to be set
            // before this tab opens.
            res = new Service().leave_list(Gvariables.faculty_id, Gvariables.academic_year_id);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // Clearing first keeps a repeated fetch from duplicating rows.
                assignmentList.clear();
                // An empty array from a failed request leaves the list empty.
                for (int i = 0; i < res.length(); i++) {
                    JSONObject jsonObject = res.getJSONObject(i);
                    Assignment assignment = new Assignment();
                    // Leaveadapter_list shows des, title, id and date: type, request id, status, date.
                    assignment.leave_list(jsonObject.getString("LEAVETYPE"), jsonObject.getString("APPLY_LEAVE_REQUEST_ID"),
                            jsonObject.getString("LEAVESTATUS"), jsonObject.getString("APPLY_LEAVE_DATE"));
                    assignmentList.add(assignment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even after an exception, so rows parsed before a missing key are still shown.
            mAdapter.notifyDataSetChanged();
        }
    }
}

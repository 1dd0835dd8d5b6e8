/*
 * Shows a month calendar of events above a list of the events in the visible month. On creation it
 * starts a web call for all events and a two-second task, each behind a progress dialog. When the
 * call returns, the events are stored in Gvariables, each date gets a green dot through set(), and
 * one month/year key per event goes into Gvariables.event_month_array. Scrolling to a month clears
 * the list; if that month's key is stored, EventData rebuilds the list.
 */
package landevel.com.landevel;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.PieChart;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import landevel.com.landevel.databinding.ActivityNewsFragmentBinding;

public class Event_Fragment extends Fragment implements DatePickerDialog.OnDateSetListener {
    private List<Assignment> assignmentList = new ArrayList<>();
    private Eventadapter mAdapter;
    TextView tv_present, tv_absent, tv_total;
    /**
     * Because this field is static, the last event array fetched is shared by every instance of
     * this fragment and can be read from other classes.
     */
    public static JSONArray event_aray_date = new JSONArray();
    ActivityNewsFragmentBinding binding;
    private TextView dateTextView;
    private CheckBox highlightDays, vibrateDate, dismissDate, modeDarkDate, modeCustomAccentDate, titleDate, showYearFirst, showVersion2, limitSelectableDays;
    ImageButton btn_home, btn_profile, btn_news, btn_notification, btn_public_chat;
    ProgressDialog mProgressBar, dialog;
    private static String TAG = "MainActivity";
    CompactCalendarView compactCalendar;
    TextView tv_mon;
    float present, absent, total;
    private float[] yData = new float[2];
    private String[] Data = {"Events"};
    private RecyclerView recyclerView;
    private ActionBar toolbar;
    PieChart pieChart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_event__fragment, container, false);
        mProgressBar = new ProgressDialog(getContext());
        compactCalendar = (CompactCalendarView) view.findViewById(R.id.compactcalendar_view1);
        tv_mon = (TextView) view.findViewById(R.id.tv_mon1);
        compactCalendar.setUseThreeLetterAbbreviation(true);
        // Both tasks use execute, which runs AsyncTask background work one task at a time. The
        // two-second sleep in LoadDataTask therefore starts only after the service call has
        // returned.
        new AsyncCallWS_event().execute();
        startLoadData();
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        RecyclerView.ItemDecoration itemDecoration = new
                DividerItemDecoration(getActivity().getApplicationContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = df.format(c);
        String[] parts = formattedDate.split("/");
        int day = Integer.parseInt(parts[0]);
        int month = Integer.parseInt(parts[1]);
        int year = Integer.parseInt(parts[2]);

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.getTimeInMillis();

        dialog = new ProgressDialog(getContext());
        dialog.setMessage("Loading ");
        dialog.setCancelable(true);
        dialog.setInverseBackgroundForced(false);
        // Closed when the event list arrives.
        dialog.show();

        compactCalendar.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                Context context = getActivity().getApplicationContext();
                DateFormat dateFormat = new SimpleDateFormat("M/d/yyyy");
                String date = dateFormat.format(dateClicked);
                String[] select_date = new String[Gvariables.event_date__new.size()];

            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Changing the month clears the shown events first, telling the adapter, so a
                // month with no match leaves the list empty.
                tv_mon.setText(dateFormatMonth.format(firstDayOfNewMonth));
                // Keys in event_month_array come straight from the stored date text. A month
                // matches only if its stored month part has the same two-digit padding that MM
                // produces here.
                SimpleDateFormat simpleformat = new SimpleDateFormat("MM/yyyy");
                String selected_mon = simpleformat.format(firstDayOfNewMonth);
                Gvariables.selected_month_for_event = "";
                clear();
                // Removing from the last index down keeps the remaining indices valid while the
                // JSONArray shrinks.
                for (int i = Gvariables.events_for_particulars.length() - 1; i >= 0; i--) {
                    Gvariables.events_for_particulars.remove(i);
                }

                // event_month_array holds one key per event, so a month with several events
                // matches several times. assignmentList is emptied before each EventData call, so
                // the list is rebuilt rather than doubled.
                if (Gvariables.event_month_array.size() > 0) {
                    for (int i = 0; i < Gvariables.event_month_array.size(); i++) {
                        if (selected_mon.trim().equals(Gvariables.event_month_array.get(i))) {
                            assignmentList.clear();
                            Gvariables.selected_month_for_event = Gvariables.event_month_array.get(i);
                            EventData(Gvariables.selected_month_for_event);
                        } else {
                            recyclerView.removeAllViewsInLayout();
                        }
                    }
                }
            }

        });

        return view;
    }

    /**
     * Gives the full month name, a dash and the year in the device language for the tv_mon
     * heading. As a field initialiser it exists before the scroll listener can fire.
     */
    private SimpleDateFormat dateFormatMonth = new SimpleDateFormat("MMMM- yyyy", Locale.getDefault());

    /**
     * This removes from index 0 and then sends one range notification; rows exist only after
     * EventData has set mAdapter.
     */
    private void clear() {
        final int size = assignmentList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                assignmentList.remove(0);
            }
            mAdapter.notifyItemRangeRemoved(0, size);
        }
    }

    /**
     * Filters Gvariables.event_fragment_data down to the events in the given month/year key and
     * shows them through a new Eventadapter. Each stored date is split on "/" into day, month and
     * year. The month/year part is compared with the key, and only the day part is shown in the
     * row. An entry missing one of the three fields is printed and skipped.
     */
    private void EventData(String selected_month_for_event) {
        // Adds the whole event array as a single element of events_for_particulars, which
        // onMonthScroll empties before it filters.
        Gvariables.events_for_particulars.put(Gvariables.event_fragment_data);
        for (int p = 0; p < Gvariables.event_fragment_data.length(); p++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = Gvariables.event_fragment_data.getJSONObject(p);
                String event_date__new = jsonObject.getString("CALENDER_EVENT_DATE");
                String str = event_date__new.split("/")[1] + "/" + event_date__new.split("/")[2];
                if (selected_month_for_event.trim().equals(str)) {
                    Assignment assignment1 = new Assignment();
                    assignment1.event_list(jsonObject.getString("CALENDER_EVENT_DATE").split("/")[0], jsonObject.getString("CALENDER_EVENT_TITTLE"), jsonObject.getString("CALENDER_EVENT_DESC"));
                    assignmentList.add(assignment1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A fresh adapter is made on every call, but it wraps the same assignmentList object that
        // clear() later empties.
        mAdapter = new Eventadapter(assignmentList);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    List<String> list = new ArrayList<String>();

    /**
     * Turns each "dd MM yyyy" string in list into a green dot at midnight of that day in the
     * device time zone. A string that fails to parse is printed and skipped, and the strings after
     * it are still added.
     */
    public void set() {
        for (int i = 0; i < list.size(); i++) {
            String asDate = list.get(i);
            SimpleDateFormat sdf = new SimpleDateFormat("dd MM yyyy");
            try {
                long timeInMilliseconds = sdf.parse(asDate).getTime();
                System.out.println("Date in milli :: " + timeInMilliseconds);
                Event ev2 = new Event(Color.GREEN, timeInMilliseconds, "Event");
                compactCalendar.addEvent(ev2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    public void startLoadData() {
        mProgressBar.setCancelable(true);
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();
        new LoadDataTask().execute(0);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

    }

    /**
     * Sleeps two seconds off the main thread and then hides mProgressBar. AsyncCallWS_event hides
     * the same dialog when its results arrive.
     */
    class LoadDataTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected String doInBackground(Integer... integers) {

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

    }

    /**
     * Fetches every event from Service on a background thread. Back on the main thread it fills
     * the shared Gvariables structures and the calendar dots.
     */
    private class AsyncCallWS_event extends AsyncTask<String, Void, Void> {

        JSONArray res = null;


        protected Void doInBackground(String... params) {
            Service service = new Service();
            res = service.Event_fragment_calender();
            return null;
        }

        protected void onPreExecute() {

        }

        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            mProgressBar.hide();
            dialog.dismiss();
            if (res.length() >= 0) {
                try {
                    // Both the shared Gvariables field and the static field point to this same
                    // array, which EventData later filters.
                    Gvariables.event_fragment_data = res;
                    event_aray_date = res;
                    // For each event it records the raw element text, a month/year key and the
                    // date with its slashes turned to spaces. A stored "dd/MM/yyyy" value gives
                    // the key "MM/yyyy" and the list entry "dd MM yyyy", which is the shape set()
                    // parses.
                    for (int i = 0; i < res.length(); i++) {

                        JSONObject jsonObject1 = res.getJSONObject(i);
                        Gvariables.event_dataa__new.add(Gvariables.event_fragment_data.getString(i));
                        String event_date__new = jsonObject1.getString("CALENDER_EVENT_DATE");
                        String event_date_new = event_date__new.replace("/", " ");
                        // event_date is computed but never used.
                        String event_date = event_date__new.split(" ")[0];
                        String str = event_date__new.split("/")[0];
                        System.out.println("Date: " + str);
                        Gvariables.event_month_array.add(event_date__new.split("/")[1] + "/" + event_date__new.split("/")[2]);
                        list.add(event_date_new);
                    }
                    set();
                } catch (Exception e) {
                    // Any exception inside the loop, such as a missing date field, stops the
                    // remaining events and skips set(). The fields already assigned still hold
                    // res.
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getContext(), "not able to get information", Toast.LENGTH_SHORT).show();

            }
        }

    }
}

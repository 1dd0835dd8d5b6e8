/*
 * Shows a faculty member's attendance for the academic year held in Gvariables: a pie chart of
 * present against absent days, three count labels, and a calendar with a red event on each absent
 * day. onCreate shows a loading dialog and starts two background Service calls. The chart task
 * fills yData, builds the chart through addDataSet, sets the labels and closes the dialog. The
 * absent-date task turns each returned date into an "MM dd yyyy" string in list and hands the list
 * to set for the calendar. The bottom buttons open Profile, Home or NewsEvents, and Back opens
 * Home.
 */
package landevel.com.landevel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Attendance extends AppCompatActivity implements View.OnClickListener {
    CompactCalendarView compactCalendar;
    /**
     * Formats the month caption in tv_mon as the full month name, a hyphen, a space and a
     * four-digit year, in the device locale.
     */
    private SimpleDateFormat dateFormatMonth = new SimpleDateFormat("MMMM- yyyy", Locale.getDefault());
    ImageButton btn_profile,btn_home,btn_notification,btn_public_chat,btn_news;
    PieChart pieChart;
    TextView tv_total,tv_present,tv_absent,tv_mon;
    ProgressDialog dialog;
    String types;
    /**
     * Absent days as "MM dd yyyy" strings, appended by the absent-date task and read by set().
     */
    List<String> list = new ArrayList<>();
    float present,total,absent;
    int n = 100, m = 100;
     /**
      * Static, so it outlives this activity; the absent-date task replaces it with the raw
      * response array.
      */
     public static JSONArray absent_aray_date= new JSONArray();
     public static JSONArray absent_aray_time= new JSONArray();
    /**
     * Index 0 holds the present count and index 1 the absent count, lined up with the xData labels
     * and with the first two colors in addDataSet.
     */
    private float[] yData = new float[2];
    private String[] xData = {"Attended","Absent",};
    private static String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle("Attendance Status");
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle("Attendance Status");
        dialog=new ProgressDialog(this);
        dialog.setMessage("Loading ");
        dialog.setCancelable(true);
        dialog.setInverseBackgroundForced(false);
        //display dialog box
        dialog.show();
        // Both tasks start before the views below are looked up. This works because onPostExecute
        // runs on the main thread, which only gets to it after onCreate has returned.
        new AsyncCallWS().execute();
        new AsyncCallWS_absent().execute();
        tv_present=findViewById(R.id.tv_present);
        tv_absent=findViewById(R.id.tv_absent);
        tv_total=findViewById(R.id.tv_total);
        tv_mon = findViewById(R.id.tv_mon);
        btn_profile=findViewById(R.id.btn_profile);
        btn_home=findViewById(R.id.btn_home);
        btn_news=findViewById(R.id.btn_newsandevents);
        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_news.setOnClickListener(this);

        Log.d(TAG, "onCreate: starting to create chart");

        pieChart = findViewById(R.id.idPieChart);
        pieChart.setDescription(" ");
        pieChart.setDescriptionTextSize(10f);
        pieChart.setRotationEnabled(false);
        // Slices show shares of the whole rather than raw counts, so 18 present and 2 absent
        // display as 90% and 10%.
        pieChart.setUsePercentValues(true);
        pieChart.setHoleRadius(-1f);
        pieChart.setTransparentCircleAlpha(0);

        pieChart.setCenterText("");
        pieChart.setCenterTextSize(10);

        pieChart.setDrawEntryLabels(true);
        pieChart.setEntryLabelTextSize(20f);

        Legend l = pieChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7);
        l.setYEntrySpace(5);

        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Log.d(TAG, "onValueSelected: Value select from chart.");
                Log.d(TAG, "onValueSelected: " + e.toString());
                Log.d(TAG, "onValueSelected: " + h.toString());

                // Finds the slot whose value equals the selected entry's value.
                int pos1 = 0;
                float value = e.getY();

                // When present and absent are equal, the first slot matches, so the label resolves
                // to "Attended".
                for (int i = 0; i < yData.length; i++) {
                    if (yData[i] == value) {
                        pos1 = i;
                        break;
                    }
                }
                String label = xData[pos1];
            }

            @Override
            public void onNothingSelected() {
            }
        });

        compactCalendar = findViewById(R.id.compactcalendar_view);
        compactCalendar.setUseThreeLetterAbbreviation(true);
        compactCalendar.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                getApplicationContext();
                dateClicked.toString().compareTo("12 july 2018");
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Rewrites the month caption each time the user pages the calendar to another
                // month.
                tv_mon.setText(dateFormatMonth.format(firstDayOfNewMonth));

            }
        });
    }
    /**
     * Up just closes this screen and returns to whatever is beneath it, while Back goes through
     * onBackPressed and opens Home.
     */
    public boolean onSupportNavigateUp(){
        finish();
        return true;
    }
    /**
     * Rebuilds the chart from yData, so both slots must be filled first; the chart task sets them
     * immediately before calling this.
     */
    private void addDataSet() {
        Log.d(TAG, "addDataSet started");
        ArrayList<PieEntry> yEntrys = new ArrayList<>();
        ArrayList<String> xEntrys = new ArrayList<>();

        // One slice per yData slot, in index order, so slice 0 is attended and slice 1 is absent.
        for(int i = 0; i < yData.length; i++){
            yEntrys.add(new PieEntry(yData[i] , i));
        }

        for(int i = 0; i < xData.length; i++){
            xEntrys.add(xData[i]);
        }

        //create the data set
        PieDataSet pieDataSet = new PieDataSet(yEntrys, " ");
        pieDataSet.setSliceSpace(2);
        pieDataSet.setValueTextSize(14);

        //add colors to dataset
        ArrayList<Integer> colors = new ArrayList<>();
        // Only two entries exist, so only the first two colors are drawn: green for attended and
        // red for absent.
        colors.add(Color.parseColor("#00a346"));
        colors.add(Color.parseColor("#ff4747"));
        colors.add(Color.RED);
        colors.add(Color.RED);
        colors.add(Color.GREEN);
        colors.add(Color.CYAN);
        colors.add(Color.YELLOW);
        colors.add(Color.GRAY);


        pieDataSet.setColors(colors);

        Legend legend = pieChart.getLegend();

        //create pie data object
        PieData pieData = new PieData( pieDataSet);
        // Replacing the data does not redraw on its own; invalidate makes the chart repaint with
        // the new slices.
        pieChart.setData(pieData);
        pieChart.invalidate();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case  R.id.btn_profile:
                startActivity(new Intent(getApplicationContext(),Profile.class));
                break;
            case  R.id.btn_home:
                startActivity(new Intent(getApplicationContext(),Home.class));
                break;
            case  R.id.btn_newsandevents:
                startActivity(new Intent(getApplicationContext(),NewsEvents.class));
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Back opens Home as a new activity and closes this one.
        startActivity(new Intent(getApplicationContext(),Home.class));
        finish();
    }

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {
        JSONArray res=null;
        @Override
        protected Void doInBackground(String... params) {
            // calling method of service class which is returning Json string and store in array object
            Service s = new Service();
            // Runs off the main thread; the result is kept in res for onPostExecute to read.
            res=s.attendance_chart(Gvariables.faculty_id,Gvariables.academic_year_id);
            return null;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Void result) {
            // length() is never negative, so this check always passes; an empty array makes
            // getJSONObject(0) throw; the dialog is closed either way.
            if(res.length()>=0) {
                try {
                    JSONObject obj=res.getJSONObject(0);
                    // Counts arrive as strings and are parsed as floats. A missing key or
                    // non-numeric text jumps to the catch, leaving the chart and labels as they
                    // were, and the dialog is still dismissed after the catch.
                    present=Float.parseFloat(obj.getString("TOTALPRESENT"));
                    yData[0] = present;
                    total=Float.parseFloat(obj.getString("TOTALDAYS"));
                    absent=Float.parseFloat(obj.getString("TOTALABSENT"));
                    yData[1] = absent;
                    addDataSet();
                    // keep only the integer part of each count
                    String t=String.valueOf(present);
                    String p=String.valueOf(absent);
                    String tt=String.valueOf(total);
                    // String.valueOf(18.0f) gives "18.0", so splitting on a literal dot and taking
                    // element 0 leaves "18".
                    String tk[]=t.split("\\.");
                    String pk[]=p.split("\\.");
                    String ttk[]=tt.split("\\.");
                    String match_by_total=ttk[0];
                    String match_by_absent=pk[0];
                    String match_by_present=tk[0];

                    tv_total.setText(match_by_total);
                    tv_present.setText(match_by_present);
                    tv_absent.setText(match_by_absent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only this task closes the loading dialog; the absent-date task never touches it.
                dialog.dismiss();
            }
        }
        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Turns each list entry into a red "Absent" calendar event at the start of that day, in the
     * device time zone. An entry that fails to parse is logged and skipped, and the remaining
     * entries are still marked.
     */
    public  void set(){
        for(int m=0;m<list.size();m++){
            String dateString =list.get(m);
            // The pattern is month, day and year separated by spaces, matching the strings the
            // absent-date task builds.
            SimpleDateFormat sdf = new SimpleDateFormat("MM dd yyyy");
            try {
                Date mDate = sdf.parse(dateString);
                long timeInMilliseconds = mDate.getTime();
                System.out.println("Date in milli :: " + timeInMilliseconds);
                Event ev2 = new Event(Color.RED, timeInMilliseconds, "Absent");
                compactCalendar.addEvent(ev2);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    private class AsyncCallWS_absent extends AsyncTask<String, Void, Void> {
        JSONArray res=null;
        @Override
        protected Void doInBackground(String... params) {
            // calling method of service class which is returning Json string and store in array object
            Service s = new Service();
            // Same faculty and academic-year ids as the chart request, read from Gvariables when
            // the task runs.
            res=s.absent_date(Gvariables.faculty_id,Gvariables.academic_year_id);
            return null;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Void result) {
            if(res.length()>=0) {
                try {
                    // The static field now refers to the same array as res.
                    absent_aray_date=res;
                    // A missing FACULTY_ATTND_DATE key throws out of this loop into the catch, so
                    // set() is not reached and no absent day gets marked on the calendar.
                    for(int m=0;m<res.length();m++){
                        JSONObject obj=res.getJSONObject(m);
                        String date1 =obj.getString("FACULTY_ATTND_DATE");

                        // take the date part and turn it into "MM dd yyyy"
                        // Keeps the text before the first space, then swaps slashes for spaces;
                        // for example "07/12/2018 00:00:00" becomes "07 12 2018" for the parser in
                        // set().
                        String ttk[]=date1.split(" ");
                        String match_by_total=ttk[0];
                        match_by_total=match_by_total.trim();
                        match_by_total=match_by_total.replace("/"," ");
                        list.add(match_by_total);
                    }
                    set();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    }

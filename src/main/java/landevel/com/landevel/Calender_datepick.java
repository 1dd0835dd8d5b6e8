/*
 * Lets the user pick a range of days from today up to two years ahead and passes them on as text.
 * When the screen is created, the shared Gvariables.list is emptied. The button then turns each
 * selected date into a dd/MM/yyyy string, appends it to that list without duplicates and opens
 * Leave_management. Up navigation just closes the screen.
 */
package landevel.com.landevel;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.squareup.timessquare.CalendarPickerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

public class Calender_datepick extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender_datepick);
        ActionBar actionBar = getSupportActionBar();//for back button
        if (actionBar != null) {
            actionBar.setTitle("Select Date");
            //enable the up(back button)
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Emptying the shared list here keeps dates from an earlier visit from carrying over.
        // Repeated presses of the button within one visit still add to the list, with duplicates
        // dropped.
        Gvariables.list.clear();
        final CalendarPickerView calendar_view = (CalendarPickerView) findViewById(R.id.calendar_view);
        Calendar nextYear = Calendar.getInstance();
        // The end bound is exactly two years from this moment, so the picker runs from today
        // through that day.
        nextYear.add(Calendar.YEAR, 2);

        // In RANGE mode the picker also selects every day between the two tapped ends, so tapping
        // the 3rd and the 5th of a month yields three selected dates.
        calendar_view.init(new Date(), nextYear.getTime())
                .inMode(CalendarPickerView.SelectionMode.RANGE);

        calendar_view.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
            }
            @Override
            public void onDateUnselected(Date date) {
            }
        });
        calendar_view.getSelectedDates();

        Button btn_showDates = (Button) findViewById(R.id.btn_show_dates);
        btn_showDates.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                // The loop starts Leave_management once, when it reaches the last selected date.
                {
                    ArrayList<Date> arrayList = (ArrayList<Date>) calendar_view.getSelectedDates();
                    DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                    for (int in = 0; in < arrayList.size(); in++) {
                        Date date11 = arrayList.get(in);
                        // dd/MM/yyyy pads the day and month to two digits, so the same day always
                        // gives the same string and the set below can match repeats.
                        String Reqdate = df.format(date11);
                        Gvariables.list.add(Reqdate);
                        // Copying through a LinkedHashSet drops duplicate date strings and keeps
                        // them in first-added order.
                        Set<String> uniquedata = new LinkedHashSet<String>(Gvariables.list);
                        Gvariables.list.clear();
                        Gvariables.list.addAll(uniquedata);
                        // p is the one-based count of dates handled so far. With three selected
                        // dates it equals arrayList.size() only on the third pass, so
                        // Leave_management is started once, after all three strings are in the
                        // list.
                        int p = in+1;
                        // With nothing selected the loop does not run and nothing is started.
                        if (p==arrayList.size()){
                            Intent cd = new Intent(getApplicationContext(), Leave_management.class);
                            startActivity(cd);
                        }
                    }
                }
            }
        });
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the support library that the up press was handled after the screen
        // is closed.
        finish();
        return true;
    }

}

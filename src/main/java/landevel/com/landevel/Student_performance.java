/*
 * Shows a Highcharts column chart of percentages per class, section and subject, built once in
 * onCreate. The Intent's two serializable lists are read by index, so the first category labels
 * the first percentage. Axis, margin and plot settings are collected into one HIOptions object and
 * passed to the chart view at the end. The bottom buttons open Home, Profile or NewsEvents, the
 * toolbar arrow opens Home, and the up action goes back.
 */
package landevel.com.landevel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;

import java.util.ArrayList;

/**
 * Draws a column chart from the "categories" and "percentages" extras of the launching Intent.
 */
public class Student_performance extends AppCompatActivity implements View.OnClickListener{
    ImageButton btn_profile,btn_home,btn_notification,btn_news,btn_public_chat;
    Spinner slect_classes;
    BarChart barchart;

    ProgressDialog mProgressBar,dialog;

    ArrayList categories = new ArrayList();
  ArrayList percentages = new ArrayList();
  HIChartView chartView;

TextView home_t,profile_t,notif_t,public_t,nande_t;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_performance);


        // Nothing is drawn until setOptions is called at the end of onCreate with the fully built
        // options.
        chartView = (HIChartView) findViewById(R.id.hc);

        btn_profile=(ImageButton)findViewById(R.id.btn_profile);
        btn_home=(ImageButton)findViewById(R.id.btn_home);
        btn_news=(ImageButton)findViewById(R.id.btn_newsandevents);

        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);

        btn_news.setOnClickListener(this);


        home_t=(TextView)findViewById(R.id.tv_home_t);
        profile_t=(TextView)findViewById(R.id.tv_profile_t);
        nande_t=(TextView)findViewById(R.id.nande_t);


        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("Faculty Performance");
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Home.class));
            }
        });

        // The toolbar and the action bar both get the same "Faculty Performance" title, while the
        // chart itself is titled separately below.
        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null) {
            actionBar.setTitle("Faculty Performance");
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(true);

      // Margins fix the plot area's distance from the chart edge. The bottom margin of 200 leaves
      // room under the plot for the x-axis category labels.
      HIChart chart = new HIChart();
      chart.setSpacingBottom(40);
      chart.setSpacingLeft(10);
      chart.setSpacingRight(10);
      chart.setSpacingTop(10);
      chart.setMarginLeft(75);
      chart.setMarginBottom(200);
      chart.setMarginRight(30);

      HIOptions options = new HIOptions();
      HIExporting exporting = new HIExporting();
      // Disabling exporting removes the export menu, and disabling credits removes the library's
      // credit label.
      exporting.setEnabled(false);
      options.setExporting(exporting);

      HICredits credits = new HICredits();
      credits.setEnabled(false);
      options.setCredits(credits);

      chart.setType("column");
      options.setChart(chart);

      HITitle title = new HITitle();
      title.setText("Student Performance 2018/19");
      HISubtitle subtitle = new HISubtitle();
      subtitle.setText("Study Statistics");
      options.setTitle(title);
      options.setSubtitle(subtitle);


    // The y axis is fixed from 0 to 100 with a tick every 5, which gives 21 gridlines (0, 5, …,
    // 100), regardless of the data.
    final HIYAxis hiyAxis= new HIYAxis();
    hiyAxis.setMin(0);
      hiyAxis.setTitle(new HITitle());
      hiyAxis.setMax(100);
      hiyAxis.setLineWidth(1);
      hiyAxis.setTickInterval(5);
      hiyAxis.getTitle().setText("Percentage");
    // Double-brace initialization creates an anonymous ArrayList subclass holding the single axis.
    // hiyAxis is final so the initializer block can reference it.
    options.setYAxis(new ArrayList<HIYAxis>(){{
         add(hiyAxis);
     }});


      final HIXAxis hixAxis = new HIXAxis();

      Intent i=getIntent();

      // getSerializableExtra returns null when the launching Intent lacks this extra.
      ArrayList categoryList=(ArrayList)i.getSerializableExtra("categories");

      hixAxis.setTitle(new HITitle());
      hixAxis.getTitle().setText("Class/Section/Subject");
      // Labels pair with the values of "percentages" by position. For example, categories [A, B]
      // and percentages [80, 65] give A a column of 80 and B a column of 65.
      hixAxis.setCategories(categoryList);

      options.setXAxis(new ArrayList<HIXAxis>(){{
         add(hixAxis);
     }});



      HIPlotOptions plotOptions = new HIPlotOptions();
      plotOptions.setColumn(new HIColumn());
      // pointPadding sets the gap between neighbouring columns in x-axis units. The value 0.2 is
      // wider than the library default of 0.1.
      plotOptions.getColumn().setPointPadding(0.2);
      plotOptions.getColumn().setBorderWidth(0);
      options.setPlotOptions(plotOptions);

      HIColumn column = new HIColumn();
            ArrayList columnData=(ArrayList)i.getSerializableExtra("percentages");

      column.setData(columnData);
      // Each column gets its own colour from the chart palette instead of one colour for the whole
      // series.
      column.setColorByPoint(true);


      ArrayList<HISeries> columnArray = new ArrayList<>();
      // The chart has a single series, so every percentage belongs to this one column set.
      columnArray.add(column);
      options.setSeries(columnArray);

      chartView.setOptions(options);
    }



    @Override
    public void onClick(View v) {

        // Each bottom button starts its screen without finishing this one.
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
        }
    }


    /**
     * The spinner cannot be dismissed by the user here. LoadDataTask hides it after its two-second
     * sleep.
     */
    public void startLoadData() {
        mProgressBar.setCancelable(false);
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();
        //create object of AsyncTask class and execute it.
        LoadDataTask mLoadDataTask = new LoadDataTask();
        mLoadDataTask.execute(0);

    }

    /**
     * Sleeps two seconds on a worker thread, then hides mProgressBar on the main thread.
     */
    class LoadDataTask extends AsyncTask<Integer, Integer, String> {


        @Override
        protected void onPreExecute() {
        }


        @Override
        protected String doInBackground(Integer... params) {
            //simulate time taken to fetch data from server
            try {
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


    /**
     * Delegates to onBackPressed, which this class does not override, so up behaves like the
     * system back action. Returning true marks the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}

/*
 * Displays the faculty member's leave summary as four side-by-side columns: leave type, total,
 * pending and approved. onCreate wires the bottom buttons and toolbar, shows a two-second spinner
 * through startLoadData and LoadDataTask, and starts AsyncCallWS. AsyncCallWS fetches the leave
 * records through Service.my_leaves into the shared field res. On the UI thread, its onPostExecute
 * then either shows a toast for an empty result or calls init, which appends one TextView per
 * record to each column layout.
 */
package landevel.com.landevel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class My_leaves extends AppCompatActivity implements View.OnClickListener{
    ProgressDialog mProgressBar;
    TextView home_t,nande_t,profile_t;
    TextView tv1,tv2,tv3,tv4,tv_totaln,tv_pendingn,tv_approvedn,tv_total1,tv_total2,tv_total3,tv_pending1,tv_pending2,tv_pending3,tv_approved1,tv_approved2,tv_approved3,ltypen,ltype1,ltype2,ltype3;
    float present,absent,total;
    String l1,l2,l3,aleave1,aleave2,aleave3,pleave1,pleave2,pleave3,tleave1,tleave2,tleave3,ln,aleaven,pleaven,tleaven,s_oleave1,s_oleave2,s_oleave3;
    ImageButton btn_profile,btn_home,btn_public_chat,btn_notification,btn_news;
    TextView public_t,notif_t;
    /**
     * Leave records written by AsyncCallWS.doInBackground on a worker thread and read on the UI
     * thread by onPostExecute and init; AsyncTask runs onPostExecute only after doInBackground
     * returns, so that read sees the fetched array.
     */
    JSONArray res = null;
    LinearLayout typelinear,totallinear,pendinglinear,Approvelinear;
    /**
     * Capacity of each of the four view arrays below; slot i of every array holds the views built
     * for the i-th record of res, so the slots cover record indexes 0 to N-1.
     */
    int N=10;
    final TextView[] myTextViews = new TextView[N];
    final TextView[] myTextViews1 = new TextView[N];
    final TextView[] myTextViews2 = new TextView[N];
    final TextView[] myTextViews3 = new TextView[N];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_leaves);
        btn_profile=(ImageButton)findViewById(R.id.btn_profile);
        btn_home=(ImageButton)findViewById(R.id.btn_home);
        btn_news=(ImageButton)findViewById(R.id.btn_newsandevents);
        typelinear=(LinearLayout)findViewById(R.id.linearLayout3);
        totallinear=(LinearLayout)findViewById(R.id.linearLayout5);
        pendinglinear=(LinearLayout)findViewById(R.id.linearLayout);
        Approvelinear=(LinearLayout)findViewById(R.id.linearLayout4);
        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_news.setOnClickListener(this);
        home_t=(TextView)findViewById(R.id.tv_home_t);
        profile_t=(TextView)findViewById(R.id.tv_profile_t);
        nande_t=(TextView)findViewById(R.id.nande_t);
        mProgressBar=new ProgressDialog(this);
        mProgressBar.setCancelable(true);
// The spinner and the fetch are separate tasks, and the spinner closes on its own timer whatever
// the fetch is doing. Both use AsyncTask.execute, which from API 11 runs tasks one at a time on a
// single background thread, so the fetch starts after the two-second sleep ends.
startLoadData();
        new AsyncCallWS().execute();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("My Leaves");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The back arrow opens a fresh Home activity instead of finishing this one, so this screen
        // stays on the back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(getApplicationContext(),Home.class);
                startActivity(in);
            }
        });
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        final SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
        // Pull-to-refresh only hides its indicator and starts no new fetch, so the columns change
        // only when the activity is created again.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullToRefresh.setRefreshing(false);
            }
        });
    }
    /**
     * Shows a cancellable spinner and closes it after a fixed two-second delay.
     */
    public void startLoadData() {
        mProgressBar.setCancelable(true);//you can cancel it by pressing back button
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();
        new LoadDataTask().execute(0);

    }

    @Override
    public void onClick(View v) {
        // Each bottom-bar button starts a new instance of its target screen without finishing this
        // one.
        switch (v.getId()) {
            case R.id.btn_profile:
                Intent intent4=new Intent(getApplicationContext(),Profile.class);startActivity(intent4);break;
            case R.id.btn_newsandevents: Intent intent = new Intent(getApplicationContext(), NewsEvents.class);startActivity(intent);break;
            case R.id.btn_home: Intent intent3 = new Intent(getApplicationContext(), Home.class);startActivity(intent3);break;
            default:break;
        }
    }
    /**
     * Builds the columns from res: for each record it reads LEAVETYPE, TOTALLEAVES,
     * TOTALLEAVEPENDING and TOTALLEAVEAPPROVED as strings and appends one black TextView to each
     * column layout, so the columns line up row by row. For example, two records give two views
     * per column and fill slots 0 and 1 of the four arrays. getString throws JSONException on a
     * missing key, which ends the loop and leaves rows already added in place. Views are appended,
     * never cleared, so a second call would add the rows again.
     */
    public void init() throws JSONException {
        if(res.length()>=0){
            for(int i=0;i<res.length();i++){
                JSONObject jobj=res.getJSONObject(i);
                TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                tableParams.setMargins(20, 2, 20, 2);
                TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                // The type column gets a 5 px left margin and the three number columns share lp1
                // with a 20 px one; the 30 px top margin spaces successive rows inside each
                // column.
                lp.setMargins(5, 30, 0, 0);
                TableRow.LayoutParams lp1 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                lp1.setMargins(20, 30, 0, 0);
                TableRow.LayoutParams lp2 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                lp2.setMargins(130, 0, 0, 0);
                String ltype=jobj.getString("LEAVETYPE");
                String tl=jobj.getString("TOTALLEAVES");
                String tlp=jobj.getString("TOTALLEAVEPENDING");
                String tla=jobj.getString("TOTALLEAVEAPPROVED");
                TextView tv=new TextView(this);
                TextView tv2=new TextView(this);
                TextView tv3=new TextView(this);
                TextView tv4=new TextView(this);
                tv.setText(ltype);
                tv2.setText(tl);
                tv3.setText(tlp);
                tv4.setText(tla);
                tv.setLayoutParams(lp);
                tv2.setLayoutParams(lp1);
                tv3.setLayoutParams(lp1);
                tv4.setLayoutParams(lp1);
                tv.setTextColor(Color.BLACK);
                tv2.setTextColor(Color.BLACK);
                tv3.setTextColor(Color.BLACK);
                tv4.setTextColor(Color.BLACK);
                typelinear.addView(tv);
                totallinear.addView(tv2);
                pendinglinear.addView(tv3);
                Approvelinear.addView(tv4);
                myTextViews[i]=tv;
                myTextViews1[i]=tv2;
                myTextViews2[i]=tv3;
                myTextViews3[i]=tv4;
            }
        }
    }
    private class AsyncCallWS extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            Service service = new Service();
            // Runs on the worker thread with the faculty and academic-year ids kept in Gvariables,
            // so they must be set before this screen opens.
            res=service.my_leaves(Gvariables.faculty_id,Gvariables.academic_year_id);
            return null;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Void result) {
            // An empty array shows the failure toast instead of building rows; an exception from
            // init is only logged, and any rows already appended stay on screen.
            if (res.length() > 0) {
                try {
                    init();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Failed to get information", Toast.LENGTH_SHORT).show();
            }
        }
        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }

    // Keeps the loading dialog up for two seconds
    class LoadDataTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Integer... params) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "Task Completed.";
        }

        @Override
        protected void onPostExecute(String result) {
            // Closes the spinner after the sleep; because the dialog is cancelable, the user may
            // already have closed it with back.
            mProgressBar.dismiss();


        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }
}

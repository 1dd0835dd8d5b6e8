/*
 * Fetches performance rows for the faculty and academic year held in Gvariables and forwards them
 * as chart data. onCreate starts performance_AsyncallW and calls finish() right after. When the
 * request returns, each row becomes a "class/section/subject" label and a percentage, and both
 * lists go to Student_performance as extras. LoadDataTask, started from startLoadData, shows a
 * spinner dialog for about one second and then hides it.
 */
package landevel.com.landevel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Test_performance extends AppCompatActivity {
    /**
     * Both lists are filled in the same loop, so index i of categories labels index i of
     * percentages. putExtra accepts them because ArrayList is Serializable.
     */
    ArrayList percentages = new ArrayList();
    ArrayList categories = new ArrayList();
    ProgressDialog mProgressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressBar = new ProgressDialog(this);
        mProgressBar.setCancelable(true);
        new performance_AsyncallW().execute();
        finish();
    }


    public void startLoadData() {
        mProgressBar.setCancelable(true);
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();
        new LoadDataTask().execute(0);
    }


    class LoadDataTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Integer... ints) {
            try {
                // The one-second sleep is the task's only work; onPostExecute then hides the
                // dialog that startLoadData showed.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "Task Completed.";
        }

        @Override
        protected void onProgressUpdate(Integer... n) {

        }

        @Override
        protected void onPostExecute(String result) {
            mProgressBar.hide();
        }
    }





    public class performance_AsyncallW extends AsyncTask<String, Void, Void> {
        JSONArray res = null;
        HashMap<String, String> c_data = new HashMap<>();

        @SuppressWarnings("deprecation")
        @Override
        protected Void doInBackground(String... arg0) {
            Service s = new Service();
            res = s.performance(Gvariables.faculty_id, Gvariables.academic_year_id);
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            if (res.length() > 0) {
                try {
                    // The whole array is stored in Gvariables before parsing starts, so it is kept
                    // even if a later row fails.
                    Gvariables.Performance_chart_data = res;
                    for (int i = 0; i < res.length(); i++) {
                        final JSONObject obj_mats = res.getJSONObject(i);
                        // For example, CLASS_NAME "X", SECTION_NAME "A", SUBJECT_NAME "Math" and
                        // PERCENTAGE "72.5" give the label "X/A/Math" and the value 72.5. A
                        // non-numeric percentage throws, and Student_performance is not started.
                        categories.add(obj_mats.getString("CLASS_NAME") + "/" + obj_mats.getString("SECTION_NAME") + "/" + obj_mats.getString("SUBJECT_NAME"));
                        percentages.add(Double.parseDouble(obj_mats.getString("PERCENTAGE")));
                    }
                    Intent intent = new Intent(getApplicationContext(), Student_performance.class);
                    intent.putExtra("categories", categories);
                    intent.putExtra("percentages", percentages);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getApplicationContext(), "no data yet", Toast.LENGTH_SHORT).show();

            }
        }

    }

}

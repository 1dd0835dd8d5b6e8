/*
 * Sends a leave request together with a reason typed by the user. On send, each pending entry in
 * Gvariables.Faculty_leave_vlaues is copied into a new JSON object with the reason added, and the
 * whole array is turned into a string. Add_AsyncallW then posts that string through
 * Service.Add_leave on a background thread, while the UI opens Home right away. When the reply
 * arrives, a toast reports the result, and on success Home is opened again. The other buttons only
 * move to other screens.
 */
package landevel.com.landevel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Leave_reason extends AppCompatActivity implements View.OnClickListener {
    /**
     * Built anew on each send, so pressing send again does not submit the entries twice.
     */
    JSONArray leave_data = new JSONArray();
    ImageButton btn_home, btn_profile, btn_public_chat, btn_notification, btn_news, btn_sentleave;
    EditText et_leave_reason;
    TextView home_t, public_t, profile_t, notif_t, nande_t, pendings;
    /**
     * leave_reasom is read again on every click. jsonFormattedString is written on the UI thread
     * before the task starts and is then read by the task in the background.
     */
    String leave_reasom, jsonFormattedString;
    Context context;
    ProgressDialog mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_leave_reason);


        btn_sentleave = (ImageButton) findViewById(R.id.btn_sentleave);
        btn_sentleave.setOnClickListener(this);

        btn_profile = (ImageButton) findViewById(R.id.btn_profile);
        btn_home = (ImageButton) findViewById(R.id.btn_home);
        btn_news = (ImageButton) findViewById(R.id.btn_newsandevents);


        home_t = (TextView) findViewById(R.id.tv_home_t);
        profile_t = (TextView) findViewById(R.id.tv_profile_t);
        nande_t = (TextView) findViewById(R.id.nande_t);

        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_news.setOnClickListener(this);


        et_leave_reason = (EditText)

                findViewById(R.id.et_leave_reason);


        //get action bar
        ActionBar actionBar = getSupportActionBar();
        //  Enable up button
        if (actionBar != null) {
            actionBar.setTitle("Ask Leave");
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        ActionBar ab = getSupportActionBar();
        ab.setDisplayShowTitleEnabled(true);


        mProgressBar = new

                ProgressDialog(this);

    }

    //To set the action on the action bar back button


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }


    @Override
    public void onClick(View v) {
        // The reason is read before the switch, so it holds the current text for whichever button
        // was pressed.
        leave_reasom = et_leave_reason.getText().toString();

        // Switch statement for buttons
        switch (v.getId()) {
            // if home button is pressed
            case R.id.btn_home:
                // go to home page
                Intent one = new Intent(getApplicationContext(), Home.class);
                startActivity(one);

                break;

            // if news and events button is pressed
            case R.id.btn_newsandevents:
                // go to news and event page
                Intent two = new Intent(getApplicationContext(), NewsEvents.class);
                startActivity(two);

                break;

            // if profile button is pressed
            case R.id.btn_profile:
                // go to profile page
                Intent three = new Intent(getApplicationContext(), Profile.class);
                startActivity(three);
                break;

            // This branch starts a new instance of this same activity.
            case R.id.confirm_ldates:

                Intent conf_l=new Intent(getApplicationContext(),Leave_reason.class);
                startActivity(conf_l);

                break;


            case R.id.btn_sentleave:
                // send the leave request with the entered reason
                if(leave_reasom==null || leave_reasom.length()==0)

                {

                    // The dialog's single button has an empty handler, so pressing it just closes
                    // the dialog and keeps the user on this screen.
                    AlertDialog alertDialog2 = new AlertDialog.Builder(

                            Leave_reason.this).create();

                    // Setting Dialog Title
                    alertDialog2.setTitle("oops!");

                    // Setting Dialog Message
                    alertDialog2.setMessage("please enter Description");

                    // Setting OK Button
                    alertDialog2.setButton2("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {


                        }
                    });

                    // Showing Alert Message
                    alertDialog2.show();


                }

                else{

                    leave_data = new JSONArray();
                    try {

                        // One object is built for each stored entry, in the stored order. A
                        // missing key makes get throw JSONException, which ends the loop and keeps
                        // only the objects built so far.
                        for (int i = 0; i < Gvariables.Faculty_leave_vlaues.length(); i++) {

                            JSONObject jsonObj = Gvariables.Faculty_leave_vlaues.getJSONObject(i);
                            // toString turns each value, numbers included, into text, so every
                            // field goes out as a JSON string.
                            String set_stringFaculty = jsonObj.get("FK_FACULTY_ID").toString();
                            String set_stringA_id = jsonObj.get("FK_AY_ID").toString();
                            String set_stringFK_LEAVE_MASTER_ID = jsonObj.get("FK_LEAVE_MASTER_ID").toString();
                            String set_stringAPPLY_LEAVE_DATE = jsonObj.get("APPLY_LEAVE_DATE").toString();
                            String set_stringAPPLY_LEAVE = jsonObj.get("APPLY_LEAVE_FULL_HALF_DAY").toString();
                            String set_stringAPPLY_LEAVE_CID = jsonObj.get("APPLY_LEAVE_CID").toString();
                            String set_stringAPPLY_LEAVE_STATUS = jsonObj.get("APPLY_LEAVE_STATUS").toString();
                            JSONObject object = new JSONObject();
                            object.put("FK_FACULTY_ID",set_stringFaculty);
                            object.put("FK_AY_ID",set_stringA_id);
                            object.put("FK_LEAVE_MASTER_ID",set_stringFK_LEAVE_MASTER_ID);
                            object.put("APPLY_LEAVE_DATE",set_stringAPPLY_LEAVE_DATE);
                            // The same reason is written into every entry, so all dates in one
                            // request share it.
                            object.put("APPLY_LEAVE_REASON",leave_reasom);
                            object.put("APPLY_LEAVE_FULL_HALF_DAY",set_stringAPPLY_LEAVE);
                            object.put("APPLY_LEAVE_CID",set_stringAPPLY_LEAVE_CID);
                            object.put("APPLY_LEAVE_STATUS",set_stringAPPLY_LEAVE_STATUS);

                            leave_data.put(object);

                        }


                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                    // Unescapes "/" in the JSON text; other escapes, such as a quote or backslash
                    // typed into the reason, stay.
                    jsonFormattedString = leave_data.toString().replace("\\/", "/");

                    // The task reads jsonFormattedString, which was set just above, so it sends
                    // this click's data.
                    Add_AsyncallW task = new Add_AsyncallW();
                    task.execute();

                    // Home is opened without waiting for the reply. On success, onPostExecute
                    // opens Home a second time.
                    Intent reason = new Intent(getApplicationContext(), Home.class);
                    startActivity(reason);
                }
                break;


            default:
                break;
        }

    }


    private class Add_AsyncallW extends AsyncTask<String, Void, Void> {

        /**
         * res holds the raw reply string from Add_leave.
         */
        String res = null, value = "0";

        @Override
        protected Void doInBackground(String... params) {

            Service service = new Service();
            res = service.Add_leave(jsonFormattedString);
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            mProgressBar.hide();
            if (res.length() > 0)
                try {
                    // Only the exact text "false" counts as a failure. Any other non-empty reply
                    // is reported as sent.
                    if (res.equals("false")) {

                        Toast.makeText(getApplicationContext(), "failed to sent", Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        Toast.makeText(getApplicationContext(), "Sent Successfully", Toast.LENGTH_SHORT)
                                .show();

                        Intent intent = new Intent(getApplicationContext(), Home.class);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();


                }
            else {

                // An empty reply is treated the same as "false" and gets the failure toast.
                Toast.makeText(getApplicationContext(), "failed to sent", Toast.LENGTH_SHORT)
                        .show();

            }


        }


        @Override
        protected void onPreExecute() {
        }

    }
}

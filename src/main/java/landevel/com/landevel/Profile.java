/*
 * Shows the signed-in faculty member's profile from data already held in Gvariables, without
 * fetching anything. onCreate binds the views and marks the profile tab as current in the bottom
 * bar. It fills the text fields from the first object of faculty_details and sets the photo, then
 * shows a two-second spinner that cannot be cancelled. The options menu offers logout, which after
 * confirmation overwrites the "Login" preferences and restarts at Login on a cleared task.
 */
package landevel.com.landevel;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.json.JSONObject;

public class Profile extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    TextView name,clas,sec,dob,mob,address,tv_doj,tv_qualication,tv_designation,tv_qualicationfirst,tv_spouse,tv_email,home_t,profile_t,notif_t,nande_t,public_t;
    ImageView p_img;
    ProgressDialog mProgressBar;
    ImageButton btn_profile,btn_home,btn_public_chat,btn_notification,btn_news;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Title and up arrow are set only when an action bar exists; a tap on the up arrow is
        // handled by onSupportNavigateUp.
        ActionBar ab=getSupportActionBar();
        if(ab!=null) {
            ab.setTitle("Profile");
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        mProgressBar=new ProgressDialog(this);
        name=(TextView)findViewById(R.id.tv_name);
        clas=(TextView)findViewById(R.id.tv_class);
        sec=(TextView)findViewById(R.id.tv_section);
        dob=(TextView)findViewById(R.id.tv_dob);
        mob=(TextView)findViewById(R.id.tv_mobile);
        address=(TextView)findViewById(R.id.tv_address);
        p_img=(ImageView)findViewById(R.id.profile_image);
        tv_doj=(TextView)findViewById(R.id.tv_doj);
        tv_qualication=(TextView)findViewById(R.id.tv_qualication);
        tv_designation=(TextView)findViewById(R.id.tv_designation);
        tv_qualicationfirst=(TextView)findViewById(R.id.tv_qualicationfirst);
        tv_email=(TextView)findViewById(R.id.tv_email);
        tv_spouse=(TextView)findViewById(R.id.tv_spouse);
        btn_profile=(ImageButton)findViewById(R.id.btn_profile);
        btn_home=(ImageButton)findViewById(R.id.btn_home);
        btn_public_chat=(ImageButton)findViewById(R.id.btn_public_caht);
        btn_notification=(ImageButton)findViewById(R.id.btn_notification);
        btn_news=(ImageButton)findViewById(R.id.btn_newsandevents);
        home_t=(TextView)findViewById(R.id.tv_home_t);
        public_t=(TextView)findViewById(R.id.tv_public_t);
        profile_t=(TextView)findViewById(R.id.tv_profile_t);
        notif_t=(TextView)findViewById(R.id.notif_t);
        nande_t=(TextView)findViewById(R.id.nande_t);
        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_public_chat.setOnClickListener(this);
        btn_notification.setOnClickListener(this);
        btn_news.setOnClickListener(this);
        // The bottom bar marks this screen as current: the profile button uses profile1 and its
        // label is black, while the other labels are grey #6d6d6d.
        btn_home.setImageResource(R.drawable.home);
        btn_public_chat.setImageResource(R.drawable.public_chat);
        btn_profile.setImageResource(R.drawable.profile1);
        btn_notification.setImageResource(R.drawable.fnotification);
        btn_news.setImageResource(R.drawable.fnews);
        home_t.setTextColor(Color.parseColor("#6d6d6d"));
        public_t.setTextColor(Color.parseColor("#6d6d6d"));
        profile_t.setTextColor(Color.parseColor("#000000"));
        notif_t.setTextColor(Color.parseColor("#6d6d6d"));
        nande_t.setTextColor(Color.parseColor("#6d6d6d"));
        try {
            // Only the first object of faculty_details is shown, and the clas view receives
            // FCTY_DESIGNATION. Any exception, such as a missing key, ends the block, so fields
            // after the failing one keep their layout text while earlier ones stay filled.
            JSONObject jsonobj = Gvariables.faculty_details.getJSONObject(0);
            name.setText(jsonobj.getString("FCTY_NAME"));
            // Keeps only the text before the first space, dropping any time part that follows the
            // date.
            dob.setText(jsonobj.getString("FCTY_DOB").split(" ")[0]);
            mob.setText(jsonobj.getString("FCTY_MOBILENO"));
            address.setText(jsonobj.getString("FCTY_PERMADDRESS"));
            tv_doj.setText(jsonobj.getString("FCTY_JOINEDATE"));
            tv_qualicationfirst.setText(jsonobj.getString("FCTY_QUALFCTNLEVEL"));
            clas.setText(jsonobj.getString("FCTY_DESIGNATION"));
        }catch (Exception e){
            e.printStackTrace();
        }
        // A non-empty image name loads the photo with Glide from img_doc_url plus that name;
        // otherwise the bundled profile_icon is shown. Both branches then show the spinner.
        if(Gvariables.faculty_image_name.length()>0){
            Glide.with(getApplicationContext()).load(Gvariables.img_doc_url+Gvariables.faculty_image_name).into(p_img);
            startLoadData();
        }
        else {
            p_img.setImageResource(R.drawable.profile_icon);
            startLoadData();
        }
    }

    @Override
    public boolean onSupportNavigateUp(){
        // Up closes this screen and returns to the activity beneath it on the back stack.
        finish();
        return true;
    }
    @Override
    public void onClick(View v) {
        // Tapping the profile button here starts another Profile instance on top of this one.
        switch (v.getId()) {
            case R.id.btn_profile:
                Intent intent4=new Intent(getApplicationContext(),Profile.class);startActivity(intent4);break;
            case R.id.btn_newsandevents: Intent intent = new Intent(getApplicationContext(), NewsEvents.class);startActivity(intent);break;
            case R.id.btn_home: Intent intent3 = new Intent(getApplicationContext(), Home.class);startActivity(intent3);break;
            default:break;
        }
    }
    public void startLoadData() {
        // Not cancelable, so back does not close it; it stays until LoadDataTask dismisses it
        // after the two-second sleep.
        mProgressBar.setCancelable(false);
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();
        new LoadDataTask().execute(0);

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
            mProgressBar.dismiss();


        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the logout item is handled here; every item, logout included, still reaches the
        // superclass call below, whose result is returned.
        if (id == R.id.action_logout) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Logout");
            builder.setMessage("Are you Sure?");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Logout stores "1" under Unm and "0" under roll in the Login preferences
                    // instead of removing them; commit writes synchronously, so the values are
                    // saved before Login starts.
                    SharedPreferences sp = getSharedPreferences("Login", MODE_PRIVATE);
                    SharedPreferences.Editor Ed = sp.edit();
                    Ed.putString("Unm", "1");
                    Ed.putString("roll", "0");
                    Ed.commit();
                    Intent in = new Intent(getApplicationContext(), Login.class);
                    // Login replaces every signed-in screen, so back does not return to them.
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(in);
                }
            });

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel only closes the dialog and leaves the preferences and this screen as
                    // they were.
                    dialog.cancel();
                }
            });
            builder.setIcon(R.drawable.logout);
            builder.show();
        }
        return super.onOptionsItemSelected(item);
    }
}

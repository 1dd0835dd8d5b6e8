/*
 * Two paths lead out of this screen. onCreate reads the stored mobile number from the "Login"
 * preferences, and if it differs from the "1" default, it copies the number into Gvariables and
 * jumps to Home without showing the form. Otherwise the form's button checks the input and runs a
 * background login. A non-empty reply array counts as success and fills the Gvariables user
 * fields.
 */
package landevel.com.landevel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;

/**
 * Launcher screen: signs the faculty in with mobile number and password. A mobile number stored
 * by Home (and not reset to "1" by Profile's logout) goes straight to Home.
 */
public class Login extends AppCompatActivity implements View.OnClickListener {
    EditText et_mobile, et_password;
    Button btn_login;
    TextView tv_contact_admin;
    String mobile, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sp = getSharedPreferences("Login", MODE_PRIVATE);
        // The "1" default doubles as the signed-out marker, so a missing entry and a logged-out
        // one are treated the same.
        String unm = sp.getString("Unm", "1");
        if (!unm.equals("1")) {
            Gvariables.faculty_mob = unm;
            startActivity(new Intent(getApplicationContext(), Home.class));
            // finish removes Login from the back stack, and the return skips setContentView and
            // the view lookups.
            finish();
            return;
        }

        setContentView(R.layout.activity_login);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_password = (EditText) findViewById(R.id.et_password);
        btn_login = (Button) findViewById(R.id.btn_login);
        tv_contact_admin = (TextView) findViewById(R.id.tv_contact_admin);
        btn_login.setOnClickListener(this);
        tv_contact_admin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contact_admin:
                startActivity(new Intent(getApplicationContext(), Contactadmin.class));
                break;
            case R.id.btn_login:
                // Only the mobile number is trimmed; the password is sent exactly as typed.
                mobile = et_mobile.getText().toString().trim();
                password = et_password.getText().toString();
                if (mobile.length() == 0 || password.length() == 0) {
                    AlertDialog alertDialog = new AlertDialog.Builder(Login.this).create();
                    alertDialog.setTitle("oops!");
                    alertDialog.setMessage("please enter mobile number and password");
                    alertDialog.setButton2("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                } else {
                    // Runs in the background because Service calls block.
                    new LoginAsyncallW().execute();
                }
                break;
        }
    }

    private class LoginAsyncallW extends AsyncTask<String, Void, Void> {
        JSONArray res = null;

        @Override
        protected Void doInBackground(String... params) {
            // Reads the mobile and password fields captured on the main thread just before
            // execute.
            res = new Service().Login(mobile, password);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Service gives an empty array for a network error, a non-200 reply or a body that is
            // not an array. Each of those shows the wrong-credentials toast.
            if (res.length() > 0) {
                Gvariables.faculty_mob = mobile;
                // Both the mobile and the user name globals receive the mobile number.
                Gvariables.user_name = mobile;
                Gvariables.user_pass = password;
                startActivity(new Intent(getApplicationContext(), Home.class));
            } else {
                Toast.makeText(getApplicationContext(), "Mobile number or password is wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

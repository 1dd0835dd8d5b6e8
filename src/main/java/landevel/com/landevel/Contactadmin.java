/*
 * A contact screen with two tappable texts. The email text opens a mail app with a fixed address
 * and subject, and the number text opens the dialler. The activity itself is the click listener
 * and tells the two texts apart by view id. Pull to refresh only stops the spinner, and up
 * navigation closes the screen.
 */
package landevel.com.landevel;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class Contactadmin extends AppCompatActivity implements View.OnClickListener {
    TextView num,email;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactadmin);
        num=(TextView)findViewById(R.id.tv_num);
        email=(TextView)findViewById(R.id.tv_email);

        num.setOnClickListener(this);
        email.setOnClickListener(this);
        ActionBar actionBar = getSupportActionBar();//for back button
        if (actionBar != null) {
            actionBar.setTitle("Contact admin");
            actionBar.setHomeButtonEnabled(true); //enable the up(back button)
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        final SwipeRefreshLayout pullToRefresh = findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nothing is reloaded; switching refreshing off at once just hides the spinner
                // that the pull gesture started.
                pullToRefresh.setRefreshing(false);
            }
        });
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.tv_email:
                try{
                    Intent emailintent = new Intent(Intent.ACTION_VIEW);
                    // The mailto URI carries only the recipient; the subject travels separately as
                    // EXTRA_SUBJECT, which the chosen mail app may or may not read.
                    Uri data = Uri.parse("mailto:admin@college.example");
                    emailintent.setData(data);
                    emailintent.putExtra(Intent.EXTRA_SUBJECT,"Trouble in signing in");
                    startActivity(emailintent);
                }
                catch(ActivityNotFoundException ex){
                }
                break;
            case R.id.tv_num:
                // ACTION_DIAL only fills the number into the dialler. The user still has to place
                // the call, and no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+"00000-000000"));
                startActivity(intent);
                break;
        }
    }

}

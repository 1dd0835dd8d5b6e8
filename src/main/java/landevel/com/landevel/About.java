/*
 * Shows a fixed block of text about the institution and lets the user leave the screen in two
 * ways: the action-bar up arrow closes the screen, and three bottom image buttons each open a
 * separate screen (Home, NewsEvents or Profile). The class is its own click listener, so every
 * wired button goes through one onClick that chooses the target by view id.
 */
package landevel.com.landevel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class About extends AppCompatActivity implements View.OnClickListener
{
    TextView t;
    ImageButton btn_profile, btn_home, btn_news, btn_notification, btn_public_chat;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ActionBar actionBar = getSupportActionBar();
        // The text and all button wiring happen only inside this check, so without a support
        // action bar the screen shows no text and the buttons get no listeners.
        if (actionBar != null)
        {
            actionBar.setTitle("About Us");
            actionBar.setHomeButtonEnabled(true);
            // Together with setHomeButtonEnabled this shows the up arrow; pressing it goes to
            // onSupportNavigateUp below.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            t = (TextView)findViewById(R.id.abt_txt);
            t.setText("Greenfield Learning Foundation (R) was established in 1988-89 with a motto to provide quality educations to the rural masses. Our teachers are well trained and experienced educators and believe in our philosophy of treating all children as equally capable given the right opportunity,guidance and encouragement. Our students are provided with the right expertise, supervision & infrastructure to enable them to prosper in all walks of life. Give the best to your child by choosing Greenfield Learning Foundation.\n" +
                    "\n" +
                    "The institution is located in Riverside Town spread over the campus of 5 Areas with best in class infrastructures, trust have different education institutions, ranging from Schools to post graduate courses like Montessori, primary, high school, B. Ed, B.P.Ed, D.P.Ed, M.P.Ed and an Yoga center.\n" +
                    "\n\n");

            btn_profile = (ImageButton) findViewById(R.id.btn_profile);
            btn_home = (ImageButton) findViewById(R.id.btn_home);
            btn_news = (ImageButton) findViewById(R.id.btn_newsandevents);
            btn_profile.setOnClickListener(this);
            btn_home.setOnClickListener(this);
            btn_news.setOnClickListener(this);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(true);

    }
    /**
     * Up finishes this activity, which returns to whatever screen lies below it on the back stack;
     * returning true marks the navigation as handled.
     */
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
    /**
     * Each case starts a new activity from the application context and leaves this screen on the
     * back stack; an id outside the three cases does nothing.
     */
    public  void onClick(View view){
        switch(view.getId()) {
            case R.id.btn_home:
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
                break;
            case R.id.btn_newsandevents:
                Intent intent2 = new Intent(getApplicationContext(), NewsEvents.class);
                startActivity(intent2);
                break;
            case R.id.btn_profile:
                Intent intent3 = new Intent(getApplicationContext(), Profile.class);
                startActivity(intent3);
                break;
        }

    }
}

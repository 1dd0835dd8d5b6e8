/*
 * Hosts the leave screens as two swipeable tabs under a bottom navigation bar. setupViewPager
 * registers the apply and status fragments with ViewPagerAdapter, and TabLayout takes the tab
 * labels from that adapter. The bottom bar buttons all send their clicks to onClick, which opens
 * Home, NewsEvents or Profile depending on the button id. Pressing back opens Home and closes this
 * activity instead of returning to the previous screen.
 */
package landevel.com.landevel;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Leave_management extends AppCompatActivity implements View.OnClickListener{

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;
    Button pickDate ;
    ImageButton btn_home, btn_profile, btn_public_chat, btn_notification, btn_news;
    TextView home_t, public_t, profile_t, notif_t, nande_t;
    TextView a_date, textView;
    private int mDay, mMonth, mYear;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getApplicationContext();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_management);

        btn_profile = (ImageButton) findViewById(R.id.btn_profile);
        btn_home = (ImageButton) findViewById(R.id.btn_home);
        btn_public_chat = (ImageButton) findViewById(R.id.btn_public_caht);
        btn_notification = (ImageButton) findViewById(R.id.btn_notification);
        btn_news = (ImageButton) findViewById(R.id.btn_newsandevents);

        home_t = (TextView) findViewById(R.id.tv_home_t);
        public_t = (TextView) findViewById(R.id.tv_public_t);
        profile_t = (TextView) findViewById(R.id.tv_profile_t);
        notif_t = (TextView) findViewById(R.id.notif_t);
        nande_t = (TextView) findViewById(R.id.nande_t);

        // All five bar buttons share this activity as their listener. onClick tells them apart by
        // view id.
        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_public_chat.setOnClickListener(this);
        btn_notification.setOnClickListener(this);
        btn_news.setOnClickListener(this);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setTitle("Leave Management");
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        ab.setDisplayShowTitleEnabled(true);

        btn_home.setImageResource(R.drawable.home);
        btn_public_chat.setImageResource(R.drawable.public_chat1);
        btn_profile.setImageResource(R.drawable.profile);
        btn_notification.setImageResource(R.drawable.fnotification);
        btn_news.setImageResource(R.drawable.fnews);

        // Only public_t is set to black; the other four labels are grey.
        home_t.setTextColor(Color.parseColor("#6d6d6d"));
        public_t.setTextColor(Color.parseColor("#000000"));
        profile_t.setTextColor(Color.parseColor("#6d6d6d"));
        notif_t.setTextColor(Color.parseColor("#6d6d6d"));
        nande_t.setTextColor(Color.parseColor("#6d6d6d"));



        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter must be attached before setupWithViewPager. TabLayout builds its tabs from
        // the pager's adapter and page titles, so without an adapter no tabs would appear.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);


    }


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }


    @Override
    public void onClick(View v) {
        // The ids btn_public_caht and btn_notification match no branch, so clicks on those two
        // buttons do nothing here.
        int i = v.getId();
        if (i == R.id.btn_home) {
            Intent intent1 = new Intent(getApplicationContext(), Home.class);
            startActivity(intent1);
        } else if (i == R.id.btn_newsandevents) {
            Intent intent1 = new Intent(getApplicationContext(), NewsEvents.class);
            startActivity(intent1);
        } else if (i == R.id.btn_profile) {
            Intent intent1 = new Intent(getApplicationContext(), Profile.class);
            startActivity(intent1);
        }

    }


    /**
     * The order of addFragment calls sets the tab order: "Leave Apply" is position 0 and "Status"
     * is position 1.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Ask_Fragment(), "Leave Apply");
        adapter.addFragment(new List_Fragment(), "Status");
        viewPager.setAdapter(adapter);
    }



    // creating ViewPager Adapter class to associate fragments with tabs

    class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * The fragment list and the title list grow together in addFragment, so the same index
         * names the same page in both.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        public ViewPagerAdapter(android.support.v4.app.FragmentManager manager) {
            super(manager);
        }
        @Override
        public Fragment getItem(int position) {
            // Positions come from the pager and range from 0 to getCount() - 1. getItem hands back
            // the instance that was stored, and does not create a new one.
            return mFragmentList.get(position);
        }
        @Override
        public int getCount() {
            return mFragmentList.size();
        }
        public void addFragment(Fragment fragment, String title)
        {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // The title is read at the same index as getItem, and TabLayout uses it as the tab
            // label.
            return mFragmentTitleList.get(position);
        }
    }

//To get back to the Home page

    @Override
    public void onBackPressed() {
        // A fresh Home screen is started, and finish removes this activity from the back stack.
        Intent intent1 = new Intent(getApplicationContext(), Home.class);
        startActivity(intent1);
        finish();
    }



}

/*
 * Sets a ViewPager over two fixed fragments and binds a TabLayout to it, so tab taps and swipes
 * stay in step.
 */
package landevel.com.landevel;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * News and events screen: the News and Events tabs, as Leave_management hosts its leave tabs.
 */
public class NewsEvents extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_events);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("News and Events");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // fragments and titles are parallel arrays: index 0 is News and index 1 is Events.
        final Fragment[] fragments = {new News_fragment(), new Event_Fragment()};
        final String[] titles = {"News", "Events"};
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter asks for a position only when it holds no fragment for it
                // yet, so each fragment is reused after that.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tab labels come from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes the screen rather than launching a parent.
        finish();
        return true;
    }
}

/*
 * Shows the title from Gvariables.album_title above a ViewPager whose adapter reads
 * Gvariables.news_images directly. That list has to be filled before this screen starts.
 */
package landevel.com.landevel;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * News detail screen: the title of the chosen item and its images, fetched by ArticleViewModel
 * into Gvariables.news_images, paged with DepthPageTransformer.
 */
public class MainActivity_news extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_news);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("News");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        TextView title = (TextView) findViewById(R.id.tv_news_title);
        title.setText(Gvariables.album_title);
        ViewPager pager = (ViewPager) findViewById(R.id.news_pager);
        pager.setPageTransformer(true, new DepthPageTransformer());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Read on every call, so the page count follows the list's current size.
                return Gvariables.news_images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // One ImageView is created per page on demand, and Glide loads that position's
                // entry into it asynchronously.
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(getApplicationContext()).load(Gvariables.news_images.get(position)).into(imageView);
                container.addView(imageView);
                // The view itself is the page key, which is why isViewFromObject compares by
                // identity.
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view here keeps only the pages the ViewPager retains attached to
                // the container.
                container.removeView((View) object);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen and returns to whatever opened it, rather than starting a parent
        // activity.
        finish();
        return true;
    }
}

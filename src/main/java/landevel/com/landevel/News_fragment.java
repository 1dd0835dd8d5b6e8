/*
 * Shows the news list in a fragment. onCreateView inflates the data-bound layout and shows a
 * two-second spinner. It then turns each JSON object in Gvariables.News_data into an Article and
 * hands the list to NewsFragmentAdapter. As a side effect, the loop copies each record's date,
 * title and description into the Gvariables event fields.
 */
package landevel.com.landevel;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import landevel.com.landevel.databinding.ActivityNewsFragmentBinding;

public class News_fragment extends Fragment {
    ActivityNewsFragmentBinding binding;
    ProgressDialog mProgressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.activity_news_fragment,container,false);
        View view=binding.getRoot();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mProgressBar=new ProgressDialog(getContext());
        // The spinner closes on LoadDataTask's two-second timer, not when the adapter is set,
        // since the list below is built synchronously on the UI thread.
        startLoadData();
        RecyclerView.LayoutManager recyclerViewlayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        binding.contactList.setLayoutManager(recyclerViewlayoutManager);
        final List<Article> articles = new ArrayList<>();
        // A JSONException from a missing key skips the rest of that record; if it comes after
        // articles.add, the article stays in the list but the event fields are not updated for it.
        for(int i=0;i<Gvariables.News_data.length();i++){
            try {
                JSONObject jsonobj = Gvariables.News_data.getJSONObject(i);
                // The body goes through Html.fromHtml and String.valueOf, which gives its text
                // without markup; the image URL is img_doc_url followed by SMIMG, and NWSID is
                // parsed into the int id.
                Article a1 = new Article(jsonobj.getString("NWS_TITLE"), String.valueOf(Html.fromHtml(jsonobj.getString("NWS_BIGDET"))), true, Gvariables.img_doc_url+jsonobj.getString("SMIMG"),Integer.parseInt(jsonobj.getString("NWSID")));
                articles.add(a1);
                // These fields are overwritten on every pass, so after the loop they hold the
                // values of the last record that reached this point.
                Gvariables.event_set_date=jsonobj.getString("NWS_DATE");
                Gvariables.event_title=jsonobj.getString("NWS_TITLE");
                Gvariables.event_desc=String.valueOf(Html.fromHtml(jsonobj.getString("NWS_BIGDET")));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // The adapter gets the application context, which it passes to every ArticleViewModel it
        // creates.
        NewsFragmentAdapter newsAdapter=new NewsFragmentAdapter(articles,getContext().getApplicationContext());
        binding.contactList.setAdapter(newsAdapter);

        return view;
    }
    public void startLoadData() {
        mProgressBar.setCancelable(true);//you can cancel it by pressing back button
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
}

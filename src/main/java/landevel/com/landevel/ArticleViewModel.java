/*
 * Wraps one Article for data binding on a news card. Getters expose the title, excerpt, image URL,
 * comment count, a card colour and the comments button's visibility, and a static adapter loads
 * images with Glide. A tap on read-more copies the article's comment count (as the news id) and
 * its title into Gvariables. It then clears Gvariables.news_images and runs a background task:
 * getd fetches that news id's image rows, onPostExecute adds their full URLs to news_images, and
 * MainActivity_news is opened.
 */
package landevel.com.landevel;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleViewModel extends BaseObservable {
    private Context mContext;
    private Article mArticle;
    String[] urls;
    JSONArray datas = null;
    public ArticleViewModel(Article mArticle, Context mContext) {
        this.mArticle = mArticle;
        this.mContext = mContext;
    }
    /**
     * Unlike Gvariables.news_images, this list is not cleared before a fetch, so repeated
     * read-more taps on the same card keep adding to it.
     */
    ArrayList<String> data =new ArrayList<String>();
    int position = 0;

    @Bindable
    public String getTitle() {
        return mArticle.getTitle();
    }

    public void setTitle(String s) {
        mArticle.setTitle(s);
    }

    public int getCardBackgroundColor() {
        // A highlighted article uses the highlight colour resource; any other article gets opaque
        // white (alpha comes first in #ffffffff).
        return mArticle.isHighlight() ? (ContextCompat.getColor(mContext, R.color.highlight)) : Color.parseColor("#ffffffff");
    }


    public int getCommentsButtonVisibility() {
        // A count of zero hides the button with GONE, so it takes no layout space; any other count
        // shows it.
        return mArticle.getCommentsNumber() == 0 ? View.GONE : View.VISIBLE;
    }

    public int getCommentsNumber() {
        return mArticle.getCommentsNumber();
    }

    public String getExcerpt() {
        return mArticle.getExcerpt();
    }

    public String getImageUrl() {
        return mArticle.getImageUrl();
    }

    /**
     * Serves the layout attribute image: Glide loads the URL asynchronously, centre-crops it to
     * fill the view, and sets it.
     */
    @BindingAdapter({ "image" })
    public static void loadImage(ImageView view, String imageUrl) {
        Glide.with(view.getContext())
                .load(imageUrl)
                .centerCrop()
                .into(view);
    }

    public void setRead(boolean read) {
        // The shared globals are written on every read, so the detail screen gets this article's
        // id and title even when it was read before.
        if (read) {
            setTitle(getTitle());

           // The comment count, as a string, becomes the news id in getd's URL; for example, a
           // count of 12 requests SelectNEWS_DET_BY_FK/12.
           Gvariables.news_blogid= String.valueOf(getCommentsNumber());
            Gvariables.album_title=getTitle();
        }
        mArticle.setRead(read);
    }

    public View.OnClickListener onReadMoreClicked() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared before the fetch so the next screen gets only this article's images.
                // setRead must run before execute, because getd reads Gvariables.news_blogid.
                Gvariables.news_images.clear();
                setRead(true);

                new AsyncCallWS().execute();
            }

        };
    }

    public View.OnClickListener onCommentsClicked() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(view.getContext(), "Opens comments detail", Toast.LENGTH_SHORT).show();
            }
        };
    }
    private class AsyncCallWS extends AsyncTask<String, Void, Void> {

        JSONArray res = null;

        @Override
        protected void onPreExecute() {

        }
        @Override
        protected Void doInBackground(String... params) {
            // getd does a blocking HTTP request, so it runs here, off the main thread.
            res =getd();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // An empty array, which includes what getd returns after an error or a non-200 status,
            // shows a toast; the news screen is opened in both cases.
            if (res.length() > 0) {
                try {
                    datas = res;
                    for (int i = 0; i < datas.length(); i++) {
                        JSONObject jsonObject = datas.getJSONObject(i);

                        // Each NWSIMG value is prefixed with Gvariables.img_doc_url to form the
                        // URL that is stored in both lists.
                        data.add(Gvariables.img_doc_url+jsonObject.getString("NWSIMG"));
                        Gvariables.news_images.add(Gvariables.img_doc_url+jsonObject.getString("NWSIMG"));


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(mContext.getApplicationContext(), "not able to get information", Toast.LENGTH_SHORT).show();
            }

            Intent intent=new Intent(mContext.getApplicationContext(),MainActivity_news.class);
            // mContext need not be an Activity, and starting an activity from a non-Activity
            // context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
    /**
     * Returns the parsed array on HTTP 200. On any other status, a parse failure or an I/O error
     * it returns an empty array, so callers never get null from here.
     */
    public  JSONArray getd(){
        String path_url = Gvariables.url + "SelectNEWS_DET_BY_FK/"+Gvariables.news_blogid;
        JSONArray jsonArray=new JSONArray();
        HttpClient Client = new DefaultHttpClient();
        try {
            HttpGet httpget = new HttpGet(path_url);
            HttpResponse res = Client.execute(httpget);
            if (res.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = res.getEntity();
                String data = EntityUtils.toString(entity);
                jsonArray = new JSONArray(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

}

/*
 * Lists the photo albums already held in Gvariables.Album_data as Article rows through
 * NewsFragmentAdapter, using data binding for the list view. Each album supplies its name, a
 * two-line subtitle of name and creation date, an image URL under img_doc_url plus "tempfold/",
 * and its numeric id. The bottom buttons open Home or NewsEvents, and up navigation closes the
 * screen.
 */
package landevel.com.landevel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import landevel.com.landevel.databinding.ActivityGalleryHomeBinding;

public class Gallery_Home extends AppCompatActivity implements View.OnClickListener{
    ProgressDialog dialog;
    ActivityGalleryHomeBinding binding;
    ImageButton  btn_home,btn_profile,btn_news,btn_notification,btn_public_chat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Gallery");

        dialog= new ProgressDialog(this);
        dialog.setMessage("Loading ");
        dialog.setCancelable(true);
        dialog.setInverseBackgroundForced(false);
        dialog.show();

        // This both inflates the layout and returns the generated binding, whose contactList field
        // is the RecyclerView filled below.
        binding= DataBindingUtil.setContentView(this,R.layout.activity_gallery__home);
        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(this);

        btn_profile=(ImageButton)findViewById(R.id.btn_profile);
        btn_home=(ImageButton)findViewById(R.id.btn_home);
        btn_home=(ImageButton)findViewById(R.id.btn_home);
        btn_news=(ImageButton)findViewById(R.id.btn_newsandevents);
        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_news.setOnClickListener(this);

        binding.contactList.setLayoutManager(layoutManager);
        List<Article> articleList=new ArrayList<>();
        // An album missing any of the read fields raises JSONException and is left out while the
        // rest are still listed. With no albums the list is simply empty.
        for (int pp=0;pp<Gvariables.Album_data.length();pp++) {
            JSONObject album = null;
            try {
                album = Gvariables.Album_data.getJSONObject(pp);
                // The two Article strings differ: the first is the name alone, and the second adds
                // a line break and the creation date.
                articleList.add(new Article(album.getString("GalleryAlbum_Name"),album.getString("GalleryAlbum_Name")+" \n"+ album.getString("GalleryAlbum_CRET_DATE"),true,Gvariables.img_doc_url+"tempfold/"+ album.getString("GalleryAlbum_Image"),Integer.parseInt(album.getString("GalleryAlbum_ID"))));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        NewsFragmentAdapter articleAdapter=new NewsFragmentAdapter(articleList,this);
        binding.contactList.setAdapter(articleAdapter);
        // Everything above runs on the main thread, so the dialog is closed before it is ever
        // drawn.
        dialog.dismiss();
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
    public void onClick(View v) {
        switch (v.getId()) {

            // The profile and home buttons both open Home.
            case R.id.btn_profile:
                Intent ce = new Intent(getApplicationContext(), Home.class);
                startActivity(ce);
                break;
            case R.id.btn_home:
                Intent c = new Intent(getApplicationContext(), Home.class);
                startActivity(c);
                break;
            case R.id.btn_newsandevents:
                Intent cd = new Intent(getApplicationContext(), NewsEvents.class);
                startActivity(cd);
                break;
        }
    }

}

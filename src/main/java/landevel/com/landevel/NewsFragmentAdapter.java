/*
 * Feeds a list of Article objects to a RecyclerView through data binding. onCreateViewHolder
 * inflates news_item with DataBindingUtil, and onBindViewHolder wraps the article at that position
 * in an ArticleViewModel bound as avm. The list is kept by reference, so the item count follows
 * its current size.
 */
package landevel.com.landevel;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import landevel.com.landevel.databinding.NewsItemBinding;

public class NewsFragmentAdapter extends RecyclerView.Adapter<NewsFragmentAdapter.BindingHolder> {
    private List<Article> mArticles;
    JSONArray datas = null;
    ArrayList<String> data = new ArrayList<>();
    private Context mContext;
    public NewsFragmentAdapter(List<Article> articles,Context context) {
        mArticles = articles;
        mContext = context;
    }
    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NewsItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.news_item, parent, false);
        return new BindingHolder(binding);
    }
    @Override
    public void onBindViewHolder(BindingHolder holder, final int position) {
        Article article = mArticles.get(position);
        // A new ArticleViewModel is made on every bind, so a recycled holder never keeps the
        // previous article's model.
        holder.binding.setAvm(new ArticleViewModel(article,mContext));
    }

    @Override
    public int getItemCount() {
        return mArticles.size();
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        private NewsItemBinding binding;

        public BindingHolder(NewsItemBinding binding) {
            // The contactCard view of news_item serves as the holder's item view.
            super(binding.contactCard);
            this.binding = binding;
        }
    }

}

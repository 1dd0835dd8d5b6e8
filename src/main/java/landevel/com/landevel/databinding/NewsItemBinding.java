/*
 * Binds a news card's views to one ArticleViewModel. setAvm stores the model, registers it as
 * observed slot 0 and sets dirty bit 0x1. A change notification for the model's title, or for all
 * of its properties, sets the same bit through onFieldChange, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock; if either bit was set and a model is
 * present, it pushes the colour, image, texts, click listeners and comments visibility into the
 * views in one pass.
 */
package landevel.com.landevel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import landevel.com.landevel.ArticleViewModel;
import landevel.com.landevel.BR;
import landevel.com.landevel.R;

/**
 * Written by hand in the form the data binding compiler generates for news_item: binds the card's
 * title, excerpt, image, colour, comments button and clicks to the variable avm.
 */
public class NewsItemBinding extends ViewDataBinding {
    public final CardView contactCard;
    public final ImageView newsImage;
    public final TextView newsTitle;
    public final TextView newsExcerpt;
    public final Button readMore;
    public final Button comments;
    private ArticleViewModel mAvm;
    private long mDirtyFlags = -1;

    public NewsItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed slots; slot 0 is used for avm.
        super(bindingComponent, root, 1);
        // The root view itself is the card, so no lookup is needed for it.
        this.contactCard = (CardView) root;
        this.newsImage = (ImageView) root.findViewById(R.id.news_image);
        this.newsTitle = (TextView) root.findViewById(R.id.news_title);
        this.newsExcerpt = (TextView) root.findViewById(R.id.news_excerpt);
        this.readMore = (Button) root.findViewById(R.id.read_more);
        this.comments = (Button) root.findViewById(R.id.comments);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces any pending 0x1 with 0x2; that is harmless because executeBindings
            // treats both bits the same.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.avm == variableId) {
            setAvm((ArticleViewModel) variable);
            return true;
        }
        return false;
    }

    public void setAvm(ArticleViewModel Avm) {
        // Registering the model in slot 0 is what routes its later property changes to
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Avm);
        this.mAvm = Avm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.avm);
        super.requestRebind();
    }

    public ArticleViewModel getAvm() {
        return mAvm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only title and whole-object notifications cause a rebind, yet that rebind refreshes
        // every view. Changes to any other property return false and leave the views as they are.
        if (localFieldId == 0 && (fieldId == BR._all || fieldId == BR.title)) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleViewModel avm = mAvm;
        // Example: after setAvm the flags are 0x1 and 0x1 & 0x3 is non-zero, so everything is
        // rebound. With a null model the flags are still cleared and the views keep their previous
        // content.
        if ((dirtyFlags & 0x3L) != 0 && avm != null) {
            contactCard.setCardBackgroundColor(avm.getCardBackgroundColor());
            ArticleViewModel.loadImage(newsImage, avm.getImageUrl());
            newsTitle.setText(avm.getTitle());
            newsExcerpt.setText(avm.getExcerpt());
            readMore.setOnClickListener(avm.onReadMoreClicked());
            comments.setOnClickListener(avm.onCommentsClicked());
            comments.setVisibility(avm.getCommentsButtonVisibility());
        }
    }
}

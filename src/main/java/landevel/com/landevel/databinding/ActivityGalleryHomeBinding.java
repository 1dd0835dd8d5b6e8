/*
 * Binding for a layout with no variables. It exposes the RecyclerView with id contact_list and
 * tracks only whether a rebind is pending. invalidateAll sets dirty bit 0x1 and requests a rebind,
 * and executeBindings just clears the flags because there is nothing to push into views.
 */
package landevel.com.landevel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import landevel.com.landevel.R;

/**
 * Written by hand in the form the data binding compiler generates for activity_gallery__home,
 * a layout with no variables.
 */
public class ActivityGalleryHomeBinding extends ViewDataBinding {
    public final RecyclerView contactList;
    /**
     * Starting at -1 marks everything dirty; the constructor's invalidateAll then narrows this to
     * 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityGalleryHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.contactList = (RecyclerView) root.findViewById(R.id.contact_list);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are only read and written under this object's lock, so hasPendingBindings
            // and executeBindings see a consistent value.
            mDirtyFlags = 0x1L;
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
        // Every variable id is refused, since the layout declares none; onFieldChange likewise
        // ignores all changes.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Resolves binding objects in two steps for layouts inflated with data binding. getLayoutId turns
 * the tag on a layout's root view into a layout resource id, and getDataBinder builds the matching
 * binding object for that id and view. Three layouts are known, and any other yields 0 or null.
 * convertBrIdToString maps a bindable property id back to its name through a fixed table.
 */
package android.databinding;

import android.view.View;

import landevel.com.landevel.R;
import landevel.com.landevel.databinding.ActivityGalleryHomeBinding;
import landevel.com.landevel.databinding.ActivityNewsFragmentBinding;
import landevel.com.landevel.databinding.NewsItemBinding;

/**
 * Written by hand in the form the data binding compiler generates: maps the app's binding layouts
 * to their binding classes for DataBindingUtil.
 */
public class DataBinderMapper {
    public final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    /**
     * Creates the binding for a single-root layout. An id outside the three cases falls through to
     * null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.news_item:
                return new NewsItemBinding(bindingComponent, view);
            case R.layout.activity_news_fragment:
                return new ActivityNewsFragmentBinding(bindingComponent, view);
            case R.layout.activity_gallery__home:
                return new ActivityGalleryHomeBinding(bindingComponent, view);
        }
        return null;
    }

    /**
     * Returns null for every layout id, so no layout is bound from several root views.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Tags have the form "layout/<layout name>_0". A null or unknown tag gives 0.
     */
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/news_item_0":
                return R.layout.news_item;
            case "layout/activity_news_fragment_0":
                return R.layout.activity_news_fragment;
            case "layout/activity_gallery__home_0":
                return R.layout.activity_gallery__home;
        }
        return 0;
    }

    /**
     * The id is the array index, so 1 gives "avm", while 3 or -1 gives null.
     */
    public String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        static String[] sKeys = new String[]{"_all", "avm", "title"};
    }
}

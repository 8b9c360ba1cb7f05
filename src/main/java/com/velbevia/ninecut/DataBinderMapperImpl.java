/*
 * Maps each of the app's eight layout ids to its generated binding class, after checking that the
 * tag on the inflated root names the same layout. getLayoutId answers tag lookups from two
 * parallel arrays, and checkTag relies on it before each binding is built. A layout outside the
 * list gets null from getDataBinder, and an unknown tag gets 0 from getLayoutId. Multi-view roots
 * and id-to-name lookups are not handled: both return null.
 */
package com.velbevia.ninecut;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velbevia.ninecut.databinding.ActivityFrameBindingImpl;
import com.velbevia.ninecut.databinding.FragmentCutImageBindingImpl;
import com.velbevia.ninecut.databinding.FragmentHomeBindingImpl;
import com.velbevia.ninecut.databinding.ItemFolderBindingImpl;
import com.velbevia.ninecut.databinding.ItemImageSelectBindingImpl;
import com.velbevia.ninecut.databinding.ItemOptionBindingImpl;
import com.velbevia.ninecut.databinding.ItemSubFolderBindingImpl;
import com.velbevia.ninecut.databinding.ToolbarBindingImpl;

/**
 * Creates the binding of each of the app's layouts from its inflated root, whose tag is
 * "layout/&lt;name&gt;_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Parallel to TAGS: entry i is the layout whose root carries TAGS[i]. Reordering one array
     * without the other makes getLayoutId return the wrong id, and then every checkTag for the
     * affected layouts throws.
     */
    private static final int[] LAYOUTS = {
            R.layout.activity_frame, R.layout.fragment_cut_image, R.layout.fragment_home,
            R.layout.item_folder, R.layout.item_image_select, R.layout.item_option,
            R.layout.item_sub_folder, R.layout.toolbar
    };
    private static final String[] TAGS = {
            "layout/activity_frame_0", "layout/fragment_cut_image_0", "layout/fragment_home_0",
            "layout/item_folder_0", "layout/item_image_select_0", "layout/item_option_0",
            "layout/item_sub_folder_0", "layout/toolbar_0"
    };

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each case checks the root's tag before constructing the binding, so a view inflated from
        // a different layout throws instead of being bound with the wrong class.
        switch (layoutId) {
            case R.layout.activity_frame:
                return new ActivityFrameBindingImpl(component, checkTag(view, layoutId));
            case R.layout.fragment_cut_image:
                return new FragmentCutImageBindingImpl(component, checkTag(view, layoutId));
            case R.layout.fragment_home:
                return new FragmentHomeBindingImpl(component, checkTag(view, layoutId));
            case R.layout.item_folder:
                return new ItemFolderBindingImpl(component, checkTag(view, layoutId));
            case R.layout.item_image_select:
                return new ItemImageSelectBindingImpl(component, checkTag(view, layoutId));
            case R.layout.item_option:
                return new ItemOptionBindingImpl(component, checkTag(view, layoutId));
            case R.layout.item_sub_folder:
                return new ItemSubFolderBindingImpl(component, checkTag(view, layoutId));
            case R.layout.toolbar:
                return new ToolbarBindingImpl(component, checkTag(view, layoutId));
            default:
                // Any id not listed above, 0 included, yields no binding.
                return null;
        }
    }

    /**
     * No layout of the app has a merge root, so none binds from several views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A linear scan over the eight tags. For example, "layout/item_option_0" sits at index 5,
        // so the result is LAYOUTS[5], R.layout.item_option.
        for (int i = 0; i < TAGS.length; i++) {
            if (TAGS[i].equals(tag)) {
                return LAYOUTS[i];
            }
        }
        // 0 means the tag is unknown; no resource id is 0, so it cannot be confused with a layout.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every id, whatever its value.
        return null;
    }

    private View checkTag(View view, int layoutId) {
        // String.valueOf turns a missing tag into "null", which matches no entry. An untagged root
        // therefore yields 0 and throws for any real layout id.
        if (getLayoutId(String.valueOf(view.getTag())) != layoutId) {
            throw new IllegalArgumentException("The tag for this layout is invalid. Received: " + view.getTag());
        }
        return view;
    }
}

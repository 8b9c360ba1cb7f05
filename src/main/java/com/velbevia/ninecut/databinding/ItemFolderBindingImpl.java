/*
 * Copies a Folder's avatar, folder name and size into the item_folder views. setItem stores the
 * item and sets dirty bit 0x1. The next executeBindings pass reads the three getters and pushes
 * the values through BindingUtils.loadImage and TextViewBindingAdapter.setText. The Folder is not
 * registered as an observable (zero local fields, and onFieldChange always returns false), so
 * edits to a Folder already set show only after setItem or invalidateAll is called again.
 */
package com.velbevia.ninecut.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemFolderBindingImpl extends ItemFolderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // icon_next has an id but no expressions, so it is found by id at slot 4 and never updated
        // here.
        sViewsWithIds.put(com.velbevia.ninecut.R.id.icon_next, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemFolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 to 3 are tagged views with expressions (avatar is slot 3), and 4 is the
        // icon_next view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, matching the onFieldChange below that ignores every
        // notification.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.avatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 has no variable behind it, but it is in mask 0x3, so the next pass
                // rebinds all three views even when the item is null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is handled; other ids return false.
        if (com.velbevia.ninecut.BR.item == variableId) {
            setItem((com.velbevia.ninecut.data.model.Folder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.velbevia.ninecut.data.model.Folder Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.velbevia.ninecut.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setItem during this pass leaves its bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemSize = null;
        java.lang.String itemAvatar = null;
        java.lang.String itemFolderName = null;
        com.velbevia.ninecut.data.model.Folder item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all three strings null, and null is then passed to loadImage
                // and to both setText calls.
                if (item != null) {
                    // read item.size
                    itemSize = item.getSize();
                    // read item.avatar
                    itemAvatar = item.getAvatar();
                    // read item.folderName
                    itemFolderName = item.getFolderName();
                }
        }
        // Both blocks share mask 0x3 (item or invalidate), so any dirty bit rebinds the image and
        // both texts together.
        if ((dirtyFlags & 0x3L) != 0) {

                com.velbevia.ninecut.utils.BindingUtils.loadImage(this.avatar, itemAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemFolderName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemSize);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

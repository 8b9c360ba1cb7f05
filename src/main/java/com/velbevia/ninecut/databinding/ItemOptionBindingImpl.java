/*
 * Binds one OptionRatio item to a row made of a LinearLayout strip and a TextView. The strip's
 * background is blue when the item's select flag is true and gray otherwise, and the text is the
 * value_option string formatted with the item's value. Setters and observable callbacks only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits and
 * updates just the views whose bits are set: 0x1 for the item itself, 0x2 for its select property
 * and 0x4 for a full invalidation.
 */
package com.velbevia.ninecut.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velbevia.ninecut.R;
import com.velbevia.ninecut.data.model.OptionRatio;

public class ItemOptionBindingImpl extends ItemOptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the two tagged views of the layout into an array, index 0 being the
        // LinearLayout and index 1 the TextView, which the private constructor then hands on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which setItem uses to listen for property
        // changes on the item.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // The lookup tags are cleared once the views are found, and setRootTag marks the root so
        // the binding can be reached from that view.
        this.bottom.setTag(null);
        this.option.setTag(null);
        setRootTag(root);
        // The first pass runs with a null item, so the strip is gray and the text is value_option
        // formatted with "0".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone lies in both the 0x7 background mask and the
                // 0x5 text mask, so the next pass redraws both views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by an observable change, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.item so the caller knows this layout has no such
        // variable; a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // 4: item
        if (com.velbevia.ninecut.BR.item == variableId) {
            setItem((OptionRatio) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable OptionRatio Item) {
        // Registers the new item in observable slot 0, replacing any registration on the previous
        // item, so later property changes reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 lies in both masks, so a new item refreshes both the colour and the text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.velbevia.ninecut.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot id is reported as no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((OptionRatio) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all marks the whole item dirty. BR.select sets only bit 0x2, so only the background is
     * redrawn and the text is kept.
     */
    private boolean onChangeItem(OptionRatio Item, int fieldId) {
        if (fieldId == com.velbevia.ninecut.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.velbevia.ninecut.BR.select) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy is taken and the field zeroed under the same lock, so a change arriving during
        // this pass sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String optionText = null;
        int bottomColor = 0;
        int itemValue = 0;
        OptionRatio item = mItem;

        boolean itemIsSelect = false;

        // 0x7 means any of item, select or full invalidation, and each of them can change the
        // colour.
        if ((dirtyFlags & 0x7L) != 0) {

                // A null item leaves itemIsSelect false, so the strip falls back to gray.
                if (item != null) {
                    // read item.select
                    itemIsSelect = item.isSelect();
                }


                if ((dirtyFlags & 0x7L) != 0) {
                    if(itemIsSelect) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // read (item.select) ? @color/blue : @color/gray
                    bottomColor = getColorFromResource(bottom, itemIsSelect ? R.color.blue : R.color.gray);
                // 0x5 leaves out the select bit 0x2, so a selection change alone does not rebuild
                // the text.
                if ((dirtyFlags & 0x5L) != 0) {
                    // With a null item itemValue stays 0 and the argument is "0"; for a value of 9
                    // the argument passed to format is the string "9".
                    if (item != null) {
                        // read item.value
                        itemValue = item.getValue();
                    }
                    // read value_option, item.value
                    optionText = String.format(option.getResources().getString(R.string.value_option), java.lang.String.valueOf(itemValue));
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The colour int is wrapped in a drawable because setBackground takes a Drawable.
            ViewBindingAdapter.setBackground(this.bottom, Converters.convertColorToDrawable(bottomColor));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.option, optionText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

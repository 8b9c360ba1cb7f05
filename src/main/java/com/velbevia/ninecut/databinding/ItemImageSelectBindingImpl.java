/*
 * Shows one ImageSelect in the item_image_select layout. Its bitmap goes into the first ImageView.
 * Its share flag picks between showing the second ImageView and the no text view. Its select flag
 * chooses the no view's oval background. Unlike the folder item, the ImageSelect itself is
 * observed: setImage registers it in local slot 0, and onChangeImage turns its notifications into
 * separate dirty bits, so executeBindings recomputes only the parts whose masks contain a set bit.
 */
package com.velbevia.ninecut.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemImageSelectBindingImpl extends ItemImageSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-only views, so all four views are found by tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public ItemImageSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 2 are the root and the two ImageViews; slot 3 is the no TextView handed to
        // the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemImageSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field, slot 0: the ImageSelect registered in setImage.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.no.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask (0xf, 0xd, 0xb, 0x9), so invalidation refreshes the bitmap,
                // both visibilities and the background.
                mDirtyFlags = 0x8L;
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
        if (com.velbevia.ninecut.BR.image == variableId) {
            setImage((com.velbevia.ninecut.data.model.ImageSelect) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImage(@Nullable com.velbevia.ninecut.data.model.ImageSelect Image) {
        // Registering first moves the listener from the previous ImageSelect to this one, so
        // changes to the old object stop marking this binding dirty; a null image just unregisters
        // slot 0.
        updateRegistration(0, Image);
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.velbevia.ninecut.BR.image);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImage((com.velbevia.ninecut.data.model.ImageSelect) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImage(com.velbevia.ninecut.data.model.ImageSelect Image, int fieldId) {
        // BR._all sets the image bit, which every mask includes. BR.share and BR.select set only
        // their own bits, 0x2 and 0x4.
        if (fieldId == com.velbevia.ninecut.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.velbevia.ninecut.BR.share) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.velbevia.ninecut.BR.select) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int imageIsShareGetBooleanToInt = 0;
        boolean imageIsShare = false;
        int imageIsShareGetBooleanToInt1 = 0;
        android.graphics.Bitmap imageImage = null;
        boolean imageIsShareGet = false;
        android.graphics.drawable.Drawable noBackground = null;
        boolean imageIsSelect = false;
        com.velbevia.ninecut.data.model.ImageSelect image = mImage;

        // Masks: 0xd = image | select | invalidate for the background, 0xb = image | share |
        // invalidate for the visibilities, 0x9 = image | invalidate for the bitmap. A share change
        // (0x2) therefore skips the bitmap and background work.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                        // A null image reads as not selected, giving the shape_oval_off
                        // background.
                        if (image != null) {
                            // read image.isSelect()
                            imageIsSelect = image.isSelect();
                        }
                // The 0x10 to 0x200 bits set in this method only record branch outcomes; no mask
                // tested below contains them.
                if((dirtyFlags & 0xdL) != 0) {
                    if(imageIsSelect) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read image.isSelect() ? R.drawable.shape_oval : R.drawable.shape_oval_off
                if (imageIsSelect) {
                    noBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(no.getContext(), com.velbevia.ninecut.R.drawable.shape_oval);
                } else {
                    noBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(no.getContext(), com.velbevia.ninecut.R.drawable.shape_oval_off);
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                        // Example: isShare true gives mboundView2 VISIBLE and no GONE; false,
                        // including a null image, gives the reverse, so exactly one of the two
                        // views is shown.
                        if (image != null) {
                            // read image.isShare()
                            imageIsShare = image.isShare();
                        }
                if((dirtyFlags & 0xbL) != 0) {
                    if(imageIsShare) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                        // read !image.isShare()
                        imageIsShareGet = !imageIsShare;
                if((dirtyFlags & 0xbL) != 0) {
                    if(imageIsShareGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                        // read image.isShare() ? View.VISIBLE : View.GONE
                        imageIsShareGetBooleanToInt = ((imageIsShare) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read !image.isShare() ? View.VISIBLE : View.GONE
                        imageIsShareGetBooleanToInt1 = ((imageIsShareGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x9L) != 0) {

                        // Only an image or invalidate bit refreshes the bitmap; share and select
                        // changes skip this read.
                        if (image != null) {
                            // read image.getImage()
                            imageImage = image.getImage();
                        }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

                // When the image is null, a null bitmap is passed on to BindingUtils.bitmap.
                com.velbevia.ninecut.utils.BindingUtils.bitmap(this.mboundView1, imageImage);
        }
        if ((dirtyFlags & 0xbL) != 0) {

                this.mboundView2.setVisibility(imageIsShareGetBooleanToInt);
            this.no.setVisibility(imageIsShareGetBooleanToInt1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.no, noBackground);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): image.share
        flag 2 (0x4L): image.select
        flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Applies the toolbar's bound values to its views: click listeners and drawables to the two icons,
 * a rotation to the right icon and the title through BindingUtils.setTextScroll. Each setter that
 * affects a view stores its value, sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits and touches only the views whose bit, or the
 * full-invalidation bit 0x100, is set. The bits are 0x2 rotation, 0x4 right click, 0x10 left
 * click, 0x20 left icon, 0x40 title and 0x80 right icon.
 */
package com.velbevia.ninecut.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.velbevia.ninecut.utils.BindingUtils;

public class ToolbarBindingImpl extends ToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are collected: index 0 the root RelativeLayout, 1 and 2 the left and right
        // icons, 3 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots, so no variable is watched for property changes and onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.imageLeft.setTag(null);
        this.imageRight.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // The first pass applies every variable in its unset state: null listeners and drawables,
        // rotation 0 and a null title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 alone lies in every mask in executeBindings, so the next pass rewrites all
                // six view properties.
                mDirtyFlags = 0x100L;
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
        // Each known id goes to its setter and an unknown id returns false; the two boolean ids
        // need a non-null Boolean, since unboxing null throws NullPointerException.
        boolean variableSet = true;
        if (com.velbevia.ninecut.BR.showRightIcon == variableId) {
            setShowRightIcon((boolean) variable);
        }
        else if (com.velbevia.ninecut.BR.rotationIconRight == variableId) {
            setRotationIconRight((java.lang.Integer) variable);
        }
        else if (com.velbevia.ninecut.BR.rightIconClick == variableId) {
            setRightIconClick((View.OnClickListener) variable);
        }
        else if (com.velbevia.ninecut.BR.isAllCaps == variableId) {
            setIsAllCaps((boolean) variable);
        }
        else if (com.velbevia.ninecut.BR.leftIconClick == variableId) {
            setLeftIconClick((View.OnClickListener) variable);
        }
        else if (com.velbevia.ninecut.BR.leftIcon == variableId) {
            setLeftIcon((Drawable) variable);
        }
        else if (com.velbevia.ninecut.BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (com.velbevia.ninecut.BR.rightIcon == variableId) {
            setRightIcon((Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowRightIcon(boolean ShowRightIcon) {
        this.mShowRightIcon = ShowRightIcon;
    }
    @Override
    public void setRotationIconRight(@Nullable java.lang.Integer RotationIconRight) {
        // Stored as given; a null rotation is bound as 0.
        this.mRotationIconRight = RotationIconRight;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.velbevia.ninecut.BR.rotationIconRight);
        super.requestRebind();
    }
    @Override
    public void setRightIconClick(@Nullable View.OnClickListener RightIconClick) {
        this.mRightIconClick = RightIconClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.velbevia.ninecut.BR.rightIconClick);
        super.requestRebind();
    }
    @Override
    public void setIsAllCaps(boolean IsAllCaps) {
        this.mIsAllCaps = IsAllCaps;
    }
    @Override
    public void setLeftIconClick(@Nullable View.OnClickListener LeftIconClick) {
        this.mLeftIconClick = LeftIconClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.velbevia.ninecut.BR.leftIconClick);
        super.requestRebind();
    }
    @Override
    public void setLeftIcon(@Nullable Drawable LeftIcon) {
        this.mLeftIcon = LeftIcon;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.velbevia.ninecut.BR.leftIcon);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.velbevia.ninecut.BR.title);
        super.requestRebind();
    }
    @Override
    public void setRightIcon(@Nullable Drawable RightIcon) {
        this.mRightIcon = RightIcon;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(com.velbevia.ninecut.BR.rightIcon);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so a setter called during the pass sets new bits for the
        // next one rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer rotationIconRight = mRotationIconRight;
        View.OnClickListener rightIconClick = mRightIconClick;
        View.OnClickListener leftIconClick = mLeftIconClick;
        Drawable leftIcon = mLeftIcon;
        int rotationIconRightCallbackValue = 0;
        java.lang.String title = mTitle;
        Drawable rightIcon = mRightIcon;

        // 0x102 is the rotation bit or full invalidation; safeUnbox turns a null Integer into 0,
        // so clearing the rotation sets the icon back to rotation 0.
        if ((dirtyFlags & 0x102L) != 0) {

                    // read ViewDataBinding.safeUnbox(rotationIconRight)
                    rotationIconRightCallbackValue = ViewDataBinding.safeUnbox(rotationIconRight);
        }
        // Each mask pairs one variable's bit with 0x100. After setLeftIconClick only 0x10 is set,
        // so this branch runs while the drawables, rotation and title are left untouched.
        if ((dirtyFlags & 0x110L) != 0) {
            this.imageLeft.setOnClickListener(leftIconClick);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.imageRight.setOnClickListener(rightIconClick);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // A null drawable clears the left icon's image.
            ImageViewBindingAdapter.setImageDrawable(this.imageLeft, leftIcon);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageRight, rightIcon);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            // setRotation exists from API 11, so older builds skip the rotation.
            if(getBuildSdkInt() >= 11) {
                this.imageRight.setRotation(rotationIconRightCallbackValue);
            }
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // The title goes through BindingUtils.setTextScroll rather than a plain setText, and a
            // null title is passed on as it is.
            BindingUtils.setTextScroll(this.tvTitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

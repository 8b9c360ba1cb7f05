/*
 * Declares the binding type for the toolbar layout. It exposes the left icon, right icon and title
 * views and holds eight bindable values: the title, two icons with their click listeners, a
 * right-icon visibility flag, a right-icon rotation and a caps flag. A subclass supplies the
 * setters, and the getters return only what was last stored. The static inflate methods build the
 * layout and its binding together, optionally under a parent, while bind wraps a view that was
 * already inflated; overloads without a component use the library's default.
 */
package com.velbevia.ninecut.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbevia.ninecut.R;

public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageLeft;
  @NonNull
  public final ImageView imageRight;
  @NonNull
  public final TextView tvTitle;

  /**
   * The three views come from the layout in the order the subclass maps them, and are final and
   * set once here.
   */
  protected ToolbarBinding(@Nullable final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount, @NonNull final ImageView imageLeft,
      @NonNull final ImageView imageRight, @NonNull final TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.tvTitle = tvTitle;
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Bindable
  @Nullable
  protected String mTitle;

  public abstract void setLeftIcon(@Nullable Drawable LeftIcon);

  @Nullable
  public Drawable getLeftIcon() {
    return mLeftIcon;
  }

  @Bindable
  @Nullable
  protected Drawable mLeftIcon;

  public abstract void setLeftIconClick(@Nullable View.OnClickListener LeftIconClick);

  @Nullable
  public View.OnClickListener getLeftIconClick() {
    return mLeftIconClick;
  }

  @Bindable
  @Nullable
  protected View.OnClickListener mLeftIconClick;

  public abstract void setRightIcon(@Nullable Drawable RightIcon);

  @Nullable
  public Drawable getRightIcon() {
    return mRightIcon;
  }

  @Bindable
  @Nullable
  protected Drawable mRightIcon;

  public abstract void setRightIconClick(@Nullable View.OnClickListener RightIconClick);

  @Nullable
  public View.OnClickListener getRightIconClick() {
    return mRightIconClick;
  }

  @Bindable
  @Nullable
  protected View.OnClickListener mRightIconClick;

  public abstract void setShowRightIcon(boolean ShowRightIcon);

  /**
   * Returns false until a value is stored, as the field is a primitive boolean.
   */
  public boolean getShowRightIcon() {
    return mShowRightIcon;
  }

  @Bindable
  protected boolean mShowRightIcon;

  public abstract void setRotationIconRight(@Nullable Integer RotationIconRight);

  @Nullable
  public Integer getRotationIconRight() {
    return mRotationIconRight;
  }

  /**
   * Boxed Integer, so it reads null until a value is set.
   */
  @Bindable
  @Nullable
  protected Integer mRotationIconRight;

  public abstract void setIsAllCaps(boolean IsAllCaps);

  /**
   * Returns false until a value is stored, as the field is a primitive boolean.
   */
  public boolean getIsAllCaps() {
    return mIsAllCaps;
  }

  @Bindable
  protected boolean mIsAllCaps;

  @NonNull
  public static ToolbarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // root and attachToRoot carry the meaning they have in LayoutInflater.inflate.
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Inflates without a parent and leaves the toolbar unattached.
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, null, false, component);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBinding bind(@NonNull final View view, @Nullable final Object component) {
    // The cast holds because binding is done against the toolbar layout id.
    return (ToolbarBinding)bind(component, view, R.layout.toolbar);
  }
}

/*
 * Declares the binding type for the item_sub_folder layout, with a single bindable avatar string
 * whose setter a subclass supplies. The static inflate methods build the layout and its binding in
 * one step, optionally under a parent and attached to it. bind wraps a view that was already
 * inflated. The overloads without a component pass the library's default component.
 */
package com.velbevia.ninecut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbevia.ninecut.R;

public abstract class ItemSubFolderBinding extends ViewDataBinding {
  protected ItemSubFolderBinding(@Nullable final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAvatar(@Nullable String Avatar);

  @Nullable
  public String getAvatar() {
    return mAvatar;
  }

  @Bindable
  @Nullable
  protected String mAvatar;

  @NonNull
  public static ItemSubFolderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubFolderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // root and attachToRoot carry the meaning they have in LayoutInflater.inflate: root supplies
    // layout parameters and attachToRoot decides whether the row is added to it.
    return ViewDataBinding.<ItemSubFolderBinding>inflateInternal(inflater, R.layout.item_sub_folder, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubFolderBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubFolderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // A null parent and false inflate the row unattached and without parent layout parameters.
    return ViewDataBinding.<ItemSubFolderBinding>inflateInternal(inflater, R.layout.item_sub_folder, null, false, component);
  }

  @NonNull
  public static ItemSubFolderBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubFolderBinding bind(@NonNull final View view, @Nullable final Object component) {
    // The cast holds because binding is done against the item_sub_folder layout id.
    return (ItemSubFolderBinding)bind(component, view, R.layout.item_sub_folder);
  }
}

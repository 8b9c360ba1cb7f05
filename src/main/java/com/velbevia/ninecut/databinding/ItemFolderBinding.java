/*
 * Abstract binding for the item_folder layout. It holds the avatar and iconNext image views and
 * the Folder item, and leaves setItem to a subclass that pushes the item into the views. The
 * static inflate and bind overloads all funnel into ViewDataBinding.inflateInternal or bind with
 * R.layout.item_folder, and the overloads without a component pass DataBindingUtil's default
 * component.
 */
package com.velbevia.ninecut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbevia.ninecut.R;
import com.velbevia.ninecut.data.model.Folder;

public abstract class ItemFolderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView iconNext;

  /**
   * Written by the subclass's setItem; getItem returns it as stored, and it stays null until set.
   */
  @Bindable
  protected Folder mItem;

  protected ItemFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, ImageView iconNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.iconNext = iconNext;
  }

  public abstract void setItem(@Nullable Folder item);

  @Nullable
  public Folder getItem() {
    return mItem;
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFolderBinding>inflateInternal(inflater, R.layout.item_folder, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the root view
    // itself.
    return ViewDataBinding.<ItemFolderBinding>inflateInternal(inflater, R.layout.item_folder, null, false, component);
  }

  public static ItemFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFolderBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated item_folder view; the result is cast to this type.
    return (ItemFolderBinding)bind(component, view, R.layout.item_folder);
  }
}

/*
 * Abstract binding for the item_image_select layout. It exposes the no TextView and holds the
 * ImageSelect that a subclass's setImage binds. All inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_image_select, and those without a
 * component argument pass DataBindingUtil's default component.
 */
package com.velbevia.ninecut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbevia.ninecut.R;
import com.velbevia.ninecut.data.model.ImageSelect;

public abstract class ItemImageSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView no;

  /**
   * Set by the subclass's setImage, which also registers the object for change events; getImage
   * returns it as stored.
   */
  @Bindable
  protected ImageSelect mImage;

  protected ItemImageSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView no) {
    super(_bindingComponent, _root, _localFieldCount);
    this.no = no;
  }

  public abstract void setImage(@Nullable ImageSelect image);

  @Nullable
  public ImageSelect getImage() {
    return mImage;
  }

  @NonNull
  public static ItemImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImageSelectBinding>inflateInternal(inflater, R.layout.item_image_select, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent with attachToRoot false, so the caller adds the returned root to a
    // parent itself.
    return ViewDataBinding.<ItemImageSelectBinding>inflateInternal(inflater, R.layout.item_image_select, null, false, component);
  }

  public static ItemImageSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from item_image_select; the result is cast to this type.
    return (ItemImageSelectBinding)bind(component, view, R.layout.item_image_select);
  }
}

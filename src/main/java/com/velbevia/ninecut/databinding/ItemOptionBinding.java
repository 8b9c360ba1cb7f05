/*
 * Abstract binding for the item_option layout. It exposes the bottom LinearLayout and option
 * TextView and holds the OptionRatio item that a subclass's setItem binds. All inflate and bind
 * overloads end in ViewDataBinding.inflateInternal or bind with R.layout.item_option. The ones
 * without a component argument pass DataBindingUtil's default component, and the component-taking
 * ones are marked deprecated.
 */
package com.velbevia.ninecut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbevia.ninecut.R;
import com.velbevia.ninecut.data.model.OptionRatio;

public abstract class ItemOptionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final TextView option;

  /**
   * Null until setItem runs; getItem returns the field as stored.
   */
  @Bindable
  protected OptionRatio mItem;

  protected ItemOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottom, TextView option) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.option = option;
  }

  public abstract void setItem(@Nullable OptionRatio item);

  @Nullable
  public OptionRatio getItem() {
    return mItem;
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters, and the caller must add
    // the root view itself.
    return ViewDataBinding.<ItemOptionBinding>inflateInternal(inflater, R.layout.item_option, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent with attachToRoot false, so the root gets no parent layout
    // parameters.
    return ViewDataBinding.<ItemOptionBinding>inflateInternal(inflater, R.layout.item_option, null, false, component);
  }

  public static ItemOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from item_option; the result is cast to this type.
    return (ItemOptionBinding)bind(component, view, R.layout.item_option);
  }
}

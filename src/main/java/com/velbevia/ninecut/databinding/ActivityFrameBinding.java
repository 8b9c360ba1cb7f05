package com.velbevia.ninecut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbevia.ninecut.R;
import com.velbevia.ninecut.screen.FrameActivity;

/**
 * Base type for the activity_frame layout binding. It holds the root frame and a presenter
 * variable; the generated subclass does the binding work.
 */
public abstract class ActivityFrameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  @Bindable
  protected FrameActivity mPresenter;

  /**
   * _localFieldCount is how many observables the subclass may register. frame is the view mapped
   * out of the layout.
   */
  protected ActivityFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
  }

  public abstract void setPresenter(@Nullable FrameActivity presenter);

  @Nullable
  public FrameActivity getPresenter() {
    return mPresenter;
  }

  /**
   * Every overload ends in inflateInternal or bind with R.layout.activity_frame, so this type and
   * that layout must stay paired.
   */
  @NonNull
  public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated The binding component is provided at a global level in
   * {@link DataBindingUtil#getDefaultComponent()} so it can be passed into the
   * inflate method implicitly as done in {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFrameBinding>inflateInternal(inflater, R.layout.activity_frame, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches, so the caller must add the root view itself.
   */
  @NonNull
  public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated The binding component is provided at a global level in
   * {@link DataBindingUtil#getDefaultComponent()} so it can be passed into the
   * inflate method implicitly as done in {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFrameBinding>inflateInternal(inflater, R.layout.activity_frame, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_frame.
   */
  @NonNull
  public static ActivityFrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated The binding component is provided at a global level in
   * {@link DataBindingUtil#getDefaultComponent()} so it can be passed into the
   * bind method implicitly as done in {@link #bind(View)}.
   */
  @NonNull
  @Deprecated
  public static ActivityFrameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFrameBinding)bind(component, view, R.layout.activity_frame);
  }
}

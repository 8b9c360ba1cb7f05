package com.velbevia.ninecut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbevia.ninecut.R;
import com.velbevia.ninecut.screen.home.HomePresenter;
import com.google.android.gms.ads.AdView;

/**
 * Base type for the fragment_home layout binding. It exposes the bottom bar, the ad view and the
 * included toolbar, plus a presenter variable set through the generated subclass.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final AdView publisherAdView;

  @NonNull
  public final ToolbarBinding toolbar;

  @Bindable
  protected HomePresenter mPresenter;

  /**
   * The toolbar is an included layout, so it arrives as its own binding rather than as a plain
   * view.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottom, AdView publisherAdView, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.publisherAdView = publisherAdView;
    this.toolbar = toolbar;
    // Makes this the toolbar's containing binding, so a rebind request from the toolbar is routed
    // here.
    setContainedBinding(this.toolbar);
  }

  public abstract void setPresenter(@Nullable HomePresenter presenter);

  @Nullable
  public HomePresenter getPresenter() {
    return mPresenter;
  }

  /**
   * Every inflate and bind overload resolves to R.layout.fragment_home. The deprecated variants
   * differ only in taking an explicit binding component.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller adds the root view.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated The binding component is provided at a global level in
   * {@link DataBindingUtil#getDefaultComponent()} so it can be passed into the
   * inflate method implicitly as done in {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_home.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated The binding component is provided at a global level in
   * {@link DataBindingUtil#getDefaultComponent()} so it can be passed into the
   * bind method implicitly as done in {@link #bind(View)}.
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}

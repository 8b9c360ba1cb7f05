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
import com.velbevia.ninecut.screen.cut.CutImagePresenter;
import com.velbevia.ninecut.simplecropview.CropImageView;
import com.google.android.gms.ads.AdView;

/**
 * Base type for the fragment_cut_image layout binding. It exposes the id'd views, the included
 * toolbar binding and the presenter variable read by the generated subclass.
 */
public abstract class FragmentCutImageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final AdView publisherAdView;

  @NonNull
  public final LinearLayout ryc;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final CropImageView userPhoto;

  @Bindable
  protected CutImagePresenter mPresenter;

  /**
   * The argument order must match the subclass call, which pulls each view out of the mapped
   * bindings array by index.
   */
  protected FragmentCutImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottom, AdView publisherAdView, LinearLayout ryc, ToolbarBinding toolbar,
      CropImageView userPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.publisherAdView = publisherAdView;
    this.ryc = ryc;
    this.toolbar = toolbar;
    // Registering the toolbar as a contained binding routes its rebind requests and pending state
    // up to this binding.
    setContainedBinding(this.toolbar);
    this.userPhoto = userPhoto;
  }

  public abstract void setPresenter(@Nullable CutImagePresenter presenter);

  @Nullable
  public CutImagePresenter getPresenter() {
    return mPresenter;
  }

  /**
   * All inflate and bind overloads resolve to R.layout.fragment_cut_image. The deprecated variants
   * differ only in taking an explicit binding component.
   */
  @NonNull
  public static FragmentCutImageBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentCutImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCutImageBinding>inflateInternal(inflater, R.layout.fragment_cut_image, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller adds the root view.
   */
  @NonNull
  public static FragmentCutImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated The binding component is provided at a global level in
   * {@link DataBindingUtil#getDefaultComponent()} so it can be passed into the
   * inflate method implicitly as done in {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static FragmentCutImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCutImageBinding>inflateInternal(inflater, R.layout.fragment_cut_image, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_cut_image.
   */
  @NonNull
  public static FragmentCutImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated The binding component is provided at a global level in
   * {@link DataBindingUtil#getDefaultComponent()} so it can be passed into the
   * bind method implicitly as done in {@link #bind(View)}.
   */
  @NonNull
  @Deprecated
  public static FragmentCutImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCutImageBinding)bind(component, view, R.layout.fragment_cut_image);
  }
}

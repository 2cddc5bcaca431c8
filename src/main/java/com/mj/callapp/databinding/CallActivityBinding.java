/*
 * Declares the binding for the call_activity layout. It exposes the layout's container frame and
 * end-call button, and holds the CallViewModel the layout is bound to. Callers get an instance
 * through inflate or bind, which all pass this layout's id to the data binding library, and then
 * call setViewModel. A subclass implements that setter to store the model and schedule a rebind.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.call.CallViewModel;

public abstract class CallActivityBinding extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final FrameLayout container;

  @androidx.annotation.NonNull
  public final AppCompatImageButton endCallButton;

  /**
   * Holds the last model passed to setViewModel; getViewModel returns it, and the subclass reads
   * it when it rebinds.
   */
  @androidx.databinding.Bindable
  protected CallViewModel viewModel;

  /**
   * Receives views that the subclass has already found in the inflated hierarchy; the local field
   * count tells the base class how many observables it may track.
   */
  protected CallActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, AppCompatImageButton endCallButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.endCallButton = endCallButton;
  }

  @androidx.annotation.NonNull
  public static CallActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static CallActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static CallActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The layout is attached to root only when attachToRoot is true; root may be null, as the
    // overload below passes.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.call_activity, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static CallActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.call_activity, null, false, component);
  }

  /**
   * Wraps a view already inflated from call_activity, using the default component.
   */
  public static CallActivityBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CallActivityBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (CallActivityBinding)bind(component, view, AppResources.LayoutIds.call_activity);
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind; null is accepted.
   */
  public abstract void setViewModel(@androidx.annotation.Nullable CallViewModel viewModel);

  @androidx.annotation.Nullable
  public CallViewModel getViewModel() {
    return viewModel;
  }
}

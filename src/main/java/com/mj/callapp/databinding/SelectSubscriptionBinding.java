/*
 * Declares the binding for the select_subscription layout. It exposes a title view and monthly and
 * yearly buttons, and holds the SelectSubscriptionViewModel they are bound to. Callers obtain an
 * instance through inflate or bind, all of which pass this layout's id to the data binding
 * library. They then supply the model through the abstract setViewModel.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel;

public abstract class SelectSubscriptionBinding extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final AppCompatTextView titleView;

  @androidx.annotation.NonNull
  public final AppCompatButton monthlyButton;

  @androidx.annotation.NonNull
  public final AppCompatButton yearlyButton;

  /**
   * Holds the model last passed to setViewModel; getViewModel returns it, and it stays null until
   * set.
   */
  @androidx.databinding.Bindable
  protected SelectSubscriptionViewModel viewModel;

  /**
   * All three views arrive already found in the inflated layout, which lets the fields be final
   * and non-null.
   */
  protected SelectSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView, AppCompatButton monthlyButton, AppCompatButton yearlyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.monthlyButton = monthlyButton;
    this.yearlyButton = yearlyButton;
  }

  @androidx.annotation.NonNull
  public static SelectSubscriptionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component; the result is not attached
    // to any parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static SelectSubscriptionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static SelectSubscriptionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The root only supplies layout parameters unless attachToRoot is true, in which case the
    // inflated tree is also added to it.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.select_subscription, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static SelectSubscriptionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.select_subscription, null, false, component);
  }

  public static SelectSubscriptionBinding bind(@androidx.annotation.NonNull View view) {
    // Wraps a view already inflated from select_subscription, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectSubscriptionBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (SelectSubscriptionBinding)bind(component, view, AppResources.LayoutIds.select_subscription);
  }

  /**
   * A subclass stores the model and decides what to rebind; null is accepted.
   */
  public abstract void setViewModel(@androidx.annotation.Nullable SelectSubscriptionViewModel viewModel);

  @androidx.annotation.Nullable
  public SelectSubscriptionViewModel getViewModel() {
    return viewModel;
  }
}

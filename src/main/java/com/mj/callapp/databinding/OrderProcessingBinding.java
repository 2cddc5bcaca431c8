/*
 * Wraps the order_processing layout: two buttons and a LinearLayout container as non-null fields,
 * plus an OrderProcessingViewModel slot for the layout's expressions. Static inflate and bind
 * factories route through ViewDataBinding with R.layout.order_processing and cast the result. The
 * model reaches the layout only via the subclass's setViewModel, and getViewModel reads it back.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.R;
import com.mj.callapp.ui.gui.orderprocessing.OrderProcessingViewModel;

public abstract class OrderProcessingBinding extends ViewDataBinding {

  /**
   * Null until setViewModel is called; it is protected so the subclass can assign it.
   */
  @Bindable
  protected OrderProcessingViewModel viewModel;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatButton secondButton;

  /**
   * Parameters run firstButton, container, secondButton, which matches the field order only in
   * part, so positional callers follow this list.
   */
  protected OrderProcessingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton firstButton, LinearLayout container, AppCompatButton secondButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.container = container;
    this.secondButton = secondButton;
  }

  @NonNull
  public static OrderProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies DataBindingUtil's default component, which may be null if none was set, and
    // inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderProcessingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The order_processing layout must map to this binding type, or the cast throws
    // ClassCastException.
    return (OrderProcessingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.order_processing, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OrderProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root view is returned unattached; adding it to a parent is left to the caller.
    return (OrderProcessingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.order_processing, null, false, component);
  }

  public static OrderProcessingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderProcessingBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to views that already exist rather than inflating new ones.
    return (OrderProcessingBinding)bind(component, view, R.layout.order_processing);
  }

  @Nullable
  public OrderProcessingViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable OrderProcessingViewModel viewModel);
}

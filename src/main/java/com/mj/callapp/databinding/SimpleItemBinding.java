/*
 * Gives typed access to the simple_item layout. Here it exposes no view fields and no bindable
 * values, so an instance mainly serves for its root view. The inflate overloads reach
 * ViewDataBinding.inflateInternal with AppResources.LayoutIds.simple_item, and bind wraps an
 * existing root. Each casts the result to this type.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;

/**
 * Abstract; the instance returned is a subclass object cast to this type.
 */
@SuppressWarnings("unused")
public abstract class SimpleItemBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; there are no views or values to store.
   */
  protected SimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @androidx.annotation.NonNull
  public static SimpleItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static SimpleItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static SimpleItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (SimpleItemBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.simple_item, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static SimpleItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Null parent and false: the inflated root is not attached anywhere.
    return (SimpleItemBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.simple_item, null, false, component);
  }

  public static SimpleItemBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleItemBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // view should be a simple_item root so the cast holds.
    return (SimpleItemBinding)ViewDataBinding.bind(component, view, AppResources.LayoutIds.simple_item);
  }
}

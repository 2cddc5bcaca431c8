/*
 * Gives typed access to the dialog_buttons layout: five views captured at construction (two
 * buttons and three text views) and a single bindable Boolean, enabled. The inflate overloads all
 * funnel into ViewDataBinding.inflateInternal with AppResources.LayoutIds.dialog_buttons, and bind
 * wraps an existing root view of the same layout. The static methods without a component argument
 * supply DataBindingUtil.getDefaultComponent(). The enabled value is stored only through the
 * abstract setEnabled, which a subclass implements.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;

/**
 * Instances are subclass objects; this type only fixes the view fields and the contract for
 * enabled.
 */
@SuppressWarnings("unused")
public abstract class DialogButtonsBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Assigned once in the constructor and never reassigned.
   */
  @androidx.annotation.NonNull
  public final AppCompatButton positiveButton;

  @androidx.annotation.NonNull
  public final AppCompatButton negativeButton;

  @androidx.annotation.NonNull
  public final AppCompatTextView titleView;

  @androidx.annotation.NonNull
  public final AppCompatTextView messageView;

  @androidx.annotation.NonNull
  public final AppCompatTextView footerView;

  /**
   * A boxed Boolean, so it can be null as well as true or false; it starts null, and getEnabled
   * reports null until setEnabled stores a value.
   */
  @androidx.databinding.Bindable
  protected Boolean enabled;

  protected DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton positiveButton, AppCompatButton negativeButton,
      AppCompatTextView titleView, AppCompatTextView messageView,
      AppCompatTextView footerView) {
    // Hands the component, root and local field count to ViewDataBinding before storing the five
    // views as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.titleView = titleView;
    this.messageView = messageView;
    this.footerView = footerView;
  }

  @androidx.annotation.NonNull
  public static DialogButtonsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static DialogButtonsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static DialogButtonsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (DialogButtonsBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.dialog_buttons, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static DialogButtonsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Null parent and false: the inflated root is returned unattached.
    return (DialogButtonsBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.dialog_buttons, null, false, component);
  }

  public static DialogButtonsBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogButtonsBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast holds only when view is the root of a dialog_buttons layout.
    return (DialogButtonsBinding)ViewDataBinding.bind(component, view, AppResources.LayoutIds.dialog_buttons);
  }

  public abstract void setEnabled(@androidx.annotation.Nullable Boolean enabled);

  @androidx.annotation.Nullable
  public Boolean getEnabled() {
    return enabled;
  }
}

/*
 * Abstract binding for a subscription list item with title and description text views and a
 * bindable SelectSubscriptionViewModel, whose setter a concrete subclass supplies. The static
 * inflate and bind methods all resolve the selectSubscriptionItem layout through ViewDataBinding.
 * The overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated ones.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel;

public abstract class SelectSubscriptionBinding2 extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final AppCompatTextView titleView;

  @androidx.annotation.NonNull
  public final AppCompatTextView descriptionView;

  /**
   * The field stays null until the subclass's setSubscription assigns it, and getSubscription
   * returns it as is.
   */
  @androidx.databinding.Bindable
  protected SelectSubscriptionViewModel subscription;

  /**
   * The two text views are assigned once here, and _bindingComponent, _root and _localFieldCount
   * are forwarded unchanged to ViewDataBinding.
   */
  protected SelectSubscriptionBinding2(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView titleView, AppCompatTextView descriptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.descriptionView = descriptionView;
  }

  public abstract void setSubscription(
      @androidx.annotation.Nullable SelectSubscriptionViewModel subscription);

  @androidx.annotation.Nullable
  public SelectSubscriptionViewModel getSubscription() {
    return subscription;
  }

  @androidx.annotation.NonNull
  public static SelectSubscriptionBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // This convenience overload supplies the default component and delegates to the four-argument
    // form.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static SelectSubscriptionBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The layout is inflated under root and attached to it only when attachToRoot is true, and the
    // layout's binding is returned.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.selectSubscriptionItem, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  public static SelectSubscriptionBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static SelectSubscriptionBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // With a null parent and false, the inflated view is not attached to any container.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.selectSubscriptionItem, null, false, component);
  }

  public static SelectSubscriptionBinding2 bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectSubscriptionBinding2 bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast assumes that view was inflated from selectSubscriptionItem, since ViewDataBinding
    // looks up the binding for that layout id.
    return (SelectSubscriptionBinding2)androidx.databinding.ViewDataBinding.bind(component, view, com.mj.callapp.AppResources.LayoutIds.selectSubscriptionItem);
  }
}

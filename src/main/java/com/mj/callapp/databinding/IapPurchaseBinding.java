/*
 * Declares the binding for the iap_purchase layout. It exposes the buy button and holds three
 * bound values: an IapProductAdapter, a count and a title. Each value has a getter here and an
 * abstract setter that a subclass implements. Instances come from the inflate and bind overloads,
 * which all hand this layout's id to the data binding library.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.iap.IapProductAdapter;

public abstract class IapPurchaseBinding extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final AppCompatButton buyButton;

  /**
   * Holds the value last given to setPurchase; it is null until set.
   */
  @androidx.databinding.Bindable
  protected IapProductAdapter purchase;

  /**
   * Stays 0 until setCount is called.
   */
  @androidx.databinding.Bindable
  protected int count;

  @androidx.databinding.Bindable
  protected String title;

  /**
   * The buy button has already been found in the inflated layout before this constructor runs.
   */
  protected IapPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyButton = buyButton;
  }

  @androidx.annotation.NonNull
  public static IapPurchaseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static IapPurchaseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static IapPurchaseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.iap_purchase, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static IapPurchaseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // With a null root and no attach, the layout gets no parent layout parameters and is returned
    // unattached.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.iap_purchase, null, false, component);
  }

  /**
   * Wraps a view already inflated from iap_purchase, using the default component.
   */
  public static IapPurchaseBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IapPurchaseBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (IapPurchaseBinding)bind(component, view, AppResources.LayoutIds.iap_purchase);
  }

  public abstract void setPurchase(@androidx.annotation.Nullable IapProductAdapter purchase);

  @androidx.annotation.Nullable
  public IapProductAdapter getPurchase() {
    return purchase;
  }

  /**
   * Setters are left to a subclass; the getters here only return the stored fields.
   */
  public abstract void setCount(int count);

  public int getCount() {
    return count;
  }

  public abstract void setTitle(@androidx.annotation.Nullable String title);

  @androidx.annotation.Nullable
  public String getTitle() {
    return title;
  }
}

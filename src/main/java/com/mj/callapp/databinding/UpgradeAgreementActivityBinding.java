/*
 * Gives typed access to the upgrade_agreement_activity layout: accept and decline buttons and a
 * WebView, plus two bindable values, an AgreementViewModel named agreementHandler and the
 * UpgradeAgreementActivity. A subclass implements the setters; the getters return the last stored
 * value, or null before any was set. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id from
 * AppResources.LayoutIds and casts the result to this type.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.signup.AgreementViewModel;
import com.mj.callapp.ui.gui.signup.UpgradeAgreementActivity;

public abstract class UpgradeAgreementActivityBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Each view is set once by the subclass constructor from the inflated tree.
   */
  @androidx.annotation.NonNull
  public final AppCompatButton acceptButton;

  @androidx.annotation.NonNull
  public final AppCompatButton declineButton;

  @androidx.annotation.NonNull
  public final WebView webView;

  /**
   * Null until setAgreementHandler or setActivity is called on the concrete binding.
   */
  @androidx.databinding.Bindable
  protected AgreementViewModel agreementHandler;

  @androidx.databinding.Bindable
  protected UpgradeAgreementActivity activity;

  protected UpgradeAgreementActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton acceptButton, AppCompatButton declineButton,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.webView = webView;
  }

  /**
   * Abstract, so the concrete binding decides which views react to a new value.
   */
  public abstract void setAgreementHandler(@androidx.annotation.Nullable AgreementViewModel agreementHandler);

  @androidx.annotation.Nullable
  public AgreementViewModel getAgreementHandler() {
    return agreementHandler;
  }

  public abstract void setActivity(@androidx.annotation.Nullable UpgradeAgreementActivity activity);

  @androidx.annotation.Nullable
  public UpgradeAgreementActivity getActivity() {
    return activity;
  }

  @androidx.annotation.NonNull
  public static UpgradeAgreementActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, using the library's default binding component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static UpgradeAgreementActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // A given parent supplies the layout params; attachToRoot decides whether the view is added to
    // that parent right away.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static UpgradeAgreementActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The layout id picks which binding class the library builds; the cast expects it to be this
    // type.
    return (UpgradeAgreementActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.upgrade_agreement_activity, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static UpgradeAgreementActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return (UpgradeAgreementActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.upgrade_agreement_activity, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from upgrade_agreement_activity.
   */
  public static UpgradeAgreementActivityBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpgradeAgreementActivityBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (UpgradeAgreementActivityBinding)androidx.databinding.ViewDataBinding.bind(component, view, AppResources.LayoutIds.upgrade_agreement_activity);
  }
}

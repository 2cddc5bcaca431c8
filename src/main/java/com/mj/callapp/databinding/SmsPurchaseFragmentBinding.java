/*
 * Holds the views of the AppResources.LayoutIds.SMS_PURCHASE_FRAGMENT layout and two bindable
 * variables, an SmsPurchaseViewModel and a CASmsPurchaseFragment. Static inflate and bind helpers
 * wrap ViewDataBinding with that layout id. Both variable setters are abstract, leaving a concrete
 * subclass to implement them, and the getters read back whatever that subclass stored.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.chats.CASmsPurchaseFragment;
import com.mj.callapp.ui.gui.chats.SmsPurchaseViewModel;

public abstract class SmsPurchaseFragmentBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Both bindable fields stay null until the matching setter implementation assigns them.
   */
  @androidx.databinding.Bindable
  protected SmsPurchaseViewModel viewModel;

  @androidx.databinding.Bindable
  protected CASmsPurchaseFragment fragment;

  /**
   * The view fields are final and marked non-null; they point at views inside the layout and stay
   * fixed for the binding's lifetime.
   */
  @androidx.annotation.NonNull
  public final AppCompatImageView iconImage;

  @androidx.annotation.NonNull
  public final AppCompatTextView titleText;

  @androidx.annotation.NonNull
  public final TextView priceText;

  @androidx.annotation.NonNull
  public final TextView descriptionText;

  @androidx.annotation.NonNull
  public final RelativeLayout priceContainer;

  @androidx.annotation.NonNull
  public final RelativeLayout buyContainer;

  @androidx.annotation.NonNull
  public final TextView messageText;

  @androidx.annotation.NonNull
  public final TextView balanceText;

  /**
   * A ContentLoadingProgressBar rather than a plain ProgressBar, so its show and hide calls follow
   * that widget's delayed show and minimum display time.
   */
  @androidx.annotation.NonNull
  public final ContentLoadingProgressBar progressBar;

  @androidx.annotation.NonNull
  public final AppCompatButton purchaseButton;

  @androidx.annotation.NonNull
  public final TextView errorText;

  @androidx.annotation.NonNull
  public final AppCompatButton cancelButton;

  /**
   * Twelve views arrive in a fixed order after the binding component, root and local field count.
   * Several share a type, such as the five TextViews, two RelativeLayouts and two buttons, so the
   * argument order alone decides which field each lands in.
   */
  protected SmsPurchaseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, AppCompatTextView titleText, TextView priceText,
      TextView descriptionText, RelativeLayout priceContainer, RelativeLayout buyContainer,
      TextView messageText, TextView balanceText, ContentLoadingProgressBar progressBar,
      AppCompatButton purchaseButton, TextView errorText, AppCompatButton cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
    this.priceContainer = priceContainer;
    this.buyContainer = buyContainer;
    this.messageText = messageText;
    this.balanceText = balanceText;
    this.progressBar = progressBar;
    this.purchaseButton = purchaseButton;
    this.errorText = errorText;
    this.cancelButton = cancelButton;
  }

  public abstract void setViewModel(@androidx.annotation.Nullable SmsPurchaseViewModel viewModel);

  @androidx.annotation.Nullable
  public SmsPurchaseViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Abstract like setViewModel; getFragment returns only what an implementation stored.
   */
  public abstract void setFragment(@androidx.annotation.Nullable CASmsPurchaseFragment fragment);

  @androidx.annotation.Nullable
  public CASmsPurchaseFragment getFragment() {
    return fragment;
  }

  @androidx.annotation.NonNull
  public static SmsPurchaseFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates detached with the default component; add getRoot() to a parent before it can be
    // shown.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static SmsPurchaseFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static SmsPurchaseFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object bindingComponent) {
    // Every inflate path ends here or in the overload below, and both use SMS_PURCHASE_FRAGMENT as
    // the layout id.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.SMS_PURCHASE_FRAGMENT, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static SmsPurchaseFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object bindingComponent) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.SMS_PURCHASE_FRAGMENT, null, false, bindingComponent);
  }

  public static SmsPurchaseFragmentBinding bind(@androidx.annotation.NonNull View view) {
    // Binds an existing view with the default component; the two-argument overload casts the
    // result, assuming the view was built from the same layout.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmsPurchaseFragmentBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object bindingComponent) {
    return (SmsPurchaseFragmentBinding) bind(bindingComponent, view, AppResources.LayoutIds.SMS_PURCHASE_FRAGMENT);
  }
}

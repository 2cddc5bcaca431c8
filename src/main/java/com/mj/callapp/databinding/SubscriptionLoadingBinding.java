/*
 * Holds references to the five views of R.layout.subscription_loading: an icon, a container, a
 * message, a progress bar and a retry button. It also holds one bindable variable, the
 * SelectSubscriptionViewModel exposed as presenter. A concrete subclass implements setPresenter
 * and applies the model to the views; this class only keeps the field the getter returns. The
 * static inflate and bind overloads create an instance or attach one to an existing view. Each
 * delegates to its component-taking form with DataBindingUtil's default component.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.R;
import com.mj.callapp.ui.gui.selectsubscription.SelectSubscriptionViewModel;

public abstract class SubscriptionLoadingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final AppCompatButton retryButton;

  @Bindable
  protected SelectSubscriptionViewModel presenter;

  /**
   * The views are stored once in the order received. The subclass must pass them in exactly this
   * order for each field to point at the right widget.
   */
  protected SubscriptionLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, FrameLayout container, AppCompatTextView messageText,
      ContentLoadingProgressBar progressBar, AppCompatButton retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.container = container;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
  }

  /**
   * Abstract: the subclass decides whether a new presenter triggers a rebind of the views.
   */
  public abstract void setPresenter(@Nullable SelectSubscriptionViewModel presenter);

  @Nullable
  public SelectSubscriptionViewModel getPresenter() {
    return presenter;
  }

  @NonNull
  public static SubscriptionLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root gets no layout params until it
    // is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubscriptionLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, inflating the fixed subscription_loading resource and
    // casting the binding.
    return ViewDataBinding.<SubscriptionLoadingBinding>inflateInternal(inflater, R.layout.subscription_loading, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SubscriptionLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SubscriptionLoadingBinding>inflateInternal(inflater, R.layout.subscription_loading, null, false, component);
  }

  /**
   * Attaches to a view already inflated from subscription_loading instead of inflating again.
   */
  public static SubscriptionLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscriptionLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (SubscriptionLoadingBinding)bind(component, view, R.layout.subscription_loading);
  }
}

/*
 * Exposes the recentHistory layout's block list, container frame, progress bar and toolbar as
 * final fields, along with a bindable activity and view model. Static inflate and bind overloads
 * all resolve to one layout id, and those without a component argument pass DataBindingUtil's
 * default component. The constructor only stores the views it is handed, so
 * RecentHistoryBindingImpl finds them when it maps the inflated hierarchy. The abstract setters
 * are also left to that subclass, where setting the view model drives the visibility of the
 * container and the content frame.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mj.callapp.ui.gui.recenthistory.BlockListmJBActivity;
import com.mj.callapp.ui.gui.recents.ExtensionBlockedNumbersViewModel;

public abstract class RecentHistoryBinding2 extends ViewDataBinding {
  @NonNull
  public final RecyclerView blockList;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected BlockListmJBActivity activity;

  @Bindable
  protected ExtensionBlockedNumbersViewModel viewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass may register;
   * RecentHistoryBindingImpl passes 2.
   */
  protected RecentHistoryBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView blockList, FrameLayout container, ContentLoadingProgressBar progressBar,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockList = blockList;
    this.container = container;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static RecentHistoryBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecentHistoryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecentHistoryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecentHistoryBinding2>inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.recentHistory, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecentHistoryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and with attachToRoot false, so the caller attaches the returned
    // root.
    return ViewDataBinding.<RecentHistoryBinding2>inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.recentHistory, null, false, component);
  }

  public static RecentHistoryBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentHistoryBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a recentHistory layout.
    return (RecentHistoryBinding2)bind(component, view, com.mj.callapp.AppResources.LayoutIds.recentHistory);
  }

  @Nullable
  public BlockListmJBActivity getActivity() {
    return activity;
  }

  public abstract void setActivity(@Nullable BlockListmJBActivity activity);

  @Nullable
  public ExtensionBlockedNumbersViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable ExtensionBlockedNumbersViewModel viewModel);
}

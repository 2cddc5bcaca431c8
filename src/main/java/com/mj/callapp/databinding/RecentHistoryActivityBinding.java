/*
 * Gives typed access to the recent_history_activity layout: a RecyclerView for the history list, a
 * TabLayout and a Toolbar, plus two bindable values, a CallLogFilterViewModel named presenter and
 * the RecentHistoryActivity itself. A subclass implements the setters; the getters here return the
 * last stored value, or null before any was set. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id from
 * AppResources.LayoutIds and casts the result to this type.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.recenthistory.CallLogFilterViewModel;
import com.mj.callapp.ui.gui.recenthistory.RecentHistoryActivity;

public abstract class RecentHistoryActivityBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Each view is set once by the subclass constructor from the inflated tree.
   */
  @androidx.annotation.NonNull
  public final RecyclerView historyList;

  @androidx.annotation.NonNull
  public final TabLayout tabs;

  @androidx.annotation.NonNull
  public final Toolbar toolbar;

  /**
   * Null until setPresenter or setActivity is called on the concrete binding.
   */
  @androidx.databinding.Bindable
  protected CallLogFilterViewModel presenter;

  @androidx.databinding.Bindable
  protected RecentHistoryActivity activity;

  protected RecentHistoryActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView historyList, TabLayout tabs, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyList = historyList;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so the concrete binding decides which views react to a new value.
   */
  public abstract void setPresenter(@androidx.annotation.Nullable CallLogFilterViewModel presenter);

  @androidx.annotation.Nullable
  public CallLogFilterViewModel getPresenter() {
    return presenter;
  }

  public abstract void setActivity(@androidx.annotation.Nullable RecentHistoryActivity activity);

  @androidx.annotation.Nullable
  public RecentHistoryActivity getActivity() {
    return activity;
  }

  @androidx.annotation.NonNull
  public static RecentHistoryActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, using the library's default binding component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static RecentHistoryActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // A given parent supplies the layout params; attachToRoot decides whether the view is added to
    // that parent right away.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static RecentHistoryActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The layout id picks which binding class the library builds; the cast expects it to be this
    // type.
    return (RecentHistoryActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.recent_history_activity, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static RecentHistoryActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return (RecentHistoryActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.recent_history_activity, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from recent_history_activity.
   */
  public static RecentHistoryActivityBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentHistoryActivityBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (RecentHistoryActivityBinding)androidx.databinding.ViewDataBinding.bind(component, view, AppResources.LayoutIds.recent_history_activity);
  }
}

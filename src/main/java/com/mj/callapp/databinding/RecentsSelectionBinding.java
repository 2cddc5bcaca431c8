/*
 * Exposes the recentsSelection layout's select-all check box, container frame and
 * EmptyRecyclerView as final fields, together with bindable references named list and item. Every
 * inflate and bind overload resolves to the recentsSelection layout id, and those without a
 * component argument pass DataBindingUtil's default component. The setters for list and item are
 * abstract, so what a change redraws depends on the concrete subclass. The getters just return the
 * protected fields, which stay null until something assigns them.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.ui.gui.recents.RecentListTabFragment;
import com.mj.callapp.ui.gui.recents.RecentListTabViewModel;
import com.mj.callapp.ui.view.EmptyRecyclerView;

public abstract class RecentsSelectionBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox selectAll;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @Bindable
  protected RecentListTabFragment list;

  @Bindable
  protected RecentListTabViewModel item;

  /**
   * Only stores the views it is handed; finding them in the inflated hierarchy is the caller's
   * job.
   */
  protected RecentsSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox selectAll, FrameLayout container, EmptyRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectAll = selectAll;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static RecentsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller adds the root view to a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecentsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecentsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecentsSelectionBinding>inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.recentsSelection, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecentsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecentsSelectionBinding>inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.recentsSelection, null, false, component);
  }

  public static RecentsSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentsSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a recentsSelection layout.
    return (RecentsSelectionBinding)bind(component, view, com.mj.callapp.AppResources.LayoutIds.recentsSelection);
  }

  @Nullable
  public RecentListTabFragment getList() {
    return list;
  }

  public abstract void setList(@Nullable RecentListTabFragment list);

  @Nullable
  public RecentListTabViewModel getItem() {
    return item;
  }

  public abstract void setItem(@Nullable RecentListTabViewModel item);
}

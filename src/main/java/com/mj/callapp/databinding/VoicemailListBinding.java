/*
 * Gives typed access to the voicemail_list layout: an empty-state container, a floating action
 * button and an EmptyRecyclerView captured at construction. It also holds two bindable references,
 * a VoicemailViewModel and a VoicemailFragment. All inflate overloads reach
 * ViewDataBinding.inflateInternal with AppResources.LayoutIds.voicemail_list, and bind wraps an
 * existing root of that layout, casting the result to this type. The fragment and view model are
 * stored only through abstract setters that a subclass implements, and their getters return null
 * until those run.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.voicemail.VoicemailFragment;
import com.mj.callapp.ui.gui.voicemail.VoicemailViewModel;
import com.mj.callapp.ui.view.EmptyRecyclerView;

/**
 * Abstract, so instances come from inflate or bind rather than new.
 */
@SuppressWarnings("unused")
public abstract class VoicemailListBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final FrameLayout emptyContainer;

  @androidx.annotation.NonNull
  public final FloatingActionButton fab;

  @androidx.annotation.NonNull
  public final EmptyRecyclerView recyclerView;

  /**
   * Protected so subclass setters can assign it; starts null.
   */
  @androidx.databinding.Bindable
  protected VoicemailViewModel viewModel;

  @androidx.databinding.Bindable
  protected VoicemailFragment fragment;

  /**
   * The three views are stored exactly as passed, after ViewDataBinding gets the component, root
   * and local field count.
   */
  protected VoicemailListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout emptyContainer, FloatingActionButton fab,
      EmptyRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyContainer = emptyContainer;
    this.fab = fab;
    this.recyclerView = recyclerView;
  }

  @androidx.annotation.NonNull
  public static VoicemailListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Default component and no parent; the root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static VoicemailListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are forwarded unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static VoicemailListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (VoicemailListBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.voicemail_list, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static VoicemailListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Null parent and false, so no parent layout parameters are applied.
    return (VoicemailListBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.voicemail_list, null, false, component);
  }

  public static VoicemailListBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoicemailListBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Expects view to be the root of a voicemail_list layout for the cast to succeed.
    return (VoicemailListBinding)ViewDataBinding.bind(component, view, AppResources.LayoutIds.voicemail_list);
  }

  public abstract void setFragment(@androidx.annotation.Nullable VoicemailFragment fragment);

  @androidx.annotation.Nullable
  public VoicemailFragment getFragment() {
    return fragment;
  }

  public abstract void setViewModel(@androidx.annotation.Nullable VoicemailViewModel viewModel);

  @androidx.annotation.Nullable
  public VoicemailViewModel getViewModel() {
    return viewModel;
  }
}

/*
 * Abstract view binding for the chat list tabs layout. It holds final references to the toolbar,
 * header, title and subtitle texts, toggle switch, tab strip and pager. It also holds two bindable
 * variables, a ChatListTabFragment and a MainViewModel, whose setters a concrete subclass
 * supplies. Callers get an instance through the static inflate or bind methods, each of which
 * funnels into ViewDataBinding with the chatListTabs layout id. The non-deprecated overloads only
 * fill in DataBindingUtil's default component before delegating.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mj.callapp.ui.gui.chats.ChatListTabFragment;
import com.mj.callapp.ui.gui.main.MainViewModel;

/**
 * The view fields are public and final, so callers reach each view directly; they are assigned
 * exactly once, in the constructor.
 */
public abstract class ChatListTabsBinding extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final AppCompatTextView titleView;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat headerLayout;

  @androidx.annotation.NonNull
  public final ViewPager2 viewPager;

  @androidx.annotation.NonNull
  public final TabLayout tabLayout;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat contentLayout;

  @androidx.annotation.NonNull
  public final SwitchCompat toggleSwitch;

  @androidx.annotation.NonNull
  public final AppCompatTextView subtitleView;

  @androidx.annotation.NonNull
  public final Toolbar toolbar;

  /**
   * This is written only by a subclass's setFragment, so it stays null until that setter runs;
   * getFragment returns it unchanged.
   */
  @androidx.databinding.Bindable
  protected ChatListTabFragment fragment;

  @androidx.databinding.Bindable
  protected MainViewModel viewModel;

  /**
   * The views arrive already located, and _bindingComponent, _root and _localFieldCount are
   * forwarded unchanged to ViewDataBinding.
   */
  protected ChatListTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView, LinearLayoutCompat headerLayout, ViewPager2 viewPager,
      TabLayout tabLayout, LinearLayoutCompat contentLayout, SwitchCompat toggleSwitch,
      AppCompatTextView subtitleView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.headerLayout = headerLayout;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.contentLayout = contentLayout;
    this.toggleSwitch = toggleSwitch;
    this.subtitleView = subtitleView;
    this.toolbar = toolbar;
  }

  /**
   * The concrete binding implements this setter, and getFragment returns whatever that
   * implementation last stored in the field.
   */
  public abstract void setFragment(@androidx.annotation.Nullable ChatListTabFragment fragment);

  @androidx.annotation.Nullable
  public ChatListTabFragment getFragment() {
    return fragment;
  }

  public abstract void setViewModel(@androidx.annotation.Nullable MainViewModel viewModel);

  @androidx.annotation.Nullable
  public MainViewModel getViewModel() {
    return viewModel;
  }

  @androidx.annotation.NonNull
  public static ChatListTabsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // This convenience overload supplies the default binding component and delegates to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ChatListTabsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The layout is inflated under root and attached to it only when attachToRoot is true. Root
    // may be null when not attaching.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.chatListTabs, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  public static ChatListTabsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ChatListTabsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // With a null parent and false, the returned root view is not attached to any container.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.chatListTabs, null, false, component);
  }

  public static ChatListTabsBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatListTabsBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast assumes that view was inflated from the chatListTabs layout, since ViewDataBinding
    // resolves the binding by that layout id.
    return (ChatListTabsBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.mj.callapp.AppResources.LayoutIds.chatListTabs);
  }
}

/*
 * Binds the recent_call_details layout. It keeps final references to thirteen views, from the
 * toolbar and back button to the call list and action menu, plus two bindable values: a
 * RecentCallDetailsViewModel and a RecentCallDetailsActivity. A concrete subclass passes every
 * view to the protected constructor. Callers get an instance from inflate or bind, where the short
 * overloads supply DataBindingUtil's default component and fall through to the deprecated forms
 * that call ViewDataBinding. Both bindable values have plain getters over protected fields and
 * abstract setters, so the subclass decides what setting them does.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity;
import com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsViewModel;
import com.mj.callapp.ui.view.AvatarImageView;

public abstract class RecentCallDetailsBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Each of the two bindables starts as null and changes only through its abstract setter, so a
   * getter can return null before setup is finished.
   */
  @androidx.databinding.Bindable
  protected RecentCallDetailsViewModel viewModel;

  @androidx.databinding.Bindable
  protected RecentCallDetailsActivity activity;

  @androidx.annotation.NonNull
  public final AppCompatImageButton backButton;

  @androidx.annotation.NonNull
  public final AppCompatTextView titleText;

  @androidx.annotation.NonNull
  public final RecyclerView callList;

  @androidx.annotation.NonNull
  public final AppCompatTextView nameText;

  @androidx.annotation.NonNull
  public final AvatarImageView avatar;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat actionsLayout;

  @androidx.annotation.NonNull
  public final AppCompatTextView durationText;

  @androidx.annotation.NonNull
  public final NestedScrollView scrollView;

  @androidx.annotation.NonNull
  public final AppCompatTextView numberText;

  @androidx.annotation.NonNull
  public final AppCompatImageView typeIcon;

  @androidx.annotation.NonNull
  public final FloatingActionsMenu actionMenu;

  @androidx.annotation.NonNull
  public final AppCompatTextView dateText;

  @androidx.annotation.NonNull
  public final Toolbar toolbar;

  /**
   * The argument order must match the subclass's call exactly. Five arguments share the type
   * AppCompatTextView (titleText, nameText, durationText, numberText, dateText), so swapping two
   * of them would still compile and would attach the wrong view to a field.
   */
  protected RecentCallDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton backButton, AppCompatTextView titleText, RecyclerView callList,
      AppCompatTextView nameText, AvatarImageView avatar, LinearLayoutCompat actionsLayout,
      AppCompatTextView durationText, NestedScrollView scrollView, AppCompatTextView numberText,
      AppCompatImageView typeIcon, FloatingActionsMenu actionMenu, AppCompatTextView dateText,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
    this.callList = callList;
    this.nameText = nameText;
    this.avatar = avatar;
    this.actionsLayout = actionsLayout;
    this.durationText = durationText;
    this.scrollView = scrollView;
    this.numberText = numberText;
    this.typeIcon = typeIcon;
    this.actionMenu = actionMenu;
    this.dateText = dateText;
    this.toolbar = toolbar;
  }

  @androidx.annotation.NonNull
  public static RecentCallDetailsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which ends in inflateInternal with a null parent and
    // attachToRoot false.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static RecentCallDetailsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static RecentCallDetailsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // Looks up the layout through AppResources.LayoutIds.recent_call_details. The cast holds only
    // if that id is bound to this class; otherwise it throws ClassCastException.
    return (RecentCallDetailsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.recent_call_details, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static RecentCallDetailsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return (RecentCallDetailsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.recent_call_details, null, false, component);
  }

  public static RecentCallDetailsBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentCallDetailsBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Binds a view that was already inflated instead of creating a new tree; the view must be the
    // root of recent_call_details.
    return (RecentCallDetailsBinding)androidx.databinding.ViewDataBinding.bind(component, view, AppResources.LayoutIds.recent_call_details);
  }

  @androidx.annotation.Nullable
  public RecentCallDetailsActivity getActivity() {
    return activity;
  }

  /**
   * Abstract, so each concrete binding decides how the activity is stored and whether the bound
   * views refresh.
   */
  public abstract void setActivity(@androidx.annotation.Nullable RecentCallDetailsActivity activity);

  @androidx.annotation.Nullable
  public RecentCallDetailsViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Same pattern as setActivity: the field read by getViewModel is changed only through this
   * subclass method.
   */
  public abstract void setViewModel(@androidx.annotation.Nullable RecentCallDetailsViewModel viewModel);
}

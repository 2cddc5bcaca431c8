/*
 * Gives typed access to the recent_call layout: eight views captured at construction and thirteen
 * bindable values describing one row. These include the avatar photo, initials, colour and alpha,
 * the name, number and row position, and a click target of type ExtensionBlockedNumbersAdapter.
 * Inflate overloads all reach ViewDataBinding.inflateInternal with
 * AppResources.LayoutIds.recent_call, and bind wraps an existing root of that layout, each casting
 * to this type. Every value is written through an abstract setter a subclass provides. Each getter
 * returns only the stored field, which starts as null, 0 or false.
 */
package com.mj.callapp.databinding;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.recents.ExtensionBlockedNumbersAdapter;
import com.mj.callapp.ui.gui.recents.RecentsItemActionListener;
import com.mj.callapp.ui.view.AvatarImageView;

/**
 * Abstract; callers hold a subclass instance and change values through the setters.
 */
@SuppressWarnings("unused")
public abstract class RecentCallBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final AppCompatImageView actionIcon;

  /**
   * In the concrete binding the photo, initials, colour, alpha and indicator values are pushed
   * into this view.
   */
  @androidx.annotation.NonNull
  public final AvatarImageView avatar;

  @androidx.annotation.NonNull
  public final AppCompatTextView nameView;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat rowLayout;

  @androidx.annotation.NonNull
  public final ConstraintLayout rootLayout;

  @androidx.annotation.NonNull
  public final AppCompatImageView badgeIcon;

  @androidx.annotation.NonNull
  public final RelativeLayout container;

  @androidx.annotation.NonNull
  public final View divider;

  /**
   * Target for row action clicks; the concrete binding calls its onActionClick with the clicked
   * view and the current position, and does nothing while it is null.
   */
  @androidx.databinding.Bindable
  protected ExtensionBlockedNumbersAdapter item;

  @androidx.databinding.Bindable
  protected String subtitle;

  @androidx.databinding.Bindable
  protected Uri photoUri;

  @androidx.databinding.Bindable
  protected String name;

  @androidx.databinding.Bindable
  protected String initials;

  /**
   * Primitive int, so it reads 0, not null, before setAvatarBgAlpha runs.
   */
  @androidx.databinding.Bindable
  protected int avatarBgAlpha;

  /**
   * Passed to the avatar as a colour resource reference by the concrete binding; 0 until set.
   */
  @androidx.databinding.Bindable
  protected int avatarColorRes;

  @androidx.databinding.Bindable
  protected String number;

  /**
   * false until set.
   */
  @androidx.databinding.Bindable
  protected boolean avatarIndicator;

  @androidx.databinding.Bindable
  protected RecentsItemActionListener contact;

  @androidx.databinding.Bindable
  protected boolean selected;

  /**
   * Read by the concrete binding's click handler when a click arrives, not when it is set.
   */
  @androidx.databinding.Bindable
  protected int position;

  @androidx.databinding.Bindable
  protected int count;

  /**
   * The eight views arrive in the order declared above and are stored as given; the concrete
   * binding casts each one from its bindings array.
   */
  protected RecentCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView actionIcon, AvatarImageView avatar, AppCompatTextView nameView,
      LinearLayoutCompat rowLayout, ConstraintLayout rootLayout, AppCompatImageView badgeIcon,
      RelativeLayout container, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIcon = actionIcon;
    this.avatar = avatar;
    this.nameView = nameView;
    this.rowLayout = rowLayout;
    this.rootLayout = rootLayout;
    this.badgeIcon = badgeIcon;
    this.container = container;
    this.divider = divider;
  }

  @androidx.annotation.NonNull
  public static RecentCallBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Default component and no parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static RecentCallBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are forwarded unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static RecentCallBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (RecentCallBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.recent_call, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static RecentCallBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Null parent and false keep the returned root unattached.
    return (RecentCallBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.recent_call, null, false, component);
  }

  public static RecentCallBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentCallBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The view must be the root of a recent_call layout for the cast to hold.
    return (RecentCallBinding)ViewDataBinding.bind(component, view, AppResources.LayoutIds.recent_call);
  }

  public abstract void setItem(@androidx.annotation.Nullable ExtensionBlockedNumbersAdapter item);

  @androidx.annotation.Nullable
  public ExtensionBlockedNumbersAdapter getItem() {
    return item;
  }

  /**
   * How each setter reacts is up to the subclass; in the concrete binding, subtitle, number,
   * contact, selected and count are only stored.
   */
  public abstract void setSubtitle(@androidx.annotation.Nullable String subtitle);

  @androidx.annotation.Nullable
  public String getSubtitle() {
    return subtitle;
  }

  public abstract void setPhotoUri(@androidx.annotation.Nullable Uri photoUri);

  @androidx.annotation.Nullable
  public Uri getPhotoUri() {
    return photoUri;
  }

  public abstract void setName(@androidx.annotation.Nullable String name);

  @androidx.annotation.Nullable
  public String getName() {
    return name;
  }

  public abstract void setInitials(@androidx.annotation.Nullable String initials);

  @androidx.annotation.Nullable
  public String getInitials() {
    return initials;
  }

  public abstract void setAvatarBgAlpha(int avatarBgAlpha);

  public int getAvatarBgAlpha() {
    return avatarBgAlpha;
  }

  public abstract void setAvatarColorRes(int avatarColorRes);

  public int getAvatarColorRes() {
    return avatarColorRes;
  }

  public abstract void setNumber(@androidx.annotation.Nullable String number);

  @androidx.annotation.Nullable
  public String getNumber() {
    return number;
  }

  public abstract void setAvatarIndicator(boolean avatarIndicator);

  public boolean getAvatarIndicator() {
    return avatarIndicator;
  }

  public abstract void setContact(@androidx.annotation.Nullable RecentsItemActionListener contact);

  @androidx.annotation.Nullable
  public RecentsItemActionListener getContact() {
    return contact;
  }

  public abstract void setSelected(boolean selected);

  public boolean getSelected() {
    return selected;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return position;
  }

  public abstract void setCount(int count);

  public int getCount() {
    return count;
  }
}

/*
 * Gives typed access to the contact_actions layout: three views captured at construction, plus two
 * bindable values, a ContactListHandler and an EmailDataItem. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with AppResources.LayoutIds.contact_actions. Both bind overloads
 * wrap an already inflated root with the same layout id. Each of these casts the result to this
 * type. Storing the bindable values is left to subclass setters, and the getters just return the
 * last value stored, which is null until then.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.contacts.details.EmailDataItem;
import com.mj.callapp.ui.gui.contacts.list.ContactListHandler;

/**
 * Abstract, so instances are subclass objects returned by the inflate and bind methods; the
 * abstract setters are where the bindable values get stored.
 */
@SuppressWarnings("unused")
public abstract class ContactActionsBinding extends androidx.databinding.ViewDataBinding {
  /**
   * View fields are final and assigned once by the constructor, so callers read them without a
   * null check.
   */
  @androidx.annotation.NonNull
  public final AppCompatImageButton actionButton;

  @androidx.annotation.NonNull
  public final TextView labelView;

  @androidx.annotation.NonNull
  public final AppCompatTextView titleView;

  /**
   * Protected so subclass setters can assign it; it stays null until setListHandler runs.
   */
  @androidx.databinding.Bindable
  protected ContactListHandler listHandler;

  @androidx.databinding.Bindable
  protected EmailDataItem emailItem;

  protected ContactActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton actionButton, TextView labelView, AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.labelView = labelView;
    this.titleView = titleView;
  }

  @androidx.annotation.NonNull
  public static ContactActionsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates to the two-argument inflate with the default component, which passes no parent, so
    // the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ContactActionsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through unchanged and keep their LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ContactActionsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (ContactActionsBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.contact_actions, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ContactActionsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // With a null parent and false, the root is not attached and gets no layout parameters from a
    // parent.
    return (ContactActionsBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.contact_actions, null, false, component);
  }

  public static ContactActionsBinding bind(@androidx.annotation.NonNull View view) {
    // view should be the root of a contact_actions layout; the layout id passed along tells
    // ViewDataBinding which layout it belongs to.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactActionsBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (ContactActionsBinding)ViewDataBinding.bind(component, view, AppResources.LayoutIds.contact_actions);
  }

  public abstract void setListHandler(@androidx.annotation.Nullable ContactListHandler listHandler);

  @androidx.annotation.Nullable
  public ContactListHandler getListHandler() {
    return listHandler;
  }

  public abstract void setEmailItem(@androidx.annotation.Nullable EmailDataItem emailItem);

  @androidx.annotation.Nullable
  public EmailDataItem getEmailItem() {
    return emailItem;
  }
}

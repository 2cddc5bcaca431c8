/*
 * Holds the bindable handler and name for the contactEntry layout, and offers static factories
 * that inflate that layout or attach to a view already inflated from it. Each inflate or bind
 * overload without a component argument passes DataBindingUtil's default component. All of them
 * end in inflateInternal or ViewDataBinding.bind with the same layout id. The setters are
 * abstract, and ContactEntryBindingImpl decides what a new value redraws.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.ui.gui.contacts.list.ContactListHandler;

public abstract class ContactEntryBinding extends ViewDataBinding {
  @Bindable
  protected ContactListHandler contact;

  @Bindable
  protected String name;

  protected ContactEntryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ContactEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, which inflates with no parent and attachToRoot
    // false, so the caller must add the returned root view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContactEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ContactEntryBinding>inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.contactEntry, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ContactEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContactEntryBinding>inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.contactEntry, null, false, component);
  }

  public static ContactEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactEntryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from the contactEntry layout.
    return (ContactEntryBinding)bind(component, view, com.mj.callapp.AppResources.LayoutIds.contactEntry);
  }

  @Nullable
  public ContactListHandler getContact() {
    return contact;
  }

  public abstract void setContact(@Nullable ContactListHandler contact);

  @Nullable
  public String getName() {
    return name;
  }

  public abstract void setName(@Nullable String name);
}

/*
 * Binds the contact_check layout, exposing its CheckBox, its label TextView and one bindable
 * ContactsFragment reference named contact. Instances come from the inflate overloads, which build
 * the view tree from the layout id, or from bind, which wraps an existing view. The shorter
 * overloads add DataBindingUtil's default component and delegate to longer ones. Reading contact
 * goes through getContact, and setting it goes through the abstract setContact that a concrete
 * subclass implements.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.contacts.ContactsFragment;

public abstract class ContactCheckBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Holds a fragment rather than a model object. It starts as null, so getContact returns null
   * until something assigns it.
   */
  @androidx.databinding.Bindable
  protected ContactsFragment contact;

  @androidx.annotation.NonNull
  public final CheckBox checkBox;

  @androidx.annotation.NonNull
  public final TextView label;

  /**
   * The two views are passed in positionally and kept final; the other arguments go unchanged to
   * ViewDataBinding.
   */
  protected ContactCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.label = label;
  }

  @androidx.annotation.NonNull
  public static ContactCheckBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ContactCheckBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so that callers who supply a parent still reach the
    // deprecated four-argument form, which does the actual inflation.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ContactCheckBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (ContactCheckBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.contact_check, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ContactCheckBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Behaves like the four-argument form with a null parent and no attaching.
    return (ContactCheckBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.contact_check, null, false, component);
  }

  public static ContactCheckBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactCheckBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast holds only if the view was inflated from contact_check.
    return (ContactCheckBinding)androidx.databinding.ViewDataBinding.bind(component, view, AppResources.LayoutIds.contact_check);
  }

  @androidx.annotation.Nullable
  public ContactsFragment getContact() {
    return contact;
  }

  public abstract void setContact(@androidx.annotation.Nullable ContactsFragment contact);
}

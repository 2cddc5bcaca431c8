/*
 * Holds the views and bindable variables for the contact_phones_item layout. The variables are a
 * phone number model, a click callback and the contact it belongs to; the views are the root
 * RelativeLayout and a divider. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The variable setters are abstract,
 * so a concrete subclass supplies the binding logic, while the getters read back the protected
 * fields.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.contacts.phones.PhoneClickCallback;
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel;
import com.mj.callapp.ui.model.ContactUiModel;

public abstract class ContactPhoneNumberBinding3 extends androidx.databinding.ViewDataBinding {

  /**
   * The bindable fields stay null until a setter implementation assigns them; each getter returns
   * its field as is, so a read before the first set yields null.
   */
  @androidx.databinding.Bindable
  protected ContactPhoneNumberUiModel phoneNumber;

  @androidx.databinding.Bindable
  protected PhoneClickCallback phonesViewModel;

  @androidx.databinding.Bindable
  protected ContactUiModel contact;

  @androidx.annotation.NonNull
  public final RelativeLayout rootLayout;

  @androidx.annotation.NonNull
  public final View divider;

  /**
   * Receives views the subclass has already located in the inflated tree; _localFieldCount goes to
   * the superclass as the number of observable slots it tracks.
   */
  protected ContactPhoneNumberBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.divider = divider;
  }

  public abstract void setPhoneNumber(@androidx.annotation.Nullable ContactPhoneNumberUiModel phoneNumber);

  @androidx.annotation.Nullable
  public ContactPhoneNumberUiModel getPhoneNumber() {
    return phoneNumber;
  }

  public abstract void setPhonesViewModel(@androidx.annotation.Nullable PhoneClickCallback phonesViewModel);

  @androidx.annotation.Nullable
  public PhoneClickCallback getPhonesViewModel() {
    return phonesViewModel;
  }

  public abstract void setContact(@androidx.annotation.Nullable ContactUiModel contact);

  @androidx.annotation.Nullable
  public ContactUiModel getContact() {
    return contact;
  }

  @androidx.annotation.NonNull
  public static ContactPhoneNumberBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component, which inflates with no
    // parent and attachToRoot false, so the caller must add getRoot() to a container itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ContactPhoneNumberBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ContactPhoneNumberBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object bindingComponent) {
    // Follows LayoutInflater rules: with a non-null root and attachToRoot false, the root is used
    // only to build layout parameters for the new view.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.R.layout.contact_phones_item, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ContactPhoneNumberBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object bindingComponent) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.R.layout.contact_phones_item, null, false, bindingComponent);
  }

  public static ContactPhoneNumberBinding3 bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactPhoneNumberBinding3 bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object bindingComponent) {
    // Binds a view that is already inflated; the cast assumes that view came from
    // contact_phones_item.
    return (ContactPhoneNumberBinding3) bind(bindingComponent, view, com.mj.callapp.R.layout.contact_phones_item);
  }
}

/*
 * Gives typed access to the phone_number_item layout: a toggle button, a spinner, a text input and
 * the input layout around it, plus two bindable values, the phone number model and an Integer
 * phone type, which a subclass turns into view state. The views are fixed at construction; both
 * values start null and change only through the abstract setters. Every static inflate or bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id from
 * AppResources.LayoutIds and casts the result to this type.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mj.callapp.AppResources;
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel;
import com.mj.callapp.ui.view.BetterSpinner;
import com.mj.callapp.ui.view.ToggleImageButton;

public abstract class PhoneNumberItemBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Each view is set once by the subclass constructor from the inflated tree.
   */
  @androidx.annotation.NonNull
  public final ToggleImageButton toggleButton;

  @androidx.annotation.NonNull
  public final BetterSpinner spinner;

  @androidx.annotation.NonNull
  public final TextInputEditText numberInput;

  @androidx.annotation.NonNull
  public final TextInputLayout numberLayout;

  /**
   * Both values are references and stay null until their setters run; each getter returns the last
   * value stored.
   */
  @androidx.databinding.Bindable
  protected ContactPhoneNumberUiModel phoneNumber;

  /**
   * Boxed so it can be null; the implementation unboxes it to 0 in that case.
   */
  @androidx.databinding.Bindable
  protected Integer phoneType;

  protected PhoneNumberItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToggleImageButton toggleButton, BetterSpinner spinner, TextInputEditText numberInput,
      TextInputLayout numberLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggleButton = toggleButton;
    this.spinner = spinner;
    this.numberInput = numberInput;
    this.numberLayout = numberLayout;
  }

  /**
   * The implementation records the change and schedules a rebind instead of writing views inside
   * this call.
   */
  public abstract void setPhoneNumber(@androidx.annotation.Nullable ContactPhoneNumberUiModel phoneNumber);

  @androidx.annotation.Nullable
  public ContactPhoneNumberUiModel getPhoneNumber() {
    return phoneNumber;
  }

  public abstract void setPhoneType(@androidx.annotation.Nullable Integer phoneType);

  @androidx.annotation.Nullable
  public Integer getPhoneType() {
    return phoneType;
  }

  @androidx.annotation.NonNull
  public static PhoneNumberItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent and no attach, using the library's default binding component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static PhoneNumberItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // A given parent supplies the layout params; attachToRoot decides whether the view is added to
    // that parent right away.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static PhoneNumberItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (PhoneNumberItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.phone_number_item, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static PhoneNumberItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (PhoneNumberItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.phone_number_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from phone_number_item.
   */
  public static PhoneNumberItemBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhoneNumberItemBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (PhoneNumberItemBinding)androidx.databinding.ViewDataBinding.bind(component, view, AppResources.LayoutIds.phone_number_item);
  }
}

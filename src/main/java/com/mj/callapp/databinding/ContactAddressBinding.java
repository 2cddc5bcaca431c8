/*
 * Holds typed references to the views of the contact_address layout (a toggle button, five text
 * inputs and a country spinner) and one bindable ContactAddressUiModel. Callers get an instance
 * from inflate, which builds a new view tree from the layout id, or from bind, which wraps a view
 * that already exists. Each short overload adds DataBindingUtil's default component and forwards
 * to a longer one. The address is read through getAddress from a protected field, while writing it
 * is left to a concrete subclass through the abstract setAddress.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.mj.callapp.AppResources;
import com.mj.callapp.ui.model.ContactAddressUiModel;
import com.mj.callapp.ui.view.BetterSpinner;
import com.mj.callapp.ui.view.ToggleImageButton;

public abstract class ContactAddressBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Starts as null and is only read in this class, so getAddress returns null until it is
   * assigned. The Bindable annotation registers it with the data binding library as a bindable
   * property.
   */
  @androidx.databinding.Bindable
  protected ContactAddressUiModel address;

  @androidx.annotation.NonNull
  public final ToggleImageButton toggleButton;

  @androidx.annotation.NonNull
  public final TextInputEditText streetInput;

  @androidx.annotation.NonNull
  public final TextInputEditText cityInput;

  @androidx.annotation.NonNull
  public final TextInputEditText zipInput;

  @androidx.annotation.NonNull
  public final TextInputEditText stateInput;

  @androidx.annotation.NonNull
  public final TextInputEditText countryInput;

  @androidx.annotation.NonNull
  public final BetterSpinner countrySpinner;

  /**
   * Each view is stored once in a final field, so the references stay fixed for the life of the
   * binding. _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking
   * of observed fields.
   */
  protected ContactAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToggleImageButton toggleButton, TextInputEditText streetInput, TextInputEditText cityInput,
      TextInputEditText zipInput, TextInputEditText stateInput, TextInputEditText countryInput,
      BetterSpinner countrySpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggleButton = toggleButton;
    this.streetInput = streetInput;
    this.cityInput = cityInput;
    this.zipInput = zipInput;
    this.stateInput = stateInput;
    this.countryInput = countryInput;
    this.countrySpinner = countrySpinner;
  }

  @androidx.annotation.NonNull
  public static ContactAddressBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Reaches inflateInternal with a null parent and attachToRoot false. The inflated root
    // therefore gets no layout params from a parent, and the caller must add it to a container.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ContactAddressBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ContactAddressBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The cast assumes the layout id maps to this binding type; a mismatched layout would throw
    // ClassCastException here.
    return (ContactAddressBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.contact_address, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ContactAddressBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return (ContactAddressBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.contact_address, null, false, component);
  }

  public static ContactAddressBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactAddressBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Wraps an existing view instead of inflating a new one; the view is expected to be the root
    // of the contact_address layout.
    return (ContactAddressBinding)androidx.databinding.ViewDataBinding.bind(component, view, AppResources.LayoutIds.contact_address);
  }

  @androidx.annotation.Nullable
  public ContactAddressUiModel getAddress() {
    return address;
  }

  public abstract void setAddress(@androidx.annotation.Nullable ContactAddressUiModel address);
}

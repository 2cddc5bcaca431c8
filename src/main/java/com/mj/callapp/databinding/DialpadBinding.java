/*
 * Holds the views of the AppResources.LayoutIds.DIALPAD layout and one bindable CallViewModel. The
 * views are a GridLayout, an AutoFitEditText number input, and title, subtitle and hint text
 * views. The static inflate and bind helpers resolve to ViewDataBinding calls with that layout id,
 * and setViewModel is left abstract for a concrete subclass.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.AutoFitEditText;
import com.mj.callapp.ui.gui.call.CallViewModel;

public abstract class DialpadBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Null until a setViewModel implementation stores a model here; getViewModel returns this field
   * unchanged.
   */
  @androidx.databinding.Bindable
  protected CallViewModel viewModel;

  @androidx.annotation.NonNull
  public final GridLayout dialpadGrid;

  @androidx.annotation.NonNull
  public final AutoFitEditText numberInput;

  @androidx.annotation.NonNull
  public final TextView titleText;

  @androidx.annotation.NonNull
  public final TextView subtitleText;

  @androidx.annotation.NonNull
  public final TextView hintText;

  /**
   * The subclass passes views it has already found in the inflated tree; each is stored once in a
   * final field, so the references cannot change for the life of the binding.
   */
  protected DialpadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridLayout dialpadGrid, AutoFitEditText numberInput, TextView titleText, TextView subtitleText,
      TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialpadGrid = dialpadGrid;
    this.numberInput = numberInput;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }

  public abstract void setViewModel(@androidx.annotation.Nullable CallViewModel viewModel);

  @androidx.annotation.Nullable
  public CallViewModel getViewModel() {
    return viewModel;
  }

  @androidx.annotation.NonNull
  public static DialpadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the returned root view starts out detached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static DialpadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static DialpadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object bindingComponent) {
    // The same layout id is used by both inflate paths and by bind below, so every entry point
    // describes one layout.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.DIALPAD, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static DialpadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object bindingComponent) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.DIALPAD, null, false, bindingComponent);
  }

  public static DialpadBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialpadBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object bindingComponent) {
    // The cast assumes the view passed in was inflated from the dialpad layout.
    return (DialpadBinding) bind(bindingComponent, view, AppResources.LayoutIds.DIALPAD);
  }
}

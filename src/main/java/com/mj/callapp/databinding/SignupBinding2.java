/*
 * Holds the views of the AppResources.LayoutIds.SIGNUP layout and one bindable SignUpViewModel.
 * The views are title and subtitle text, email, password and confirm inputs with their
 * TextInputLayouts, a password hint, a ScrollView, and submit and cancel buttons. Static inflate
 * and bind helpers go through ViewDataBinding with that layout id, and setViewModel is abstract,
 * so a concrete subclass does the binding.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.signup.SignUpViewModel;

public abstract class SignupBinding2 extends androidx.databinding.ViewDataBinding {

  /**
   * Null until a setViewModel implementation assigns it; getViewModel returns the field unchanged.
   */
  @androidx.databinding.Bindable
  protected SignUpViewModel viewModel;

  @androidx.annotation.NonNull
  public final TextView titleText;

  @androidx.annotation.NonNull
  public final TextView subtitleText;

  /**
   * Email, password and confirm each have a TextInputLayout field and a TextInputEditText field.
   * These arrive as separate constructor arguments of matching types, so their order in the
   * constructor call decides which view lands in which field.
   */
  @androidx.annotation.NonNull
  public final TextInputLayout emailLayout;

  @androidx.annotation.NonNull
  public final TextInputEditText emailInput;

  @androidx.annotation.NonNull
  public final TextView passwordHint;

  @androidx.annotation.NonNull
  public final ScrollView scrollView;

  @androidx.annotation.NonNull
  public final TextInputLayout passwordLayout;

  @androidx.annotation.NonNull
  public final TextInputEditText passwordInput;

  @androidx.annotation.NonNull
  public final TextInputEditText confirmInput;

  @androidx.annotation.NonNull
  public final TextInputLayout confirmLayout;

  @androidx.annotation.NonNull
  public final AppCompatButton submitButton;

  @androidx.annotation.NonNull
  public final AppCompatButton cancelButton;

  /**
   * All twelve view references are final and assigned exactly once here, from views the subclass
   * has already resolved; _localFieldCount goes to the superclass unchanged.
   */
  protected SignupBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextInputLayout emailLayout,
      TextInputEditText emailInput, TextView passwordHint, ScrollView scrollView,
      TextInputLayout passwordLayout, TextInputEditText passwordInput, TextInputEditText confirmInput,
      TextInputLayout confirmLayout, AppCompatButton submitButton, AppCompatButton cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.passwordHint = passwordHint;
    this.scrollView = scrollView;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
    this.confirmInput = confirmInput;
    this.confirmLayout = confirmLayout;
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
  }

  public abstract void setViewModel(@androidx.annotation.Nullable SignUpViewModel viewModel);

  @androidx.annotation.Nullable
  public SignUpViewModel getViewModel() {
    return viewModel;
  }

  @androidx.annotation.NonNull
  public static SignupBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Uses the default component, no parent and no attaching, so the caller must place getRoot()
    // into a container.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static SignupBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach choice but supplies the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static SignupBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object bindingComponent) {
    // With a non-null root and attachToRoot false, LayoutInflater uses the root only to build
    // layout parameters for the new view.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.SIGNUP, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static SignupBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object bindingComponent) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.SIGNUP, null, false, bindingComponent);
  }

  public static SignupBinding2 bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignupBinding2 bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from the SIGNUP layout.
    return (SignupBinding2) bind(bindingComponent, view, AppResources.LayoutIds.SIGNUP);
  }
}

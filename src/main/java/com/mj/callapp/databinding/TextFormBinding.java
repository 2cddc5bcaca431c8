/*
 * Base class for a form binding that exposes three TextInputLayout and TextInputEditText pairs and
 * a submit button as public final fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the textForm layout id. Every bind overload ends in the
 * static ViewDataBinding.bind with that same id. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mj.callapp.AppResources;

public abstract class TextFormBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout confirmLayout;

  @NonNull
  public final TextInputEditText confirmInput;

  @NonNull
  public final AppCompatButton submitButton;

  /**
   * Receives views a subclass has already located. _localFieldCount is passed on unchanged and
   * sets how many observables the binding can track.
   */
  protected TextFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout emailLayout, TextInputEditText emailInput, TextInputLayout passwordLayout,
      TextInputEditText passwordInput, TextInputLayout confirmLayout,
      TextInputEditText confirmInput, AppCompatButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
    this.confirmLayout = confirmLayout;
    this.confirmInput = confirmInput;
    this.submitButton = submitButton;
  }

  @NonNull
  public static TextFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated view and, when attachToRoot is true, also
    // becomes its parent.
    return ViewDataBinding.<TextFormBinding>inflateInternal(inflater, AppResources.LayoutIds.textForm, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TextFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<TextFormBinding>inflateInternal(inflater, AppResources.LayoutIds.textForm, null, false, component);
  }

  public static TextFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextFormBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding for an already inflated textForm view instead of inflating a new one.
    return (TextFormBinding)bind(component, view, AppResources.LayoutIds.textForm);
  }
}

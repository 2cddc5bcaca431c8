/*
 * Binds the sign_up_2 layout, exposing a title text view and two buttons as non-null fields and
 * holding a SignUpViewModel for the layout to read. Every inflate or bind factory passes
 * R.layout.sign_up_2 to ViewDataBinding and casts the result to this type. The model is set
 * through the subclass's setViewModel and read back by getViewModel.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.R;
import com.mj.callapp.ui.gui.signup.SignUpViewModel;

public abstract class SignUpBinding2 extends ViewDataBinding {

  /**
   * Remains null until setViewModel assigns it; it is protected so the subclass setter can write
   * it.
   */
  @Bindable
  protected SignUpViewModel viewModel;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  protected SignUpBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatButton firstButton, AppCompatButton secondButton) {
    // Must come first in the constructor; the three final view fields are then set exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @NonNull
  public static SignUpBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, possibly null, and inflates detached from any
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SignUpBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout params and the tree is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignUpBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast relies on sign_up_2 producing this binding type; otherwise ClassCastException.
    return (SignUpBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.sign_up_2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SignUpBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (SignUpBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.sign_up_2, null, false, component);
  }

  public static SignUpBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignUpBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must already be inflated from sign_up_2 for the binding to match.
    return (SignUpBinding2)bind(component, view, R.layout.sign_up_2);
  }

  @Nullable
  public SignUpViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable SignUpViewModel viewModel);
}

/*
 * Gives typed access to the textButton layout's label and button, and static ways to inflate that
 * layout or attach to a view inflated from it. Every overload resolves to the same layout id, and
 * those without a component argument pass DataBindingUtil's default component. The binding
 * declares no bindable variables, so it offers only the two final view fields, for callers to use
 * directly.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TextButtonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatButton button;

  /**
   * Both views are supplied by the subclass after it has mapped the inflated hierarchy.
   */
  protected TextButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView label, AppCompatButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.button = button;
  }

  @NonNull
  public static TextButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TextButtonBinding>inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.textButton, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is not yet in any view tree.
    return ViewDataBinding.<TextButtonBinding>inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.textButton, null, false, component);
  }

  public static TextButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being a textButton root.
    return (TextButtonBinding)bind(component, view, com.mj.callapp.AppResources.LayoutIds.textButton);
  }
}

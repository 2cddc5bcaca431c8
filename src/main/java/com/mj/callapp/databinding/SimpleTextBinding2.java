/*
 * Binds the simple_text layout, exposing its LinearLayout and TextView and one bindable String.
 * Callers get an instance from inflate or bind; the short overloads add DataBindingUtil's default
 * component and forward to the deprecated forms that call ViewDataBinding with the simple_text
 * layout id. The text is read through getText from a protected field and set through the abstract
 * setText that a concrete subclass provides.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mj.callapp.AppResources;

public abstract class SimpleTextBinding2 extends androidx.databinding.ViewDataBinding {

  /**
   * Null until it is assigned; getText returns the field directly.
   */
  @androidx.databinding.Bindable
  protected String text;

  /**
   * This is separate from the _root view given to the super constructor and returned by getRoot().
   * It holds whatever LinearLayout the subclass passes in.
   */
  @androidx.annotation.NonNull
  public final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView label;

  protected SimpleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.label = label;
  }

  @androidx.annotation.NonNull
  public static SimpleTextBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Here, root is the intended parent ViewGroup, not the LinearLayout field of the same name;
   * static methods cannot see that field.
   */
  @androidx.annotation.NonNull
  public static SimpleTextBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static SimpleTextBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (SimpleTextBinding2)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.simple_text, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static SimpleTextBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Passes a null parent and no attaching, so the caller must place the returned root.
    return (SimpleTextBinding2)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.simple_text, null, false, component);
  }

  public static SimpleTextBinding2 bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleTextBinding2 bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast holds only if the view came from simple_text.
    return (SimpleTextBinding2)androidx.databinding.ViewDataBinding.bind(component, view, AppResources.LayoutIds.simple_text);
  }

  @androidx.annotation.Nullable
  public String getText() {
    return text;
  }

  public abstract void setText(@androidx.annotation.Nullable String text);
}

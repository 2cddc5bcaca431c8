/*
 * Declares the binding for the text layout, whose only bound value is a String text. The inflate
 * and bind overloads create or wrap instances for that layout. Subclasses such as
 * CallOngoingOneContactBinding supply setText and the view updates.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mj.callapp.AppResources;

public abstract class TextBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Written by setText in a subclass; getText returns it, and it is null until set.
   */
  @androidx.databinding.Bindable
  protected String text;

  /**
   * No views are exposed, so the constructor passes only what the base class needs.
   */
  protected TextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @androidx.annotation.NonNull
  public static TextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static TextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static TextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // Every inflate overload ends here or in the overload below, with the text layout id.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.text, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static TextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.text, null, false, component);
  }

  public static TextBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Casts the binding found for a view of the text layout to this type.
    return (TextBinding)bind(component, view, AppResources.LayoutIds.text);
  }

  /**
   * CallOngoingOneContactBinding implements this by storing the text, setting its dirty bit and
   * requesting a rebind.
   */
  public abstract void setText(@androidx.annotation.Nullable String text);

  @androidx.annotation.Nullable
  public String getText() {
    return text;
  }
}

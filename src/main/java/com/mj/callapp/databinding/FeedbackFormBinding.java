/*
 * Abstract binding for the feedbackForm layout. It exposes no view fields, only a bindable form
 * variable of type SendLogsViewModel whose setter a concrete subclass supplies. The inflate
 * overloads build a new tree from the feedbackForm layout id, and the bind overloads wrap an
 * existing view; each one fills in DataBindingUtil's default component when none is given.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.ui.gui.main.SendLogsViewModel;

public abstract class FeedbackFormBinding extends ViewDataBinding {
  /**
   * Protected so that the subclass setter can store the form; getForm returns it as last stored,
   * which is null before any value is set.
   */
  @Bindable
  protected SendLogsViewModel mForm;

  /**
   * Only forwards the observable slot count, because the layout's views are held by the subclass.
   */
  protected FeedbackFormBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setForm(@Nullable SendLogsViewModel form);

  @Nullable
  public SendLogsViewModel getForm() {
    return mForm;
  }

  @NonNull
  public static FeedbackFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedbackFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedbackFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FeedbackFormBinding>inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.feedbackForm, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FeedbackFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and no attachment, so the returned root is a standalone view.
    return ViewDataBinding.<FeedbackFormBinding>inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.feedbackForm, null, false, bindingComponent);
  }

  public static FeedbackFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackFormBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FeedbackFormBinding)ViewDataBinding.<FeedbackFormBinding>bind(bindingComponent, view, com.mj.callapp.AppResources.LayoutIds.feedbackForm);
  }
}

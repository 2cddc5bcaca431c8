/*
 * Abstract binding for the feedbackOptions layout. It exposes five checked text views and a submit
 * button as final fields, plus a bindable feedback variable of type CallRatingViewModel whose
 * setter a concrete subclass implements. A caller gets an instance from an inflate overload, which
 * creates the views from the feedbackOptions layout id, or from bind, which wraps an existing
 * view. The overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated ones that take it.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.ui.gui.feedback.CallRatingViewModel;

public abstract class FeedbackOptionsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckedTextView optionOne;

  @NonNull
  public final AppCompatCheckedTextView optionTwo;

  @NonNull
  public final AppCompatCheckedTextView optionThree;

  @NonNull
  public final AppCompatCheckedTextView optionFour;

  @NonNull
  public final AppCompatCheckedTextView optionFive;

  @NonNull
  public final AppCompatButton submitButton;

  /**
   * Protected so that the subclass setter can store the view model; getFeedback returns it as last
   * stored, which is null before any value is set.
   */
  @Bindable
  protected CallRatingViewModel mFeedback;

  /**
   * The six views arrive already located and are stored in the order they are passed;
   * _localFieldCount is forwarded for the subclass's observable slots.
   */
  protected FeedbackOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckedTextView optionOne, AppCompatCheckedTextView optionTwo,
      AppCompatCheckedTextView optionThree, AppCompatCheckedTextView optionFour,
      AppCompatCheckedTextView optionFive, AppCompatButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionFive = optionFive;
    this.submitButton = submitButton;
  }

  /**
   * Abstract: a subclass decides how a new view model is stored and rebound, and null is accepted.
   */
  public abstract void setFeedback(@Nullable CallRatingViewModel feedback);

  @Nullable
  public CallRatingViewModel getFeedback() {
    return mFeedback;
  }

  @NonNull
  public static FeedbackOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedbackOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through unchanged; with attachToRoot false, the parent only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedbackOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FeedbackOptionsBinding>inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.feedbackOptions, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FeedbackOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and no attachment mean the returned root is a standalone view.
    return ViewDataBinding.<FeedbackOptionsBinding>inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.feedbackOptions, null, false, bindingComponent);
  }

  public static FeedbackOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackOptionsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Looks up the binding for an existing view by the feedbackOptions layout id and casts the
    // result to this type.
    return (FeedbackOptionsBinding)ViewDataBinding.<FeedbackOptionsBinding>bind(bindingComponent, view, com.mj.callapp.AppResources.LayoutIds.feedbackOptions);
  }
}

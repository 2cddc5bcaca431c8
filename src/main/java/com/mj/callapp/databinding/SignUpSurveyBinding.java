/*
 * Binds the sign_up_survey layout. It holds eleven final view references, covering the text,
 * buttons, loading overlay, survey list and answer input, plus two bindable values: a
 * SignUpSurveyViewModel and a SignUpSurveyActivity. Instances come from the inflate overloads,
 * which build the tree from the layout id, or from bind for an existing view. The short overloads
 * add DataBindingUtil's default component and forward to the deprecated forms that call
 * ViewDataBinding. Each bindable is read by a getter over a protected field and written through an
 * abstract setter that a concrete subclass supplies.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.signup.SignUpSurveyActivity;
import com.mj.callapp.ui.gui.signup.SignUpSurveyViewModel;

public abstract class SignUpSurveyBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Starts as null; getViewModel returns it as is, so callers must handle null before setViewModel
   * has run.
   */
  @androidx.databinding.Bindable
  protected SignUpSurveyViewModel viewModel;

  @androidx.databinding.Bindable
  protected SignUpSurveyActivity activity;

  @androidx.annotation.NonNull
  public final AppCompatTextView titleText;

  @androidx.annotation.NonNull
  public final AppCompatTextView subtitleText;

  @androidx.annotation.NonNull
  public final CoordinatorLayout coordinator;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat container;

  @androidx.annotation.NonNull
  public final ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final AppCompatButton nextButton;

  @androidx.annotation.NonNull
  public final RelativeLayout loadingLayout;

  @androidx.annotation.NonNull
  public final AppCompatButton skipButton;

  @androidx.annotation.NonNull
  public final RecyclerView surveyList;

  @androidx.annotation.NonNull
  public final EditText answerInput;

  @androidx.annotation.NonNull
  public final AppCompatTextView errorText;

  /**
   * Views are matched to fields by position alone. There are three AppCompatTextView arguments
   * (titleText, subtitleText, errorText) and two AppCompatButton arguments (nextButton,
   * skipButton), so a swap inside either group compiles and binds the wrong view.
   */
  protected SignUpSurveyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatTextView subtitleText, CoordinatorLayout coordinator,
      LinearLayoutCompat container, ProgressBar progressBar, AppCompatButton nextButton,
      RelativeLayout loadingLayout, AppCompatButton skipButton, RecyclerView surveyList,
      EditText answerInput, AppCompatTextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.coordinator = coordinator;
    this.container = container;
    this.progressBar = progressBar;
    this.nextButton = nextButton;
    this.loadingLayout = loadingLayout;
    this.skipButton = skipButton;
    this.surveyList = surveyList;
    this.answerInput = answerInput;
    this.errorText = errorText;
  }

  @androidx.annotation.NonNull
  public static SignUpSurveyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static SignUpSurveyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the parent only supplies layout params unless attachToRoot is
    // true, in which case the new tree is added to it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static SignUpSurveyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The cast relies on sign_up_survey being the layout bound to this class.
    return (SignUpSurveyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.sign_up_survey, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static SignUpSurveyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (SignUpSurveyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.sign_up_survey, null, false, component);
  }

  public static SignUpSurveyBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignUpSurveyBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Wraps an already inflated sign_up_survey root instead of building a new tree.
    return (SignUpSurveyBinding)androidx.databinding.ViewDataBinding.bind(component, view, AppResources.LayoutIds.sign_up_survey);
  }

  @androidx.annotation.Nullable
  public SignUpSurveyActivity getActivity() {
    return activity;
  }

  /**
   * Abstract; the concrete subclass stores the activity and defines any view updates that follow.
   */
  public abstract void setActivity(@androidx.annotation.Nullable SignUpSurveyActivity activity);

  @androidx.annotation.Nullable
  public SignUpSurveyViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@androidx.annotation.Nullable SignUpSurveyViewModel viewModel);
}

/*
 * Abstract binding for the callHome layout. It holds one final reference for each view the layout
 * exposes, plus two bindable variables: the MainActivity and the MainViewModel, whose setters a
 * concrete subclass implements. A caller gets an instance from an inflate overload, which builds a
 * new view tree from the callHome layout id, or from bind, which wraps a view that already exists.
 * Each overload without a component argument fills in DataBindingUtil's default component and
 * delegates to a deprecated overload that takes one explicitly.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.ui.gui.main.MainActivity;
import com.mj.callapp.ui.gui.main.MainViewModel;

public abstract class CallHomeBinding extends ViewDataBinding {
  /**
   * The view references are assigned once, in the constructor, from the arguments the subclass
   * passes, and being final they are never reassigned afterwards.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final LinearLayoutCompat topRow;

  @NonNull
  public final LinearLayoutCompat middleRow;

  @NonNull
  public final LinearLayoutCompat bottomRow;

  @NonNull
  public final LinearLayoutCompat rowFour;

  @NonNull
  public final LinearLayoutCompat rowFive;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final AppCompatTextView labelFour;

  @NonNull
  public final AppCompatTextView labelFive;

  @NonNull
  public final AppCompatTextView labelSix;

  @NonNull
  public final AppCompatTextView labelSeven;

  @NonNull
  public final AppCompatButton secondaryButton;

  /**
   * Protected so that the subclass setter can store the activity; getActivity returns the value as
   * last stored, which is null before any value is set.
   */
  @Bindable
  protected MainActivity mActivity;

  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass may register; the
   * remaining arguments are the already-located views, stored in the order they are passed.
   */
  protected CallHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, AppCompatTextView titleText, AppCompatButton primaryButton,
      AppCompatTextView subtitleText, AppCompatTextView footerText, LinearLayoutCompat topRow,
      LinearLayoutCompat middleRow, LinearLayoutCompat bottomRow, LinearLayoutCompat rowFour,
      LinearLayoutCompat rowFive, ConstraintLayout rootLayout, AppCompatTextView labelOne,
      AppCompatTextView labelTwo, AppCompatTextView labelThree, AppCompatTextView labelFour,
      AppCompatTextView labelFive, AppCompatTextView labelSix, AppCompatTextView labelSeven,
      AppCompatButton secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.topRow = topRow;
    this.middleRow = middleRow;
    this.bottomRow = bottomRow;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rootLayout = rootLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.secondaryButton = secondaryButton;
  }

  /**
   * Abstract: the concrete subclass decides how a new activity is stored and rebound, and null is
   * accepted.
   */
  public abstract void setActivity(@Nullable MainActivity activity);

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainActivity getActivity() {
    return mActivity;
  }

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  /**
   * Delegates with the default component to the overload that passes a null parent and no
   * attachment, so the result is a standalone view tree.
   */
  @NonNull
  public static CallHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot are passed through unchanged; with attachToRoot false, the parent only
   * supplies layout parameters.
   */
  @NonNull
  public static CallHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the callHome layout and returns the binding for its root, typed as
    // this class.
    return ViewDataBinding.<CallHomeBinding>inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.callHome, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CallHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<CallHomeBinding>inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.callHome, null, false, bindingComponent);
  }

  public static CallHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CallHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The base bind method finds the binding by the callHome layout id, and the result is cast to
    // this type.
    return (CallHomeBinding)ViewDataBinding.<CallHomeBinding>bind(bindingComponent, view, com.mj.callapp.AppResources.LayoutIds.callHome);
  }
}

/*
 * Binds the incoming call screen in R.layout.incoming_call: nine view references plus two bindable
 * variables, the hosting activity and the view model exposed under the name presenter. The class
 * keeps no binding logic of its own. The abstract setters are implemented by a concrete subclass,
 * and the getters return the protected fields that subclass writes. Instances come from the
 * inflate overloads or from bind on an existing view. Each overload supplies DataBindingUtil's
 * default component when the caller passes none.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.R;
import com.mj.callapp.ui.gui.call.incoming.IncomingCallActivity;
import com.mj.callapp.ui.gui.call.incoming.IncomingCallViewModel;
import com.mj.callapp.ui.view.AvatarImageView;

public abstract class IncomingCallBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatImageView overlayImage;

  @NonNull
  public final AppCompatImageButton declineButton;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final AppCompatTextView numberText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView durationText;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View actionsView;

  @Bindable
  protected IncomingCallActivity activity;

  @Bindable
  protected IncomingCallViewModel presenter;

  /**
   * Arguments are stored in the order received. A subclass must keep that order exactly: five text
   * views and two image views share types, so a swapped pair would compile but bind nameText or
   * statusText to the wrong widget.
   */
  protected IncomingCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backgroundImage, AppCompatImageView overlayImage,
      AppCompatImageButton declineButton, AppCompatTextView nameText, AvatarImageView avatarImage,
      AppCompatTextView numberText, AppCompatTextView statusText, AppCompatTextView durationText,
      View actionsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.overlayImage = overlayImage;
    this.declineButton = declineButton;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.numberText = numberText;
    this.statusText = statusText;
    this.durationText = durationText;
    this.actionsView = actionsView;
  }

  /**
   * Abstract: whether setting the activity updates any view depends on the concrete subclass.
   */
  public abstract void setActivity(@Nullable IncomingCallActivity activity);

  @Nullable
  public IncomingCallActivity getActivity() {
    return activity;
  }

  /**
   * Like setActivity, the subclass decides whether a new view model triggers a rebind.
   */
  public abstract void setPresenter(@Nullable IncomingCallViewModel presenter);

  @Nullable
  public IncomingCallViewModel getPresenter() {
    return presenter;
  }

  @NonNull
  public static IncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the two-argument component overload with the default component, which in turn
    // passes a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root and root is still used for layout
    // params; with false only the params are taken.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, inflating the fixed incoming_call resource and casting the
    // resulting binding.
    return ViewDataBinding.<IncomingCallBinding>inflateInternal(inflater, R.layout.incoming_call, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncomingCallBinding>inflateInternal(inflater, R.layout.incoming_call, null, false, component);
  }

  /**
   * Attaches to a view already inflated from incoming_call rather than creating a new tree.
   */
  public static IncomingCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncomingCallBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncomingCallBinding)bind(component, view, R.layout.incoming_call);
  }
}

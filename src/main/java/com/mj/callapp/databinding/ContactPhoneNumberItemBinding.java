/*
 * Holds typed references to the four views of R.layout.contact_phone_number_item and three
 * bindable variables: the phone number model, the list handler exposed as adapter, and a label. A
 * concrete subclass implements the abstract setters and applies these values to the views. The
 * getters return only what that subclass last stored. Instances come from the static inflate
 * overloads or from bind on an already inflated view. Every overload ends in
 * ViewDataBinding.inflateInternal or bind, using DataBindingUtil's default component when the
 * caller gives none.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.R;
import com.mj.callapp.ui.gui.contacts.list.ContactListHandler;
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel;
import com.mj.callapp.ui.view.AvatarImageView;

public abstract class ContactPhoneNumberItemBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView numberText;

  @Bindable
  protected ContactPhoneNumberUiModel phoneNumber;

  @Bindable
  protected ContactListHandler adapter;

  @Bindable
  protected String label;

  protected ContactPhoneNumberItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarImageView avatarImage, AppCompatTextView nameText,
      RelativeLayout container, AppCompatTextView numberText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.container = container;
    this.numberText = numberText;
  }

  /**
   * Abstract: the subclass decides whether storing a new model also schedules a rebind of the
   * views.
   */
  public abstract void setPhoneNumber(@Nullable ContactPhoneNumberUiModel phoneNumber);

  @Nullable
  public ContactPhoneNumberUiModel getPhoneNumber() {
    return phoneNumber;
  }

  public abstract void setAdapter(@Nullable ContactListHandler adapter);

  @Nullable
  public ContactListHandler getAdapter() {
    return adapter;
  }

  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    return label;
  }

  @NonNull
  public static ContactPhoneNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params from a container until the
    // caller adds it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContactPhoneNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactPhoneNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both public inflate paths reach this call, which inflates the fixed layout resource and
    // returns its binding cast to this type.
    return ViewDataBinding.<ContactPhoneNumberItemBinding>inflateInternal(inflater, R.layout.contact_phone_number_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ContactPhoneNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContactPhoneNumberItemBinding>inflateInternal(inflater, R.layout.contact_phone_number_item, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from contact_phone_number_item instead of inflating a
   * new one.
   */
  public static ContactPhoneNumberItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactPhoneNumberItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContactPhoneNumberItemBinding)bind(component, view, R.layout.contact_phone_number_item);
  }
}

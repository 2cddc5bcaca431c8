/*
 * Gives typed access to the contact_picker_item layout: four views (avatar, name text, checkable
 * item layout, divider) fixed at construction, and three bindable values (contact, click listener,
 * list position) that a subclass stores and turns into view updates. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id and
 * casts the result to this type. The getters return whatever the last setter stored.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.contacts.OnContactPositionListener;
import com.mj.callapp.ui.model.ContactUiModel;
import com.mj.callapp.ui.view.AvatarImageView;
import com.mj.callapp.ui.view.CheckableRelativeLayout;

public abstract class ContactItemBinding4 extends androidx.databinding.ViewDataBinding {

  /**
   * Each view is set once by the subclass constructor, which finds it in the inflated tree.
   */
  @androidx.annotation.NonNull
  public final AvatarImageView avatar;

  @androidx.annotation.NonNull
  public final AppCompatTextView nameView;

  @androidx.annotation.NonNull
  public final CheckableRelativeLayout itemLayout;

  @androidx.annotation.NonNull
  public final View divider;

  /**
   * Bindable values stay null until a setter runs; the abstract setters below are where a subclass
   * records the change and schedules a rebind.
   */
  @androidx.databinding.Bindable
  protected ContactUiModel contact;

  @androidx.databinding.Bindable
  protected OnContactPositionListener listener;

  /**
   * Position is a primitive, so it reads as 0 until setPosition is called.
   */
  @androidx.databinding.Bindable
  protected int position;

  protected ContactItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImageView avatar, AppCompatTextView nameView, CheckableRelativeLayout itemLayout,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nameView = nameView;
    this.itemLayout = itemLayout;
    this.divider = divider;
  }

  /**
   * The implementation stores the value and marks it dirty; the views change on the next binding
   * pass, not inside this call.
   */
  public abstract void setContact(@androidx.annotation.Nullable ContactUiModel contact);

  @androidx.annotation.Nullable
  public ContactUiModel getContact() {
    return contact;
  }

  public abstract void setListener(@androidx.annotation.Nullable OnContactPositionListener listener);

  @androidx.annotation.Nullable
  public OnContactPositionListener getListener() {
    return listener;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return position;
  }

  @androidx.annotation.NonNull
  public static ContactItemBinding4 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, using the library's default binding component, by way
    // of inflate2.
    return inflate2(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ContactItemBinding4 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // A given parent supplies the layout params; with attachToRoot false the caller adds the view
    // to a parent itself.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ContactItemBinding4 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The layout id picks which binding class the library builds; the cast expects it to be this
    // type.
    return (ContactItemBinding4)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.R.layout.contact_picker_item, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ContactItemBinding4 inflate2(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return (ContactItemBinding4)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.R.layout.contact_picker_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from contact_picker_item instead of inflating a new one.
   */
  public static ContactItemBinding4 bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactItemBinding4 bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (ContactItemBinding4)androidx.databinding.ViewDataBinding.bind(component, view, com.mj.callapp.R.layout.contact_picker_item);
  }
}

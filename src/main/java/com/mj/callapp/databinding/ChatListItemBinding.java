/*
 * Connects one chat-list row layout to its child views and to the values shown in that row. The
 * abstract class keeps the view references and the bindable state, while its setters are left
 * abstract for a subclass to implement. The static factories either inflate the row layout or
 * attach to an already inflated view, always using the layout id
 * AppResources.LayoutIds.chat_list_item. They pass through to ViewDataBinding's inflateInternal
 * and bind helpers and cast the result to this type.
 */
package com.mj.callapp.databinding;

import android.net.Uri;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.chats.ChatListAdapter;
import com.mj.callapp.ui.gui.chats.ChatListViewModel;
import com.mj.callapp.ui.view.AvatarImageView;

public abstract class ChatListItemBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Each field marked Bindable is a property the data-binding library can observe. It is protected
   * so a subclass's setter can write it, and the matching public getter reads it back.
   */
  @androidx.databinding.Bindable

  protected ChatListAdapter contact;

  @androidx.databinding.Bindable

  protected String title;

  @androidx.databinding.Bindable

  protected String subtitle;

  @androidx.databinding.Bindable

  protected int unreadCount;

  @androidx.databinding.Bindable

  protected boolean unread;

  @androidx.databinding.Bindable

  protected int messageCount;

  @androidx.databinding.Bindable

  protected Uri avatarUri;

  @androidx.databinding.Bindable

  protected SpannableString preview;

  @androidx.databinding.Bindable

  protected String time;

  @androidx.databinding.Bindable

  protected int state;

  @androidx.databinding.Bindable

  protected boolean selected;

  @androidx.databinding.Bindable

  protected String lastMessage;

  @androidx.databinding.Bindable

  protected int position;

  /**
   * The view fields are final and assigned only in the constructor, so they keep pointing at the
   * same child views for the life of the binding.
   */
  @androidx.annotation.NonNull
  public final AvatarImageView avatar;

  @androidx.annotation.NonNull
  public final AppCompatTextView titleView;

  @androidx.annotation.NonNull
  public final com.mj.callapp.ui.view.CheckableRelativeLayout selectionLayout;

  @androidx.annotation.NonNull
  public final AppCompatTextView timeView;

  @androidx.annotation.NonNull
  public final AppCompatTextView subtitleView;

  @androidx.annotation.NonNull
  public final AppCompatTextView unreadView;

  @androidx.annotation.NonNull
  public final View divider;

  /**
   * The chat view model is also bindable, even though it is declared after the view fields.
   */
  @androidx.databinding.Bindable
  protected ChatListViewModel chat;

  /**
   * The first three arguments go straight to the ViewDataBinding constructor. The rest are the
   * already-found child views, stored in the same order as they are declared.
   */
  protected ChatListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImageView avatar, AppCompatTextView titleView,
      com.mj.callapp.ui.view.CheckableRelativeLayout selectionLayout,
      AppCompatTextView timeView, AppCompatTextView subtitleView,
      AppCompatTextView unreadView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.titleView = titleView;
    this.selectionLayout = selectionLayout;
    this.timeView = timeView;
    this.subtitleView = subtitleView;
    this.unreadView = unreadView;
    this.divider = divider;
  }

  /**
   * Every setter is abstract, so what a call updates on screen depends on the subclass. The
   * getters below only return the protected fields.
   */
  public abstract void setContact(@androidx.annotation.Nullable ChatListAdapter contact);

  public abstract void setTitle(@androidx.annotation.Nullable String title);

  public abstract void setUnread(boolean unread);

  public abstract void setAvatarUri(@androidx.annotation.Nullable Uri avatarUri);

  public abstract void setPreview(@androidx.annotation.Nullable SpannableString preview);

  public abstract void setTime(@androidx.annotation.Nullable String time);

  public abstract void setPosition(int position);

  public abstract void setState(int state);

  public abstract void setSelected(boolean selected);

  public abstract void setLastMessage(@androidx.annotation.Nullable String lastMessage);

  public abstract void setMessageCount(int messageCount);

  public abstract void setSubtitle(@androidx.annotation.Nullable String subtitle);

  public abstract void setUnreadCount(int unreadCount);

  public abstract void setChat(@androidx.annotation.Nullable ChatListViewModel chat);

  /**
   * The getters return whatever the matching field holds. Reference fields are null and primitive
   * fields are 0 or false until something assigns them.
   */
  @androidx.annotation.Nullable
  public ChatListAdapter getContact() {
    return contact;
  }

  @androidx.annotation.Nullable
  public String getTitle() {
    return title;
  }

  /**
   * This boolean getter uses the is prefix, as isUnread does, rather than get.
   */
  public boolean isSelected() {
    return selected;
  }

  @androidx.annotation.Nullable
  public Uri getAvatarUri() {
    return avatarUri;
  }

  @androidx.annotation.Nullable
  public SpannableString getPreview() {
    return preview;
  }

  @androidx.annotation.Nullable
  public String getSubtitle() {
    return subtitle;
  }

  public int getMessageCount() {
    return messageCount;
  }

  public int getUnreadCount() {
    return unreadCount;
  }

  public boolean isUnread() {
    return unread;
  }

  @androidx.annotation.Nullable
  public String getTime() {
    return time;
  }

  public int getPosition() {
    return position;
  }

  @androidx.annotation.Nullable
  public String getLastMessage() {
    return lastMessage;
  }

  public int getState() {
    return state;
  }

  @androidx.annotation.Nullable
  public ChatListViewModel getChat() {
    return chat;
  }

  /**
   * This overload inflates with no parent, so no layout parameters come from a parent, and it uses
   * the default binding component.
   */
  @androidx.annotation.NonNull
  public static ChatListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated row is added to root. When it is false, root only
   * supplies layout parameters, and it may be null.
   */
  @androidx.annotation.NonNull
  public static ChatListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. inflateInternal returns a general ViewDataBinding, so the
   * result is cast to this class.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static ChatListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (ChatListItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.chat_list_item, root, attachToRoot, component);
  }

  /**
   * Behaves like the four-argument form with a null root and attachToRoot set to false.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static ChatListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return (ChatListItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.chat_list_item, null, false, component);
  }

  /**
   * Attaches a binding to a view that was already inflated from the row layout instead of
   * inflating a new one.
   */
  public static ChatListItemBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatListItemBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Calls ViewDataBinding's static bind with the component, the view and the row layout id, then
    // casts the result to this class.
    return (ChatListItemBinding)bind(component, view, AppResources.LayoutIds.chat_list_item);
  }
}

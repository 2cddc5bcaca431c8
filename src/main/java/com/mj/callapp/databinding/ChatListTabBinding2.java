/*
 * Holds the views of the chat_list_tab_2 layout as typed, non-null fields and carries two bindable
 * values, a ChatListViewModel and a ChatListTabFragment, for the layout's expressions to read.
 * Callers get an instance only through the static inflate or bind factories, each of which passes
 * R.layout.chat_list_tab_2 to ViewDataBinding and casts the result to this type. A concrete
 * subclass supplies setFragment and setViewModel, so values reach the layout through those
 * setters, and the getters return whatever was last stored.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mj.callapp.R;
import com.mj.callapp.ui.gui.chats.ChatListTabFragment;
import com.mj.callapp.ui.gui.chats.ChatListViewModel;
import com.mj.callapp.ui.view.EmptyRecyclerView;

public abstract class ChatListTabBinding2 extends ViewDataBinding {

  /**
   * Protected so the subclass setter can store it; it stays null until setViewModel runs, and that
   * is what getViewModel reports.
   */
  @Bindable
  protected ChatListViewModel viewModel;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final EmptyRecyclerView chatList;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatImageView statusImage;

  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Follows the same rule as viewModel: null until setFragment runs, and getFragment returns the
   * stored reference.
   */
  @Bindable
  protected ChatListTabFragment fragment;

  /**
   * The view parameters come in a different order from the field declarations, so any caller
   * passing views by position must follow this parameter order, not the field order;
   * _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ChatListTabBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatButton actionButton, EmptyRecyclerView chatList,
      ConstraintLayout headerLayout,
      CheckBox selectCheckBox, AppCompatImageButton menuButton, AppCompatImageView avatarImage,
      ConstraintLayout searchLayout, ConstraintLayout emptyLayout,
      FloatingActionButton addButton, AppCompatEditText searchInput, ProgressBar progressBar,
      RelativeLayout loadingLayout, AppCompatImageView statusImage, TextView nameText,
      TextView timeText, TextView messageText, View dividerView, AppCompatImageView badgeImage) {
    // Java requires the super call first, and the final view fields can be assigned only here,
    // once.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.chatList = chatList;
    this.headerLayout = headerLayout;
    this.selectCheckBox = selectCheckBox;
    this.menuButton = menuButton;
    this.avatarImage = avatarImage;
    this.searchLayout = searchLayout;
    this.emptyLayout = emptyLayout;
    this.addButton = addButton;
    this.searchInput = searchInput;
    this.progressBar = progressBar;
    this.loadingLayout = loadingLayout;
    this.statusImage = statusImage;
    this.nameText = nameText;
    this.timeText = timeText;
    this.messageText = messageText;
    this.dividerView = dividerView;
    this.badgeImage = badgeImage;
  }

  @NonNull
  public static ChatListTabBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component from DataBindingUtil, which is null unless one was registered
    // with setDefaultComponent, and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatListTabBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatListTabBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only when the binding made for chat_list_tab_2 is this type; any other
    // type throws ClassCastException.
    return (ChatListTabBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.chat_list_tab_2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChatListTabBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and no attach give a detached root view, which the caller must add to a
    // hierarchy itself.
    return (ChatListTabBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.chat_list_tab_2, null, false, component);
  }

  public static ChatListTabBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatListTabBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that is already inflated instead of making a new one, so the view must
    // come from chat_list_tab_2.
    return (ChatListTabBinding2)bind(component, view, R.layout.chat_list_tab_2);
  }

  @Nullable
  public ChatListTabFragment getFragment() {
    return fragment;
  }

  @Nullable
  public ChatListViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setFragment(@Nullable ChatListTabFragment fragment);

  public abstract void setViewModel(@Nullable ChatListViewModel viewModel);
}

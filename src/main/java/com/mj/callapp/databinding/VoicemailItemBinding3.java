/*
 * Abstract base for a voicemail list item binding. It holds final references to the item's views,
 * the @Bindable values those views show, and factories that inflate or bind the voicemail list
 * item layout. Views are fixed at construction, while each value is read through a getter here and
 * written only through an abstract setter that a subclass provides. The inflate and bind overloads
 * without a component argument pass DataBindingUtil's default component to the overloads that take
 * one. Those go through ViewDataBinding with the layout id and cast the result to this type.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.voicemail.VoicemailItemListener;
import com.mj.callapp.ui.gui.voicemail.VoicemailViewListener;
import com.mj.callapp.ui.gui.voicemail.VoicemailItemViewModel;
import com.mj.callapp.ui.view.AvatarImageView;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public abstract class VoicemailItemBinding3 extends ViewDataBinding {
  /**
   * Every view field is final and annotated non-null, and is set once in the constructor, so using
   * different views means creating a new binding.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final LinearLayoutCompat actionsLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AvatarImageView contactAvatar;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final RelativeLayout playerLayout;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final CircularProgressView progressView;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final LinearLayoutCompat buttonsLayout;

  @NonNull
  public final View divider;

  @Bindable
  protected VoicemailItemListener mVoicemailStatus;

  @Bindable
  protected String mVoicemailUrl;

  @Bindable
  protected String mTranscript;

  @Bindable
  protected String mCallerName;

  /**
   * mPosition and mDuration are plain ints, so unlike the String and listener fields they never
   * read as null.
   */
  @Bindable
  protected int mPosition;

  @Bindable
  protected int mDuration;

  @Bindable
  protected String mContactName;

  @Bindable
  protected VoicemailViewListener mPlaybackState;

  @Bindable
  protected String mTime;

  @Bindable
  protected boolean mUnread;

  @Bindable
  protected String mDate;

  @Bindable
  protected String mFileName;

  @Bindable
  protected VoicemailItemViewModel mContactInfo;

  /**
   * _localFieldCount goes straight to ViewDataBinding. Each view argument is stored into the field
   * of the same name, so callers must keep this parameter order.
   */
  protected VoicemailItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, RelativeLayout headerLayout, AvatarImageView avatarImage,
      ConstraintLayout itemLayout, AppCompatTextView nameText,
      LinearLayoutCompat actionsLayout, RelativeLayout footerLayout,
      AppCompatImageView statusIcon, AppCompatTextView durationText,
      AvatarImageView contactAvatar, ProgressBar loadingBar, AppCompatImageView playIcon,
      AppCompatImageView deleteIcon, RelativeLayout playerLayout, AppCompatTextView dateText,
      LinearLayout detailsLayout, CircularProgressView progressView,
      AppCompatTextView timeText, AppCompatTextView countText, SwipeLayout swipeLayout,
      AppCompatTextView subtitleText, LinearLayoutCompat buttonsLayout, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.avatarImage = avatarImage;
    this.itemLayout = itemLayout;
    this.nameText = nameText;
    this.actionsLayout = actionsLayout;
    this.footerLayout = footerLayout;
    this.statusIcon = statusIcon;
    this.durationText = durationText;
    this.contactAvatar = contactAvatar;
    this.loadingBar = loadingBar;
    this.playIcon = playIcon;
    this.deleteIcon = deleteIcon;
    this.playerLayout = playerLayout;
    this.dateText = dateText;
    this.detailsLayout = detailsLayout;
    this.progressView = progressView;
    this.timeText = timeText;
    this.countText = countText;
    this.swipeLayout = swipeLayout;
    this.subtitleText = subtitleText;
    this.buttonsLayout = buttonsLayout;
    this.divider = divider;
  }

  @NonNull
  public static VoicemailItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VoicemailItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated tree
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoicemailItemBinding3 inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the binding created for this layout is a subclass of this type.
    return (VoicemailItemBinding3) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.voicemailListItem, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VoicemailItemBinding3 inflate(@NonNull LayoutInflater inflater,
    @Nullable Object component) {
    return (VoicemailItemBinding3) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.voicemailListItem, null, false, component);
  }

  /**
   * Meant for a view tree already inflated from the voicemail list item layout.
   */
  public static VoicemailItemBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoicemailItemBinding3 bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as inflate to get the binding for the given view.
    return (VoicemailItemBinding3)bind(component, view, AppResources.LayoutIds.voicemailListItem);
  }

  /**
   * Returns the value last stored by a subclass setter, or null before any set.
   */
  @Nullable
  public VoicemailItemListener getVoicemailStatus() {
    return mVoicemailStatus;
  }

  /**
   * This only fixes the signature; whether setting a value marks it dirty and schedules a rebind
   * is up to the subclass.
   */
  public abstract void setVoicemailStatus(@Nullable VoicemailItemListener voicemailStatus);

  @Nullable
  public String getVoicemailUrl() {
    return mVoicemailUrl;
  }

  public abstract void setVoicemailUrl(@Nullable String voicemailUrl);

  @Nullable
  public String getTranscript() {
    return mTranscript;
  }

  public abstract void setTranscript(@Nullable String transcript);

  @Nullable
  public String getCallerName() {
    return mCallerName;
  }

  public abstract void setCallerName(@Nullable String callerName);

  /**
   * Returns 0 until setPosition stores another value.
   */
  public int getPosition() {
    return mPosition;
  }

  public abstract void setPosition(int position);

  public int getDuration() {
    return mDuration;
  }

  public abstract void setDuration(int duration);

  @Nullable
  public String getContactName() {
    return mContactName;
  }

  public abstract void setContactName(@Nullable String contactName);

  @Nullable
  public VoicemailViewListener getPlaybackState() {
    return mPlaybackState;
  }

  public abstract void setPlaybackState(@Nullable VoicemailViewListener playbackState);

  @Nullable
  public String getTime() {
    return mTime;
  }

  public abstract void setTime(@Nullable String time);

  /**
   * Returns false until setUnread stores true.
   */
  public boolean isUnread() {
    return mUnread;
  }

  public abstract void setUnread(boolean unread);

  @Nullable
  public String getDate() {
    return mDate;
  }

  public abstract void setDate(@Nullable String date);

  @Nullable
  public String getFileName() {
    return mFileName;
  }

  public abstract void setFileName(@Nullable String fileName);

  /**
   * Returns the view model last stored through setContactInfo, or null.
   */
  @Nullable
  public VoicemailItemViewModel getContactInfo() {
    return mContactInfo;
  }

  public abstract void setContactInfo(@Nullable VoicemailItemViewModel contactInfo);
}

/*
 * Exposes the voicemailItem layout's icon, title, subtitle and action icon as final fields, and
 * carries one bindable VoicemailViewModel. Static inflate and bind overloads all resolve to the
 * voicemailItem layout id. The overloads without a component argument pass DataBindingUtil's
 * default component. setVoicemail is abstract, so how a new voicemail reaches the four views is
 * decided by the concrete subclass. getVoicemail returns the protected field as it was last
 * assigned.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.ui.gui.voicemail.VoicemailViewModel;

public abstract class VoicemailItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatImageView actionIcon;

  @Bindable
  protected VoicemailViewModel voicemail;

  /**
   * The four views are handed in already located; this constructor only keeps references to them.
   */
  protected VoicemailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatTextView title, AppCompatTextView subtitle, AppCompatImageView actionIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.actionIcon = actionIcon;
  }

  @NonNull
  public static VoicemailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VoicemailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the inflated root stays detached, while root still supplies its
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoicemailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VoicemailItemBinding>inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.voicemailItem, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VoicemailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VoicemailItemBinding>inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.voicemailItem, null, false, component);
  }

  public static VoicemailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoicemailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a voicemailItem layout.
    return (VoicemailItemBinding)bind(component, view, com.mj.callapp.AppResources.LayoutIds.voicemailItem);
  }

  @Nullable
  public VoicemailViewModel getVoicemail() {
    return voicemail;
  }

  public abstract void setVoicemail(@Nullable VoicemailViewModel voicemail);
}

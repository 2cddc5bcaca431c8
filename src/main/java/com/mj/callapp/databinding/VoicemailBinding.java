/*
 * Base binding for the voicemail layout, holding its primary and secondary text views and one
 * VoicemailItemViewModel variable that a concrete subclass stores and binds. Static inflate and
 * bind factories produce the binding. Each overload without a component forwards to the component
 * overload, passing DataBindingUtil's default component.
 */
package com.mj.callapp.databinding;

import android.view.View;

public abstract class VoicemailBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView primaryText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView secondaryText;
    // variables
    @androidx.databinding.Bindable
    protected com.mj.callapp.ui.gui.voicemail.VoicemailItemViewModel mVoicemail;

    /**
     * The views arrive from the subclass already located; the local field count goes unchanged to
     * ViewDataBinding for its observable slots.
     */
    protected VoicemailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView primaryText
        , androidx.appcompat.widget.AppCompatTextView secondaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Abstract, so the subclass decides which dirty flags a new voicemail sets; getVoicemail
     * simply returns mVoicemail, which is null until assigned.
     */
    public abstract void setVoicemail(@androidx.annotation.Nullable com.mj.callapp.ui.gui.voicemail.VoicemailItemViewModel Voicemail) ;
    @androidx.annotation.Nullable
    public com.mj.callapp.ui.gui.voicemail.VoicemailItemViewModel getVoicemail() {
        return mVoicemail;
    }

    /**
     * Inflates with no parent and without attaching; use the root/attachToRoot overload when the
     * item goes into a list or container so its layout parameters resolve.
     */
    @androidx.annotation.NonNull
    public static VoicemailBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static VoicemailBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (VoicemailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.voicemail, null, false, component);
    }

    @androidx.annotation.NonNull
    public static VoicemailBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static VoicemailBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The voicemail layout id both selects the binding class and makes this cast valid.
        return (VoicemailBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.voicemail, root, attachToRoot, component);
    }

    public static VoicemailBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VoicemailBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Wraps an already inflated voicemail view; a view from another layout would make the cast
        // fail.
        return (VoicemailBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.mj.callapp.AppResources.LayoutIds.voicemail);
    }
}

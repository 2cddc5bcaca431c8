/*
 * Holds the views and bindable inputs of the contact_call layout: a call view model, two contact
 * models, and name and number strings sit beside six text and avatar views. The setters are
 * abstract, so a subclass decides how each value reaches the views, while this class stores the
 * view references and offers static ways to inflate or wrap the layout. Callers inflate or bind
 * first, then set variables; each getter just returns its field, which is null until something
 * stores a value there.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ContactCallBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @androidx.databinding.Bindable
    protected com.mj.callapp.ui.gui.call.CallViewModel mCallState;
    /**
     * Each bindable field is read back by its getter as the same reference, so a null from a
     * getter means the field was never written or was written as null.
     */
    @androidx.databinding.Bindable
    protected com.mj.callapp.ui.model.ContactUiModel mContact;
    @androidx.databinding.Bindable
    protected String mName;
    @androidx.databinding.Bindable
    protected com.mj.callapp.ui.model.ContactUiModel mContactOther;
    @androidx.databinding.Bindable
    protected String mNumber;

    // views
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView numberText;
    @androidx.annotation.NonNull
    public final com.mj.callapp.ui.view.AvatarImageView avatarImage;
    @androidx.annotation.NonNull
    public final com.mj.callapp.ui.view.AvatarImageView avatarImageSmall;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView statusText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView durationText;

    /**
     * Receives the six views already located by the subclass and keeps them in final fields; the
     * first three arguments go unchanged to ViewDataBinding, which needs the count of observable
     * local fields.
     */
    protected ContactCallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView nameText
        , androidx.appcompat.widget.AppCompatTextView numberText
        , com.mj.callapp.ui.view.AvatarImageView avatarImage
        , com.mj.callapp.ui.view.AvatarImageView avatarImageSmall
        , androidx.appcompat.widget.AppCompatTextView statusText
        , androidx.appcompat.widget.AppCompatTextView durationText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.numberText = numberText;
        this.avatarImage = avatarImage;
        this.avatarImageSmall = avatarImageSmall;
        this.statusText = statusText;
        this.durationText = durationText;
    }

    /**
     * Abstract, so how the contact reaches the views belongs to the subclass; getContact only
     * reads mContact and reflects the value only if the setter stores it there.
     */
    public abstract void setContact(@androidx.annotation.Nullable com.mj.callapp.ui.model.ContactUiModel Contact);
    @androidx.annotation.Nullable
    public com.mj.callapp.ui.model.ContactUiModel getContact() {
        return mContact;
    }
    public abstract void setName(@androidx.annotation.Nullable String Name);
    @androidx.annotation.Nullable
    public String getName() {
        return mName;
    }
    /**
     * Takes the same ContactUiModel type as setContact but is read back from its own field,
     * mContactOther, kept apart from mContact.
     */
    public abstract void setContactOther(@androidx.annotation.Nullable com.mj.callapp.ui.model.ContactUiModel Contact);
    @androidx.annotation.Nullable
    public com.mj.callapp.ui.model.ContactUiModel getContactOther() {
        return mContactOther;
    }
    public abstract void setNumber(@androidx.annotation.Nullable String Number);
    @androidx.annotation.Nullable
    public String getNumber() {
        return mNumber;
    }
    public abstract void setCallState(@androidx.annotation.Nullable com.mj.callapp.ui.gui.call.CallViewModel CallState);
    @androidx.annotation.Nullable
    public com.mj.callapp.ui.gui.call.CallViewModel getCallState() {
        return mCallState;
    }
    /**
     * Uses DataBindingUtil's default component and delegates to the two-argument overload, which
     * inflates with no parent and does not attach.
     */
    @androidx.annotation.NonNull
    public static ContactCallBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * root only supplies layout params unless attachToRoot is true, in which case the inflated
     * view is also added to it.
     */
    @androidx.annotation.NonNull
    public static ContactCallBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
	/**
	 * The deprecated overloads do the actual work: inflateInternal inflates R.layout.contact_call
	 * with the given component and the result is cast to this type.
	 */
	@Deprecated
    @androidx.annotation.NonNull
    public static ContactCallBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (ContactCallBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.R.layout.contact_call, root, attachToRoot, component);
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static ContactCallBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (ContactCallBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mj.callapp.R.layout.contact_call, null, false, component);
    }
    /**
     * Wraps a view already inflated from contact_call instead of inflating a new one, using the
     * default component.
     */
    public static ContactCallBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
	@Deprecated
    public static ContactCallBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        return (ContactCallBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.mj.callapp.R.layout.contact_call);
    }
}

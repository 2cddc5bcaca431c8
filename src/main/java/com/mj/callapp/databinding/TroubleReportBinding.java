/*
 * Wraps the trouble report layout for data binding. It exposes 24 views as final fields (an app
 * bar and toolbar, header and footer texts, several layout sections, text inputs, six radio
 * buttons with a radio group, a send button and an anonymous switch) plus one bindable
 * TroubleReportViewModel. The static inflate and bind methods pass
 * AppResources.LayoutIds.trouble_report to ViewDataBinding and cast the result. A concrete
 * subclass supplies every view in constructor order and implements setTroubleReport.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TroubleReportBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView headerText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView footerText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView headerIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Five LinearLayoutCompat fields share one type, so only the constructor's argument order
     * tells them apart.
     */
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat categoryLayout;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat detailsLayout;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat contactLayout;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat attachmentLayout;
    /**
     * subjectInput and messageInput use the custom EmojiLessEditText type, while contactInput is a
     * plain AppCompatEditText.
     */
    @NonNull
    public final com.mj.callapp.ui.view.EmojiLessEditText subjectInput;
    @NonNull
    public final com.mj.callapp.ui.view.EmojiLessEditText messageInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText contactInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView submitText;
    /**
     * The six option buttons are separate fields; the radio group that follows is its own field,
     * so selection logic can read either.
     */
    @NonNull
    public final android.widget.RadioButton optionOneButton;
    @NonNull
    public final android.widget.RadioButton optionTwoButton;
    @NonNull
    public final android.widget.RadioButton optionThreeButton;
    @NonNull
    public final android.widget.RadioButton optionFourButton;
    @NonNull
    public final android.widget.RadioButton optionFiveButton;
    @NonNull
    public final android.widget.RadioGroup optionGroup;
    /**
     * Declared after optionGroup, and the constructor takes it in that same position.
     */
    @NonNull
    public final android.widget.RadioButton optionSixButton;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat footerLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton sendButton;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat anonymousSwitch;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    // variables
    @Bindable
    protected com.mj.callapp.ui.gui.troublereport.TroubleReportViewModel mTroubleReport;

    /**
     * Each view is bound to its parameter by position. Several parameters share a type: six
     * RadioButtons, five LinearLayoutCompats and three AppCompatTextViews. A subclass that passes
     * them in a different order still compiles but assigns the wrong views, so this list and every
     * call to it must change together.
     */
    protected TroubleReportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , androidx.appcompat.widget.AppCompatTextView headerText
        , androidx.appcompat.widget.AppCompatTextView footerText
        , androidx.appcompat.widget.AppCompatImageView headerIcon
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.appcompat.widget.LinearLayoutCompat categoryLayout
        , androidx.appcompat.widget.LinearLayoutCompat detailsLayout
        , androidx.appcompat.widget.LinearLayoutCompat contactLayout
        , androidx.appcompat.widget.LinearLayoutCompat attachmentLayout
        , com.mj.callapp.ui.view.EmojiLessEditText subjectInput
        , com.mj.callapp.ui.view.EmojiLessEditText messageInput
        , androidx.appcompat.widget.AppCompatEditText contactInput
        , androidx.appcompat.widget.AppCompatTextView submitText
        , android.widget.RadioButton optionOneButton
        , android.widget.RadioButton optionTwoButton
        , android.widget.RadioButton optionThreeButton
        , android.widget.RadioButton optionFourButton
        , android.widget.RadioButton optionFiveButton
        , android.widget.RadioGroup optionGroup
        , android.widget.RadioButton optionSixButton
        , androidx.appcompat.widget.LinearLayoutCompat footerLayout
        , androidx.appcompat.widget.AppCompatButton sendButton
        , androidx.appcompat.widget.SwitchCompat anonymousSwitch
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.headerText = headerText;
        this.footerText = footerText;
        this.headerIcon = headerIcon;
        this.rootLayout = rootLayout;
        this.categoryLayout = categoryLayout;
        this.detailsLayout = detailsLayout;
        this.contactLayout = contactLayout;
        this.attachmentLayout = attachmentLayout;
        this.subjectInput = subjectInput;
        this.messageInput = messageInput;
        this.contactInput = contactInput;
        this.submitText = submitText;
        this.optionOneButton = optionOneButton;
        this.optionTwoButton = optionTwoButton;
        this.optionThreeButton = optionThreeButton;
        this.optionFourButton = optionFourButton;
        this.optionFiveButton = optionFiveButton;
        this.optionGroup = optionGroup;
        this.optionSixButton = optionSixButton;
        this.footerLayout = footerLayout;
        this.sendButton = sendButton;
        this.anonymousSwitch = anonymousSwitch;
        this.toolbar = toolbar;
    }

    @Nullable
    public com.mj.callapp.ui.gui.troublereport.TroubleReportViewModel getTroubleReport() {
        // Null until setTroubleReport stores a view model in mTroubleReport.
        return mTroubleReport;
    }



    /**
     * Abstract, so whether a new view model triggers a rebind depends on the subclass.
     */
    public abstract void setTroubleReport(@Nullable com.mj.callapp.ui.gui.troublereport.TroubleReportViewModel TroubleReport);

    @NonNull
    public static TroubleReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent view, using DataBindingUtil's default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TroubleReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the view is added to root; with false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TroubleReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Marked deprecated; callers that have no component of their own can use the shorter
        // overloads instead.
        return (TroubleReportBinding) ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.trouble_report, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static TroubleReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Marked deprecated; same as the overload above, with a null root and no attaching.
        return (TroubleReportBinding) ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.trouble_report, null, false, component);
    }

    public static TroubleReportBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TroubleReportBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only if bind returns a binding of this type for the trouble report
        // layout.
        return (TroubleReportBinding)bind(component, view, com.mj.callapp.AppResources.LayoutIds.trouble_report);
    }
}

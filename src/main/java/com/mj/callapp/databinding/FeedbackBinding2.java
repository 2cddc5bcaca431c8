/*
 * Abstract binding for the feedback layout with one @Bindable variable, a CallRatingViewModel. It
 * holds a title view, a switch and two buttons, received through its constructor. Its inflate and
 * bind overloads all resolve R.layout.feedback through ViewDataBinding, using DataBindingUtil's
 * default component when none is given. setFeedback is abstract, so a subclass decides how a new
 * value reaches the views, while getFeedback reads the stored field.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.R;
import com.mj.callapp.ui.gui.feedback.CallRatingViewModel;

public abstract class FeedbackBinding2 extends ViewDataBinding {

    @Bindable
    protected CallRatingViewModel feedback;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final SwitchCompat toggleSwitch;
    @NonNull
    public final AppCompatButton firstButton;
    @NonNull
    public final AppCompatButton secondButton;
    @NonNull
    public static FeedbackBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FeedbackBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FeedbackBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // returned view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.feedback, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FeedbackBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent leaves the inflated view without parent-derived layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.feedback, null, false, component);
    }
    public static FeedbackBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FeedbackBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from R.layout.feedback, the layout id handed to bind.
        return (FeedbackBinding2) bind(component, view, R.layout.feedback);
    }
    /**
     * The subclass passes views it has already located, and they are stored unchanged in the final
     * fields.
     */
    protected FeedbackBinding2(Object _bindingComponent, View _root, int _localFieldCount
    , TextView titleView
    , SwitchCompat toggleSwitch
    , AppCompatButton firstButton
    , AppCompatButton secondButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.toggleSwitch = toggleSwitch;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
    /**
     * Abstract, so whether and when the views refresh after a new value depends on the subclass.
     */
    public abstract void setFeedback(@Nullable CallRatingViewModel Feedback);
    /**
     * Returns the field as last stored, which is null until a value is set.
     */
    @Nullable
    public CallRatingViewModel getFeedback() {
        return feedback;
    }
}

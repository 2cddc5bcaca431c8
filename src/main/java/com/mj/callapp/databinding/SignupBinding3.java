/*
 * Abstract binding for a sign-up survey layout with a form layout and a terms checkbox, carrying
 * three bindable properties: a SurveyOptionsAdapter called step, a String message and a
 * SignUpSurveyViewModel called user. Getters read the protected fields directly and setters are
 * left to a subclass. The static inflate and bind overloads tie the class to the SIGNUP_3 layout
 * and fall back to DataBindingUtil's default component.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.signup.SignUpSurveyViewModel;
import com.mj.callapp.ui.gui.signup.SurveyOptionsAdapter;

public abstract class SignupBinding3 extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat formLayout;
    @NonNull
    public final AppCompatCheckBox termsCheckBox;

    /**
     * Both views are stored once in final fields; _localFieldCount is passed to ViewDataBinding as
     * the number of observable slots.
     */
    protected SignupBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayoutCompat formLayout, AppCompatCheckBox termsCheckBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.formLayout = formLayout;
        this.termsCheckBox = termsCheckBox;
    }

    /**
     * Gets the step state
     */
    @Nullable
    public SurveyOptionsAdapter getStep() {
        // Each of the three getters returns null until its matching field is assigned.
        return step;
    }

    /**
     * Gets the message state
     */
    @Nullable
    public String getMessage() {
        return message;
    }

    /**
     * Gets the user state
     */
    @Nullable
    public SignUpSurveyViewModel getUser() {
        return user;
    }

    /**
     * Sets the step state
     */
    public abstract void setStep(@Nullable SurveyOptionsAdapter step);

    /**
     * Sets the message state
     */
    public abstract void setMessage(@Nullable String message);

    /**
     * Sets the user state
     */
    public abstract void setUser(@Nullable SignUpSurveyViewModel user);

    @Bindable
    protected SurveyOptionsAdapter step;
    @Bindable
    protected String message;
    @Bindable
    protected SignUpSurveyViewModel user;

    @NonNull
    public static SignupBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SignupBinding3 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters unless attachToParent is true.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SignupBinding3 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent,
        @Nullable Object bindingComponent) {
        // inflateInternal inflates SIGNUP_3, and the cast throws ClassCastException if that
        // layout's binding is not a SignupBinding3.
        return (SignupBinding3)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.SIGNUP_3, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SignupBinding3 inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (SignupBinding3)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.SIGNUP_3, null, false, bindingComponent);
    }

    public static SignupBinding3 bind(@NonNull View view) {
        // Binds to a view already inflated from SIGNUP_3 instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SignupBinding3 bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // bindingComponent may be null; the result is cast the same way as in inflate.
        return (SignupBinding3)bind(bindingComponent, view, AppResources.LayoutIds.SIGNUP_3);
    }
}

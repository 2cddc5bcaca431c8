/*
 * Declares the sign-up layout binding. It keeps final references to the layout's scroll container,
 * form, input, progress bar, text views and two buttons, plus a bindable SignUpViewModel whose
 * setter a subclass supplies. Callers obtain instances only through the static factories. inflate
 * creates the view tree from AppResources.LayoutIds.signup, and bind wraps a tree already inflated
 * from it. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.mj.callapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.signup.SignUpViewModel;

public abstract class SignupBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final ScrollView scrollContainer;
    @androidx.annotation.NonNull
    public final LinearLayout formContainer;
    @androidx.annotation.NonNull
    public final TextInputLayout inputLayout;
    @androidx.annotation.NonNull
    public final ProgressBar progressBar;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatButton primaryButton;
    @androidx.annotation.NonNull
    public final TextView titleText;
    @androidx.annotation.NonNull
    public final TextView subtitleText;
    @androidx.annotation.NonNull
    public final TextView labelText;
    @androidx.annotation.NonNull
    public final TextView hintText;
    @androidx.annotation.NonNull
    public final TextInputEditText inputField;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatButton secondaryButton;

    /**
     * Null until a subclass's setViewModel assigns it; getViewModel returns it unchanged.
     */
    @androidx.databinding.Bindable
    protected SignUpViewModel mViewModel;

    /**
     * The third argument is handed to the superclass as its local field count. The parameters
     * scrollView, stack, progress, primary, subtitle, textLabel and secondary are stored under
     * different field names.
     */
    protected SignupBinding(
            final Object component,
            final View root,
            final int localFieldId,
            final ScrollView scrollView,
            final LinearLayout stack,
            final TextInputLayout inputLayout,
            final ProgressBar progress,
            final androidx.appcompat.widget.AppCompatButton primary,
            final TextView titleText,
            final TextView subtitle,
            final TextView textLabel,
            final TextView hintText,
            final TextInputEditText inputField,
            final androidx.appcompat.widget.AppCompatButton secondary
    ) {

        // Super
        super(
                component,
                root,
                localFieldId
        );

        // Store
        this.scrollContainer = scrollView;
        this.formContainer = stack;
        this.inputLayout = inputLayout;
        this.progressBar = progress;
        this.primaryButton = primary;
        this.titleText = titleText;
        this.subtitleText = subtitle;
        this.labelText = textLabel;
        this.hintText = hintText;
        this.inputField = inputField;
        this.secondaryButton = secondary;

    }


    /**
     * An implementation stores the model in mViewModel and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

    @Nullable
    public SignUpViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates to the two-argument overload: no parent, not attached.
     */
    @androidx.annotation.NonNull
    public static SignupBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Adds the inflated views to root only when attachToRoot is true; uses the default component.
     */
    @androidx.annotation.NonNull
    public static SignupBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static SignupBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library creates the binding registered for the sign-up layout. The cast fails with
        // ClassCastException if it is not a SignupBinding.
        return (SignupBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.signup, root, attachToRoot, component);
    }

    /**
     * Uses a null parent and attachToRoot false.
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static SignupBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @Nullable Object component) {

        // Use other inflate
        return (SignupBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.signup, null, false, component);
    }

    /**
     * For views already inflated from the sign-up layout; uses the default component.
     */
    public static SignupBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SignupBinding bind(@androidx.annotation.NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for view against the sign-up layout id.
        return (SignupBinding) androidx.databinding.ViewDataBinding.bind(component, view, AppResources.LayoutIds.signup);
    }

}

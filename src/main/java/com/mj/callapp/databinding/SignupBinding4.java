/*
 * Gives typed access to the sign-up screen's title, subtitle, hint and footer texts and its next
 * and skip buttons, and carries one bindable view model. Subclasses implement setViewModel and the
 * binding logic that reads mViewModel. This class only stores the six views passed to its
 * constructor and offers static factories. All inflate overloads end in
 * ViewDataBinding.inflateInternal for R.layout.signup, and both bind overloads end in
 * ViewDataBinding.bind for the same layout. The default component is substituted whenever none is
 * given.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.R;
import com.mj.callapp.ui.gui.signup.SignUpViewModel;

public abstract class SignupBinding4 extends ViewDataBinding {

    @NonNull
    public final TextView mFooter;

    @NonNull
    public final TextView mHint;

    @NonNull
    public final AppCompatButton mNextButton;

    @NonNull
    public final AppCompatButton mSkipButton;

    @NonNull
    public final TextView mSubtitle;

    @NonNull
    public final TextView mTitle;

    /**
     * Returned as-is by getViewModel, and null until a subclass setter assigns it.
     */
    @Bindable
    protected SignUpViewModel mViewModel;

    /**
     * The views arrive in a different order from the field declarations, so subclasses must follow
     * this parameter order.
     */
    protected SignupBinding4(Object _bindingComponent, View _root, int _localFieldCount,
        TextView mTitle, AppCompatButton mNextButton, TextView mSubtitle, TextView mHint,
        AppCompatButton mSkipButton, TextView mFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitle = mTitle;
        this.mNextButton = mNextButton;
        this.mSubtitle = mSubtitle;
        this.mHint = mHint;
        this.mSkipButton = mSkipButton;
        this.mFooter = mFooter;
    }

    @Nullable
    public SignUpViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

    @NonNull
    public static SignupBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SignupBinding4 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Lets the caller choose the parent and whether to attach, while using the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SignupBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ((SignupBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.signup, root, attachToRoot, component));
    }

    @NonNull
    @Deprecated
    public static SignupBinding4 inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent and no attach, the caller must add the returned root view to a hierarchy
        // itself.
        return ((SignupBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.signup, null, false, component));
    }

    public static SignupBinding4 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SignupBinding4 bind(@NonNull View view, @Nullable Object component) {
        // Creates the binding for a view already inflated from R.layout.signup.
        return ((SignupBinding4) ViewDataBinding.bind(component, view, R.layout.signup));
    }
}

/*
 * Declares handles for the sign_up_web layout's two buttons and web view, plus one nullable
 * SignUpViewModel variable. It creates instances by inflating the layout or by binding an inflated
 * view.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.R;
import com.mj.callapp.ui.gui.signup.SignUpViewModel;

/**
 * Base binding for the sign_up_web layout: the two buttons and the web view, and the sign-up view
 * model.
 */
public abstract class SignUpWebBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton firstButton;
    @NonNull
    public final AppCompatButton secondButton;
    @NonNull
    public final WebView webView;

    /**
     * Held in the field signUpHandler but exposed through the setViewModel and getViewModel pair.
     */
    @Bindable
    protected SignUpViewModel signUpHandler;

    /**
     * Each view is stored once in a final field; the subclass supplies the views after locating
     * them in the inflated layout.
     */
    protected SignUpWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton firstButton, AppCompatButton secondButton, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.webView = webView;
    }

    public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

    /**
     * Returns signUpHandler, which stays null until a subclass stores a view model there.
     */
    @Nullable
    public SignUpViewModel getViewModel() {
        return signUpHandler;
    }

    @NonNull
    public static SignUpWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SignUpWebBinding>inflateInternal(inflater, R.layout.sign_up_web, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SignUpWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached and with no parent, so the caller must set any parent layout
        // parameters.
        return ViewDataBinding.<SignUpWebBinding>inflateInternal(inflater, R.layout.sign_up_web, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static SignUpWebBinding bind(@NonNull View view) {
        return (SignUpWebBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.sign_up_web);
    }
}

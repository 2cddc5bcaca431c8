/*
 * Declares the binding type for the sign-in screen, exposing its title, content layout, two
 * frames, scroll view and progress bar as public fields and holding one bindable SignInViewModel.
 * A generated subclass passes the views to the constructor and implements setSignInModel. Static
 * factories inflate the sign-in layout or bind to an existing view, using the default data binding
 * component unless another is passed.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.signin.SignInViewModel;

public abstract class SignInBinding extends ViewDataBinding {

	@NonNull
	public final AppCompatTextView titleText;

	@NonNull
	public final LinearLayoutCompat contentLayout;

	@NonNull
	public final FrameLayout firstFrame;

	@NonNull
	public final ScrollView scrollView;

	@NonNull
	public final ContentLoadingProgressBar progressBar;

	@NonNull
	public final FrameLayout secondFrame;


	/**
	 * Stays null until setSignInModel is called; the getter returns it unchanged.
	 */
	@Bindable
	protected SignInViewModel signInModel;

	/**
	 * The six view parameters must arrive in the order the generated subclass maps them, since the
	 * fields are assigned positionally.
	 */
	protected SignInBinding(final Object bindingComponent, final View root, final int localFieldCount,
			final AppCompatTextView titleText, final LinearLayoutCompat contentLayout, final FrameLayout firstFrame,
			final ScrollView scrollView, final ContentLoadingProgressBar progressBar, final FrameLayout secondFrame) {

		super(bindingComponent, root, localFieldCount);
		this.titleText = titleText;
		this.contentLayout = contentLayout;
		this.firstFrame = firstFrame;
		this.scrollView = scrollView;
		this.progressBar = progressBar;
		this.secondFrame = secondFrame;
	}

	public abstract void setSignInModel(@Nullable final SignInViewModel signInModel);

	@Nullable
	public SignInViewModel getSignInModel() {
		return signInModel;
	}

	@NonNull
	public static SignInBinding inflate(@NonNull final LayoutInflater inflater) {
		// Delegates with the default component and no parent view.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static SignInBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
			final boolean attachToRoot) {

		// attachToRoot decides whether the new view is added to root or root only supplies layout
		// parameters.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SignInBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
			final boolean attachToRoot, @Nullable final Object component) {

		// The cast assumes the sign-in layout id resolves to a SignInBinding.
		return (SignInBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.SIGN_IN, root,
				attachToRoot, component);
	}

	@NonNull
	@Deprecated
	public static SignInBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {

		return (SignInBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.SIGN_IN, null, false,
				component);
	}

	public static SignInBinding bind(@NonNull final View root) {
		return bind(root, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SignInBinding bind(@NonNull final View root, @Nullable final Object component) {
		// Binds a view already inflated from the sign-in layout instead of inflating a new one.
		return (SignInBinding) ViewDataBinding.bind(component, root, AppResources.LayoutIds.SIGN_IN);
	}

}

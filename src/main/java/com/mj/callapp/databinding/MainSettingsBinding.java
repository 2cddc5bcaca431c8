/*
 * Declares the binding type for the main settings layout, exposing its views as public final
 * fields and holding a main view model and a settings view model as bindable variables. A
 * generated subclass supplies the views through the long constructor and implements the two
 * setters that push model changes into the views. Static inflate and bind factories create
 * instances from the main settings layout id, using the default data binding component when none
 * is given.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.main.MainViewModel;
import com.mj.callapp.ui.gui.settings.SettingsViewModel;

public abstract class MainSettingsBinding extends ViewDataBinding {

	/**
	 * Each view field is assigned once in the constructor and is non-null for the binding's
	 * lifetime.
	 */
	@NonNull
	public final AppCompatTextView firstTextView;

	@NonNull
	public final AppCompatTextView secondTextView;

	@NonNull
	public final AppCompatTextView thirdTextView;

	@NonNull
	public final CardView firstCardView;

	@NonNull
	public final ConstraintLayout firstLayout;

	@NonNull
	public final ConstraintLayout secondLayout;

	@NonNull
	public final AppCompatButton firstButton;

	@NonNull
	public final LinearLayoutCompat firstLinearLayout;

	@NonNull
	public final LinearLayoutCompat secondLinearLayout;

	@NonNull
	public final AppCompatButton secondButton;

	@NonNull
	public final AppCompatButton thirdButton;

	@NonNull
	public final CardView secondCardView;

	@NonNull
	public final ImageView imageView;

	@NonNull
	public final ConstraintLayout thirdLayout;

	@NonNull
	public final TextView plainTextView;

	@NonNull
	public final AppCompatButton fourthButton;

	@NonNull
	public final AppCompatButton fifthButton;

	@NonNull
	public final AppCompatButton sixthButton;

	@NonNull
	public final AppCompatTextView fourthTextView;

	@NonNull
	public final AppCompatTextView fifthTextView;

	@NonNull
	public final AppCompatTextView sixthTextView;

	@NonNull
	public final CardView thirdCardView;

	@NonNull
	public final AppCompatButton seventhButton;

	@NonNull
	public final AppCompatButton eighthButton;

	/**
	 * Both models are bindable and may be null; the subclass decides how each feeds the views.
	 */
	@Bindable
	protected MainViewModel mainModel;

	@Bindable
	protected SettingsViewModel settingsModel;

	/**
	 * Parameter order must match the order the generated subclass passes views from its mapped
	 * bindings array; swapping two of the same type would compile but bind the wrong view.
	 */
	protected MainSettingsBinding(final Object bindingComponent, final View root, final int localFieldCount,
			final AppCompatTextView firstTextView, final AppCompatTextView secondTextView,
			final AppCompatTextView thirdTextView, final CardView firstCardView, final ConstraintLayout firstLayout,
			final ConstraintLayout secondLayout, final AppCompatButton firstButton,
			final LinearLayoutCompat firstLinearLayout, final LinearLayoutCompat secondLinearLayout,
			final AppCompatButton secondButton, final AppCompatButton thirdButton, final CardView secondCardView,
			final ImageView imageView, final ConstraintLayout thirdLayout, final TextView plainTextView,
			final AppCompatButton fourthButton, final AppCompatButton fifthButton, final AppCompatButton sixthButton,
			final AppCompatTextView fourthTextView, final AppCompatTextView fifthTextView,
			final AppCompatTextView sixthTextView, final CardView thirdCardView, final AppCompatButton seventhButton,
			final AppCompatButton eighthButton) {

		// The base constructor must run first so the root and component are set before any view
		// field is used.
		super(bindingComponent, root, localFieldCount);
		this.firstTextView = firstTextView;
		this.secondTextView = secondTextView;
		this.thirdTextView = thirdTextView;
		this.firstCardView = firstCardView;
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
		this.firstButton = firstButton;
		this.firstLinearLayout = firstLinearLayout;
		this.secondLinearLayout = secondLinearLayout;
		this.secondButton = secondButton;
		this.thirdButton = thirdButton;
		this.secondCardView = secondCardView;
		this.imageView = imageView;
		this.thirdLayout = thirdLayout;
		this.plainTextView = plainTextView;
		this.fourthButton = fourthButton;
		this.fifthButton = fifthButton;
		this.sixthButton = sixthButton;
		this.fourthTextView = fourthTextView;
		this.fifthTextView = fifthTextView;
		this.sixthTextView = sixthTextView;
		this.thirdCardView = thirdCardView;
		this.seventhButton = seventhButton;
		this.eighthButton = eighthButton;
	}

	/**
	 * The abstract setters are the only way to change the models; the getters below just read the
	 * stored fields.
	 */
	public abstract void setMainModel(@Nullable final MainViewModel mainModel);

	public abstract void setSettingsModel(@Nullable final SettingsViewModel settingsModel);

	@Nullable
	public MainViewModel getMainModel() {
		return mainModel;
	}

	@Nullable
	public SettingsViewModel getSettingsModel() {
		return settingsModel;
	}

	@NonNull
	public static MainSettingsBinding inflate(@NonNull final LayoutInflater inflater) {
		// Delegates to the component overload with the default component, producing a detached
		// view.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static MainSettingsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
			final boolean attachToRoot) {

		// With attachToRoot true the inflated view is added to root; with false root only supplies
		// layout parameters.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static MainSettingsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
			final boolean attachToRoot, @Nullable final Object component) {

		// The cast relies on the main settings layout id resolving to a binding of this type.
		return (MainSettingsBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.MAIN_SETTINGS,
				root, attachToRoot, component);
	}

	@NonNull
	@Deprecated
	public static MainSettingsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {

		// Passes null and false, so the view is created without a parent or parent layout
		// parameters.
		return (MainSettingsBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.MAIN_SETTINGS,
				null, false, component);
	}

	public static MainSettingsBinding bind(@NonNull final View root) {
		// Uses the default component for a view that has already been inflated.
		return bind(root, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static MainSettingsBinding bind(@NonNull final View root, @Nullable final Object component) {
		// Looks up or creates the binding for an existing view of the main settings layout instead
		// of inflating anew.
		return (MainSettingsBinding) ViewDataBinding.bind(component, root, AppResources.LayoutIds.MAIN_SETTINGS);
	}

}

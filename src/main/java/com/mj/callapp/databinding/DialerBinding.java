/*
 * Declares the dialer layout binding. It holds final references to the layout's views and a
 * bindable DialerViewModel, and leaves setViewModel and the binding work to a concrete subclass.
 * The static inflate and bind overloads are the entry points: each either inflates
 * AppResources.LayoutIds.dialer or looks up the binding of an existing view, then casts the result
 * to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() and chain to the component-taking versions.
 */
package com.mj.callapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.dialer.DialerViewModel;
import com.mj.callapp.ui.utils.KeypadlessKeypad;

public abstract class DialerBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final com.mj.callapp.ui.gui.dialer.list.ContactSpinner contactSpinner;
    @androidx.annotation.NonNull
    public final androidx.gridlayout.widget.GridLayout keypadGrid;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageButton deleteButton;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout mainLayout;
    @androidx.annotation.NonNull
    public final com.mj.callapp.ui.view.SquareLinearLayout firstColumn;
    @androidx.annotation.NonNull
    public final com.mj.callapp.ui.view.SquareLinearLayout secondColumn;
    @androidx.annotation.NonNull
    public final KeypadlessKeypad keypad;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView primaryText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView secondaryText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tertiaryText;

    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns it as it is.
     */
    @androidx.databinding.Bindable
    protected DialerViewModel mViewModel;

    /**
     * Receives views the subclass has already found. localFieldCount tells the base class how many
     * observable slots the subclass will register.
     */
    protected DialerBinding(
            final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final com.mj.callapp.ui.gui.dialer.list.ContactSpinner spinner,
            final androidx.gridlayout.widget.GridLayout grid,
            final androidx.appcompat.widget.AppCompatImageButton deleteButton,
            final RelativeLayout mainLayout,
            final com.mj.callapp.ui.view.SquareLinearLayout firstColumn,
            final com.mj.callapp.ui.view.SquareLinearLayout secondColumn,
            final KeypadlessKeypad keypad,
            final androidx.appcompat.widget.AppCompatTextView primaryText,
            final androidx.appcompat.widget.AppCompatTextView secondaryText,
            final androidx.appcompat.widget.AppCompatTextView tertiaryText
    ) {

        // Super
        super(
                bindingComponent,
                root,
                localFieldCount
        );

        // Store
        this.contactSpinner = spinner;
        this.keypadGrid = grid;
        this.deleteButton = deleteButton;
        this.mainLayout = mainLayout;
        this.firstColumn = firstColumn;
        this.secondColumn = secondColumn;
        this.keypad = keypad;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;

    }


    /**
     * An implementation stores the model in mViewModel and requests a rebind so the views follow
     * it.
     */
    public abstract void setViewModel(@Nullable DialerViewModel viewModel);

    @Nullable
    public DialerViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Goes through the two-argument overload, so the layout is inflated with no parent and is not
     * attached.
     */
    @androidx.annotation.NonNull
    public static DialerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    /**
     * Same as the four-argument form with the default component. When attachToRoot is true, the
     * inflated layout is added to root.
     */
    @androidx.annotation.NonNull
    public static DialerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                        @Nullable android.view.ViewGroup root,
                                        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static DialerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                        @Nullable android.view.ViewGroup root,
                                        boolean attachToRoot,
                                        @Nullable Object component) {
        // inflateInternal inflates the dialer layout through the data binding library, which
        // creates the binding class registered for that layout. The cast throws ClassCastException
        // if that binding is not a DialerBinding.
        return (DialerBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.dialer, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the result is not placed in any
     * ViewGroup.
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static DialerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @Nullable Object component) {

        // Use other inflate
        return (DialerBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.dialer, null, false, component);
    }

    /**
     * For a view already inflated from the dialer layout; uses the default component.
     */
    public static DialerBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialerBinding bind(@androidx.annotation.NonNull View view, @Nullable Object component) {
        // Returns the binding for view against the dialer layout id, cast to this type.
        return (DialerBinding) androidx.databinding.ViewDataBinding.bind(component, view, AppResources.LayoutIds.dialer);
    }

}

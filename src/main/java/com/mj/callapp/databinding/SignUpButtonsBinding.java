/*
 * Binds a sign-up screen inside a ScrollView and wires one button's clicks to
 * SignUpViewModel.onOpenLocationSettings. setViewModel stores the model, sets flag 0x1 and
 * schedules a rebind. executeBindings then takes the flags and, when the model is non-null, points
 * a reused ClickHandler at it and installs that handler on mNextButton. A null model leaves the
 * listener null, which clears the button's click listener. The titles, subtitle, description,
 * footer and secondary button are only located and passed on to SignupBinding4.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mj.callapp.ui.gui.signup.SignUpViewModel;

public class SignUpButtonsBinding extends SignupBinding4  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 6 are located by id. Slot 0 (the root ScrollView) and slot 1 (mNextButton)
        // are left to their layout tags, which the constructor then clears.
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.signUpTitle, 2);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.signUpSubtitle, 3);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.signUpDescription, 4);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.signUpFooter, 5);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.signUpSecondaryButton, 6);
    }
    // views
    @NonNull
    private final ScrollView scrollView;
    // listeners
    private ClickHandler clickHandler;

    public SignUpButtonsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SignUpButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are watched. The casts follow SignupBinding4's parameter order, so
        // slot 4 comes first and slot 1, the next button, second.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mNextButton.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Sets only 0x2, so the first pass runs even before a view model is set, and it installs a
        // null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (65 == variableId) {
            setViewModel((SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable SignUpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SignUpViewModel viewModel = this.mViewModel;
        ClickHandler viewModelOnOpenLocationSettingsAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both a new view model and a full refresh.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onOpenLocationSettings
                    if (clickHandler == null) {
                        clickHandler = new SignUpButtonsBinding.ClickHandler();
                    }
                    viewModelOnOpenLocationSettingsAndroidViewViewOnClickListener = clickHandler.withViewModel(viewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on every dirty pass, so replacing the view model with null removes the click
            // listener rather than leaving the old one.
            this.mNextButton.setOnClickListener(viewModelOnOpenLocationSettingsAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements View.OnClickListener{
        private SignUpViewModel viewModel;
        public ClickHandler withViewModel(SignUpViewModel viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null model, so the caller installs no listener instead of one
            // that would dereference null on click.
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            // viewModel is non-null here, because a handler is only installed after withViewModel
            // returned it for a non-null model.
            this.viewModel.onOpenLocationSettings(view); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

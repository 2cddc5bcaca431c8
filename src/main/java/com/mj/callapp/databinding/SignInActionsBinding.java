/*
 * Binds a SignInViewModel to a title and three buttons. The title shows the view model's
 * error-message observable. The primary and secondary buttons route through indexed callbacks to
 * onTryAgain and sendSupportEmail, and the tertiary button calls onHelpClick through a reusable
 * ClickListener. Changes arrive as dirty bits in mDirtyFlags; executeBindings clears them under
 * the lock and applies only the updates whose masks intersect the bits it captured. Clicks made
 * while no view model is set do nothing.
 */
package com.mj.callapp.databinding;

import android.view.View;

public class SignInActionsBinding extends SignInButtonsBinding implements com.mj.callapp.generated.callback.IndexedClickListener.ItemClickHandler {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    // listeners
    private ClickListener mViewModelOnHelpClickAndroidVi;

    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback3;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback4;

    public SignInActionsBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Five views are mapped. Index 0 is the root layout and index 1 the title; indexes 2 to 4
        // are buttons, passed to the superclass in the order 3, 4, 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SignInActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, used for the error-message field.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            );
        this.titleText.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.mj.callapp.generated.callback.IndexedClickListener(this, 1);
        mCallback4 = new com.mj.callapp.generated.callback.IndexedClickListener(this, 2);
        // Invalidate all binding expressions.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 2 (0x4), which lies in all three masks 0x7, 0x6 and 0x4, so the
                // first pass sets the title, both indexed callbacks and the help listener.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 65 is the one variable id accepted here. Other ids return false and leave the view model
        // unchanged.
        if (65 == variableId) {
            setViewModel((com.mj.callapp.ui.gui.signin.SignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.mj.callapp.ui.gui.signin.SignInViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls inside masks 0x7 and 0x6 but not 0x4. The title and the help listener
            // follow the new view model, while the primary and secondary callbacks stay installed
            // because they read the view model at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObservableText((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObservableText(androidx.databinding.ObservableField<String> ObservableText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A change in the error-message field sets 0x1, which only mask 0x7
                        // contains, so only the title text is refreshed.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String observableTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelErrorMessage = null;
        com.mj.callapp.ui.gui.signin.SignInViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getErrorMessage()
                    ViewModelErrorMessage = viewModel.getErrorMessage();
                }
                // Registering null, when there is no view model or no error field, drops the
                // previous registration so an old view model's field no longer triggers rebinds.
                updateRegistration(0, ViewModelErrorMessage);


                if (ViewModelErrorMessage != null) {
                    // read viewModel.getErrorMessage().get()
                    observableTextGet = ViewModelErrorMessage.get();
                }
        }
        // Runs only after invalidateAll; these callbacks hold no view model reference, so they
        // never need reinstalling.
        if ((dirtyFlags & 0x4L) != 0) {
            this.primaryButton.setOnClickListener(mCallback3);
            this.secondaryButton.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    ClickListener viewModelOnHelpClickAndroidVi = mViewModelOnHelpClickAndroidVi;
                    // read viewModel::onHelpClick
                    viewModelOnHelpClickAndroidVi = (((mViewModelOnHelpClickAndroidVi == null) ? (mViewModelOnHelpClickAndroidVi = new ClickListener()) : mViewModelOnHelpClickAndroidVi).withViewModel(viewModel));
                    mViewModelOnHelpClickAndroidVi = viewModelOnHelpClickAndroidVi;
                    this.tertiaryButton.setOnClickListener(viewModelOnHelpClickAndroidVi);
                } else {
                    // With no view model the button gets no listener at all, rather than one with
                    // a null target.
                    this.tertiaryButton.setOnClickListener(null);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, observableTextGet);
        }
    }
    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.signin.SignInViewModel value;
        /**
         * Returns null when given null, and executeBindings only calls it with a non-null view
         * model.
         */
        public ClickListener withViewModel(com.mj.callapp.ui.gui.signin.SignInViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only through a listener that withViewModel set up with a non-null view
            // model.
            this.value.onHelpClick(arg0); 
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel
        com.mj.callapp.ui.gui.signin.SignInViewModel viewModel = this.viewModel;

        // sourceId is the index given to IndexedClickListener in the constructor. An unknown id
        // does nothing, and with a null view model a click is a no-op.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel.onTryAgain();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.sendSupportEmail();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getErrorMessage()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

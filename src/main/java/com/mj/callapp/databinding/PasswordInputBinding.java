/*
 * Keeps a two-field password screen in step with a SignUpViewModel; the screen is a ScrollView
 * holding two TextInputEditText fields with their layouts, two buttons and several text views.
 * Setting the view model, or a change in any of six observables read from it, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits, re-reads
 * only the observables whose bits are set and re-registers listeners on them. It then pushes text,
 * enabled state, error resources and footer visibility to the views. Typed text flows back through
 * two InverseBindingListeners into the model's ObservableFields, and both buttons route through
 * onItemClick by index.
 */
package com.mj.callapp.databinding;

import android.view.View;

import app.binding2.BindingUtils;

/**
 * Implements ItemClickHandler so that each IndexedClickListener built with this binding calls back
 * into onItemClick with its own index.
 */
public class PasswordInputBinding extends SignUpBinding4 implements com.mj.callapp.generated.callback.IndexedClickListener.ItemClickHandler {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that carry no binding expression to their slots in the bindings array:
        // info_text goes to slot 8 and hint_text to slot 9. The private constructor passes these
        // on as the third and fourth TextViews.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.info_text, 8);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.hint_text, 9);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback40;
    /**
     * Both click listeners are built once in the constructor and attached only when the 0x80 bit
     * is set; mCallback39 carries index 1 and mCallback40 carries index 2.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback39;

    public PasswordInputBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the root and fills a 10-slot array. Slot 0 is the ScrollView root,
        // slots 8 and 9 come from sViewsWithIds, and mapBindings locates the rest in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PasswordInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six local observable slots, numbered 0 to 5, match the registration ids used in
        // executeBindings and the cases of onFieldChange. The casts fix which array slot feeds
        // which field of the parent class.
        super(bindingComponent, root, 6
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // The two edit fields get fixed string tags, while the other bound views have their tags
        // reset to null.
        this.firstInput.setTag("confirm_password_input");
        this.firstInputLayout.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.secondInput.setTag("password_input");
        this.secondInputLayout.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.footerText.setTag(null);
        // Tags the root so that DataBindingUtil can find this binding again from the root view.
        setRootTag(root);
        // listeners
        mCallback40 = new com.mj.callapp.generated.callback.IndexedClickListener(this, 2);
        mCallback39 = new com.mj.callapp.generated.callback.IndexedClickListener(this, 1);
        // Must come last in the constructor, after the views and listeners are assigned, because
        // the first pass uses all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value with only the 0x80
                // "all" bit. Every mask in executeBindings includes 0x80, so this one bit makes
                // the next pass read everything and also install the watchers and click listeners,
                // which only 0x80 triggers.
                mDirtyFlags = 0x80L;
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
        // 65 is the id this binding uses for its view model, the same id passed to
        // notifyPropertyChanged below. Any other id returns false. A null variable clears the
        // model, and an object of another type fails the cast.
        if (65 == variableId) {
            setViewModel((com.mj.callapp.ui.gui.signup.SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.mj.callapp.ui.gui.signup.SignUpViewModel ViewModel) {
        // The new model's observables are not registered here. Bit 0x40 is part of every block's
        // mask, so the next pass re-reads each observable from this model and moves every
        // registration off the old model's objects.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to the registration calls in executeBindings: 0
        // getLocationChecking, 1 getPassword, 2 getState, 3 getPasswordConfirmError, 4
        // getPasswordConfirm and 5 getPasswordError. Returning true makes ViewDataBinding schedule
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelValidState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((androidx.databinding.ObservableField<com.mj.callapp.ui.gui.signup.SignUpState>) object, fieldId);
            case 3 :
                return onChangeViewModelErrorMessageId((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelConfirmPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTitleId((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelValidState(androidx.databinding.ObservableBoolean ViewModelValidState, int fieldId) {
        // Only fieldId 0, a change of the whole observed value, marks the slot dirty. Any other
        // property id returns false and triggers no rebind; the five handlers below follow the
        // same rule with bits 0x2 to 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableField<com.mj.callapp.ui.gui.signup.SignUpState> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessageId(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelErrorMessageId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleId(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTitleId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelValidState = null;
        java.lang.String viewModelPassword = null;
        androidx.databinding.ObservableField<com.mj.callapp.ui.gui.signup.SignUpState> viewModelLoading = null;
        // Read once into a local so that every block below works against the same model.
        com.mj.callapp.ui.gui.signup.SignUpViewModel viewModel = this.viewModel;
        java.lang.String viewModelConfirmPassword = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelErrorMessageId = null;
        com.mj.callapp.ui.gui.signup.SignUpState viewModelLoadingK = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword1 = null;
        boolean viewModelLoadingKLOADING = false;
        java.lang.Integer viewModelErrorMessageIdF = null;
        java.lang.Integer viewModelTitleIdF = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelConfirmPassword1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTitleId = null;
        boolean viewModelValidStateK = false;
        int viewModelValidStatePasswordScreenV = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelTitleIdF = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelErrorMessageIdF = 0;

        // 0xc1 is 0x80 (all), 0x40 (viewModel) and 0x1 (slot 0). Each later block uses the same
        // pattern of its slot bit plus 0xc0, so a change in one observable re-evaluates only its
        // own block.
        if ((dirtyFlags & 0xc1L) != 0) {


                if (viewModel != null) {
                    // read viewModel.validState
                    viewModelValidState = viewModel.getLocationChecking();
                }
            // Called even when the value is null, which drops the listener on the previous object
            // in slot 0. A non-null object gets a listener that reports to onFieldChange with id
            // 0.
            updateRegistration(0, viewModelValidState);


                if (viewModelValidState != null) {
                    // read viewModel.validState.get()
                    viewModelValidStateK = viewModelValidState.get();
                }


                if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModelValidStateK) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


            // Example: a null model, a null observable or a false value all give GONE; only true
            // makes footerText VISIBLE.
            viewModelValidStatePasswordScreenV = ((viewModelValidStateK) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xc2L) != 0) {



                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword1 = viewModel.getPassword();
                }
            updateRegistration(1, viewModelPassword1);


                if (viewModelPassword1 != null) {
                    // read viewModel.password.get()
                    viewModelPassword = viewModelPassword1.get();
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getState();
                }
            updateRegistration(2, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingK = viewModelLoading.get();
                }


            // True unless the state is LOADING. A null model or null state compares as null !=
            // LOADING, which is true, so the inputs and buttons stay enabled; only during LOADING
            // are all four disabled.
            viewModelLoadingKLOADING = (viewModelLoadingK) != (com.mj.callapp.ui.gui.signup.SignUpState.LOADING);
        }
        if ((dirtyFlags & 0xc8L) != 0) {



                if (viewModel != null) {
                    // read viewModel.errorMessageId
                    viewModelErrorMessageId = viewModel.getPasswordConfirmError();
                }
            // The LiveData slots use updateLiveDataRegistration, which observes only while the
            // binding has a lifecycle owner set.
            updateLiveDataRegistration(3, viewModelErrorMessageId);


                if (viewModelErrorMessageId != null) {
                    // read viewModel.errorMessageId.getValue()
                    viewModelErrorMessageIdF = viewModelErrorMessageId.getValue();
                }


            // safeUnbox turns a null Integer into 0, so with no model or no posted value
            // setErrorResId receives 0.
            androidxDatabindingViewDataBindingSafeUnboxViewModelErrorMessageIdF = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorMessageIdF);
        }
        if ((dirtyFlags & 0xd0L) != 0) {



                if (viewModel != null) {
                    // read viewModel.confirmPassword
                    viewModelConfirmPassword1 = viewModel.getPasswordConfirm();
                }
            updateRegistration(4, viewModelConfirmPassword1);


                if (viewModelConfirmPassword1 != null) {
                    // read viewModel.confirmPassword.get()
                    viewModelConfirmPassword = viewModelConfirmPassword1.get();
                }
        }
        if ((dirtyFlags & 0xe0L) != 0) {



                if (viewModel != null) {
                    // read viewModel.titleId
                    viewModelTitleId = viewModel.getPasswordError();
                }
            updateLiveDataRegistration(5, viewModelTitleId);


                if (viewModelTitleId != null) {
                    // read viewModel.titleId.getValue()
                    viewModelTitleIdF = viewModelTitleId.getValue();
                }


            androidxDatabindingViewDataBindingSafeUnboxViewModelTitleIdF = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTitleIdF);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.firstInput.setEnabled(viewModelLoadingKLOADING);
            this.secondInput.setEnabled(viewModelLoadingKLOADING);
            this.firstButton.setEnabled(viewModelLoadingKLOADING);
            this.secondButton.setEnabled(viewModelLoadingKLOADING);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // TextViewBindingAdapter.setText leaves the field untouched when its text already
            // matches. Because of that, text that confirmPasswordWatcher has just written back
            // does not bounce into the view again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstInput, viewModelConfirmPassword);
        }
        // Only a full invalidation attaches the text watchers and click listeners. They are
        // therefore set on the first pass and left in place when the model changes.
        if ((dirtyFlags & 0x80L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, confirmPasswordWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, passwordWatcher);
            this.firstButton.setOnClickListener(mCallback39);
            this.secondButton.setOnClickListener(mCallback40);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // firstInputLayout takes its error from getPasswordConfirmError, while
            // secondInputLayout below takes its error from getPasswordError.
            BindingUtils.setErrorResId(this.firstInputLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelErrorMessageIdF);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondInput, viewModelPassword);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            BindingUtils.setErrorResId(this.secondInputLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelTitleIdF);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.footerText.setVisibility(viewModelValidStatePasswordScreenV);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // callbackArg_0 is the index given to IndexedClickListener: 1 from firstButton calls
        // onNextPasswordClick and 2 from secondButton calls onBackFromAgreement. Other indexes do
        // nothing, and a null model swallows the click.
        switch(callbackArg_0) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.mj.callapp.ui.gui.signup.SignUpViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onNextPasswordClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.mj.callapp.ui.gui.signup.SignUpViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBackFromAgreement();
                }
                break;
            }
        }
    }
    // inverse binding listeners
    private androidx.databinding.InverseBindingListener confirmPasswordWatcher = new androidx.databinding.InverseBindingListener() {
        // Runs when the text in firstInput changes and stores it in the field returned by
        // getPasswordConfirm. A null model or a null field drops the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmPassword: writes the edited text back
            java.lang.String confirmPasswordFirstInputGetTextViewString = BindingUtils.getText(firstInput);
            // viewModel
            com.mj.callapp.ui.gui.signup.SignUpViewModel viewModel = PasswordInputBinding.this.viewModel;
            // viewModel.confirmPassword
            androidx.databinding.ObservableField<java.lang.String> viewModelConfirmPassword = null;
            // viewModel.confirmPassword != null
            boolean viewModelConfirmPasswordJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelConfirmPassword = viewModel.getPasswordConfirm();

                viewModelConfirmPasswordJavaLangObjectNull = (viewModelConfirmPassword) != (null);
                if (viewModelConfirmPasswordJavaLangObjectNull) {
                    // Setting the field fires slot 4's handler, which sets bit 0x10, so the next
                    // pass writes the same text back to firstInput.
                    viewModelConfirmPassword.set(confirmPasswordFirstInputGetTextViewString);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener passwordWatcher = new androidx.databinding.InverseBindingListener() {
        // The same round trip for secondInput, going through getPassword, slot 1 and bit 0x2.
        @Override
        public void onChange() {
            // Inverse of viewModel.password: writes the edited text back
            java.lang.String passwordSecondInputGetTextViewString = BindingUtils.getText(secondInput);
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel.password
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel
            com.mj.callapp.ui.gui.signup.SignUpViewModel viewModel = PasswordInputBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {
                    viewModelPassword.set(passwordSecondInputGetTextViewString);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.validState
        flag 1 (0x2L): viewModel.password
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): viewModel.errorMessageId
        flag 4 (0x10L): viewModel.confirmPassword
        flag 5 (0x20L): viewModel.titleId
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): all
        flag 8 (0x100L): viewModel.validState.get() is false
        flag 9 (0x200L): viewModel.validState.get() is true
    flag mapping end*/
}

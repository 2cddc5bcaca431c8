package com.mj.callapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

public class SignInBindingImpl extends SignInFormBinding implements com.mj.callapp.generated.callback.IndexedClickListener.ItemClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mj.callapp.R.id.reset_password_button, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    private InverseBindingListener mEmailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.get(): writes the input text back via viewModel.email.set()
            java.lang.String emailInputText = app.binding2.BindingUtils.getText(emailInput);
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.email
            androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
            // viewModel
            com.mj.callapp.ui.gui.signin.SignInViewModel viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                    viewModelEmail.set(emailInputText);
                }
            }
        }
    };
    private InverseBindingListener mPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get(): writes the input text back via viewModel.password.set()
            java.lang.String passwordInputText = app.binding2.BindingUtils.getText(passwordInput);
            // viewModel.password
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel
            com.mj.callapp.ui.gui.signin.SignInViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.set(passwordInputText);
                }
            }
        }
    };
    private ModelFirstClickListener mModelFirstClickCache;
    private ModelSecondClickListener mModelSecondClickCache;

    public SignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            );
        this.titleText.setTag(null);
        this.emailInput.setTag("email_input");
        this.errorText.setTag(null);
        this.submitButton.setTag(null);
        this.emailLayout.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.passwordInput.setTag("password_input");
        this.passwordLayout.setTag(null);
        this.loginButton.setTag(null);
        this.signUpButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.mj.callapp.generated.callback.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (65 == variableId) {
            setViewModel((com.mj.callapp.ui.gui.signin.SignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.mj.callapp.ui.gui.signin.SignInViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelActive((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelState((androidx.databinding.ObservableField<com.mj.callapp.ui.gui.signin.SignInState>) object, fieldId);
            case 5 :
                return onChangeModelError((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelActive(androidx.databinding.ObservableInt ModelActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProgress(androidx.databinding.ObservableInt ModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEmail(androidx.databinding.ObservableField<java.lang.String> ModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPassword(androidx.databinding.ObservableField<java.lang.String> ModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelState(androidx.databinding.ObservableField<com.mj.callapp.ui.gui.signin.SignInState> ModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelError(androidx.databinding.ObservableInt ModelError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View view) {
        // viewModel
        com.mj.callapp.ui.gui.signin.SignInViewModel viewModel = mViewModel;


        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.onCreateAccountClick();
            }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPasswordGet = null;
        com.mj.callapp.ui.gui.signin.SignInViewModel viewModel = mViewModel;
        boolean modelStateJavaLangObjectNullModelStateGetJavaLangObjectLoadingViewModelBtnEnabled = false;
        int modelErrorGet = 0;
        com.mj.callapp.databinding.SignInBindingImpl.ModelFirstClickListener viewModelOnForgotPasswordClickAndroidViewView = null;
        androidx.databinding.ObservableInt modelProgress = null;
        java.lang.String viewModelEmailGet = null;
        androidx.databinding.ObservableInt modelActive = null;
        androidx.databinding.ObservableInt modelError = null;
        androidx.databinding.ObservableField<com.mj.callapp.ui.gui.signin.SignInState> modelState = null;
        int modelProgressGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        com.mj.callapp.ui.gui.signin.SignInState modelStateGet = null;
        int modelProgressGet1 = 0;
        com.mj.callapp.databinding.SignInBindingImpl.ModelSecondClickListener viewModelOnSignInClickAndroidViewView = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        boolean modelStateGetJavaLangObjectLoading = false;



        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc0L) != 0) {

            if (viewModel != null) {
                // read viewModel::onForgotPasswordClick
                viewModelOnForgotPasswordClickAndroidViewView = ((viewModel == null) ? null : (mModelFirstClickCache == null) ? (mModelFirstClickCache = new ModelFirstClickListener()).withModel(viewModel) : mModelFirstClickCache.withModel(viewModel));
                // read viewModel::onSignInClick
                viewModelOnSignInClickAndroidViewView = ((viewModel == null) ? null : (mModelSecondClickCache == null) ? (mModelSecondClickCache = new ModelSecondClickListener()).withModel(viewModel) : mModelSecondClickCache.withModel(viewModel));
            }
        }

            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPasswordError()
                        modelError = viewModel.getEmailError();
                    }
                    updateRegistration(0, modelError);
                if (modelError != null) {
                    // read viewModel.getPasswordError().get()
                    modelProgressGet = modelError.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getFormError()
                        modelProgress = viewModel.getPasswordError();
                    }
                    updateRegistration(1, modelProgress);
                if (modelProgress != null) {
                    // read viewModel.getFormError().get()
                    modelProgressGet1 = modelProgress.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEmail()
                        viewModelEmail = viewModel.getEmail();
                    }
                    updateRegistration(2, viewModelEmail);

                if (viewModelEmail != null) {
                    // read viewModel.getEmail().get()
                    viewModelEmailGet = viewModelEmail.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPassword()
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateRegistration(3, viewModelPassword);

                if (viewModelPassword != null) {
                    // read viewModel.getPassword().get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStateMutable()
                        modelState = viewModel.getStateObservable();
                    }
                    updateRegistration(4, modelState);

                if (modelState != null) {
                    // read viewModel.getStateMutable().get()
                    modelStateGet = modelState.get();
                }


                // read (viewModel.getStateMutable().get()) == (com.mj.callapp.ui.gui.signin.SignInState.LOADING)
                modelStateGetJavaLangObjectLoading = (modelStateGet) == (com.mj.callapp.ui.gui.signin.SignInState.LOADING);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getError()
                        modelActive = viewModel.getLoginError();
                    }
                    updateRegistration(5, modelActive);
                if (modelActive != null) {
                    // read viewModel.getError().get()
                    modelErrorGet = modelActive.get();
                }
            }
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                // read !(viewModel.getStateMutable().get()) == (com.mj.callapp.ui.gui.signin.SignInState.LOADING)
                modelStateJavaLangObjectNullModelStateGetJavaLangObjectLoadingViewModelBtnEnabled = !(modelStateGetJavaLangObjectLoading);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.titleText.setEnabled(modelStateJavaLangObjectNullModelStateGetJavaLangObjectLoadingViewModelBtnEnabled);
            this.emailInput.setEnabled(modelStateJavaLangObjectNullModelStateGetJavaLangObjectLoadingViewModelBtnEnabled);
            this.submitButton.setEnabled(modelStateJavaLangObjectNullModelStateGetJavaLangObjectLoadingViewModelBtnEnabled);
            this.passwordInput.setEnabled(modelStateJavaLangObjectNullModelStateGetJavaLangObjectLoadingViewModelBtnEnabled);
            this.loginButton.setEnabled(modelStateJavaLangObjectNullModelStateGetJavaLangObjectLoadingViewModelBtnEnabled);
            this.signUpButton.setEnabled(modelStateJavaLangObjectNullModelStateGetJavaLangObjectLoadingViewModelBtnEnabled);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mEmailListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mPasswordListener);
            this.signUpButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                this.errorText.setText(modelErrorGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.submitButton.setOnClickListener(viewModelOnForgotPasswordClickAndroidViewView);
            this.loginButton.setOnClickListener(viewModelOnSignInClickAndroidViewView);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            app.binding2.BindingUtils.setErrorResId(this.emailLayout, modelProgressGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            app.binding2.BindingUtils.setErrorResId(this.passwordLayout, modelProgressGet1);
        }
    }
    public static class ModelFirstClickListener implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.signin.SignInViewModel value;
        public ModelFirstClickListener withModel(com.mj.callapp.ui.gui.signin.SignInViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onForgotPasswordClick(arg0);
        }
    }
    public static class ModelSecondClickListener implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.signin.SignInViewModel value;
        public ModelSecondClickListener withModel(com.mj.callapp.ui.gui.signin.SignInViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSignInClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.passwordError
        flag 1 (0x2L): viewModel.formError
        flag 2 (0x4L): viewModel.email
        flag 3 (0x8L): viewModel.password
        flag 4 (0x10L): viewModel.stateMutable
        flag 5 (0x20L): viewModel.error
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}

/*
 * Binds the sign-up layout to a SignUpViewModel: an error-message field fills the title text, and
 * a loading flag shows or hides the second button. The two buttons get fixed IndexedClickListener
 * callbacks that carry an index into onItemClick. onItemClick reads the current view model at
 * click time and calls dismissFragment or sendLogs. setViewModel, field changes and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears the bits and
 * updates only the affected views.
 */
package com.mj.callapp.databinding;

import android.view.View;

/**
 * Implements ItemClickHandler so that both button callbacks route back to onItemClick, told apart
 * by index.
 */
public class SignUpBinding3 extends SignUpBinding2 implements com.mj.callapp.generated.callback.IndexedClickListener.ItemClickHandler {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat container;
    // variables
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback1;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Bits: 0x1 loading flag changed, 0x2 error-message field changed, 0x4 view model replaced,
     * 0x8 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public SignUpBinding3(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four tagged slots: 0 is the root, 1 the title, and 2 and 3 the two buttons; no views are
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SignUpBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: the loading flag in slot 0 and the error-message field in slot 1.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            );
        this.titleText.setTag(null);
        this.container = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.container.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.mj.callapp.generated.callback.IndexedClickListener(this, 1);
        // mCallback1 uses index 1 and this callback index 2, the two cases onItemClick handles.
        // Both are created once and never replaced.
        mCallback2 = new com.mj.callapp.generated.callback.IndexedClickListener(this, 2);
        // Forces the first full bind, which is also what installs the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 installs the click listeners, so invalidateAll is the one path that
                // sets them; 0x8 is also part of both refresh masks.
                mDirtyFlags = 0x8L;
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
            // Only id 65 reaches setViewModel; any other id returns false.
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
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both refresh masks, 0xd and 0xe, but not in the listener check. The
            // fixed callbacks read this.viewModel at click time, so a new view model needs no
            // listener rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading ObservableBoolean and slot 1 the error-message field; any other
        // slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelText((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.databinding.ObservableBoolean ViewModelVisible, int fieldId) {
        // Only a whole-value change marks the flag dirty; other property ids return false.
        if (fieldId == com.mj.callapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.databinding.ObservableField<String> ViewModelText, int fieldId) {
        if (fieldId == com.mj.callapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock lets a change during this pass schedule a new rebind instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelVisibleViewModelVisibleGone = 0;
        java.lang.String viewModelTextGetValue = null;
        androidx.databinding.ObservableBoolean viewModelVisible1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelVisible = false;
        androidx.databinding.ObservableField<String> viewModelText = null;
        com.mj.callapp.ui.gui.signup.SignUpViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is a loading change, a new view model or a full invalidation.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible1 = viewModel.getLoading();
                    }
                    // Moves slot 0's listener to the current flag, or drops it when there is no
                    // view model.
                    updateRegistration(0, viewModelVisible1);


                    // ObservableBoolean.get returns a primitive; with no view model or flag the
                    // value stays false.
                    if (viewModelVisible1 != null) {
                        // read viewModel.visible.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelVisible = viewModelVisible1.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelVisible) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read viewModel.visible.get() ? View.VISIBLE : View.GONE
                    viewModelVisibleViewModelVisibleGone = ((androidxDatabindingViewDataBindingSafeUnboxViewModelVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe is an error-message change, a new view model or a full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelText = viewModel.getErrorMessage();
                    }
                    // Moves slot 1's listener to the current field so later text changes set 0x2.
                    updateRegistration(1, viewModelText);


                    if (viewModelText != null) {
                        // read viewModel.titleText.get()
                        viewModelTextGetValue = viewModelText.get();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Passes null text when the view model or field is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTextGetValue);
        }
        // Set once on full invalidation; the callbacks never change afterwards.
        if ((dirtyFlags & 0x8L) != 0) {

            this.firstButton.setOnClickListener(mCallback1);
            this.secondButton.setOnClickListener(mCallback2);
        }
        // Example: loading true makes the second button VISIBLE, while false or a missing flag
        // makes it GONE.
        if ((dirtyFlags & 0xdL) != 0) {

            this.secondButton.setVisibility(viewModelVisibleViewModelVisibleGone);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // Each case reads this.viewModel into a local once, so the null check and the call use the
        // same reference. A null view model makes the click do nothing, and indices other than 1
        // and 2 are ignored.
        switch(callbackArg_0) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.mj.callapp.ui.gui.signup.SignUpViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Index 1 belongs to the first button.
                    viewModel.dismissFragment();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.mj.callapp.ui.gui.signup.SignUpViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Index 2 belongs to the second button.
                    viewModel.sendLogs();
                }
                break;
            }
        }
    }
}

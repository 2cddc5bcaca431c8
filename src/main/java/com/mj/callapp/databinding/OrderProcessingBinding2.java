/*
 * Binds the order-processing layout to an OrderProcessingViewModel. It watches the view model's
 * state field and shows or hides two views depending on whether the state is LOADING, LOGGED_OUT
 * or anything else. It also wires two buttons to the view model's retry and logout. setViewModel,
 * a state change and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits, recomputes visibility and listeners, and
 * writes them to the views. The state field lives in observable slot 0, which onFieldChange maps
 * back to its dirty bit.
 */
package com.mj.callapp.databinding;

import android.view.View;

public class OrderProcessingBinding2 extends OrderProcessingBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; every slot that mapBindings fills comes from a layout tag.
     */
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout container2;
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat buttonsLayout;
    // variables
    private OnClickListenerImpl mOnClickListenerImpl;
    private OnClickListenerImpl1 mOnClickListenerImpl1;

    /**
     * Bits: 0x1 state field changed, 0x2 view model replaced, 0x4 full invalidation. Bits 0x8 to
     * 0x40 are only ever set on the local copy in executeBindings, to record which branch the
     * state value took.
     */
    private long mDirtyFlags = -1L;

    public OrderProcessingBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Five slots: 0 is the root FrameLayout, 4 the buttons layout, and 1 to 3 are handed to
        // the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OrderProcessingBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the state field.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            );
        this.firstButton.setTag(null);
        this.container.setTag(null);
        this.container2 = (android.widget.FrameLayout) bindings[0];
        this.container2.setTag(null);
        this.buttonsLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[4];
        this.buttonsLayout.setTag(null);
        this.secondButton.setTag(null);
        setRootTag(root);
        // Forces the first full bind so visibility and listeners are set before any state change
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in both masks executeBindings tests, 0x7 and 0x6, so it alone
                // refreshes visibility and listeners.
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
            // Only id 65 reaches setViewModel; any other id returns false.
            if (65 == variableId) {
                setViewModel((com.mj.callapp.ui.gui.orderprocessing.OrderProcessingViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.mj.callapp.ui.gui.orderprocessing.OrderProcessingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 is also in both masks: a new view model rereads the state, re-registers slot 0
            // and rebuilds both listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.databinding.ObservableField<com.mj.callapp.ui.gui.orderprocessing.OrderProcessingState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.databinding.ObservableField<com.mj.callapp.ui.gui.orderprocessing.OrderProcessingState> ViewModelState, int fieldId) {
        // Only a whole-value change marks the state dirty; other property ids return false and do
        // not rebind.
        if (fieldId == com.mj.callapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a state change during this pass sets fresh
        // bits and triggers another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelStateLoggedOut = false;
        boolean viewModelStateNotLoggedOut = false;
        boolean containerVisible = false;
        boolean buttonsLayoutVisible = false;
        androidx.databinding.ObservableField<com.mj.callapp.ui.gui.orderprocessing.OrderProcessingState> viewModelState = null;
        boolean viewModelStateGetValueLOADINGComMjCallappUiGuiOrderprocessingOrderProcessingState = false;
        OnClickListenerImpl androidViewViewOnClickViewModelRetryAndroidViewViewAndroidComponentsOnClickListener = null;
        OnClickListenerImpl1 androidViewViewOnClickViewModelLogoutAndroidViewViewAndroidComponentsOnClickListener = null;
        boolean isLoadingHelperGetValueLOADINGIsLoaded = false;
        com.mj.callapp.ui.gui.orderprocessing.OrderProcessingState viewModelStateGetValue = null;
        com.mj.callapp.ui.gui.orderprocessing.OrderProcessingViewModel viewModel = this.viewModel;

        // 0x7 means any input changed, so the state is reread.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Registers slot 0 on the current state field and drops the old registration; the
                // field is null when there is no view model.
                updateRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.get()
                    viewModelStateGetValue = viewModelState.get();
                }


                // read viewModel.state.get() == com.mj.callapp.ui.gui.orderprocessing.OrderProcessingState.LOADING
                viewModelStateGetValueLOADINGComMjCallappUiGuiOrderprocessingOrderProcessingState = (viewModelStateGetValue) == (com.mj.callapp.ui.gui.orderprocessing.OrderProcessingState.LOADING);
                // read !(viewModel.state.get() == com.mj.callapp.ui.gui.orderprocessing.OrderProcessingState.LOADING)
                isLoadingHelperGetValueLOADINGIsLoaded = (viewModelStateGetValue) != (com.mj.callapp.ui.gui.orderprocessing.OrderProcessingState.LOADING);
            // Records LOADING as 0x40 and any other state as 0x20; the LOGGED_OUT test below only
            // counts when 0x20 is set.
            if ((dirtyFlags & 0x7L) != 0) {


                if (viewModelStateGetValueLOADINGComMjCallappUiGuiOrderprocessingOrderProcessingState) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // 0x10 marks a state that is not LOADING and 0x8 one that is; the not-LOGGED_OUT test
            // below only counts under 0x10.
            if ((dirtyFlags & 0x7L) != 0) {


                if (isLoadingHelperGetValueLOADINGIsLoaded) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // Listeners are rebuilt only on a new view model or a full invalidation; a state
                // change alone keeps them.
                if ((dirtyFlags & 0x6L) != 0) {
                        if (viewModel != null) {
                            // read viewModel::retry
                            androidViewViewOnClickViewModelRetryAndroidViewViewAndroidComponentsOnClickListener = (((mOnClickListenerImpl == null) ? (mOnClickListenerImpl = new OnClickListenerImpl()) : mOnClickListenerImpl).setViewModel(viewModel));
                        }
                        if (viewModel != null) {
                            // read viewModel::logout
                            androidViewViewOnClickViewModelLogoutAndroidViewViewAndroidComponentsOnClickListener = (((mOnClickListenerImpl1 == null) ? (mOnClickListenerImpl1 = new OnClickListenerImpl1()) : mOnClickListenerImpl1).setViewModel(viewModel));
                        }
                }
        }
        // read viewModel.state.get() == com.mj.callapp.ui.gui.orderprocessing.OrderProcessingState.LOGGED_OUT
        viewModelStateLoggedOut = (dirtyFlags & 0x20L) != 0 && viewModelStateGetValue == com.mj.callapp.ui.gui.orderprocessing.OrderProcessingState.LOGGED_OUT;
        viewModelStateNotLoggedOut = (dirtyFlags & 0x10L) != 0 && viewModelStateGetValue != com.mj.callapp.ui.gui.orderprocessing.OrderProcessingState.LOGGED_OUT;
        // Worked cases: LOADING hides the container and shows the buttons layout, and so does
        // LOGGED_OUT. Any other value, including null from a missing view model or field, shows
        // the container and hides the buttons layout. The two views are never shown at the same
        // time.
        if ((dirtyFlags & 0x7L) != 0) {
            if (isLoadingHelperGetValueLOADINGIsLoaded) {
                containerVisible = viewModelStateNotLoggedOut;
            }
            buttonsLayoutVisible = viewModelStateGetValueLOADINGComMjCallappUiGuiOrderprocessingOrderProcessingState ? true : viewModelStateLoggedOut;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // firstButton runs logout and secondButton runs retry; both get null listeners while
            // no view model is bound.
            this.firstButton.setOnClickListener(androidViewViewOnClickViewModelLogoutAndroidViewViewAndroidComponentsOnClickListener);
            this.secondButton.setOnClickListener(androidViewViewOnClickViewModelRetryAndroidViewViewAndroidComponentsOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            app.binding2.BindingUtils.setVisibleOrGone(this.container, containerVisible);
            app.binding2.BindingUtils.setVisibleOrGone(this.buttonsLayout, buttonsLayoutVisible);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.orderprocessing.OrderProcessingViewModel value;
        /**
         * Returns null for a null view model so that no listener is installed, and otherwise
         * returns itself for the assignment.
         */
        public OnClickListenerImpl setViewModel(com.mj.callapp.ui.gui.orderprocessing.OrderProcessingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to retry on the view model most recently given to
            // setViewModel.
            this.value.retry(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.orderprocessing.OrderProcessingViewModel value;
        /**
         * Same contract as the retry holder, for logout.
         */
        public OnClickListenerImpl1 setViewModel(com.mj.callapp.ui.gui.orderprocessing.OrderProcessingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.logout(arg0); 
        }
    }
}

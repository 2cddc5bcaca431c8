/*
 * Binds the disabled-account layout to a DisabledAccountViewModel. It locates six views and
 * watches three observable fields on the view model. From those fields it sets the title text, the
 * visibility of the primary and tertiary buttons, the enabled state of the secondary and tertiary
 * buttons, and the click listeners of all three buttons. Four things request a rebind:
 * setViewModel, a field change reported through onFieldChange, and invalidateAll, each of which
 * sets a bit in mDirtyFlags. executeBindings later takes and clears those bits and refreshes only
 * the views whose inputs are marked. The slot numbers that executeBindings passes to
 * updateRegistration are the same keys onFieldChange switches on.
 */
package com.mj.callapp.databinding;

import android.view.View;

public class DisabledAccountBinding2 extends DisabledAccountBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id; imageButton is stored at index 5 of
        // the bindings array, the one slot no layout tag fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.imageButton, 5);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout container;
    @androidx.annotation.NonNull
    private final android.widget.TextView titleText;
    // variables
    private OnClickListenerImpl mOnClickListenerImpl;
    private OnClickListenerImpl1 mOnClickListenerImpl1;
    private OnClickListenerImpl2 mOnClickListenerImpl2;

    /**
     * Bits: 0x1 error-message field changed, 0x2 field from getSipLockedVisible changed, 0x4
     * loading field changed, 0x8 view model replaced, 0x10 full invalidation. The initial all-ones
     * value makes the binding count as pending until the constructor's invalidateAll narrows it to
     * 0x10.
     */
    private long mDirtyFlags = -1L;

    public DisabledAccountBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Six slots: indices 0 to 4 come from tagged views in the layout and index 5 from the id
        // lookup in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DisabledAccountBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            );
        // mapBindings has already located these views by their binding tags, so the tags are
        // cleared here.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind; without it the views would stay unbound until a field or
        // the view model changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 lies in every mask executeBindings tests, so this
                // bit alone forces a full refresh and covers any bits already pending.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the bits, and again after any
            // later change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 65 is accepted and routed to setViewModel; any other id returns false,
            // telling the caller the variable was not applied.
            if (65 == variableId) {
                setViewModel((com.mj.callapp.ui.gui.disabledaccount.DisabledAccountViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.mj.callapp.ui.gui.disabledaccount.DisabledAccountViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every mask executeBindings tests (0x19, 0x1a, 0x1c, 0x18). A new view
            // model therefore rereads all three fields, moves their registrations and rebuilds the
            // listeners.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that the view model property changed before the rebind
        // is scheduled.
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the error-message field, 1
        // the field from getSipLockedVisible and 2 the loading field. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEnabled((androidx.databinding.ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
        // Only a whole-value change (BR._all) marks the title dirty; a change reported under any
        // other property id returns false and causes no rebind.
        if (fieldId == com.mj.callapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableField<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == com.mj.callapp.BR._all) {
            synchronized(this) {
                    // Slot 1 is registered with the field from getSipLockedVisible, so its changes
                    // set 0x2, which drives button visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.databinding.ObservableField<Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == com.mj.callapp.BR._all) {
            synchronized(this) {
                    // Slot 2 holds the loading field; 0x4 drives the enabled state of the
                    // secondary and tertiary buttons.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock. A change arriving during this pass then sets
        // fresh bits and requests another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = false;
        androidx.databinding.ObservableField<String> viewModelTitle = null;
        OnClickListenerImpl androidViewViewOnClickViewModelOnBackClickAndroidViewViewAndroidComponentsOnClickListener = null;
        androidx.databinding.ObservableField<Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingGetValue = null;
        OnClickListenerImpl1 androidViewViewOnClickViewModelOnCallCustomerCareClickAndroidViewViewAndroidComponentsOnClickListener = null;
        OnClickListenerImpl2 androidViewViewOnClickViewModelOnLogoutClickAndroidViewViewAndroidComponentsOnClickListener = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryVisible = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSecondaryVisible = false;
        java.lang.String viewModelTitle1 = null;
        androidx.databinding.ObservableField<Boolean> viewModelSecondaryVisible = null;
        java.lang.Boolean viewModelSecondaryVisibleGetValue = null;
        com.mj.callapp.ui.gui.disabledaccount.DisabledAccountViewModel viewModel = this.viewModel;

        // 0x1f is the union of all five bits, so every read below is skipped when nothing is
        // marked.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is a title change, a view model change or a full invalidation.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getErrorMessage();
                    }
                    // Moves slot 0's listener to the current field, or drops it when the view
                    // model or field is null, so onFieldChange only hears the live field.
                    updateRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitle1 = viewModelTitle.get();
                    }
            }
            // 0x1a is a change of the getSipLockedVisible field plus 0x8 or 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondaryVisible
                        viewModelSecondaryVisible = viewModel.getSipLockedVisible();
                    }
                    updateRegistration(1, viewModelSecondaryVisible);


                    if (viewModelSecondaryVisible != null) {
                        // read viewModel.secondaryVisible.get()
                        viewModelSecondaryVisibleGetValue = viewModelSecondaryVisible.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.secondaryVisible.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSecondaryVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSecondaryVisibleGetValue);
                // safeUnbox turns a null value into false. Example: a field holding true gives
                // tertiary visible and primary gone; a null field or null view model gives primary
                // visible and tertiary gone.
                androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryVisible = !androidxDatabindingViewDataBindingSafeUnboxViewModelSecondaryVisible;
            }
            // 0x1c is a loading change plus 0x8 or 0x10. Example: loading true gives enabled
            // false, disabling the secondary and tertiary buttons; a null field unboxes to false
            // and leaves them enabled.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateRegistration(2, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGetValue = viewModelLoading.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled = !androidxDatabindingViewDataBindingSafeUnboxViewModelLoading;
            }
        }
        // Listeners depend only on which view model is bound, so only 0x8 or 0x10 rebuilds them.
        // Each holder is created once and re-pointed at the current view model. With a null view
        // model the locals stay null and the buttons get null listeners.
        if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onBackClick
                    androidViewViewOnClickViewModelOnBackClickAndroidViewViewAndroidComponentsOnClickListener = (((mOnClickListenerImpl == null) ? (mOnClickListenerImpl = new OnClickListenerImpl()) : mOnClickListenerImpl).setViewModel(viewModel));
                }
                if (viewModel != null) {
                    // read viewModel::onCallCustomerCareClick
                    androidViewViewOnClickViewModelOnCallCustomerCareClickAndroidViewViewAndroidComponentsOnClickListener = (((mOnClickListenerImpl1 == null) ? (mOnClickListenerImpl1 = new OnClickListenerImpl1()) : mOnClickListenerImpl1).setViewModel(viewModel));
                }
                if (viewModel != null) {
                    // read viewModel::onLogoutClick
                    androidViewViewOnClickViewModelOnLogoutClickAndroidViewViewAndroidComponentsOnClickListener = (((mOnClickListenerImpl2 == null) ? (mOnClickListenerImpl2 = new OnClickListenerImpl2()) : mOnClickListenerImpl2).setViewModel(viewModel));
                }
        }
        // The two buttons receive opposite flags, so primary and tertiary visibility always switch
        // in step with each other.
        if ((dirtyFlags & 0x1aL) != 0) {

            app.binding2.BindingUtils.setVisibleOrGone(this.primaryButton, androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryVisible);
            app.binding2.BindingUtils.setVisibleOrGone(this.tertiaryButton, androidxDatabindingViewDataBindingSafeUnboxViewModelSecondaryVisible);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Primary calls onBackClick, secondary onCallCustomerCareClick and tertiary
            // onLogoutClick.
            this.primaryButton.setOnClickListener(androidViewViewOnClickViewModelOnBackClickAndroidViewViewAndroidComponentsOnClickListener);
            this.secondaryButton.setOnClickListener(androidViewViewOnClickViewModelOnCallCustomerCareClickAndroidViewViewAndroidComponentsOnClickListener);
            this.tertiaryButton.setOnClickListener(androidViewViewOnClickViewModelOnLogoutClickAndroidViewViewAndroidComponentsOnClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.secondaryButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled);
            this.tertiaryButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled);
        }
        // Passes null text when the view model or its error-message field is null.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle1);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.disabledaccount.DisabledAccountViewModel value;
        /**
         * Returns itself so the call can sit inside the listener assignment, or null for a null
         * view model so no listener is installed.
         */
        public OnClickListenerImpl setViewModel(com.mj.callapp.ui.gui.disabledaccount.DisabledAccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings only installs this holder after giving it a non-null view model.
            this.value.onBackClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.disabledaccount.DisabledAccountViewModel value;
        /**
         * Same contract as the back-click holder: null in gives null back, and no listener.
         */
        public OnClickListenerImpl1 setViewModel(com.mj.callapp.ui.gui.disabledaccount.DisabledAccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCallCustomerCareClick(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.disabledaccount.DisabledAccountViewModel value;
        /**
         * Same contract again; executeBindings only installs this holder when the view model is
         * non-null.
         */
        public OnClickListenerImpl2 setViewModel(com.mj.callapp.ui.gui.disabledaccount.DisabledAccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLogoutClick(arg0); 
        }
    }
}

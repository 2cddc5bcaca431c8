/*
 * Binds the chat tab screen's views to a MainViewModel: the phone number becomes the subtitle, the
 * dark theme flag drives the switch, and the subscription and disabled flags show or hide two text
 * views. Setters and observable change callbacks only set bits in mDirtyFlags under a lock and
 * request a rebind; executeBindings later snapshots and clears those bits and touches only the
 * views whose bits are set. Each pass re-reads the model's observables and re-registers them in
 * numbered slots, so onFieldChange can map a later change back to its bit. Switch clicks reach
 * onItemClick through mCallback, and action text clicks reach the model through a cached
 * ViewModelClickListener.
 */
package com.mj.callapp.databinding;

import android.view.View;

import app.binding2.BindingUtils;
import com.mj.callapp.ui.gui.chats.ChatListTabFragment;
import com.mj.callapp.ui.gui.main.MainViewModel;

public class MainChatTabBinding extends ChatListTabsBinding implements com.mj.callapp.generated.callback.IndexedClickListener.ItemClickHandler {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Puts views found by id rather than by binding tag into slots 6 to 10 of the bindings array;
     * slots 0 to 5 hold the root and the tagged views.
     */
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.tabs_container, 6);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.toolbar, 7);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.title_text, 8);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.tab_layout, 9);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.view_pager, 10);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mCoordinator;
    /**
     * Slot 4 of the bindings array; its click listener and its visibility both depend on the
     * subscription state.
     */
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatTextView mActionText;
    /**
     * Slot 5; shown or hidden from the model's isDisabled flag.
     */
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatTextView mSecondaryText;
    /**
     * Click listener for the switch, created once in the constructor with this binding and source
     * id 1, and installed only on a full rebind.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback;
    // listeners
    private MainChatTabBinding.ViewModelClickListener mCachedClickListener;
    // runtime
    /* dirty flags:
        0x1 isMenuVisible, 0x2 isAddressUpdated, 0x4 subscriptionExpired, 0x8 phoneNumber,
        0x10 isRefreshing, 0x20 isDisabled, 0x40 isDarkTheme, 0x80 isSubscriptionActive,
        0x100 viewModel, 0x400 full rebind,
        0x800/0x1000 subscriptionExpired false/true, 0x2000/0x4000 isRefreshing false/true */
    private long mDirtyFlags = -1L;
    public MainChatTabBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Has mapBindings fill an 11-slot array: the root at 0, tagged views at 1 to 5 and
        // id-mapped views at 6 to 10.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MainChatTabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots, 0 to 7, matching the cases of onFieldChange;
        // the casts take views from the slots filled by mapBindings.
        super(bindingComponent, root, 8
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        // Clears the layout's binding tags from the bound views now that they are held in fields.
        this.headerLayout.setTag(null);
        this.mCoordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mCoordinator.setTag(null);
        this.mActionText = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mActionText.setTag(null);
        this.mSecondaryText = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mSecondaryText.setTag(null);
        this.toggleSwitch.setTag(null);
        this.subtitleView.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback = new com.mj.callapp.generated.callback.IndexedClickListener(this, 1);
        // Marks a full rebind so the first executeBindings pass sets every view; this also
        // replaces the initial all-ones flag value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the full-rebind bit, means executeBindings still has work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing: 0x400 is in every mask executeBindings tests, so
                // all branches run and earlier bits add nothing.
                mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public void setFragment(@androidx.annotation.Nullable ChatListTabFragment fragment) {
        // Only stores the fragment; executeBindings never reads it, so no dirty bit is set and no
        // rebind is requested.
        this.fragment = fragment;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
                // 0x100 is part of every mask that reads the model, so the click listener and all
                // observed values are read again from the new model.
                mDirtyFlags |= 0x100L;
        }
        // 36 is the id of the viewModel variable
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // 36 is the viewModel variable, 24 the fragment variable
        if (36 == variableId) {
            setViewModel((MainViewModel) variable);
        } else {
            // Ids other than the two variables return false, telling the caller the variable does
            // not belong to this layout.
            if (24 != variableId) {
                return false;
            }
            setFragment((ChatListTabFragment) variable);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings; a true result tells
        // the base class the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem0((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItem1((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItem2((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeItem3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeItem4((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeItem5((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeItem6((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeItem7((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // field id 0 means that every property of the observable changed
    private boolean onChangeItem0(androidx.databinding.ObservableBoolean Item, int fieldId) {
        // Other field ids are ignored and report no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem1(androidx.databinding.ObservableBoolean Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem2(androidx.databinding.ObservableBoolean Item, int fieldId) {
        // Slot 2 holds subscriptionExpired; its bit 0x4 is in mask 0x584, so the subscription
        // branches and the action text's visibility run again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem3(androidx.databinding.ObservableField<java.lang.String> Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem4(androidx.databinding.ObservableBoolean Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem5(androidx.databinding.ObservableBoolean Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem6(androidx.lifecycle.LiveData<java.lang.Boolean> Item, int fieldId) {
        // Slot 6 holds the isDarkTheme LiveData, registered through updateLiveDataRegistration
        // rather than as an Observable.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem7(androidx.databinding.ObservableBoolean Item, int fieldId) {
        // Slot 7 holds isSubscriptionActive, registered only while subscriptionExpired is true;
        // its bit 0x80 is in mask 0x584, so the expired flag is re-read along with it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and clears the flags in one locked step, so changes that arrive while
        // views are being updated set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsMenuVisible = false;
        com.mj.callapp.ui.gui.main.MainViewModel viewModel = this.viewModel;
        java.lang.String viewModelPhoneNumberGet = null;
        android.view.View.OnClickListener viewModelOnStandaloneExpiredBannerClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableBoolean viewModelIsMenuVisibleOptional = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsDisabledGetWithDefaultParameterFalse = false;
        androidx.databinding.ObservableBoolean viewModelSubscriptionExpired = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNumber = null;
        androidx.databinding.ObservableBoolean viewModelIsAddressUpdatedOptional = null;
        androidx.databinding.ObservableBoolean viewModelIsRefreshingOptional = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSubscriptionExpiredGetWithDefaultParameterFalse = false;
        androidx.databinding.ObservableBoolean viewModelIsDisabledOptional = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsDarkTheme = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsDarkTheme = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsRefreshingGetWithDefaultParameterFalse = false;
        boolean viewModelIsAddressUpdatedNot = false;
        androidx.databinding.ObservableBoolean viewModelSubscriptionActiveOptional = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsSubscriptionActiveGetWithDefaultParameterFalse = false;

        // 0x5ff covers the model, a full rebind and every observable bit; 0x1000 and 0x800 are
        // only added inside this block, so the isSubscriptionActive read below depends on it.
        if ((dirtyFlags & 0x5ffL) != 0) {


            // The listener depends only on which model is bound, so it is read again only when the
            // model is replaced or on a full rebind; with no model the local stays null.
            if ((dirtyFlags & 0x500L) != 0) {


                if (viewModel != null) {
                    // read viewModel::onStandaloneExpiredBannerClick
                    viewModelOnStandaloneExpiredBannerClickAndroidViewViewOnClickListener = ((mCachedClickListener == null) ? (mCachedClickListener = new MainChatTabBinding.ViewModelClickListener()) : mCachedClickListener).setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0x584L) != 0) {

                    // read viewModel.subscriptionExpired
                    viewModelSubscriptionExpired = viewModel != null ? viewModel.isSubscriptionExpired() : null;
                    // Re-registering slot 2 moves the change listener to the current model's
                    // observable, or drops it when the model is null.
                    updateRegistration(2, viewModelSubscriptionExpired);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel?.subscriptionExpired.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSubscriptionExpiredGetWithDefaultParameterFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSubscriptionExpired != null ? viewModelSubscriptionExpired.get() : false);

                if((dirtyFlags & 0x584L) != 0) {
                    // The result picks the branch: 0x1000 when expired, so isSubscriptionActive is
                    // read below, and 0x800 otherwise.
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelSubscriptionExpiredGetWithDefaultParameterFalse) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x508L) != 0) {

                    // read viewModel.phoneNumber
                    viewModelPhoneNumber = viewModel != null ? viewModel.getPhoneNumber() : null;
                    // Slot 3 watches phoneNumber; the string stays null when either the model or
                    // its field is null.
                    updateRegistration(3, viewModelPhoneNumber);


                    // read viewModel?.phoneNumber.get()
                    viewModelPhoneNumberGet = (viewModelPhoneNumber != null) ? viewModelPhoneNumber.get() : null;
            }
            // isDisabled alone decides whether the secondary text is shown; a null model or field
            // reads as false.
            if ((dirtyFlags & 0x520L) != 0) {

                    // read viewModel.isDisabled
                    viewModelIsDisabledOptional = viewModel != null ? viewModel.isDisabled() : null;
                    updateRegistration(5, viewModelIsDisabledOptional);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel?.isDisabled.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsDisabledGetWithDefaultParameterFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDisabledOptional != null ? viewModelIsDisabledOptional.get() : false);
            }
            if ((dirtyFlags & 0x540L) != 0) {

                    // read viewModel.isDarkTheme
                    viewModelIsDarkTheme = viewModel != null ? viewModel.isDarkTheme() : null;
                    // getValue can be null before any value is set, and safeUnbox turns that null
                    // into false.
                    updateLiveDataRegistration(6, viewModelIsDarkTheme);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel?.isDarkTheme.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsDarkTheme = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDarkTheme != null ? viewModelIsDarkTheme.getValue() : null);
            }
        }

        // Reached only when subscriptionExpired was just read as true, since 0x1000 is set only
        // above. Example: after setViewModel the flags are 0x100, the expired flag reads true,
        // 0x1000 is added, and isSubscriptionActive is read and watched in slot 7.
        if ((dirtyFlags & 0x1000L) != 0) {

                // read viewModel.isSubscriptionActive
                viewModelSubscriptionActiveOptional = viewModel != null ? viewModel.isSubscriptionActive() : null;
                updateRegistration(7, viewModelSubscriptionActiveOptional);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel?.isSubscriptionActive.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsSubscriptionActiveGetWithDefaultParameterFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSubscriptionActiveOptional != null ? viewModelSubscriptionActiveOptional.get() : false);
        }

        // read viewModel?.subscriptionExpired.get() ? viewModel?.isSubscriptionActive.get() : false
        if ((dirtyFlags & 0x584L) == 0 || !androidxDatabindingViewDataBindingSafeUnboxViewModelSubscriptionExpiredGetWithDefaultParameterFalse) {
            // Forces false when expired is false, so the action text shows only when the
            // subscription is both expired and active; when the 0x584 bits are clear the value is
            // not applied anyway.
            androidxDatabindingViewDataBindingSafeUnboxViewModelIsSubscriptionActiveGetWithDefaultParameterFalse = false;
        }
        // batch finished

        if ((dirtyFlags & 0x500L) != 0) {
            // A null listener here, from a null model, removes any earlier click handling from the
            // action text.
            this.mActionText.setOnClickListener(viewModelOnStandaloneExpiredBannerClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x584L) != 0) {
            // Uses the combined flag computed above, not the raw expired value.
            BindingUtils.setVisibleOrGone(this.mActionText, androidxDatabindingViewDataBindingSafeUnboxViewModelIsSubscriptionActiveGetWithDefaultParameterFalse);
        }
        if ((dirtyFlags & 0x520L) != 0) {
            // read viewModel?.isDisabled.get()
            BindingUtils.setVisibleOrGone(this.mSecondaryText, androidxDatabindingViewDataBindingSafeUnboxViewModelIsDisabledGetWithDefaultParameterFalse);
        }
        if ((dirtyFlags & 0x540L) != 0) {
            // read viewModel?.isDarkTheme.get()
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, androidxDatabindingViewDataBindingSafeUnboxViewModelIsDarkTheme);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // The switch listener never changes, so it is set once per full rebind; it reads the
            // model only when clicked.
            this.toggleSwitch.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            // read viewModel?.phoneNumber.get()
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelPhoneNumberGet);
        }
    }
    /**
     * Reused across rebinds through mCachedClickListener, so replacing the model does not allocate
     * a new listener. setValue returns null for a null model, so no listener is installed rather
     * than one holding null; onClick forwards the clicked view to the stored model.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.main.MainViewModel value;
        public ViewModelClickListener setValue(com.mj.callapp.ui.gui.main.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickStandaloneExpiredBanner(arg0); 
        }
    }
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Reads the current model at click time, so a model replaced after binding is used and a
        // click with no model does nothing; sourceId is not checked because mCallback is the only
        // callback.
        com.mj.callapp.ui.gui.main.MainViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onClickSmsEnableOrDisable();
        }
    }
}

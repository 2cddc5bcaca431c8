/*
 * Binds a blocked-numbers screen to a BlockedNumbersViewModel by turning two ObservableBoolean
 * values from the view model into View visibility on two frames, and it drives a nested
 * empty-state binding. Setters and observable callbacks only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits, then updates only the views whose
 * bits are set. Bit 0x1 tracks the progress observable, 0x2 the empty observable, 0x4 the view
 * model reference and 0x10 a full invalidation. The nested binding shares this binding's lifecycle
 * owner, invalidation and pending check, and it runs at the end of each pass.
 */
package com.mj.callapp.databinding;

import android.view.View;

import com.mj.callapp.ui.gui.recenthistory.BlockListActivity;

public class BlockListActivityBinding extends com.mj.callapp.databinding.BlockListBinding  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray VIEW_IDS;
    static {
        // Seven slots are mapped: slot 2 holds the frame that includes the empty-state layout, the
        // binding of that layout goes into slot 3, and slots 4 to 6 are found by the view ids put
        // below.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(2, new String[]{"blocked_number_empty_state"}, new int[]{3}, new int[]{com.mj.callapp.AppResources.LayoutIds.blocked_number_empty_state});
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(com.mj.callapp.AppResources.ViewIds.toolbar, 4);
        VIEW_IDS.put(com.mj.callapp.AppResources.ViewIds.recyclerView, 5);
        VIEW_IDS.put(com.mj.callapp.AppResources.ViewIds.progressBar, 6);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat blockedNumberContainer;
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout emptyStateFrame;
    @androidx.annotation.Nullable
    private final com.mj.callapp.databinding.ImageTextItemBinding emptyStateBinding;

    public BlockListActivityBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the root view once and fills a 7-element array with views and the
        // included binding, at the slot indices set up in the static block.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }
    private BlockListActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the number of observable fields this binding can register; they are
        // used as localFieldId 0 and 1 in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.frameLayout.setTag(null);
        this.blockedNumberContainer = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.blockedNumberContainer.setTag(null);
        this.emptyStateFrame = (android.widget.FrameLayout) bindings[1];
        this.emptyStateFrame.setTag(null);
        this.emptyStateBinding = (com.mj.callapp.databinding.ImageTextItemBinding) bindings[3];
        // Registering the included binding makes it part of this binding's rebind cycle.
        setContainedBinding(emptyStateBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing them, and 0x10 is inside every mask
                // tested in executeBindings, so the next pass recomputes both visibilities.
                mDirtyFlags = 0x10L;
        }
        // Forwards the invalidation so the included layout also rebinds.
        emptyStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so the result is true if
        // either binding has dirty bits.
        if (emptyStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Only ids 65 and 1 are accepted; any other id returns false, and an object of the wrong
        // type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (65 == variableId) {
            setViewModel((com.mj.callapp.ui.gui.recents.BlockedNumbersViewModel) variable);
        }
        else if (1 == variableId) {
            setActivity((BlockListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.mj.callapp.ui.gui.recents.BlockedNumbersViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of both masks 0x15 and 0x16, so a new view model refreshes both
            // visibilities and re-registers both observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setActivity(@androidx.annotation.Nullable BlockListActivity Activity) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mActivity = Activity;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so its LiveData-style updates follow the same
        // lifecycle.
        emptyStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelEmptyState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(androidx.databinding.ObservableBoolean ViewModelVisibility, int fieldId) {
        // 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                // Returning true after setting the bit tells the framework the change affects this
                // binding, so a rebind follows.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyState(androidx.databinding.ObservableBoolean ViewModelEmptyState, int fieldId) {
        // 0 means the whole observable changed
        if (fieldId == 0) {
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
        // Taking and clearing the flags under the lock means a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelVisibility1 = null;
        com.mj.callapp.ui.gui.recents.BlockedNumbersViewModel viewModel = mViewModel;
        int viewModelEmptyStateGetValueViewVisibilityViewGONEViewVISIBLE = 0;
        boolean viewModelVisibilityGet = false;
        boolean viewModelEmptyStateGet = false;
        int viewModelVisibilityGetViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelEmptyState1 = null;

        if ((dirtyFlags & 0x17L) != 0) {

            // Mask 0x15 covers the progress observable, the view model and full invalidation.
            if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visibility
                    viewModelVisibility1 = viewModel.getProgressVisible();
                }
                // Slot 0 is re-pointed at the current observable so that later changes reach
                // onFieldChange; with a null view model this is null and the value stays false.
                updateRegistration(0, viewModelVisibility1);

                if (viewModelVisibility1 != null) {
                    // read viewModel.visibility.get()
                    viewModelVisibilityGet = viewModelVisibility1.get();
                }
                if(viewModelVisibilityGet) {
                        // These branch bits are set only on the local copy and nothing later in
                        // the pass reads them.
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                // read viewModel.visibility.get() ? View.VISIBLE : View.GONE
                viewModelVisibilityGetViewVISIBLEViewGONE = ((viewModelVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emptyState
                    viewModelEmptyState1 = viewModel.getEmptyVisible();
                }
                // Slot 1 follows the empty observable the same way slot 0 follows the progress
                // one.
                updateRegistration(1, viewModelEmptyState1);

                if (viewModelEmptyState1 != null) {
                    // read viewModel.emptyState.get()
                    viewModelEmptyStateGet = viewModelEmptyState1.get();
                }
                if(viewModelEmptyStateGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                // read viewModel.emptyState.get() ? View.VISIBLE : View.GONE
                viewModelEmptyStateGetValueViewVisibilityViewGONEViewVISIBLE = ((viewModelEmptyStateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The empty observable's result is applied to frameLayout, the frame holding the included
        // layout.
        if ((dirtyFlags & 0x16L) != 0) {

            this.frameLayout.setVisibility(viewModelEmptyStateGetValueViewVisibilityViewGONEViewVISIBLE);
        }
        // The progress observable's result is applied to emptyStateFrame.
        if ((dirtyFlags & 0x15L) != 0) {

            this.emptyStateFrame.setVisibility(viewModelVisibilityGetViewVISIBLEViewGONE);
        }
        // Runs the included binding's pending work after this binding's own views are set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(emptyStateBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

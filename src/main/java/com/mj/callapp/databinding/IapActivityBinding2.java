/*
 * Binds four views of a screen to an IapViewModel and an IapActivityNew: footerLayout, statusText,
 * progressBar and bottomLayout. Setting a variable, or a change in one of the four observables
 * read from them, sets a bit in mDirtyFlags and requests a rebind. executeBindings then snapshots
 * the bits, re-reads only the inputs whose bits are set, moves listeners to the current
 * observables and writes only the affected views. Bits: 0x1 activity empty state, 0x2 state, 0x4
 * title text, 0x8 loading flag, 0x10 view model set, 0x20 activity set, 0x40 full invalidate.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.iap.IapActivityNew;
import com.mj.callapp.ui.gui.iap.IapPurchaseState;
import com.mj.callapp.ui.gui.iap.IapViewModel;

public class IapActivityBinding2 extends com.mj.callapp.databinding.IapActivityBinding  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the 13-entry bindings array. Slots 5 to 12 are found by id,
        // slot 0 is the root, and slots 1 to 4 are the four views this class updates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.TOOLBAR, 5);
        sViewsWithIds.put(AppResources.ViewIds.CLOSE_BUTTON, 6);
        sViewsWithIds.put(AppResources.ViewIds.CONTENT_LAYOUT, 7);
        sViewsWithIds.put(AppResources.ViewIds.SUBTITLE_TEXT, 8);
        sViewsWithIds.put(AppResources.ViewIds.TITLE_TEXT, 9);
        sViewsWithIds.put(AppResources.ViewIds.RECYCLER_VIEW, 10);
        sViewsWithIds.put(AppResources.ViewIds.MESSAGE_TEXT, 11);
        sViewsWithIds.put(AppResources.ViewIds.ACTION_BUTTON, 12);
    }

    // bit set of bindings waiting to be re-executed
    private long mDirtyFlags = -1L;

    /**
     * Held only in this class, not passed to the superclass; executeBindings writes the view
     * model's text into it.
     */
    @androidx.annotation.NonNull
    private final AppCompatTextView statusText;

    public IapActivityBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views in slot order; 13 covers
        // slots 0 to 12.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private IapActivityBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching local field ids 0 to 3 in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // Clearing tags on the captured views drops their binding markers; setRootTag links the
        // root back to this binding, and invalidateAll schedules the first full pass.
        this.rootLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.statusText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.statusText.setTag(null);
        this.progressBar.setTag(null);
        this.bottomLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts as -1 but is replaced here, not ORed, with the
                // full-invalidate bit. Every view mask in executeBindings includes 0x40, so the
                // next pass recomputes all four views.
                mDirtyFlags = 0x40L;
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
        // Only ids 65 and 1 are handled here; any other id returns false, so the caller knows the
        // variable was not accepted.
        if (65 == variableId) {
            setViewModel((com.mj.callapp.ui.gui.iap.IapViewModel) variable);
        }
        else if (1 == variableId) {
            setActivity((com.mj.callapp.ui.gui.iap.IapActivityNew) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.mj.callapp.ui.gui.iap.IapViewModel ViewModel) {
        // The field is stored before 0x10 is flagged, so the next pass reads the new model. 0x10
        // lies in the state, title and loading masks but not in the activity mask 0x61, so the
        // footer is left as it is.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setActivity(@androidx.annotation.Nullable com.mj.callapp.ui.gui.iap.IapActivityNew Activity) {
        // 0x20 appears only in the footer mask 0x61, so a new activity recomputes the footer
        // alone.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 empty state, 1 state, 2 title, 3
        // loading flag; returning true tells the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.databinding.ObservableField<com.mj.callapp.ui.gui.iap.IapPurchaseState>) object, fieldId);
            case 2 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelFlag((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityFlag(androidx.databinding.ObservableBoolean Activity_ActivityFlag, int fieldId) {
        // Only fieldId 0, a change of the observable's own value, marks a bit; the three handlers
        // below follow the same rule.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.databinding.ObservableField<com.mj.callapp.ui.gui.iap.IapPurchaseState> ViewModel_State, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> ViewModel_Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelFlag(androidx.databinding.ObservableBoolean ViewModel_ViewModelFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // updated sets fresh bits and earns another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IapViewModel viewModel = mViewModel;
        IapActivityNew activity = mActivity;
        androidx.databinding.ObservableBoolean activityEmptyState = null;
        int footerVisibility = 0;
        boolean viewModelStateLoading;
        java.lang.String viewModelTitleValue;
        int bottomVisibility;

        // 0x5e groups every view-model bit, so when only the activity side changed, all three
        // view-model reads are skipped.
        if ((dirtyFlags & 0x5eL) != 0) {
            if ((dirtyFlags & 0x52L) != 0) {
                // Loading is true only when the state value is exactly IapPurchaseState.LOADING; a
                // missing view model, field or value gives false.
                androidx.databinding.ObservableField<IapPurchaseState> viewModelState;
                if (viewModel != null) {
                    // read viewModel.getState()
                    viewModelState = viewModel.getObservableState();
                } else {
                    viewModelState = null;
                }
                // updateRegistration moves the listener to the current observable, or drops it
                // when the view model is null, so a replaced model no longer triggers rebinds.
                updateRegistration(1, viewModelState);

                // read viewModel.getState().get() == IapPurchaseState.LOADING
                viewModelStateLoading = (viewModelState != null ? viewModelState.get() : null) == IapPurchaseState.LOADING;
            } else {
                viewModelStateLoading = false;
            }
            if ((dirtyFlags & 0x54L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelTitle;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getAccountBalance();
                } else {
                    viewModelTitle = null;
                }
                updateRegistration(2, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleValue = viewModelTitle.get();
                } else {
                    viewModelTitleValue = null;
                }
            } else {
                viewModelTitleValue = null;
            }
            // The loading flag maps true to VISIBLE for bottomLayout, and false, including a null
            // model or field, to GONE.
            long flagDirty = dirtyFlags & 0x58L;
            if (flagDirty != 0) {
                androidx.databinding.ObservableBoolean viewModelFlagField;
                if (viewModel != null) {
                    // read viewModel.flag
                    viewModelFlagField = viewModel.isLoading();
                } else {
                    viewModelFlagField = null;
                }
                updateRegistration(3, viewModelFlagField);

                boolean viewModelFlag;
                if (viewModelFlagField != null) {
                    // read viewModel.flag.get()
                    viewModelFlag = viewModelFlagField.get();
                } else {
                    viewModelFlag = false;
                }
                if (flagDirty != 0) {
                    dirtyFlags |= viewModelFlag ? 0x400L : 0x200L;
                }
                // read viewModel.flag.get() ? View.VISIBLE : View.GONE
                bottomVisibility = viewModelFlag ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                bottomVisibility = 0;
            }
        } else {
            viewModelTitleValue = null;
            bottomVisibility = 0;
            viewModelStateLoading = false;
        }
        // The activity branch runs on 0x40, 0x20 or 0x1. footerVisibility starts at 0, which is
        // View.VISIBLE, and becomes GONE only when the empty-state flag is true.
        long activityDirty = dirtyFlags & 0x61L;
        if (activityDirty != 0) {
            if (activity != null) {
                // read activity.getEmptyState()
                activityEmptyState = activity.getEmptyState();
            }
            // Called even when activity is null, so a listener on an old empty-state observable is
            // removed; safeUnbox then turns the missing value into false.
            updateRegistration(0, activityEmptyState);

            // read activity.emptyState.get()
            boolean activityFlag = androidx.databinding.ViewDataBinding.safeUnbox(activityEmptyState != null ? activityEmptyState.get() : false);
            if (activityDirty != 0) {
                dirtyFlags |= activityFlag ? 0x100L : 0x80L;
            }
            if (activityFlag) {
                footerVisibility = android.view.View.GONE;
            }
        }
        // Each view is written only when one of its own inputs is dirty. For example, a title
        // change sets 0x4, which matches only 0x54, so only statusText is updated.
        if ((0x61L & dirtyFlags) != 0) {
            this.footerLayout.setVisibility(footerVisibility);
        }
        if ((0x54L & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelTitleValue);
        }
        if ((0x52L & dirtyFlags) != 0) {
            app.binding2.BindingUtils.setVisibleOrGone(this.progressBar, viewModelStateLoading);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            this.bottomLayout.setVisibility(bottomVisibility);
        }
    }
}

/*
 * Binds a MainViewModel to a screen built from a DrawerLayout holding two included layouts, two
 * FrameLayouts and a progress bar. Two ObservableBoolean fields of the model drive visibility:
 * while loadingFlag is true the content frame shows and the drawer layout hides, and dismissFlag
 * shows the drawer frame. The model is also handed to the included bindings callHome and
 * chatListTabs, and invalidation, the lifecycle owner and pending checks are forwarded to them,
 * with each pass ending by running their bindings.
 */
package com.mj.callapp.databinding;

import android.view.View;

import app.binding2.BindingUtils;

public class MainContentBinding extends MainDrawerBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots are mapped; the view at slot 1 includes two layouts whose bindings land at
        // slots 4 and 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"main_content", "main_nav_drawer"},
                new int[]{4, 5},
                new int[]{com.mj.callapp.R.layout.mainContent, com.mj.callapp.R.layout.mainNavDrawer});
        sViewsWithIds = new android.util.SparseIntArray();
        // progressBar is located by its id into slot 6.
        sViewsWithIds.put(com.mj.callapp.R.id.progressBar, 6);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mContentFrame;
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mDrawerFrame;

    public MainContentBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MainContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are reserved, matching onFieldChange ids 0 to 3; slot 5 becomes
        // callHome and slot 4 chatListTabs.
        super(bindingComponent, root, 4
            , (com.mj.callapp.databinding.CallHomeBinding) bindings[5]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
            , (com.mj.callapp.databinding.ChatListTabsBinding) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[6]
            );
        // Makes this binding the parent of the included one, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.callHome);
        this.drawerLayout.setTag(null);
        setContainedBinding(this.chatListTabs);
        this.coordinatorLayout.setTag(null);
        this.mContentFrame = (android.widget.FrameLayout) bindings[2];
        this.mContentFrame.setTag(null);
        this.mDrawerFrame = (android.widget.FrameLayout) bindings[3];
        this.mDrawerFrame.setTag(null);
        setRootTag(root);
        // Invalidate all
        invalidateAll();
    }

    /**
     * True if this binding or either included binding has work waiting; the children are asked
     * because their own changes never touch mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (chatListTabs.hasPendingBindings()) {
            return true;
        }
        if (callHome.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 0x20 lies inside every mask executeBindings tests (0x3a, 0x32, 0x38, 0x30), so the next pass
     * rereads everything; the children are invalidated separately.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        chatListTabs.invalidateAll();
        callHome.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (36 == variableId) {
            setMainViewModel((com.mj.callapp.ui.gui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is also inside every mask, so a new model rereads both flags, moves their observers
     * and is pushed to both children.
     */
    @Override
    public void setMainViewModel(@androidx.annotation.Nullable com.mj.callapp.ui.gui.main.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    /**
     * Forwarded so both included bindings use the same lifecycle owner as this one.
     */
    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.chatListTabs.setLifecycleOwner(lifecycleOwner);
        this.callHome.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches on the local id given to updateRegistration: executeBindings registers
     * loadingFlag as 1 and dismissFlag as 3.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNavState((com.mj.callapp.databinding.CallHomeBinding) object, fieldId);
            case 1 :
                return onChangeDrawerState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeContentState((com.mj.callapp.databinding.ChatListTabsBinding) object, fieldId);
            case 3 :
                return onChangeProgressState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavState(com.mj.callapp.databinding.CallHomeBinding NavState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A loadingFlag change raises 0x2, which hits masks 0x3a and 0x32 and redoes only the
     * drawerLayout and mContentFrame visibility.
     */
    private boolean onChangeDrawerState(androidx.databinding.ObservableBoolean DrawerState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentState(com.mj.callapp.databinding.ChatListTabsBinding ContentState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A dismissFlag change raises 0x8, redoing only mDrawerFrame visibility through mask 0x38.
     */
    private boolean onChangeProgressState(androidx.databinding.ObservableBoolean ProgressState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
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
        com.mj.callapp.ui.gui.main.MainViewModel mainViewModel = this.mMainViewModel;
        boolean loadingFlagNot = false;
        boolean loadingFlagGet;
        boolean dismissFlagGet;

        // Example: if only loadingFlag flipped, dirty is 0x2; 0x2&0x3a and 0x2&0x32 are nonzero,
        // so loadingFlag is reread, while 0x2&0x38 is zero, so dismissFlagGet defaults to false
        // but mDrawerFrame stays untouched because its setter checks the same 0x38.
        if ((dirtyFlags & 0x3aL) != 0) {
            androidx.databinding.ObservableBoolean dismissFlag = null;
            if ((dirtyFlags & 0x32L) != 0) {
                androidx.databinding.ObservableBoolean loadingFlag;
                if (mainViewModel != null) {
                    // read mainViewModel.loadingFlag
                    loadingFlag = mainViewModel.getLoadingFlag();
                } else {
                    loadingFlag = null;
                }
                // Re-registering on each read moves the observer from any old flag object to the
                // current one, or removes it when the flag is null.
                updateRegistration(1, loadingFlag);
                if (loadingFlag != null) {
                    // read mainViewModel.loadingFlag.get()
                    loadingFlagGet = loadingFlag.get();
                } else {
                    // A missing model or flag counts as false, which leaves drawerLayout visible
                    // and mContentFrame gone.
                    loadingFlagGet = false;
                }
                // read !mainViewModel.loadingFlag.get()
                loadingFlagNot = !loadingFlagGet;
            } else {
                loadingFlagGet = false;
                loadingFlagNot = false;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (mainViewModel != null) {
                    // read mainViewModel.dismissFlag
                    dismissFlag = mainViewModel.getDismissFlag();
                }
                updateRegistration(3, dismissFlag);
                if (dismissFlag != null) {
                    // read mainViewModel.dismissFlag.get()
                    dismissFlagGet = dismissFlag.get();
                } else {
                    dismissFlagGet = false;
                }
            } else {
                dismissFlagGet = false;
            }
        } else {
            loadingFlagGet = false;
            dismissFlagGet = false;
        }
        // Only a new model or full invalidation reaches the children; a flag change alone does not
        // resend the model.
        if ((dirtyFlags & 0x30L) != 0) {
            this.callHome.setMainViewModel(mainViewModel);
            this.chatListTabs.setViewModel(mainViewModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The two views are opposites: drawerLayout shows when not loading and mContentFrame
            // when loading.
            BindingUtils.setVisibleOrGone(this.drawerLayout, loadingFlagNot);
            BindingUtils.setVisibleOrGone(this.mContentFrame, loadingFlagGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            BindingUtils.setVisibleOrGone(this.mDrawerFrame, dismissFlagGet);
        }
        // Runs on every pass, whatever the dirty bits, so the children apply whatever they have
        // pending.
        executeBindingsOn(this.chatListTabs);
        executeBindingsOn(this.callHome);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callHomeBinding
        flag 1 (0x2L): mainViewModel.loadingFlag
        flag 2 (0x4L): navigationView
        flag 3 (0x8L): mainViewModel.dismissFlag
        flag 4 (0x10L): mainViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}

/*
 * Shows or hides a container inside a FrameLayout root according to the load state of an
 * Edit911AddressViewModel. setViewModel sets bit 0x2 and a change in the model's state observable
 * sets bit 0x1. Either bit, or the 0x4 "all" bit set by invalidateAll, makes executeBindings
 * re-read getState and re-register slot 0 on it. It then tells BindingUtils.setVisibleOrGone
 * whether the state equals LOADING. The app bar, toolbar and WebView are located by id and passed
 * to the parent class without any expressions bound to them.
 */
package com.mj.callapp.databinding;

import android.view.View;

import app.binding2.BindingUtils;

public class SettingsBinding4 extends SettingsBinding3  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 4 come from these ids. Slots 0 and 1 are the FrameLayout root and the
        // LinearLayoutCompat whose visibility is bound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.app_bar_layout, 2);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.toolbar, 3);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.web_view, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mboundView0;
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    public SettingsBinding4(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SettingsBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, slot 0, for the state field registered in executeBindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.webkit.WebView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so the first pass evaluates the state expression.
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
        // 65 is the view-model id, also passed to notifyPropertyChanged in setViewModel. Other ids
        // return false, and a null variable clears the model.
        if (65 == variableId) {
            setViewModel((com.mj.callapp.ui.gui.settings.Edit911AddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.mj.callapp.ui.gui.settings.Edit911AddressViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 forces the next pass to fetch the state observable from the new model rather
            // than keep the old registration.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.databinding.ObservableField<com.mj.callapp.ui.gui.settings.SettingsLoadState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.databinding.ObservableField<com.mj.callapp.ui.gui.settings.SettingsLoadState> ViewModelState, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Any other property id leaves the flags alone and returns
        // false, so no rebind follows.
        if (fieldId == 0) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mj.callapp.ui.gui.settings.Edit911AddressViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<com.mj.callapp.ui.gui.settings.SettingsLoadState> viewModelState = null;
        com.mj.callapp.ui.gui.settings.SettingsLoadState viewModelStateGet = null;
        boolean viewModelStateLOADING = false;
        // 0x7 covers every flag, so any recorded change re-evaluates this binding's single
        // expression.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
            // A null value drops the listener on the previous model's state; otherwise slot 0 now
            // watches the current one.
            updateRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.get()
                    viewModelStateGet = viewModelState.get();
                }

            // Example: a null model or null state compares as not LOADING and gives false; only
            // LOADING gives true, which is the value passed to setVisibleOrGone for mboundView1.
            viewModelStateLOADING = viewModelStateGet == com.mj.callapp.ui.gui.settings.SettingsLoadState.LOADING;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingUtils.setVisibleOrGone(this.mboundView1, viewModelStateLOADING);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all
    flag mapping end*/
}

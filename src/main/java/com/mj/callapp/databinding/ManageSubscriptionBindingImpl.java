/*
 * Binds a SubscriptionViewModel to the manage-subscription screen: three text views, a progress
 * bar's visibility, a restore button's visibility and enabled state, and the action button's click
 * listener. Setting the model, or a change in any of the six observed fields, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the bits under the lock and
 * rewrites only the views whose masks match. Bits 0x1 to 0x20 track product name, description,
 * renewal text, purchase state, upgrade flag and the enabled flag; 0x40 tracks the model and 0x100
 * a full invalidation. Five fields come from the model, while the enabled flag comes from
 * SubscriptionViewModel.Companion.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.mj.callapp.R;

public class ManageSubscriptionBindingImpl extends ManageSubscriptionBinding  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 11 are views with ids but no bound expression. Together with slots 0 to 6,
        // that makes the 12 slots mapBindings is asked for.
        sViewsWithIds.put(R.id.appBar, 7);
        sViewsWithIds.put(R.id.headerView, 8);
        sViewsWithIds.put(R.id.productCard, 9);
        sViewsWithIds.put(R.id.payModeContainer, 10);
        sViewsWithIds.put(R.id.linkSubtitleView, 11);
    }
    /**
     * One listener instance is created on first need and then reused. Each rebind only swaps the
     * model it forwards to.
     */
    private ManageSubscriptionBindingImpl_1 mModelOnSubscribeClickAndroidViewViewOnClickListener;
    /**
     * All bits are set at first, so pending bindings are reported before invalidateAll narrows the
     * value to 0x100.
     */
    private long mDirtyFlags = -1L;

    public ManageSubscriptionBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ManageSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of observables registered by index 0 to 5 in executeBindings.
        super(bindingComponent, root, 6
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[9]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
                , (androidx.appcompat.widget.AppCompatButton) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.core.widget.ContentLoadingProgressBar) bindings[6]
                , (androidx.appcompat.widget.Toolbar) bindings[7]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (android.widget.TextView) bindings[11]
                );
        this.subtitleView.setTag(null);
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.priceView.setTag(null);
        this.periodView.setTag(null);
        this.progressBar.setTag(null);
        this.restoreButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask tested in executeBindings, so this single bit
                // refreshes all views, including the enabled state read from the companion.
                mDirtyFlags = 0x100L;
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
        // Id 65 sets the model and id 1 the activity. Any other id returns false.
        if (65 == variableId) {
            setModel((com.mj.callapp.ui.gui.iap.SubscriptionViewModel) variable);
        }
        else if (1 == variableId) {
            setActivity((com.mj.callapp.ui.gui.iap.ManageSubscriptionActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@androidx.annotation.Nullable com.mj.callapp.ui.gui.iap.SubscriptionViewModel Model) {
        this.model = Model;
        synchronized(this) {
            // 0x40 is in every mask except 0x120. A new model therefore re-reads its five fields
            // and the listener, but leaves restoreButton's enabled state alone.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setActivity(@androidx.annotation.Nullable com.mj.callapp.ui.gui.iap.ManageSubscriptionActivity Activity) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, and
        // executeBindings reads nothing from the activity.
        this.activity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the updateRegistration index in executeBindings: 0 product name, 1
        // description, 2 renewal text, 3 purchase state, 4 upgrade flag, 5 the companion's enabled
        // flag.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHeader((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelStatus((androidx.databinding.ObservableField<com.mj.callapp.ui.gui.iap.IapPurchaseState>) object, fieldId);
            case 4 :
                return onChangeViewModelFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelLoadingState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHeader(androidx.databinding.ObservableField<java.lang.String> ModelHeader, int fieldId) {
        // Only fieldId 0, a change to the whole observable, marks bit 0x1. Other ids return false
        // and schedule nothing. The five handlers below follow the same pattern with bits 0x2 to
        // 0x20.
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
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ModelTitle, int fieldId) {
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
    private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<java.lang.String> ModelSubtitle, int fieldId) {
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
    private boolean onChangeViewModelStatus(androidx.databinding.ObservableField<com.mj.callapp.ui.gui.iap.IapPurchaseState> ModelStatus, int fieldId) {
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
    private boolean onChangeViewModelFlag(androidx.databinding.ObservableBoolean ModelFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(androidx.databinding.ObservableBoolean ModelLoadingState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while views are written sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mj.callapp.ui.gui.iap.SubscriptionViewModel model = this.model;
        java.lang.String modelStatusProductDescription = null;
        java.lang.String modelRenewalText = null;
        int javaLangBooleanFalseInt8Int0 = 0;
        boolean booleanIapPurchaseStateLOADING = false;
        java.lang.String modelStatusProductName = null;
        ManageSubscriptionBindingImpl_1 modelOnSubscribeClickAndroidViewViewOnClickListener = null;
        boolean modelLoadingStateGet = false;

        // 0x15f leaves out 0x20. The enabled flag is handled after this block because reading it
        // does not depend on the model.
        if ((dirtyFlags & 0x15fL) != 0) {
            if ((dirtyFlags & 0x141L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> modelProductName = null;
                if (model != null) {
                    modelProductName = model.getProductName();
                }
                // Moves listener 0 to the current product-name field, or drops it when the model
                // or field is null.
                updateRegistration(0, modelProductName);
                if (modelProductName != null) {
                    modelStatusProductName = modelProductName.get();
                }
            }
            if ((dirtyFlags & 0x142L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> modelDescription = null;
                if (model != null) {
                    modelDescription = model.getDescription();
                }
                updateRegistration(1, modelDescription);
                if (modelDescription != null) {
                    modelStatusProductDescription = modelDescription.get();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> modelRenewal = null;
                if (model != null) {
                    modelRenewal = model.getRenewalText();
                }
                updateRegistration(2, modelRenewal);
                if (modelRenewal != null) {
                    modelRenewalText = modelRenewal.get();
                }
            }
            if ((dirtyFlags & 0x148L) != 0) {
                androidx.databinding.ObservableField<com.mj.callapp.ui.gui.iap.IapPurchaseState> modelStatus = null;
                if (model != null) {
                    modelStatus = model.getState();
                }
                updateRegistration(3, modelStatus);
                com.mj.callapp.ui.gui.iap.IapPurchaseState modelStatusGet = null;
                if (modelStatus != null) {
                    modelStatusGet = modelStatus.get();
                }
                // True only when the state field holds LOADING. A null model, field or value gives
                // false.
                booleanIapPurchaseStateLOADING = (modelStatusGet) == (com.mj.callapp.ui.gui.iap.IapPurchaseState.LOADING);
            }
            // With a null model, the local listener stays null and the action button's listener is
            // cleared below. For example, setModel(null) sets 0x40, so 0x140 matches and
            // setOnClickListener receives null.
            if ((dirtyFlags & 0x140L) != 0 && model != null) {
                if (mModelOnSubscribeClickAndroidViewViewOnClickListener == null) {
                    mModelOnSubscribeClickAndroidViewViewOnClickListener = new ManageSubscriptionBindingImpl_1();
                }
                modelOnSubscribeClickAndroidViewViewOnClickListener = mModelOnSubscribeClickAndroidViewViewOnClickListener.setModel(model);
            }
            // 0x150 is the upgrade flag's bit 0x10 plus the model and full-refresh bits.
            long upgradeFlagDirty = dirtyFlags & 0x150L;
            if (upgradeFlagDirty != 0) {
                androidx.databinding.ObservableBoolean modelUpgradeFlag = null;
                if (model != null) {
                    modelUpgradeFlag = model.getUpgradeFlag();
                }
                updateRegistration(4, modelUpgradeFlag);
                // A null flag object reads as false.
                boolean javaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(modelUpgradeFlag != null ? modelUpgradeFlag.get() : false);
                if (upgradeFlagDirty != 0) {
                    if (javaLangBooleanFalse) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // Maps the flag to View visibility: true gives 0 (VISIBLE) and false gives 8
                // (GONE), so restoreButton is hidden unless the flag is set.
                javaLangBooleanFalseInt8Int0 = ((javaLangBooleanFalse) ? (0) : (8));
            }
        }
        // 0x120 omits 0x40, so this runs only when the companion flag changes or on a full
        // invalidation.
        long loadingStateDirty = dirtyFlags & 0x120L;
        if (loadingStateDirty != 0) {
            // The flag is read from the companion rather than the model, so the enabled state is
            // bound even while no model is set.
            androidx.databinding.ObservableBoolean modelLoadingState = com.mj.callapp.ui.gui.iap.SubscriptionViewModel.Companion.getEnabledFlag();
            updateRegistration(5, modelLoadingState);
            if (modelLoadingState != null) {
                // A null companion flag leaves the default false, which disables restoreButton.
                modelLoadingStateGet = modelLoadingState.get();
            }
        }
        if ((dirtyFlags & 0x141L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, modelStatusProductName);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // The listener is null when the model is null, which removes any earlier listener.
            this.actionButton.setOnClickListener(modelOnSubscribeClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, modelStatusProductDescription);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.periodView, modelRenewalText);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            // Tests 0x148, so only a state, model or full-refresh change touches the progress bar.
            app.binding2.BindingUtils.setVisibleOrGone(this.progressBar, booleanIapPurchaseStateLOADING);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            this.restoreButton.setVisibility(javaLangBooleanFalseInt8Int0);
        }
        if (loadingStateDirty != 0) {
            this.restoreButton.setEnabled(modelLoadingStateGet);
        }
    }

    /**
     * Click listener held by the binding that forwards each click to the model it was last given.
     */
    public static class ManageSubscriptionBindingImpl_1 implements android.view.View.OnClickListener{
        private com.mj.callapp.ui.gui.iap.SubscriptionViewModel model;

        public ManageSubscriptionBindingImpl_1 setModel(com.mj.callapp.ui.gui.iap.SubscriptionViewModel model) {
            this.model = model;
            // Returning null for a null model lets the caller install no listener at all.
            // executeBindings only calls this with a non-null model.
            return model == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model. The binding never installs this listener while
            // the model is null.
            model.onSubscribeClick(arg0);
        }
    }
}

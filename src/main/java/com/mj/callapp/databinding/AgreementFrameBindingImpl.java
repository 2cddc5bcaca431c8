/*
 * Shows or hides two views according to the agreement view model's state field. Dirty bits record
 * why a rebind is due: 1 means the observed state field changed, 2 means the view model was
 * replaced and 4 comes from invalidateAll. executeBindings takes and clears the bits under the
 * lock, re-registers a listener on the current state field in slot 0 and then toggles both views.
 * Later changes to that field come back through onFieldChange, which sets bit 1 so that the next
 * pass recomputes.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingUtils;
import com.mj.callapp.ui.gui.agreement.AgreementState;
import com.mj.callapp.ui.gui.agreement.AgreementViewModel;

public class AgreementFrameBindingImpl extends AgreementFrameBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @androidx.annotation.NonNull
    private final LinearLayoutCompat contentLayout;
    @androidx.annotation.NonNull
    private final FrameLayout contentFrame;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 4 before
     * any binding pass.
     */
    private long mDirtyFlags = -1L;

    public AgreementFrameBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        // The 3 is the number of views collected into the bindings array, and the private
        // constructor reads indices 0 to 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying the flags and clearing them in one locked step means a change that arrives
            // during the pass sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AgreementViewModel viewModel = agreement;
        // 7 is the union of bits 1, 2 and 4, so any pending reason recomputes both flags.
        long valuesFlag = dirtyFlags & 7L;
        boolean contentVisible = false, loadingProgressVisible = false;
        if (valuesFlag != 0L) {
            ObservableField<AgreementState> stateFlow = null;
            if (viewModel != null) {
                stateFlow = viewModel.getState();
            }
            // Registering on each pass moves the listener to the new model's field when the model
            // is swapped; a null field simply drops the old listener.
            updateRegistration(0, stateFlow);
            AgreementState agreementState = null;
            if (stateFlow != null) {
                agreementState = stateFlow.get();
            }
            AgreementState loadingState = AgreementState.LOADING;
            // A null model or null state counts as not LOADING, so the container shows and the
            // inner layout hides; LOADING gives the reverse, with contentVisible false and
            // loadingProgressVisible true.
            contentVisible = agreementState != loadingState;
            loadingProgressVisible = agreementState == loadingState;
        }
        if (valuesFlag != 0L) {
            // The container shows once loading is over, the inner layout only while loading.
            BindingUtils.setVisibleOrGone(this.container, contentVisible);
            BindingUtils.setVisibleOrGone(this.contentLayout, loadingProgressVisible);
        }
    }

    @Override
    public void setAgreement(@androidx.annotation.Nullable AgreementViewModel agreement) {
        this.agreement = agreement;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // 65 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, but bit 4 alone satisfies the mask of 7, so a full
            // recompute still follows.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean changed = true;
        if (65 == variableId) {
            setAgreement((AgreementViewModel) variable);
        } else {
            // Any id other than 65 is ignored and reported as unhandled.
            changed = false;
        }
        return changed;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the state field, is ever registered, so other slots cannot match.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeAgreement((ObservableField<AgreementState>) object, fieldId);
    }

    private boolean onChangeAgreement(ObservableField<AgreementState> stateFlow, int fieldId) {
        // ObservableField.set reports its change with field id 0, and a true return lets the
        // library schedule the rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private AgreementFrameBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One local field matches the single observed slot; index 1 is the exposed container, 0 is
        // the root frame and 2 is the inner layout, and clearing their tags removes the binding
        // markers left by inflation.
        super(bindingComponent, view, 1, (FrameLayout) bindings[1]);
        container.setTag(null);
        contentFrame = (FrameLayout) bindings[0];
        contentFrame.setTag(null);
        contentLayout = (LinearLayoutCompat) bindings[2];
        contentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}

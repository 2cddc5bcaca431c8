/*
 * Binds an agreement screen's views to an AgreementViewModel. A checkbox mirrors the model's
 * agreed-state ObservableField in both directions, and the agree button calls the model's submit
 * method. Setters and the observable callback only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. Bit 1 marks a change to the agreed state, bit 2 a new view model, and bit 4
 * a full invalidation.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.binding2.BindingUtils;
import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.agreement.AgreementViewModel;

public class AgreementBindingImpl extends AgreementBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the web view is located by resource id, at slot 3. The root, checkbox and button
        // fill slots 0 to 2 without ids.
        sViewsWithIds.put(AppResources.ViewIds.agreementWebView, 3);
    }
    // views
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @NonNull
    private final CheckBox agreeCheckBox;
    // listeners
    private AgreementClickListener agreementClickListener;
    /**
     * Fires when the checkbox's checked state changes and copies isChecked into the agreed-state
     * field. If the model or its field is null, the change is dropped.
     */
    private InverseBindingListener checkedChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the checkbox state back into the view model's agreed state.
            final CheckBox view = agreeCheckBox;
            final boolean checked = view.isChecked();
            final AgreementViewModel viewModel = mAgreement;
            if (viewModel != null) {
                final ObservableField<Boolean> agreementChecked = viewModel.getAgreedState();
                if (agreementChecked != null) {
                    Boolean.valueOf(checked);
                    // Setting the field fires its callback, which sets dirty bit 1, so the next
                    // executeBindings pushes the same value back into the checkbox.
                    agreementChecked.set(Boolean.valueOf(checked));
                }
            }
        }
    };
    /**
     * Starts as all ones so hasPendingBindings reports true until the constructor's invalidateAll
     * narrows the flags to 4.
     */
    private long dirtyFlags = -1L;

    public AgreementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, checkbox, button and web view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AgreementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot; slot 0 holds the agreed-state field registered in executeBindings.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[2]
                , (WebView) bindings[3]
        );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.agreeCheckBox = (CheckBox) bindings[1];
        this.agreeCheckBox.setTag(null);
        this.agreeButton.setTag(null);
        setRootTag(root);
        // Queues the first full bind with bit 4, which also attaches the listeners.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 is the only observed field, so every other id reports no change.
                return onChangeAgreementChecked(
                        (ObservableField<Boolean>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeAgreementChecked(ObservableField<Boolean> Observable, int fieldId) {
        // Field id 0 means the whole value changed, which ObservableField.set reports. Other ids
        // are ignored and return false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Mask 7 covers bits 1, 2 and 4, so any change re-reads the field. Example: after
        // setAgreement alone, dirtyFlags is 2. The checkbox is re-set and the click listener
        // re-pointed, but the checkbox listeners are left in place.
        long flag7or6or4 = 7L & dirtyFlags;
        if (flag7or6or4 != 0) {
            final AgreementViewModel viewModel = this.mAgreement;
            final ObservableField<Boolean> agreementChecked = (viewModel != null ? viewModel.getAgreedState() : null);
            // Moves the observer from the previous field to the current one; a null field only
            // drops the old registration.
            updateRegistration(0, agreementChecked);
            final boolean agreementChecked_ = BindingUtils.toBoolean((agreementChecked != null ? agreementChecked.get() : null));
            AgreementClickListener agreementClickListener = null;
            // Bits 2 and 4 mean the model may have changed, so the single cached listener is
            // pointed at it. With a null model, the button receives a null listener.
            if ((dirtyFlags & 6L) != 0 && viewModel != null) {
                agreementClickListener = (this.agreementClickListener == null
                        ? (this.agreementClickListener = new AgreementClickListener())
                        : this.agreementClickListener);
                agreementClickListener = agreementClickListener.attachViewModel(viewModel);
            }
            if ((flag7or6or4 & 7) != 0) {
                CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, agreementChecked_);
            }
            // Attached only on full invalidation. The inverse listener reads mAgreement each time
            // it fires, so it follows later model swaps without being reattached.
            if ((dirtyFlags & 4L) != 0) {
                CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox
                        , null, this.checkedChangeListener);
            }
            if ((dirtyFlags & 6L) != 0) {
                this.agreeButton.setOnClickListener(agreementClickListener);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags, because bit 4 alone makes every branch of
            // executeBindings run.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 65 is the only one accepted; any other id leaves state unchanged and
            // returns false.
            case 65: {
                setAgreement((AgreementViewModel) variable);
            }
            break;
            default: variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAgreement(@Nullable AgreementViewModel Agreement) {
        this.mAgreement = Agreement;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    /**
     * Reused across rebinds. attachViewModel returns null for a null model, so the button gets no
     * listener instead of one holding a null model.
     */
    public static class AgreementClickListener implements View.OnClickListener {
        private AgreementViewModel viewModel;

        public AgreementClickListener attachViewModel(
                AgreementViewModel viewModel) {
            this.viewModel = viewModel;
            return ((viewModel == null) ? null : this);
        }

        @Override
        public void onClick(final View view) {
            this.viewModel.submit(view);
        }
    }

}

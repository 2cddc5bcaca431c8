/*
 * Binds a ContactPhoneNumberUiModel to a phone input row in both directions and shows an error
 * chosen by the phone type. Each setter stores its value, sets a bit in mDirtyFlags (phone number
 * 0x1, phone type 0x2) and requests a rebind. executeBindings consumes the bits under a lock: 0x1
 * rewrites the number text, 0x2 the error state, and the full-refresh bit 0x4 does both and
 * attaches the text watcher. Text typed into numberInput goes back through
 * mboundView2androidTextAttrChanged into the model's sourceNumber.
 */
package com.mj.callapp.databinding;

import android.view.View;

import app.binding2.BindingUtils;

public class PhoneNumberItemBindingImpl extends PhoneNumberItemBinding  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Spinner and toggle have no binding expressions, so they are found by view id into slots
        // 3 and 4; slots 0 to 2 hold the root, the input layout and the input.
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.phone_type_spinner, 3);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.phone_toggle_button, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called when the input text changes; it reads the current text and stores it in the bound
        // model.
        @Override
        public void onChange() {
            // Inverse of phoneNumber.sourceNumber
            java.lang.String callbackArg0 = BindingUtils.getText(PhoneNumberItemBindingImpl.this.numberInput);
            // Reads the field at change time, so an edit goes to whichever model is bound now;
            // with none bound the edit is dropped.
            com.mj.callapp.ui.model.ContactPhoneNumberUiModel phoneNumber = PhoneNumberItemBindingImpl.this.phoneNumber;
            if (phoneNumber != null) {
                phoneNumber.setSourceNumber(callbackArg0);
            }
        }
    };

    public PhoneNumberItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PhoneNumberItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mj.callapp.ui.view.ToggleImageButton) bindings[4]
            , (com.mj.callapp.ui.view.BetterSpinner) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        // Clears the lookup tags on the tagged views; the spinner and toggle, found by id, are
        // left as they are.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.numberInput.setTag(null);
        this.numberLayout.setTag(null);
        setRootTag(root);
        // Marks a full refresh so the first pass sets the text, the error state and the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in all three masks executeBindings tests (0x5, 0x6, 0x4), so earlier
                // bits need not be kept.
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
        // Unknown ids change nothing and return false.
        boolean variableSet = true;
        if (48 == variableId) {
            setPhoneNumber((com.mj.callapp.ui.model.ContactPhoneNumberUiModel) variable);
        }
        else if (63 == variableId) {
            setPhoneType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhoneNumber(@androidx.annotation.Nullable com.mj.callapp.ui.model.ContactPhoneNumberUiModel PhoneNumber) {
        this.phoneNumber = PhoneNumber;
        synchronized(this) {
            // Bit 0x1 is only in mask 0x5, so just the number text is rewritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setPhoneType(@androidx.annotation.Nullable java.lang.Integer PhoneType) {
        this.phoneType = PhoneType;
        synchronized(this) {
            // Bit 0x2 is only in mask 0x6, so just the error state is rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so there is no field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setter that runs during the pass gets its own
        // rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mj.callapp.ui.model.ContactPhoneNumberUiModel phoneNumber = this.phoneNumber;
        java.lang.String phoneNumberSourceNumber = null;
        java.lang.Integer phoneType = this.phoneType;
        int phoneTypeJavaLangIntegerDefaultValuePhoneNumberPhoneTypeErrorResId = 0;
        int noErrorResId = 0;
        boolean errorEnabled = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null model leaves the text null for setText below.
                if (phoneNumber != null) {
                    // read phoneNumber.sourceNumber
                    phoneNumberSourceNumber = phoneNumber.getSourceNumber();
                }
        }
        // Example: a phone type equal to no_error turns the error off; any other id turns it on
        // and is passed to setErrorResId.
        if ((dirtyFlags & 0x6L) != 0) {
            noErrorResId = com.mj.callapp.AppResources.StringResources.no_error;

            // phoneType is used as a string resource id; null unboxes to 0.
            phoneTypeJavaLangIntegerDefaultValuePhoneNumberPhoneTypeErrorResId = androidx.databinding.ViewDataBinding.safeUnbox(phoneType);

            // the error is shown for any resource other than the "no error" one
            errorEnabled = (phoneTypeJavaLangIntegerDefaultValuePhoneNumberPhoneTypeErrorResId) != (noErrorResId);

        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberInput, phoneNumberSourceNumber);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on full refreshes; a number or type change alone leaves the existing
            // watcher in place.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.numberInput, null, null, null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both calls use the same id, so the message handed to setErrorResId is the one whose
            // difference from no_error enabled the error.
            this.numberLayout.setErrorEnabled(errorEnabled);
            BindingUtils.setErrorResId(this.numberLayout, phoneTypeJavaLangIntegerDefaultValuePhoneNumberPhoneTypeErrorResId);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 0x4 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}

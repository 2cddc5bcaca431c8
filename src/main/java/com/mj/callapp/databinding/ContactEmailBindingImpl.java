/*
 * Binds an email-address row: the text input shows the model's email and writes edits back, and
 * the input layout shows an error chosen by an Integer resource id. Two setters and invalidateAll
 * set dirty bits 1, 2 and 4, and executeBindings clears them under the lock. Bits 1 or 4 refresh
 * the error display, bits 2 or 4 refresh the text, and bit 4 alone installs the text watcher.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import app.binding2.BindingUtils;
import com.mj.callapp.AppResources;
import com.mj.callapp.ui.model.ContactEmailAddressUiModel;
import com.mj.callapp.ui.view.BetterSpinner;
import com.mj.callapp.ui.view.ToggleImageButton;

public class ContactEmailBindingImpl extends ContactEmailAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.emailTypeSpinner, 3);
        // The type spinner and toggle button are found by id at slots 3 and 4. The root, input
        // layout and input fill slots 0 to 2.
        sViewsWithIds.put(AppResources.ViewIds.emailToggleButton, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextInputLayout emailInputLayout;
    /**
     * Fires on text changes and stores the current text in the email model; with no model the edit
     * is dropped.
     */
    private InverseBindingListener emailTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into the email model.
            String text = BindingUtils.getText(emailInput);
            ContactEmailAddressUiModel viewModel = mEmailAddress;
            if (viewModel != null) {
                viewModel.setEmail(text);
            }
        }
    };
    /**
     * All ones until the constructor's invalidateAll narrows the flags to 4, so bindings read as
     * pending from the start.
     */
    private long dirtyFlags = -1L;

    public ContactEmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ContactEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: the model's own changes reach the view only through
        // setEmailAddress or invalidateAll.
        super(bindingComponent, root, 0
                , (ToggleImageButton) bindings[4]
                , (TextInputEditText) bindings[2]
                , (BetterSpinner) bindings[3]
        );
        this.emailInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emailInputLayout = (TextInputLayout) bindings[1];
        this.emailInputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        int emailTypeInt = 0;
        String emailString = null;
        boolean emailInputLayoutErrorEnabled = false;
        Integer emailType = this.mEmailType;
        ContactEmailAddressUiModel emailAddress = this.mEmailAddress;
        // Mask 5 covers bits 1 and 4, the ones affecting the error display.
        long flag5 = 5L & dirtyFlags;
        if (flag5 != 0) {
            int noError = AppResources.StringResources.noError;
            // safeUnbox turns a null value into 0. The error is enabled whenever the value differs
            // from noError, and the same value becomes the error resource id.
            emailTypeInt = safeUnbox(emailType);
            emailInputLayoutErrorEnabled = (emailTypeInt != noError);
        }
        // Mask 6 covers bits 2 and 4, the ones affecting the shown email.
        long flag6 = 6L & dirtyFlags;
        if (flag6 != 0) {
            if(emailAddress != null) {
                emailString = emailAddress.getEmail();
            }
        }
        if (flag6 != 0) {
            TextViewBindingAdapter.setText(this.emailInput, emailString);
        }
        // Attached only on full invalidation. The watcher reads mEmailAddress when it fires, so
        // swapping models needs no reattachment.
        if ((dirtyFlags & 4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailInput
                    , null, null, null
                    , emailTextWatcher);
        }
        if (flag5 != 0) {
            emailInputLayout.setErrorEnabled(emailInputLayoutErrorEnabled);
            BindingUtils.setErrorResId(emailInputLayout
                    , emailTypeInt);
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
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 63 sets the error value and id 23 the email model; other ids return false.
            case 63: {
                setEmailType((Integer) variable);
            }
            break;
            case 23: {
                setEmailAddress((ContactEmailAddressUiModel) variable);
            }
            break;
            default: variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEmailType(@Nullable Integer EmailType) {
        this.mEmailType = EmailType;
        synchronized (this) {
            // Bit 1 makes the next executeBindings refresh only the error state, not the text.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setEmailAddress(@Nullable ContactEmailAddressUiModel EmailAddress) {
        this.mEmailAddress = EmailAddress;
        synchronized (this) {
            // Bit 2 refreshes the text alone; the watcher stays as installed.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

}

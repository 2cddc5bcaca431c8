/*
 * Binds a terms check-box layout whose only live value is the message string shown as the check
 * box's text. setVariable accepts a user, a step and a message. Only setMessage marks the binding
 * dirty and requests a rebind, and executeBindings only writes the message. No observables are
 * registered, so nothing changes the views except the setters and invalidateAll.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TermsCheckBoxBinding extends SignupBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit 0x4 marks a new message and 0x8 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public TermsCheckBoxBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has two slots: the form layout at 0 and the check box at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TermsCheckBoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable registration slots are used, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            );
        this.formLayout.setTag(null);
        this.termsCheckBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String message = this.message;

        // 0xc is 0x8 and 0x4 together, so the text is written on the first pass and after each
        // setMessage. A null message is passed to setText unchanged.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.termsCheckBox, message);
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 65 goes to setUser, id 2 to setStep and id 58 to setMessage. Any other id returns
        // false.
        boolean variableSet = true;
        if (65 == variableId) {
            setUser((com.mj.callapp.ui.gui.signup.SignUpSurveyViewModel) variable);
        }
        else if (2 == variableId) {
            setStep((com.mj.callapp.ui.gui.signup.SurveyOptionsAdapter) variable);
        }
        else if (58 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStep(@Nullable com.mj.callapp.ui.gui.signup.SurveyOptionsAdapter Step) {
        // Only the reference is stored. No dirty bit is set and no rebind is requested, so the
        // views do not react to a new step.
        this.step = Step;
    }
    @Override
    public void setMessage(@Nullable java.lang.String Message) {
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable com.mj.callapp.ui.gui.signup.SignUpSurveyViewModel User) {
        // Only the reference is stored, with no dirty bit and no rebind.
        this.user = User;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change can mark this binding dirty.
        return false;
    }
}

/*
 * Copies the contacts fragment's action title, an ObservableField of String, into the label. Dirty
 * bit 1 marks a change in the title field, bit 2 a replaced fragment and bit 4 invalidateAll.
 * executeBindings snapshots and clears the bits, re-registers slot 0 on the current title field
 * and sets the text. Title changes return through onFieldChange, which sets bit 1 for the next
 * pass.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mj.callapp.ui.gui.contacts.ContactsFragment;

public class ContactsTextBindingImpl extends ContactsTextBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @androidx.annotation.NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ContactsTextBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        // The bindings array holds two views: index 0 is the root RelativeLayout and index 1 is
        // the label.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock lets changes during the pass queue
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ContactsFragment contactsFragment = contacts;
        // A mask of 7 covers bits 1, 2 and 4, so any pending reason refreshes the title.
        long valuesFlag = dirtyFlags & 7L;
        String actionTitle = null;
        if (valuesFlag != 0L) {
            ObservableField<String> actionTitleFlow = null;
            if (contactsFragment != null) {
                actionTitleFlow = contactsFragment.getActionTitle();
            }
            // Re-registering each pass follows the field of whichever fragment is current; a null
            // field removes the previous listener.
            updateRegistration(0, actionTitleFlow);
            if (actionTitleFlow != null) {
                actionTitle = actionTitleFlow.get();
            }
        }
        if (valuesFlag != 0L) {
            // A null fragment or null field leaves actionTitle null, and that null is passed to
            // the label as its text.
            TextViewBindingAdapter.setText(this.label, actionTitle);
        }
    }

    @Override
    public void setContacts(@androidx.annotation.Nullable ContactsFragment contacts) {
        this.contacts = contacts;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // 25 is the variable id that setVariable maps to setContacts.
        notifyPropertyChanged(25);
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
            // An assignment rather than an OR, but bit 4 alone passes the mask of 7 and forces a
            // full refresh.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean changed = true;
        if (25 == variableId) {
            // Any other id is left unhandled and returns false.
            setContacts((ContactsFragment) variable);
        } else {
            changed = false;
        }
        return changed;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the title field, is the only registration this binding makes.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeContactsName((ObservableField<String>) object, fieldId);
    }

    private boolean onChangeContactsName(ObservableField<String> name, int fieldId) {
        // ObservableField.set notifies with field id 0, and returning true lets the library
        // schedule the rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private ContactsTextBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 1 matches the single observed slot, and clearing the tags removes
        // the markers left by inflation.
        super(bindingComponent, view, 1, (TextView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        label.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}

/*
 * Binds a ContactsFragment to a checkbox and a label: the label shows the selected count, and the
 * checkbox both mirrors and writes the select-all state. executeBindings reads both observable
 * fields from the fragment and registers listeners on them, so a change to either sets a dirty bit
 * and schedules a rebind. It then updates only the views chosen by the bits. A user toggle goes
 * through checkedCallback into selectAllChecked, and that field's change in turn marks the
 * checkbox for refresh.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

public class ContactCheckBinding2 extends ContactCheckBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener checkedCallback = new InverseBindingListener() {
        // Called when the user toggles the checkbox; stores the new state in selectAllChecked and
        // does nothing when the fragment or that field is null.
        @Override
        public void onChange() {
            // writes the checkbox state back into contact.getSelectAllChecked()
            boolean callbackArg_0 = checkBox.isChecked();
            // contact != null
            boolean contactJavaLangObjectNull = false;
            // contact
            com.mj.callapp.ui.gui.contacts.ContactsFragment contact = ContactCheckBinding2.this.contact;
            // contact.getSelectAllChecked()
            androidx.databinding.ObservableField<java.lang.Boolean> contactSelectAllChecked = null;


            contactJavaLangObjectNull = (contact) != (null);
            if (contactJavaLangObjectNull) {

                contactSelectAllChecked = contact.getSelectAllChecked();

                if (contactSelectAllChecked != null) {
                    contactSelectAllChecked.set(callbackArg_0);
                }
            }
        }
    };
    // End Inverse Binding Event Handlers
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout root;

    public ContactCheckBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots: root, checkbox and label. No extra ids are added because
        // sViewsWithIds is null.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContactCheckBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed field slots: slot 0 for the selected count and slot 1
        // for the select-all state.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.checkBox.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 is the full pass; it is in both refresh masks and is the only bit that
            // attaches the checkbox listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 25 is the contact variable; any other id returns false.
        if (25 == variableId) {
            setContact((com.mj.callapp.ui.gui.contacts.ContactsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContact(@Nullable com.mj.callapp.ui.gui.contacts.ContactsFragment Contact) {
        this.contact = Contact;
        synchronized(this) {
            // Bit 0x4 re-reads both fields from the new fragment, so the registrations move to
            // that fragment's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A slot 0 change sets bit 0x1 and a slot 1 change sets bit 0x2; each handler reacts only
        // to fieldId 0, the whole-value change, and ignores other ids.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelChecked((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        java.lang.String viewModelNameGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelChecked = null;
        com.mj.callapp.ui.gui.contacts.ContactsFragment contact = this.contact;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelName = null;
        boolean viewModelCheckedGet = false;

        // Mask 0xd is 0x1|0x4|0x8: the count changed, a new fragment, or a full pass. The count
        // field is fetched and registered again each time, so a replaced field is tracked.
        if (((dirtyFlags & 0xdL) != 0)) {

            if(contact != null) {
                // read contact.selectedCount
                viewModelName = contact.getSelectedCount();
            }
            updateRegistration(0, viewModelName);


            // Objects.toString turns the Integer into text, e.g. 3 becomes "3", and keeps null as
            // null, so a missing count empties the label.
            if(viewModelName != null) {
                // read contact.selectedCount.get()
                viewModelNameGet = java.util.Objects.toString(viewModelName.get(), null);
            }
        }
        // Mask 0xe is 0x2|0x4|0x8 for the select-all state; safeUnbox maps a null field or a null
        // value to false, so the box is shown unchecked.
        if (((dirtyFlags & 0xeL) != 0)) {

            if(contact != null) {
                // read contact.selectAllChecked
                viewModelChecked = contact.getSelectAllChecked();
            }
            updateRegistration(1, viewModelChecked);


            // read safeUnbox(contact.selectAllChecked.get())
            viewModelCheckedGet = safeUnbox(viewModelChecked != null ? viewModelChecked.get() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelCheckedGet);
        }
        // The listener is attached only on the full pass; checkedCallback reads this.contact when
        // fired, so setContact needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelNameGet);
        }
    }
}

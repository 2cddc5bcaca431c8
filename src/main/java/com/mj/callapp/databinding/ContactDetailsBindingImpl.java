/*
 * Fills a contact details row: nameText shows the bound item's label and statusText its text.
 * setContactDetails stores the item, sets dirty bit 1 and requests a rebind; invalidateAll sets
 * bit 4. executeBindings reads and clears the bits under the lock and rewrites both texts when
 * either bit is set. The list handler is only stored, so it never triggers a rebind.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.contacts.details.AddressDataItem;
import com.mj.callapp.ui.gui.contacts.details.ContactDataItem;
import com.mj.callapp.ui.gui.contacts.list.ContactListHandler;

public class ContactDetailsBindingImpl extends ContactDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the action button is found by id, at slot 3; the other three views fill slots 0 to
        // 2.
        sViewsWithIds.put(AppResources.ViewIds.contactActionButton, 3);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public ContactDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ContactDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so edits inside the item show only after it is set again or the
        // binding is invalidated.
        super(bindingComponent, root, 0
                , (AppCompatImageButton) bindings[3]
                , (TextView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so there is nothing to match and every change is ignored.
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
        String nameTextString = null;
        String statusTextString = null;
        ContactDataItem contactDataItem = this.mContactDetails;
        // Mask 5 covers bits 1 and 4. A null item leaves both strings null, so both views get null
        // text rather than keeping the old values.
        long flag5 = 5L & dirtyFlags;
        if (flag5 != 0) {
            if(contactDataItem != null) {
                nameTextString = contactDataItem.getLabel();
                statusTextString = contactDataItem.getText();
            }
        }
        if (flag5 != 0) {
            TextViewBindingAdapter.setText(this.nameText, nameTextString);
            TextViewBindingAdapter.setText(this.statusText, statusTextString);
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
            // Bit 4 alone reaches the text update, since 5 & 4 is nonzero.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 3 selects the details item and id 6 the list handler; other ids return false.
            case 3: {
                setContactDetails((AddressDataItem) variable);
            }
            break;
            case 6: {
                setContactList((ContactListHandler) variable);
            }
            break;
            default: variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContactDetails(@Nullable AddressDataItem ContactDetails) {
        this.mContactDetails = ContactDetails;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setContactList(@Nullable ContactListHandler ContactList) {
        // Stored only: no dirty bit, notify or rebind, and executeBindings never reads it.
        this.mContactList = ContactList;
    }

}

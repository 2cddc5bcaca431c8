/*
 * Binds one email entry of a contact to a row layout. The email item's label and text go into two
 * text views, and an add-contact button found by id is handed to the parent binding class. Setting
 * the email item marks a dirty bit and requests a rebind. executeBindings later reads and clears
 * the flags under a lock and pushes both strings to their views. A list handler can also be
 * stored, but no view in this class reads it. The constructor clears view tags and calls
 * invalidateAll so the first rebind fills every view.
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

import com.mj.callapp.R;
import com.mj.callapp.ui.gui.contacts.details.ContactDataItem;
import com.mj.callapp.ui.gui.contacts.details.EmailDataItem;
import com.mj.callapp.ui.gui.contacts.list.ContactListHandler;

public class ContactDetailBinding2 extends ContactActionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The add_contact button has no binding expression, so it is located by id and put in slot
        // 3 of the four-slot bindings array. Slots 0 to 2 come from tagged views.
        sViewsWithIds.put(R.id.add_contact, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mRootView;

    public ContactDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the two text views, and the add_contact button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContactDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageButton) bindings[3]
            , (TextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.mRootView = (RelativeLayout) bindings[0];
        // These views were located through their layout tags, and the tags are cleared once the
        // views are held in fields.
        this.mRootView.setTag(null);
        this.labelView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It lies inside the 0x5 mask that executeBindings
                // checks, so both text views are rewritten on the next pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 22 and 6 route to the typed setters. Any other id returns false, so the
        // caller knows this layout does not take that variable.
        if (22 == variableId) {
            setEmailItem((EmailDataItem) variable);
        }
        else if (6 == variableId) {
            setListHandler((ContactListHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmailItem(@Nullable EmailDataItem Details) {
        this.emailItem = Details;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setListHandler(@Nullable ContactListHandler ListItem) {
        // Only stores the handler. No flag is set and no rebind is requested, and executeBindings
        // never reads it.
        this.listHandler = ListItem;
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
        synchronized(this) {
            // Flags are copied and cleared under the same lock the setters use. A setter running
            // during this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactDataItem dataItem = emailItem;
        java.lang.String dataItemValue = null;
        java.lang.String dataItemLabel = null;

        // Mask 0x5 covers a new email item (0x1) or a full refresh (0x4). Example: after only
        // setEmailItem the flags are 0x1, and 0x1 & 0x5 is nonzero, so both views update.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null item both strings stay null and are passed to the text views as null
                // text.
                if (dataItem != null) {
                    // read dataItem.value
                    dataItemValue = dataItem.getText();
                    // read dataItem.label
                    dataItemLabel = dataItem.getLabel();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, dataItemLabel);
            TextViewBindingAdapter.setText(this.titleView, dataItemValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -0x1L;
    /* flag mapping
        flag 0 (0x1L): details
        flag 1 (0x2L): listItem
        flag 2 (0x4L): null
    flag mapping end*/
}

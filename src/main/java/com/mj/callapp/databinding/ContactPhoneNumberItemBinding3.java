/*
 * Binds one contact phone number row: executeBindings fills the number and label texts from the
 * ContactPhoneNumberUiModel, and a click on the row goes through an IndexedClickListener to
 * onItemClick, which forwards it to the current OnContactPhoneClickListener. Setters record which
 * variable changed as a bit in mDirtyFlags and request a rebind, and executeBindings takes and
 * clears those bits under the lock and updates only the views that depend on them. The constructor
 * must end with invalidateAll so the first pass attaches the click listener and sets both texts.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mj.callapp.generated.callback.IndexedClickListener;
import com.mj.callapp.ui.gui.chats.messages.createnew.OnContactPhoneClickListener;
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel;

import app.phone.PhoneNumberUtilsKt;

public class ContactPhoneNumberItemBinding3 extends ContactPhoneNumberBinding2 implements IndexedClickListener.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // Bit 3 requests a full rebind; the lower bits mark changed variables.
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @NonNull
    private final AppCompatTextView nameText;
    @NonNull
    private final AppCompatTextView labelText;
    /**
     * Created once with id 1 and attached to the root row only on a full rebind; each click calls
     * back into onItemClick.
     */
    @Nullable
    private final View.OnClickListener clickCallback;

    public ContactPhoneNumberItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings resolves three views, the root, name and label, into the array that the
        // private constructor reads by index 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ContactPhoneNumberItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (AppCompatTextView) bindings[1];
        this.nameText.setTag(null);
        this.labelText = (AppCompatTextView) bindings[2];
        this.labelText.setTag(null);
        setRootTag(root);
        this.clickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ContactPhoneNumberUiModel contactPhoneNumberUiModel = this.contactPhoneNumber;
        String number = null;
        // Bit 4 (contact number set) or bit 8 (full rebind) means both texts must be recomputed;
        // after setContactPhoneNumber alone the flags are 4, so 4 & 12 is nonzero while 4 & 8 is
        // zero and the click listener is left as it is.
        long modelDirty = dirtyFlags & 12;
        String label;
        if (modelDirty != 0) {
            if (contactPhoneNumberUiModel != null) {
                number = contactPhoneNumberUiModel.getSourceNumber();
                label = contactPhoneNumberUiModel.getLabel(getRoot().getContext());
            } else {
                label = null;
            }
            // A null model or a null source number leaves number null, so the name text is cleared
            // instead of being formatted.
            number = number == null ? null : PhoneNumberUtilsKt.formatNumber(number);
        } else {
            label = null;
        }
        // Only a full rebind sets the listener; a new createMessageModel (bit 2) needs no view
        // update because onItemClick reads that field at click time.
        if ((dirtyFlags & 8) != 0) {
            this.rootLayout.setOnClickListener(this.clickCallback);
        }
        if (modelDirty != 0) {
            TextViewBindingAdapter.setText(this.nameText, number);
            TextViewBindingAdapter.setText(this.labelText, label);
        }
    }

    @Override // com.mj.callapp.databinding.ContactPhoneNumberBinding2
    public void setCreateMessageModel(@Nullable OnContactPhoneClickListener createMessageModel) {
        this.createMessageModel = createMessageModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override // com.mj.callapp.databinding.ContactPhoneNumberBinding2
    public void setContactPhoneNumber(@Nullable ContactPhoneNumberUiModel contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override // com.mj.callapp.databinding.ContactPhoneNumberBinding2
    public void setPhoneNumber(@Nullable String phoneNumber) {
        // Stores the value only; executeBindings never reads phoneNumber, so no bit is set and no
        // rebind is requested.
        this.phoneNumber = phoneNumber;
    }

    @Override // com.mj.callapp.generated.callback.IndexedClickListener.ItemClickHandler
    public final void onItemClick(int index, View view) {
        OnContactPhoneClickListener listener = this.createMessageModel;
        ContactPhoneNumberUiModel model = this.contactPhoneNumber;
        if (listener != null) {
            listener.onPhoneNumberClick(view, model);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces every pending bit with the full-rebind bit 8, which both checks in
            // executeBindings accept.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observable slots, so there is never a field change that
        // calls for a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 53, 35 and 46 map to the three setters; any other id returns false so the caller
        // knows the variable is not part of this layout, and a value of the wrong type fails its
        // cast.
        if (53 == variableId) {
            setPhoneNumber((String) variable);
        } else if (35 == variableId) {
            setCreateMessageModel((OnContactPhoneClickListener) variable);
        } else if (46 != variableId) {
            return false;
        } else {
            setContactPhoneNumber((ContactPhoneNumberUiModel) variable);
        }
        return true;
    }
}

/*
 * Binds a PhoneDataItem to a row with two buttons and two texts: the item's label and text fill
 * the texts, and the buttons forward clicks to its call and SMS callbacks. Setting the item raises
 * a dirty bit and requests a rebind; executeBindings later takes the bits, rereads the item and
 * updates only the views those bits cover. Clicks come through two IndexedClickListener objects
 * that report a source id to onItemClick, which reads the current item at click time, so a later
 * setContactDetails takes effect without reattaching listeners.
 */
package com.mj.callapp.databinding;

import android.view.View;

import app.binding2.BindingUtils;

import com.mj.callapp.ui.gui.contacts.details.ContactDataItem;
import com.mj.callapp.ui.gui.contacts.details.PhoneDataItem;

public class ContactDetailsActionsBindingImpl extends ContactDetailsActionsBinding implements com.mj.callapp.generated.callback.IndexedClickListener.ItemClickHandler {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mRoot;
    // click callbacks
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback1;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings collects five views from the root into an array; there are no included layouts
     * and no views found only by id.
     */
    public ContactDetailsActionsBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContactDetailsActionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing here is registered for observation; array slots 1
        // to 4 feed the buttons and texts, slot 0 the RelativeLayout.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the tags mapBindings used to locate each view; setRootTag then tags the root with
        // this binding.
        this.firstButton.setTag(null);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.secondButton.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.mj.callapp.generated.callback.IndexedClickListener(this, 1);
        mCallback2 = new com.mj.callapp.generated.callback.IndexedClickListener(this, 2);
        // Invalidate all
        invalidateAll();
    }

    /**
     * Only the dirty bits count, since this layout holds no child bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets only 0x2, yet the texts still refresh because their mask 0x3 covers 0x2; the click
     * handlers, guarded by 0x2 alone, are installed only on such a full invalidation. The
     * constructor calls this after the field initializer has set every bit, so the first pass sees
     * exactly 0x2.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Accepts only variable id 46, the id setContactDetails announces; any other id returns false,
     * and a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (46 == variableId) {
            setContactDetails((PhoneDataItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item before raising bit 0x1 so the requested rebind reads it; only the flag
     * update is under the lock.
     */
    @Override
    public void setContactDetails(@androidx.annotation.Nullable PhoneDataItem ContactDetails) {
        this.mContactDetails = ContactDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * Always false, since no observable field is ever registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactDataItem contactDetails = this.mContactDetails;
        java.lang.String contactDetailsText = null;
        java.lang.String contactDetailsLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves both strings null, so both text views are cleared rather than
                // keeping old text.
                if (contactDetails != null) {
                    // read contactDetails.text
                    contactDetailsText = contactDetails.getText();
                    // read contactDetails.label
                    contactDetailsLabel = contactDetails.getLabel();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The wiring is crossed: firstButton gets listener 2, which reaches the call listener,
            // and secondButton gets listener 1, which reaches the SMS callback.
            BindingUtils.setGuardedClick(this.firstButton, mCallback2, true);
            BindingUtils.setGuardedClick(this.secondButton, mCallback1, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // firstText shows the label and secondText the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, contactDetailsLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, contactDetailsText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 calls the item's SMS callback and source 2 its call listener; in each case a
        // null item or null callback makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // contactDetails != null
                boolean contactDetailsJavaLangObjectNull = false;
                // contactDetails
                PhoneDataItem contactDetails = this.mContactDetails;

                contactDetailsJavaLangObjectNull = (contactDetails) != (null);
                if (contactDetailsJavaLangObjectNull) {

                    // callback != null
                    boolean callbackJavaLangObjectNull = false;
                    // callback
                    com.mj.callapp.ui.gui.contacts.details.OnDetailsSecondaryClickListener callback = null;
                    // callback = contactDetails.smsClickCallback
                    callback = contactDetails.getSmsClickCallback();

                    callbackJavaLangObjectNull = (callback) != (null);
                    if (callbackJavaLangObjectNull) {

                        callback.onClick(callbackArg_0);
                    }
                }
                break;
            }
            case 2: {
                // contactDetails != null
                boolean contactDetailsJavaLangObjectNull = false;
                // contactDetails
                PhoneDataItem contactDetails = this.mContactDetails;

                contactDetailsJavaLangObjectNull = (contactDetails) != (null);
                if (contactDetailsJavaLangObjectNull) {

                    // callback != null
                    boolean callbackJavaLangObjectNull = false;
                    // callback
                    com.mj.callapp.ui.gui.contacts.details.OnDetailsPrimaryClickListener callback = null;
                    // callback = contactDetails.callClickListener
                    callback = contactDetails.getCallClickListener();

                    callbackJavaLangObjectNull = (callback) != (null);
                    if (callbackJavaLangObjectNull) {

                        callback.onClick(callbackArg_0);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactDetails
        flag 1 (0x2L): null
    flag mapping end*/
}

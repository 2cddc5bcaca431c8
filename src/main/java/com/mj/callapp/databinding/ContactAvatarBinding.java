/*
 * Binds a contact row layout to a ContactUiModel and a phone number. Each setter stores its value,
 * sets a dirty bit and requests a rebind; executeBindings then pushes only the parts whose bits
 * are set into the avatar view and three text views. The call handler setter stores its value
 * without marking anything dirty, so changing it alone never updates a view. Dirty-flag reads and
 * writes are synchronized on the binding, so a bit set by a setter while a pass is running is not
 * lost.
 */
package com.mj.callapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.ui.model.ContactAvatarKt;

public class ContactAvatarBinding extends ContactItemBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 8 straight
     * away.
     */
    private long mDirtyFlags = -1L;

    public ContactAvatarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views from the layout tags into an array indexed by tag
        // number, and the private constructor casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContactAvatarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable object is watched. Slots 4, 1 and 2
        // become the superclass's actionText, avatarView and titleText.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.mj.callapp.ui.view.AvatarImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Each mapped view's tag is cleared so the view no longer carries the binding tag it was
        // found by.
        this.actionText.setTag(null);
        this.avatarView.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.titleText.setTag(null);
        // Ties this binding to the root view, so a later bind call on that view returns this
        // instance.
        setRootTag(root);
        // Marks bit 0x8 so the first executeBindings fills every view, even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a bit a setter sets after this point
        // schedules another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read into a local once, so the whole pass works from one snapshot.
        java.lang.String phoneNumber = mPhoneNumber;
        boolean contactRemote = false;
        java.lang.String contactJavaLangStringShakenResultValue = null;
        java.lang.String contactName = null;
        android.net.Uri contactAvatarUri = null;
        int contactRemoteIconRes = 0;
        com.mj.callapp.ui.model.ContactUiModel contact = mContact;
        int contactAvatarColor = 0;
        java.lang.String initialsOfContactContact = null;
        // 12 is 0x8 | 0x4, so this is non-zero after invalidateAll or setContact. For example,
        // after only setPhoneNumber the flags are 0x1, 0x1 & 12 is 0, and the avatar and text
        // views derived from the contact keep their current values.
        long dirtyFlagsOrData = dirtyFlags & 12;

        if (dirtyFlagsOrData != 0) {

                // These three helpers get the contact even when it is null; only the direct
                // getters below are guarded.
                initialsOfContactContact = ContactAvatarKt.initialsOfContact(contact);
                contactRemoteIconRes = ContactAvatarKt.contactRemoteIconRes(contact);
                contactAvatarColor = ContactAvatarKt.contactAvatarColor(contact);

                if (contact != null) {
                    // read contact.shakenResultValue
                    contactJavaLangStringShakenResultValue = contact.getShakenResult();
                    // read contact.avatarUri
                    contactAvatarUri = contact.getAvatarUri();
                    // read contact.remote
                    contactRemote = contact.isRemote();
                    // read contact.name
                    contactName = contact.getName();
                }
        }
        // 9 is 0x8 | 0x1, so the phone number text is refreshed on a full refresh or after
        // setPhoneNumber.
        if ((dirtyFlags & 9) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, phoneNumber);
        }
        // With a null contact, the indicator gets false, the URI and both texts get null, and the
        // avatar still gets whatever the helpers returned.
        if (dirtyFlagsOrData != 0) {
            this.avatarView.setAvatarIndicator(contactRemote);
            this.avatarView.setAvatarInitials(initialsOfContactContact);
            this.avatarView.setAvatarInitialsBgAlpha(contactAvatarColor);
            this.avatarView.setAvatarInitialsBgColorRes(contactRemoteIconRes);
            this.avatarView.setAvatarUri(contactAvatarUri);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, contactJavaLangStringShakenResultValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, contactName);
        }
    }

    @Override
    public void setContact(@Nullable com.mj.callapp.ui.model.ContactUiModel Contact) {

        this.mContact = Contact;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 44 is the id that setVariable routes to setContact; callbacks listening on this binding
        // are told the contact changed.
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setPhoneNumber(@Nullable java.lang.String PhoneNumber) {
        this.mPhoneNumber = PhoneNumber;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setCallHandler(@Nullable com.mj.callapp.ui.gui.call.CallViewModel CallHandler) {
        // No dirty bit and no rebind here, because no view in this layout reads the call handler.
        this.mCallHandler = CallHandler;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x8 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 45, 65 and 44 go to the three setters. Any other id leaves the binding unchanged and
        // returns false.
        if (45 == variableId) {
            setPhoneNumber((java.lang.String) variable);
        }
        else if (65 == variableId) {
            setCallHandler((com.mj.callapp.ui.gui.call.CallViewModel) variable);
        }
        else if (44 == variableId) {
            setContact((com.mj.callapp.ui.model.ContactUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable field was registered with this binding.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): phoneNumber
        flag 2 (0x4L): contact
        flag 3 (0x8L): null
    flag mapping end*/
}

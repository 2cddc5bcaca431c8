/*
 * Pushes a ContactPhoneNumberUiModel and a label string into one contact-list row made of a
 * container, an avatar view and two text views. Setters store the value, OR a bit into mDirtyFlags
 * under the instance lock and request a rebind. executeBindings later takes and clears those bits
 * and updates only the views whose inputs changed. Avatar properties and the name text depend on
 * the phone number alone. The number text depends on both inputs, because the normalized number is
 * passed with the label to SpanUtilsKt.highlightAllMatches.
 */
package com.mj.callapp.databinding;

import android.net.Uri;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mj.callapp.AppResources;
import com.mj.callapp.SpanUtilsKt;
import com.mj.callapp.ui.gui.contacts.list.ContactListHandler;
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel;
import com.mj.callapp.ui.model.ContactAvatarKt;

public class ContactPhoneNumberItemBinding2 extends ContactPhoneNumberItemBinding {

    /**
     * Both lookups are null: the layout has no included layouts and no views found by id, so
     * mapBindings fills its slots only from views tagged in the layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ContactPhoneNumberItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds four slots, one per bound view, and the private constructor unpacks them
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContactPhoneNumberItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the container, 1 the avatar, 2 the name and 3 the number. The 0 passed on is
        // the count of observable fields this binding watches, which is why onFieldChange has no
        // case to handle.
        super(bindingComponent, root, 0
            , (com.mj.callapp.ui.view.AvatarImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.container.setTag(null);
        this.numberText.setTag(null);
        setRootTag(root);
        // Starting fully invalid makes the first executeBindings pass fill every view even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit; both masks tested in executeBindings (0xb and
                // 0x9) contain it, so this one bit triggers every branch.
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

    // 11 is the phone number variable id, 53 the label, 6 the adapter
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setPhoneNumber((ContactPhoneNumberUiModel) variable);
        }
        else if (53 == variableId) {
            setLabel((String) variable);
        }
        else if (6 == variableId) {
            setAdapter((ContactListHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable ContactListHandler Adapter) {
        this.adapter = Adapter;
    }
    @Override
    public void setPhoneNumber(@Nullable ContactPhoneNumberUiModel PhoneNumber) {
        this.phoneNumber = PhoneNumber;
        // This lock pairs with the one in executeBindings, so a bit set here is either seen by the
        // pass in progress or kept for the next one, never cleared unseen.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means an update that arrives while views are being
        // set triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String phoneNumberContactName = null;
        int phoneNumberInitialsBgColorRes = 0;
        Uri phoneNumberAvatarUri = null;
        String phoneNumberInitials = null;
        SpannableString stringValueNumberText = null;
        int avatarAnonymousBackground = 0;
        String stringPhoneNumberNormalizedNumber = null;
        ContactPhoneNumberUiModel phoneNumber = this.phoneNumber;
        String label = this.label;
        int phoneNumberAvatarBgColor = 0;
        boolean phoneNumberContactIsRemote = false;

        // 0xb covers the phone number (0x1), the label (0x2) and invalidate-all (0x8).
        if ((dirtyFlags & 0xbL) != 0) {
            // 0x9 leaves out the label bit. After only setLabel, dirtyFlags is 0x2 and 0x2 & 0x9
            // is 0, so the avatar and name work is skipped and only the number text is rebuilt.
            if ((dirtyFlags & 0x9L) != 0) {
                    phoneNumberAvatarBgColor = phoneNumber == null ? 0 : ContactAvatarKt.phoneAvatarColor(phoneNumber);
                    phoneNumberInitialsBgColorRes = phoneNumber == null ? 0 : ContactAvatarKt.phoneRemoteIconRes(phoneNumber);
                    phoneNumberInitials = phoneNumber == null ? null : ContactAvatarKt.initialsOfPhone(phoneNumber);

                    if (phoneNumber != null) {
                        phoneNumberContactName = phoneNumber.getContactName();
                        phoneNumberAvatarUri = phoneNumber.getAvatarUri();
                        phoneNumberContactIsRemote = phoneNumber.getContactIsRemote();
                    }
                // These bits are set on the local copy only, and no later test reads them.
                if ((dirtyFlags & 0x9L) != 0) {
                    if(phoneNumberContactIsRemote) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // With a null phone number the remote flag stays false, so the avatar still
                    // gets the local background color rather than 0.
                    avatarAnonymousBackground = phoneNumberContactIsRemote ? getColorFromResource(avatarImage, AppResources.ColorResources.avatarRemoteBackground) : getColorFromResource(avatarImage, AppResources.ColorResources.avatarLocalBackground);
            }

                if (phoneNumber != null) {
                    stringPhoneNumberNormalizedNumber = phoneNumber.getNormalizedNumber();
                }
                // A missing model or normalized number yields null text; otherwise the label is
                // passed as it is, including when it is null.
                stringValueNumberText = stringPhoneNumberNormalizedNumber == null ? null : SpanUtilsKt.highlightAllMatches(getRoot().getContext(), stringPhoneNumberNormalizedNumber, label);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.avatarImage.setAvatarAnonymousBackgroundStart(avatarAnonymousBackground);
            this.avatarImage.setAvatarAnonymousBackgroundEnd(avatarAnonymousBackground);
            this.avatarImage.setAvatarInitials(phoneNumberInitials);
            this.avatarImage.setAvatarInitialsBgColorRes(phoneNumberInitialsBgColorRes);
            this.avatarImage.setAvatarInitialsBgAlpha(phoneNumberAvatarBgColor);
            this.avatarImage.setAvatarIndicator(phoneNumberContactIsRemote);
            this.avatarImage.setAvatarUri(phoneNumberAvatarUri);
            TextViewBindingAdapter.setText(this.nameText, phoneNumberContactName);
        }
        // This uses the same 0xb mask as the computation above, so the number text is refreshed
        // when either the phone number or the label changes.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.numberText, stringValueNumberText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): phoneNumber
        flag 1 (0x2L): label
        flag 2 (0x4L): adapter
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): phoneNumber.contactIsRemote ? remote background : local background
        flag 5 (0x20L): phoneNumber.contactIsRemote ? remote background : local background
    flag mapping end*/
}

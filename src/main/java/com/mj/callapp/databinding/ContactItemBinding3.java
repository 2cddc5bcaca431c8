/*
 * Binds one contact phone-number row. The three setters store a UI model, a search text and a
 * click target; each sets its own dirty bit and requests a rebind. executeBindings then reads
 * those bits and pushes the avatar, highlighted name, number and label into the views. Bit 0x1 is
 * the model, 0x2 the search text, 0x4 the click target and 0x8 a full invalidate. The three
 * callback fields are built with this binding and a numeric id, and this class supplies the
 * handler methods, which read the current fields at the moment they are called.
 */
package com.mj.callapp.databinding;

import android.net.Uri;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mj.callapp.SpanUtilsKt;
import com.mj.callapp.generated.callback.ActionCallback;
import com.mj.callapp.generated.callback.ContactAvatarCallback;
import com.mj.callapp.generated.callback.IndexedClickListener;
import com.mj.callapp.ui.gui.chats.messages.createnew.OnContactPhoneClickListener;
import com.mj.callapp.ui.model.ContactAvatarKt;
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel;
import com.mj.callapp.ui.view.AvatarImageView;

import app.phone.PhoneNumberUtilsKt;

public class ContactItemBinding3 extends ContactPhoneNumberBinding implements ContactAvatarCallback.AvatarBgHandler, IndexedClickListener.ItemClickHandler, ActionCallback.ActionHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    // end views
    @Nullable
    private final AvatarImageView.AvatarInitialsBgColorResListener mAvatarBgColorListener;
    @Nullable
    private final View.OnClickListener mContactClickListener;
    @Nullable
    private final AvatarImageView.AvatarInitialsBgAlphaListener mAvatarBgAlphaListener;
    // runtime dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mDirtyFlags starts as -1L, but the constructor's invalidateAll call replaces it with 0x8
     * before any pass runs.
     */
    public ContactItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array. Slot 0 is the root ConstraintLayout, and slots 1 to 4
        // are the avatar view and three text views, passed in that order to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContactItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AvatarImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                );
        this.avatarView.setTag(null);
        this.nameView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.numberView.setTag(null);
        this.typeView.setTag(null);
        setRootTag(root);
        // listeners
        mAvatarBgColorListener = new ContactAvatarCallback(this, 3);
        // The listeners are created once here and installed on the views only when bit 0x8 is set,
        // so a rebind for data changes alone never replaces them.
        mContactClickListener = new IndexedClickListener(this, 1);
        mAvatarBgAlphaListener = new ActionCallback(this, 2);
        // Sets 0x8 and schedules the first pass, which installs the listeners and fills every
        // view.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs during the pass
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ContactPhoneNumberUiModel contactPhoneNumber = this.contactPhoneNumber;
        String phoneNumberText = this.phoneNumberText;
        String contactPhoneNumberInitials = null;
        boolean contactPhoneNumberContactIsRemote = false;
        Uri contactPhoneNumberAvatarUri = null;
        String contactPhoneNumberFormattedNumber = null;
        String contactPhoneNumberLabel = null;
        SpannableString contactNameHighlighted = null;
        // 0xb is 0x1 | 0x2 | 0x8, because the highlighted name depends on both the model and the
        // search text. For example, after only setPhoneNumberText, dirtyFlags is 0x2: this mask is
        // nonzero, but the 0x9 test below fails, so only the name view is updated.
        long nameDirtyFlags = dirtyFlags & 0xbL;

        if (nameDirtyFlags != 0) {
            // 0x9 means the model changed or a full invalidate is pending; the search text has no
            // effect on the avatar, number or label. initialsOfPhone is called here even when
            // contactPhoneNumber is null.
            if ((dirtyFlags & 0x9L) != 0) {
                // read ContactAvatar.initialsOfPhone(contactPhoneNumber)
                contactPhoneNumberInitials = ContactAvatarKt.initialsOfPhone(contactPhoneNumber);
                String contactPhoneNumberSourceNumber = null;

                if (contactPhoneNumber != null) {
                    // read contactPhoneNumber.avatarUri
                    contactPhoneNumberAvatarUri = contactPhoneNumber.getAvatarUri();
                    // read contactPhoneNumber.contactIsRemote
                    contactPhoneNumberContactIsRemote = contactPhoneNumber.getContactIsRemote();
                    // read contactPhoneNumber.sourceNumber
                    contactPhoneNumberSourceNumber = contactPhoneNumber.getSourceNumber();
                    // read contactPhoneNumber.getLabel(context)
                    contactPhoneNumberLabel = contactPhoneNumber.getLabel(getRoot().getContext());
                }
                // A null source number skips the formatter and leaves the number text null.
                contactPhoneNumberFormattedNumber = contactPhoneNumberSourceNumber == null ? null : PhoneNumberUtilsKt.formatNumber(contactPhoneNumberSourceNumber);
            }
            String contactPhoneNumberContactName = null;
            // A null model or null contact name leaves the name text null. Otherwise the search
            // text, which may be null, is passed as the pattern to highlight.
            if (contactPhoneNumber != null) {
                contactPhoneNumberContactName = contactPhoneNumber.getContactName();
            }
            // highlights the matches of phoneNumberText in the contact name
            contactNameHighlighted = contactPhoneNumberContactName == null ? null : SpanUtilsKt.highlightAllMatches(getRoot().getContext(), contactPhoneNumberContactName, phoneNumberText);
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            this.avatarView.setAvatarIndicator(contactPhoneNumberContactIsRemote);
            this.avatarView.setAvatarInitials(contactPhoneNumberInitials);
            this.avatarView.setAvatarUri(contactPhoneNumberAvatarUri);
            TextViewBindingAdapter.setText(this.numberView, contactPhoneNumberFormattedNumber);
            TextViewBindingAdapter.setText(this.typeView, contactPhoneNumberLabel);
        }
        // Only a full invalidate reinstalls the listeners, because their handlers read the fields
        // at event time.
        if ((dirtyFlags & 0x8L) != 0) {
            AvatarImageView.avatarInitialsBgAlpha(this.avatarView, mAvatarBgAlphaListener);
            AvatarImageView.avatarInitialsBgColorRes(this.avatarView, mAvatarBgColorListener);
            this.mRootLayout.setOnClickListener(mContactClickListener);
        }
        if (nameDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.nameView, contactNameHighlighted);
        }
    }
    @Override
    public void setViewModel(@Nullable OnContactPhoneClickListener ViewModel) {
        this.contactViewModel = ViewModel;
        synchronized(this) {
            // No branch in executeBindings tests 0x4. onItemClick reads contactViewModel when the
            // row is clicked, so a new value takes effect without any view update.
            mDirtyFlags |= 0x4L;
        }
        // The ids 35, 46 and 53 are the same numbers that setVariable dispatches on.
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setContactPhoneNumber(@Nullable ContactPhoneNumberUiModel ContactPhoneNumber) {
        this.contactPhoneNumber = ContactPhoneNumber;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setPhoneNumberText(@Nullable java.lang.String PhoneNumberText) {
        this.phoneNumberText = PhoneNumberText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial 0x8, means executeBindings has not yet consumed a
            // change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false and stores nothing.
        if (46 == variableId) {
            setContactPhoneNumber((ContactPhoneNumberUiModel) variable);
        }
        else if (53 == variableId) {
            setPhoneNumberText((java.lang.String) variable);
        }
        else if (35 == variableId) {
            setViewModel((OnContactPhoneClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so there is never a field change to act on.
        return false;
    }

    /**
     * Reads contactPhoneNumber at call time, so the value follows the latest model even before a
     * rebind.
     */
    @Override
    public final int getAvatarBgColorRes(int view, android.view.View parent) {
        // ContactAvatar.phoneRemoteIconRes(contactPhoneNumber)
        return ContactAvatarKt.phoneRemoteIconRes(this.contactPhoneNumber);
    }
    @Override
    public final void onItemClick(int view, android.view.View parent) {
        // contactViewModel::onPhoneNumberClick
        ContactPhoneNumberUiModel contactPhoneNumber = this.contactPhoneNumber;
        // A click before the click target is set is ignored; the model passed along may still be
        // null.
        OnContactPhoneClickListener contactViewModel = this.contactViewModel;

        if (contactViewModel != null) {
            contactViewModel.onPhoneNumberClick(parent, contactPhoneNumber);
        }
    }
    /**
     * Also reads the model at call time, passing null through when no model is set.
     */
    @Override
    public final int getAvatarBgAlpha(int view, android.view.View parent) {
        // ContactAvatar.phoneAvatarColor(contactPhoneNumber)
        return ContactAvatarKt.phoneAvatarColor(this.contactPhoneNumber);
    }
}

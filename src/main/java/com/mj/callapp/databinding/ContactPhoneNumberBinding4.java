/*
 * Binds one phone number row of a contact: the row shows the number's label and a formatted copy
 * of its source number, and a tap on the root layout passes the bound contact and number to a
 * click callback. Each setter stores a variable, sets its dirty bit and requests a rebind.
 * executeBindings later snapshots and clears those bits under the lock and touches only views
 * whose inputs changed. The bits are 1 for contact, 2 for phone number, 4 for callback and 8 for a
 * full refresh. Contact and callback are read only when a tap arrives, so changing them never
 * rewrites a view.
 */
package com.mj.callapp.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mj.callapp.AppResources;
import com.mj.callapp.PhoneNumberFormatter;
import com.mj.callapp.generated.callback.IndexedClickListener;
import com.mj.callapp.ui.gui.contacts.phones.PhoneClickCallback;
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel;
import com.mj.callapp.ui.model.ContactUiModel;

public class ContactPhoneNumberBinding4 extends ContactPhoneNumberBinding3 implements IndexedClickListener.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    private final AppCompatTextView labelView;
    @NonNull
    private final AppCompatTextView numberView;
    /**
     * Every bit starts set, but the constructor's call to invalidateAll replaces this with the
     * full-refresh bit 8.
     */
    private long dirtyFlags = -1L;

    public ContactPhoneNumberBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the inflated tree once and returns four views: the root layout, the
        // label, the number and the divider.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Reading and clearing happen together under the lock, so a bit set by a setter after
            // the snapshot stays pending for the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ContactPhoneNumberUiModel model = this.phoneNumber;
        SpannableString formattedNumber = null;
        // Mask 0xa combines the phone number bit 2 with the full-refresh bit 8. For example, dirty
        // 2 or dirty 8 recomputes both texts, while dirty 1 or dirty 4 skips them.
        long phoneNumberDirty = 0xaL & dirty;
        String label = null;
        String text = null;
        if (phoneNumberDirty != 0L) {
            int color = AppResources.ColorResources.PHONE_NUMBER_COLOR;
            if (model != null) {
                text = model.getSourceNumber();
                // The label depends on a Context, so it is resolved from the root view's context
                // at bind time.
                label = model.getLabel(this.getRoot().getContext());
            }

            formattedNumber = PhoneNumberFormatter.formatPhoneNumber(text, color);
            // The text variable is reused here, so from this point on it holds the label, not the
            // source number.
            text = label;
        }

        if ((dirty & 8L) != 0L) {
            // The click listener never changes, so it is set only on a full refresh.
            this.rootLayout.setOnClickListener(this.clickListener);
        }

        if (phoneNumberDirty != 0L) {
            TextViewBindingAdapter.setText(this.labelView, text);
            TextViewBindingAdapter.setText(this.numberView, formattedNumber);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-refresh bit is assigned rather than ORed in. Bit 8 alone satisfies both
            // masks in executeBindings.
            this.dirtyFlags = 8L;
        }

        requestRebind();
    }

    @Override
    public void setPhonesViewModel(@Nullable PhoneClickCallback callback) {
        this.phonesViewModel = callback;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setContact(@Nullable ContactUiModel contact) {
        this.contact = contact;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setPhoneNumber(@Nullable ContactPhoneNumberUiModel phoneNumber) {
        this.phoneNumber = phoneNumber;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Ids 11, 46 and 6 are the same ones the setters pass to notifyPropertyChanged. Any other
        // id returns false, so the caller knows the variable does not belong to this layout.
        if (11 == variableId) {
            this.setContact((ContactUiModel) variable);
            handled = true;
        } else if (46 == variableId) {
            this.setPhoneNumber((ContactPhoneNumberUiModel) variable);
            handled = true;
        } else if (6 == variableId) {
            this.setPhonesViewModel((PhoneClickCallback) variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base is given zero local fields and nothing is registered, so no observable change
        // can dirty this binding.
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        PhoneClickCallback callback = this.phonesViewModel;
        ContactUiModel contactModel = this.contact;
        ContactPhoneNumberUiModel phoneModel = this.phoneNumber;
        if (callback != null) {
            callback.onPhoneClick(view, contactModel, phoneModel);
        }

    }

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // There are no included layouts. The divider is found by id and stored in slot 3 of the
        // mapped views array, which the private constructor hands to the base.
        viewsWithIds.put(AppResources.ViewIds.DIVIDER, 3);
    }

    private ContactPhoneNumberBinding4(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0, (RelativeLayout) views[0], (View) views[3]);
        // This clears the tags the views carried from the layout once they are bound.
        this.rootLayout.setTag((Object) null);
        this.labelView = (AppCompatTextView) views[1];
        this.labelView.setTag((Object) null);
        this.numberView = (AppCompatTextView) views[2];
        this.numberView.setTag((Object) null);
        this.setRootTag(root);
        // The listener receives this binding and id 1, and it is created once per binding.
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }
}

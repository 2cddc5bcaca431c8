/*
 * Binds one ContactAddressUiModel to five text inputs in both directions. Setting the address or
 * invalidating raises bits in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock and copies the five address properties into the inputs. On a
 * full pass it also attaches text watchers whose inverse listeners write each input's text back
 * into the same property it was filled from. streetInput carries the city, cityInput the country,
 * zipInput the state, stateInput the street and countryInput the postal code, in both directions.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import app.binding2.BindingUtils;

public class ContactAddressBinding2 extends ContactAddressBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expression get fixed slots 6 and 7 in the array built
        // by mapBindings, after the root and the five inputs; the constructor reads them back at
        // those indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.mj.callapp.R.id.address_spinner, 6);
        sViewsWithIds.put(com.mj.callapp.R.id.address_toggle_button, 7);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener cityCallback = new InverseBindingListener() {
        // Runs when streetInput's text changes, through the watcher attached in executeBindings,
        // and stores that text as the address city.
        @Override
        public void onChange() {
            // Inverse of address.city
            //         is address.setCity((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingUtils.getText(streetInput);
            // address != null
            boolean addressJavaLangObjectNull = false;
            // address
            com.mj.callapp.ui.model.ContactAddressUiModel address = ContactAddressBinding2.this.address;



            addressJavaLangObjectNull = (address) != (null);
            // With no address set the edit is dropped: the text stays in the view but nothing
            // stores it.
            if (addressJavaLangObjectNull) {

                address.setCity(callbackArg_0);
            }
        }
    };
    /**
     * Writes cityInput's text into the address country, with the same null rule as cityCallback.
     */
    private InverseBindingListener countryCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of address.country
            //         is address.setCountry((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingUtils.getText(cityInput);
            // address != null
            boolean addressJavaLangObjectNull = false;
            // address
            com.mj.callapp.ui.model.ContactAddressUiModel address = ContactAddressBinding2.this.address;



            addressJavaLangObjectNull = (address) != (null);
            if (addressJavaLangObjectNull) {

                address.setCountry(callbackArg_0);
            }
        }
    };
    /**
     * Writes zipInput's text into the address state.
     */
    private InverseBindingListener stateCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of address.state
            //         is address.setState((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingUtils.getText(zipInput);
            // address != null
            boolean addressJavaLangObjectNull = false;
            // address
            com.mj.callapp.ui.model.ContactAddressUiModel address = ContactAddressBinding2.this.address;



            addressJavaLangObjectNull = (address) != (null);
            if (addressJavaLangObjectNull) {

                address.setState(callbackArg_0);
            }
        }
    };
    /**
     * Writes stateInput's text into the address street.
     */
    private InverseBindingListener streetCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of address.street
            //         is address.setStreet((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingUtils.getText(stateInput);
            // address != null
            boolean addressJavaLangObjectNull = false;
            // address
            com.mj.callapp.ui.model.ContactAddressUiModel address = ContactAddressBinding2.this.address;



            addressJavaLangObjectNull = (address) != (null);
            if (addressJavaLangObjectNull) {

                address.setStreet(callbackArg_0);
            }
        }
    };
    /**
     * Writes countryInput's text into the address postal code.
     */
    private InverseBindingListener postalCodeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of address.postalCode
            //         is address.setPostalCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = BindingUtils.getText(countryInput);
            // address != null
            boolean addressJavaLangObjectNull = false;
            // address
            com.mj.callapp.ui.model.ContactAddressUiModel address = ContactAddressBinding2.this.address;



            addressJavaLangObjectNull = (address) != (null);
            if (addressJavaLangObjectNull) {

                address.setPostalCode(callbackArg_0);
            }
        }
    };
    // End Inverse Binding Event Handlers
    private long mDirtyFlags = -1L;
    /**
     * Outer layout taken from slot 0 of the mapped bindings.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat root;

    public ContactAddressBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 8 views, indexed by the
        // layout's binding tags and by sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ContactAddressBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the parent constructor's parameters: the toggle comes from slot 7,
        // the five inputs from slots 1, 3, 4, 2, 5 in that order, and the spinner from slot 6. The
        // 0 says no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.mj.callapp.ui.view.ToggleImageButton) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.mj.callapp.ui.view.BetterSpinner) bindings[6]
            );
        // Tags the layout uses to locate views are cleared once the views are mapped.
        this.streetInput.setTag(null);
        this.cityInput.setTag(null);
        this.zipInput.setTag(null);
        this.stateInput.setTag(null);
        this.countryInput.setTag(null);
        this.root = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones mDirtyFlags with 0x2 and schedules the first full pass.
        invalidateAll();
    }

    /**
     * Bit 0x2 means a full pass: in executeBindings it refreshes the texts and is the only bit
     * that attaches the text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings has taken and cleared the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 4 is the address variable; any other id returns false so the caller knows this layout
     * does not hold it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setAddress((com.mj.callapp.ui.model.ContactAddressUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 refreshes only the texts and leaves the attached watchers as they are;
     * notifyPropertyChanged(4) tells listeners on this binding that the address changed.
     */
    @Override
    public void setAddress(@Nullable com.mj.callapp.ui.model.ContactAddressUiModel Address) {
        this.address = Address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Nothing is registered with updateRegistration here, so field changes never trigger a rebind;
     * changes made inside the model reach the views only through setAddress or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String addressPostalCode = null;
        java.lang.String addressCountry = null;
        java.lang.String addressState = null;
        java.lang.String addressCity = null;
        java.lang.String addressStreet = null;
        com.mj.callapp.ui.model.ContactAddressUiModel address = this.address;

        // Mask 0x3 covers a new address (0x1) or a full pass (0x2); with a null address all five
        // strings stay null and the inputs are emptied.
        if (((dirtyFlags & 0x3L) != 0)) {

            if(address != null) {
                // read address.country
                addressCountry = address.getCountry();
                // read address.postalCode
                addressPostalCode = address.getPostalCode();
                // read address.street
                addressStreet = address.getStreet();
                // read address.city
                addressCity = address.getCity();
                // read address.state
                addressState = address.getState();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: an address whose city is X shows X in streetInput, and cityCallback later
            // reads streetInput back into setCity.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streetInput, addressCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityInput, addressCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zipInput, addressState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateInput, addressStreet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryInput, addressPostalCode);
        }
        // Example: after setAddress the flags are 0x1, and 0x1 & 0x2 is 0, so the watchers are not
        // reattached; they read this.address when fired, so they follow a later setAddress anyway.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.streetInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cityCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cityInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, countryCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.zipInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, stateCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.stateInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, streetCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.countryInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, postalCodeCallback);
        }
    }
}

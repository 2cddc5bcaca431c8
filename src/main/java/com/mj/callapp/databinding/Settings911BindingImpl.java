/*
 * Keeps a settings screen's views in step with observable fields of a Settings911ViewModel, and
 * forwards radio-button clicks to a Settings911Activity. Each observable the view model exposes is
 * registered under a local slot id. A change to it sets that slot's bit in mDirtyFlags, while
 * setViewModel, setActivity and invalidateAll set bits for whole-variable changes. executeBindings
 * then takes and clears those bits under the lock, re-reads only the observables whose masks
 * match, works out visibility and enabled states, and writes just the affected views. Six inverse
 * listeners work the other way, copying edited text back into the matching view-model fields,
 * which in turn marks those fields dirty.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.settings.Settings911Activity;
import com.mj.callapp.ui.gui.settings.Settings911ViewModel;

/**
 * Concrete binding for the layout. The views, viewModel and activity fields come from
 * Settings911Binding and are filled by the super call. This class adds the views only it touches,
 * the inverse text listeners and the dirty-bit bookkeeping that drives executeBindings.
 */
public class Settings911BindingImpl extends Settings911Binding  {

    /**
     * Stays null because the layout includes no other layouts through binding, so mapBindings has
     * no child bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to slots 17 through 26 of the
     * bindings array. For example, the toolbar id lands in slot 18, which the private constructor
     * casts to Toolbar. Slots 0 to 16 are instead found through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.appBar, 17);
        sViewsWithIds.put(AppResources.ViewIds.toolbar, 18);
        sViewsWithIds.put(AppResources.ViewIds.headerText, 19);
        sViewsWithIds.put(AppResources.ViewIds.contentLayout, 20);
        sViewsWithIds.put(AppResources.ViewIds.radioGroup, 21);
        sViewsWithIds.put(AppResources.ViewIds.infoText, 22);
        sViewsWithIds.put(AppResources.ViewIds.primaryButton, 23);
        sViewsWithIds.put(AppResources.ViewIds.spinner, 24);
        sViewsWithIds.put(AppResources.ViewIds.optionsLayout, 25);
        sViewsWithIds.put(AppResources.ViewIds.secondaryButton, 26);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Progress bar from slot 16. It is shown or hidden from viewModel.progressVisible and has no
     * field in the base binding.
     */
    @NonNull
    private final ProgressBar mboundView16;
    /**
     * Text view from slot 3. It shows viewModel.postalCodeText and is visible only while
     * viewModel.hasVerifiedAddress is true.
     */
    @NonNull
    private final AppCompatTextView mboundView3;
    /**
     * Text view from slot 5, bound one way to viewModel.displayAddress.
     */
    @NonNull
    private final AppCompatTextView mboundView5;
    /**
     * Text view from slot 7. It gets the same postalCodeText as slot 3, but its visibility is not
     * bound.
     */
    @NonNull
    private final AppCompatTextView mboundView7;
    // variable
    private SettingsRadioClickListener mClickListener;
    /**
     * Inverse half of the two-way binding on hostEdit. On each text change it reads the text and
     * stores it in viewModel.zipCode. If viewModel or its zipCode field is null, the text is
     * dropped, so typing before setViewModel is not recorded. A set that changes the field reaches
     * onFieldChange with slot 2, which marks 0x4 and schedules a pass that writes the value back
     * to hostEdit.
     */
    private InverseBindingListener hostEdittextandroidTextAttrChanged = new InverseBindingListener() {
        // Reads this.viewModel at call time rather than capturing it, so the listener always
        // targets whichever model was set last.
        @Override
        public void onChange() {
            // Inverse of viewModel.zipCode.get()
            //         is viewModel.zipCode.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = app.binding2.BindingUtils.getText(hostEdit);
            // localize variables for thread safety
            // viewModel
            Settings911ViewModel viewModel = Settings911BindingImpl.this.viewModel;
            if (viewModel != null) {
                // viewModel.zipCode
                ObservableField<java.lang.String> viewModelZipCode = viewModel.getZipCode();
                if (viewModelZipCode != null) {
                    viewModelZipCode.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Inverse binding for portEdit into viewModel.streetAddress. It follows the same null rules as
     * the zipCode listener, and a change comes back through slot 5 as bit 0x20.
     */
    private InverseBindingListener portEdittextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.streetAddress.get()
            //         is viewModel.streetAddress.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = app.binding2.BindingUtils.getText(portEdit);
            // localize variables for thread safety
            // viewModel
            Settings911ViewModel viewModel = Settings911BindingImpl.this.viewModel;
            if (viewModel != null) {
                // viewModel.streetAddress
                ObservableField<java.lang.String> viewModelStreetAddress = viewModel.getStreetAddress();
                if (viewModelStreetAddress != null) {
                    viewModelStreetAddress.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Inverse binding for userEdit into viewModel.city. A change returns through slot 16 as bit
     * 0x10000, which rewrites userEdit.
     */
    private InverseBindingListener userEdittextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.city.get()
            //         is viewModel.city.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = app.binding2.BindingUtils.getText(userEdit);
            // localize variables for thread safety
            // viewModel
            Settings911ViewModel viewModel = Settings911BindingImpl.this.viewModel;
            if (viewModel != null) {
                // viewModel.city
                ObservableField<java.lang.String> viewModelCity = viewModel.getCity();
                if (viewModelCity != null) {
                    viewModelCity.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Inverse binding for passwordEdit into viewModel.state. It returns through slot 10 as bit
     * 0x400.
     */
    private InverseBindingListener passwordEdittextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.state.get()
            //         is viewModel.state.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = app.binding2.BindingUtils.getText(passwordEdit);
            // localize variables for thread safety
            // viewModel
            Settings911ViewModel viewModel = Settings911BindingImpl.this.viewModel;
            if (viewModel != null) {
                // viewModel.state
                ObservableField<java.lang.String> viewModelState = viewModel.getState();
                if (viewModelState != null) {
                    viewModelState.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Inverse binding for timeoutEdit into viewModel.cityText. It returns through slot 1 as bit
     * 0x2.
     */
    private InverseBindingListener timeoutEdittextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.cityText.get()
            //         is viewModel.cityText.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = app.binding2.BindingUtils.getText(timeoutEdit);
            // localize variables for thread safety
            // viewModel
            Settings911ViewModel viewModel = Settings911BindingImpl.this.viewModel;
            if (viewModel != null) {
                // viewModel.cityText
                ObservableField<java.lang.String> viewModelCityText = viewModel.getCityText();
                if (viewModelCityText != null) {
                    viewModelCityText.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Inverse binding for label2 into viewModel.countryLabel. It reads the text with
     * TextViewBindingAdapter.getTextString rather than BindingUtils.getText, and returns through
     * slot 12 as bit 0x1000.
     */
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.countryLabel.get()
            //         is viewModel.countryLabel.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(label2);
            // localize variables for thread safety
            // viewModel
            Settings911ViewModel viewModel = Settings911BindingImpl.this.viewModel;
            if (viewModel != null) {
                // viewModel.countryLabel
                ObservableField<java.lang.String> viewModelCountryLabel = viewModel.getCountryLabel();
                if (viewModelCountryLabel != null) {
                    viewModelCountryLabel.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * Public entry point. mapBindings walks the root and fills a 27-entry array, indices 0 to 26.
     * Bound views are placed by their tag index and id-only views through sViewsWithIds, and the
     * array is then handed to the private constructor.
     */
    public Settings911BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 18 as the number of observable slots, matching slot ids 0 to 17 used by
     * updateRegistration and onFieldChange. Each array entry is then cast to the type the base
     * constructor expects. The order of these casts must match that constructor's parameter order,
     * or views land in the wrong fields or fail to cast.
     */
    private Settings911BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 18
            , (AppBarLayout) bindings[17]
            , (AppCompatTextView) bindings[19]
            , (AppCompatButton) bindings[15]
            , (AppCompatButton) bindings[26]
            , (AppCompatEditText) bindings[11]
            , (AppCompatEditText) bindings[8]
            , (AppCompatEditText) bindings[9]
            , (AppCompatEditText) bindings[10]
            , (AppCompatEditText) bindings[12]
            , (LinearLayoutCompat) bindings[20]
            , (LinearLayoutCompat) bindings[6]
            , (LinearLayoutCompat) bindings[4]
            , (LinearLayoutCompat) bindings[25]
            , (RadioButton) bindings[1]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[14]
            , (RadioGroup) bindings[21]
            , (Spinner) bindings[24]
            , (Toolbar) bindings[18]
            , (AppCompatTextView) bindings[22]
            , (AppCompatTextView) bindings[13]
            , (AppCompatButton) bindings[23]
            );
        // Clears the layout tags that mapBindings used to locate each bound view; from here on,
        // the views are reached through fields.
        this.saveButton.setTag(null);
        this.hostEdit.setTag(null);
        this.portEdit.setTag(null);
        this.userEdit.setTag(null);
        this.passwordEdit.setTag(null);
        this.timeoutEdit.setTag(null);
        this.section2.setTag(null);
        this.section3.setTag(null);
        // Slots 0, 16, 3, 5 and 7 have no base-class field, so they are kept in this class's own
        // fields and cleared of tags in the same way.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView16 = (ProgressBar) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.radioOption1.setTag(null);
        this.radioOption2.setTag(null);
        this.radioOption3.setTag(null);
        this.label2.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Schedules the first full pass. Field initialisers have already set mDirtyFlags to all
        // ones, and invalidateAll replaces that with 0x100000. Because every mask in
        // executeBindings includes that bit, the first pass reads every observable and also
        // attaches the text watchers.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks only this binding's own bits, since the layout has no included child bindings.
        // Any set bit counts as pending, including a lone activity bit 0x80000.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs the flags, because 0x100000 alone is enough. Every mask
        // tested in executeBindings contains it: for example 0x140004 for zipCode, and 0x100000 by
        // itself for the watcher setup.
        synchronized(this) {
            mDirtyFlags = 0x100000L;
        }
        // Asks the base class to schedule executeBindings instead of updating views here, so
        // several invalidations before that pass share a single update.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration. Each case
        // casts the object to the type registered in that slot and sets the slot's bit, 1L shifted
        // by the slot number. Slots 8 and 14 are both registered to the result of
        // viewModel.isUsAddress(), so a change seen through both slots raises both 0x100 and
        // 0x4000.
        switch (localFieldId) {
            case 0 :
                return onViewModelField0Changed((ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelField1Changed((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onViewModelField2Changed((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onViewModelField3Changed((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onViewModelField4Changed((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onViewModelField5Changed((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onViewModelField6Changed((ObservableBoolean) object, fieldId);
            case 7 :
                return onViewModelField7Changed((ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onViewModelField8Changed((ObservableBoolean) object, fieldId);
            case 9 :
                return onViewModelField9Changed((ObservableBoolean) object, fieldId);
            case 10 :
                return onViewModelField10Changed((ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onViewModelField11Changed((ObservableBoolean) object, fieldId);
            case 12 :
                return onViewModelField12Changed((ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onViewModelField13Changed((ObservableBoolean) object, fieldId);
            case 14 :
                return onViewModelField14Changed((ObservableBoolean) object, fieldId);
            case 15 :
                return onViewModelField15Changed((ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onViewModelField16Changed((ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onViewModelField17Changed((ObservableField<java.lang.String>) object, fieldId);
        }
        // A slot outside 0 to 17 returns false, which tells the base class that nothing in this
        // binding needs rebinding.
        return false;
    }
    /**
     * Every handler reacts only to fieldId 0, the id an ObservableBoolean or ObservableField
     * reports when its whole value is set. It ORs in its bit under the lock and returns true so a
     * rebind is scheduled; any other field id returns false.
     */
    private boolean onViewModelField0Changed(ObservableBoolean ViewModelField0, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 1 is viewModel.cityText with bit 0x2, which executeBindings tests through mask 0x140002
     * before rewriting timeoutEdit.
     */
    private boolean onViewModelField1Changed(ObservableField<java.lang.String> ViewModelField1, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onViewModelField2Changed(ObservableField<java.lang.String> ViewModelField2, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onViewModelField3Changed(ObservableField<java.lang.String> ViewModelField3, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 4 is viewModel.emailText with bit 0x10. The 0x140010 mask then rewrites only
     * radioOption3's label.
     */
    private boolean onViewModelField4Changed(ObservableField<java.lang.String> ViewModelField4, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    private boolean onViewModelField5Changed(ObservableField<java.lang.String> ViewModelField5, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 6 is viewModel.isEditable with bit 0x40. This bit appears in the masks 0x144141 and
     * 0x144041 that read isEditable and recompute section3, but not in the section2 mask 0x140141.
     */
    private boolean onViewModelField6Changed(ObservableBoolean ViewModelField6, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 7 holds an ObservableField of Boolean rather than an ObservableBoolean, so the value
     * read later may be null. Its bit 0x80 drives the progress bar and the radio buttons' enabled
     * state.
     */
    private boolean onViewModelField7Changed(ObservableField<java.lang.Boolean> ViewModelField7, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 8 is viewModel.isUsAddress with bit 0x100, used by the section2 masks. The same field
     * watched through slot 14 instead raises 0x4000 for section3.
     */
    private boolean onViewModelField8Changed(ObservableBoolean ViewModelField8, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 9 is viewModel.showEmptyState with bit 0x200. Together with slot 11's 0x800 it forms
     * mask 0x140a00, which controls saveButton's visibility.
     */
    private boolean onViewModelField9Changed(ObservableBoolean ViewModelField9, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }
    private boolean onViewModelField10Changed(ObservableField<java.lang.String> ViewModelField10, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
        }
        return false;
    }
    private boolean onViewModelField11Changed(ObservableBoolean ViewModelField11, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
        }
        return false;
    }
    private boolean onViewModelField12Changed(ObservableField<java.lang.String> ViewModelField12, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 13 is viewModel.hasVerifiedAddress with bit 0x2000. It hides or shows both the slot 3
     * text view and radioOption2.
     */
    private boolean onViewModelField13Changed(ObservableBoolean ViewModelField13, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 14 is viewModel.isUsAddress again, with bit 0x4000. This is the copy read by the
     * section3 block, whose mask 0x144041 does not include slot 8's bit.
     */
    private boolean onViewModelField14Changed(ObservableBoolean ViewModelField14, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 15 is viewModel.postalCodeText with bit 0x8000. One change rewrites two text views,
     * slots 3 and 7.
     */
    private boolean onViewModelField15Changed(ObservableField<java.lang.String> ViewModelField15, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
        }
        return false;
    }
    private boolean onViewModelField16Changed(ObservableField<java.lang.String> ViewModelField16, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 17 is viewModel.phoneText with bit 0x20000. It becomes radioOption2's label.
     */
    private boolean onViewModelField17Changed(ObservableField<java.lang.String> ViewModelField17, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x20000L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of mDirtyFlags and clears it under the lock. A change arriving while
        // views are being written then sets a fresh bit and gets its own later pass instead of
        // being lost. Bits for derived results above 0x100000 are OR'd only into this local copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        Settings911ViewModel viewModel = this.viewModel;
        // activity
        Settings911Activity activity = this.activity;
        // viewModel.hasAddressText
        ObservableBoolean viewModelHasAddressText = null;
        // viewModel.hasAddressText.get()
        boolean viewModelHasAddressTextGet = false;
        // viewModel.isUsAddress.get() & !viewModel.hasAddressText.get()
        boolean viewModelIsUsAddressGetAndNotHasAddressTextGet = false;
        // viewModel.isEditable.get()
        boolean viewModelIsEditableGet = false;
        // !viewModel.isUsAddress.get()
        boolean notViewModelIsUsAddressGet = false;
        // !viewModel.progressVisible.get()
        boolean notViewModelProgressVisibleGet = false;
        // viewModel.cityText.get()
        java.lang.String viewModelCityTextGet = null;
        // viewModel.zipCode.get()
        java.lang.String viewModelZipCodeGet = null;
        // viewModel.displayAddress.get()
        java.lang.String viewModelDisplayAddressGet = null;
        // viewModel.emailText.get()
        java.lang.String viewModelEmailTextGet = null;
        // viewModel.streetAddress.get()
        java.lang.String viewModelStreetAddressGet = null;
        // viewModel.state.get()
        java.lang.String viewModelStateGet = null;
        // viewModel.countryLabel.get()
        java.lang.String viewModelCountryLabelGet = null;
        // viewModel.postalCodeText.get()
        java.lang.String viewModelPostalCodeTextGet = null;
        // viewModel.city.get()
        java.lang.String viewModelCityGet = null;
        // viewModel.phoneText.get()
        java.lang.String viewModelPhoneTextGet = null;

        // These hold View.VISIBLE or View.GONE. Their default of 0 equals View.VISIBLE, but each
        // one is written to a view only under the same mask that assigned it in this pass.
        int viewModelIsUsAddressGetViewVISIBLEViewGONE = 0;
        int viewModelShowEmptyStateGetViewGONEViewVISIBLE = 0;
        int viewModelProgressVisibleGetViewGONEViewVISIBLE = 0;
        int viewModelHasVerifiedAddressGetViewGONEViewVISIBLE = 0;
        int viewModelHasAddressTextGetViewGONEViewVISIBLE = 0;
        // activity::onClickRadioButton
        SettingsRadioClickListener activityOnClickRadioButton = null;

        // Mask 0x17ffff covers bits 0 to 18 and bit 20: every observable slot, the viewModel bit
        // and full invalidation. It excludes the activity bit 0x80000, so a pass caused only by
        // setActivity skips all view-model reads.
        if ((dirtyFlags & 0x17ffffL) != 0) {

            // Mask 0x140141 combines hasAddressText 0x1, slot 8's isUsAddress 0x100, viewModel
            // 0x40000 and invalidate 0x100000. A null field counts as false. Example: isUsAddress
            // true and hasAddressText false give true for the first half of section2's condition.
            if ((dirtyFlags & 0x140141L) != 0) {
                // viewModel.isUsAddress
                ObservableBoolean viewModelIsUsAddress = null;

                if (viewModel != null) {
                    // read viewModel.hasAddressText
                    viewModelHasAddressText = viewModel.getHasAddressText();
                    // read viewModel.isUsAddress
                    viewModelIsUsAddress = viewModel.isUsAddress();
                }
                // updateRegistration points each slot at the object just read, or clears the slot
                // when it is null. After a view-model swap, this stops listening to the old
                // model's fields and starts listening to the new model's.
                updateRegistration(0, viewModelHasAddressText);
                updateRegistration(8, viewModelIsUsAddress);

                if (viewModelHasAddressText != null) {
                    // read viewModel.hasAddressText.get()
                    viewModelHasAddressTextGet = viewModelHasAddressText.get();
                }

                // read viewModel.isUsAddress.get() & !viewModel.hasAddressText.get()
                viewModelIsUsAddressGetAndNotHasAddressTextGet = (viewModelIsUsAddress != null ? viewModelIsUsAddress.get() : false) & !viewModelHasAddressTextGet;
            }
            // Each plain text field follows one pattern: its own bit OR'd with 0x140000 (viewModel
            // or full invalidate). Here 0x140002 reads cityText whenever cityText itself, the
            // model or everything changed, and leaves it null otherwise.
            if ((dirtyFlags & 0x140002L) != 0) {
                // viewModel.cityText
                ObservableField<java.lang.String> viewModelCityText = null;

                if (viewModel != null) {
                    // read viewModel.cityText
                    viewModelCityText = viewModel.getCityText();
                }
                updateRegistration(1, viewModelCityText);

                if (viewModelCityText != null) {
                    // read viewModel.cityText.get()
                    viewModelCityTextGet = viewModelCityText.get();
                }
            }
            if ((dirtyFlags & 0x140004L) != 0) {
                // viewModel.zipCode
                ObservableField<java.lang.String> viewModelZipCode = null;

                if (viewModel != null) {
                    // read viewModel.zipCode
                    viewModelZipCode = viewModel.getZipCode();
                }
                updateRegistration(2, viewModelZipCode);

                if (viewModelZipCode != null) {
                    // read viewModel.zipCode.get()
                    viewModelZipCodeGet = viewModelZipCode.get();
                }
            }
            if ((dirtyFlags & 0x140008L) != 0) {
                // viewModel.displayAddress
                ObservableField<java.lang.String> viewModelDisplayAddress = null;

                if (viewModel != null) {
                    // read viewModel.displayAddress
                    viewModelDisplayAddress = viewModel.getDisplayAddress();
                }
                updateRegistration(3, viewModelDisplayAddress);

                if (viewModelDisplayAddress != null) {
                    // read viewModel.displayAddress.get()
                    viewModelDisplayAddressGet = viewModelDisplayAddress.get();
                }
            }
            if ((dirtyFlags & 0x140010L) != 0) {
                // viewModel.emailText
                ObservableField<java.lang.String> viewModelEmailText = null;

                if (viewModel != null) {
                    // read viewModel.emailText
                    viewModelEmailText = viewModel.getEmailText();
                }
                updateRegistration(4, viewModelEmailText);

                if (viewModelEmailText != null) {
                    // read viewModel.emailText.get()
                    viewModelEmailTextGet = viewModelEmailText.get();
                }
            }
            if ((dirtyFlags & 0x140020L) != 0) {
                // viewModel.streetAddress
                ObservableField<java.lang.String> viewModelStreetAddress = null;

                if (viewModel != null) {
                    // read viewModel.streetAddress
                    viewModelStreetAddress = viewModel.getStreetAddress();
                }
                updateRegistration(5, viewModelStreetAddress);

                if (viewModelStreetAddress != null) {
                    // read viewModel.streetAddress.get()
                    viewModelStreetAddressGet = viewModelStreetAddress.get();
                }
            }
            // Mask 0x144141 reads isEditable whenever any input to either section formula changed:
            // hasAddressText, both isUsAddress slots, isEditable, the model or full invalidation.
            // This is needed because both section2 and section3 AND their result with it.
            if ((dirtyFlags & 0x144141L) != 0) {
                // viewModel.isEditable
                ObservableBoolean viewModelIsEditable = null;

                if (viewModel != null) {
                    // read viewModel.isEditable
                    viewModelIsEditable = viewModel.isEditable();
                }
                updateRegistration(6, viewModelIsEditable);

                if (viewModelIsEditable != null) {
                    // read viewModel.isEditable.get()
                    viewModelIsEditableGet = viewModelIsEditable.get();
                }
                // Recomputes section2 only when the block at mask 0x140141 above ran in this same
                // pass. The combined isUsAddress and hasAddressText value it uses is therefore the
                // one just read, not the default false.
                if ((dirtyFlags & 0x140141L) != 0) {
                    // read (viewModel.isUsAddress.get() & !viewModel.hasAddressText.get()) & viewModel.isEditable.get()
                    boolean section2Visible = ViewDataBinding.safeUnbox(viewModelIsUsAddressGetAndNotHasAddressTextGet & viewModelIsEditableGet);
                    dirtyFlags |= section2Visible ? 0x400000L : 0x200000L;
                    // Example: isUsAddress true, hasAddressText false and isEditable true give
                    // View.VISIBLE. If any one of them is false, or viewModel is null, the result
                    // is View.GONE.
                    viewModelIsUsAddressGetViewVISIBLEViewGONE = section2Visible ? View.VISIBLE : View.GONE;
                }
            }
            // progressVisible may hold null, and safeUnbox turns null into false. A null value
            // therefore hides the progress bar and leaves the radio options enabled, the same as
            // an explicit false.
            if ((dirtyFlags & 0x140080L) != 0) {
                // viewModel.progressVisible
                ObservableField<java.lang.Boolean> viewModelProgressVisible = null;
                // viewModel.progressVisible.get()
                java.lang.Boolean viewModelProgressVisibleGet = null;

                if (viewModel != null) {
                    // read viewModel.progressVisible
                    viewModelProgressVisible = viewModel.getProgressVisible();
                }
                updateRegistration(7, viewModelProgressVisible);

                if (viewModelProgressVisible != null) {
                    // read viewModel.progressVisible.get()
                    viewModelProgressVisibleGet = viewModelProgressVisible.get();
                }

                boolean progressVisible = ViewDataBinding.safeUnbox(viewModelProgressVisibleGet);
                boolean progressVisibleForEnabled = ViewDataBinding.safeUnbox(viewModelProgressVisibleGet);
                // Records in the local copy which branch was taken. Example: true gives a visible
                // progress bar and disables all three radio options, so a choice cannot be changed
                // while it is shown.
                dirtyFlags |= progressVisible ? 0x100000000L : 0x80000000L;
                // read viewModel.progressVisible.get() ? View.VISIBLE : View.GONE
                viewModelProgressVisibleGetViewGONEViewVISIBLE = progressVisible ? View.VISIBLE : View.GONE;
                // read !viewModel.progressVisible.get()
                notViewModelProgressVisibleGet = ViewDataBinding.safeUnbox(!progressVisibleForEnabled);
            }
            // The save button shows only when showEmptyState is true and hasAddress is false.
            // Example: true and false give VISIBLE, while hasAddress true gives GONE. A null field
            // counts as false, so a null showEmptyState hides the button.
            if ((dirtyFlags & 0x140a00L) != 0) {
                // viewModel.showEmptyState
                ObservableBoolean viewModelShowEmptyState = null;
                // viewModel.hasAddress
                ObservableBoolean viewModelHasAddress = null;

                if (viewModel != null) {
                    // read viewModel.showEmptyState
                    viewModelShowEmptyState = viewModel.getShowEmptyState();
                    // read viewModel.hasAddress
                    viewModelHasAddress = viewModel.getHasAddress();
                }
                updateRegistration(9, viewModelShowEmptyState);
                updateRegistration(11, viewModelHasAddress);

                // read (viewModel.showEmptyState.get()) & (!viewModel.hasAddress.get())
                boolean saveButtonVisible = ViewDataBinding.safeUnbox((viewModelShowEmptyState != null ? viewModelShowEmptyState.get() : false)
                        & !(viewModelHasAddress != null ? viewModelHasAddress.get() : false));
                dirtyFlags |= saveButtonVisible ? 0x1000000L : 0x800000L;
                viewModelShowEmptyStateGetViewGONEViewVISIBLE = saveButtonVisible ? View.VISIBLE : View.GONE;
            }
            // Reads viewModel.state under mask 0x140400 for passwordEdit; a null model leaves the
            // text null.
            if ((dirtyFlags & 0x140400L) != 0) {
                // viewModel.state
                ObservableField<java.lang.String> viewModelState = null;

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                updateRegistration(10, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.get()
                    viewModelStateGet = viewModelState.get();
                }
            }
            if ((dirtyFlags & 0x141000L) != 0) {
                // viewModel.countryLabel
                ObservableField<java.lang.String> viewModelCountryLabel = null;

                if (viewModel != null) {
                    // read viewModel.countryLabel
                    viewModelCountryLabel = viewModel.getCountryLabel();
                }
                updateRegistration(12, viewModelCountryLabel);

                if (viewModelCountryLabel != null) {
                    // read viewModel.countryLabel.get()
                    viewModelCountryLabelGet = viewModelCountryLabel.get();
                }
            }
            // A null hasVerifiedAddress field counts as false, which sets View.GONE for both the
            // slot 3 text view and radioOption2.
            if ((dirtyFlags & 0x142000L) != 0) {
                // viewModel.hasVerifiedAddress
                ObservableBoolean viewModelHasVerifiedAddress = null;

                if (viewModel != null) {
                    // read viewModel.hasVerifiedAddress
                    viewModelHasVerifiedAddress = viewModel.getHasVerifiedAddress();
                }
                updateRegistration(13, viewModelHasVerifiedAddress);

                // read viewModel.hasVerifiedAddress.get()
                boolean hasVerifiedAddress = ViewDataBinding.safeUnbox(viewModelHasVerifiedAddress != null ? viewModelHasVerifiedAddress.get() : false);
                dirtyFlags |= hasVerifiedAddress ? 0x10000000L : 0x8000000L;
                // read viewModel.hasVerifiedAddress.get() ? View.VISIBLE : View.GONE
                viewModelHasVerifiedAddressGetViewGONEViewVISIBLE = hasVerifiedAddress ? View.VISIBLE : View.GONE;
            }
            // Reads isUsAddress through slot 14. The mask includes hasAddressText 0x1 and
            // isEditable 0x40 as well, because section3 below depends on all three.
            if ((dirtyFlags & 0x144041L) != 0) {
                // viewModel.isUsAddress
                ObservableBoolean viewModelIsUsAddress = null;
                // viewModel.isUsAddress.get()
                boolean viewModelIsUsAddressGet = false;

                if (viewModel != null) {
                    // read viewModel.isUsAddress
                    viewModelIsUsAddress = viewModel.isUsAddress();
                }
                updateRegistration(14, viewModelIsUsAddress);

                if (viewModelIsUsAddress != null) {
                    // read viewModel.isUsAddress.get()
                    viewModelIsUsAddressGet = viewModelIsUsAddress.get();
                }

                // read !(viewModel.isUsAddress.get())
                notViewModelIsUsAddressGet = !viewModelIsUsAddressGet;
                // When isUsAddress is true, the negation is false and bit 0x20000000 is set, which
                // the block at that bit below reads in this same pass to fetch hasAddressText.
                // When isUsAddress is false, section3's condition is true whatever hasAddressText
                // holds.
                dirtyFlags |= !viewModelIsUsAddressGet ? 0x40000000L : 0x20000000L;
            }
            if ((dirtyFlags & 0x148000L) != 0) {
                // viewModel.postalCodeText
                ObservableField<java.lang.String> viewModelPostalCodeText = null;

                if (viewModel != null) {
                    // read viewModel.postalCodeText
                    viewModelPostalCodeText = viewModel.getPostalCodeText();
                }
                updateRegistration(15, viewModelPostalCodeText);

                if (viewModelPostalCodeText != null) {
                    // read viewModel.postalCodeText.get()
                    viewModelPostalCodeTextGet = viewModelPostalCodeText.get();
                }
            }
            if ((dirtyFlags & 0x150000L) != 0) {
                // viewModel.city
                ObservableField<java.lang.String> viewModelCity = null;

                if (viewModel != null) {
                    // read viewModel.city
                    viewModelCity = viewModel.getCity();
                }
                updateRegistration(16, viewModelCity);

                if (viewModelCity != null) {
                    // read viewModel.city.get()
                    viewModelCityGet = viewModelCity.get();
                }
            }
            if ((dirtyFlags & 0x160000L) != 0) {
                // viewModel.phoneText
                ObservableField<java.lang.String> viewModelPhoneText = null;

                if (viewModel != null) {
                    // read viewModel.phoneText
                    viewModelPhoneText = viewModel.getPhoneText();
                }
                updateRegistration(17, viewModelPhoneText);

                if (viewModelPhoneText != null) {
                    // read viewModel.phoneText.get()
                    viewModelPhoneTextGet = viewModelPhoneText.get();
                }
            }
        }
        // Mask 0x180000 means the activity changed or everything was invalidated. One listener
        // object is created lazily and reused, and only its target activity is updated. With a
        // null activity this block is skipped, activityOnClickRadioButton stays null, and the
        // write further down clears the radio buttons' click listeners.
        if ((dirtyFlags & 0x180000L) != 0 && activity != null) {
            // read activity::onClickRadioButton, reusing the cached listener
            SettingsRadioClickListener clickListener = mClickListener;
            if (clickListener == null) {
                clickListener = new SettingsRadioClickListener();
                mClickListener = clickListener;
            }
            // setActivity returns the listener itself here, because the activity is known to be
            // non-null.
            activityOnClickRadioButton = clickListener.setActivity(activity);
        }
        // Example: a pass carrying only 0x4000 with isUsAddress true. The block at mask 0x140141
        // does not run, so hasAddressText would still be false. Here it is read and slot 0
        // re-registered, giving section3 a current value.
        if ((dirtyFlags & 0x20000000L) != 0) {
            // viewModel.isUsAddress is true, so viewModel.hasAddressText is needed

            if (viewModel != null) {
                // read viewModel.hasAddressText
                viewModelHasAddressText = viewModel.getHasAddressText();
            }
            updateRegistration(0, viewModelHasAddressText);

            if (viewModelHasAddressText != null) {
                // read viewModel.hasAddressText.get()
                viewModelHasAddressTextGet = viewModelHasAddressText.get();
            }
        }
        // Example: isUsAddress false and isEditable true give VISIBLE, while isUsAddress true with
        // hasAddressText false gives GONE. For the same inputs, exactly one of section2 and
        // section3 is visible while isEditable is true, and both are GONE when it is false.
        if ((dirtyFlags & 0x144041L) != 0) {
            // read (!viewModel.isUsAddress.get() ? true : viewModel.hasAddressText.get()) & viewModel.isEditable.get()
            boolean section3Visible = ViewDataBinding.safeUnbox((notViewModelIsUsAddressGet ? true : viewModelHasAddressTextGet) & viewModelIsEditableGet);
            dirtyFlags |= section3Visible ? 0x4000000L : 0x2000000L;
            viewModelHasAddressTextGetViewGONEViewVISIBLE = section3Visible ? View.VISIBLE : View.GONE;
        }
        // batch finished
        {
            // Each view write is guarded by the same mask as the block that computed its value. A
            // view is touched only when its value was computed in this pass, so a stale default
            // never reaches it.
            if ((dirtyFlags & 0x140a00L) != 0) {
                this.saveButton.setVisibility(viewModelShowEmptyStateGetViewGONEViewVISIBLE);
            }
            if ((dirtyFlags & 0x140004L) != 0) {
                TextViewBindingAdapter.setText(this.hostEdit, viewModelZipCodeGet);
            }
            // Text watchers are attached only when 0x100000 is set, that is after invalidateAll,
            // not on every value change. The three plain callbacks are null, so only the inverse
            // listener reacts to edits.
            if ((dirtyFlags & 0x100000L) != 0) {
                TextViewBindingAdapter.setTextWatcher(this.hostEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, hostEdittextandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.portEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, portEdittextandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.userEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userEdittextandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordEdittextandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.timeoutEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, timeoutEdittextandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.label2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            }
            if ((dirtyFlags & 0x140020L) != 0) {
                TextViewBindingAdapter.setText(this.portEdit, viewModelStreetAddressGet);
            }
            if ((dirtyFlags & 0x150000L) != 0) {
                TextViewBindingAdapter.setText(this.userEdit, viewModelCityGet);
            }
            if ((dirtyFlags & 0x140400L) != 0) {
                TextViewBindingAdapter.setText(this.passwordEdit, viewModelStateGet);
            }
            if ((dirtyFlags & 0x140002L) != 0) {
                TextViewBindingAdapter.setText(this.timeoutEdit, viewModelCityTextGet);
            }
            // Shares the 0x140141 guard with the computation of section2's visibility, so section2
            // is written only when that value is fresh.
            if ((dirtyFlags & 0x140141L) != 0) {
                this.section2.setVisibility(viewModelIsUsAddressGetViewVISIBLEViewGONE);
            }
            if ((dirtyFlags & 0x144041L) != 0) {
                this.section3.setVisibility(viewModelHasAddressTextGetViewGONEViewVISIBLE);
            }
            // Progress bar visibility and the three radio buttons' enabled state come from one
            // progressVisible read, so they always change together.
            if ((dirtyFlags & 0x140080L) != 0) {
                this.mboundView16.setVisibility(viewModelProgressVisibleGetViewGONEViewVISIBLE);
                this.radioOption1.setEnabled(notViewModelProgressVisibleGet);
                this.radioOption2.setEnabled(notViewModelProgressVisibleGet);
                this.radioOption3.setEnabled(notViewModelProgressVisibleGet);
            }
            // The same postalCodeText goes into the text views at slots 3 and 7.
            if ((dirtyFlags & 0x148000L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView3, viewModelPostalCodeTextGet);
                TextViewBindingAdapter.setText(this.mboundView7, viewModelPostalCodeTextGet);
            }
            // One hasVerifiedAddress value sets the visibility of both the slot 3 text view and
            // radioOption2.
            if ((dirtyFlags & 0x142000L) != 0) {
                this.mboundView3.setVisibility(viewModelHasVerifiedAddressGetViewGONEViewVISIBLE);
                this.radioOption2.setVisibility(viewModelHasVerifiedAddressGetViewGONEViewVISIBLE);
            }
            if ((dirtyFlags & 0x140008L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView5, viewModelDisplayAddressGet);
            }
            // All three radio buttons share one listener. A null value here clears their click
            // handling.
            if ((dirtyFlags & 0x180000L) != 0) {
                this.radioOption1.setOnClickListener(activityOnClickRadioButton);
                this.radioOption2.setOnClickListener(activityOnClickRadioButton);
                this.radioOption3.setOnClickListener(activityOnClickRadioButton);
            }
            // radioOption2 is labelled with viewModel.phoneText, and its visibility follows
            // hasVerifiedAddress above.
            if ((dirtyFlags & 0x160000L) != 0) {
                TextViewBindingAdapter.setText(this.radioOption2, viewModelPhoneTextGet);
            }
            // radioOption3 is labelled with viewModel.emailText.
            if ((dirtyFlags & 0x140010L) != 0) {
                TextViewBindingAdapter.setText(this.radioOption3, viewModelEmailTextGet);
            }
            // label2 shows viewModel.countryLabel, and its inverse listener sends edits back to
            // the same field.
            if ((dirtyFlags & 0x141000L) != 0) {
                TextViewBindingAdapter.setText(this.label2, viewModelCountryLabelGet);
            }
        }
    }
    // Listener Stub Implementations
    public static class SettingsRadioClickListener implements android.view.View.OnClickListener{
        /**
         * The activity that clicks are forwarded to. It stays null until setActivity is given a
         * non-null activity.
         */
        private Settings911Activity value;
        /**
         * Returns null for a null activity, so the caller installs no listener at all. Otherwise
         * it returns this same instance, which lets executeBindings keep one cached object.
         */
        public SettingsRadioClickListener setActivity(Settings911Activity value) {
            this.value = value;
            return ((value == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked radio button to Settings911Activity.onClickRadioButton.
            // executeBindings attaches this listener only after setActivity has returned it for a
            // non-null activity.
            this.value.onClickRadioButton(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 65 selects the view model and id 1 the activity, the same ids the setters pass to
        // notifyPropertyChanged. Any other id returns false. A variable of the wrong type for a
        // known id throws ClassCastException from the cast.
        boolean variableSet = true;
        if (65 == variableId) {
            setViewModel((Settings911ViewModel) variable);
        }
        else if (1 == variableId) {
            setActivity((Settings911Activity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable Settings911ViewModel ViewModel) {
        // Bit 0x40000 is in every view-model mask. The next pass therefore re-reads every field of
        // the new model and moves all slot registrations to it. A null model clears the
        // registrations and leaves the texts null and every boolean false.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable Settings911Activity Activity) {
        // Bit 0x80000 is tested only by the click-listener mask 0x180000. Changing the activity
        // re-targets the radio buttons' listener without re-reading any view-model field.
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasAddressText
        flag 1 (0x2L): viewModel.cityText
        flag 2 (0x4L): viewModel.zipCode
        flag 3 (0x8L): viewModel.displayAddress
        flag 4 (0x10L): viewModel.emailText
        flag 5 (0x20L): viewModel.streetAddress
        flag 6 (0x40L): viewModel.isEditable
        flag 7 (0x80L): viewModel.progressVisible
        flag 8 (0x100L): viewModel.isUsAddress
        flag 9 (0x200L): viewModel.showEmptyState
        flag 10 (0x400L): viewModel.state
        flag 11 (0x800L): viewModel.hasAddress
        flag 12 (0x1000L): viewModel.countryLabel
        flag 13 (0x2000L): viewModel.hasVerifiedAddress
        flag 14 (0x4000L): viewModel.isUsAddress
        flag 15 (0x8000L): viewModel.postalCodeText
        flag 16 (0x10000L): viewModel.city
        flag 17 (0x20000L): viewModel.phoneText
        flag 18 (0x40000L): viewModel
        flag 19 (0x80000L): activity
        flag 20 (0x100000L): null
        flag 21 (0x200000L): (viewModel.isUsAddress.get() & !viewModel.hasAddressText.get() & viewModel.isEditable.get()) ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): (viewModel.isUsAddress.get() & !viewModel.hasAddressText.get() & viewModel.isEditable.get()) ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): (viewModel.showEmptyState.get() & !viewModel.hasAddress.get()) ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): (viewModel.showEmptyState.get() & !viewModel.hasAddress.get()) ? View.VISIBLE : View.GONE
        flag 25 (0x2000000L): ((!viewModel.isUsAddress.get() ? true : viewModel.hasAddressText.get()) & viewModel.isEditable.get()) ? View.VISIBLE : View.GONE
        flag 26 (0x4000000L): ((!viewModel.isUsAddress.get() ? true : viewModel.hasAddressText.get()) & viewModel.isEditable.get()) ? View.VISIBLE : View.GONE
        flag 27 (0x8000000L): viewModel.hasVerifiedAddress.get() ? View.VISIBLE : View.GONE
        flag 28 (0x10000000L): viewModel.hasVerifiedAddress.get() ? View.VISIBLE : View.GONE
        flag 29 (0x20000000L): !viewModel.isUsAddress.get() ? true : viewModel.hasAddressText.get()
        flag 30 (0x40000000L): !viewModel.isUsAddress.get() ? true : viewModel.hasAddressText.get()
        flag 31 (0x80000000L): viewModel.progressVisible.get() ? View.VISIBLE : View.GONE
        flag 32 (0x100000000L): viewModel.progressVisible.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}

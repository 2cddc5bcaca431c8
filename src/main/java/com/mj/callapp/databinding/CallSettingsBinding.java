/*
 * Binds a settings screen's views to a MainViewModel and a MainActivity through data binding,
 * filling the inherited CallHomeBinding views and its own view fields from one mapped view array.
 * Setters and observable change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. Bits 0x1 to 0x8000 stand for the sixteen observed fields, 0x10000 for the view model,
 * 0x20000 for the activity and 0x40000 for a full invalidation, while higher bits are derived
 * within one pass. Clicks reach the view model or activity through reusable static listener
 * classes, or through two IndexedClickListener instances that route back into onItemClick by
 * source id.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import app.binding2.BindingUtils;

import com.mj.callapp.R;
import com.mj.callapp.generated.callback.IndexedClickListener;
import com.mj.callapp.ui.gui.main.MainActivity;
import com.mj.callapp.ui.gui.main.MainViewModel;

/**
 * Implementing ItemClickHandler lets the two IndexedClickListener callbacks built in the
 * constructor call back into onItemClick with their source ids 1 and 2.
 */
public class CallSettingsBinding extends CallHomeBinding implements IndexedClickListener.ItemClickHandler {


    /**
     * Null means this layout has no included sub-layouts for mapBindings to resolve.
     */
    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots 24 through 35 of the array that mapBindings returns. The
        // constructor then reads those slots, for example slot 29 and slot 31 for two of the
        // parent's text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.enable_app_value_switch, 24);
        sViewsWithIds.put(R.id.logout_label, 25);
        sViewsWithIds.put(R.id.version_label, 26);
        sViewsWithIds.put(R.id.signed_in_label_row, 27);
        sViewsWithIds.put(R.id.version_label_row, 28);
        sViewsWithIds.put(R.id.payment_status_label_row, 29);
        sViewsWithIds.put(R.id.version_value_row, 30);
        sViewsWithIds.put(R.id.payment_status_value_row, 31);
        sViewsWithIds.put(R.id.signed_in_value_row, 32);
        sViewsWithIds.put(R.id.signed_in_value, 33);
        sViewsWithIds.put(R.id.payment_status_value, 34);
        sViewsWithIds.put(R.id.version_value, 35);
    }

    // views
    @androidx.annotation.NonNull
    private final NestedScrollView scrollView;
    /**
     * Shows the server connection status text from the view model's getStatusMessage.
     */
    @androidx.annotation.NonNull
    private final AppCompatTextView titleText2;
    @androidx.annotation.NonNull
    private final View divider;
    /**
     * Opens the international rates handler, which forwards to onClickNavDrawerFaq.
     */
    @androidx.annotation.NonNull
    private final AppCompatTextView summaryText;
    @androidx.annotation.NonNull
    private final AppCompatTextView detailText;
    @androidx.annotation.NonNull
    private final AppCompatTextView valueText;
    @androidx.annotation.NonNull
    private final AppCompatTextView labelText;
    @androidx.annotation.NonNull
    private final AppCompatTextView hintText;
    /**
     * Shows the app version, formatted through the app_version string resource, and also supplies
     * the Resources used for that formatting.
     */
    @androidx.annotation.NonNull
    private final AppCompatTextView statusText;
    /**
     * Its checked state follows isChvalOverridden, and its clicks go through mCallback2, which is
     * source id 2 in onItemClick.
     */
    @androidx.annotation.NonNull
    private final SwitchCompat enableSwitch;
    @androidx.annotation.NonNull
    private final AppCompatTextView firstText;
    @androidx.annotation.NonNull
    private final AppCompatTextView secondText;
    @androidx.annotation.NonNull
    private final AppCompatTextView thirdText;
    /**
     * Wired to the logout listener.
     */
    @androidx.annotation.NonNull
    private final AppCompatButton actionButton;
    @androidx.annotation.NonNull
    private final AppCompatTextView fourthText;
    /**
     * Wired to the IAP listener; its visibility comes from the derived branch flags worked out in
     * executeBindings.
     */
    @androidx.annotation.NonNull
    private final AppCompatTextView fifthText;
    @androidx.annotation.NonNull
    private final View secondDivider;
    // listeners
    @androidx.annotation.Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Source id 2, attached to enableSwitch. Both callbacks are final, so they are attached only
     * once, on a full invalidation.
     */
    @androidx.annotation.Nullable
    private final View.OnClickListener mCallback2;
    // listeners
    private SettingsClickListener mSettingsListener;
    /**
     * Listener instances are created lazily on the first pass that has a non-null target. Later
     * passes reuse them and only re-point them at the current view model or activity.
     */
    private SupportClickListener mSupportListener;
    private ActivityShowSmsClickListener mActivityListener;
    private ReportProblemClickListener mReportProblemListener;
    private CallSettingsBinding.PrivacyPolicyClickListener mPrivacyPolicyListener;
    private CallSettingsBinding.LearnMoreClickListener mLearnMoreListener;
    private CallSettingsBinding.IapClickListener mIapListener;
    private CopyPhoneNumberClickListener mCopyPhoneNumberListener;
    private LogoutClickListener mLogoutListener;
    private InternationalRatesClickListener mInternationalRatesListener;


    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll replaces it with the single full-invalidation bit.
     */
    private long mDirtyFlags = -1L;

    public CallSettingsBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 36 is the size of the view array, slots 0 to 35. Slots 24 to 35 come from sViewsWithIds,
        // and the rest are placed there by mapBindings.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private CallSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of observed local fields; it matches onFieldChange cases 0 to 15 and
        // the ids passed to updateRegistration. The casts after it hand the parent its views by
        // array slot.
        super(bindingComponent, root, 16
                , (androidx.cardview.widget.CardView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[28]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[35]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[26]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[30]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        );
        // Clearing each tag once the view has been collected leaves the views' tags free.
        // setRootTag then links the root view back to this binding.
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.primaryButton.setTag(null);
        this.middleRow.setTag(null);
        this.labelFour.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleText2 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.titleText2.setTag(null);
        this.divider = (View) bindings[11];
        this.divider.setTag(null);
        this.summaryText = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.summaryText.setTag(null);
        this.detailText = (androidx.appcompat.widget.AppCompatTextView) bindings[13];
        this.detailText.setTag(null);
        this.valueText = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
        this.valueText.setTag(null);
        this.labelText = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
        this.labelText.setTag(null);
        this.hintText = (androidx.appcompat.widget.AppCompatTextView) bindings[16];
        this.hintText.setTag(null);
        this.statusText = (androidx.appcompat.widget.AppCompatTextView) bindings[17];
        this.statusText.setTag(null);
        this.enableSwitch = (androidx.appcompat.widget.SwitchCompat) bindings[19];
        this.enableSwitch.setTag(null);
        this.firstText = (androidx.appcompat.widget.AppCompatTextView) bindings[20];
        this.firstText.setTag(null);
        this.secondText = (androidx.appcompat.widget.AppCompatTextView) bindings[21];
        this.secondText.setTag(null);
        this.thirdText = (androidx.appcompat.widget.AppCompatTextView) bindings[22];
        this.thirdText.setTag(null);
        this.actionButton = (androidx.appcompat.widget.AppCompatButton) bindings[23];
        this.actionButton.setTag(null);
        this.fourthText = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.fourthText.setTag(null);
        this.fifthText = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.fifthText.setTag(null);
        this.secondDivider = (View) bindings[9];
        this.secondDivider.setTag(null);
        this.labelFive.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // Source id 1, attached to primaryButton; onItemClick sends it to onClickLogsSend.
        this.mCallback1 = new com.mj.callapp.generated.callback.IndexedClickListener(this, 1);
        this.mCallback2 = new com.mj.callapp.generated.callback.IndexedClickListener(this, 2);
        // Runs last so the first executeBindings pass sees the full-invalidation bit and fills
        // every view once all fields are assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and change handlers use, so a bit set on
        // another thread is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is enough because every mask tested in
            // executeBindings includes 0x40000 or is reached through a branch that 0x40000
            // triggers, so one bit forces a full pass.
            mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    /**
     * Returns false for any id other than 36 or 1, which tells the caller this layout has no such
     * variable. A value of the wrong type for a known id fails at the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (36 == variableId) {
            setMainViewModel((com.mj.callapp.ui.gui.main.MainViewModel) variable);
        }
        else if (1 == variableId) {
            setActivity((com.mj.callapp.ui.gui.main.MainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@androidx.annotation.Nullable MainViewModel MainViewModel) {
        // The field is assigned before the dirty bit is set, so a rebind triggered by the bit
        // always reads the new view model.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        // Notifies listeners watching this binding's own variable 36; the actual view update
        // happens later in executeBindings.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setActivity(@androidx.annotation.Nullable MainActivity Activity) {
        // Only the SMS tab listener on titleText depends on the activity, so bit 0x20000 affects
        // just that one view.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStringField0((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeBooleanObservable((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeStringField2((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeStringField3((androidx.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeBooleanField4((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeStringField5((androidx.databinding.ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeBooleanField6((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeStringField7((androidx.databinding.ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeBooleanField8((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeBooleanField9((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeStringField10((androidx.databinding.ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeBooleanField11((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeBooleanField12((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeBooleanField13((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeStringField14((androidx.databinding.ObservableField<String>) object, fieldId);
            case 15 :
                return onChangeBooleanField15((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the whole-value change that ObservableField and
     * ObservableBoolean report from set. It ORs in the bit matching its slot, here 0x1 for slot 0;
     * any other fieldId leaves the flags alone and returns false.
     */
    private boolean onChangeStringField0(androidx.databinding.ObservableField<String> MainViewModelv2LastLoginTime1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is a LiveData rather than a data-binding observable, but it follows the same rule and
     * sets bit 0x2. executeBindings reads that bit to update middleRow's visibility.
     */
    private boolean onChangeBooleanObservable(androidx.lifecycle.LiveData<Boolean> MainViewModelcurrentCallNowRegisteredObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStringField2(androidx.databinding.ObservableField<String> MainViewModellabelObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStringField3(androidx.databinding.ObservableField<String> MainViewModeldetail1ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds the static global flag read in executeBindings. Its bit 0x10 is left out of the
     * large view-model mask and is handled in its own block.
     */
    private boolean onChangeBooleanField4(androidx.databinding.ObservableBoolean MainViewModelv2IsUpgradeButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStringField5(androidx.databinding.ObservableField<String> MainViewModelv2CalculatedLabel1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 belongs to the mask that recomputes the IAP branch, so a change here reruns the
     * fifthText visibility logic.
     */
    private boolean onChangeBooleanField6(androidx.databinding.ObservableBoolean MainViewModeleventShowHamHam, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStringField7(androidx.databinding.ObservableField<String> MainViewModeldetail2ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 marks a change in isIapEnabled, which decides whether fifthText can be shown at
     * all.
     */
    private boolean onChangeBooleanField8(androidx.databinding.ObservableBoolean MainViewModelm_showSecondaryObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBooleanField9(androidx.databinding.ObservableBoolean MainViewModelv2IsDeleteUserVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStringField10(androidx.databinding.ObservableField<String> MainViewModelv2ServerConnectionStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBooleanField11(androidx.databinding.ObservableBoolean MainViewModelv2IsServerConnectionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBooleanField12(androidx.databinding.ObservableBoolean MainViewModelv2IsVoiceMailEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBooleanField13(androidx.databinding.ObservableBoolean MainViewModelv2IsFeatureEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStringField14(androidx.databinding.ObservableField<String> MainViewModelv2AppVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 sits in the same mask as bit 0x100, so a subscription change also reruns the
     * fifthText branch.
     */
    private boolean onChangeBooleanField15(androidx.databinding.ObservableBoolean MainViewModelv2IsSubscriptionActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and zeroes them under the lock. A change that arrives during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel mainViewModel = this.mMainViewModel;
        MainActivity activity = this.mActivity;
        java.lang.String calculatedLabel = null;
        boolean showSecondary = false;
        java.lang.String serverConnectionStatus = null;
        java.lang.String lastLoginTime = null;
        CallSettingsBinding.LearnMoreClickListener learnMoreClickListener = null;
        CallSettingsBinding.SettingsClickListener settingsClickListener = null;
        CallSettingsBinding.SupportClickListener supportClickListener = null;
        boolean isRegistered = false;
        java.lang.String label = null;
        int serverConnectionVisibility = 0;
        CallSettingsBinding.ReportProblemClickListener reportProblemClickListener = null;
        CallSettingsBinding.PrivacyPolicyClickListener privacyPolicyClickListener = null;
        CallSettingsBinding.LogoutClickListener logoutClickListener = null;
        CallSettingsBinding.InternationalRatesClickListener internationalRatesClickListener = null;
        java.lang.String detail1 = null;
        java.lang.String detail2 = null;
        java.lang.String appVersionText = null;
        boolean isDeleteUserVisible = false;
        boolean isFeatureEnabled = false;
        boolean isVoiceMailEnabled = false;
        CallSettingsBinding.CopyPhoneNumberClickListener copyPhoneNumberClickListener = null;
        CallSettingsBinding.IapClickListener iapClickListener = null;

        // 0x5ffef covers the view model bit, the full-invalidation bit and every observed slot
        // except slot 4. Slot 4 and the activity bit are handled after this block because they do
        // not depend on the view model.
        if ((dirtyFlags & 0x5ffefL) != 0) {
                // With a null view model the listener locals stay null, and the 0x50000 block
                // further down passes null to each setOnClickListener, which clears those clicks.
                if ((dirtyFlags & 0x50000L) != 0 && mainViewModel != null) {
                        // Reuses the cached instance when one exists, so a view model change costs
                        // one setValue call instead of a new allocation.
                        learnMoreClickListener = ((mLearnMoreListener == null) ? (mLearnMoreListener = new CallSettingsBinding.LearnMoreClickListener()) : mLearnMoreListener).setValue(mainViewModel);
                        iapClickListener = ((mIapListener == null) ? (mIapListener = new CallSettingsBinding.IapClickListener()) : mIapListener).setValue(mainViewModel);
                        copyPhoneNumberClickListener = ((mCopyPhoneNumberListener == null) ? (mCopyPhoneNumberListener = new CallSettingsBinding.CopyPhoneNumberClickListener()) : mCopyPhoneNumberListener).setValue(mainViewModel);
                        logoutClickListener = ((mLogoutListener == null) ? (mLogoutListener = new CallSettingsBinding.LogoutClickListener()) : mLogoutListener).setValue(mainViewModel);
                        internationalRatesClickListener = ((mInternationalRatesListener == null) ? (mInternationalRatesListener = new CallSettingsBinding.InternationalRatesClickListener()) : mInternationalRatesListener).setValue(mainViewModel);
                        settingsClickListener = ((mSettingsListener == null) ? (mSettingsListener = new CallSettingsBinding.SettingsClickListener()) : mSettingsListener).setValue(mainViewModel);
                        supportClickListener = ((mSupportListener == null) ? (mSupportListener = new CallSettingsBinding.SupportClickListener()) : mSupportListener).setValue(mainViewModel);
                        reportProblemClickListener = ((mReportProblemListener == null) ? (mReportProblemListener = new CallSettingsBinding.ReportProblemClickListener()) : mReportProblemListener).setValue(mainViewModel);
                        privacyPolicyClickListener = ((mPrivacyPolicyListener == null) ? (mPrivacyPolicyListener = new CallSettingsBinding.PrivacyPolicyClickListener()) : mPrivacyPolicyListener).setValue(mainViewModel);
                }
                // 0x50002 means the view model changed, a full invalidation happened, or the
                // registered LiveData in slot 1 changed.
                if ((dirtyFlags & 0x50002L) != 0) {
                        androidx.lifecycle.LiveData<Boolean> isRegisteredField = null;
                        if (mainViewModel != null) {
                            isRegisteredField = mainViewModel.isRegistered();
                        }
                        // Re-registering on every change keeps slot 1 attached to whichever
                        // LiveData the current view model returns. Passing null detaches the old
                        // one.
                        updateLiveDataRegistration(1, isRegisteredField);
                        // safeUnbox turns a null LiveData value into false, so middleRow is hidden
                        // until a value arrives.
                        isRegistered = androidx.databinding.ViewDataBinding.safeUnbox(isRegisteredField != null ? isRegisteredField.getValue() : null);
                }
                if ((dirtyFlags & 0x50004L) != 0) {
                        androidx.databinding.ObservableField<String> labelField = null;
                        if (mainViewModel != null) {
                            labelField = mainViewModel.getFormattedPhoneNumber();
                        }
                        // Re-registers slot 2 so that later changes to the formatted phone number
                        // reach onChangeStringField2 and set bit 0x4.
                        updateRegistration(2, labelField);
                        if (labelField != null) {
                            label = labelField.get();
                        }
                }
                // 0x58140 covers view model, full invalidation, slot 15 (subscription), slot 8
                // (isIapEnabled) and slot 6. Any of them reruns the fifthText branch.
                if ((dirtyFlags & 0x58140L) != 0) {
                        androidx.databinding.ObservableBoolean showSecondaryField = null;
                        if (mainViewModel != null) {
                            showSecondaryField = mainViewModel.isIapEnabled();
                        }
                        updateRegistration(8, showSecondaryField);
                        showSecondary = androidx.databinding.ViewDataBinding.safeUnbox(showSecondaryField != null ? showSecondaryField.get() : false);
                        // Turns showSecondary into one of two branch bits: 0x10000000 when true,
                        // 0x8000000 when false. The later blocks test these bits instead of
                        // reading the observable again.
                        if((dirtyFlags & 0x58140L) != 0) {
                                if(showSecondary) {
                                        dirtyFlags |= 0x10000000L;
                                }
                                else {
                                        dirtyFlags |= 0x8000000L;
                                }
                        }
                }
                if ((dirtyFlags & 0x50400L) != 0) {
                        androidx.databinding.ObservableField<String> serverConnectionStatusField = null;
                        if (mainViewModel != null) {
                            serverConnectionStatusField = mainViewModel.getStatusMessage();
                        }
                        // Slot 10 is re-registered here so status message changes set bit 0x400
                        // and reach titleText2.
                        updateRegistration(10, serverConnectionStatusField);
                        if (serverConnectionStatusField != null) {
                            serverConnectionStatus = serverConnectionStatusField.get();
                        }
                }
                if ((dirtyFlags & 0x51000L) != 0) {
                        androidx.databinding.ObservableBoolean voiceMailEnabledField = null;
                        if (mainViewModel != null) {
                            voiceMailEnabledField = mainViewModel.isVoicemailEnabled();
                        }
                        updateRegistration(12, voiceMailEnabledField);
                        // A missing observable counts as false, so titleText and both dividers are
                        // hidden when there is no view model.
                        isVoiceMailEnabled = androidx.databinding.ViewDataBinding.safeUnbox(voiceMailEnabledField != null ? voiceMailEnabledField.get() : false);
                }
                if ((dirtyFlags & 0x52000L) != 0) {
                        androidx.databinding.ObservableBoolean featureEnabledField = null;
                        if (mainViewModel != null) {
                            // The switch's checked state comes from isChvalOverridden; a null
                            // field leaves it unchecked.
                            featureEnabledField = mainViewModel.isChvalOverridden();
                        }
                        updateRegistration(13, featureEnabledField);
                        if (featureEnabledField != null) {
                            isFeatureEnabled = featureEnabledField.get();
                        }
                }
                if ((dirtyFlags & 0x54000L) != 0) {
                        androidx.databinding.ObservableField<String> appVersionField = null;
                        if (mainViewModel != null) {
                            appVersionField = mainViewModel.getAppVersion();
                        }
                        updateRegistration(14, appVersionField);
                        java.lang.String appVersion = appVersionField != null ? appVersionField.get() : null;
                        // Formats the version through the app_version resource with appVersion as
                        // its argument. The resulting text is what statusText shows.
                        appVersionText = this.statusText.getResources().getString(R.string.app_version, appVersion);
                }
        }
        boolean isUpgradeButtonVisible = false;
        // The flag comes from a static companion on MainViewModel, not from the bound instance.
        // This is why replacing the view model does not reread it, and only slot 4 or a full
        // invalidation does.
        if ((dirtyFlags & 0x40010L) != 0) {
                androidx.databinding.ObservableBoolean upgradeButtonVisibleField = MainViewModel.Companion.getGlobalFlag();
                updateRegistration(4, upgradeButtonVisibleField);
                if (upgradeButtonVisibleField != null) {
                    isUpgradeButtonVisible = upgradeButtonVisibleField.get();
                }
        }
        CallSettingsBinding.ActivityShowSmsClickListener showSmsClickListener = null;
        // 0x60000 means the activity changed or a full invalidation happened. With a null activity
        // the listener stays null and titleText's click is cleared.
        if ((dirtyFlags & 0x60000L) != 0 && activity != null) {
                showSmsClickListener = ((mActivityListener == null) ? (mActivityListener = new CallSettingsBinding.ActivityShowSmsClickListener()) : mActivityListener).setValue(activity);
        }
        boolean isSubscriptionActive = false;
        // Reached when showSecondary set 0x10000000. A null field counts as inactive, which then
        // selects bit 0x800000.
        if ((dirtyFlags & 0x10100000L) != 0) {
                androidx.databinding.ObservableBoolean subscriptionActiveField = null;
                if (mainViewModel != null) {
                    subscriptionActiveField = mainViewModel.isSubscriptionActive();
                }
                updateRegistration(15, subscriptionActiveField);
                isSubscriptionActive = androidx.databinding.ViewDataBinding.safeUnbox(subscriptionActiveField != null ? subscriptionActiveField.get() : false);
                // Splits the IAP-enabled case again: 0x1000000 for an active subscription,
                // 0x800000 for an inactive one.
                if((dirtyFlags & 0x10000000L) != 0) {
                        if(isSubscriptionActive) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                }
        }
        // Traced through: with showSecondary true and no subscription, the 0x800000 path gives
        // true and the next block keeps it. With showSecondary true and an active subscription,
        // the next block sets true. With showSecondary false, 0x10000000 is unset and the value
        // becomes false.
        boolean fifthTextVisible;
        if ((dirtyFlags & 0x800000L) != 0) {
                androidx.databinding.ObservableBoolean showHamHamField = null;
                updateRegistration(6, showHamHamField);
                fifthTextVisible = !(showHamHamField != null ? showHamHamField.get() : false);
        }
        else {
                fifthTextVisible = false;
        }
        if ((dirtyFlags & 0x10000000L) != 0) {
                if (isSubscriptionActive) {
                        fifthTextVisible = true;
                }
        }
        else {
                fifthTextVisible = false;
        }
        // Kept as a local because the same mask also decides whether fifthText's visibility is
        // written at all.
        long secondaryDirtyFlags = dirtyFlags & 0x58140L;
        // A pass where none of the IAP inputs changed, or where isIapEnabled is false, settles on
        // false. The write below is skipped in the first case.
        if (secondaryDirtyFlags == 0 || !showSecondary) {
                fifthTextVisible = false;
        }
        // Only the activity bit or a full invalidation rebinds this listener, so view model
        // changes leave titleText's click untouched.
        if ((dirtyFlags & 0x60000L) != 0) {
                this.titleText.setOnClickListener(showSmsClickListener);
        }
        if ((dirtyFlags & 0x51000L) != 0) {
                // One voicemail flag drives titleText and both dividers together, so they appear
                // and disappear as a group.
                BindingUtils.setVisibleOrGone(this.titleText, isVoiceMailEnabled);
                BindingUtils.setVisibleOrGone(this.divider, isVoiceMailEnabled);
                BindingUtils.setVisibleOrGone(this.secondDivider, isVoiceMailEnabled);
        }
        if ((dirtyFlags & 0x40000L) != 0) {
                // Done only on a full invalidation, because mCallback1 and mCallback2 never change
                // after construction.
                this.primaryButton.setOnClickListener(mCallback1);
                this.enableSwitch.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x50002L) != 0) {
                // middleRow follows the LiveData read into isRegistered, and hides when it is null
                // or false.
                BindingUtils.setVisibleOrGone(this.middleRow, isRegistered);
        }
        if ((dirtyFlags & 0x50000L) != 0) {
                // Each view gets the listener built for the current view model: labelFour learn
                // more, summaryText FAQ, detailText support, valueText privacy policy, labelText
                // report problem, hintText settings, actionButton logout, fifthText IAP, labelFive
                // copy phone number.
                this.labelFour.setOnClickListener(learnMoreClickListener);
                this.summaryText.setOnClickListener(internationalRatesClickListener);
                this.detailText.setOnClickListener(supportClickListener);
                this.valueText.setOnClickListener(privacyPolicyClickListener);
                this.labelText.setOnClickListener(reportProblemClickListener);
                this.hintText.setOnClickListener(settingsClickListener);
                this.actionButton.setOnClickListener(logoutClickListener);
                this.fifthText.setOnClickListener(iapClickListener);
                this.labelFive.setOnClickListener(copyPhoneNumberClickListener);
        }
        if ((dirtyFlags & 0x50400L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText2, serverConnectionStatus);
        }
        if ((dirtyFlags & 0x54000L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, appVersionText);
        }
        if ((dirtyFlags & 0x52000L) != 0) {
                // Sets the switch state from the view model; a tap still goes through mCallback2
                // rather than through this binding.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enableSwitch, isFeatureEnabled);
        }
        // Writes fifthText only when an IAP input changed in this pass, and otherwise leaves its
        // current visibility.
        if (secondaryDirtyFlags != 0) {
                BindingUtils.setVisibleOrGone(this.fifthText, fifthTextVisible);
        }
        if ((dirtyFlags & 0x50004L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelFive, label);
        }
        if ((dirtyFlags & 0x40010L) != 0) {
                // The global flag controls whether secondaryButton is enabled, not whether it is
                // visible.
                this.secondaryButton.setEnabled(isUpgradeButtonVisible);
        }
    }

    /**
     * Routes the shared callbacks by source id: 1 (primaryButton) calls onClickLogsSend with the
     * tapped view, 2 (enableSwitch) calls onClickOverrideChval. Any other id, or a null view
     * model, does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                MainViewModel mainViewModel = this.mMainViewModel;
                if (mainViewModel != null) {
                    mainViewModel.onClickOverrideChval();
                }
            }
        } else {
            MainViewModel mainViewModel = this.mMainViewModel;
            if (mainViewModel != null) {
                mainViewModel.onClickLogsSend(view);
            }
        }
    }

    // Listener Stub Implementations
    public static class SettingsClickListener implements android.view.View.OnClickListener {
        /**
         * Holds the view model it forwards to; executeBindings sets it through setValue on each
         * pass that sees a view model change.
         */
        private MainViewModel value;
        public SettingsClickListener setValue(MainViewModel value) {
            this.value = value;
            // Returning null for a null target lets a caller pass the result straight to
            // setOnClickListener and clear the click. Otherwise the same instance comes back for
            // chaining.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSettings(arg0);
        }
    }
    /**
     * Bound to detailText; forwards the click to onClickNavDrawerSupport.
     */
    public static class SupportClickListener implements android.view.View.OnClickListener {
        private MainViewModel value;
        public SupportClickListener setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickNavDrawerSupport(arg0);
        }
    }
    /**
     * The only listener that targets the activity. It is bound to titleText and opens the SMS tab
     * through showSMSTab.
     */
    public static class ActivityShowSmsClickListener implements android.view.View.OnClickListener {
        private MainActivity value;
        public ActivityShowSmsClickListener setValue(MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showSMSTab(arg0);
        }
    }
    /**
     * Bound to labelText; forwards to onClickReportProblem.
     */
    public static class ReportProblemClickListener implements android.view.View.OnClickListener {
        private MainViewModel value;
        public ReportProblemClickListener setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickReportProblem(arg0);
        }
    }
    /**
     * Bound to valueText; forwards to onClickNavDrawerPrivacyPolicy.
     */
    public static class PrivacyPolicyClickListener implements android.view.View.OnClickListener {
        private MainViewModel value;
        public PrivacyPolicyClickListener setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickNavDrawerPrivacyPolicy(arg0);
        }
    }
    /**
     * Bound to labelFour, a view inherited from CallHomeBinding; forwards to onLearnMoreClick.
     */
    public static class LearnMoreClickListener implements android.view.View.OnClickListener {
        private MainViewModel value;
        public LearnMoreClickListener setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLearnMoreClick(arg0);
        }
    }
    /**
     * Bound to fifthText, whose visibility follows the isIapEnabled branch; forwards to
     * onClickIap.
     */
    public static class IapClickListener implements android.view.View.OnClickListener {
        private MainViewModel value;
        public IapClickListener setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickIap(arg0);
        }
    }
    /**
     * Bound to labelFive, the same view that shows the formatted phone number; forwards to
     * onClickCopyPhoneNumber.
     */
    public static class CopyPhoneNumberClickListener implements android.view.View.OnClickListener {
        private MainViewModel value;
        public CopyPhoneNumberClickListener setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCopyPhoneNumber(arg0);
        }
    }
    /**
     * Bound to actionButton; forwards to onClickLogout.
     */
    public static class LogoutClickListener implements android.view.View.OnClickListener {
        private MainViewModel value;
        public LogoutClickListener setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickLogout(arg0);
        }
    }
    /**
     * Bound to summaryText. Despite the class name, it forwards to onClickNavDrawerFaq.
     */
    public static class InternationalRatesClickListener implements android.view.View.OnClickListener {
        private MainViewModel value;
        public InternationalRatesClickListener setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickNavDrawerFaq(arg0);
        }
    }
}

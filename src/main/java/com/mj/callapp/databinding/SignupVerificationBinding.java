/*
 * Binds a SignUpViewModel to the verification-code screen. executeBindings reads five observable
 * fields from the model and registers each under a local id, so onFieldChange turns later changes
 * into dirty bits. From them it derives button visibility, enabled state, background color and
 * progress visibility. Two inverse listeners push text typed into hintText and inputField back
 * into the model's email and verification-code fields. Two reusable click holders forward button
 * taps to the model. Setting a model sets bit 0x20, which every value mask includes, so all fields
 * are re-read and re-registered.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.binding2.BindingUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.signup.SignUpViewModel;

public class SignupVerificationBinding extends SignupBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Id-only views take slots 7 to 10, after the bound views in slots 0 to 6.
        viewsWithIds.put(AppResources.ViewIds.contentLayout, 7);
        viewsWithIds.put(AppResources.ViewIds.descriptionText, 8);
        viewsWithIds.put(AppResources.ViewIds.infoText, 9);
        viewsWithIds.put(AppResources.ViewIds.codeInputLayout, 10);
    }
    // variables
    private BackClickListener backClickListener;
    /**
     * Each holder is created on first need and reused, with the current model swapped in whenever
     * 0x60 is dirty.
     */
    private VerifyClickListener verifyClickListener;
    // writes the text typed into hintText back to the view model's email text
    private androidx.databinding.InverseBindingListener firstFieldAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after the text in hintText changes. With no model or no email field, the edit
            // is dropped instead of failing.
            String email = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(SignupVerificationBinding.this.hintText);
            SignUpViewModel viewModel = SignupVerificationBinding.this.mViewModel;
            if (viewModel == null) {
                return;
            }
            androidx.databinding.ObservableField<String> emailText = viewModel.getEmail();
            if (emailText == null) {
                return;
            }
            // Setting the field notifies its observers, and this binding is one of them under
            // local id 4. The following rebind's setText finds equal text and leaves the view
            // alone.
            emailText.set(email);
        }
    };
    // writes the entered verification code back to the view model's code text
    private androidx.databinding.InverseBindingListener codeAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern as the email listener, for the code typed into inputField.
            String code = BindingUtils.getText(SignupVerificationBinding.this.inputField);
            SignUpViewModel viewModel = SignupVerificationBinding.this.mViewModel;
            if (viewModel == null) {
                return;
            }
            androidx.databinding.ObservableField<String> codeText = viewModel.getVerificationCode();
            if (codeText == null) {
                return;
            }
            codeText.set(code);
        }
    };
    // dirty flag; 0x40 requests a full rebind
    private long dirtyFlags = -1L;

    public SignupVerificationBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
                          @androidx.annotation.NonNull View root) {
        // 11 is the size of the view array: seven bound views plus four id-only views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }
    private SignupVerificationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed view-model fields, matching localFieldId 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (ScrollView) bindings[0], (LinearLayout) bindings[7]
            , (TextInputLayout) bindings[10], (ProgressBar) bindings[6]
            , (AppCompatButton) bindings[3], (TextView) bindings[4]
            , (TextView) bindings[9], (TextView) bindings[8]
            , (TextView) bindings[1], (TextInputEditText) bindings[2]
            , (AppCompatButton) bindings[5]);
        this.scrollContainer.setTag(null);
        this.progressBar.setTag(null);
        this.primaryButton.setTag(null);
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        // The code field is the only view given a fixed string tag instead of a cleared one.
        this.inputField.setTag("email_verification_code");
        this.secondaryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed. Every mask tested in executeBindings includes 0x40, so a full
                // rebind covers any bit this drops.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 65 is accepted. Any other id returns false and leaves the binding untouched.
        if (65 == variableId) {
            setViewModel((SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable SignUpViewModel viewModel) {
        // A new model, or null, sets 0x20. That bit is in every value mask, so all five
        // observables are re-read and re-registered, and the click holders are refreshed.
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument of the updateRegistration calls in executeBindings: 0 code, 1 submit-enabled,
        // 2 loading, 3 agree, 4 email.
        switch (localFieldId) {
            case 0 :
                return onChangeCodeText((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSubmitEnabled((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeLoadingVisible((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeAgreeChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeEmailText((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingVisible(androidx.databinding.ObservableField<Boolean> ObservableViewModelLoadingVisible, int fieldId) {
        // fieldId 0 is what an observable sends for a whole-value change. Returning true makes the
        // base class schedule a rebind; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAgreeChecked(androidx.databinding.ObservableBoolean ObservableViewModelRemoveAccountChecked, int fieldId) {
        // Bit 0x8 feeds the progress bar, the primary button's enabled state and the secondary
        // button's enabled state.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailText(androidx.databinding.ObservableField<String> ObservableViewModelEmailText, int fieldId) {
        // Bit 0x10 re-applies the email text to hintText.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCodeText(androidx.databinding.ObservableField<String> ObservableViewModelCodeText, int fieldId) {
        // Bit 0x1 re-applies the code text to inputField.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitEnabled(androidx.databinding.ObservableField<Boolean> ObservableViewModelSubmitEnabled, int fieldId) {
        // Bit 0x2 recomputes the secondary button's enabled state and background color.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing under the lock keeps bits set during this pass for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SignUpViewModel viewModel = mViewModel;
        BackClickListener viewModelBackClickListener;
        VerifyClickListener viewModelVerifyClickListener;
        String viewModelCodeTextGet;
        boolean submitEnabled;
        int submitBackgroundColor;
        int titleVisibility;
        int primaryButtonVisibility;
        androidx.databinding.ObservableBoolean viewModelAgreeChecked;
        boolean agreeChecked;
        String viewModelEmailTextGet;
        int progressVisibility;
        boolean primaryButtonEnabled;

        // 0x7f covers bits 0x1 through 0x40. The derived bits 0x80 and above are only added inside
        // this block.
        if ((dirtyFlags & 0x7fL) != 0L) {
            // Holders are refreshed only for a new model or a full rebind. With no model, both
            // stay null and the buttons receive null listeners.
            if ((dirtyFlags & 0x60L) != 0L && viewModel != null) {
                BackClickListener backListener = backClickListener;
                if (backListener == null) {
                    backListener = new BackClickListener();
                    backClickListener = backListener;
                }
                viewModelBackClickListener = backListener.setValue(viewModel);
                VerifyClickListener verifyListener = verifyClickListener;
                if (verifyListener == null) {
                    verifyListener = new VerifyClickListener();
                    verifyClickListener = verifyListener;
                }
                viewModelVerifyClickListener = verifyListener.setValue(viewModel);
            } else {
                viewModelBackClickListener = null;
                viewModelVerifyClickListener = null;
            }
            if ((dirtyFlags & 0x61L) != 0L) {
                androidx.databinding.ObservableField<String> viewModelCodeText;
                if (viewModel != null) {
                    viewModelCodeText = viewModel.getVerificationCode();
                } else {
                    viewModelCodeText = null;
                }
                // Registering under id 0 routes later code changes to onChangeCodeText. Passing
                // null drops any earlier registration under that id.
                updateRegistration(0, viewModelCodeText);
                if (viewModelCodeText != null) {
                    viewModelCodeTextGet = viewModelCodeText.get();
                } else {
                    viewModelCodeTextGet = null;
                }
            } else {
                viewModelCodeTextGet = null;
            }
            // Mask 0x6a adds the agree bit 0x8 to the submit bits, because the secondary button's
            // enabled state depends on both.
            long submitFlags = dirtyFlags & 0x6aL;
            if (submitFlags != 0L) {
                androidx.databinding.ObservableField<Boolean> viewModelSubmitEnabled;
                if (viewModel != null) {
                    viewModelSubmitEnabled = viewModel.getLocationPermissionGranted();
                } else {
                    viewModelSubmitEnabled = null;
                }
                updateRegistration(1, viewModelSubmitEnabled);
                // safeUnbox turns a missing field or a null Boolean into false.
                submitEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSubmitEnabled != null ? viewModelSubmitEnabled.get() : null);
                if (submitFlags != 0L) {
                    if (submitEnabled) {
                        // When submitEnabled is true, 0x100 forces the agree value to be read
                        // below even if its own mask is clear, because secondaryButtonEnabled
                        // needs it.
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x62L) != 0L) {
                    dirtyFlags |= submitEnabled ? 0x4000L : 0x2000L;
                }
                // Example: with 0x2 dirty, true gives the buttonEnabled color and false gives
                // buttonDisabled. A change to only the agree bit leaves the color at 0, and it is
                // not applied.
                submitBackgroundColor = (dirtyFlags & 0x62L) != 0L
                        ? androidx.databinding.ViewDataBinding.getColorFromResource(this.secondaryButton, submitEnabled ? AppResources.ColorResources.buttonEnabled : AppResources.ColorResources.buttonDisabled) : 0;
            } else {
                submitBackgroundColor = 0;
                submitEnabled = false;
            }
            // GONE is the default that the agree branch keeps unless the agree flag is true.
            progressVisibility = View.GONE;
            long loadingFlags = dirtyFlags & 0x64L;
            if (loadingFlags != 0L) {
                androidx.databinding.ObservableField<Boolean> viewModelLoadingVisible;
                if (viewModel != null) {
                    viewModelLoadingVisible = viewModel.getLoadingFlag();
                } else {
                    viewModelLoadingVisible = null;
                }
                updateRegistration(2, viewModelLoadingVisible);
                boolean loadingVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingVisible != null ? viewModelLoadingVisible.get() : null);
                if (loadingFlags != 0L) {
                    dirtyFlags |= loadingVisible ? 0x10400L : 0x8200L;
                }
                // Example: loading true hides titleText and shows primaryButton; false does the
                // reverse.
                titleVisibility = loadingVisible ? View.GONE : View.VISIBLE;
                primaryButtonVisibility = loadingVisible ? View.VISIBLE : View.GONE;
            } else {
                primaryButtonVisibility = 0;
                titleVisibility = 0;
            }
            long agreeFlags = dirtyFlags & 0x68L;
            if (agreeFlags != 0L) {
                if (viewModel != null) {
                    viewModelAgreeChecked = viewModel.getVerifyingFlag();
                } else {
                    viewModelAgreeChecked = null;
                }
                updateRegistration(3, viewModelAgreeChecked);
                if (viewModelAgreeChecked != null) {
                    agreeChecked = viewModelAgreeChecked.get();
                } else {
                    agreeChecked = false;
                }
                boolean agreeCheckedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(agreeChecked);
                // The primary button is enabled only while the agree flag is false, and the
                // progress bar is shown only while it is true.
                primaryButtonEnabled = !agreeChecked;
                if (agreeFlags != 0L) {
                    dirtyFlags |= agreeCheckedUnboxed ? 0x1000L : 0x800L;
                }
                if (agreeCheckedUnboxed) {
                    progressVisibility = View.VISIBLE;
                }
            } else {
                agreeChecked = false;
                viewModelAgreeChecked = null;
                primaryButtonEnabled = false;
                // These values are not applied, because the setters that use them test the same
                // 0x68 mask.
                progressVisibility = 0;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                androidx.databinding.ObservableField<String> viewModelEmailText;
                if (viewModel != null) {
                    viewModelEmailText = viewModel.getEmail();
                } else {
                    viewModelEmailText = null;
                }
                updateRegistration(4, viewModelEmailText);
                if (viewModelEmailText != null) {
                    viewModelEmailTextGet = viewModelEmailText.get();
                } else {
                    viewModelEmailTextGet = null;
                }
            } else {
                viewModelEmailTextGet = null;
            }
        } else {
            // With none of bits 0x1 to 0x40 dirty, every later mask tests false, so these defaults
            // never reach a view.
            viewModelEmailTextGet = null;
            progressVisibility = 0;
            viewModelBackClickListener = null;
            viewModelVerifyClickListener = null;
            submitBackgroundColor = 0;
            submitEnabled = false;
            viewModelCodeTextGet = null;
            agreeChecked = false;
            primaryButtonVisibility = 0;
            titleVisibility = 0;
            viewModelAgreeChecked = null;
            primaryButtonEnabled = false;
        }
        // Example: only 0x2 is dirty and submit is true. The agree branch was skipped, so
        // primaryButtonEnabled is false. Here the verifying flag is read again: false gives true,
        // and the secondary button is enabled. primaryButton itself is not updated, because 0x68
        // is clear.
        if ((dirtyFlags & 0x100L) != 0L) {
            if (viewModel != null) {
                viewModelAgreeChecked = viewModel.getVerifyingFlag();
            }
            updateRegistration(3, viewModelAgreeChecked);
            // Without a model, the value from the branch above is kept, and agreeChecked serves as
            // the fallback.
            primaryButtonEnabled = !(viewModelAgreeChecked != null ? viewModelAgreeChecked.get() : agreeChecked);
        }
        long submitEnabledFlags = dirtyFlags & 0x6aL;
        // The && binds before the ?:, so the result is true only when the submit bits are dirty,
        // submitEnabled is true and the agree flag is false.
        boolean secondaryButtonEnabled = submitEnabledFlags != 0L && submitEnabled ? primaryButtonEnabled : false;
        if ((dirtyFlags & 0x68L) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
            this.primaryButton.setEnabled(primaryButtonEnabled);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            this.primaryButton.setVisibility(primaryButtonVisibility);
            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            // primaryButton forwards to onDidntReceiveCode and secondaryButton to onValidateClick.
            // Both receive null when there is no model.
            this.primaryButton.setOnClickListener(viewModelBackClickListener);
            this.secondaryButton.setOnClickListener(viewModelVerifyClickListener);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, viewModelEmailTextGet);
        }
        if ((dirtyFlags & 0x40L) != 0L) {
            // The watchers are attached once, on a full rebind. Each one calls its inverse
            // listener after the text changes, which writes the text back to the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.hintText, null, null, null, firstFieldAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, codeAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            // The adapter's setText skips text equal to what is shown, so a code just typed and
            // written back does not loop back into the watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, viewModelCodeTextGet);
        }
        if (submitEnabledFlags != 0L) {
            this.secondaryButton.setEnabled(secondaryButtonEnabled);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            // The resolved color is turned into a color drawable and set as the button's
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.secondaryButton, androidx.databinding.adapters.Converters.convertColorToDrawable(submitBackgroundColor));
        }
    }
    // Listener Stub Implementations
    public static class BackClickListener implements android.view.View.OnClickListener{
        /**
         * Filled by setValue. onClick calls it without a check.
         */
        private SignUpViewModel value;
        public BackClickListener setValue(SignUpViewModel value) {
            this.value = value;
            // Returning null for a null model lets the binding set a null listener instead of
            // installing one that would fail.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model.
            this.value.onDidntReceiveCode(arg0);
        }
    }
    public static class VerifyClickListener implements android.view.View.OnClickListener{
        private SignUpViewModel value;
        public VerifyClickListener setValue(SignUpViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's validate handler.
            this.value.onValidateClick(arg0);
        }
    }
}

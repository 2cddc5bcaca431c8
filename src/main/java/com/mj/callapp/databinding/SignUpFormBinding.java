/*
 * Drives the sign-up form: it shows the view model's text fields and error messages, enables or
 * disables the inputs and buttons based on sign-up state, shows a hint while a location check
 * runs, and writes typed text back into the model. Each model property is registered as a local
 * observable with its own dirty bit: 0 email error, 1 state, 2 code error, 3 password error, 4
 * email, 5 last name, 6 name, 7 location check. Bit 8 marks a new view model and bit 9 a full
 * refresh. onFieldChange sets bits, and executeBindings snapshots and clears them, recomputing
 * only what changed.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.binding2.BindingUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mj.callapp.AppResources;
import com.mj.callapp.generated.callback.IndexedClickListener;
import com.mj.callapp.ui.gui.signup.SignUpState;
import com.mj.callapp.ui.gui.signup.SignUpViewModel;

public class SignUpFormBinding extends SignupBinding2 implements IndexedClickListener.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * This listener receives this binding and id 1. It is installed on the submit button, whose
     * taps end in onItemClick.
     */
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Cached so that every rebind reuses one listener object instead of allocating a new one.
     */
    private OnClickListenerImpl clickHandler;
    /**
     * Two-way binding for emailInput: each text change is written into the model's name field.
     * Nothing happens when the model or that field is null.
     */
    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = BindingUtils.getText(emailInput);
            SignUpViewModel model = viewModel;
            if (model != null) {
                ObservableField<String> name = model.getName();
                if (name != null) {
                    name.set(text);
                }
            }

        }
    };
    /**
     * Follows the same pattern for passwordInput, whose text goes into the model's lastName field.
     */
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = BindingUtils.getText(passwordInput);
            SignUpViewModel model = viewModel;
            if (model != null) {
                ObservableField<String> lastName = model.getLastName();
                if (lastName != null) {
                    lastName.set(text);
                }
            }

        }
    };
    /**
     * Follows the same pattern for confirmInput, whose text goes into the model's email field.
     */
    private InverseBindingListener confirmPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = BindingUtils.getText(confirmInput);
            SignUpViewModel model = viewModel;
            if (model != null) {
                ObservableField<String> email = model.getEmail();
                if (email != null) {
                    email.set(text);
                }
            }

        }
    };
    /**
     * Every bit starts set, but the constructor's invalidateAll replaces this with the
     * full-refresh bit 512.
     */
    private long dirtyFlags = -1L;

    public SignUpFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns twelve views. Slots 10 and 11 come from the id table in the static
        // block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SignUpViewModel model = this.viewModel;
        SignUpFormBinding.OnClickListenerImpl nextClickListener;
        boolean inputsEnabled;
        int passwordErrorRes;
        String emailValue;
        String lastNameValue;
        String nameValue;
        int hintVisibility;
        int emailErrorRes;
        int confirmErrorRes;
        // Mask 0x3ff covers bits 0 to 9, so any pending change enters this block. Otherwise every
        // value takes a default that no later step writes.
        if ((0x3ffL & dirty) != 0L) {
            // Each per-property mask ORs that property's bit with 0x300, so a new view model (256)
            // or a full refresh (512) recomputes everything. For example, a state change alone
            // gives dirty 2, which matches only 0x302.
            if ((dirty & 0x300L) != 0L && model != null) {
                SignUpFormBinding.OnClickListenerImpl handler = this.clickHandler;
                if (handler == null) {
                    handler = new SignUpFormBinding.OnClickListenerImpl();
                    this.clickHandler = handler;
                }

                // bind returns null for a null model, and in that case the cancel button gets no
                // listener.
                nextClickListener = handler.bind(model);
            } else {
                nextClickListener = null;
            }

            if ((dirty & 0x301L) != 0L) {
                LiveData<Integer> emailError;
                if (model != null) {
                    emailError = model.getEmailError();
                } else {
                    emailError = null;
                }

                // Registering under slot 0 moves the observer from any earlier LiveData to this
                // one, so only the current model's error can set bit 0. A null value just drops
                // the old registration.
                this.updateLiveDataRegistration(0, emailError);
                // safeUnbox turns a missing or null value into 0.
                emailErrorRes = ViewDataBinding.safeUnbox(emailError != null ? emailError.getValue() : null);
            } else {
                emailErrorRes = 0;
            }

            if ((dirty & 0x302L) != 0L) {
                ObservableField<SignUpState> state;
                if (model != null) {
                    state = model.getState();
                } else {
                    state = null;
                }

                this.updateRegistration(1, state);
                // A null state counts as not LOADING, so the inputs stay enabled. Only LOADING
                // disables them.
                if ((state != null ? state.get() : null) != SignUpState.LOADING) {
                    inputsEnabled = true;
                } else {
                    inputsEnabled = false;
                }
            } else {
                // This default is never written, because the setEnabled calls below use the same
                // 0x302 mask.
                inputsEnabled = false;
            }

            if ((dirty & 0x304L) != 0L) {
                LiveData<Integer> confirmError;
                if (model != null) {
                    confirmError = model.getVerificationCodeError();
                } else {
                    confirmError = null;
                }

                // Slot 2 tracks the verification code error, which is later shown on
                // confirmLayout.
                this.updateLiveDataRegistration(2, confirmError);
                confirmErrorRes = ViewDataBinding.safeUnbox(confirmError != null ? confirmError.getValue() : null);
            } else {
                confirmErrorRes = 0;
            }

            if ((dirty & 0x308L) != 0L) {
                LiveData<Integer> passwordError;
                if (model != null) {
                    passwordError = model.getPasswordError();
                } else {
                    passwordError = null;
                }

                this.updateLiveDataRegistration(3, passwordError);
                passwordErrorRes = ViewDataBinding.safeUnbox(passwordError != null ? passwordError.getValue() : null);
            } else {
                passwordErrorRes = 0;
            }

            if ((dirty & 0x310L) != 0L) {
                ObservableField<String> email;
                if (model != null) {
                    email = model.getEmail();
                } else {
                    email = null;
                }

                // Slots 4, 5 and 6 hold the email, lastName and name fields, so a change to any of
                // them sets bit 16, 32 or 64 and refreshes only the matching input.
                this.updateRegistration(4, email);
                if (email != null) {
                    emailValue = email.get();
                } else {
                    emailValue = null;
                }
            } else {
                emailValue = null;
            }

            if ((dirty & 0x320L) != 0L) {
                ObservableField<String> lastName;
                if (model != null) {
                    lastName = model.getLastName();
                } else {
                    lastName = null;
                }

                this.updateRegistration(5, lastName);
                if (lastName != null) {
                    lastNameValue = lastName.get();
                } else {
                    lastNameValue = null;
                }
            } else {
                lastNameValue = null;
            }

            if ((dirty & 0x340L) != 0L) {
                ObservableField<String> name;
                if (model != null) {
                    name = model.getName();
                } else {
                    name = null;
                }

                this.updateRegistration(6, name);
                if (name != null) {
                    nameValue = name.get();
                } else {
                    nameValue = null;
                }
            } else {
                nameValue = null;
            }

            long locationDirty = dirty & 0x380L;
            if (locationDirty != 0L) {
                ObservableBoolean locationChecking;
                if (model != null) {
                    locationChecking = model.getLocationChecking();
                } else {
                    locationChecking = null;
                }

                this.updateRegistration(7, locationChecking);
                boolean checking;
                if (locationChecking != null) {
                    checking = locationChecking.get();
                } else {
                    checking = false;
                }

                if (locationDirty != 0L) {
                    dirty |= checking ? 2048L : 1024L;
                }

                // The hint shows only while locationChecking
                // is true, and a missing observable counts as false.
                if (!checking) {
                    hintVisibility = View.GONE;
                } else {
                    hintVisibility = View.VISIBLE;
                }
            } else {
                hintVisibility = 0;
            }
        } else {
            hintVisibility = 0;
            nextClickListener = null;
            confirmErrorRes = 0;
            emailErrorRes = 0;
            inputsEnabled = false;
            passwordErrorRes = 0;
            emailValue = null;
            nameValue = null;
            lastNameValue = null;
        }

        // Each view write is guarded by the same mask that computed its value, so a value left at
        // its default is never applied.
        if ((dirty & 0x301L) != 0L) {
            BindingUtils.setErrorResId(this.emailLayout, emailErrorRes);
        }

        if ((dirty & 0x302L) != 0L) {
            // All five controls share one flag, so during LOADING the form cannot be edited,
            // submitted or cancelled.
            this.emailInput.setEnabled(inputsEnabled);
            this.passwordInput.setEnabled(inputsEnabled);
            this.confirmInput.setEnabled(inputsEnabled);
            this.submitButton.setEnabled(inputsEnabled);
            this.cancelButton.setEnabled(inputsEnabled);
        }

        if ((dirty & 0x340L) != 0L) {
            // emailInput shows the model's name field, which is the field that emailWatcher writes
            // back to.
            TextViewBindingAdapter.setText(this.emailInput, nameValue);
        }

        if ((dirty & 0x200L) != 0L) {
            // The watchers and the submit listener do not depend on the model, so they are
            // attached only on a full refresh. The watchers read viewModel at change time.
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.emailWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.passwordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.confirmInput, null, null, null, this.confirmPasswordWatcher);
            this.submitButton.setOnClickListener(this.clickListener);
        }

        if ((dirty & 0x380L) != 0L) {
            this.passwordHint.setVisibility(hintVisibility);
        }

        if ((dirty & 0x308L) != 0L) {
            BindingUtils.setErrorResId(this.passwordLayout, passwordErrorRes);
        }

        if ((dirty & 0x320L) != 0L) {
            // passwordInput shows lastName and confirmInput shows email, matching what
            // passwordWatcher and confirmPasswordWatcher write.
            TextViewBindingAdapter.setText(this.passwordInput, lastNameValue);
        }

        if ((dirty & 0x310L) != 0L) {
            TextViewBindingAdapter.setText(this.confirmInput, emailValue);
        }

        if ((dirty & 0x304L) != 0L) {
            BindingUtils.setErrorResId(this.confirmLayout, confirmErrorRes);
        }

        if ((dirty & 0x300L) != 0L) {
            // The cancel listener is replaced whenever the view model changes, and a null listener
            // removes the previous one.
            this.cancelButton.setOnClickListener(nextClickListener);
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
            // Bit 512 alone satisfies every mask in executeBindings, so the next pass rebinds all
            // views and attaches the watchers.
            this.dirtyFlags = 512L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // 65 is the id that setViewModel also passes to notifyPropertyChanged. Any other variable
        // is rejected with false.
        if (65 == variableId) {
            this.setViewModel((SignUpViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setViewModel(@Nullable SignUpViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            // Bit 256 forces every model-derived value to be recomputed and every observable to be
            // re-registered against the new model.
            this.dirtyFlags |= 256L;
        }

        this.notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // localFieldId is the slot used at registration, and each case maps it back to its dirty
        // bit. For example, slot 7, the location check, sets 128.
        switch (localFieldId) {
            case 0:
                changed = this.onChangeViewModelEmailError((MutableLiveData) object, fieldId);
                break;
            case 1:
                changed = this.onChangeViewModelState((ObservableField) object, fieldId);
                break;
            case 2:
                changed = this.onChangeViewModelConfirmError((MutableLiveData) object, fieldId);
                break;
            case 3:
                changed = this.onChangeViewModelPasswordError((MutableLiveData) object, fieldId);
                break;
            case 4:
                changed = this.setEmailValue((ObservableField) object, fieldId);
                break;
            case 5:
                changed = this.setPasswordValue((ObservableField) object, fieldId);
                break;
            case 6:
                changed = this.setConfirmPasswordValue((ObservableField) object, fieldId);
                break;
            case 7:
                changed = this.setPhoneNumberFlag((ObservableBoolean) object, fieldId);
        }

        return changed;
    }

    private boolean onChangeViewModelEmailError(MutableLiveData<Integer> emailError, int fieldId) {
        // fieldId 0 means the observed value itself changed. Any other id is ignored and reported
        // as no change, and the handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 2 drives the enabled state of all five controls.
     */
    private boolean onChangeViewModelState(ObservableField<SignUpState> state, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 4 covers the verification code error shown on confirmLayout.
     */
    private boolean onChangeViewModelConfirmError(MutableLiveData<Integer> confirmError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 8 covers the password error shown on passwordLayout.
     */
    private boolean onChangeViewModelPasswordError(MutableLiveData<Integer> passwordError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4, the model's email field, sets bit 16.
     */
    private boolean setEmailValue(ObservableField<String> email, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5, the lastName field, sets bit 32.
     */
    private boolean setPasswordValue(ObservableField<String> lastName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6, the name field, sets bit 64.
     */
    private boolean setConfirmPasswordValue(ObservableField<String> name, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7, locationChecking, sets bit 128, which reruns the hint visibility.
     */
    private boolean setPhoneNumberFlag(ObservableBoolean locationChecking, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        SignUpViewModel model = this.viewModel;
        if (model != null) {
            model.onBackClick();
        }

    }

    static {
        // There are no included layouts. The title and subtitle are found by id and placed in
        // slots 10 and 11.
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppResources.ViewIds.TITLE_TEXT, 10);
        viewsWithIds.put(AppResources.ViewIds.SUBTITLE_TEXT, 11);
    }

    private SignUpFormBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The base receives eight local observable slots, one for each registered model property,
        // plus the mapped views in its constructor order.
        super(bindingComponent, root, 8, (TextView) views[10], (TextView) views[11], (TextInputLayout) views[3], (TextInputEditText) views[4], (TextView) views[9], (ScrollView) views[0], (TextInputLayout) views[1], (TextInputEditText) views[2], (TextInputEditText) views[6], (TextInputLayout) views[5], (AppCompatButton) views[7], (AppCompatButton) views[8]);
        this.emailLayout.setTag((Object) null);
        this.emailInput.setTag((Object) null);
        this.passwordHint.setTag((Object) null);
        this.scrollView.setTag((Object) null);
        this.passwordLayout.setTag((Object) null);
        // These two inputs get string tags, while the other views have their tags cleared.
        this.passwordInput.setTag("email_input");
        this.confirmInput.setTag("signup_email_input");
        this.confirmLayout.setTag((Object) null);
        this.submitButton.setTag((Object) null);
        this.cancelButton.setTag((Object) null);
        this.setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Routes cancel button taps to the model's onClickNext. One instance is reused and rebound
     * whenever the view model changes.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private SignUpViewModel viewModel;

        public SignUpFormBinding.OnClickListenerImpl bind(SignUpViewModel model) {
            this.viewModel = model;
            SignUpFormBinding.OnClickListenerImpl listener = this;
            // A null model yields a null listener, and executeBindings applies the result to the
            // button in the same pass, so this object is not left installed with a null model.
            if (model == null) {
                listener = null;
            }

            return listener;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onClickNext(view);
        }
    }
}

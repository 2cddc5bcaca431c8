/*
 * Binds a sign-up survey screen to a SignUpSurveyViewModel and a SignUpSurveyActivity. The setters
 * and changes on seven observed fields set bits in mDirtyFlags. executeBindings takes the bits,
 * re-reads and re-registers only the fields whose own bits or owners changed, and derives
 * visibilities from their booleans before it writes texts, visibility and listeners. Two
 * view-model booleans together decide whether the loading layout, skip button and error text show,
 * and the activity's flag hides the survey list. A watcher on the answer input writes its text
 * back to the survey choice, and skip button clicks reach the view model through a reused
 * SignUpClickListener.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.binding2.BindingUtils;
import com.mj.callapp.ui.gui.signup.SignUpSurveyActivity;
import com.mj.callapp.ui.gui.signup.SignUpSurveyViewModel;

public class SignUpSurveyBinding2 extends SignUpSurveyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no bound expression take slots 7 to 10, after the bound views in
        // slots 0 to 6.
        sViewsWithIds.put(com.mj.callapp.R.id.survey_content_layout, 7);
        sViewsWithIds.put(com.mj.callapp.R.id.survey_description_text, 8);
        sViewsWithIds.put(com.mj.callapp.R.id.survey_submit_button, 9);
        sViewsWithIds.put(com.mj.callapp.R.id.survey_progress_bar, 10);
    }
    /**
     * Click adapter for the skip button, created on the first pass that has a view model and
     * reused after that.
     */
    private SignUpClickListener clickHandler;
    // Inverse Binding Event Handlers
    private InverseBindingListener viewModelTextCallback = new InverseBindingListener() {
        // Runs when answerInput's text changes and stores it in the view model's survey choice,
        // skipping when the view model or that field is null. Setting the field fires slot 3,
        // which rebinds the input with the same text.
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.getSurveyChoice()
            java.lang.String callbackArg_0 = BindingUtils.getText(answerInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getSurveyChoice()
            androidx.databinding.ObservableField<java.lang.String> viewModelSurveyChoice = null;
            // viewModel
            com.mj.callapp.ui.gui.signup.SignUpSurveyViewModel viewModel = SignUpSurveyBinding2.this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSurveyChoice = viewModel.getSurveyChoice();

                if (viewModelSurveyChoice != null) {
                    viewModelSurveyChoice.set(callbackArg_0);
                }
            }
        }
    };
    // End Inverse Binding Event Handlers
    private long mDirtyFlags = -1L;

    public SignUpSurveyBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 11 slots: bound views 0 to 6 and the four views listed in
        // sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SignUpSurveyBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed field slots used by onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 7
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.titleText.setTag(null);
        this.coordinator.setTag(null);
        this.loadingLayout.setTag(null);
        this.skipButton.setTag(null);
        this.surveyList.setTag(null);
        this.answerInput.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x200 is the full pass: it is part of every mask in executeBindings, so every
            // view is refreshed, and it is the only bit that attaches the answer text watcher.
            mDirtyFlags = 0x200L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 65 goes to setViewModel and id 1 to setActivity; any other id returns false.
        if (65 == variableId) {
            setViewModel((com.mj.callapp.ui.gui.signup.SignUpSurveyViewModel) variable);
        }
        else if (1 == variableId) {
            setActivity((com.mj.callapp.ui.gui.signup.SignUpSurveyActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.mj.callapp.ui.gui.signup.SignUpSurveyViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 refreshes everything read from the view model and leaves the views driven
            // by the activity untouched.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.mj.callapp.ui.gui.signup.SignUpSurveyActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x100 refreshes only the survey list's visibility, which is read from the
            // activity.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots map to bits: 0 to 0x1 (showError), 1 to 0x2 (emailSent), 2 to 0x4 (showProgress),
        // 3 to 0x8 (survey choice), 4 to 0x10 (activity empty state), 5 to 0x20 (email input), 6
        // to 0x40 (error text). Each handler reacts only to fieldId 0, the whole-value change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSignUpEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSurveyEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelSubtitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeActivityProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelErrorText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSignUpEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSignUpEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSurveyEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSurveyEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleText(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityProgress(androidx.databinding.ObservableBoolean ActivityProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorText(androidx.databinding.ObservableField<java.lang.String> ViewModelErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock. Bits from 0x400 up are never stored in
        // mDirtyFlags; they only record, within this pass, which way a boolean went.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SignUpSurveyViewModel viewModel = this.viewModel;
        SignUpSurveyActivity activity = this.activity;
        int answerInputVisibility;
        boolean viewModelSignUpEnabledGet;
        boolean viewModelSurveyEnabledGet;
        boolean viewModelSurveyEnabledGetInverse;
        SignUpClickListener viewModelOnSurveyChoiceSelected;
        String viewModelSurveyChoiceGet;
        String viewModelTitleTextGet;
        String viewModelErrorTextGet;

        // Mask 0x2ef is every view-model bit (0x1, 0x2, 0x4, 0x8, 0x20, 0x40, 0x80) plus 0x200.
        // When none is set, the defaults in the else branch are never written, because each view
        // write is guarded by a mask from the same set.
        if ((dirtyFlags & 0x2efL) != 0) {
            // Mask 0x281 means the showError field changed, a new view model, or a full pass. Its
            // value sets answerInput's visibility: true shows it, while false or null hides it
            // with GONE.
            if ((dirtyFlags & 0x281L) != 0) {
                ObservableField<Boolean> viewModelLoading;
                if (viewModel != null) {
                    // read viewModel.getLoading()
                    viewModelLoading = viewModel.getShowError();
                } else {
                    viewModelLoading = null;
                }
                // Registering again on each pass moves slot 0 to the current field; a null field
                // leaves the slot unwatched.
                updateRegistration(0, viewModelLoading);
                boolean viewModelLoadingGet = safeUnbox(viewModelLoading != null ? viewModelLoading.get() : null);
                if ((dirtyFlags & 0x281L) != 0) {
                    dirtyFlags |= viewModelLoadingGet ? 0x20000L : 0x10000L;
                }
                answerInputVisibility = viewModelLoadingGet ? View.VISIBLE : View.GONE;
            } else {
                answerInputVisibility = 0;
            }
            // Mask 0x286 means emailSent (slot 1) or showProgress (slot 2) changed, a new view
            // model, or a full pass. Both are read again together because the visibilities below
            // combine them.
            if ((dirtyFlags & 0x286L) != 0) {
                ObservableField<Boolean> viewModelSignUpEnabled;
                ObservableField<Boolean> viewModelSurveyEnabled;
                if (viewModel != null) {
                    // read viewModel.getSignUpEnabled() and viewModel.getSurveyEnabled()
                    viewModelSignUpEnabled = viewModel.getEmailSent();
                    viewModelSurveyEnabled = viewModel.getShowProgress();
                } else {
                    viewModelSignUpEnabled = null;
                    viewModelSurveyEnabled = null;
                }
                updateRegistration(1, viewModelSignUpEnabled);
                updateRegistration(2, viewModelSurveyEnabled);
                Boolean viewModelSignUpEnabledValue = viewModelSignUpEnabled != null ? viewModelSignUpEnabled.get() : null;
                Boolean viewModelSurveyEnabledValue = viewModelSurveyEnabled != null ? viewModelSurveyEnabled.get() : null;
                viewModelSignUpEnabledGet = safeUnbox(viewModelSignUpEnabledValue);
                viewModelSurveyEnabledGet = safeUnbox(viewModelSurveyEnabledValue);
                if ((dirtyFlags & 0x286L) != 0) {
                    dirtyFlags |= viewModelSignUpEnabledGet ? 0x800000L : 0x400000L;
                }
                if ((dirtyFlags & 0x286L) != 0) {
                    dirtyFlags |= viewModelSurveyEnabledGet ? 0x2000L : 0x1000L;
                }
                viewModelSurveyEnabledGetInverse = !viewModelSurveyEnabledGet;
                if ((dirtyFlags & 0x286L) != 0) {
                    dirtyFlags |= !viewModelSurveyEnabledGet ? 0x8000L : 0x4000L;
                }
            } else {
                viewModelSurveyEnabledGetInverse = false;
                viewModelSignUpEnabledGet = false;
                viewModelSurveyEnabledGet = false;
            }
            // The click adapter is wired only when a view model exists; otherwise the skip
            // button's listener is cleared with null. setValue points the shared adapter at the
            // current view model.
            if ((dirtyFlags & 0x280L) != 0 && viewModel != null) {
                // read viewModel::onSurveyChoiceSelected
                SignUpClickListener listener = clickHandler;
                if (listener == null) {
                    listener = new SignUpClickListener();
                    clickHandler = listener;
                }
                viewModelOnSurveyChoiceSelected = listener.setValue(viewModel);
            } else {
                viewModelOnSurveyChoiceSelected = null;
            }
            // Mask 0x288 refreshes the survey choice shown in answerInput.
            if ((dirtyFlags & 0x288L) != 0) {
                ObservableField<String> viewModelSurveyChoice;
                if (viewModel != null) {
                    // read viewModel.getSurveyChoice()
                    viewModelSurveyChoice = viewModel.getSurveyChoice();
                } else {
                    viewModelSurveyChoice = null;
                }
                updateRegistration(3, viewModelSurveyChoice);
                if (viewModelSurveyChoice != null) {
                    viewModelSurveyChoiceGet = viewModelSurveyChoice.get();
                } else {
                    viewModelSurveyChoiceGet = null;
                }
            } else {
                viewModelSurveyChoiceGet = null;
            }
            // Mask 0x2a0 refreshes titleText from the email input field in slot 5.
            if ((dirtyFlags & 0x2a0L) != 0) {
                ObservableField<String> viewModelTitleText;
                if (viewModel != null) {
                    // read viewModel.getTitleText()
                    viewModelTitleText = viewModel.getEmailInput();
                } else {
                    viewModelTitleText = null;
                }
                updateRegistration(5, viewModelTitleText);
                if (viewModelTitleText != null) {
                    viewModelTitleTextGet = viewModelTitleText.get();
                } else {
                    viewModelTitleTextGet = null;
                }
            } else {
                viewModelTitleTextGet = null;
            }
            // Mask 0x2c0 refreshes the error text field in slot 6.
            if ((dirtyFlags & 0x2c0L) != 0) {
                ObservableField<String> viewModelErrorText;
                if (viewModel != null) {
                    // read viewModel.getErrorText()
                    viewModelErrorText = viewModel.getErrorText();
                } else {
                    viewModelErrorText = null;
                }
                updateRegistration(6, viewModelErrorText);
                if (viewModelErrorText != null) {
                    viewModelErrorTextGet = viewModelErrorText.get();
                } else {
                    viewModelErrorTextGet = null;
                }
            } else {
                viewModelErrorTextGet = null;
            }
        } else {
            viewModelErrorTextGet = null;
            answerInputVisibility = 0;
            viewModelSurveyEnabledGetInverse = false;
            viewModelSurveyChoiceGet = null;
            viewModelSignUpEnabledGet = false;
            viewModelSurveyEnabledGet = false;
            viewModelOnSurveyChoiceSelected = null;
            viewModelTitleTextGet = null;
        }
        int surveyListVisibility;
        // Mask 0x310 means the activity's empty-state flag changed, a new activity, or a full
        // pass. True hides the survey list with GONE; false or a null activity shows it, since 0
        // is View.VISIBLE.
        if ((dirtyFlags & 0x310L) != 0) {
            ObservableBoolean activityProgress;
            if (activity != null) {
                // read activity.getProgress()
                activityProgress = activity.getEmptyState();
            } else {
                activityProgress = null;
            }
            updateRegistration(4, activityProgress);
            boolean activityProgressGet = safeUnbox(activityProgress != null ? activityProgress.get() : false);
            if ((dirtyFlags & 0x310L) != 0) {
                dirtyFlags |= activityProgressGet ? 0x200000L : 0x100000L;
            }
            if (activityProgressGet) {
                surveyListVisibility = View.GONE;
            } else {
                surveyListVisibility = 0;
            }
        } else {
            surveyListVisibility = 0;
        }
        // 0x2000 and 0x8000 were set above from the survey-enabled state
        boolean viewModelSignUpEnabledGetInverse;
        // Either 0x2000 or 0x8000 is set whenever the 0x286 branch ran, so the inverse of
        // emailSent is computed exactly when the visibilities below need it.
        if ((dirtyFlags & 0xa000L) != 0) {
            viewModelSignUpEnabledGetInverse = !viewModelSignUpEnabledGet;
        } else {
            viewModelSignUpEnabledGetInverse = false;
        }
        int errorTextVisibility;
        // The error text hides when either flag is true and shows only when both are false.
        // Example: emailSent false and showProgress true give true, so it is GONE.
        if ((dirtyFlags & 0x286L) != 0) {
            boolean signUpOrSurveyEnabled = safeUnbox(viewModelSignUpEnabledGet ? true : viewModelSurveyEnabledGet);
            if ((dirtyFlags & 0x286L) != 0) {
                dirtyFlags |= signUpOrSurveyEnabled ? 0x2000000L : 0x1000000L;
            }
            if (signUpOrSurveyEnabled) {
                errorTextVisibility = View.GONE;
            } else {
                errorTextVisibility = 0;
            }
        } else {
            errorTextVisibility = 0;
        }
        int skipButtonVisibility;
        int loadingLayoutVisibility;
        // nothingEnabled reduces to both flags false and shows the loading layout;
        // onlySurveyEnabled is showProgress true with emailSent false and shows the skip button.
        // Example: with emailSent false and showProgress true, skip is VISIBLE and loading GONE;
        // with both false, loading is VISIBLE, skip GONE and the error text visible.
        if ((dirtyFlags & 0x286L) != 0) {
            boolean nothingEnabled = !viewModelSurveyEnabledGetInverse ? false : viewModelSignUpEnabledGetInverse;
            boolean onlySurveyEnabled = safeUnbox(viewModelSurveyEnabledGet ? viewModelSignUpEnabledGetInverse : false);
            boolean showLoadingLayout = safeUnbox(nothingEnabled);
            if ((dirtyFlags & 0x286L) != 0) {
                dirtyFlags |= onlySurveyEnabled ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0x286L) != 0) {
                dirtyFlags |= showLoadingLayout ? 0x800L : 0x400L;
            }
            skipButtonVisibility = onlySurveyEnabled ? View.VISIBLE : View.GONE;
            loadingLayoutVisibility = showLoadingLayout ? View.VISIBLE : View.GONE;
        } else {
            loadingLayoutVisibility = 0;
            skipButtonVisibility = 0;
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextGet);
        }
        // All three visibilities are written under 0x286, the same mask that computed them.
        if ((dirtyFlags & 0x286L) != 0) {
            this.loadingLayout.setVisibility(loadingLayoutVisibility);
            this.skipButton.setVisibility(skipButtonVisibility);
            this.errorText.setVisibility(errorTextVisibility);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.skipButton.setOnClickListener(viewModelOnSurveyChoiceSelected);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.surveyList.setVisibility(surveyListVisibility);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.answerInput, viewModelSurveyChoiceGet);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            this.answerInput.setVisibility(answerInputVisibility);
        }
        // The watcher is attached only on the full pass; viewModelTextCallback reads
        // this.viewModel when fired, so a new view model needs no reattachment.
        if ((dirtyFlags & 0x200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.answerInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, viewModelTextCallback);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, viewModelErrorTextGet);
        }
    }
    // Listener Stub Implementations
    public static class SignUpClickListener implements android.view.View.OnClickListener{
        /**
         * View model that receives clicks; setValue replaces it on each rebind.
         */
        private com.mj.callapp.ui.gui.signup.SignUpSurveyViewModel value;
        /**
         * Returns null for a null view model, so the button gets no listener; otherwise returns
         * this adapter.
         */
        public SignUpClickListener setValue(com.mj.callapp.ui.gui.signup.SignUpSurveyViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to the view model's onSurveyChoiceSelected.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSurveyChoiceSelected(arg0); 
        }
    }
}

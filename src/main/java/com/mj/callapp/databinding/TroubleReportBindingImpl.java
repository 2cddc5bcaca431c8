/*
 * Binds a report form layout to a TroubleReportViewModel: it keeps the views in step with the
 * model's observable fields and sends user input back into them. Changes arrive three ways: a new
 * model through setTroubleReport, a registered ObservableField or ObservableBoolean firing
 * onFieldChange, or invalidateAll. Each of these only sets bits in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits, re-reads just the model fields whose
 * bits are set, re-registers them by slot number and writes the values to the views. Text edits
 * flow back through four InverseBindingListeners, and clicks reach the model through onItemClick
 * or OnClickListenerImpl.
 */
package com.mj.callapp.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding2.BindingUtils;
import com.mj.callapp.AppResources;
import com.mj.callapp.generated.callback.IndexedClickListener;
import com.mj.callapp.ui.gui.troublereport.TroubleReportViewModel;

/**
 * Implements ItemClickHandler so that the two IndexedClickListener objects built in the
 * constructor can call back into onItemClick with their ids.
 */
public class TroubleReportBindingImpl extends TroubleReportBinding implements IndexedClickListener.ItemClickHandler {

    /**
     * There are no included layouts, so mapBindings has nothing to expand.
     */
    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions. Each id is mapped to a slot from 21 to 28 in
     * the bindings array, after slots 0 to 20, which the other views fill.
     */
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ViewIds.appBarLayout, 21);
        sViewsWithIds.put(AppResources.ViewIds.toolbar, 22);
        sViewsWithIds.put(AppResources.ViewIds.headerTitle, 23);
        sViewsWithIds.put(AppResources.ViewIds.headerSubtitle, 24);
        sViewsWithIds.put(AppResources.ViewIds.contentContainer, 25);
        sViewsWithIds.put(AppResources.ViewIds.sectionContainer, 26);
        sViewsWithIds.put(AppResources.ViewIds.iconImage, 27);
        sViewsWithIds.put(AppResources.ViewIds.radioGroup, 28);
    }

    /**
     * Root ConstraintLayout at slot 0, separate from the inherited rootLayout at slot 1.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout2;
    /**
     * This view and the three after it, at slots 11, 13, 16 and 18, are display-only text targets:
     * executeBindings writes them and this class never reads them back.
     */
    @androidx.annotation.NonNull
    private final AppCompatTextView titleView;
    @androidx.annotation.NonNull
    private final AppCompatTextView subtitleView;
    @androidx.annotation.NonNull
    private final AppCompatTextView descriptionView;
    @androidx.annotation.NonNull
    private final AppCompatTextView footerView;
    /**
     * Click listener built with callback id 2; executeBindings installs it on anonymousSwitch.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener secondClickListener;
    /**
     * Click listener built with callback id 1; executeBindings installs it on rootLayout.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener firstClickListener;
    // cached listener that forwards option button clicks to the view model
    private OnClickListenerImpl issueClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener firstTextListener = new androidx.databinding.InverseBindingListener() {
        // Inverse side of the two-way subjectInput text: each edit copies the view's text into
        // getFirstDetail's field. That field sits in slot 8, so setting it causes a rebind. The
        // rebind writes the same text back through TextViewBindingAdapter.setText, which leaves
        // the view alone when its text already matches, so the round trip does not loop.
        @Override
        public void onChange() {
            String callbackArg_0 = BindingUtils.getText(subjectInput);
            // localize variables for thread safety
            // viewModel
            TroubleReportViewModel viewModel = mTroubleReport;
            // With a null model or a null field the edit is dropped and the view simply keeps what
            // the user typed.
            if (viewModel != null) {
                // viewModel.subjectText
                androidx.databinding.ObservableField<String> subjectText = viewModel.getFirstDetail();
                if (subjectText != null) {
                    subjectText.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for messageInput, whose text goes into getSecondDetail's field, registered at
     * slot 2.
     */
    private androidx.databinding.InverseBindingListener secondTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = BindingUtils.getText(messageInput);
            // localize variables for thread safety
            // viewModel
            TroubleReportViewModel viewModel = mTroubleReport;
            if (viewModel != null) {
                // viewModel.messageText
                androidx.databinding.ObservableField<String> messageText = viewModel.getSecondDetail();
                if (messageText != null) {
                    messageText.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * contactInput's edits go into getFirstDescription's field, registered at slot 11.
     */
    private androidx.databinding.InverseBindingListener thirdTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = BindingUtils.getText(contactInput);
            // localize variables for thread safety
            // viewModel
            TroubleReportViewModel viewModel = mTroubleReport;
            if (viewModel != null) {
                // viewModel.contactText
                androidx.databinding.ObservableField<String> contactText = viewModel.getFirstDescription();
                if (contactText != null) {
                    contactText.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * submitText is read with TextViewBindingAdapter.getTextString instead of
     * BindingUtils.getText; its value goes into getSecondDescription's field, registered at slot
     * 9.
     */
    private androidx.databinding.InverseBindingListener fourthTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(submitText);
            // localize variables for thread safety
            // viewModel
            TroubleReportViewModel viewModel = mTroubleReport;
            if (viewModel != null) {
                // viewModel.submitText
                androidx.databinding.ObservableField<String> submitTextField = viewModel.getSecondDescription();
                if (submitTextField != null) {
                    submitTextField.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with bit 16
     * alone before any pass runs. Every read and write of it happens under this object's lock.
     */
    private long mDirtyFlags = -1L;


    public TroubleReportBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the root view and fills a 29-slot array: slots 0 to 20 come from the
        // views' binding tags and slots 21 to 28 from sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private TroubleReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of observable slots, 0 to 14, used by updateRegistration and
        // onFieldChange. Each cast must match the real view type at that slot, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 15
            , (com.google.android.material.appbar.AppBarLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[25]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (com.mj.callapp.ui.view.EmojiLessEditText) bindings[17]
            , (com.mj.callapp.ui.view.EmojiLessEditText) bindings[19]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[28]
            , (android.widget.RadioButton) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[26]
            , (androidx.appcompat.widget.AppCompatButton) bindings[20]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[22]
            );
        // mapBindings found these views through their tags. Clearing the tags frees each view's
        // tag once mapping is done.
        this.rootLayout.setTag(null);
        this.detailsLayout.setTag(null);
        this.contactLayout.setTag(null);
        this.attachmentLayout.setTag(null);
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.titleView = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.titleView.setTag(null);
        this.subtitleView = (androidx.appcompat.widget.AppCompatTextView) bindings[13];
        this.subtitleView.setTag(null);
        this.descriptionView = (androidx.appcompat.widget.AppCompatTextView) bindings[16];
        this.descriptionView.setTag(null);
        this.footerView = (androidx.appcompat.widget.AppCompatTextView) bindings[18];
        this.footerView.setTag(null);
        this.subjectInput.setTag(null);
        this.messageInput.setTag(null);
        this.contactInput.setTag(null);
        this.submitText.setTag(null);
        this.optionOneButton.setTag(null);
        this.optionTwoButton.setTag(null);
        this.optionThreeButton.setTag(null);
        this.optionFourButton.setTag(null);
        this.optionFiveButton.setTag(null);
        this.optionSixButton.setTag(null);
        this.sendButton.setTag(null);
        this.anonymousSwitch.setTag(null);
        // Marks the root view as owned by this binding, which lets the data-binding library find
        // this binding from the view later.
        setRootTag(root);
        // listeners
        secondClickListener = new com.mj.callapp.generated.callback.IndexedClickListener(this, 2);
        // Both listeners use this object as their handler and differ only in the id they pass to
        // onItemClick.
        firstClickListener = new com.mj.callapp.generated.callback.IndexedClickListener(this, 1);
        // Sets bit 16, so the first executeBindings installs the fixed listeners and runs every
        // block, because every block's mask includes bit 16.
        invalidateAll();
    }

    /**
     * Any set bit, including the new-model bit or the full-rebind bit, means executeBindings still
     * has work to do.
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
     * Assigning bit 16 instead of OR-ing it in is enough, because every block in executeBindings
     * tests a mask that contains it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * Slot 0 holds getSelectedIssue's field. fieldId 0 is the whole-object change that set()
     * reports when the value changes. Marking bit 0 and returning true makes ViewDataBinding
     * request a rebind; any other fieldId is ignored and returns false.
     */
    private boolean onChangeField0(androidx.databinding.ObservableField<java.lang.String> Field_0, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 is getSendLogsToMail's ObservableBoolean; this marks bit 0x2 so the next pass
     * re-reads it into anonymousSwitch.
     */
    private boolean onChangeField1(androidx.databinding.ObservableBoolean Field_1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 is getSecondDetail's field, which the second inverse listener also writes; this marks
     * bit 0x4 for messageInput.
     */
    private boolean onChangeField2(androidx.databinding.ObservableField<java.lang.String> Field_2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 is getFourthDetail's field; this marks bit 0x8 for footerView.
     */
    private boolean onChangeField3(androidx.databinding.ObservableField<java.lang.String> Field_3, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 is getShowFirstDetails; this marks bit 0x10 for rootLayout's visibility.
     */
    private boolean onChangeField4(androidx.databinding.ObservableBoolean Field_4, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 is getShowDescriptionError; this marks bit 0x20 for sendButton's enabled state.
     */
    private boolean onChangeField5(androidx.databinding.ObservableBoolean Field_5, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6 is getThirdDetail's field; this marks bit 0x40 for descriptionView.
     */
    private boolean onChangeField6(androidx.databinding.ObservableField<java.lang.String> Field_6, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7 is getFirstIssueText's field; this marks bit 0x80 for titleView.
     */
    private boolean onChangeField7(androidx.databinding.ObservableField<java.lang.String> Field_7, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8 is getFirstDetail's field, which the first inverse listener writes; this marks bit
     * 0x100 for subjectInput.
     */
    private boolean onChangeField8(androidx.databinding.ObservableField<java.lang.String> Field_8, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9 is getSecondDescription's field, which the fourth inverse listener writes; this marks
     * bit 0x200 for submitText.
     */
    private boolean onChangeField9(androidx.databinding.ObservableField<java.lang.String> Field_9, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10 is getSecondIssueText's field; this marks bit 0x400 for subtitleView.
     */
    private boolean onChangeField10(androidx.databinding.ObservableField<java.lang.String> Field_10, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 11 is getFirstDescription's field, which the third inverse listener writes; this marks
     * bit 0x800 for contactInput.
     */
    private boolean onChangeField11(androidx.databinding.ObservableField<java.lang.String> Field_11, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 12 is getShowIssueError; this marks bit 0x1000 for contactLayout's visibility.
     */
    private boolean onChangeField12(androidx.databinding.ObservableBoolean Field_12, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 13 is a second registration of getShowFirstDetails; this marks bit 0x2000 for
     * detailsLayout's visibility.
     */
    private boolean onChangeField13(androidx.databinding.ObservableBoolean Field_13, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 14 is getShowEmailError; this marks bit 0x4000 for attachmentLayout's visibility.
     */
    private boolean onChangeField14(androidx.databinding.ObservableBoolean Field_14, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by slot number, which must equal the first argument of the matching
     * updateRegistration in executeBindings. Each cast relies on that slot always holding the type
     * registered there. An unknown slot returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeField0((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeField1((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeField2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeField3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeField4((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeField5((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeField6((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeField7((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeField8((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeField9((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeField10((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeField11((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeField12((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeField13((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeField14((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 15 makes every block re-read from the new model and re-register all 15 slots, so the old
     * model's observables stop marking this binding dirty. A null model is accepted: texts are
     * cleared, the four layouts become GONE, sendButton is disabled and the switch is unchecked.
     */
    @Override
    public void setTroubleReport(@androidx.annotation.Nullable TroubleReportViewModel troubleReport) {
        this.mTroubleReport = troubleReport;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // 65 is the same variable id that setVariable accepts; this notifies listeners registered
        // on this binding for that id.
        notifyPropertyChanged(65);
        // requestRebind schedules executeBindings instead of running it, so several setter calls
        // before the pass are handled by a single rebind.
        super.requestRebind();
    }
    /**
     * Only id 65 is handled; any other id returns false, so the caller knows this layout has no
     * such variable. A wrong object passed with id 65 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (65 == variableId) {
            setTroubleReport((TroubleReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock. A change that lands while the views are being
        // written sets new bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that the whole pass works from one model, even if setTroubleReport runs in
        // the meantime.
        TroubleReportViewModel troubleReport = this.mTroubleReport;
        // A skipped block leaves its local at null, false or 0. The matching write below is
        // skipped too, because it tests the same mask, so a default never reaches a view.
        java.lang.String troubleReportOptionSixTextGet = null;
        boolean troubleReportAnonymousModeGet = false;
        TextWatcher troubleReportSubjectTextWatcher = null;
        TextWatcher troubleReportMessageTextWatcher = null;
        TextWatcher troubleReportContactTextWatcher = null;
        OnClickListenerImpl troubleReportOnIssueClickedListener = null;
        java.lang.String troubleReportMessageTextGet = null;
        java.lang.String troubleReportFooterTextGet = null;
        int troubleReportRootLayoutVisibilityViewVISIBLEViewGONE = 0;
        boolean troubleReportSendEnabledGet = false;
        java.lang.String troubleReportDescriptionTextGet = null;
        java.lang.String troubleReportTitleTextGet = null;
        java.lang.String troubleReportSubjectTextGet = null;
        java.lang.String troubleReportSubmitTextGet = null;
        java.lang.String troubleReportSubtitleTextGet = null;
        java.lang.String troubleReportContactTextGet = null;
        int troubleReportContactLayoutVisibilityViewVISIBLEViewGONE = 0;
        int troubleReportDetailsVisibilityViewVISIBLEViewGONE = 0;
        int troubleReportAttachmentLayoutVisibilityViewVISIBLEViewGONE = 0;

        // 0x1ffff covers bits 0 to 16; if none of them is set, nothing is re-read.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // Each mask joins one slot bit with 0x18000, which is bit 15 (new model) plus bit 16
            // (full rebind). Example: if only getFirstDetail's field changed, dirtyFlags is 0x100.
            // Then 0x100 & 0x18100 is non-zero, so slot 8 is re-read, while 0x100 & 0x18001 is 0,
            // so this block is skipped.
            if ((dirtyFlags & 0x18001L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> troubleReportOptionSixText = null;

                    if (troubleReport != null) {
                        // read troubleReport.optionSixText
                        troubleReportOptionSixText = troubleReport.getSelectedIssue();
                    }
                    // updateRegistration moves slot 0's listener to the current object, or
                    // unregisters it when the object is null, so a field that has been replaced no
                    // longer marks this binding dirty.
                    updateRegistration(0, troubleReportOptionSixText);


                    // A null field leaves the text null, which clears optionSixButton.
                    if (troubleReportOptionSixText != null) {
                        // read troubleReport.optionSixText.get()
                        troubleReportOptionSixTextGet = troubleReportOptionSixText.get();
                    }
            }
            // getSendLogsToMail's value sets anonymousSwitch's checked state; a null model leaves
            // it unchecked.
            if ((dirtyFlags & 0x18002L) != 0) {
                    androidx.databinding.ObservableBoolean troubleReportAnonymousMode = null;

                    if (troubleReport != null) {
                        // read troubleReport.anonymousMode
                        troubleReportAnonymousMode = troubleReport.getSendLogsToMail();
                    }
                    updateRegistration(1, troubleReportAnonymousMode);


                    if (troubleReportAnonymousMode != null) {
                        // read troubleReport.anonymousMode.get()
                        troubleReportAnonymousModeGet = troubleReportAnonymousMode.get();
                    }
            }
            // Watchers and the issue click listener are not observable, so they are read only on
            // bit 15 or 16 and only from a non-null model. With a null model they stay null and
            // are applied as null below.
            if ((dirtyFlags & 0x18000L) != 0 && troubleReport != null) {
                    // read troubleReport.messageTextWatcher
                    troubleReportMessageTextWatcher = troubleReport.getSecondDetailWatcher();
                    // read troubleReport.subjectTextWatcher
                    troubleReportSubjectTextWatcher = troubleReport.getFirstDetailWatcher();
                    // One OnClickListenerImpl is kept across passes and pointed at the current
                    // model through setValue, so a new model does not need a new listener.
                    if (issueClickListener == null) {
                        issueClickListener = new OnClickListenerImpl();
                    }
                    // read troubleReport::onIssueClicked
                    troubleReportOnIssueClickedListener = issueClickListener.setValue(troubleReport);
                    // read troubleReport.contactTextWatcher
                    troubleReportContactTextWatcher = troubleReport.getIssueTextWatcher();
            }
            // getSecondDetail's text is re-read for messageInput.
            if ((dirtyFlags & 0x18004L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> troubleReportMessageText = null;

                    if (troubleReport != null) {
                        // read troubleReport.messageText
                        troubleReportMessageText = troubleReport.getSecondDetail();
                    }
                    updateRegistration(2, troubleReportMessageText);


                    if (troubleReportMessageText != null) {
                        // read troubleReport.messageText.get()
                        troubleReportMessageTextGet = troubleReportMessageText.get();
                    }
            }
            // getFourthDetail's text feeds footerView; a null model or field clears it.
            if ((dirtyFlags & 0x18008L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> troubleReportFooterText = null;

                    if (troubleReport != null) {
                        // read troubleReport.footerText
                        troubleReportFooterText = troubleReport.getFourthDetail();
                    }
                    updateRegistration(3, troubleReportFooterText);


                    if (troubleReportFooterText != null) {
                        // read troubleReport.footerText.get()
                        troubleReportFooterTextGet = troubleReportFooterText.get();
                    }
            }
            // Visibility is VISIBLE when the value is true and GONE otherwise, so a null model or
            // field hides rootLayout.
            if ((dirtyFlags & 0x18010L) != 0) {
                    androidx.databinding.ObservableBoolean troubleReportRootLayoutVisible = null;
                    boolean troubleReportRootLayoutVisibleGet = false;

                    if (troubleReport != null) {
                        // read troubleReport.rootLayoutVisible
                        troubleReportRootLayoutVisible = troubleReport.getShowFirstDetails();
                    }
                    updateRegistration(4, troubleReportRootLayoutVisible);


                    if (troubleReportRootLayoutVisible != null) {
                        // read troubleReport.rootLayoutVisible.get()
                        troubleReportRootLayoutVisibleGet = troubleReportRootLayoutVisible.get();
                    }
                if((dirtyFlags & 0x18010L) != 0) {
                    if(troubleReportRootLayoutVisibleGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read troubleReport.rootLayoutVisible.get() ? View.VISIBLE : View.GONE
                    troubleReportRootLayoutVisibilityViewVISIBLEViewGONE = ((troubleReportRootLayoutVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // getShowDescriptionError's value drives sendButton.setEnabled; a null model disables
            // the button.
            if ((dirtyFlags & 0x18020L) != 0) {
                    androidx.databinding.ObservableBoolean troubleReportSendEnabled = null;

                    if (troubleReport != null) {
                        // read troubleReport.sendEnabled
                        troubleReportSendEnabled = troubleReport.getShowDescriptionError();
                    }
                    updateRegistration(5, troubleReportSendEnabled);


                    if (troubleReportSendEnabled != null) {
                        // read troubleReport.sendEnabled.get()
                        troubleReportSendEnabledGet = troubleReportSendEnabled.get();
                    }
            }
            // getThirdDetail's text feeds descriptionView.
            if ((dirtyFlags & 0x18040L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> troubleReportDescriptionText = null;

                    if (troubleReport != null) {
                        // read troubleReport.descriptionText
                        troubleReportDescriptionText = troubleReport.getThirdDetail();
                    }
                    updateRegistration(6, troubleReportDescriptionText);


                    if (troubleReportDescriptionText != null) {
                        // read troubleReport.descriptionText.get()
                        troubleReportDescriptionTextGet = troubleReportDescriptionText.get();
                    }
            }
            // getFirstIssueText's text feeds titleView.
            if ((dirtyFlags & 0x18080L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> troubleReportTitleText = null;

                    if (troubleReport != null) {
                        // read troubleReport.titleText
                        troubleReportTitleText = troubleReport.getFirstIssueText();
                    }
                    updateRegistration(7, troubleReportTitleText);


                    if (troubleReportTitleText != null) {
                        // read troubleReport.titleText.get()
                        troubleReportTitleTextGet = troubleReportTitleText.get();
                    }
            }
            // getFirstDetail's text feeds subjectInput, the same field that the first inverse
            // listener writes.
            if ((dirtyFlags & 0x18100L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> troubleReportSubjectText = null;

                    if (troubleReport != null) {
                        // read troubleReport.subjectText
                        troubleReportSubjectText = troubleReport.getFirstDetail();
                    }
                    updateRegistration(8, troubleReportSubjectText);


                    if (troubleReportSubjectText != null) {
                        // read troubleReport.subjectText.get()
                        troubleReportSubjectTextGet = troubleReportSubjectText.get();
                    }
            }
            // getSecondDescription's text feeds submitText.
            if ((dirtyFlags & 0x18200L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> troubleReportSubmitText = null;

                    if (troubleReport != null) {
                        // read troubleReport.submitText
                        troubleReportSubmitText = troubleReport.getSecondDescription();
                    }
                    updateRegistration(9, troubleReportSubmitText);


                    if (troubleReportSubmitText != null) {
                        // read troubleReport.submitText.get()
                        troubleReportSubmitTextGet = troubleReportSubmitText.get();
                    }
            }
            // getSecondIssueText's text feeds subtitleView.
            if ((dirtyFlags & 0x18400L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> troubleReportSubtitleText = null;

                    if (troubleReport != null) {
                        // read troubleReport.subtitleText
                        troubleReportSubtitleText = troubleReport.getSecondIssueText();
                    }
                    updateRegistration(10, troubleReportSubtitleText);


                    if (troubleReportSubtitleText != null) {
                        // read troubleReport.subtitleText.get()
                        troubleReportSubtitleTextGet = troubleReportSubtitleText.get();
                    }
            }
            // getFirstDescription's text feeds contactInput.
            if ((dirtyFlags & 0x18800L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> troubleReportContactText = null;

                    if (troubleReport != null) {
                        // read troubleReport.contactText
                        troubleReportContactText = troubleReport.getFirstDescription();
                    }
                    updateRegistration(11, troubleReportContactText);


                    if (troubleReportContactText != null) {
                        // read troubleReport.contactText.get()
                        troubleReportContactTextGet = troubleReportContactText.get();
                    }
            }
            // getShowIssueError drives contactLayout through the same VISIBLE or GONE rule.
            if ((dirtyFlags & 0x19000L) != 0) {
                    androidx.databinding.ObservableBoolean troubleReportShowContactSection = null;
                    boolean troubleReportShowContactSectionGet = false;

                    if (troubleReport != null) {
                        // read troubleReport.showContactSection
                        troubleReportShowContactSection = troubleReport.getShowIssueError();
                    }
                    updateRegistration(12, troubleReportShowContactSection);


                    if (troubleReportShowContactSection != null) {
                        // read troubleReport.showContactSection.get()
                        troubleReportShowContactSectionGet = troubleReportShowContactSection.get();
                    }
                if((dirtyFlags & 0x19000L) != 0) {
                    if(troubleReportShowContactSectionGet) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read troubleReport.showContactSection.get() ? View.VISIBLE : View.GONE
                    troubleReportContactLayoutVisibilityViewVISIBLEViewGONE = ((troubleReportShowContactSectionGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Slot 13 reads getShowFirstDetails, the getter slot 4 also reads, here for
            // detailsLayout. If it returns the same object, both slots listen to it and one change
            // marks bits 4 and 13.
            if ((dirtyFlags & 0x1a000L) != 0) {
                    androidx.databinding.ObservableBoolean troubleReportShowDetailSection = null;
                    boolean troubleReportShowDetailSectionGet = false;

                    if (troubleReport != null) {
                        // read troubleReport.showDetailSection
                        troubleReportShowDetailSection = troubleReport.getShowFirstDetails();
                    }
                    updateRegistration(13, troubleReportShowDetailSection);


                    if (troubleReportShowDetailSection != null) {
                        // read troubleReport.showDetailSection.get()
                        troubleReportShowDetailSectionGet = troubleReportShowDetailSection.get();
                    }
                if((dirtyFlags & 0x1a000L) != 0) {
                    if(troubleReportShowDetailSectionGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read troubleReport.showDetailSection.get() ? View.VISIBLE : View.GONE
                    troubleReportDetailsVisibilityViewVISIBLEViewGONE = ((troubleReportShowDetailSectionGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // getShowEmailError drives attachmentLayout through the same VISIBLE or GONE rule.
            if ((dirtyFlags & 0x1c000L) != 0) {
                    androidx.databinding.ObservableBoolean troubleReportShowAttachmentSection = null;
                    boolean troubleReportShowAttachmentSectionGet = false;

                    if (troubleReport != null) {
                        // read troubleReport.showAttachmentSection
                        troubleReportShowAttachmentSection = troubleReport.getShowEmailError();
                    }
                    updateRegistration(14, troubleReportShowAttachmentSection);


                    if (troubleReportShowAttachmentSection != null) {
                        // read troubleReport.showAttachmentSection.get()
                        troubleReportShowAttachmentSectionGet = troubleReportShowAttachmentSection.get();
                    }
                if((dirtyFlags & 0x1c000L) != 0) {
                    if(troubleReportShowAttachmentSectionGet) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read troubleReport.showAttachmentSection.get() ? View.VISIBLE : View.GONE
                    troubleReportAttachmentLayoutVisibilityViewVISIBLEViewGONE = ((troubleReportShowAttachmentSectionGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished

        if ((dirtyFlags & 0x18010L) != 0) {

            // rootLayout's visibility comes from slot 4; the same view also gets the id-1 click
            // listener in the block below.
            this.rootLayout.setVisibility(troubleReportRootLayoutVisibilityViewVISIBLEViewGONE);
        }
        // Only bit 16 selects these. The listeners read mTroubleReport when an event happens, so
        // they are installed once and keep working after the model changes.
        if ((dirtyFlags & 0x10000L) != 0) {

            this.rootLayout.setOnClickListener(firstClickListener);
            // Each inverse listener is wrapped in a TextWatcher on its view. The before, on and
            // after callbacks are null, so each text change only runs the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.subjectInput, null, null, null, firstTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageInput, null, null, null, secondTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contactInput, null, null, null, thirdTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.submitText, null, null, null, fourthTextListener);
            // Clicks on the switch go to onItemClick with id 2, not to a checked-change listener.
            this.anonymousSwitch.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {

            this.detailsLayout.setVisibility(troubleReportDetailsVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19000L) != 0) {

            this.contactLayout.setVisibility(troubleReportContactLayoutVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {

            this.attachmentLayout.setVisibility(troubleReportAttachmentLayoutVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18080L) != 0) {

            // Display-only texts; a null value clears the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, troubleReportTitleTextGet);
        }
        if ((dirtyFlags & 0x18400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, troubleReportSubtitleTextGet);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, troubleReportDescriptionTextGet);
        }
        if ((dirtyFlags & 0x18008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerView, troubleReportFooterTextGet);
        }
        if ((dirtyFlags & 0x18100L) != 0) {

            // setText skips the view when its content already matches, so the user's own edit
            // echoed back through slot 8 does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectInput, troubleReportSubjectTextGet);
        }
        if ((dirtyFlags & 0x18000L) != 0) {

            // BindingUtils gives the model's own watchers to subjectInput, messageInput and
            // contactInput; contactInput gets getIssueTextWatcher, and submitText gets none.
            BindingUtils.setTextWatcher(this.subjectInput, troubleReportSubjectTextWatcher);
            BindingUtils.setTextWatcher(this.messageInput, troubleReportMessageTextWatcher);
            BindingUtils.setTextWatcher(this.contactInput, troubleReportContactTextWatcher);
            // The five option buttons share one listener; optionSixButton gets only its text, from
            // slot 0, and no click listener here.
            this.optionOneButton.setOnClickListener(troubleReportOnIssueClickedListener);
            this.optionTwoButton.setOnClickListener(troubleReportOnIssueClickedListener);
            this.optionThreeButton.setOnClickListener(troubleReportOnIssueClickedListener);
            this.optionFourButton.setOnClickListener(troubleReportOnIssueClickedListener);
            this.optionFiveButton.setOnClickListener(troubleReportOnIssueClickedListener);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageInput, troubleReportMessageTextGet);
        }
        if ((dirtyFlags & 0x18800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactInput, troubleReportContactTextGet);
        }
        if ((dirtyFlags & 0x18200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitText, troubleReportSubmitTextGet);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            // optionSixButton's label comes from getSelectedIssue's field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionSixButton, troubleReportOptionSixTextGet);
        }
        if ((dirtyFlags & 0x18020L) != 0) {

            this.sendButton.setEnabled(troubleReportSendEnabledGet);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            // CompoundButtonBindingAdapter.setChecked changes the switch only when its state
            // differs from the value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.anonymousSwitch, troubleReportAnonymousModeGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to; setValue replaces it in every pass that re-reads
         * listeners.
         */
        private TroubleReportViewModel value;
        public OnClickListenerImpl setValue(TroubleReportViewModel value) {
            this.value = value;
            // Returns null for a null model, so the buttons get no listener instead of one whose
            // onClick would call a method on null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view along, so the model can tell which of the five buttons was
            // pressed.
            this.value.onIssueClicked(arg0);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // callbackId is the id that each IndexedClickListener was built with: 1 comes from
        // rootLayout and 2 from anonymousSwitch. Both ids lead to toggleSendLogs.
        switch(callbackId) {
            case 1: {
                // localize variables for thread safety
                // viewModel.toggleSendLogs()
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                TroubleReportViewModel viewModel = mTroubleReport;



                // The model is read when the click happens, so a click with no model bound does
                // nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toggleSendLogs();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel.toggleSendLogs()
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                TroubleReportViewModel viewModel = mTroubleReport;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toggleSendLogs();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): troubleReport.optionSixText
        flag 1 (0x2L): troubleReport.anonymousMode
        flag 2 (0x4L): troubleReport.messageText
        flag 3 (0x8L): troubleReport.footerText
        flag 4 (0x10L): troubleReport.rootLayoutVisible
        flag 5 (0x20L): troubleReport.sendEnabled
        flag 6 (0x40L): troubleReport.descriptionText
        flag 7 (0x80L): troubleReport.titleText
        flag 8 (0x100L): troubleReport.subjectText
        flag 9 (0x200L): troubleReport.submitText
        flag 10 (0x400L): troubleReport.subtitleText
        flag 11 (0x800L): troubleReport.contactText
        flag 12 (0x1000L): troubleReport.showContactSection
        flag 13 (0x2000L): troubleReport.showDetailSection
        flag 14 (0x4000L): troubleReport.showAttachmentSection
        flag 15 (0x8000L): troubleReport
        flag 16 (0x10000L): null
        flag 17 (0x20000L): troubleReport.showDetailSection.get() is false
        flag 18 (0x40000L): troubleReport.showDetailSection.get() is true
        flag 19 (0x80000L): troubleReport.rootLayoutVisible.get() is false
        flag 20 (0x100000L): troubleReport.rootLayoutVisible.get() is true
        flag 21 (0x200000L): troubleReport.showContactSection.get() is false
        flag 22 (0x400000L): troubleReport.showContactSection.get() is true
        flag 23 (0x800000L): troubleReport.showAttachmentSection.get() is false
        flag 24 (0x1000000L): troubleReport.showAttachmentSection.get() is true
    flag mapping end*/
}

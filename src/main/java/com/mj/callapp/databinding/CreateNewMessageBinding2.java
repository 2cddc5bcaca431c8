/*
 * Pushes a CreateNewMessageViewModel's observable state into the create-new-message views and
 * writes edits back into it. Setting the view model, or a change callback on one of its observed
 * fields, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those flags under the lock and touches only the views whose bits are set. Text edits return
 * through the two InverseBindingListeners into prefilledNumber and phoneInput, whose change
 * callbacks then set bits for the next pass. Click-listener holders are created once and
 * re-pointed, and the body text watcher is swapped rather than stacked.
 */
package com.mj.callapp.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.BindingUtils;

import com.mj.callapp.R;
import com.mj.callapp.ui.gui.chats.messages.createnew.CreateNewMessageViewModel;
import com.mj.callapp.ui.view.ToggleImageButton;

/**
 * Binds the create-new-message layout to a CreateNewMessageViewModel, with two-way text on the
 * title and body fields. Dirty bits: 0x1 prefilled number, 0x2 can-send, 0x4 SMS active, 0x8 phone
 * input, 0x10 view model, 0x20 full rebind. 0x40 and 0x80 are set only in the local copy inside
 * executeBindings.
 */
public class CreateNewMessageBinding2 extends CreateNewMessageBinding  {

    /**
     * Null because this binding maps no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 4 are the views carrying bindings, found through their binding tags; ids 5 to
        // 10 here locate the views referenced only by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.input_layout, 6);
        sViewsWithIds.put(R.id.toggle_button, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.content_layout, 10);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    private SendClickListener sendClickListener;
    /**
     * Created lazily in executeBindings and reused across view-model changes.
     */
    private CancelClickListener cancelClickListener;
    /**
     * Remembers the watcher last attached to bodyField, so the next swap can remove exactly that
     * one.
     */
    private TextWatcher boundTextWatcher;
    // Inverse Binding Event Handlers
    private InverseBindingListener firstTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the title field's text back into viewModel.getPrefilledNumber()
            java.lang.String text = BindingUtils.getText(titleField);
            // localize variables for thread safety
            // viewModel
            CreateNewMessageViewModel viewModel = createNewViewModel;
            // viewModel.getPrefilledNumber()
            ObservableField<java.lang.String> viewModelPrefilledNumber = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPrefilledNumber() != null
            boolean viewModelPrefilledNumberJavaLangObjectNull = false;



            // A null view model or a null field drops the edit without storing it anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPrefilledNumber = viewModel.getPrefilledNumber();

                viewModelPrefilledNumberJavaLangObjectNull = (viewModelPrefilledNumber) != (null);
                if (viewModelPrefilledNumberJavaLangObjectNull) {




                    // The set fires this field's change callback, so bit 0x1 is raised and the
                    // next pass writes the same text to titleField; TextViewBindingAdapter.setText
                    // skips unchanged content, which stops the round trip there.
                    viewModelPrefilledNumber.set(text);
                }
            }
        }
    };
    /**
     * Reads createNewViewModel at call time, so it keeps working after the view model is replaced
     * without being attached again.
     */
    private InverseBindingListener secondTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the body field's text back into viewModel.getPhoneInput()
            java.lang.String text = BindingUtils.getText(bodyField);
            // localize variables for thread safety
            // viewModel.getPhoneInput()
            ObservableField<java.lang.String> viewModelPhoneInput = null;
            // viewModel.getPhoneInput() != null
            boolean viewModelPhoneInputJavaLangObjectNull = false;
            // viewModel
            CreateNewMessageViewModel viewModel = createNewViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPhoneInput = viewModel.getPhoneInput();

                viewModelPhoneInputJavaLangObjectNull = (viewModelPhoneInput) != (null);
                if (viewModelPhoneInputJavaLangObjectNull) {




                    // Raises dirty bit 0x8 through onChangeViewModelHint, which feeds bodyField
                    // again on the next pass.
                    viewModelPhoneInput.set(text);
                }
            }
        }
    };
    /**
     * bindTo re-points one reusable holder at the current view model instead of allocating a
     * listener per rebind.
     */
    public static class SendClickListener implements android.view.View.OnClickListener{
        private CreateNewMessageViewModel value;

        public SendClickListener bindTo(CreateNewMessageViewModel value) {
            this.value = value;
            // Returning null for a null view model makes executeBindings set no listener rather
            // than one that would dereference null in onClick.
            return (this.value == null) ? null : this;
        }



        @Override
        public void onClick(android.view.View view) {
            this.value.onClickSendMessage(view); 
        }
    }
    /**
     * Same reusable holder pattern as the send listener, forwarding to onClickDone.
     */
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private CreateNewMessageViewModel value;

        public CancelClickListener bindTo(CreateNewMessageViewModel value) {
            this.value = value;
            return (this.value == null) ? null : this;
        }



        @Override
        public void onClick(android.view.View view) {
            this.value.onClickDone(view); 
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x20.
     */
    private long mDirtyFlags = -1;

    public CreateNewMessageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array, indexes 0 to 10, from the binding tags and
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CreateNewMessageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, ids 0 to 3, used with updateRegistration and
        // dispatched in onFieldChange.
        super(bindingComponent, root, 4
            , (AppCompatImageView) bindings[1]
            , (RecyclerView) bindings[9]
            , (ToggleImageButton) bindings[7]
            , (LinearLayout) bindings[10]
            , (AppCompatEditText) bindings[3]
            , (AppCompatEditText) bindings[2]
            , (LinearLayoutCompat) bindings[6]
            , (View) bindings[8]
            , (AppCompatImageView) bindings[4]
            , (Toolbar) bindings[5]
            );
        // These views' tags only marked them for mapBindings and are cleared once the views are
        // captured.
        this.imageView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleField.setTag(null);
        this.bodyField.setTag(null);
        this.sendIcon.setTag(null);
        // Stores this binding on the root view, where DataBindingUtil.getBinding looks it up.
        setRootTag(root);
        // Schedules the first pass with bit 0x20, which also attaches both inverse text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every block in executeBindings tests a mask
                // that includes 0x20, so this one bit already refreshes everything.
                mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags decide the answer, since it holds no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 65 is the same id setCreateNewViewModel passes to notifyPropertyChanged; any other id
        // returns false so the caller knows the variable was not taken.
        if (65 == variableId) {
            setCreateNewViewModel((CreateNewMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCreateNewViewModel(@Nullable CreateNewMessageViewModel ViewModel) {
        this.createNewViewModel = ViewModel;
        synchronized(this) {
            // On the next pass, bit 0x10 re-fetches all four observable fields and re-registers
            // them, which detaches listeners from the previous view model's fields.
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(65);
        // requestRebind schedules executeBindings instead of running it now, so several changes in
        // a row collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots given to updateRegistration: 0 prefilledNumber, 1 canSend,
        // 2 smsSending, 3 phoneInput.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelHint((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(ObservableField<java.lang.String> ViewModelText, int fieldId) {
        // Only fieldId 0, the whole-value change that ObservableField.set reports, marks the view
        // dirty; any other property id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableField<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHint(ObservableField<java.lang.String> ViewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a change arriving during the pass
        // sets fresh bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelText = null;
        java.lang.String viewModelHint = null;
        java.lang.Boolean viewModelLoading = null;
        // Read once into a local, so one pass uses a single view model even if
        // setCreateNewViewModel runs meanwhile.
        CreateNewMessageViewModel viewModel = createNewViewModel;
        TextWatcher viewModelTextWatcher = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = false;
        boolean viewModelEnabledViewModelLoading = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled = false;
        SendClickListener viewModelSendClickListener = null;
        CancelClickListener viewModelCancelClickListener = null;

        // 0x3f covers every bit that can arrive from outside; the 0x40 and 0x80 branch bits are
        // added only inside this block.
        if ((dirtyFlags & 0x3fL) != 0) {



                // The watcher and listeners are re-read only on a new view model or a full pass;
                // with a null view model they stay null, so the views below lose them.
                if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                    viewModelTextWatcher = viewModel.getTextWatcher();
                    viewModelSendClickListener = (((sendClickListener == null) ? (sendClickListener = new SendClickListener()) : sendClickListener).bindTo(viewModel));
                    viewModelCancelClickListener = (((cancelClickListener == null) ? (cancelClickListener = new CancelClickListener()) : cancelClickListener).bindTo(viewModel));
                }


            // Runs for the prefilled-number bit, a new view model or a full pass.
            if ((dirtyFlags & 0x31L) != 0) {
                    // viewModel.getPrefilledNumber()
                    ObservableField<java.lang.String> viewModelPrefilledNumber = null;

                    if (viewModel != null) {
                        viewModelPrefilledNumber = viewModel.getPrefilledNumber();
                    }
                    // Slot 0 is registered even when the field is null, which removes any listener
                    // left on a previous field.
                    updateRegistration(0, viewModelPrefilledNumber);

                    if (viewModelPrefilledNumber != null) {
                        // read viewModel.getPrefilledNumber().get()
                        viewModelText = viewModelPrefilledNumber.get();
                    }
            }
            // The mask includes 0x4 because sendIcon's enabled state needs both canSend and
            // smsSending, so a change to smsSending alone also re-reads canSend and re-chooses the
            // branch bit.
            if ((dirtyFlags & 0x36L) != 0) {
                    // viewModel.getCanSend()
                    ObservableField<java.lang.Boolean> viewModelLoadingField = null;

                    if (viewModel != null) {
                        viewModelLoadingField = viewModel.getCanSend();
                    }
                    updateRegistration(1, viewModelLoadingField);

                    if (viewModelLoadingField != null) {
                        // read viewModel.getCanSend().get()
                        viewModelLoading = viewModelLoadingField.get();
                    }


                // A null canSend value unboxes to false.
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = ViewDataBinding.safeUnbox(viewModelLoading);
                // Branch bits: 0x80 when canSend is true, 0x40 otherwise. Only 0x80 leads to
                // reading smsSending.
                if ((dirtyFlags & 0x36L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoading) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            // Runs for a phoneInput change, a new view model or a full pass.
            if ((dirtyFlags & 0x38L) != 0) {
                    // viewModel.getPhoneInput()
                    ObservableField<java.lang.String> viewModelPhoneInput = null;

                    if (viewModel != null) {
                        viewModelPhoneInput = viewModel.getPhoneInput();
                    }
                    updateRegistration(3, viewModelPhoneInput);

                    if (viewModelPhoneInput != null) {
                        // read viewModel.getPhoneInput().get()
                        viewModelHint = viewModelPhoneInput.get();
                    }
            }
        }
        // Example: with canSend true and smsSending false, 0x80 is set, smsSending reads false and
        // the icon is disabled; with canSend false, 0x40 is set, this block is skipped and
        // smsSending is not read.
        if ((dirtyFlags & 0x80L) != 0) {
            // viewModel.getSmsSending()
            ObservableBoolean viewModelSmsSending = null;
            // Stays false when the view model or its smsSending field is null.
            boolean viewModelSmsSendingGet = false;

                if (viewModel != null) {
                    // read viewModel.getSmsSending()
                    viewModelSmsSending = viewModel.getSmsSending();
                }
                // smsSending is registered only while canSend is true, since this block runs only
                // under 0x80.
                updateRegistration(2, viewModelSmsSending);


                if (viewModelSmsSending != null) {
                    // read viewModel.getSmsSending().get()
                    viewModelSmsSendingGet = viewModelSmsSending.get();
                }


            // read viewModel.getSmsSending().get(): true while SMS is active (state 3)
            viewModelEnabledViewModelLoading = viewModelSmsSendingGet;
        }
        // read viewModel.getCanSend().get() ? viewModel.getSmsSending().get() : false
        androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled = (((dirtyFlags & 0x36L) != 0 && androidxDatabindingViewDataBindingSafeUnboxViewModelLoading) ? (viewModelEnabledViewModelLoading) : (false));
        // The same mask as the listener fetch above, so views get new listeners exactly when new
        // ones were read.
        if ((dirtyFlags & 0x30L) != 0) {

                this.imageView.setOnClickListener(viewModelCancelClickListener);
                // The old watcher is removed first; without that, each new view model would add
                // another watcher to bodyField, and earlier ones would keep firing.
                if (boundTextWatcher != null) {
                    this.bodyField.removeTextChangedListener(boundTextWatcher);
                }
                boundTextWatcher = viewModelTextWatcher;
                if (viewModelTextWatcher != null) {
                    this.bodyField.addTextChangedListener(viewModelTextWatcher);
                }
                // Receives a null listener when there is no view model.
                BindingUtils.setGuardedClick(this.sendIcon, viewModelSendClickListener, true);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // With a null prefilledNumber, viewModelText stays null and is passed on to titleField
            // as null.
            TextViewBindingAdapter.setText(this.titleField, viewModelText);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only on full passes; both callbacks read createNewViewModel when they fire, so
            // a view-model change needs no re-attachment.
            TextViewBindingAdapter.setTextWatcher(this.titleField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, firstTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.bodyField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, secondTextCallback);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Despite the local's name, this is phoneInput's value, kept in step with
            // secondTextCallback's writes.
            TextViewBindingAdapter.setText(this.bodyField, viewModelHint);
        }
        if ((dirtyFlags & 0x36L) != 0) {

            // Enabled only when canSend (a valid number) and smsSending (SMS active) are both true;
            // canSend false gives disabled whatever smsSending holds.
            this.sendIcon.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled);
        }
    }
}

/*
 * Binds a contact-editing form to an edit-contact view model and a shared busy flag. Six text
 * inputs are two-way: during a binding pass each one takes its text from a view-model string
 * field, and a listener writes edits back into the same field. Setters, observer callbacks and
 * invalidateAll only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits, then refreshes only the views whose bits are set. Observers on the view
 * model's observable fields are swapped during each pass, so a later set() on a field marks its
 * bit again and schedules another pass.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.BindingUtils;

public class ContactEditFormBinding extends ContactEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are mapped to slots 15 to 20 of the
        // bindings array. These slots fill the toolbar and the input-layout arguments passed to
        // the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.toolbar, 15);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.phoneInputLayout, 16);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.addressInputLayout, 17);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.noteInputLayout, 18);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.titleInputLayout, 19);
        sViewsWithIds.put(com.mj.callapp.AppResources.ViewIds.nameInputLayout, 20);
    }
    /**
     * Copies the text of nameEditText into the view model's notes field, the same field that
     * executeBindings writes into nameEditText. Nothing is written while the view model or that
     * field is null.
     */
    private InverseBindingListener nameInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getNotesField()
            androidx.databinding.ObservableField<java.lang.String> viewModelNotesField = null;
            // BindingUtils.getText(nameEditText)
            java.lang.String androidTextStringNameEditText = BindingUtils.getText(nameEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.mj.callapp.ui.gui.contacts.edit.EditContactViewModel viewModel = ContactEditFormBinding.this.viewModel;
            // viewModel.getNotesField() != null
            boolean viewModelNotesFieldJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getNotesField()
                viewModelNotesField = viewModel.getNotesField();
                viewModelNotesFieldJavaLangObjectNull = (viewModelNotesField) != (null);
                if (viewModelNotesFieldJavaLangObjectNull) {
                    viewModelNotesField.set(androidTextStringNameEditText);
                }
            }
        }
    };
    /**
     * Copies emailEditText's text into the family-name field, which is the field emailEditText is
     * filled from when bits 0xc10 are dirty.
     */
    private InverseBindingListener emailInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getFamilyNameField()
            androidx.databinding.ObservableField<java.lang.String> viewModelFamilyNameField = null;
            // BindingUtils.getText(emailEditText)
            java.lang.String androidTextStringEmailEditText = BindingUtils.getText(emailEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.mj.callapp.ui.gui.contacts.edit.EditContactViewModel viewModel = ContactEditFormBinding.this.viewModel;
            // viewModel.getFamilyNameField() != null
            boolean viewModelFamilyNameFieldJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getFamilyNameField()
                viewModelFamilyNameField = viewModel.getFamilyNameField();
                viewModelFamilyNameFieldJavaLangObjectNull = (viewModelFamilyNameField) != (null);
                if (viewModelFamilyNameFieldJavaLangObjectNull) {
                    viewModelFamilyNameField.set(androidTextStringEmailEditText);
                }
            }
        }
    };
    /**
     * Copies phoneEditText's text into the given-name field, which is the field phoneEditText is
     * filled from when bits 0xc40 are dirty.
     */
    private InverseBindingListener phoneInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getGivenNameField()
            androidx.databinding.ObservableField<java.lang.String> viewModelGivenNameField = null;
            // BindingUtils.getText(phoneEditText)
            java.lang.String androidTextStringPhoneEditText = BindingUtils.getText(phoneEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.mj.callapp.ui.gui.contacts.edit.EditContactViewModel viewModel = ContactEditFormBinding.this.viewModel;
            // viewModel.getGivenNameField() != null
            boolean viewModelGivenNameFieldJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getGivenNameField()
                viewModelGivenNameField = viewModel.getGivenNameField();
                viewModelGivenNameFieldJavaLangObjectNull = (viewModelGivenNameField) != (null);
                if (viewModelGivenNameFieldJavaLangObjectNull) {
                    viewModelGivenNameField.set(androidTextStringPhoneEditText);
                }
            }
        }
    };
    /**
     * Copies addressEditText's text into the company-name field, which feeds addressEditText back
     * when bits 0xc08 are dirty.
     */
    private InverseBindingListener addressInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getCompanyNameField()
            androidx.databinding.ObservableField<java.lang.String> viewModelCompanyNameField = null;
            // BindingUtils.getText(addressEditText)
            java.lang.String androidTextStringAddressEditText = BindingUtils.getText(addressEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.mj.callapp.ui.gui.contacts.edit.EditContactViewModel viewModel = ContactEditFormBinding.this.viewModel;
            // viewModel.getCompanyNameField() != null
            boolean viewModelCompanyNameFieldJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getCompanyNameField()
                viewModelCompanyNameField = viewModel.getCompanyNameField();
                viewModelCompanyNameFieldJavaLangObjectNull = (viewModelCompanyNameField) != (null);
                if (viewModelCompanyNameFieldJavaLangObjectNull) {
                    viewModelCompanyNameField.set(androidTextStringAddressEditText);
                }
            }
        }
    };
    /**
     * Copies noteEditText's text into the company-position field, which feeds noteEditText back
     * when bits 0xc01 are dirty.
     */
    private InverseBindingListener noteInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getCompanyPositionField()
            androidx.databinding.ObservableField<java.lang.String> viewModelCompanyPositionField = null;
            // BindingUtils.getText(noteEditText)
            java.lang.String androidTextStringNoteEditText = BindingUtils.getText(noteEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.mj.callapp.ui.gui.contacts.edit.EditContactViewModel viewModel = ContactEditFormBinding.this.viewModel;
            // viewModel.getCompanyPositionField() != null
            boolean viewModelCompanyPositionFieldJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getCompanyPositionField()
                viewModelCompanyPositionField = viewModel.getCompanyPositionField();
                viewModelCompanyPositionFieldJavaLangObjectNull = (viewModelCompanyPositionField) != (null);
                if (viewModelCompanyPositionFieldJavaLangObjectNull) {
                    viewModelCompanyPositionField.set(androidTextStringNoteEditText);
                }
            }
        }
    };
    /**
     * Copies titleEditText's text into the company-department field, which feeds titleEditText
     * back when bits 0xc04 are dirty.
     */
    private InverseBindingListener titleInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getCompanyDepartmentField()
            androidx.databinding.ObservableField<java.lang.String> viewModelCompanyDepartmentField = null;
            // BindingUtils.getText(titleEditText)
            java.lang.String androidTextStringTitleEditText = BindingUtils.getText(titleEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.mj.callapp.ui.gui.contacts.edit.EditContactViewModel viewModel = ContactEditFormBinding.this.viewModel;
            // viewModel.getCompanyDepartmentField() != null
            boolean viewModelCompanyDepartmentFieldJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getCompanyDepartmentField()
                viewModelCompanyDepartmentField = viewModel.getCompanyDepartmentField();
                viewModelCompanyDepartmentFieldJavaLangObjectNull = (viewModelCompanyDepartmentField) != (null);
                if (viewModelCompanyDepartmentFieldJavaLangObjectNull) {
                    viewModelCompanyDepartmentField.set(androidTextStringTitleEditText);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x200 belong to registration slots 0 to 9, and bit 0x20 is the uiState slot. Bit
     * 0x400 marks a new view model and 0x800 marks a full invalidation. Every read and write
     * happens under synchronized(this), because observer callbacks may arrive on other threads.
     * The starting value of -1 is replaced by 0x800 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText nameEditText;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText emailEditText;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText phoneEditText;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText addressEditText;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText noteEditText;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText titleEditText;

    public ContactEditFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 21 slots. Slots 0 to 14 hold views found through their binding
        // tags, and slots 15 to 20 hold views found through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ContactEditFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable registration slots, which matches cases 0 to 9 in
        // onFieldChange.
        super(bindingComponent, root, 10
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.mj.callapp.ui.view.AvatarImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[15]
            , (android.widget.ProgressBar) bindings[14]
            );
        // Each bound view's tag is set back to null once mapBindings has used it to find that
        // view.
        this.addressList.setTag(null);
        this.avatar.setTag(null);
        this.emailInput.setTag(null);
        this.emailList.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameEditText = (com.google.android.material.textfield.TextInputEditText) bindings[13];
        this.nameEditText.setTag(null);
        this.phoneList.setTag(null);
        this.photoButton.setTag(null);
        this.emailEditText = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.emailEditText.setTag(null);
        this.phoneEditText = (com.google.android.material.textfield.TextInputEditText) bindings[5];
        this.phoneEditText.setTag(null);
        this.addressEditText = (com.google.android.material.textfield.TextInputEditText) bindings[6];
        this.addressEditText.setTag(null);
        this.noteEditText = (com.google.android.material.textfield.TextInputEditText) bindings[7];
        this.noteEditText.setTag(null);
        this.titleEditText = (com.google.android.material.textfield.TextInputEditText) bindings[8];
        this.titleEditText.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        // Links the root view to this binding so the library can look the binding up from the
        // view.
        setRootTag(root);
        // This sets only bit 0x800, but every mask tested in executeBindings includes 0x800. The
        // first pass therefore reads all fields, sets all views and installs the text watchers.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared together under the lock. A change that arrives while the
        // pass runs sets a fresh bit and schedules another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mj.callapp.ui.gui.contacts.edit.EditContactViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean uiState = this.uiState;
        android.net.Uri viewModelAvatarUriFieldGet = null;
        java.lang.String viewModelFamilyNameFieldGet = null;
        com.mj.callapp.ui.gui.contacts.edit.AddressListAdapter viewModelAddressAdapter = null;
        com.mj.callapp.ui.gui.contacts.edit.PhoneNumberListAdapter viewModelPhoneAdapter = null;
        java.lang.String viewModelGivenNameFieldGet = null;
        int viewModelPhoneErrorFieldGet = 0;
        java.lang.String viewModelNotesFieldGet = null;
        java.lang.String viewModelCompanyDepartmentFieldGet = null;
        com.mj.callapp.ui.gui.contacts.edit.ContactEmailAdapter viewModelEmailAdapter = null;
        java.lang.String viewModelCompanyPositionFieldGet = null;
        java.lang.String viewModelCompanyNameFieldGet = null;
        int viewModelNameErrorFieldGet = 0;

        // 0xfdf covers every bit from 0x1 to 0x800 except 0x20. When only uiState changed, all
        // view-model reads are skipped.
        if ((dirtyFlags & 0xfdfL) != 0) {
            // Each block's mask combines its own slot bit with 0xc00, so a new view model or a
            // full invalidation also rereads that field. For example, 0xc01 is 0x800, 0x400 and
            // 0x1 together, and fires when the company-position field notifies.
            if ((dirtyFlags & 0xc01L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelCompanyPositionField = null;
                if (viewModel != null) {
                    // read viewModel.getCompanyPositionField()
                    viewModelCompanyPositionField = viewModel.getCompanyPositionField();
                }
                // Registration must come before get(). It moves the slot-0 observer onto the
                // current field object, or drops it when the field is null, so a later set() on
                // that field raises bit 0x1 through onFieldChange.
                updateRegistration(0, viewModelCompanyPositionField);
                if (viewModelCompanyPositionField != null) {
                    // read viewModel.getCompanyPositionField().get()
                    viewModelCompanyPositionFieldGet = viewModelCompanyPositionField.get();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                androidx.databinding.ObservableField<android.net.Uri> viewModelAvatarUriField = null;
                if (viewModel != null) {
                    // read viewModel.getAvatarUriField()
                    viewModelAvatarUriField = viewModel.getAvatarUriField();
                }
                updateRegistration(1, viewModelAvatarUriField);
                if (viewModelAvatarUriField != null) {
                    // read viewModel.getAvatarUriField().get()
                    viewModelAvatarUriFieldGet = viewModelAvatarUriField.get();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelCompanyDepartmentField = null;
                if (viewModel != null) {
                    // read viewModel.getCompanyDepartmentField()
                    viewModelCompanyDepartmentField = viewModel.getCompanyDepartmentField();
                }
                updateRegistration(2, viewModelCompanyDepartmentField);
                if (viewModelCompanyDepartmentField != null) {
                    // read viewModel.getCompanyDepartmentField().get()
                    viewModelCompanyDepartmentFieldGet = viewModelCompanyDepartmentField.get();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelCompanyNameField = null;
                if (viewModel != null) {
                    // read viewModel.getCompanyNameField()
                    viewModelCompanyNameField = viewModel.getCompanyNameField();
                }
                updateRegistration(3, viewModelCompanyNameField);
                if (viewModelCompanyNameField != null) {
                    // read viewModel.getCompanyNameField().get()
                    viewModelCompanyNameFieldGet = viewModelCompanyNameField.get();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelFamilyNameField = null;
                if (viewModel != null) {
                    // read viewModel.getFamilyNameField()
                    viewModelFamilyNameField = viewModel.getFamilyNameField();
                }
                updateRegistration(4, viewModelFamilyNameField);
                if (viewModelFamilyNameField != null) {
                    // read viewModel.getFamilyNameField().get()
                    viewModelFamilyNameFieldGet = viewModelFamilyNameField.get();
                }
            }
            // The three adapters are plain getter results with no observer. They are reread only
            // when a view model is set or on a full invalidation, so replacing an adapter inside
            // the view model does not reach the lists on its own.
            if ((dirtyFlags & 0xc00L) != 0 && viewModel != null) {
                // read viewModel.getAddressAdapter()
                viewModelAddressAdapter = viewModel.getAddressAdapter();
                // read viewModel.getPhoneAdapter()
                viewModelPhoneAdapter = viewModel.getPhoneAdapter();
                // read viewModel.getEmailAdapter()
                viewModelEmailAdapter = viewModel.getEmailAdapter();
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelGivenNameField = null;
                if (viewModel != null) {
                    // read viewModel.getGivenNameField()
                    viewModelGivenNameField = viewModel.getGivenNameField();
                }
                updateRegistration(6, viewModelGivenNameField);
                if (viewModelGivenNameField != null) {
                    // read viewModel.getGivenNameField().get()
                    viewModelGivenNameFieldGet = viewModelGivenNameField.get();
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                androidx.databinding.ObservableInt viewModelPhoneErrorField = null;
                if (viewModel != null) {
                    // read viewModel.getPhoneErrorField()
                    viewModelPhoneErrorField = viewModel.getPhoneErrorField();
                }
                updateRegistration(7, viewModelPhoneErrorField);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getPhoneErrorField().get())
                viewModelPhoneErrorFieldGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPhoneErrorField != null ? viewModelPhoneErrorField.get() : 0);
            }
            if ((dirtyFlags & 0xd00L) != 0) {
                androidx.databinding.ObservableInt viewModelNameErrorField = null;
                if (viewModel != null) {
                    // read viewModel.getNameErrorField()
                    viewModelNameErrorField = viewModel.getNameErrorField();
                }
                updateRegistration(8, viewModelNameErrorField);
                if (viewModelNameErrorField != null) {
                    // read viewModel.getNameErrorField().get()
                    viewModelNameErrorFieldGet = viewModelNameErrorField.get();
                }
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelNotesField = null;
                if (viewModel != null) {
                    // read viewModel.getNotesField()
                    viewModelNotesField = viewModel.getNotesField();
                }
                updateRegistration(9, viewModelNotesField);
                if (viewModelNotesField != null) {
                    // read viewModel.getNotesField().get()
                    viewModelNotesFieldGet = viewModelNotesField.get();
                }
            }
        }
        int uiStateVisibility = 0;
        boolean uiStateNot = false;
        // 0x820 means a full invalidation or a uiState change. A null uiState counts as false.
        if ((dirtyFlags & 0x820L) != 0) {
            boolean uiStateGet = false;
            if (uiState != null) {
                // read uiState.get()
                uiStateGet = uiState.get();
            }
            if ((dirtyFlags & 0x820L) != 0) {
                dirtyFlags |= uiStateGet ? 0x2000L : 0x1000L;
            }
            // read uiState.get() ? View.VISIBLE : View.GONE
            uiStateVisibility = uiStateGet ? View.VISIBLE : View.GONE;
            uiStateNot = !uiStateGet;
        }
        // the title text is only shown for a resource other than noTitleText
        boolean viewModelTitleVisible = (dirtyFlags & 0xd00L) != 0
                ? viewModelNameErrorFieldGet != com.mj.callapp.AppResources.StringResources.noTitleText
                : false;

        // phoneList itself is not disabled here; only its children are, whereas addressList and
        // emailList get both calls.
        if ((dirtyFlags & 0x820L) != 0) {
            this.photoButton.setEnabled(uiStateNot);
            this.addressList.setEnabled(uiStateNot);
            BindingUtils.setEnabledForChildren(this.addressList, uiStateNot);
            this.emailList.setEnabled(uiStateNot);
            BindingUtils.setEnabledForChildren(this.emailList, uiStateNot);
            BindingUtils.setEnabledForChildren(this.phoneList, uiStateNot);
            this.nameEditText.setEnabled(uiStateNot);
            this.emailEditText.setEnabled(uiStateNot);
            this.phoneEditText.setEnabled(uiStateNot);
            this.addressEditText.setEnabled(uiStateNot);
            this.noteEditText.setEnabled(uiStateNot);
            this.titleEditText.setEnabled(uiStateNot);
            this.progressBar.setVisibility(uiStateVisibility);
        }
        // When the view model is null, all three lists receive a null adapter.
        if ((dirtyFlags & 0xc00L) != 0) {
            BindingUtils.setRecyclerAdapter(this.addressList, viewModelAddressAdapter);
            BindingUtils.setRecyclerAdapter(this.emailList, viewModelEmailAdapter);
            BindingUtils.setRecyclerAdapter(this.phoneList, viewModelPhoneAdapter);
        }
        // This block runs only on a full invalidation, which normally means once, from the
        // constructor. The watchers then stay attached when the view model is replaced, and each
        // listener reads the current view model at the moment the text changes.
        if ((dirtyFlags & 0x800L) != 0) {
            BindingUtils.setNestedScrolling(this.addressList, false);
            BindingUtils.setNestedScrolling(this.emailList, false);
            BindingUtils.setNestedScrolling(this.phoneList, false);
            // Only the inverse listener is passed. Each text change therefore pushes the
            // EditText's new text into the paired view-model field, and there are no before, on or
            // after callbacks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, addressInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.noteEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, noteInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, titleInputListener);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            this.avatar.setAvatarUri(viewModelAvatarUriFieldGet);
        }
        // The name-error value goes to the int overload of setText, so it must be a valid string
        // resource id.
        if ((dirtyFlags & 0xd00L) != 0) {
            this.titleText.setText(viewModelNameErrorFieldGet);
            BindingUtils.setVisibleOrGone(this.titleText, viewModelTitleVisible);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // The phone-error value is applied to the emailInput layout.
            BindingUtils.setErrorResId(this.emailInput, viewModelPhoneErrorFieldGet);
        }
        // The library setText returns without changing anything when the new text equals the
        // current text. This keeps the write-back listener from resetting what the user is typing.
        if ((dirtyFlags & 0xe00L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEditText, viewModelNotesFieldGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEditText, viewModelFamilyNameFieldGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEditText, viewModelGivenNameFieldGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressEditText, viewModelCompanyNameFieldGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteEditText, viewModelCompanyPositionFieldGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleEditText, viewModelCompanyDepartmentFieldGet);
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (65 == variableId) {
            setViewModel((com.mj.callapp.ui.gui.contacts.edit.EditContactViewModel) variable);
        }
        else if (33 == variableId) {
            setUiState((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.mj.callapp.ui.gui.contacts.edit.EditContactViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setUiState(@Nullable androidx.databinding.ObservableBoolean uiState) {
        updateRegistration(5, uiState);
        this.uiState = uiState;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        switch (localFieldId) {
            case 0 :
                result = onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
                break;
            case 1 :
                result = onChangeViewModelAvatarUri((androidx.databinding.ObservableField<android.net.Uri>) object, fieldId);
                break;
            case 2 :
                result = onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
                break;
            case 3 :
                result = onChangeViewModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
                break;
            case 4 :
                result = onChangeViewModelAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
                break;
            case 5 :
                result = onChangeLifecycleOwner((androidx.databinding.ObservableBoolean) object, fieldId);
                break;
            case 6 :
                result = onChangeViewModelNote((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
                break;
            case 7 :
                result = onChangeViewModelVisibility((androidx.databinding.ObservableInt) object, fieldId);
                break;
            case 8 :
                result = onChangeViewModelTitleColor((androidx.databinding.ObservableInt) object, fieldId);
                break;
            case 9 :
                result = onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
                break;
        }
        return result;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        // Field id 0 is the whole-object change that observable fields report on set(). Any other
        // id returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarUri(androidx.databinding.ObservableField<android.net.Uri> ViewModelAvatarUri, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(androidx.databinding.ObservableField<java.lang.String> ViewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLifecycleOwner(androidx.databinding.ObservableBoolean LifecycleOwner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // This is the same bit that setUiState sets, so a busy-state flip reruns only
                    // the 0x820 blocks.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNote(androidx.databinding.ObservableField<java.lang.String> ViewModelNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(androidx.databinding.ObservableInt ViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleColor(androidx.databinding.ObservableInt ViewModelTitleColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
}

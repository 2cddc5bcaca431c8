/*
 * Shows one contact in a form of five text fields and lets the user create, edit, save or delete
 * it. The static launchers start the screen with a view or insert action, and onCreate reads that
 * action to pick the contact and to decide whether the form opens editable. setupData copies the
 * loaded contact into the fields and sets which fields and buttons are enabled or visible from the
 * editing and readOnly flags. Save and delete go out as request objects whose outcome returns
 * through listener classes that hold this activity. The field state and the editing flag survive
 * recreation through the saved-instance bundle.
 */
package com.ralretra.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralretra.ActivityLauncher;
import com.ralretra.BaseActivity1;
import com.ralretra.PhoneState;
import com.ralretra.R;
import com.ralretra.SJPhone;
import com.ralretra.contacts.ContactInfo;
import com.ralretra.contacts.ContactLoader;
import com.ralretra.core.log.AppLog;
import com.ralretra.ui.widgets.ConfirmDialog;
import com.ralretra.xmlapi.ContactApi;
import com.ralretra.xmlapi.ContactApiListener;
import com.ralretra.xmlapi.DeleteContactRequest;
import com.ralretra.xmlapi.SaveContactRequest;

import java.util.Observable;
import java.util.Observer;

/**
 * Registered as an Observer of the shared phone state in onCreate and removed in onDestroy, so the
 * phone state holds no reference after the screen is destroyed.
 */
public class ContactActivity extends BaseActivity1 implements Observer {
    /**
     * True while the form accepts input; setupData reads it to enable fields and choose which
     * buttons show, and it is saved across recreation.
     */
    protected boolean editing = false;
    protected boolean loading = false;
    protected boolean readOnly = false;
    /**
     * The contact loaded by id for view or edit; it stays null when creating a new contact, and
     * several checks below use that null to mean "new contact".
     */
    protected ContactInfo contactInfo = null;
    protected String initialPhone = null;
    protected String contactId = null;
    /**
     * Replaced in onCreate by the localized string resource; the single space is only the value
     * before onCreate runs.
     */
    protected String noPhoneNumberText = " ";
    /**
     * Set when a saved bundle is present so that setupData keeps the restored field text instead
     * of overwriting it with the stored contact.
     */
    boolean restoringState = false;

    private EditText nameFirstField = null;
    private EditText nameLastField = null;
    EditText numberField = null;
    private EditText emailField = null;
    private EditText commentsField = null;
    private Button editButton = null;
    private Button deleteButton = null;
    private Button saveButton = null;
    private Button cancelButton = null;
    private View phoneButton = null;
    ConfirmDialog deleteDialog = null;
    ConfirmDialog duplicateDialog = null;
    ConfirmDialog saveBeforeReturnDialog = null;

    /**
     * Guards binding and unbinding of the views; onDestroy checks it because onCreate can return
     * early without binding anything.
     */
    boolean viewsBound = false;
    /**
     * One watcher instance is shared by all five fields, so the same reference can be passed to
     * removeTextChangedListener in onDestroy.
     */
    private TextWatcher textWatcher = new ContactTextWatcher(this);

    private ContactApiListener contactApiCallback = null;
    private ContactApi contactApi = null;

    /**
     * An empty or null number is left out of the intent, so onCreate then gets null for the
     * "phone" extra and the number field is not prefilled.
     */
    public static void launchCreateContact(final String phoneNumber) {
        AppLog.log("ContactActivity createNewContact");
        final Intent intent = ActivityLauncher.createIntent(ContactActivity.class);
        intent.setAction(Intent.ACTION_INSERT);
        if (!TextUtils.isEmpty(phoneNumber)) {
            intent.putExtra("phone", phoneNumber);
        }
        ActivityLauncher.start(intent);
    }

    /**
     * Only the contact's id is passed; onCreate loads the contact again through ContactLoader, and
     * contactInfo must be non-null here because getID is called on it.
     */
    public static void launchViewContact(final ContactInfo contactInfo, final boolean readonly) {
        AppLog.log("ContactActivity viewContact");
        final Intent intent = ActivityLauncher.createIntent(ContactActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("contact", contactInfo.getID());
        intent.putExtra("readonly", readonly);
        ActivityLauncher.start(intent);
    }

    public ContactActivity() {
        AppLog.log("ContactActivity ContactActivity");
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base class may ask to finish during its own onCreate; in that case every setup step
        // is skipped, and the API and view fields stay null for onDestroy.
        if (isFinishing()) {
            AppLog.log("[ACT]: " + this.getClass().getName() + ", base activity class request finish.");
        } else {
            noPhoneNumberText = SJPhone.getContext().getString(R.string.NoPhoneNumber);

            AppLog.log("ContactActivity.onCreate threadid=" + Thread.currentThread().getId());

            setContentView(R.layout.contactinfo_activity);
            // Field text is restored before the text watcher is attached below, so restoring does
            // not trigger the watcher.
            if (savedInstanceState != null) {
                restoreEditTextState(R.id.ContactInfoEditTextNameFirst, savedInstanceState);
                restoreEditTextState(R.id.ContactInfoEditTextNameLast, savedInstanceState);
                restoreEditTextState(R.id.ContactInfoEditTextNumber, savedInstanceState);
                restoreEditTextState(R.id.ContactInfoEmail, savedInstanceState);
                restoreEditTextState(R.id.ContactInfoComments, savedInstanceState);
                editing = savedInstanceState.getBoolean("editing");
                restoringState = true;
            }
            final Intent intent = getIntent();
            final String action = intent.getAction();
            // A view request needs both a non-empty contact id and a contact the loader can find;
            // if either is missing the screen finishes at once.
            if (Intent.ACTION_VIEW.compareTo(action) == 0) {
                contactId = intent.getStringExtra("contact");
                readOnly = intent.getBooleanExtra("readonly", false);
                if (TextUtils.isEmpty(contactId)) {
                    finish();
                    return;
                }
                contactInfo = (ContactInfo) ContactLoader.getInstance().getContact(contactId);
                if (contactInfo == null) {
                    finish();
                    return;
                }
            }
            // Insert and edit force editing to true, overriding any value restored from the
            // bundle; only the view action keeps the restored flag.
            if (Intent.ACTION_INSERT.compareTo(action) == 0) {
                editing = true;
                initialPhone = intent.getStringExtra("phone");
            }
            if (Intent.ACTION_EDIT.compareTo(action) == 0) {
                editing = true;
                contactId = intent.getStringExtra("contact");
                contactInfo = (ContactInfo) ContactLoader.getInstance().getContact(contactId);
            }

            // Views and listeners are bound once, and the flag is cleared again only in onDestroy.
            if (!viewsBound) {
                nameFirstField = (EditText) findViewById(R.id.ContactInfoEditTextNameFirst);
                nameLastField = (EditText) findViewById(R.id.ContactInfoEditTextNameLast);
                numberField = (EditText) findViewById(R.id.ContactInfoEditTextNumber);
                emailField = (EditText) findViewById(R.id.ContactInfoEmail);
                commentsField = (EditText) findViewById(R.id.ContactInfoComments);

                nameFirstField.addTextChangedListener(textWatcher);
                nameLastField.addTextChangedListener(textWatcher);
                numberField.addTextChangedListener(textWatcher);
                emailField.addTextChangedListener(textWatcher);
                commentsField.addTextChangedListener(textWatcher);

                editButton = (Button) findViewById(R.id.ButtonEdit);
                deleteButton = (Button) findViewById(R.id.ButtonDelete);
                saveButton = (Button) findViewById(R.id.ButtonSave);
                cancelButton = (Button) findViewById(R.id.ButtonCancel);
                phoneButton = findViewById(R.id.ButtonPhone);

                phoneButton.setOnClickListener(new PhoneClickListener(this));
                editButton.setOnClickListener(new EditClickListener(this));
                cancelButton.setOnClickListener(new CancelClickListener(this));
                deleteButton.setOnClickListener(new DeleteClickListener(this));
                saveButton.setOnClickListener(new SaveClickListener(this));

                if (SJPhone.getInstance().phoneState != null) {
                    SJPhone.getInstance().phoneState.addObserver(this);
                }

                // viewsBound is still false at this point, so setupData returns without touching
                // the views; the call after this block fills them.
                setupData();

                Button inviteButton = (Button) findViewById(R.id.invite_button);
                if (inviteButton != null) {
                    inviteButton.setOnClickListener(new InviteClickListener(this));
                }

                Button shareButton = (Button) findViewById(R.id.share_button);
                if (shareButton != null) {
                    shareButton.setOnClickListener(new ShareClickListener(this));
                }

                viewsBound = true;
            }
            // Fills the fields and sets field and button states now that the views are bound.
            setupData();

            // The callback is created fresh for each activity and removed again in onDestroy, so
            // the API object keeps no listener after destruction.
            contactApiCallback = new ContactApiCallback(this);
            contactApi = new ContactApi();
            contactApi.addListener(contactApiCallback);

            loading = false;
        }
    }

    @Override
    protected void onResume() {
        AppLog.log("ContactActivity onResume 1");
        super.onResume();
    }

    @Override
    protected void onPause() {
        AppLog.log("ContactActivity onPause 1");
        super.onPause();
    }

    /**
     * Releases the API listener first, then after the base call unregisters the phone state
     * observer and detaches the watcher and click listeners, but only when the views were bound.
     */
    @Override
    protected void onDestroy() {
        AppLog.log("ContactActivity onDestroy 1");
        if (contactApi != null) {
            contactApi.removeListener(contactApiCallback);
            contactApiCallback = null;
            contactApi = null;
        }
        super.onDestroy();

        AppLog.log("ContactActivity resetView 1");

        if (viewsBound) {
            if (SJPhone.getInstance().phoneState != null) {
                SJPhone.getInstance().phoneState.deleteObserver(this);
            }
            nameFirstField.removeTextChangedListener(textWatcher);
            nameLastField.removeTextChangedListener(textWatcher);
            numberField.removeTextChangedListener(textWatcher);
            emailField.removeTextChangedListener(textWatcher);
            commentsField.removeTextChangedListener(textWatcher);
            nameFirstField = null;
            nameLastField = null;
            numberField = null;
            emailField = null;
            commentsField = null;
            editButton.setOnClickListener(null);
            deleteButton.setOnClickListener(null);
            saveButton.setOnClickListener(null);
            cancelButton.setOnClickListener(null);
            editButton = null;
            deleteButton = null;
            saveButton = null;
            cancelButton = null;

            viewsBound = false;
        }

    }

    /**
     * Stores the field's text under "EditText_" plus its resource id; restoreEditTextState builds
     * the same key, so both must change together.
     */
    private void saveEditTextState(final int id, final Bundle inBundle) {
        final View v = findViewById(id);
        if (v != null && v instanceof EditText) {
            final EditText et = ((EditText) v);
            final String s = et.getText().toString();
            final String key = "EditText_" + String.valueOf(id);
            inBundle.putString(key, s);
        }
    }

    /**
     * A key missing from the bundle gives null, which setText takes as empty text.
     */
    private void restoreEditTextState(final int id, final Bundle inBundle) {
        if (inBundle != null) {
            final View v = findViewById(id);
            if (v != null && v instanceof EditText) {
                final String key = "EditText_" + String.valueOf(id);
                final String s = inBundle.getString(key);
                final EditText et = ((EditText) v);
                et.setText(s);
            }
        }
    }

    /**
     * Saves the text of all five fields and the editing flag; onCreate reads them back in the same
     * key format.
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        AppLog.log("ContactActivity onSaveInstanceState 1");
        super.onSaveInstanceState(outState);

        saveEditTextState(R.id.ContactInfoEditTextNameFirst, outState);
        saveEditTextState(R.id.ContactInfoEditTextNameLast, outState);
        saveEditTextState(R.id.ContactInfoEditTextNumber, outState);
        saveEditTextState(R.id.ContactInfoEmail, outState);
        saveEditTextState(R.id.ContactInfoComments, outState);
        outState.putBoolean("editing", editing);
    }

    /**
     * Returns null when the id matches no view or a view that is not an EditText, so callers may
     * get null for a field.
     */
    private String getEditTextValue(final int id) {
        final View v = findViewById(id);
        if (v != null && v instanceof EditText) {
            final EditText et = ((EditText) v);
            return et.getText().toString();
        }
        return null;
    }

    private void setEditTextValue(final int id, final String value) {
        final View v = findViewById(id);
        if (v != null && v instanceof EditText) {
            final EditText et = ((EditText) v);
            et.setText(value);
        }
    }

    /**
     * Builds a new contact from the current field text, not from the stored contact; the stored
     * contact's id is copied so a save updates it rather than adding one.
     */
    private ContactInfo buildContactInfo() {
        final ContactInfo info = new ContactInfo();
        info.setNameFirst(getEditTextValue(R.id.ContactInfoEditTextNameFirst));
        info.setNameLast(getEditTextValue(R.id.ContactInfoEditTextNameLast));
        info.setNumber(getEditTextValue(R.id.ContactInfoEditTextNumber));
        info.setEmail(getEditTextValue(R.id.ContactInfoEmail));
        info.setComments(getEditTextValue(R.id.ContactInfoComments));
        if (contactInfo != null) {
            info.setID(contactInfo.getID());
        }
        return info;
    }

    /**
     * Everything runs inside a try block, so any exception while setting up the views is logged
     * and the rest of the setup is skipped.
     */
    protected final void setupData() {
        AppLog.log("ContactActivity setupData 1");
        if (viewsBound) {
            try {
                // After recreation the restored text is kept; otherwise the stored contact is
                // copied in and an initial phone number, if given, overrides its number field.
                if (!restoringState) {
                    if (contactInfo != null) {
                        final ContactInfo info = contactInfo;
                        AppLog.log("ContactActivity setupControlsFromInfo");
                        setEditTextValue(R.id.ContactInfoEditTextNameFirst, info.getNameFirst());
                        setEditTextValue(R.id.ContactInfoEditTextNameLast, info.getNameLast());
                        setEditTextValue(R.id.ContactInfoEditTextNumber, info.getNumber());
                        setEditTextValue(R.id.ContactInfoEmail, info.getEmail());
                        setEditTextValue(R.id.ContactInfoComments, info.getComments());
                    }
                    if (initialPhone != null) {
                        numberField.setText(initialPhone);
                    }
                }

                // Runs after the fields are filled so the enabled state reflects their final text.
                updateSaveButton();

                nameFirstField.setEnabled(editing);
                // When not editing, the input type becomes TYPE_NULL, so no keyboard input is
                // accepted even apart from the disabled state.
                nameFirstField.setInputType((editing) ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS) : InputType.TYPE_NULL);
                nameLastField.setEnabled(editing);
                nameLastField.setInputType((editing) ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS) : InputType.TYPE_NULL);
                numberField.setEnabled(editing);
                numberField.setInputType((editing) ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_NULL);
                emailField.setEnabled(editing);
                emailField.setInputType((editing) ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) : InputType.TYPE_NULL);
                commentsField.setEnabled(editing);
                commentsField.setInputType((editing) ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS) : InputType.TYPE_NULL);

                // Delete is offered only while editing a contact that already exists; a new
                // contact has nothing to delete.
                if (editing) {
                    editButton.setVisibility(View.GONE);
                    if (contactInfo == null) {
                        deleteButton.setVisibility(View.GONE);
                    } else {
                        deleteButton.setVisibility(View.VISIBLE);
                    }
                    saveButton.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.VISIBLE);
                    numberField.setVisibility(View.VISIBLE);
                } else {
                    // A read-only view hides the edit button, so the user cannot enter edit mode
                    // from this screen.
                    editButton.setVisibility((readOnly) ? View.GONE : View.VISIBLE);
                    deleteButton.setVisibility(View.GONE);
                    saveButton.setVisibility(View.GONE);
                    saveButton.setEnabled(false);
                    saveButton.setClickable(false);
                    cancelButton.setVisibility(View.GONE);
                    numberField.setVisibility(View.VISIBLE);
                }

                View sharePanel = findViewById(R.id.share_invite_layout);
                // The share and invite panel shows only outside edit mode.
                sharePanel.setVisibility(editing ? View.GONE : View.VISIBLE);

            } catch(final Exception ex) {
                AppLog.logException(ex);
            }
        }
    }

    /**
     * Any open delete dialog is dismissed first, so at most one is on screen.
     */
    protected final void showDeleteDialog() {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        deleteDialog = new ConfirmDialog(getActivityContext());
        // The name in the prompt comes from the current field text, so unsaved edits appear in the
        // confirmation.
        final ContactInfo ci = buildContactInfo();

        final String nameOfContacttoDelete = ci.getDisplayName();
        final String format = this.getString(R.string.are_you_sure_you_want_to_delete_s_);
        final String confirmDeleteString = String.format(format, nameOfContacttoDelete);
        deleteDialog.setMessage(confirmDeleteString);

        deleteDialog.showTitle();

        deleteDialog.setPositiveButton(SJPhone.getInstance().getString(R.string.ContactActivity_YesButtonText), new DeleteConfirmYesListener(this));
        deleteDialog.setNegativeButton(SJPhone.getInstance().getString(R.string.ContactActivity_NoButtonText), new DeleteConfirmNoListener(this));
        deleteDialog.show();
    }

    /**
     * Leaves edit mode and refreshes the views before sending the request; contactInfo must be
     * non-null, which holds when reached through the delete button because it is visible only for
     * an existing contact.
     */
    protected final void deleteContact() {
        editing = false;
        setupData();
        new DeleteContactRequest(
                new DeleteSuccessListener(this),
                new DeleteFailureListener(this),
                "PhoneBook",
                contactInfo.getID()
            ).execute();
    }

    /**
     * For an existing contact with stored number "123", field "123" and false passed in, the check
     * is skipped; for a new contact or a changed number the passed flag decides.
     */
    protected final void saveContact(final boolean ignoreDuplicateNumberCheck) {
        final ContactInfo ci = buildContactInfo();
        // an existing contact whose number is unchanged needs no duplicate check
        final boolean skipDuplicateCheck = contactInfo != null && !ignoreDuplicateNumberCheck
                && TextUtils.equals(ci.getNumber(), contactInfo.getNumber()) ? true : ignoreDuplicateNumberCheck;

        // The result arrives through the success and failure listeners.
        new SaveContactRequest(
                new SaveSuccessListener(this),
                new SaveFailureListener(this),
                ci,
                skipDuplicateCheck
        ).execute();
    }

    /**
     * Replaces any open duplicate dialog with a new one that asks the user whether to go on
     * despite the duplicate number warning.
     */
    protected final void showDuplicateDialog() {
        if (duplicateDialog != null) {
            duplicateDialog.dismiss();
            duplicateDialog = null;
        }
        duplicateDialog = new ConfirmDialog(getActivityContext());


        duplicateDialog.setMessage(SJPhone.getInstance().getString(R.string.ContactActivity_WarningDuplicatePhoneContact));
        duplicateDialog.showTitle();

        duplicateDialog.setPositiveButton(SJPhone.getInstance().getString(R.string.ContactActivity_YesButtonText), new DuplicateYesListener(this));
        duplicateDialog.setNegativeButton(SJPhone.getInstance().getString(R.string.ContactActivity_NoButtonText), new DuplicateNoListener(this));
        duplicateDialog.show();
    }

    /**
     * Enables save only when the form is not empty and, for an existing contact, differs from the
     * stored one; a new contact needs only non-empty fields.
     */
    protected final void updateSaveButton() {
        final ContactInfo ci = buildContactInfo();
        // Sets the id from contactId, which is null when inserting, so the comparison with the
        // stored contact includes the id.
        ci.setID(contactId);

        boolean canSave = false;
        if (!ci.isEmpty()) {
            if (contactInfo != null) {
                if (!contactInfo.isEquelTo(ci)) {
                    canSave = true;
                }
            } else {
                canSave = true;
            }
        }
        saveButton.setEnabled(canSave);
        saveButton.setClickable(canSave);
    }

    @Override
    protected final String getScreenName() {
        return "ui.ContactActivity";
    }

    /**
     * While editing with a clickable save button, back asks whether to save first instead of
     * leaving; in every other case the default back action runs.
     */
    @Override
    public void onBackPressed()
    {
        AppLog.log("ContactActivity onBackPressed");

        // Clickable means updateSaveButton found changes that can be saved.
        if (editing && saveButton.isClickable())
        {
            if (saveBeforeReturnDialog != null)
            {
                saveBeforeReturnDialog.dismiss();
                saveBeforeReturnDialog = null;
            }
            // Any earlier dialog of this kind is dismissed before a new one is made, so only one
            // is shown.
            saveBeforeReturnDialog = new ConfirmDialog(getActivityContext());

            saveBeforeReturnDialog.setMessage(SJPhone.getInstance().getString(R.string.ContactActivity_WarningSaveBeforeReturn));
            saveBeforeReturnDialog.showTitle();

            saveBeforeReturnDialog.setPositiveButton(SJPhone.getInstance().getString(R.string.ContactActivity_YesButtonText), new SaveBeforeReturnYesListener(this));
            saveBeforeReturnDialog.setNegativeButton(SJPhone.getInstance().getString(R.string.ContactActivity_NoButtonText), new SaveBeforeReturnNoListener(this));
            saveBeforeReturnDialog.show();
        }
        else
            super.onBackPressed();
    }

    /**
     * Called by the phone state observable on change; registration happens in onCreate and removal
     * in onDestroy.
     */
    @Override
    public void update(Observable observable, Object data) {
        PhoneState phoneState = SJPhone.getInstance().phoneState;
    }
}

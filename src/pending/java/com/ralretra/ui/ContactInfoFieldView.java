/*
 * Row that shows one contact field, either as read-only text with call and text buttons or as an
 * editor with a label chooser and a delete button. bindField and setEditable push state into the
 * child views through refreshViews and the button updates, while the view itself watches the
 * editor to keep the field's value in step with what is typed. Type 0 fields run through a
 * PhoneFormatter created on first edit, whose result applyFormattedText writes back with the
 * watcher detached. While attached it also observes TextingManager, and detaching releases the
 * formatter, the observer and the watcher.
 */
package com.ralretra.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralretra.R;
import com.ralretra.texting.TextingManager;
import com.ralretra.xmlapi.XmlApi;

import java.util.ArrayList;
import java.util.Observer;

public class ContactInfoFieldView extends LinearLayout implements TextWatcher
{

    public ContactInfoFieldView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /** Whether the field is shown in edit mode. */
    private boolean editable = false;

    /** The field to bind to. */
    com.ralretra.contacts.ContactField field = null;

    com.ralretra.contacts.Contact contact = null;

    com.ralretra.ui.widgets.FieldTypePopup popup = null;

    /**
     * -1 means unset; refreshViews applies only values of zero or more, and only in edit mode.
     */
    private int inputType = -1;

    private boolean multiLine = false;

    private Observer contactObserver = null;

    /**
     * Created lazily in afterTextChanged for type 0 fields and released on detach.
     */
    PhoneFormatter formatter = null;

    /** Dismisses and forgets the popup, if any. */
    final void dismissPopup()
    {
        if (this.popup != null)
        {
            this.popup.dismiss();
            this.popup = null;
        }
    }

    /** Puts the formatter's text back into the editor without notifying this watcher. */
    final void applyFormattedText()
    {
        EditText editor = (EditText) this.findViewById(R.id.ContactFieldValue);
        if (editor != null)
        {
            // Without detaching, setText would call afterTextChanged again and format the same
            // text in a loop.
            editor.removeTextChangedListener(this);
            editor.setText(this.formatter.getText());
            editor.setSelection(this.formatter.getSelection());
            editor.addTextChangedListener(this);
            // The field receives the formatted text, not the raw input.
            this.field.setValue(this.formatter.getText());
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Releases the formatter, the TextingManager observer and the editor watcher; each null
        // check lets detach run even when nothing was set up.
        if (this.formatter != null)
        {
            this.formatter.release();
            this.formatter = null;
        }
        
        if (this.contactObserver != null)
        {
            TextingManager.getInstance().deleteObserver(this.contactObserver);
            this.contactObserver = null;
        }

        EditText editor = (EditText) this.findViewById(R.id.ContactFieldValue);

        if (editor != null)
        {
            editor.removeTextChangedListener(this);
        }

        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        ImageView buttonText = (ImageView) this.findViewById(R.id.ButtonText);
        if (buttonText != null)
        {
            // Listeners are set again on every attach; the text and delete buttons get new
            // listener objects each time, while the call button reuses fieldClickListener.
            buttonText.setOnClickListener(new TextButtonClickListener(this));
        }

        ImageView buttonCall = (ImageView) this.findViewById(R.id.ButtonCall);
        if (buttonCall != null)
        {
            buttonCall.setOnClickListener(this.fieldClickListener);
        }       

        // A new observer is registered on each attach and removed on detach, so attach and detach
        // must stay paired to avoid duplicate registrations.
        this.contactObserver = new TextingStateObserver(this);
        TextingManager.getInstance().addObserver(this.contactObserver);

        EditText editor = (EditText) this.findViewById(R.id.ContactFieldValue);
        if (editor != null)
        {
            // Removing before adding keeps a single registration even when refreshViews has
            // already attached the watcher.
            editor.removeTextChangedListener(this);
            editor.addTextChangedListener(this);
        }

        ImageView buttonDelete = (ImageView) this.findViewById(R.id.ButtonDeleteValue);
        if (buttonDelete != null)
        {
            buttonDelete.setOnClickListener(new DeleteButtonClickListener(this));
        }
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // With no field bound yet, this only sets visibility, line mode and the click listener on
        // the value view.
        refreshViews();
    }

    /**
     * Set the input type (integer) for an editable field.
     * 
     * @param inputType
     */
    public final void setInputType(int inputType)
    {
        this.inputType = inputType;
        this.refreshViews();
    }

    /** Enable the multi-line mode for an editable field. */
    public final void enableMultiLine()
    {
        this.multiLine = true;
        this.refreshViews();
    }

    public final void bindField(com.ralretra.contacts.ContactField field, com.ralretra.contacts.Contact contact)
    {
        this.field = field;
        this.contact = contact;
        this.refreshViews();
        this.updateTextButton();
        // The buttons depend on both the field and the edit flag, so they are recomputed after
        // each bind.
        this.updateCallButton();
    }

    final void refreshViews()
    {
        EditText e = (EditText) this.findViewById(R.id.ContactFieldValue);
        if (e != null)
        {
            // In edit mode the editor shows and the read-only value hides; the reverse otherwise.
            int visibility = this.editable ? View.VISIBLE : View.GONE;
            e.setVisibility(visibility);

            if (this.field != null)
            {
                e.setHint(this.field.getHint(this.contact));
                // The watcher is detached while the stored value is loaded, so loading does not
                // write back into the field or start formatting.
                e.removeTextChangedListener(this);
                e.setText(this.field.getValue());
                e.addTextChangedListener(this);
            }

            e.setSingleLine(!this.multiLine);

            if (this.editable && this.inputType >= 0)
            {
                e.setInputType(this.inputType);
            }
        }

        TextView v = (TextView) this.findViewById(R.id.ContactFieldValueView);
        if (v != null)
        {
            int visibility = this.editable ? View.GONE : View.VISIBLE;
            v.setVisibility(visibility);

            if (this.field != null)
            {
                // 0 means no colour override; a non-zero value is used as a colour resource id.
                if (this.field.getTextColor() != 0)
                {
                    v.setTextColor(this.getResources().getColor(this.field.getTextColor()));
                }

                v.setText(this.field.getValue());
            }

            v.setOnClickListener(this.fieldClickListener);
            v.setSingleLine(!this.multiLine);
        }

        TextView l = (TextView) this.findViewById(R.id.ContactFieldLabel);
        if (l != null)
        {
            if (this.field == null)
            {
                l.setText("");
                l.setClickable(false);
            }
            else
            {
                l.setText(this.field.getLabel(this.contact));

                // Needs a bound contact whenever a field is bound, since the label lists are read
                // even when no chooser is set.
                ArrayList<String> types;
                // Type 1 takes the email labels; every other type takes the phone labels.
                if (this.field.getType() == 1)
                {
                    types = this.contact.getEmailLabels();
                }
                else
                {
                    types = this.contact.getPhoneLabels();
                }

                l.setClickable(true);

                View.OnClickListener listener = null;
                // Example: in edit mode a type 0 field whose contact has two phone labels gets the
                // label chooser; with one label it gets no listener, and in view mode the label
                // behaves like the value.
                if (this.editable && (
                        this.field.getType() == 1 || 
                        this.field.getType() == 0)
                        && types.size() > 1)
                {
                    listener = new LabelClickListener(this);
                }
                else if (this.editable)
                {
                    listener = null;
                }
                else
                {
                    listener = this.fieldClickListener;
                }

                l.setOnClickListener(listener);
            }
        }
    }

    /**
     * A field initializer, so it exists once construction finishes, before onFinishInflate and
     * refreshViews use it.
     */
    private View.OnClickListener fieldClickListener = new FieldClickListener(this);

    private void updateCallButton()
    {
        ImageView button = (ImageView) this.findViewById(R.id.ButtonCall);
        if (button != null)
        {
            // The call button shows only in view mode for a bound type 0 field.
            if (!this.editable && this.field != null
                    && this.field.getType() == 0)
            {
                button.setVisibility(View.VISIBLE);
            }
            else
            {
                button.setVisibility(View.GONE);
            }
        }
    }

    final void updateTextButton()
    {
        ImageView button = (ImageView) this.findViewById(R.id.ButtonText);
        if (button != null)
        {
            // Shown only in view mode for a bound type 0 field while texting is enabled and XmlApi
            // accepts the value; empty and null values are both passed as an empty string.
            if (!this.editable &&
                    this.field != null &&
                    this.field.getType() == 0 &&
                    TextingManager.getInstance().isEnabled() &&
                    XmlApi.getInstance().canSendText((TextUtils.isEmpty(this.field.getValue())) ?
                    "" : this.field.getValue()))
            {
                button.setVisibility(View.VISIBLE);
            }
            else
            {   
                button.setVisibility(View.GONE);
            }
        }
    }

    public final void setEditable(boolean editable)
    {
        this.editable = editable;
        this.refreshViews();
        this.updateTextButton();
        this.updateCallButton();

        ImageView button = (ImageView) this.findViewById(R.id.ButtonDeleteValue);
        if (button != null)
        {
            // With no field bound, the delete button keeps whatever visibility it had.
            if (this.field != null)
            {
                if (this.editable && this.field.isDeletable(this.contact))
                {
                    button.setVisibility(View.VISIBLE);
                }
                else
                {
                    button.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void afterTextChanged(Editable arg0)
    {
        // Edits made before a field is bound are not recorded.
        if (this.field == null)
        {
            return;
        }

        EditText editor = (EditText) this.findViewById(R.id.ContactFieldValue);
        if (editor != null)
        {
            if (this.field.getType() == 0)
            {
                if (this.formatter == null)
                {
                    this.formatter = new PhoneFormatter(new PhoneFormatterCallback(this));
                }

                String text = editor.getText().toString();
                // The cursor position goes to the formatter with the text, and the formatter's
                // callback handles the result.
                int pos = editor.getSelectionEnd();

                this.formatter.format(text, pos);
            }
            else
            {
                String value = editor.getText().toString();
                if (TextUtils.isEmpty(value))
                {
                    // An emptied editor stores null, not an empty string, in the field.
                    value = null;
                }
                this.field.setValue(value);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
    {
    }
}

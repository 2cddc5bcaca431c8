/*
 * Header for a contact that shows the display name in view mode and first- and last-name editors
 * in edit mode. bindContact binds the two name fields, each a ContactInfoFieldView found inside
 * its own container, then reapplies the stored mode. setEditMode flips the editors' editable state
 * and the visibility of the containers and the name view. Containers or fields missing from the
 * layout are skipped.
 */
package com.ralretra.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralretra.R;
import com.ralretra.ui.widgets.SJTextView;

public class ContactInfoHeaderView extends LinearLayout
{
    public ContactInfoHeaderView(final Context context, AttributeSet attrs)
    {
        super(context, attrs); 

    }

    /** Boolean value for editable mode. */
    private boolean editMode = false;

    /** Contact. */
    private com.ralretra.contacts.Contact contact;

    /**
     * Привязка контакта к представлению.
     * 
     * @param newContact
     *            - контакт.
     */
    public final void bindContact(final com.ralretra.contacts.Contact newContact) 
    {
        // newContact must be non-null, since its display name is read whenever the name view
        // exists.
        contact = newContact;

        SJTextView contactNameView = (SJTextView) findViewById(R.id.name_view);
        if (contactNameView != null)
        {
            contactNameView.setText(contact.getDisplayName());
        }

        View firstNameContainer = findViewById(R.id.name_first_container_view);
        if (firstNameContainer != null)
        {
            // The field view is looked up inside its container because both containers use the
            // same child id.
            ContactInfoFieldView firstNameView = (ContactInfoFieldView) firstNameContainer.findViewById(R.id.contact_info_field);
            if (firstNameView != null)
            {
                firstNameView.bindField(contact.getFirstNameField(), contact);              
            }
        } 

        View lastNameContainer = findViewById(R.id.name_last_container_view);
        if (lastNameContainer != null)
        {
            ContactInfoFieldView lastNameView = (ContactInfoFieldView) lastNameContainer.findViewById(R.id.contact_info_field);
            if (lastNameView != null)
            {
                lastNameView.bindField(contact.getLastNameField(), contact);
            }
        }

        // The stored mode persists across binds, so reapplying it gives the newly bound fields the
        // editable state and visibility already chosen.
        setEditMode(editMode);       
    }    

    public final void setEditMode(boolean newMode)
    {
        editMode = newMode;                        

        View firstNameContainer = findViewById(R.id.name_first_container_view);
        if (firstNameContainer != null)
        {
            ContactInfoFieldView firstNameView = (ContactInfoFieldView) firstNameContainer.findViewById(R.id.contact_info_field);
            if (firstNameView != null)
            {
                firstNameView.setEditable(editMode);
                if (false == editMode)
                {
                    firstNameView.setVisibility(View.INVISIBLE);
                }
                firstNameView.setVisibility(editMode ? View.VISIBLE : View.GONE);
            }
            // The container is hidden along with its field, so view mode shows neither name
            // editor.
            firstNameContainer.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }

        View lastNameContainer = findViewById(R.id.name_last_container_view);
        if (lastNameContainer != null)
        {
            ContactInfoFieldView lastNameView = (ContactInfoFieldView) lastNameContainer.findViewById(R.id.contact_info_field);
            if (lastNameView != null)
            {
                lastNameView.setEditable(editMode);
                if (false == editMode)
                {
                    lastNameView.setVisibility(View.INVISIBLE);
                }
                lastNameView.setVisibility(editMode ? View.VISIBLE : View.GONE);
            }
            lastNameContainer.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }

        SJTextView contactNameView = (SJTextView) findViewById(R.id.name_view);
        // Before any bind, the name view's visibility is left unchanged.
        if (contactNameView != null && contact != null)
        {
            contactNameView.setVisibility(editMode ? View.GONE : View.VISIBLE);
            // The display name is read from the contact again on each mode change, so leaving edit
            // mode shows its current value.
            contactNameView.setText(contact.getDisplayName());
        }

        invalidate();
    }    
}

/*
 * List row showing a conversation's display name: it keeps a contact-name lookup bound to the
 * current address and observes both the contacts source and the call-pattern matcher while
 * attached. A name delivered by the lookup overrides the XmlApi display name until the address
 * changes. The registration done in the constructor is torn down on detach and redone on the next
 * attach.
 */
package com.ralretra.texting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralretra.R;
import com.ralretra.contacts.CallPatternMatcher;
import com.ralretra.contacts.ContactNameLookup;
import com.ralretra.contacts.ContactsSourceImpl;
import com.ralretra.ui.widgets.multipulti.CheckableRelativeLayout;
import com.ralretra.xmlapi.XmlApi;

import java.util.Observable;
import java.util.Observer;

public class ConversationListItemView extends CheckableRelativeLayout implements Observer
{
    private ContactNameLookup contactObservable = null;
    private String nameOverride = null;
    private String contactAddress = null;
    private Observer observer = null;
    
    public ConversationListItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        observer = new ContactsChangeObserver(this);
        ContactsSourceImpl.getInstance().addObserver(observer);
        CallPatternMatcher.getInstance().addObserver(observer);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // The constructor already registered, so only a view re-attached after a detach needs a
        // new registration.
        if (observer == null)
        {
            observer = new ContactsChangeObserver(this);
            ContactsSourceImpl.getInstance().addObserver(observer);
            CallPatternMatcher.getInstance().addObserver(observer);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        if (observer != null)
        {
            ContactsSourceImpl.getInstance().deleteObserver(observer);
            CallPatternMatcher.getInstance().deleteObserver(observer);
            observer = null;
        }
    }
    
    private void refreshName()
    {
        // An empty or null override falls back to the name XmlApi gives for the address.
        if (TextUtils.isEmpty(nameOverride))
        {
            showName(XmlApi.getInstance().getDisplayName(contactAddress));
        }
        else
        {
            showName(nameOverride);
        }
    }
    
    /**
     * Sets the address shown by this conversation item view.
     */
    public final void setAddress(String address)
    {
        // The address must be non-null; an unchanged address skips the refresh and the new lookup,
        // and the first call always passes because contactAddress starts as null.
        if (!address.equals(contactAddress))
        {
            contactAddress = address;
            nameOverride = null;
            refreshName();
            rebindContact();
        }
    }


    private void showName(String name)
    {
        TextView nameView = (TextView) findViewById(R.id.ConversationName);
        if (nameView != null)
        {
            nameView.setText(name);
        }
    }

    /**
     * Starts a new name lookup for the current address.
     */
    final void rebindContact()
    {
        // Unsubscribing the previous lookup keeps its late result from overwriting the name shown
        // for the new address.
        if (contactObservable != null)
        {
            contactObservable.deleteObserver(this);
            contactObservable = null;
        }
        
        contactObservable = new ContactNameLookup();
        contactObservable.addObserver(this);
        contactObservable.lookup(contactAddress);
    }

    
    /**
     * {@inheritDoc}
     */
    @Override
    public void update(Observable observable, Object data)
    {
        // The lookup result becomes the override; a null result falls back to the XmlApi name.
        nameOverride = (String) data;    
        refreshName();
    }
}

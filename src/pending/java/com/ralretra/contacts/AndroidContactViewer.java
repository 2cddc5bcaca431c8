/*
 * Displays one contact, loaded by the id passed as an intent extra, showing its name and phone
 * numbers; tapping a number dials it. Loading happens in onResume, so the extras are re-read each
 * time the screen returns to the foreground. A missing bundle, a missing id or a failed load
 * finishes the activity instead of showing empty views. startInsertContact builds the launching
 * intent with the same extra key that onResume reads.
 */
package com.ralretra.contacts;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ralretra.ActivityLauncher;
import com.ralretra.BaseActivity1;
import com.ralretra.PhoneEngine;
import com.ralretra.R;

public class AndroidContactViewer extends BaseActivity1 implements AdapterView.OnItemClickListener {

    private String contactId;
    Contact contact;

    /**
     * True on API level 12 or newer; CallInfoActivity uses this to choose between opening this
     * viewer and its fallback contact path.
     */
    public static boolean isHoneycombMr1Supported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.android_contact_viewer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The key must match the one written by startInsertContact, or the id comes back null
            // and the screen closes.
            contactId = bundle.getString("AndroidContactViewer.PARAM_CONTACT_ID");
            if (contactId != null) {
                contact = Contact.load(this, contactId);
                // Contact.load returning null ends the screen here rather than leaving the name
                // and list empty.
                if (contact == null) finish();
                else {
                    ((TextView)findViewById(R.id.AndroidContactDisplayName)).setText(contact.getDisplayName());

                    ListView pl = (ListView) findViewById(R.id.AndroidContactPhoneNumbers);
                    pl.setAdapter(new PhoneNumberAdapter(this, this, contact.getPhoneNumberEntries()));
                    pl.setOnItemClickListener( this );

                    findViewById(R.id.AndroidContactEdit).setOnClickListener(new EditClickListener(this));

                    // The invite and share buttons may be absent from the layout, hence the null
                    // checks.
                    Button bv = (Button) findViewById(R.id.invite_button );
                    if (bv!=null)
                        bv.setOnClickListener(new InviteClickListener(this));

                    bv = (Button) findViewById(R.id.share_button );
                    if (bv!=null)
                        bv.setOnClickListener(new ShareClickListener(this));
                }
            } else finish();
        } else finish();
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int p, long id) {
        // Bounds check on the clicked position, e.g. p = 3 with three numbers stored is skipped
        // instead of indexing past the list.
        if (contact != null && contact.getPhoneNumbers().size() > p) {
            PhoneEngine.dial(((PhoneNumber) contact.getPhoneNumbers().get(p)).getNumber());
        }
    }

    /**
     * Static, so a caller needs no activity instance; onResume does not check the ACTION_INSERT
     * action, only the extra.
     */
    public static void startInsertContact(String contactId) {
        Intent intent = ActivityLauncher.createIntent(AndroidContactViewer.class);
        intent.setAction(Intent.ACTION_INSERT);
        intent.putExtra("AndroidContactViewer.PARAM_CONTACT_ID", contactId);
        ActivityLauncher.start(intent);
    }

    @Override
    protected final String getScreenName() {
        return "contacts.AndroidContactViewer";
    }
}

/*
 * Shows the details of one call-log entry, chosen by a call id from the launching intent, with
 * buttons to call back, add to contacts, open contact details, invite and share. Between onResume
 * and onPause it observes CallLogManager and the call engine: engine notifications only update the
 * call button's clickability, while any other notification re-requests call details. Views and
 * click listeners are bound in onResume and released in onPause, and refreshViews does nothing
 * unless the resumed flag is set, so updates never touch released views. Contact lookups try
 * ContactMatcher first, then the call's contact GUID through ContactLoader, and fall back to the
 * call itself.
 */
package com.ralretra.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralretra.ActivityLauncher;
import com.ralretra.BaseActivity1;
import com.ralretra.R;
import com.ralretra.SJPhone;
import com.ralretra.calllog.CallInfo;
import com.ralretra.calllog.CallLogManager;
import com.ralretra.common.CallUtils;
import com.ralretra.common.log.AppLog;
import com.ralretra.contacts.AndroidContactViewer;
import com.ralretra.contacts.Contact;
import com.ralretra.contacts.ContactLoader;
import com.ralretra.contacts.ContactMatcher;
import com.ralretra.ui.widgets.calltype.CallTypeImageView;
import com.ralretra.ui.widgets.calltype.CallTypeTextView;
import com.ralretra.xmlapi.ContactApi;
import com.ralretra.xmlapi.ContactApiListener;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicReference;

public class CallInfoActivity extends BaseActivity1
    implements Observer
{
    // Shows the templated text for the matched contact, or for the call itself when no contact matches
    static void showTemplatedTextForCaller(CallInfoActivity activity, String text, String title)
    {
        // Does nothing when callInfo is null, as it is after onPause.
        if (activity.callInfo != null) {
            long c = ContactMatcher.getInstance().findContactId(activity.callInfo.getMatchPattern());
            // Zero from findContactId means no local contact matched the call's pattern.
            if (0L != c) {
                activity.showTemplatedText(text, title, Contact.load(activity, String.valueOf(c)));
            } else if (activity.callInfo.getContactGuid() != null) {
                // Asynchronous: the text is shown later by TemplatedTextContactCallback once the
                // contact loads.
                ContactLoader.getInstance().load(activity.callInfo.getContactGuid(), activity, true, new TemplatedTextContactCallback(activity, text, title));
            } else {
                activity.showTemplatedText(text, title, activity.callInfo);
            }
        }
    }

    /**
     * The "call" and "readonly" extras written here are read back by onResume, which only reads
     * them for ACTION_VIEW.
     */
    public static void open(CallInfo ci, boolean ro)
    {
        final Intent intent = ActivityLauncher.createIntent(CallInfoActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("call", ci.getCallID());
        intent.putExtra("readonly", ro);
        ActivityLauncher.start(intent);
    }

    public CallInfoActivity()
    {
        AppLog.debug("CallInfoActivity()");
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)    
    {
        super.onCreate(savedInstanceState);
        // If the base class is already finishing, layout and listener setup are skipped, which is
        // why onDestroy checks callLogRequest for null.
        if(isFinishing()) { AppLog.debug("[ACT]: " + getClass().getName() + ", base activity class request finish."); return; }
        AppLog.debug("CallInfoActivity.onCreate threadid="+Thread.currentThread().getId());
        setContentView(R.layout.callloginfo_activity_content);
        initLayout();

        // Registered once per activity instance and removed in onDestroy, not in onPause.
        callLogListener = new CallInfoApiListener(this);
        callLogRequest = new ContactApi();
        callLogRequest.addListener( callLogListener );
    }

    private ContactApi callLogRequest;
    private ContactApiListener callLogListener;

    /**
     * Null while paused and whenever the call id is not found; requestCallDetails and
     * showTemplatedTextForCaller do nothing while it is null.
     */
    CallInfo callInfo = null;
    String callId = null;
    NumberLookupTask lookupTask = null;
        
    private CallTypeImageView callTypeIcon = null;
    private TextView nameView = null;
    private CallTypeTextView callTypeView = null;
    private TextView dateView = null;
    private TextView timeView = null;
    private TextView statusView = null;
    private Button callButton = null;
    private Button addButton = null;
    private Button removeButton = null;
    private Button detailsButton = null;
    /**
     * Hides the add button and is passed on to call-info and contact requests.
     */
    boolean readOnly=false;

    @Override
        protected void onResume()
    {
        super.onResume();

        Intent intent = getIntent();
        // Only ACTION_VIEW intents, as built by open(), supply the call id and flag; otherwise
        // callId keeps its previous value.
        if (Intent.ACTION_VIEW.compareTo(intent.getAction()) == 0) {
            callId = intent.getStringExtra("call");
            readOnly = intent.getBooleanExtra("readonly",false);
        }

        // Paired with deleteObserver in onPause, so notifications arrive only while resumed.
        CallLogManager.getInstance().addObserver( this );

        callTypeIcon = (CallTypeImageView) findViewById(R.id.CallLogInfoCallTypeIcon);
        nameView = (TextView) findViewById(R.id.CallLogInfoName);
        callTypeView = (CallTypeTextView) findViewById(R.id.CallLogInfoCallType);
        dateView = (TextView) findViewById(R.id.CallLogInfoCallDate);
        timeView = (TextView) findViewById(R.id.CallLogInfoCallTime);
        statusView = (TextView) findViewById(R.id.CallLogInfoCallStatus);
        addButton = (Button) findViewById(R.id.CallLogInfoAdd);
        addButton.setOnClickListener( new AddContactClickListener(this) );
        callButton = (Button) findViewById(R.id.CallLogInfoCall);
        callButton.setOnClickListener( new CallClickListener(this) );
        // Called right after callButton is assigned, so its null check passes and clickability
        // reflects the engine's current state.
        updateCallButton();
        removeButton = (Button) findViewById(R.id.CallLogRemoveFromList);
        removeButton.setOnClickListener( new RemoveClickListener(this) );
        detailsButton = (Button) findViewById(R.id.CallLogInfoDetails);
        detailsButton.setOnClickListener( new DetailsClickListener(this) );
        final SJPhone theApp = SJPhone.getInstance();
        // With no engine, no observer is added and updateCallButton leaves the call button
        // unclickable.
        if (theApp.callEngine != null)
        theApp.callEngine.addObserver(this);

        Button bv = (Button) findViewById(R.id.invite_button );
        if (bv!=null)
            bv.setOnClickListener( new CallInviteClickListener(this) );

        bv = (Button) findViewById(R.id.share_button );
        if (bv!=null)
            bv.setOnClickListener( new CallShareClickListener(this) );

        // Must be set before refreshViews, which returns early while this is false.
        resumed = true;

        refreshViews();
        // Runs after refreshViews because it needs the callInfo loaded there; if the call was not
        // found, callInfo is null and no request is made.
        requestCallDetails();
    }

    @Override
        protected void onDestroy()
    {
        // Null when onCreate returned early for a finishing activity.
        if (callLogRequest != null) {
            callLogRequest.removeListener( callLogListener );
            callLogRequest = null;
            callLogListener = null;
        }
        super.onDestroy();
    }

    @Override
        protected void onPause()
    {
        super.onPause();
        CallLogManager.getInstance().deleteObserver( this );
        resumed = false;
        final SJPhone theApp = SJPhone.getInstance();
        if (theApp.callEngine != null)
        theApp.callEngine.deleteObserver(this);

        if (addButton != null) {
            addButton.setOnClickListener( null );
            addButton = null;
        }
        if (callButton != null) {
            callButton.setOnClickListener( null );
            callButton = null;
        }
        if (removeButton != null) {
            removeButton.setOnClickListener( null );
            removeButton = null;
        }
        if (detailsButton != null) {
            detailsButton.setOnClickListener( null );
            detailsButton = null;
        }
        nameView = null;
        callTypeView = null;
        dateView = null;
        timeView = null;
        statusView = null;
        // Clearing callInfo disables detail requests and templated text until the next
        // refreshViews.
        callInfo = null;
    }

    @Override
        public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }

    @Override
        public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return super.onKeyUp(keyCode, event);
    }

    @Override
        public boolean onPrepareOptionsMenu(Menu menu)
    {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
        public boolean onOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }

    @Override
        public void onBackPressed()
    {
        super.onBackPressed();
    }

    final void showTemplatedText( final String text, final String title, final Object obj ) {
        int pubr = 3;
        new TemplatedTextDialog( this, obj, pubr, TextTemplates.load("text_templates.xml", text),title);
    }
    
    protected final void refreshViews()
    {
        if (!resumed) return;

        // Re-read on every refresh so observer-triggered refreshes pick up changed entries; a call
        // no longer in the log closes the screen.
        callInfo = (CallInfo) CallLogManager.getInstance().getCall(callId);
        if (callInfo == null) {
            finish();
            return;
        }

        callTypeView.setCallType(callInfo.getCallType());
        callTypeIcon.setCallType(callInfo.getCallType());

        // Types 0, 1, and 2 or 3 map to missed, incoming and outgoing text; other values keep
        // whatever text setCallType left.
        switch(callInfo.getCallType()) {
        case 0: callTypeView.setText( SJPhone.getInstance().getString(R.string.CallInfoActivity_MissedCallTypeText) );
            break;
        case 1: callTypeView.setText( SJPhone.getInstance().getString(R.string.CallInfoActivity_IncomingCallTypeText) );
            break;
        case 2: case 3: callTypeView.setText( SJPhone.getInstance().getString(R.string.CallInfoActivity_OutgoingCallTypeText) );
            break;
        }

        AtomicReference<Integer> atr = new AtomicReference<Integer>(0);
        String name = callInfo.produceName(atr);

        nameView.setText( name );
        dateView.setText( callInfo.getCallDate() );
        timeView.setText( callInfo.getCallTime() );
        statusView.setText( callInfo.getDuration() );

        callButton.setText(CallUtils.formatNumber(callInfo.getMJNumber()));

        // Add is shown only when addable and not read-only, details only when not addable; e.g. an
        // addable call opened read-only shows neither.
        boolean showAdd = CallUtils.canAddToContacts( callInfo );
        addButton.setVisibility(showAdd&&!readOnly? View.VISIBLE: View.GONE);
        detailsButton.setVisibility(showAdd? View.GONE: View.VISIBLE);
        removeButton.setVisibility(View.GONE);
    }

    /**
     * Cancels any previous task so at most one lookup is held; it uses addButton's context, so it
     * must run between onResume and onPause.
     */
    protected final void startLookup() {
        if (lookupTask!=null) {
            lookupTask.cancel();
            lookupTask = null;
        }
        lookupTask = new NumberLookupTask((BaseActivity1) addButton.getContext(),callInfo.getMJNumber());

    }

    @Override
    public void update(Observable observable, Object data) {
        // Identity check: only the call engine's notifications update the button; CallLogManager
        // and any other observable re-request details.
        if (SJPhone.getInstance().callEngine==observable) {
            updateCallButton();
        } else {
            requestCallDetails();
        }
    }

    private void updateCallButton() {
        final SJPhone theApp = SJPhone.getInstance();
        boolean enable = false;
        // A missing or not-ready engine leaves enable false; callButton is null after onPause, so
        // nothing is changed then.
        if (theApp.callEngine!=null) enable = theApp.callEngine.isReady();
        if (callButton != null) callButton.setClickable(enable);
    }

    /**
     * While true, requestCallDetails sends nothing; it is package-visible, so it can be set
     * outside this class's own methods.
     */
    boolean requestPending = false;
    private boolean resumed = false;

    private void requestCallDetails() {
        // Skips when a request is already pending or no call is loaded.
        if (!requestPending && callInfo != null) {
            CallLogManager.getInstance().requestCallInfo( callInfo.getCallID()
                                           , null
                                           , readOnly
                                           , new CallDetailsCallback(this) );
        }
    }

    /**
     * A matched contact id opens AndroidContactViewer on API 12 and newer, otherwise
     * CallUtils.openContact; an unmatched call with a non-empty GUID is loaded asynchronously and
     * opened by ContactOpenCallback; with neither, nothing happens.
     */
    protected final void openContact() {
        final long c = ContactMatcher.getInstance().findContactId(callInfo.getMatchPattern());
        if (0 != c) {
            if (AndroidContactViewer.isHoneycombMr1Supported())
                AndroidContactViewer.startInsertContact(String.valueOf(c));
            else {
                detailsButton.getContext();
                boolean readOnlyFlag = this.readOnly;
                CallUtils.openContact(c);
            }
        } else {
            final String contact_guid = callInfo.getContactGuid();
            // TextUtils.isEmpty treats both null and "" as no GUID.
            if (!TextUtils.isEmpty(contact_guid)) {
                ContactLoader.getInstance().load( contact_guid
                                    ,detailsButton.getContext()
                                    ,this.readOnly
                                    , new ContactOpenCallback(this) );
            }
        }
    }

    /**
     * Fixed name this screen reports to BaseActivity1.
     */
    @Override
    protected final String getScreenName() { return "ui.CallInfoActivity"; }

}

/*
 * Shares a text and link on Facebook, either through the native share dialog or by opening a
 * session, getting publish permissions, showing an editable form and posting to the user's feed.
 * Every step goes through dispatchAction, which may call itself to chain follow-up actions. A
 * ShareState field decides which view is visible and what back or cancel does. Two static flags
 * are shared across instances: pendingShare stops a new instance from starting a second share
 * while a post is waiting, and shareInProgress decides whether that case shows a toast. Session
 * and request results come back through sessionCallback and requestCallback.
 */
package com.ralretra.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.LoginActivity;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.ralretra.BaseActivity1;
import com.ralretra.DeviceInfo;
import com.ralretra.R;
import com.ralretra.SJPhone;
import com.ralretra.util.log.Log2;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Facebook-specific object sharing activity. Handles the session, the share
 * request and dispatching of callbacks.
 */
public class FacebookShareActivity extends BaseActivity1 implements View.OnClickListener, Session.StatusCallback {

    ShareState state;
    /**
     * The permissions that checkPermissions requires before the share form is shown.
     */
    private static final List<String> PUBLISH_PERMISSIONS = Arrays.asList("publish_actions");

    /**
     * Static, so it survives this activity instance: set when a feed post is sent, cleared on
     * failure or when the session is closed.
     */
    private static boolean pendingShare;
    /**
     * Set when the permission request goes out; checkPermissions reads it to tell a first check
     * apart from a check after the user has answered.
     */
    private boolean permissionRequested;
    /**
     * Static; true while in the PleaseWait state, and read by ALREADY_SHARING to decide whether to
     * show a toast.
     */
    private static boolean shareInProgress;

    private UiLifecycleHelper facebookHelper;

    private View shareLayout;
    private View pleaseWaitView;

    Session session;

    /**
     * Kept from onCreate because the UiLifecycleHelper is created later, in SHOW_SHARE_DIALOG, and
     * needs that bundle.
     */
    private Bundle savedState;
    private Button shareButton;
    private String shareText;
    private String shareUrl;

    private EditText messageField;
    private EditText linkField;

    /**
     * Extra SHARE_OR_INVITE, false by default, passed to the analytics share event on success.
     */
    private Boolean shareOrInvite = false;

    private String appName;

    /**
     * Undoes side effects of the current state before it is left. Leaving Form disables the share
     * button so it cannot be pressed twice, and leaving PleaseWait clears shareInProgress. The
     * other states need no cleanup here.
     */
    final void resetState() {
        if (state != null) {
            switch (state) {
                case SFBSharing_Form:
                    shareButton.setEnabled(false);
                    break;
                case SFBSharing_WaitingCallback:
                    break;
                case SFBSharing_PleaseWait:
                    shareInProgress = false;
                    break;
                case SFBSharing_WaitForPermissions:
                    break;
                case SFBSharing_WaitRequestResult:
                    break;
            }
        }
    }

    /**
     * Stores the new state and applies its side effects. Form shows the share layout and enables
     * its button. Every other state shows the please-wait view, and three of them also set a flag:
     * PleaseWait sets shareInProgress, WaitForPermissions sets permissionRequested and
     * WaitRequestResult sets pendingShare. A null state is ignored.
     */
    private void setState(ShareState newState) {
        if (newState != null) {
            state = newState;
            switch (newState) {
                case SFBSharing_Form:
                    pleaseWaitView.setVisibility(View.GONE);
                    shareLayout.setVisibility(View.VISIBLE);
                    shareButton.setEnabled(true);
                    break;

                case SFBSharing_WaitingCallback:
                    showForm();
                    break;

                case SFBSharing_PleaseWait:
                    showForm();
                    shareInProgress = true;
                    break;

                case SFBSharing_WaitForPermissions:
                    showForm();
                    permissionRequested = true;
                    break;

                case SFBSharing_WaitRequestResult:
                    pendingShare = true;
                    showForm();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        onCancel();
    }

    @Override
    public void call(Session session, SessionState sessionState, Exception e) {

    }

    private void dispatchAction(int actionCode, Object... params) {
        switch (actionCode) {
            // Reached from onCreate when an earlier share is still pending; the new instance
            // always finishes, with a toast only if shareInProgress is set.
            case ShareAction.ALREADY_SHARING:
                if (shareInProgress)
                    Toast.makeText(SJPhone.getAppContext(), getString(R.string.share_not_so_fast_bro), Toast.LENGTH_SHORT).show();
                dispatchAction(ShareAction.FINISH);
                break;

            case ShareAction.OPEN_SESSION:
                // The true argument lets the SDK show its login UI; the result arrives through
                // sessionCallback and onActivityResult.
                session = Session.openActiveSession(FacebookShareActivity.this, true, sessionCallback);
                shareButton.setEnabled(false);
                setState(ShareState.SFBSharing_PleaseWait);
                break;

            case ShareAction.SHOW_SHARE_DIALOG:

                // The helper is created only on this path, so the lifecycle methods below check it
                // for null.
                facebookHelper = new UiLifecycleHelper(FacebookShareActivity.this, FacebookShareActivity.this);
                facebookHelper.onCreate(savedState);

                FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(this).setName(shareText).setLink(shareUrl).setApplicationName(appName)
                        .build();
                facebookHelper.trackPendingDialogCall(shareDialog.present());

                // The activity finishes as soon as the dialog has been presented; this path does
                // not close any session.
                dispatchAction(ShareAction.FINISH);
                break;

            case ShareAction.CHECK_PERMISSIONS:
                // Clears the flag first, so a check started through this action asks for missing
                // permissions instead of treating them as declined.
                permissionRequested = false;
                checkPermissions();
                break;

            case ShareAction.REQUEST_PERMISSIONS:

                Session.NewPermissionsRequest perms = new Session.NewPermissionsRequest(FacebookShareActivity.this, PUBLISH_PERMISSIONS);
                session.requestNewPublishPermissions(perms);
                setState(ShareState.SFBSharing_WaitForPermissions);
                break;

            case ShareAction.POST_TO_FEED:
                Bundle postParams = new Bundle();
                // Message and link are read from the form fields, which the user may have edited,
                // not from the original extras.
                postParams.putString("message", messageField.getText().toString());
                postParams.putString("link", linkField.getText().toString());
                postParams.putString("app_name", appName);

                Request request = new Request(session, "me/feed", postParams, HttpMethod.POST, requestCallback);
                new RequestAsyncTask(request).execute();

                // Sets pendingShare while the async request runs; requestCallback later leads to
                // POST_SUCCEEDED or POST_FAILED.
                setState(ShareState.SFBSharing_WaitRequestResult);
                break;

            case ShareAction.POST_SUCCEEDED:
                Toast.makeText(SJPhone.getAppContext(), getString(R.string.share_posted_successfully), Toast.LENGTH_SHORT).show();
                SJPhone.sEventBus.postShare(SJPhone.sEventBus.createEvent(FacebookShareActivity.this, DeviceInfo.getInstance()), shareOrInvite, com.ralretra.analytics.ShareTarget.FACEBOOK);
                dispatchAction(ShareAction.FINISH_AND_CLOSE);
                break;

            case ShareAction.POST_FAILED:
                String errorMessage = SJPhone.getAppContext().getString(R.string.share_fb_error_during_share);

                // When the first parameter is a FacebookRequestError its message replaces the
                // generic text; if the cast fails, the generic text is still shown from the
                // finally block.
                if (params != null && params.length > 0) {
                    try {
                        errorMessage = ((FacebookRequestError) params[0]).getErrorMessage();
                    } catch (ClassCastException e) {
                        Log2.exception(e);
                    } finally {
                        Toast.makeText(SJPhone.getAppContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SJPhone.getAppContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }

                // After a failure the user is back on the form and may try again; pendingShare is
                // cleared so a new instance is not refused.
                pendingShare = false;
                setState(ShareState.SFBSharing_Form);

                break;

            case ShareAction.CANCEL:
                finish();
                // Runs after finish() is requested, so the activity ends while its state is
                // WaitingCallback.
                setState(ShareState.SFBSharing_WaitingCallback);
                break;

            case ShareAction.FINISH_AND_CLOSE:
                finish();
                // Closing the session also clears pendingShare; this relies on session having been
                // opened earlier.
                dispatchAction(ShareAction.CLOSE_SESSION);
                break;

            case ShareAction.FINISH:
                finish();
                break;

            case ShareAction.CLOSE_SESSION:
                pendingShare = false;
                session.removeCallback(sessionCallback);
                session.close();
                break;
        }
    }

    /**
     * Back and Cancel both come here. resetState runs first, then the state decides what happens.
     * The form closes the activity and its session. The two waiting states cancel only when
     * LoginActivity reports no started instances, so a running login is not cut off.
     * WaitingCallback always cancels. PleaseWait just clears shareInProgress and stays open.
     */
    private void onCancel() {
        if (state != null) {
            resetState();
            switch (state) {

                case SFBSharing_Form:
                    dispatchAction(ShareAction.FINISH_AND_CLOSE);
                    break;

                case SFBSharing_WaitForPermissions:
                case SFBSharing_WaitRequestResult:
                    if (LoginActivity.getStartedCount() == 0) {
                        dispatchAction(ShareAction.CANCEL);
                    }
                    break;
                case SFBSharing_WaitingCallback:
                    dispatchAction(ShareAction.CANCEL);
                    break;
            }
        }
    }

    /**
     * Field initializers run when the activity is constructed, so this callback and
     * requestCallback exist before onCreate dispatches any action.
     */
    private Session.StatusCallback sessionCallback = new SessionCallbackImpl(this);

    final void checkPermissions() {
        // Needs an open session. The loop stops at the first required permission that is missing.
        Collection<String> permissions = session.getPermissions();
        boolean allOk = true;
        for (String perm : PUBLISH_PERMISSIONS) {
            if (!permissions.contains(perm)) {
                allOk = false;
                break;
            }
        }
        if (allOk) {
            setState(ShareState.SFBSharing_Form);
        } else if (permissionRequested) {
            // it means that dialog was shown and user declined permissions
            dispatchAction(ShareAction.FINISH_AND_CLOSE);
        } else {
            dispatchAction(ShareAction.REQUEST_PERMISSIONS);
        }

    }

    Request.Callback requestCallback = new RequestCallbackImpl(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.share_form_button_cancel:
                onCancel();
                break;

            case R.id.share_form_button_share:
                // Posting is allowed only from the Form state; resetState disables the button
                // before the request is sent.
                if (state != null && state.equals(ShareState.SFBSharing_Form)) {
                    resetState();
                    dispatchAction(ShareAction.POST_TO_FEED);
                }
                break;

        }
    }

    /**
     * Shows the please-wait view and hides the share layout; only setState(Form) brings the layout
     * back.
     */
    private void showForm() {
        pleaseWaitView.setVisibility(View.VISIBLE);
        shareLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

	// When the base class reports a redirect, no view, state or share setup happens.
	if (!this.isRedirected())
	{
        SJPhone.sEventBus.post(SJPhone.sEventBus.createEvent(this, DeviceInfo.getInstance()));

        savedState = savedInstanceState;

        setContentView(R.layout.share);

        pleaseWaitView = findViewById(R.id.share_please_wait);
        shareLayout = findViewById(R.id.share_share_layout);

        messageField = (EditText) findViewById(R.id.share_form_message);
        linkField = (EditText) findViewById(R.id.share_form_link);
        shareButton = (Button) findViewById(R.id.share_form_button_share);
        findViewById(R.id.share_form_button_share).setOnClickListener(this);
        findViewById(R.id.share_form_button_cancel).setOnClickListener(this);

        showForm();
        android.os.Bundle extras = getIntent().getExtras();

        // Without extras there is nothing to share, so the activity finishes and logs an error.
        if (extras != null) {
            // pendingShare is static, so it reflects a post started by an earlier instance of this
            // activity.
            if (pendingShare) {
                dispatchAction(ShareAction.ALREADY_SHARING);
            } else {
                shareText = extras.getString("SHARE_TEXT");
                shareUrl = extras.getString("SHARE_URL");
                appName = extras.getString("SHARE_APP_NAME");
                shareOrInvite = extras.getBoolean("SHARE_OR_INVITE", false);

                messageField.setText(shareText);
                linkField.setText(shareUrl);

                // The native share dialog is preferred; only when it cannot be presented does the
                // session, permission and form path start.
                if (FacebookDialog.canPresentShareDialog(this, FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
                    dispatchAction(ShareAction.SHOW_SHARE_DIALOG);
                } else {
                    dispatchAction(ShareAction.OPEN_SESSION);
                }
            }
        } else {
            dispatchAction(ShareAction.FINISH);
            Log2.error("FB Sharing share params are NULL! Notify developer!");
        }
	}

    }

    @Override
    protected void onResume() {
        super.onResume();
        SJPhone.sEventBus.register(this);
	// Registration on the event bus happens even when redirected; only the helper forwarding is
	// skipped.
	if(!this.isRedirected())
	{
        	if (facebookHelper != null) {
            		facebookHelper.onResume();
        	}
	}
    }

    @Override
    protected final String getScreenName() {
        return "ui.FacebookShareActivity";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (facebookHelper != null) {
            facebookHelper.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SJPhone.sEventBus.unregister(this);
        if (facebookHelper != null) {
            facebookHelper.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (facebookHelper != null) {
            facebookHelper.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the active session so that login and permission dialogs can
        // complete and report to sessionCallback.
        Session.getActiveSession().onActivityResult(FacebookShareActivity.this, requestCode, resultCode, data);
    }
}

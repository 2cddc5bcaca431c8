/*
 * Runs in the app process and turns broadcasts from the GCM service process, plus Gservices change
 * notices, into calls on the SJPhone singleton. onReceive first exits the whole process if the app
 * was stopped. It then drops intents that arrive in the service process or carry no action. Next
 * it lets dispatchGservicesAction claim the action before matching the app's own actions. The
 * static lastGservicesResult is shared between notices, so a repeated Play Services result is
 * ignored.
 */
package com.ralretra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class GCM2APPBroadcastReceiver extends BroadcastReceiver {

    /**
     * Starts at -1, so the first change notice is processed unless the check itself returns -1.
     */
    static int lastGservicesResult = -1;

	public static boolean notifyGservicesChanged(Context context) {
		return dispatchGservicesAction(context, "com.google.gservices.intent.action.GSERVICES_CHANGED");
	}

	/**
	 * Returns false for any other action, which lets onReceive fall through to its own chain. For
	 * the Gservices action it returns true even when nothing is sent, so the event still counts as
	 * handled.
	 */
	private static boolean dispatchGservicesAction(Context context, String action) {
		boolean ok = true;
		
		if (action.equals("com.google.gservices.intent.action.GSERVICES_CHANGED")) {
			// inspect current Gservices configuration state
			int result = GCMService.getPlayServicesError(context);
			if(lastGservicesResult!=result) // process event
			{
				lastGservicesResult = result; 
				GCMService.log("GCM2APP", action + ", result = " + result);
				// The new result is recorded even while GCM is suspended, so after resuming, an
				// identical notice will not resend the parameters.
				if(!SJPhone.getInstance().isGcmSuspended())
				{
					SJPhone.sendToGcmService("com.ralretra.app2gcm.gservicechanged", SJPhone.getInstance().getGcmParameters());
				}
			}
		}
		else {
			ok = false;
		}

		return ok;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {

		// Checked before the process check, so a stopped app terminates in either process:
		// cleanup, finish activities, then System.exit so no later code runs.
		if (AppStopState.INSTANCE.isStopped())
		{
			String last_action = "null-intent";
			if (intent != null)
				last_action = intent.getAction();
			GCMService.log("GCM2APP", "SJPhone was stopped properly" + 
				(last_action == null? "" : 
					(", action = " + last_action)
				));						
			com.ralretra.core.AppShutdown.cleanup();
			BaseActivity1.finishAll();
			System.exit(0);
		}
		if (SJPhone.isServiceProcess(context)) {
			// only handled in the app process
			GCMService.log("GCM2APP", "[WARNING]: GCM2APPBroadcastReceiver::onReceive( ), wrong process (must be app process)");
			return;
		}

		if (intent == null) {
			GCMService.log("GCM2APP", "WARNING: onReceive( ), intent = null");
			return;
		}

		String action = intent.getAction();
		if (action == null) {
			GCMService.log("GCM2APP", "WARNING: onReceive( ), action = null");
			return;
		}
													

		// Empty body, because dispatchGservicesAction already handled the action.
		if (dispatchGservicesAction(context, action)) {
			;
		}
		else if (action.equals("com.ralretra.gcm2app.state")) {
			GCMService.log("GCM2APP", "From GCMService, com.ralretra.gcm2app.state");

			// update channel state and notify listeners
			Bundle extras = intent.getExtras();
			if (extras == null) {
				GCMService.log("GCM2APP", "WARNING: onReceive( ), extras = null");
				return;
			}

			// Missing extras fall back to defaults: state INITIAL_STATE, error NO_ERROR,
			// connection error 0.
			int state = extras.getInt("com.ralretra.gcm2app.extra.state", ChannelState.INITIAL_STATE.ordinal());
			String registrationId = extras.getString("com.ralretra.gcm2app.extra.regid");
			// Stays Long.MAX_VALUE when the revision is absent or not a number, since parseLong
			// throws on both; "12" gives 12, "abc" gives MAX_VALUE.
			long registrationRevision = Long.MAX_VALUE;
			try {	registrationRevision = Long.parseLong(extras.getString("com.ralretra.gcm2app.extra.regidrev")); }
			catch(Exception e) {}
			int error = extras.getInt("com.ralretra.gcm2app.extra.error", ErrorCode.NO_ERROR.ordinal());
			String errorText = extras.getString("com.ralretra.gcm2app.extra.etext");
			int conn_err = extras.getInt("com.ralretra.gcm2app.extra.gcmerror", 0);

			SJPhone.getInstance().onGcmState(state, error, errorText, registrationId, registrationRevision, conn_err);
			
			String initialize = extras.getString("com.ralretra.gcm2app.extra.initialize");
			// Only the exact string "true" starts the phone, and only after the state has been
			// delivered.
			if (initialize != null && initialize.equals("true") )
			{
				SJPhone.getInstance().ensureStarted();
			}
		} 
		else if (action.equals("com.ralretra.gcm2app.regid")) {
			GCMService.log("GCM2APP", "From GCMService, com.ralretra.gcm2app.regid");

			// update channel registration
			Bundle extras = intent.getExtras();
			if (extras == null) {
				GCMService.log("GCM2APP", "WARNING: onReceive( ), extras = null");
				return;
			}

			String registrationId = extras.getString("com.ralretra.gcm2app.extra.regid");
			long registrationRevision = Long.MAX_VALUE;
			try {	registrationRevision = Long.parseLong(extras.getString("com.ralretra.gcm2app.extra.regidrev")); }
			catch(Exception e) {}
			SJPhone.getInstance().onGcmRegistrationId(registrationId, registrationRevision);
		}
		else if (action.equals("com.ralretra.gcm2app.miss")) {
			GCMService.log("GCM2APP", "From GCMService, " + intent.getAction() );

			Bundle extras = intent.getExtras();

			if (extras != null) {
				String enticeId = extras.getString("entice"); // Gets the enticeId from extras

				// Without an "entice" extra the message is dropped without a log line; otherwise
				// the phone is started before it receives the extras.
				if( enticeId != null )
				{
					SJPhone.getInstance().ensureStarted();
					SJPhone.getInstance().onGcmMessage(extras);
				}
			}
		}
		else if (intent.getAction().equals("com.ralretra.gcm2app.call")) {
			GCMService.log("GCM2APP", "From GCMService, " + intent.getAction() );

			Bundle extras = intent.getExtras();
			if (extras != null) {
				String enticeId = extras.getString("entice"); // Gets the enticeId from extras

				if( enticeId != null )
				{
					SJPhone.getInstance().ensureStarted();
					SJPhone.getInstance().onGcmMessage(extras);
				}
			}
		}
		else if (intent.getAction().equals("com.ralretra.gcm2app.vmail") ||
				intent.getAction().equals("com.ralretra.gcm2app.provisioning")
				) {
			// vmail and provisioning need no entice key, only non-null extras.
			GCMService.log("GCM2APP", "From GCMService, " + intent.getAction() );

			Bundle extras = intent.getExtras();
			if (extras == null) {
				return;
			}
			SJPhone.getInstance().ensureStarted();
			SJPhone.getInstance().onGcmMessage(extras);
		}
		else if (intent.getAction().equals("com.ralretra.gcm2app.log")) {
		}
	}
}

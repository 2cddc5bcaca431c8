/*
 * Runs in the service process and unpacks incoming GCM push intents into calls on GCMService.
 * After the process, null-intent and stopped checks, the intent's message type is read; send-error
 * and deleted-messages types are only logged. Any other message is walked key by key. Each known
 * key holds a JSON string that is parsed and forwarded together with the "target" extra as pid. A
 * bad payload skips only that key through continue. Any path past the early returns, including
 * null extras, ends with RESULT_OK.
 */
package com.ralretra;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.b.a;

import org.json.JSONObject;

/**
 * This {@code BroadcastReceiver} receives all GCM-related events.
 */
public class GCMBroadcastReceiver extends BroadcastReceiver {
	/**
	 * Handles an incoming GCM message.
	 * @param context Context
	 * @param intent Intent
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// The opposite check from the app-side receiver, which only accepts the app process.
		if (SJPhone.isServiceProcess(context) == false) {
			// only handled in the service process
			GCMService.log( "GCMRcvr",
					"[WARNING]: GCMBroadcastReceiver::onReceive( ), wrong process (must be service process)");
			return;
		}
		GCMService.log( "GCMRcvr", "onReceive( )");
		if( intent == null )
		{
			GCMService.log( "GCMRcvr", "[ERROR]: intent == null");
			return;
		}
		// Unlike the app-side receiver, a stopped state only skips the message and does not exit
		// the process.
		if( AppStopState.INSTANCE.isStopped() )
		{
			GCMService.log( "GCMRcvr", "[WARNING]: ralreTra was stopped by user, message skipped");
			return;
		}
		// obtain the messaging instance and the message type
		a.a(context);
		// Any type other than the two compared below, including null, is treated as a payload
		// message.
		String messageType = a.a(intent);
		// extract payload from intent extras
		Bundle extras = intent.getExtras();
		if (extras == null) {

			GCMService.log( "GCMRcvr", "[ERROR]: extras is null");
		}
		else {
			// Print extras
			GCMService.log( "GCMRcvr", "[EXTRAS]: " + extras.toString());

			// Process error in extras
			if ("send_error".equals(messageType)) {
				
				GCMService.log( "GCMRcvr", "[ERROR]: " + extras.toString());
			}
			else if ("deleted_messages".equals(messageType)) {

				GCMService.log( "GCMRcvr", "Message not delivered: " + extras.toString());
			} else {
				// Empty when there is no "target" extra; the same pid is passed to every handler
				// for this message.
				String pid = "";
				if( extras.get("target") != null )
					pid = extras.get("target").toString();
				// A single message may carry several keys, each dispatched in Bundle iteration
				// order; unrecognised keys are only logged.
				for (String key : extras.keySet()) {
					GCMService.log( "GCMRcvr", "Recieved key '" + key + "', class = " + 
							extras.get(key).getClass().getName()+ ", value = "+extras.get(key).toString() );
					
					// For example {"action":"register","gcmTokenRev":5} ends in
					// onRegistrationRevision(pid, 5).
					if( key.compareTo("response") == 0 )
					{
						String message = extras.get(key).toString();
					
						JSONObject json = null;
						String action = null;
						
						try {
						    json = new JSONObject(message);
						    action = json.getString("action");
						} catch (Exception e) {
							GCMService.log( "GCMRcvr", "ERROR: parsing JSON DATA");
							e.printStackTrace();
						}
						
						// continue moves on to the next key rather than abandoning the whole
						// message.
						if( json == null ) { GCMService.log( "GCMRcvr", "ERROR: json   == null"); continue; }
						if( action == null ) { GCMService.log( "GCMRcvr", "ERROR: action == null"); continue; }

						GCMService.log( "GCMRcvr", "  - action = " + action);

						if ( action.equals("register") ) {
							// Stays Long.MAX_VALUE when gcmTokenRev is absent or not a number, and
							// is still forwarded.
							long registrationRevision = Long.MAX_VALUE;
							try {
								registrationRevision = json.getLong("gcmTokenRev");
								
							} catch (Exception e) {
								GCMService.log( "GCMRcvr", "ERROR: parsing JSON DATA");
								e.printStackTrace();
							}
							GCMService.getInstance().onRegistrationRevision(pid, registrationRevision);
						}
						else if ( action.equals("channelCheck") )	{
							String result = null;
							String uuid   = null;
							
							// Both "result" and "id" are required; if either is missing, getString
							// throws, the value stays null, and the key is skipped.
							try {
								result = json.getString("result");
								uuid   = json.getString("id");
								
							} catch (Exception e1) {
								GCMService.log( "GCMRcvr", "ERROR: parsing JSON DATA");
								e1.printStackTrace();
							}
							if( result == null ) { GCMService.log( "GCMRcvr", "ERROR: result == null"); continue; }
							if( uuid   == null ) { GCMService.log( "GCMRcvr", "ERROR: uuid   == null"); continue; }
							
							GCMService.getInstance().onChannelCheckResult(pid, result, uuid);
						}
						else 
						{
							GCMService.log( "GCMRcvr", "WARNING: unknown action = " + action);
						}
					}
					else if( key.compareTo("call") == 0 )
					{
						String message = extras.get(key).toString();
						String number;
						String entice;
						String text;
						String sound;
					
						try {
						    // A payload that is not JSON, or lacks "number" or "entice", makes the
						    // parser or getString throw; the catch then skips this key.
						    JSONObject json = new JSONObject(message);

						    number = json.getString("number");
							entice = json.getString("entice");
							if( number == null ) { GCMService.log( "GCMRcvr", "ERROR: number == null"); continue; }
							if( entice == null ) { GCMService.log( "GCMRcvr", "ERROR: entice == null"); continue; }

							// Optional fields: text defaults to the number and sound to "default".
							// For example {"number":"123","entice":"e1"} gives text "123" and
							// sound "default".
							text = json.optString("text", null);
							sound = json.optString("sound", null);
							if( text == null ) { GCMService.log( "GCMRcvr", "WARNING: text == null"); text = number; }
							if( sound == null ) { GCMService.log( "GCMRcvr", "WARNING: sound == null"); sound = "default"; }
						} catch (Exception e) {
							GCMService.log( "GCMRcvr", "ERROR: while processing GCM message");
							e.printStackTrace();
							continue;
						}

						GCMService.log( "GCMRcvr", "  - number = " + number);
						GCMService.log( "GCMRcvr", "  - entice = " + entice);
						GCMService.log( "GCMRcvr", "  - text   = " + text);
						GCMService.log( "GCMRcvr", "  - sound  = " + sound);
							
						GCMService.notifyCall(context, entice, number, text, sound, pid);
					}
					else if( key.compareTo("miss") == 0 )
					{
						String message = extras.get(key).toString();
						String number;
						String entice;
						String text;
						String sound;
					
						try {
						    JSONObject json = new JSONObject(message);
						    							
						    number = json.getString("number");
							// Missed-call payloads carry the reference in "refid" rather than
							// "entice".
							entice = json.getString("refid");
								
							if( number == null ) { GCMService.log( "GCMRcvr", "ERROR: number == null"); continue; }
							if( entice == null ) { GCMService.log( "GCMRcvr", "ERROR: entice == null"); continue; }
		
							text = json.optString("text", null);
							sound = json.optString("sound", null);
							if( text == null ) { GCMService.log( "GCMRcvr", "WARNING: text == null"); text = number; }
							if( sound == null ) { GCMService.log( "GCMRcvr", "WARNING: sound == null"); sound = "default"; }
						} catch (Exception e) {
							GCMService.log( "GCMRcvr", "ERROR: parsing JSON DATA");
							e.printStackTrace();
							continue;
						}
		
						GCMService.log( "GCMRcvr", "  - number = " + number);
						GCMService.log( "GCMRcvr", "  - entice = " + entice);
						GCMService.log( "GCMRcvr", "  - text   = " + text);
						GCMService.log( "GCMRcvr", "  - sound  = " + sound);
							
						GCMService.notifyMissedCall(context, entice, number, text, sound, pid);
					}
					else if( key.compareTo("vmail") == 0 )
					{
						// The vmail value is never parsed; only the pid is passed on.
						GCMService.notifyVoicemail(context, pid);						
					}
					else if( key.compareTo("maintenance") == 0 )
					{
						// Same shape as "response", but only the provisioning action is acted on.
						String message = extras.get(key).toString();
					
						JSONObject json = null;
						String action = null;
						
						try {
						    json = new JSONObject(message);
						    action = json.getString("action");
						} catch (Exception e) {
							GCMService.log( "GCMRcvr", "ERROR: parsing JSON DATA");
							e.printStackTrace();
						}
						
						if( json == null ) { GCMService.log( "GCMRcvr", "ERROR: json   == null"); continue; }
						if( action == null ) { GCMService.log( "GCMRcvr", "ERROR: action == null"); continue; }

						GCMService.log( "GCMRcvr", "  - action = " + action);

						if ( action.equals("provisioning") )	{
							GCMService.notifyProvisioning(context, pid);
						}
						else
							GCMService.log( "GCMRcvr", "WARNING: unknown action = " + action);							
					}
				}
			}
		}
				
		// report the broadcast as handled
		setResultCode(Activity.RESULT_OK);
    }
}

/*
 * Receives call and message actions from contact entries and finishes without showing its own UI.
 * onCreate resolves a phone number from the intent's data URI and, depending on the MIME type,
 * places a call or opens a conversation. placeCall and startTexting act at once when AppStatus
 * reports the feature ready; otherwise they store a pending action and bring up the main activity.
 * canPlaceCall refuses calls within three seconds of the last call's start.
 */
package com.ralretra.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralretra.AppLauncher;
import com.ralretra.AppStatus;
import com.ralretra.CallDialer;
import com.ralretra.CallStatistics;
import com.ralretra.R;
import com.ralretra.navigation.CallHolder;
import com.ralretra.navigation.Screen;
import com.ralretra.texting.TextingManager;
import com.ralretra.texting.TextingState;
import com.ralretra.ui.MainTabActivity;
import com.ralretra.util.log.Log2;

public class ContactIntentFilterActivity extends Activity {

	private static void log(String textToLog)
	{
	    AccountLog.write(ContactIntentFilterActivity.class.getName(), textToLog);
	}

	private static void logActivityMessage(Activity activity, String msg) {
		Log2.debug("[IntentDump][" + activity.getClass().getName() + "]: " + msg);
	}

	/**
	 * Logs the action, data URI, scheme, type and whether extras exist, one line each; a null
	 * intent logs a single line instead.
	 */
	public static void dumpIntent(Activity activity, Intent intent) {
		if (null == intent) {
			logActivityMessage(activity, "intent is NULL");
			return;
		}
		String action;
		{
			action = intent.getAction();
			if (TextUtils.isEmpty(action)) {
				logActivityMessage(activity, "intent action is NULL or empty");
			} else {
				logActivityMessage(activity, "intent action = " + action);
			}
		}
		{
			Uri uri = intent.getData();
			if (null != uri) {
				logActivityMessage(activity, "intent uri = " + uri.toString());
			} else {
				logActivityMessage(activity, "intent uri is null");
			}
		}
		{
			String scheme = intent.getScheme();
			if (null != scheme) {
				logActivityMessage(activity, "intent scheme = " + scheme.toString());
			} else {
				logActivityMessage(activity, "intent scheme is null");
			}
		}
		{
			String type = intent.getType();
			if (null != type) {
				logActivityMessage(activity, "intent type = " + type.toString());
			} else {
				logActivityMessage(activity, "intent type is null");
			}
		}
		{
			Bundle extras = intent.getExtras();
			if (null != extras) {
				logActivityMessage(activity, "intent has extras");
			} else {
				logActivityMessage(activity, "intent extras is null");
			}
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {

		log("ContactIntentFilterActivity.onCreate( )");
		// Runs before super.onCreate, so the incoming intent is logged even if later steps fail.
		dumpIntent(this, getIntent());
		
		super.onCreate(savedInstanceState);
        
		// The finally block makes finish run on every path, including the early returns for a null
		// intent or an empty phone number.
		try {
			final Intent intent;
			{
				intent = getIntent();
                if (null == intent) {
                    // Without an intent, the main activity is started only when no MainTabActivity
                    // instance exists.
                    if (MainTabActivity.getInstance() == null) {
                        AppLauncher.startMainActivity();
                    }
                    return;
                }
			}

			final Uri uri;
			final String type;
			{
				uri = intent.getData();
				type = intent.getType();
			}

			final String phone;
			{
				phone = ContactUtils.getPhoneNumber(this, uri);
			}
			{
				log("phone: " + phone);
			}
			if (TextUtils.isEmpty(phone)) {
				return;
			}

			// Any other MIME type does nothing beyond finishing.
			if (TextUtils.equals(type, "vnd.android.cursor.item/com.ralretra.contact.action.call")) {
				placeCall(phone);
			} else if (TextUtils.equals(type, "vnd.android.cursor.item/com.ralretra.contact.action.messaging")) {
				startTexting(getApplicationContext(), phone);
			}
		} finally {
			finish();
		}
	}

    public static boolean canPlaceCall() {
        boolean result = true;

        long previousCallTime = CallStatistics.getInstance().getLastCall().getStartTime();
        long currentTime = SystemClock.elapsedRealtime();
        Log2.debug("[" + ContactIntentFilterActivity.class.getName() + "]: lastCallTime = " + previousCallTime + ", currentTime = " + currentTime);
        final long duration = 3000;

        // Example: with the last call at 10000 and now at 12000, the gap is 2000 < 3000, so the
        // call is refused; at 14000 the gap is 4000 and the call is allowed. A current time
        // earlier than the last start time is never blocked.
        if (currentTime >= previousCallTime && (currentTime - previousCallTime) < duration) {
            Log2.debug("[" + ContactIntentFilterActivity.class.getName() + "]: Call disabled, cause previous call was a short time ago");
            result = false;
        }

        return result;
    }

    public static void placeCall(String phone) {
        if (canPlaceCall()) {
            // When calling is not ready, the number is wrapped in PostponedCall, stored as
            // AppStatus's pending action, and the main activity is shown.
            if (AppStatus.getInstance().isCallReady()) {
                Log2.debug("[" + ContactIntentFilterActivity.class.getName() + "]: Make a call to: " + phone);

                CallDialer.call(phone);
            } else {
                Log2.debug("[" + ContactIntentFilterActivity.class.getName() + "]: Postpone a call to: " + phone);

                Runnable postPonedCall = new PostponedCall(phone);
                AppStatus.getInstance().setPendingAction(postPonedCall);
                
                AppLauncher.showMainActivity();
            }
        }
    }
	
	public static void startTexting(Context context, String phone) {
		if (AppStatus.getInstance().isTextingReady()) {
			Log2.debug("[" + ContactIntentFilterActivity.class.getName() + "]: order conversation with " + phone);

			CallHolder.getInstance().orderConversation(phone);

            AppLauncher.showMainActivity();
        } else {
			// The toast appears only when texting is disabled and that status is known; otherwise
			// the request is kept as a pending conversation. Both paths then show the Connection
			// screen and the main activity.
			if (TextingManager.getInstance().getState() == TextingState.DISABLED && AppStatus.getInstance().isTextingStatusKnown()) {
                Log2.debug("[" + ContactIntentFilterActivity.class.getName() + "]: texting DISABLED, show toast");

                Toast.makeText(context, R.string.new_message_disabled, Toast.LENGTH_LONG).show();
            } else {
                Log2.debug("[" + ContactIntentFilterActivity.class.getName() + "]: texting UI is in unknown state, set on-change listener");

                AppStatus.getInstance().setPendingAction(new PendingConversation(phone));
            }
            
            CallHolder.getInstance().show(Screen.Connection);

            AppLauncher.showMainActivity();
		}
	}
}

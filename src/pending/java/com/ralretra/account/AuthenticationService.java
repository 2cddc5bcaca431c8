/*
 * Hosts the account authenticator and receives status intents. onCreate builds the
 * AccountAuthenticator whose binder onBind returns. onStartCommand records contacts-aggregation
 * errors in the default preferences, or hands other intents that carry extras to
 * ServiceIntentHandler.
 */
package com.ralretra.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ralretra.ServiceIntentHandler;

public class AuthenticationService extends Service {
	
	private AccountAuthenticator accountAuthenticator;

	private static void log(String line)
	{
		AccountLog.write(AuthenticationService.class.getName(), line);
	}
	
	@Override
	public void onCreate() {
		log("Authentication Service started." );
		// Created here so it exists before the system binds through onBind.
		accountAuthenticator = new AccountAuthenticator(this);
	}

	@Override
	public void onDestroy() {
		log("Authentication Service stopped." );
	}

	@Override
	public IBinder onBind(Intent intent) {
		log("getBinder( )...  returning the AccountAuthenticator binder for intent " + intent);
		IBinder ret = null;
        	ret = accountAuthenticator.getIBinder();
        return ret;
	}

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log("onStartCommand()");
        // Intents that are null or carry no extras are only passed to the superclass.
        if (intent != null && intent.getExtras() != null) {
            // An error value of true sets the error flag and turns aggregation off; false only
            // clears the flag and leaves the aggregation setting unchanged. refresh then updates
            // the settings screen if it is showing.
            if (intent.hasExtra("account.settings.contacts.aggregation.error")) {
                boolean isError = intent.getBooleanExtra("account.settings.contacts.aggregation.error", false);
                if (isError) {
                    log("SETTINGS_CONTACTS_AGGREGATION_ERROR");
                    AccountSettingsActivity.setBooleanPreference(getBaseContext(),
                            "account.settings.contacts.aggregation.error", true);
                    AccountSettingsActivity.setBooleanPreference(getBaseContext(),
                            "account.settings.contacts.aggregation", false);
                } else {
                    AccountSettingsActivity.setBooleanPreference(getBaseContext(),
                            "account.settings.contacts.aggregation.error", false);
                }

                AccountSettingsActivity.refresh();
            } else {
                ServiceIntentHandler.handle(this, intent, getClass());
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

}

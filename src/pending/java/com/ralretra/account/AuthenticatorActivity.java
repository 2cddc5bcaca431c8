/*
 * Screen shown when the account is added. It reuses the splash layout with the progress bar
 * hidden, sets the registration result immediately so the request completes whenever the activity
 * finishes, and offers a button that opens AccountSettingsActivity in a new task.
 */
package com.ralretra.account;

import android.accounts.AccountAuthenticatorActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralretra.R;
import com.ralretra.ui.widgets.SJImageView;

public class AuthenticatorActivity extends AccountAuthenticatorActivity
{

	@Override
	public void onPause()
	{
		super.onPause();
		// Finishing on pause means the screen never stays in the back stack once the user leaves
		// it.
		finish();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
        findViewById(R.id.SplashProgressBar).setVisibility(View.GONE);
        findViewById(R.id.accountLoginText).setVisibility(View.VISIBLE);
		AccountLog.write(AuthenticatorActivity.class.getName(), "AuthenticatorActivity : onCreate( )");

		final Intent intent = AccountRegistration.createResultIntent(this, this);

		
        // Because the result is set before any user action, even an immediate back press returns
        // the registration result.
        setAccountAuthenticatorResult(intent.getExtras());
		setResult(RESULT_OK, intent);


        SJImageView imageView = ((SJImageView)findViewById(R.id.account_settings_button));
        imageView.setVisibility(View.VISIBLE);
		imageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AccountSettingsActivity.log("[AuthenticatorActivity]: onClick account settings");
                Intent settingIntent = new Intent(getApplicationContext(), AccountSettingsActivity.class);
                settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(settingIntent);
			}
        });
	}
}

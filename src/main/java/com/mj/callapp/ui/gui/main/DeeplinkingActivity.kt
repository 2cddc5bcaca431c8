/*
 * Routes an app launch to sign-up, sign-in, the agreement screen or the main screen, based on
 * AppsFlyer attribution callbacks. onCreate shows progress and registers a conversion listener.
 * The app-open attribution callback calls openSignUpActivity when the campaign equals
 * signUpCampaign and openInitActivity otherwise, and both failure callbacks call openInitActivity.
 * Each path checks credential presence, then onTrackCredentialsResult checks agreement acceptance
 * before opening the next screen and finishing. Rx subscriptions go into disposables, which
 * onDestroy disposes.
 */
package com.mj.callapp.ui.gui.main

import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.toLiveData
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.ralretra.R
import com.mj.callapp.addTo
import app.account.AgreementRepository as IsAgreementAcceptedUseCase
import app.account.TrackCredentialsPresenceUseCase
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.agreement.AgreementActivity
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.gui.signup.SignUpActivity
import app.phone.describeException
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import timber.log.Timber

class DeeplinkingActivity : BaseActivity() {

	private val trackCredentialsPresenceUseCase: TrackCredentialsPresenceUseCase by inject()

	private val isAgreementAcceptedUseCase: IsAgreementAcceptedUseCase by inject()

	/**
	 * Set true in onCreate and cleared once a route is chosen.
	 */
	val progressVisible = ObservableBoolean(false)

	private val disposables = CompositeDisposable()

	companion object {
		const val signUpCampaign: String = "mja_signup"

		private fun onTrackCredentialsResult(
			activity: DeeplinkingActivity,
			isCredentialsPresent: Boolean?
		) {
			// Only an explicit false goes to sign-in; a null result is handled like true and goes
			// on to the agreement check.
			if (isCredentialsPresent == false) {
				with(SignInActivity) {
					start(activity, "trackCredentialsPresenceUseCase")
				}
				activity.finish()
			} else {
				// The subscription is added to the activity's disposables, so it is disposed in
				// onDestroy.
				activity.isAgreementAcceptedUseCase.execute()
					.subscribe({ isAccepted ->
						Timber.d("MJ: Apssflyer: IsAgreement accepted $isAccepted")
						if (!isAccepted) {
							AgreementActivity.open(activity)
							activity.finish()
						} else {
							MainActivity.start(activity)
							activity.finish()
						}
					}, {
						Timber.d("isAgreementAcceptedUseCase ${describeException(it)}")
						activity.finish()
					})
					.addTo(activity.disposables)
			}
		}
	}

	override fun onDestroy() {
		disposables.dispose()
		super.onDestroy()
	}

	private fun openInitActivity() {
		Timber.d("MJ: AppsFlyer: openInitActivity()")
		progressVisible.set(false)
		with(this) {
			// The activity is the lifecycle owner here, so results reach onTrackCredentialsResult
			// only while it is active.
			trackCredentialsPresenceUseCase.execute().toLiveData()
				.observe(this) { onTrackCredentialsResult(this, it) }
		}
	}

	private fun openSignUpActivity() {
		Timber.d("MJ: AppsFlyer: openSignUpActivity()")
		trackCredentialsPresenceUseCase.execute()
			.subscribe(
				{
					progressVisible.set(false)
					// Without credentials the user goes to sign-up; otherwise openInitActivity
					// runs, which queries credential presence a second time.
					if (!it) {
						SignUpActivity.open(this)
						finish()
					} else {
						openInitActivity()
					}
				},
				{
					progressVisible.set(false)
					Timber.d("trackCredentialsPresenceUseCase ${describeException(it)}")
					finish()
				}
			)
			.addTo(disposables)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_deeplinking)

		Timber.d("onCreate()")

		progressVisible.set(true)
		AppsFlyerLib.getInstance().registerConversionListener(this, object : AppsFlyerConversionListener {
			override fun onConversionDataFail(error: String?) {
				Timber.d("MJ: AppsFlyer: onConversionDataFail: $error")
				openInitActivity()
			}

			// Only logs, so routing depends on the attribution and failure callbacks.
			override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
				Timber.d("MJ: AppsFlyer: onConversionDataSuccess $conversionData")
			}

			override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
				// Asserts the map is non-null, so later lines use it directly; a null map throws
				// here.
				attributionData!!
				if (!attributionData.containsKey("is_first_launch")) {
					Timber.d("MJ: AppsFlyer: onAppOpenAttribution: This is NOT deferred deep linking")
				}

				attributionData.keys.forEach {
					Timber.d("MJ: AppsFlyer: Deeplink attribute: ${"$it = ${attributionData[it]}"}")
				}

				Timber.d("MJ: AppsFlyer: onAppOpenAttribution: Deep linking into %s", attributionData["campaign"])
				// A campaign of "mja_signup" opens sign-up; a missing campaign key yields null,
				// does not match, and takes the init route.
				if (attributionData["campaign"] == signUpCampaign) openSignUpActivity() else openInitActivity()
			}

			override fun onAttributionFailure(error: String?) {
				Timber.d("MJ: AppsFlyer: onAttributionFailure: $error")
				openInitActivity()
			}
		})
	}
}

/*
 * Runs at launch to capture an incoming link, shared text, a shared vCard or an sms number into
 * companion fields, then routes the user onward. onCreate first checks for a required drawable; if
 * it is missing, only a store dialog is shown. Otherwise it stores the decoded link, subscribes to
 * credential presence and parses the intent, and onNewIntent repeats the link decoding and parsing
 * for a reused instance. A credentials answer of false leads to sign-in after 500 ms; any other
 * answer reports the user id, then after 500 ms checks the agreement and opens the agreement
 * screen or the main screen. Pending work is held in one CompositeDisposable that is disposed in
 * onDestroy.
 */
package com.mj.callapp.ui.gui.main

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.toLiveData
import com.mj.callapp.AppResources
import com.mj.callapp.AppScreen
import com.mj.callapp.addTo
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.agreement.AgreementActivity
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import app.device.info.DeviceInfo
import app.account.AccountDataObservableUseCase
import app.account.AgreementRepository
import app.account.TrackCredentialsPresenceUseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.get
import timber.log.Timber
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.concurrent.TimeUnit

@Suppress("DEPRECATION")
class InitActivity : BaseActivity() {
        /**
         * Companion fields outlive any one activity instance, so a parsed value stays readable
         * through its getter until the matching clear function resets it to null; each new parse
         * overwrites the earlier value.
         */
        companion object {
                private var smsNumber: String? = null
                private var intentData:String?= null

                private var sharedText : String ?= null

                /**
                 * The single-top flag makes Android hand the intent to onNewIntent when an
                 * InitActivity is already at the top of the task, instead of creating a second
                 * instance; this intent has no action, so parseIntentData ignores it.
                 */
                fun open(ctx: Context) {
                        Timber.d("open()")

                        // Add the singleTop flag here
                        val intent = Intent(ctx, InitActivity::class.java).apply {
                                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        }

                        ctx.startActivity(intent)
                }

                fun getSmsNumber(): String? = smsNumber
                fun getIntentData(): String? = intentData

                fun getSharedText(): String? = sharedText

                fun clearSmsNumber() {
                        smsNumber = null
                }
                fun clearIntentData()
                {
                        intentData= null
                }
                fun clearSharedText()
                {
                        sharedText = null
                }
        }

        /**
         * Dimension ids sent to the analytics tracker; AppVersion is reported under id 1 by
         * sendAppVersionDimension.
         */
        enum class CustomDimension(val value: Int) {
                AppVersion(1)
        }

        /**
         * Each dependency is resolved from Koin on first access rather than when the activity is
         * constructed.
         */
        private val analytics: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsTracker>() }
        private val credentialsData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<TrackCredentialsPresenceUseCase>() }
        private val agreement by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AgreementRepository>() }
        private val sessionData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AccountDataObservableUseCase>() }

        /**
         * Collects every subscription made here so onDestroy can cancel pending timers and lookups
         * together.
         */
        private val disposables = CompositeDisposable()

        /**
         * Returns true when the icon loads; a missing resource throws NotFoundException and yields
         * false, which onCreate treats as an unsupported install.
         */
        private fun hasDrawableResource(context: Context): Boolean {
                return try {
                        // Check if the drawable resource exists
                        ResourcesCompat.getDrawable(context.resources, AppResources.DrawableResources.required_icon, null) != null
                } catch (e: Resources.NotFoundException) {
                        Timber.e(e, "Drawable resource not found: ${e.message}")
                        false
                }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
                Timber.d("Launcher: InitActivity onCreate() AppStartUp ${DeviceInfo.buildDeviceInfo(applicationContext)}")
                analytics.trackScreen(AppScreen.InitActivity)

                // super.onCreate must still run on this path, since Android throws if an
                // activity's onCreate never calls it; returning here skips the theme, the
                // credentials check and the intent parsing.
                if (!hasDrawableResource(this)) {
                        showUnsupportedDialog()
                        super.onCreate(savedInstanceState)
                        return
                }

                // The theme is set before super.onCreate so that it applies when the window is
                // created.
                setTheme(AppResources.Style.app_theme)

                super.onCreate(savedInstanceState)

                val intentData = intent.data
                if (intentData?.toString().isNullOrEmpty().not()) {
                        Timber.d("intent data 1 is ${intent.data}")
                        try {
                                InitActivity.intentData = decodeLink(intentData!!)
                                Timber.d("Intent data decoding success")
                        } catch (e: Exception) {
                                Timber.d("Problem in decoding intent data")
                        }
                }

                Timber.d("intent data is ${InitActivity.intentData}")

                // Navigation waits at least 500 ms after the credentials answer, while
                // parseIntentData runs synchronously here, so the companion fields are filled
                // before the next screen opens.
                observeCredentials()
                 parseIntentData()

        }

        /**
         * Disposing cancels any pending 500 ms timer, so a destroyed activity does not start
         * another screen.
         */
        override fun onDestroy() {
                super.onDestroy()
                analytics.trackScreen(AppScreen.InitActivity)
                disposables.dispose()
        }

        /** Decodes a link and drops its dashes, as onCreate and onNewIntent both take it. */
        private fun decodeLink(data: Uri) = Uri.decode(data.toString()).replace("-", "")

        /**
         * Reached for a reused single-top instance; an intent without data keeps the previously
         * stored link, and parseIntentData then reads the new intent set just below.
         */
        override fun onNewIntent(intent: Intent) {
                super.onNewIntent(intent)
                setIntent(intent) // Set the new intent to ensure it's available
                intent.data?.let { InitActivity.intentData = decodeLink(it) }
               Timber.d("intent data in onNewIntent is ${InitActivity.intentData}")
                // Process the new intent if necessary
                parseIntentData()
        }




        override fun onPause() {
                super.onPause()
                analytics.trackScreen(AppScreen.InitActivity)
        }

        override fun onResume() {
                super.onResume()
                analytics.trackScreen(AppScreen.InitActivity)
        }


        override fun onStart() {
                super.onStart()
                setVisible(true)
        }

        override fun onStop() {
                super.onStop()
                analytics.trackScreen(AppScreen.InitActivity)
        }

        /**
         * toLiveData wraps the Publisher from execute() in lifecycle-aware LiveData, so the
         * callback runs on the main thread only while this activity is at least started, and every
         * emission calls onCredentialsChecked again.
         */
        private fun observeCredentials() {
                credentialsData.execute().toLiveData()
                        .observe(this) { hasCredentials -> onCredentialsChecked(hasCredentials) }
        }

        private fun onCredentialsChecked(hasCredentials: Boolean?) {
                Timber.d("---- hasCredentials $hasCredentials")
                sendAppVersionDimension()
                // Only an explicit false goes to sign-in; true and null both take the agreement
                // path, which also sets the analytics user id from just the first account
                // emission. Both paths wait 500 ms and switch to the main thread before starting
                // another activity.
                if (hasCredentials == false) {
                        Observable.timer(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { redirectToSignIn() }
                                .addTo(disposables)
                } else {
                        // report the account number as the analytics user id
                        sessionData.execute().firstOrError()
                                .subscribe { accountData ->
                                        analytics.setUserId(accountData.number)
                                }.addTo(disposables)

                        // The timer is added to disposables so onDestroy can cancel the agreement
                        // check before it fires.
                        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                                .subscribe { checkAgreement() }
                                .addTo(disposables)
                }
        }

        private fun redirectToSignIn() {
                // finish removes this screen, so pressing back from sign-in does not return here.
                SignInActivity.open(this, "trackCredentialsPresenceUseCase")
                finish()
        }

        /**
         * The result goes to onAgreementChecked; on an error it only logs and finishes, so no next
         * screen is opened.
         */
        private fun checkAgreement() {
                agreement.execute().subscribe({ isAgreementAccepted ->
                        onAgreementChecked(isAgreementAccepted)
                }, {
                        Timber.e(it, "Agreement check failed")
                        finish()
                }).addTo(disposables)
        }

        /**
         * Both branches finish this activity after starting the next one, so InitActivity does not
         * stay in the back stack.
         */
        private fun onAgreementChecked(isAgreementAccepted: Boolean) {
                Timber.d("IsAgreement accepted $isAgreementAccepted")
                if (isAgreementAccepted.not()) {
                        AgreementActivity.open(this)
                        finish()
                } else {
                        MainActivity.open(this, false,true)
                        finish()
                }
        }

        private fun sendAppVersionDimension() {
                // Reported version keeps the part before the first '-' and appends the build numbers
                val appVersion = "5.3.8-ea5c797".split("-")[0] + ".9477.170181"
                // Traced: "5.3.8-ea5c797" splits to "5.3.8", giving "5.3.8.9477.170181", which is
                // sent under dimension id 1.
                Timber.d("matomo setCustomDimension() $appVersion")
                analytics.trackDimension(CustomDimension.AppVersion.value, appVersion, application)
        }

        /**
         * The dialog cannot be dismissed, so the only way out is its button, which opens the store
         * page built from the store prefix plus this package name and then finishes the activity.
         */
        private fun showUnsupportedDialog() {
                MJDialog.Builder(this)
                        .setFirstLine(AppResources.StringResources.unsupported_message)
                        .setButton2(AppResources.StringResources.open_store_button) {
                                startActivity(
                                        Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse(
                                                        getString(AppResources.StringResources.store_url_prefix) + packageName
                                                )
                                        )
                                )
                                finish()
                        }
                        .build()
                        .apply {
                                setCancelable(false)
                                show()
                        }
        }
      /**
       * Reads whichever intent is current (onNewIntent updates it first) and writes at most one
       * companion field; an intent with no action, such as the one built by open(), is ignored.
       */
      private fun parseIntentData() {
        val action = intent.action
        val type = intent.type

        if (action == null) return

        when (action) {
                Intent.ACTION_SEND -> {
                        // Plain text from EXTRA_TEXT wins; only when it is absent and the type is
                        // a vCard is the EXTRA_STREAM content read. Any missing piece (stream uri,
                        // openable stream, fourth line) returns from parseIntentData and leaves
                        // sharedText unchanged.
                        if (type!!.startsWith("text/")) {
                                val sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
                                // If the shared text content is not null, assign it
                                sharedText?.let {
                                        InitActivity.sharedText = it
                                } ?: run {
                                        if (type.startsWith("text/x-vcard")) {
                                                val extras = intent.extras
                                                val uri = extras?.get(Intent.EXTRA_STREAM) as? Uri ?: return

                                                val inputStream: InputStream = try {
                                                        contentResolver.openInputStream(uri)
                                                } catch (e: FileNotFoundException) {
                                                        e.printStackTrace()
                                                        null
                                                } ?: return

                                                // The stream is read as UTF-8 text, one char at a time.
                                                var data = ""
                                                // data starts empty, so the buffer starts empty too;
                                                // finally closes the stream on both the normal path
                                                // and the IOException return.
                                                val result = StringBuffer(data)
                                                try {
                                                        inputStream.reader(Charsets.UTF_8).let { stream ->
                                                                var t = stream.read()
                                                                while (t != -1) {
                                                                        result.append(t.toChar())
                                                                        t = stream.read()
                                                                }
                                                        }
                                                } catch (e: java.io.IOException) {
                                                        e.printStackTrace()
                                                        return
                                                } finally {
                                                        inputStream.close()
                                                }

                                                // Positions are fixed: line index 3 holds the name
                                                // and index 4 the phone. Example:
                                                // "BEGIN:VCARD\nVERSION:3.0\nN:Doe;Ann\nFN:Ann
                                                // Doe\nTEL;CELL:555" gives "Name:Ann
                                                // Doe\nMobile:555".
                                                val list = result.toString().split("\n")
                                                val vcardName = list.getOrNull(3) ?: return
                                                var vcardNumber = list.getOrElse(4) { "" }
                                                val vcardNumberList: List<String> = vcardNumber.split(":")
                                                vcardNumber = if (vcardNumber.contains("TEL") || vcardNumber.contains("CELL")) {
                                                        "Mobile:${vcardNumberList.getOrElse(1) { "" }}"
                                                } else {
                                                        ""
                                                }
                                                data = "Name:${vcardName.split(":").getOrElse(1) { "" }}\n$vcardNumber"
                                                InitActivity.sharedText = data
                                        }
                                }
                        }
                }

                // Only sms: and smsto: data strings set smsNumber; other schemes are left to the
                // link decoding in onCreate and onNewIntent.
                Intent.ACTION_SENDTO, Intent.ACTION_VIEW -> {

                        val dataVal = intent.dataString!!
                        if (dataVal.startsWith("sms:")) {
                                try {
                                        val data = intent.dataString
                                        // The query is cut before decoding. Example:
                                        // "sms:555-0100?body=hi" becomes "sms:555-0100", then
                                        // "sms:5550100", then "5550100".
                                        val smsData = Uri.decode(data!!.substringBefore('?'))
                                        InitActivity.smsNumber = smsData.replace("-", "").removePrefix("sms:")
                                } catch (e: Exception) {
                                        Timber.d("Problem in decoding intent data")
                                }
                        } else if (intent.dataString!!.startsWith("smsto:")) {
                                // Same steps for smsto:, so "smsto:555-0100" becomes "5550100"; a
                                // failure is only logged.
                                try {
                                        val data = intent.dataString
                                        val smsData = Uri.decode(data!!.substringBefore('?'))
                                        InitActivity.smsNumber =
                                                smsData.replace("-", "").removePrefix("smsto:")
                                } catch (e: Exception) {
                                        Timber.d("Problem in decoding intent data")
                                }
                        }
                }
        }
}

}

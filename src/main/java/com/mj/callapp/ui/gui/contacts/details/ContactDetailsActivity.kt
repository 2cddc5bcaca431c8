/*
 * Shows one contact's details in a list fed by a view model keyed by the contact id taken from the
 * launching intent, and adds a menu entry for copying the contact when the view model reports it
 * is not remote. Calls that need the microphone arrive through the view model's action subject.
 * The activity keeps each one as pendingCall, asks for the record-audio permission if it is
 * missing, and runs the call only once the permission is granted. All Rx subscriptions go into one
 * CompositeDisposable that is cleared in onDestroy.
 */
package com.mj.callapp.ui.gui.contacts.details

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.mj.callapp.AppScreen
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.databinding.ContactDetailsBinding4
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.utils.AnalyticsTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import permissions.dispatcher.PermissionUtils
import timber.log.Timber

/**
 * onRequestPermissionsResult uses this code to pick out the answer to the microphone request.
 */
private const val REQUEST_RECORD_AUDIO = 1

private val RECORD_AUDIO_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)

internal fun getRecordAudioPermissions(): Array<String> = RECORD_AUDIO_PERMISSIONS

/**
 * One contact: its numbers (call, text), company, e-mails and addresses, the edit button, and for
 * a device contact the copy to the app's synced contacts.
 */
class ContactDetailsActivity : BaseActivity() {

    companion object {
        private const val CONTACT_ID_EXTRA = "contact id extra"

        fun open(context: Context, contactId: String) {
            Timber.d("open() $contactId")
            context.startActivity(
                Intent(context, ContactDetailsActivity::class.java).putExtra(CONTACT_ID_EXTRA, contactId)
            )
        }
    }

    private val viewModel: ContactDetailsViewModel by viewModel {
        parametersOf(intent.getStringExtra(CONTACT_ID_EXTRA) ?: "")
    }
    private val analytics: AnalyticsTracker by inject()

    private lateinit var binding: ContactDetailsBinding4
    private val adapter = ContactDetailsAdapter()
    private val disposables = CompositeDisposable()

    /** The call waiting for the microphone permission. */
    private var pendingCall: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_details)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        applyRootInsets(binding.root)

        setSupportActionBar(binding.mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.mToolbar.setNavigationOnClickListener { finish() }

        binding.mRecycler.layoutManager = LinearLayoutManager(this)
        binding.mRecycler.adapter = adapter
        viewModel.getDataItems().observe(this) { adapter.setItems(it) }
        // Rebuilds the options menu whenever hasAvatar changes, so onCreateOptionsMenu runs again.
        viewModel.hasAvatar.observe(this) { invalidateOptionsMenu() }

        // A call that needs the microphone permission comes back here first.
        viewModel.actionSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (_, call) -> requestRecordAudio(call) }
            .addTo(disposables)
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(AppScreen.ContactDetailsScreen)
        // Reloads the contact each time the screen returns to the foreground, not just on
        // creation.
        viewModel.refreshContact()
    }

    override fun onDestroy() {
        // Clearing cancels a copy still in progress, so its success or error callback never runs
        // after the screen is destroyed.
        disposables.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only a result equal to false adds the copy entry.
        if (viewModel.isRemoteContact() == false) {
            menu.add(Menu.NONE, R.id.action_copy_contacts, Menu.NONE, R.string.copy_to_app_contacts)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_copy_contacts) return super.onOptionsItemSelected(item)
        // Both outcomes reset isCopying. On success a new details screen opens for the copy's id,
        // and this screen stays behind it.
        viewModel.copyToRemoteContact()
            .subscribe({ copy ->
                viewModel.isCopying.set(false)
                Timber.d("Contact copied to ${copy.mobileId}")
                open(this, copy.mobileId)
            }, {
                viewModel.isCopying.set(false)
                Timber.e(it, "Copying the contact failed")
                Toast.makeText(this, R.string.contact_operation_error, Toast.LENGTH_LONG).show()
            })
            .addTo(disposables)
        return true
    }

    private fun requestRecordAudio(call: () -> Unit) {
        // Stored before the permission check so both the immediate path and the later permission
        // result can run it. A newer request replaces an older pending call that never ran.
        pendingCall = call
        val permissions = getRecordAudioPermissions()
        if (PermissionUtils.hasSelfPermissions(this, *permissions)) {
            runPendingCall()
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *permissions)) {
            // The system asks again; the request goes out with the same code.
            ContactDetailsPermissionRequest(this).proceed()
        } else {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_RECORD_AUDIO)
        }
    }

    private fun runPendingCall() {
        pendingCall?.invoke()
        // Cleared after running so a later permission result cannot invoke the same call a second
        // time.
        pendingCall = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are left to the superclass.
        if (requestCode != REQUEST_RECORD_AUDIO) return
        // An empty result array, as from an interrupted request, counts as a denial. The pending
        // call is then dropped and the denial message is shown.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            runPendingCall()
        } else {
            pendingCall = null
            Toast.makeText(this, R.string.permissionDeniedMessage, Toast.LENGTH_LONG).show()
        }
    }
}

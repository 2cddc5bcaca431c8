/*
 * Lists one contact's phone numbers and starts a call when a number is tapped. The contact arrives
 * in the fragment arguments, wrapped with Parceler by newInstance. A tap first checks
 * connectivity, then shows a progress dialog kept in DialerViewModel. It then asks whether the
 * dialable form of the number matches voicemail. A match dials the account number from
 * AccountNumberProvider; otherwise the contact's uniform number is dialed. On error the dialog is
 * dismissed, and it is also dismissed whenever the view is destroyed.
 */
package com.mj.callapp.ui.gui.contacts.phones

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.mj.callapp.AppResources
import com.mj.callapp.AppScreen
import com.mj.callapp.MainApplication
import com.mj.callapp.addTo
import com.mj.callapp.databinding.ListBinding
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.CallStarter
import com.mj.callapp.ui.view.MJProgressDialog
import app.feature.AccountNumberProvider
import app.phone.PhoneNumberFacade
import app.voicemail.usecases.IsPhoneNumberMatchUseCase
import io.reactivex.Completable
import io.reactivex.Single
import org.koin.android.ext.android.inject
import org.parceler.Parcels
import timber.log.Timber

internal class PhoneListFragment : Fragment() {

    val isVoicemailNumberUseCase: IsPhoneNumberMatchUseCase by inject()

    val callCreator: CallStarter by inject()

    private val getExtensionUseCase: AccountNumberProvider by inject()

    private val analytics: AnalyticsTracker by inject()

    // region Callback
    private val phoneClickCallback = PhoneClickCallback { view, contact, contactPhoneNumber ->
        onPhoneNumberClicked(view, contact, contactPhoneNumber)
    }
    // endregion

    // region Fragment
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws if the fragment was created without arguments, so it should be built through
        // newInstance.
        val args = requireArguments()
        val contactEntry = Parcels.unwrap<ContactUiModel>(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed getParcelable overload is used; older releases only have
                // the untyped, now deprecated one. Both read the same key that newInstance writes.
                args.getParcelable("contact_entry_extra", Parcelable::class.java)
            } else {
                args.getParcelable<Parcelable>("contact_entry_extra")
            }
        )
        val binding = DataBindingUtil.inflate<ListBinding>(
            inflater,
            AppResources.LayoutIds.list,
            container,
            false
        )
        val adapter = ContactPhonesAdapter(contactEntry, phoneClickCallback)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.trackScreen(AppScreen.PhoneListFragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaving the screen mid-call-setup would otherwise leave the shared progress dialog
        // showing.
        DialerViewModel.dismissProgressDialog()
    }
    // endregion

    // region Listener
    private fun onPhoneNumberClicked(view: View, contact: ContactUiModel, contactPhoneNumber: ContactPhoneNumberUiModel) {
        Timber.d("Phone number clicked: call to this number ${contactPhoneNumber.sourceNumber}")
        // When offline, only a toast is shown, and no progress dialog is opened.
        if (!MainApplication.isConnected(view.context)) {
            Toast.makeText(view.context, AppResources.StringResources.noInternetMessage, Toast.LENGTH_LONG).show()
            Timber.d("no internet no call")
        } else {
            makeCall(contact, contactPhoneNumber, view)
        }
    }

    private fun makeCall(contact: ContactUiModel, contactPhoneNumber: ContactPhoneNumberUiModel, view: View) {
        Timber.d("makeCall ${contact.name} ${contactPhoneNumber.sourceNumber}")
        // Each call replaces the shared dialog reference, so later dismissals and callWithNumber
        // all act on the newest dialog.
        DialerViewModel.progressDialog = MJProgressDialog()
        DialerViewModel.progressDialog.showDialog(view.context)

        // Only the voicemail check uses this normalized number; a normal call dials uniformNumber
        // instead.
        val normalizedNumber = PhoneNumberFacade.toDialable(contactPhoneNumber.sourceNumber)

        Single.just(false)
        isVoicemailNumberUseCase.matchesPhoneNumber(normalizedNumber)
            .flatMapCompletable { callOrVoicemail(contactPhoneNumber, it) }
            .subscribe(::onCallStarted) {
                logCallError(contact, it)
                view.post { DialerViewModel.dismissProgressDialog() }
            }
            .addTo(callCreator.compositeDisposable)
    }

    private fun callOrVoicemail(contactPhoneNumber: ContactPhoneNumberUiModel, voicemail: Boolean): Completable {
        return if (voicemail) {
            // For a voicemail match, the call goes to the number returned by AccountNumberProvider
            // rather than to the tapped number.
            getExtensionUseCase.execute()
                .flatMapCompletable { voicemailCall(it) }
        } else {
            // fromAction delays dialing until the chain subscribes, so the call only starts after
            // the voicemail check has finished.
            Completable.fromAction { dialNumber(contactPhoneNumber) }
        }
    }

    private fun voicemailCall(ext: String) = Completable.fromAction { dialExtension(ext) }

    private fun dialExtension(it: String) {
        // Uses the application context. requireActivity still throws if the fragment has been
        // detached by the time this runs.
        callCreator.callWithNumber(it, requireActivity().applicationContext, dialog = DialerViewModel.progressDialog)
    }

    private fun dialNumber(contactPhoneNumber: ContactPhoneNumberUiModel) {
        // requireContext throws if the fragment has been detached by the time the chain reaches
        // this step, and that error then goes to the subscribe error handler.
        callCreator.callWithNumber(contactPhoneNumber.uniformNumber, requireContext(), dialog = DialerViewModel.progressDialog)
    }
    // endregion

    // region Log
    private fun logCallError(contact: ContactUiModel, it: Throwable) {
        Timber.e(it, "Error making call to $contact")
    }

    private fun onCallStarted() {}
    // endregion

    companion object {
        /**
         * Factory method:
         *
         * @param contact -> a [ContactUiModel]
         * @return the created fragment.
         */
        fun newInstance(contact: ContactUiModel): PhoneListFragment {
            val f = PhoneListFragment()
            val args = Bundle()
            // Parceler wraps the model into a Parcelable, and onCreateView unwraps it with the
            // same key.
            args.putParcelable("contact_entry_extra", Parcels.wrap(contact))
            f.arguments = args
            return f
        }
    }
}

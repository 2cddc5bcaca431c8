/*
 * Backs a screen showing one recent call's number by exposing observable fields for data binding,
 * loading the contact and voicemail status for that number, and starting a call or a conversation.
 * loadContactDetails zips a contact search with a voicemail-number check and hands the pair to
 * onVoicemailResult, which fills the fields. loadContactName only searches contacts, and
 * onContactsLoaded reads the voicemail flag as the last load left it (false before any load).
 * startCall also branches on that flag, so the call type depends on a load having finished first.
 * Subscriptions gather in disposables and are cleared in onCleared.
 */
package com.mj.callapp.ui.gui.recentdetails

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import com.mj.callapp.AppResources
import com.mj.callapp.addTo
import com.mj.callapp.ui.gui.chats.messages.MessageListActivity
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.gui.recents.resourceUri
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.utils.CallStarter
import com.mj.callapp.ui.view.MJProgressDialog
import app.contacts.Contact
import app.feature.AccountNumberProvider
import app.phone.PhoneNumberFacade
import app.voicemail.usecases.IsPhoneNumberMatchUseCase
import contacts.usecase.ObserveContactsEnabled
import contacts.usecase.SearchContactsByNumber
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * getRemoteContactsAcceptClickedUseCase is used only in init, so it is not kept as a property.
 */
class RecentCallDetailsViewModel(
    app: Application,
    getRemoteContactsAcceptClickedUseCase: ObserveContactsEnabled,
    private val findContactDisplayNameByNumber: SearchContactsByNumber,
    private val isVoicemailNumberUseCase: IsPhoneNumberMatchUseCase,
    val callCreator: CallStarter,
    val getExtensionUseCase: AccountNumberProvider
) : AndroidViewModel(app)
{
    /**
     * Holds the subscriptions from init, loadContactName and loadContactDetails until onCleared.
     */
    private val disposables = CompositeDisposable()

    val displayName = ObservableField<String>("")
    val remote = ObservableBoolean(false)
    val voicemail = ObservableBoolean(false)
    val phoneNumber = ObservableField<String>("")
    val loading = ObservableBoolean(false)
    val label = ObservableField<String>("")
    /**
     * Always the negation of the latest value from the contacts-enabled stream subscribed in init.
     */
    val hidden = ObservableField<Boolean>(false)
    val avatarUri = ObservableField<String>("")
    val unknownContact = ObservableBoolean(false)
    val anonymous = ObservableBoolean(false)
    /**
     * Passed to placeCall on the non-voicemail path; nothing in this class emits to it.
     */
    val actionSubject = PublishSubject.create<Pair<String, () -> Unit>>()

    init
    {
        // Each emitted value updates hidden on the main thread until the ViewModel is cleared.
        getRemoteContactsAcceptClickedUseCase.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::updateHidden)
                .addTo(disposables)
    }

    private fun updateHidden(enabled: Boolean) {
        hidden.set(enabled.not())
    }


    /**
     * An empty list leaves every field, including loading, unchanged; only the first contact is
     * used.
     */
    private fun onContactsLoaded(number: String, contacts: List<Contact>) {
        if (contacts.isNotEmpty()) {
            val contact = contacts[0]
            val contactUiModel = ContactUiModel(contact)
            if (voicemail.get() == false) {
                displayName.set(contactUiModel.name)
                remote.set(contactUiModel.isRemote())
                // The stored number is matched against toDialable(number, true); with no match the
                // raw number is formatted and label becomes null.
                val contactLabel = contactUiModel.phoneNumbers.find { it.uniformNumber == PhoneNumberFacade.toDialable(number, true) }
                phoneNumber.set(
                    PhoneNumberFacade.formatNumber(
                        contactLabel?.uniformNumber ?: number
                    )
                )
                label.set(contactLabel?.getLabel(getApplication()))
                loading.set(false)
            } else {
                displayName.set(ContactUiModel.getVoicemail().givenName)
                loading.set(false)
                phoneNumber.set(PhoneNumberFacade.formatNumber(number))
            }
        }
    }

    private fun logError(error: Throwable) {
        // Failures are only logged at debug level, so fields keep whatever values they had.
        Timber.d("Error reading databse, ignoring " + error.message)
    }

    /**
     * Combines the two zipped results so onVoicemailResult gets them as one value.
     */
    private fun pairContacts(contacts: List<Contact>, isVoicemail: Boolean): Pair<List<Contact>, Boolean> {
        return Pair(contacts, isVoicemail)

        }

    /**
     * Handles four cases: no contact and voicemail, no contact and not voicemail, a contact with a
     * non-voicemail number, and a contact with a voicemail number; voicemail shows the voicemail
     * name and avatar even when a contact matched.
     */
    private fun onVoicemailResult(number: String, result: Pair<List<Contact>, Boolean>) {
                val (contacts, isVoicemail) = result
                Timber.d("isVoicemailNumber" + isVoicemail)
                voicemail.set(isVoicemail)
                 if(contacts.isEmpty()) {
                     voicemail.set(isVoicemail)
                     Timber.d("isVoicemailNumber....." + voicemail.get())
                     if(isVoicemail){
                         displayName.set(ContactUiModel.getVoicemail().givenName)
                         loading.set(false)
                         avatarUri.set(resourceUri(getApplication(),AppResources.DrawableResources.voicemail_avatar))
                         unknownContact.set(false)
                         phoneNumber.set(PhoneNumberFacade.formatNumber(number))
                     }
                     else {
                         displayName.set(PhoneNumberFacade.formatNumber(number))
                         // In the unknown-number case loading is set to true, unlike every other
                         // branch.
                         loading.set(true)
                         unknownContact.set(true)
                         phoneNumber.set(PhoneNumberFacade.formatNumber(number))


                     }
                 }
                else{
                     Timber.d("isVoicemailNumber!!!!" + voicemail.get())
                     unknownContact.set(false)

                     // voicemail was set from this result above, so this is the zipped isVoicemail
                     // value.
                     if (voicemail.get() == false) {
                         val contactUiModel = ContactUiModel(contacts[0])
                         displayName.set(contactUiModel.name)
                         remote.set(contactUiModel.isRemote())
                         avatarUri.set(contactUiModel.avatarUri.toString())
                         val contactLabel = contactUiModel.phoneNumbers.find { it.uniformNumber == PhoneNumberFacade.toDialable(number, true) }
                         phoneNumber.set(PhoneNumberFacade.formatNumber(contactLabel?.uniformNumber ?: number))
                         label.set(contactLabel?.getLabel(getApplication()))
                         loading.set(false)
                     } else {
                         displayName.set(ContactUiModel.getVoicemail().givenName)
                         avatarUri.set(resourceUri(getApplication(),AppResources.DrawableResources.voicemail_avatar))
                         loading.set(false)
                         phoneNumber.set(PhoneNumberFacade.formatNumber(number))
                     }
                 }
            }

    /**
     * Dials the extension returned by getExtensionUseCase instead of the displayed number, reusing
     * the dialog created in startCall.
     */
    private fun callVoicemailNumber(context: Context,extension: String) {

        callCreator.callWithNumber(extension, context, dialog = DialerViewModel.progressDialog)

    }


    @SuppressLint("CheckResult")
    fun loadContactName(number: String) {
        Timber.d("isVoicemailNumber getNameByNumber" )
        findContactDisplayNameByNumber.execute(number, true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ contacts -> onContactsLoaded(number, contacts) }, ::logError)
            .addTo(disposables)
    }


    fun startCall(applicationContext:Context) {
        // phoneNumber holds formatted display text, so an anonymous call is detected by comparing
        // it, ignoring case, to "Anonymous".
        if(phoneNumber.get().equals("Anonymous",true)) {
            Toast.makeText(applicationContext, AppResources.StringResources.anonymous_call_not_allowed, Toast.LENGTH_LONG)
                .show()
        }
        else {
            Timber.d("makecall" )
            Timber.d("isVoicemail??" + voicemail.get())
            // The progress dialog lives on DialerViewModel, so it is replaced here and both call
            // paths receive this new instance.
            DialerViewModel.progressDialog = MJProgressDialog()
            DialerViewModel.progressDialog.showDialog(applicationContext)
            if (voicemail.get()) {
                Timber.d("This is a voicemail number")
                // Only the error path dismisses the dialog here; on success it is handed to
                // callWithNumber.
                getExtensionUseCase.execute()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ vm ->      callVoicemailNumber(applicationContext,vm) }, {
                        Timber.e(it, "Error creating call")
                        DialerViewModel.dismissProgressDialog()
                    })
            } else {
                Timber.d("This is not a voicemail number")

                // The formatted display number is turned back into a dialable one; a null field
                // becomes an empty string.
                callCreator.placeCall(
                    PhoneNumberFacade.toDialable(phoneNumber.get() ?: "", true),
                    applicationContext,
                    actionSubject,
                    dialog = DialerViewModel.progressDialog
                )
            }
        }
    }

    fun loadContactDetails(context: Context, number: String) {
        // The anonymous flag compares the number, ignoring case, with the localized anonymous
        // string.
        if(number.equals(context.getString(AppResources.StringResources.anonymous),true)){
            anonymous.set(true)
        }
        else {
            anonymous.set(false)
        }
        // zip emits only after both the contact search and the voicemail check succeed; an error
        // from either goes to logError and no fields change.
        Single.zip(
            findContactDisplayNameByNumber.execute(number, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
                isVoicemailNumberUseCase.matchesPhoneNumber(number),
                BiFunction<List<Contact>, Boolean, Pair<List<Contact>, Boolean>> { contacts, isVoicemail ->
                    pairContacts(contacts,isVoicemail)
                })
                .subscribe({ result ->onVoicemailResult(number,result) }, ::logError).addTo(disposables)

        }

    fun openConversation(view: View) {
        Timber.d("Conversation started with "+phoneNumber.get())
        // Uses the dialable form of the displayed number, with null treated as an empty string.
        MessageListActivity.start(view.context, PhoneNumberFacade.toDialable(phoneNumber.get()?:"", true),true)

    }

    override fun onCleared() {
    super.onCleared()
    // Disposing pending loads stops them from writing to fields after the ViewModel is gone.
    disposables.clear()
}

}

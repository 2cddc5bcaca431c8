package com.mj.callapp.ui.gui.contacts.details

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.contacts.Contact
import app.feature.AccountNumberProvider
import app.phone.PhoneNumberFacade
import app.voicemail.usecases.IsPhoneNumberMatchUseCase
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.addTo
import com.mj.callapp.ui.gui.chats.messages.MessageListActivity
import com.mj.callapp.ui.gui.contacts.edit.EditContactActivity
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.CallStarter
import com.mj.callapp.ui.view.MJProgressDialog
import contacts.usecase.GetContactByNumberUseCase
import contacts.usecase.UpdateContactUseCase
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import kotlin.properties.Delegates
import timber.log.Timber

class ContactDetailsViewModel(
    app: Application,
    val contactId: String,
    val callCreator: CallStarter,
    private val copyToRemoteContactUseCase: UpdateContactUseCase,
    private val trackContactUseCase: GetContactByNumberUseCase,
    val logger: AnalyticsTracker,
    private val isVoicemailNumberUseCase: IsPhoneNumberMatchUseCase,
    private val getExtensionUseCase: AccountNumberProvider
) : AndroidViewModel(app) {
    /**
     * Set only by bindContact; editContact and isRemoteContact check isInitialized, but
     * copyToRemoteContact reads it directly and throws if called before the contact has loaded.
     */
    private lateinit var contactUiModel: ContactUiModel
    val contactName = ObservableField<String>()
    private val avatarUri = ObservableField<Uri>()
    val isEditable = ObservableField(false)
    /**
     * Means "the next toggleMore shows every item", not "every item is shown now"; it starts true
     * while only the visible items are listed.
     */
    val showAllItems = ObservableField(true)
    private val subtitle = ObservableField<String>()
    val isCopying = ObservableField(false)
    val showDefaultAvatar = ObservableField(true)
    val notes = ObservableField<String>()
    val hasAvatar = MutableLiveData<Boolean>()
    private var dataItems = MutableLiveData<List<ContactDataItem>>()
    /**
     * Handed to callCreator.placeCall for ordinary calls and exposed to the screen, which can
     * observe the string and action pairs the call flow emits.
     */
    val actionSubject: PublishSubject<Pair<String, () -> Unit>> = PublishSubject.create()
    private val disposables = CompositeDisposable()
    /**
     * Kept apart from the init subscription so that a new refreshContact can drop only the
     * previous refresh.
     */
    private var refreshDisposable: Disposable? = null

    /**
     * Delegates.notNull throws IllegalStateException if read before bindContact runs, for example
     * if toggleMore is tapped before the contact arrives.
     */
    private var itemBuilder: ContactDetailsItemBuilder by Delegates.notNull()

    init {
        Timber.d("init $contactId")
        // Load errors are only logged, so on failure the fields keep their defaults and the list
        // stays empty.
        trackContactUseCase.execute(contactId)
                .subscribe(::onContactLoaded, ::onTrackError)
                .addTo(disposables)
    }

    private fun onContactLoaded(contact: Contact) {
        val uiModel = ContactUiModel(contact)
        bindContact(uiModel)
    }

    private fun onTrackError(e: Throwable) = Timber.e(e, "Error tracking contact to fill observable fields")


    /**
     * Every field is overwritten on each call, so a refresh fully replaces what the previous
     * contact showed.
     */
    @SuppressLint("CheckResult")
    private fun bindContact(contact: ContactUiModel) {
        contactUiModel = contact
        // A new builder per bind means allItems and visibleItems always reflect this contact, not
        // an earlier one.
        itemBuilder = ContactDetailsItemBuilder(contact, this@ContactDetailsViewModel)
        subtitle.set(formatSubtitle(contact.companyPosition, contact.getDisplayOrganizationName()))
        itemBuilder.contactUiModel = contact
        itemBuilder.buildItems(getApplication<Application>())
        // Only ever switched on here, so once a contact had hidden items the flag stays true even
        // if a later refresh has none.
        if (itemBuilder.hasHiddenItems) isEditable.set(true)
        contactName.set(contact.name)
        notes.set(contact.notes)
        avatarUri.set(contact.avatarUri)
        // Follows the latest contact, so a rebind with no avatar shows the default avatar again.
        showDefaultAvatar.set(contact.avatarUri == Uri.EMPTY)
        // Resets the list to the short view; showAllItems is left as it was.
        dataItems.value = itemBuilder.visibleItems
        val hasAvatarValue = Uri.EMPTY != contact.avatarUri
        val currentValue = hasAvatar.value
        // Posts only when the value changes, so observers are not notified again when a refresh
        // keeps the same avatar state.
        if (currentValue != hasAvatarValue) {
            hasAvatar.postValue(hasAvatarValue)
        }

    }

    /**
     * Joins the non-empty parts with ", ": ("Manager", "Sales") gives "Manager, Sales", ("",
     * "Sales") gives "Sales", and two empty strings give "".
     */
    private fun formatSubtitle(companyPosition: String, organization: String): String {
        val joinString = ", "
        val formatted = StringBuffer().apply {
            // The separator is added only after a position was written, so an organization alone
            // never starts with ", ".
            var prefix = ""
            if (companyPosition.isNotEmpty()) {
                append(companyPosition)
                prefix = joinString
            }
            if (organization.isNotEmpty()) append(prefix).append(organization)
        }
        return formatted.toString()
    }

    /**
     * A voicemail match dials the account extension fetched from getExtensionUseCase; otherwise
     * the contact's own number is dialed. Both paths run only when the returned Completable is
     * subscribed.
     */
    private fun startCallOrVoicemail(context: Context, model: ContactPhoneNumberUiModel, isVoicemail: Boolean): Completable {
        Timber.d("is a voicemail: $isVoicemail")
        return if (isVoicemail) getExtensionUseCase.execute().flatMapCompletable {
            callExtension(context, it)
        } else Completable.fromAction {
            dialNumber(model, context)
        }
    }

    private fun callExtension(context: Context, ext: String): Completable =
            Completable.fromAction {
                dialExtension(ext, context)
            }

    private fun dialExtension(ext: String, context: Context) {
        callCreator.callWithNumber(ext, context, dialog = DialerViewModel.progressDialog)
    }

    private fun dialNumber(model: ContactPhoneNumberUiModel, context: Context) {
        // Both dial helpers pass the progress dialog that makeCall just created, so CallStarter
        // can close it.
        callCreator.placeCall(PhoneNumberFacade.toDialable(model.sourceNumber, true), context, actionSubject, dialog = DialerViewModel.progressDialog)
    }

    /**
     * The dialog must be dismissed here because makeCall shows it before the call flow starts.
     */
    private fun onCallError(model: ContactPhoneNumberUiModel, error: Throwable?) {
        Timber.e(error, "Error initiating call to $model")
        DialerViewModel.dismissProgressDialog()
    }

    private fun onColumnsContactLoaded(contactLoaded: Contact) {
        val uiModel = ContactUiModel(contactLoaded)
        bindContact(uiModel)
    }

    private fun onColumnsError(e: Throwable?) {
        Timber.e(e, "Error tracking contact to update columns")
    }

    /**
     * Results are delivered on the main thread. isCopying is set true here and is not reset in
     * this class, so the caller has to clear it.
     */
    fun copyToRemoteContact(): Single<Contact> {
        isCopying.set(true)
        logger.trackEvent("copy_contact_to_remote", AnalyticsEvent.CONTACT, "contact_details")
        val c = contactUiModel.toContact()
        return copyToRemoteContactUseCase.execute(c, contactUiModel.getAvatarEditAction()).observeOn(AndroidSchedulers.mainThread())
    }

    fun editContact(context: Context) {
        // A no-op until a contact has loaded; a remote contact opens the in-app editor, and any
        // other contact is opened in the system contacts editor.
        if (::contactUiModel.isInitialized) {
            if (contactUiModel.isRemote()) {
                logger.trackEvent("edit_remote_contact", AnalyticsEvent.CONTACT, "contact_details")
                EditContactActivity.open(context as Activity, contactUiModel, 123)
            } else {
                editDeviceContact(context)
            }
        }
    }

    private fun editDeviceContact(context: Context) {
        try {
            // A non-numeric contactId makes toLong throw NumberFormatException, which the catch
            // below logs together with a missing editor activity.
            val uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactUiModel.contactId.toLong())
            val intent = Intent(Intent.ACTION_EDIT).apply {
                data = uri
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            context.startActivity(intent)
            logger.trackEvent("edit_device_contact", AnalyticsEvent.CONTACT, "contact_details")
        } catch (e: Exception) {
            Timber.w("editDeviceContact failed with exception ${e.message}")
        }
    }


    fun onFabClicked(view: View) {
        Timber.d("Fab clicked!!!")
        editContact(view.context)
    }

    fun getDataItems(): LiveData<List<ContactDataItem>> {
        Timber.d("getDataItems()")
        return dataItems
    }

    /**
     * Returns null, not false, while no contact has loaded, so callers can tell "unknown" from
     * "local".
     */
    fun isRemoteContact() = if (::contactUiModel.isInitialized) contactUiModel.isRemote() else null
    fun makeCall(numberLocal: ContactPhoneNumberUiModel, ctx: Context): Completable {
        Timber.i("makeCall: to ${numberLocal.contactName}:${numberLocal.sourceNumber}")
        // Converted only to look up a voicemail match; dialNumber converts sourceNumber again with
        // its own flag.
        val phoneNumber = PhoneNumberFacade.toDialable(numberLocal.sourceNumber)
        // The dialog is stored in DialerViewModel's shared field and shown at once, before the
        // returned Completable is subscribed.
        DialerViewModel.progressDialog = MJProgressDialog()
        DialerViewModel.progressDialog.showDialog(ctx)
        Single.just(false)
        return isVoicemailNumberUseCase.matchesPhoneNumber(phoneNumber)
                .flatMapCompletable { startCallOrVoicemail(ctx, numberLocal, it) }
                .doOnError { onCallError(numberLocal, it) }

    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun startConversation(view: View, numberLocal: ContactPhoneNumberUiModel) {
        Timber.d("Conversation started with $numberLocal")
        MessageListActivity.start(view.context, PhoneNumberFacade.formatNumber(numberLocal.sourceNumber, true))
        logger.trackEvent("outgoing_sms", AnalyticsEvent.SMS, "contact_details")
    }

    /**
     * Swaps the list and flips the flag: the first tap shows allItems and sets the flag to false,
     * and the next tap returns to visibleItems and sets it back to true.
     */
    fun toggleMore(view: View) {
        Timber.d("toggleMore()")
        val value: Boolean = showAllItems.get() == true
        val entries = if (value) itemBuilder.allItems else itemBuilder.visibleItems
        dataItems.value = entries
        showAllItems.set(!value)
    }

    @SuppressLint("CheckResult")
    fun refreshContact() {
        // CompositeDisposable.remove also disposes the old refresh, so repeated refreshes never
        // leave two loads racing to rebind.
        refreshDisposable?.let { disposables.remove(it) }
        val d = trackContactUseCase.execute(contactId).subscribe(::onColumnsContactLoaded, ::onColumnsError)
        refreshDisposable = d
        disposables.add(d)
    }

}

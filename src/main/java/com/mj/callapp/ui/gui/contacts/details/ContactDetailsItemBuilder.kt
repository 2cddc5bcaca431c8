/*
 * Turns one contact into the rows of the details list. Phones come first, then the company
 * position, name and department fields that are not blank, then emails, then addresses. Each row
 * goes into allItems, and also into visibleItems until a cap of three plus the company fields
 * added so far is reached. hasHiddenItems therefore tells whether a collapsed view would drop
 * rows. Phone rows carry click listeners that start a call or a conversation through the view
 * model, and call subscriptions are gathered in one CompositeDisposable.
 */
package com.mj.callapp.ui.gui.contacts.details

import android.content.Context
import android.view.View
import com.mj.callapp.MainApplication
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.ui.model.ContactUiModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class ContactDetailsItemBuilder(
    contactUiModel: ContactUiModel,
    contactDetailsViewModel: ContactDetailsViewModel
) {
    var contactUiModel: ContactUiModel
    private val viewModel: ContactDetailsViewModel
    private val disposables = CompositeDisposable()
    /**
     * Raised before each company item is added, which lifts the visible cap by one, so company
     * rows are never cut off.
     */
    private var companyFieldCount = 0
    var allItems: MutableList<ContactDataItem>
        private set
    var visibleItems: MutableList<ContactDataItem>
        private set

    init {
        this.contactUiModel = contactUiModel
        allItems = ArrayList()
        visibleItems = ArrayList()
        this.viewModel = contactDetailsViewModel
        // Items are built once here. Calling buildItems again after changing contactUiModel
        // rebuilds both lists from scratch.
        buildItems(contactDetailsViewModel.getApplication())
    }

    private fun addItem(item: ContactDataItem) {
        Timber.d("feedLists()$item")
        // Example with five phones and two company fields: phones one to three fill the cap of
        // three, and phones four and five go only to allItems. Each company field then raises the
        // cap to four and then five, so both are shown.
        if (visibleItems.size < 3 + companyFieldCount) {
            visibleItems.add(item)
        }
        allItems.add(item)
    }

    val hasHiddenItems: Boolean
        get() = allItems.size > visibleItems.size

    fun buildItems(ctx: Context) {
        companyFieldCount = 0
        allItems = ArrayList()
        visibleItems = ArrayList()
        val phoneNumbers = contactUiModel.phoneNumbers
        val phoneDataItems = ArrayList<PhoneDataItem>()
        for (phoneNumber in phoneNumbers) {
            val label = phoneNumber.getLabel(ctx)
            val text = phoneNumber.sourceNumber
            phoneDataItems.add(
                PhoneDataItem(
                    label,
                    text,
                    object : OnDetailsPrimaryClickListener {
                        override fun onClick(view: View) {
                            // Errors from the call are logged and not rethrown. The subscription
                            // stays held in disposables.
                            val disposable: Disposable = viewModel
                                .makeCall(phoneNumber, view.context)
                                .subscribe(
                                    { },
                                    {
                                        Timber.e(
                                            it,
                                            "Error initiating call"
                                        )
                                    })
                            disposable.addTo(disposables)
                        }
                    },
                    object : OnDetailsSecondaryClickListener {
                        override fun onClick(view: View) {
                            viewModel.startConversation(view, phoneNumber)
                        }
                    }
                )
            )
        }
        for (item in phoneDataItems) {
            addItem(item)
        }
        if (contactUiModel.companyPosition.isNotBlank()) {
            companyFieldCount++
            addItem(
                CompanyDataItem(
                    (this.viewModel.getApplication() as MainApplication).getString(R.string.companyPositionLabel),
                    contactUiModel.companyPosition
                )
            )
        }
        if (contactUiModel.companyName.isNotBlank()) {
            companyFieldCount++
            addItem(
                CompanyDataItem(
                    (viewModel.getApplication() as MainApplication).getString(R.string.companyNameLabel),
                    contactUiModel.companyName
                )
            )
        }
        if (contactUiModel.companyDepartment.isNotBlank()) {
            companyFieldCount++
            addItem(
                CompanyDataItem(
                    (viewModel.getApplication() as MainApplication).getString(R.string.companyDepartmentLabel),
                    contactUiModel.companyDepartment
                )
            )
        }
        // Emails and addresses are added after the company fields, so they are shown only when
        // room remains under the cap.
        val emailAddresses = contactUiModel.emails
        val emailDataItems = ArrayList<EmailDataItem>()
        for (email in emailAddresses) {
            emailDataItems.add(EmailDataItem(email.getLabel(ctx), email.email))
        }
        for (item in emailDataItems) {
            addItem(item)
        }
        val addresses = contactUiModel.addresses
        val addressDataItems = ArrayList<AddressDataItem>()
        for (address in addresses) {
            addressDataItems.add(
                AddressDataItem(
                    address.getLabel(ctx),
                    address.address
                )
            )
        }
        for (item in addressDataItems) {
            addItem(item)
        }
    }
}

package contact.mapper

import app.contact.model.ContactModel
import app.contacts.Contact
import app.contacts.ContactEdit
import app.contacts.api.ContactApi
import com.mj.callapp.data.ModelMapper

/** Maps contacts between the backend (ContactApi), the domain (Contact) and Realm (ContactModel). */
interface ContactConverter : ModelMapper<ContactApi, Contact, ContactModel> {
    fun modelToContact(contactModel: ContactModel): Contact
    fun contactToModelWithAvatar(contact: Contact, avatarEditAction: ContactEdit): ContactModel
    fun contactToApi(contact: Contact): ContactApi
    fun apiToContact(contactApi: ContactApi): Contact
    fun apiToModel(contactApi: ContactApi): ContactModel
    fun modelToApi(contactModel: ContactModel): ContactApi
    fun contactToModel(contact: Contact): ContactModel
    fun createVoidMapper(): VoidMapper

    /**
     * Implementers supply only the named conversions; these defaults forward to them, so
     * overriding one changes both call paths.
     */
    override fun toDomainFromData(data: ContactModel): Contact = modelToContact(data)
    override fun toDataFromRemote(remote: ContactApi): ContactModel = apiToModel(remote)
    override fun toDomainFromRemote(remote: ContactApi): Contact = apiToContact(remote)
}

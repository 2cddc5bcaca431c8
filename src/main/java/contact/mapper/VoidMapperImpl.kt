package contact.mapper

import app.contact.model.ContactPhoneNumberModel
import app.contacts.PhoneNumber
import app.contacts.ScopeType

class VoidMapperImpl : VoidMapper {
    override fun phoneModelToPhoneNumber(contactPhoneNumberModel: ContactPhoneNumberModel): PhoneNumber {
        val phone = PhoneNumber()
        phone.sourceNumber = contactPhoneNumberModel.sourceNumber
        phone.uniformPhoneNumber = contactPhoneNumberModel.uniformPhoneNumber
        phone.label = contactPhoneNumberModel.label
        phone.labelType = contactPhoneNumberModel.labelType
        // Contact details come only from the first linked contact; with null or empty contacts,
        // these four fields keep their PhoneNumber defaults.
        contactPhoneNumberModel.contacts?.getOrNull(0)?.also {
            phone.mobileId = it.mobileId
            // trim() removes the joining space when the given or family name is empty.
            phone.fullName = "${it.givenName} ${it.familyName}".trim()
            phone.avatarUri = it.avatarUri
            phone.isRemote = it.contactType == ScopeType.REMOTE
        }
        return phone
    }
}

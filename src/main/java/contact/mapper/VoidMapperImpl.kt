package contact.mapper

import app.contact.model.ContactPhoneNumberModel
import app.contacts.PhoneNumber2
import app.contacts.ScopeType

class VoidMapperImpl : VoidMapper {
    override fun phoneModelToPhoneNumber(contactPhoneNumberModel: ContactPhoneNumberModel): PhoneNumber2 {
        val phone = PhoneNumber2()
        phone.sourceNumber = contactPhoneNumberModel.sourceNumber
        phone.uniformPhoneNumber = contactPhoneNumberModel.uniformPhoneNumber
        phone.label = contactPhoneNumberModel.label
        phone.labelType = contactPhoneNumberModel.labelType
        // Contact details come only from the first linked contact; with null or empty contacts,
        // these four fields keep their PhoneNumber2 defaults.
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

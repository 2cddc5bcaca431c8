package contact.mapper

import app.contact.model.ContactPhoneNumberModel
import app.contacts.PhoneNumber
import com.mj.callapp.data.ModelMapper

/**
 * Maps phone number models to phone numbers; there is no API side to map from.
 */
interface VoidMapper : ModelMapper<Void, PhoneNumber, ContactPhoneNumberModel> {
    /**
     * java.lang.Void has no usable instances, so both API-side conversions just throw
     * NotImplementedError.
     */
    override fun toDomainFromRemote(voidApi: Void): PhoneNumber {
        throw NotImplementedError("won't be implemented")
    }

    override fun toDataFromRemote(voidApi: Void): ContactPhoneNumberModel {
        throw NotImplementedError("won't be implemented")
    }

    /**
     * The only conversion implementers must provide.
     */
    fun phoneModelToPhoneNumber(contactPhoneNumberModel: ContactPhoneNumberModel): PhoneNumber

    override fun toDomainFromData(data: ContactPhoneNumberModel): PhoneNumber = phoneModelToPhoneNumber(data)
}

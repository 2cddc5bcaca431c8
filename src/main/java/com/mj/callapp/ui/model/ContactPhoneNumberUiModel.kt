/*
 * Represents one contact phone number for display and comparison, keeping the number as entered
 * plus a dialable form from PhoneNumberFacade. Equality, hashing and ordering use only that
 * dialable form and the label type. Entries for different contacts with the same number and type
 * therefore count as equal. Instances come from the constructor or from two factories, which set
 * sourceNumber and uniformNumber together.
 */
package com.mj.callapp.ui.model

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import io.realm.annotations.PrimaryKey
import app.contacts.PhoneNumber
import org.parceler.Parcel
import app.phone.PhoneNumberFacade

/**
 * Defaulting the only parameter gives the no-argument constructor that the factories call.
 */
@Parcel(value = Parcel.Serialization.BEAN)
class ContactPhoneNumberUiModel(
    phoneNumber: String = ""
) : Comparable<ContactPhoneNumberUiModel>, LabelledItem {

    private var labelTypeValue: Int = 0
    override fun getLabelType(): Int = labelTypeValue
    override fun setLabelType(value: Int) { labelTypeValue = value }
    var sourceNumber: String = ""
    var uniformNumber: String = ""

    private var labelValue: String = ""
    override fun getLabel(): String = labelValue
    override fun setLabel(value: String) { labelValue = value }
    var contactName: String = ""
    var avatarUri: Uri = Uri.EMPTY
    var contactIsRemote: Boolean = false

    @PrimaryKey
    var contactId: String = ""

    /**
     * Runs only at construction; later writes to sourceNumber leave uniformNumber stale, so the
     * factories set both.
     */
    init {
        this.sourceNumber = phoneNumber
        this.uniformNumber = PhoneNumberFacade.toDialable(phoneNumber, true)
    }

    val formattedNumber: String get() = PhoneNumberFacade.formatNumber(normalizedNumber)
    /**
     * Both are recomputed from sourceNumber on every read.
     */
    val normalizedNumber: String get() = PhoneNumberFacade.sanitizeNumber(sourceNumber)

    override fun equals(other: Any?): Boolean {
        fun doesUniformNumberMatch(other: ContactPhoneNumberUiModel?): Boolean {
            return uniformNumber == other?.uniformNumber
        }

        fun doPhoneTypesMatch(other: ContactPhoneNumberUiModel?): Boolean {
            return labelType == other?.labelType
        }

        if (this === other) return true
        else if (other !is ContactPhoneNumberUiModel) return false

        return doesUniformNumberMatch(other) && doPhoneTypesMatch(other)
    }

    override fun hashCode(): Int {
        // Matches equals by mixing only the dialable number and label type.
        return 31 * uniformNumber.hashCode() + labelType
    }

    override fun toString(): String {
        return "number: $sourceNumber $normalizedNumber | name=$contactName id: $contactId"
    }

    /**
     * Orders by label type first, so type 1 precedes type 2 whatever the numbers; ties fall back
     * to string order of the dialable number.
     */
    override fun compareTo(other: ContactPhoneNumberUiModel): Int {
        val labelComparisonResult = labelType.compareTo(other.labelType)
        return if (labelComparisonResult == 0) {
            uniformNumber.compareTo(other.uniformNumber)
        } else {
            labelComparisonResult
        }
    }

    fun getLabel(ctx: Context): String {
        return if (labelType == 0) label else ctx.getString(ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(labelType))
    }

    companion object {
        fun fromPhoneNumber(phoneNumber: PhoneNumber): ContactPhoneNumberUiModel {
            return ContactPhoneNumberUiModel().also {
                it.labelType = phoneNumber.labelType
                it.label = phoneNumber.label
                it.contactId = phoneNumber.contactId
                it.contactName = phoneNumber.contactName
                it.sourceNumber = phoneNumber.sourceNumber
                it.uniformNumber = PhoneNumberFacade.toDialable(phoneNumber.sourceNumber, true)
                it.avatarUri = Uri.parse(phoneNumber.photoUri)
                it.contactIsRemote = phoneNumber.isRemote
            }
        }

        // Builds an entry for a number that has no matching contact
        fun createFromNumber(number: String): ContactPhoneNumberUiModel {
            return ContactPhoneNumberUiModel().also {
                it.contactId = "== no id: incoming number =="
                it.contactName = ""
                it.sourceNumber = number
                it.uniformNumber = PhoneNumberFacade.toDialable(number, true)
                it.avatarUri = Uri.EMPTY
            }
        }
    }

}

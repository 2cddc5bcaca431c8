/*
 * Carries one postal address of a contact for display. Its label kind and free-text label sit
 * behind LabelledItem accessors so that Parceler's bean mode can read and write them.
 */
package com.mj.callapp.ui.model

import android.content.Context
import android.provider.ContactsContract
import app.contacts.Address
import org.parceler.Parcel

@Parcel(value = Parcel.Serialization.BEAN)
class ContactAddressUiModel(): LabelledItem {

    private var labelTypeValue: Int = 0
    override fun getLabelType(): Int = labelTypeValue
    override fun setLabelType(value: Int) { labelTypeValue = value }
    var country: String = ""
    var city: String = ""
    var state: String = ""
    var street: String = ""
    var poBox: String = ""
    var postalCode: String = ""

    private var labelValue: String = ""
    override fun getLabel(): String = labelValue
    override fun setLabel(value: String) { labelValue = value }

    /**
     * Joins city and street with one space, so an empty city leaves a leading space.
     */
    val address: String get() = "$city $street"

    /**
     * Type 0 is the platform's custom type, so the stored text is shown; other types use the
     * system's localized postal label.
     */
    fun getLabel(ctx: Context): String {
        return if(labelType == 0) label else ctx.getString(ContactsContract.CommonDataKinds.StructuredPostal.getTypeLabelResource(labelType))
    }

    constructor(address: Address): this() {
        this.city = address.streetAddress
        this.country = address.extendedAddress
        this.state = address.country
        this.street = address.locality
        this.postalCode = address.region
        this.poBox = address.postalCode
        this.labelType = address.type
        this.label = address.label
    }

}

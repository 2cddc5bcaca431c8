/*
 * Carries one contact email address and its label for display, built from an EmailAddress and
 * serializable by Parceler as a bean.
 */
package com.mj.callapp.ui.model

import android.content.Context
import android.provider.ContactsContract
import app.contacts.EmailAddress
import org.parceler.Parcel

@Parcel(value = Parcel.Serialization.BEAN)
class ContactEmailAddressUiModel(): LabelledItem {
    private var labelTypeValue: Int = 0
    override fun getLabelType(): Int = labelTypeValue
    override fun setLabelType(value: Int) { labelTypeValue = value }
    var email: String = ""

    private var labelValue: String = ""
    override fun getLabel(): String = labelValue
    override fun setLabel(value: String) { labelValue = value }

    /**
     * Type 0 is the custom type and returns the stored label; any other type is looked up in the
     * platform's email label resources.
     */
    fun getLabel(ctx: Context): String {
        return if(labelType == 0) label else ctx.getString(ContactsContract.CommonDataKinds.Email.getTypeLabelResource(labelType))
    }

    constructor(emailAddress: EmailAddress): this() {
        email = emailAddress.number
        label = emailAddress.label
        labelType = emailAddress.labelType
    }

}

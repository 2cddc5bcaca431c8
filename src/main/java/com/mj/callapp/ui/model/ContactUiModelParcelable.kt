/*
 * Moves a ContactUiModel through an Android Parcel field by field, with read and write kept in the
 * same order so each value lands in the same property. A shared IdentityCollection gives every
 * written instance an integer id. The first write of an instance emits the id followed by all its
 * fields, and a repeat write emits only the id. When read meets an id it already knows, it returns
 * the object it built earlier. Nested phone, email and address models go through their own
 * wrappers with the same collection, and CREATOR is the entry point the platform uses to rebuild
 * the wrapper.
 */
package com.mj.callapp.ui.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.contacts.ScopeType
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `ContactUiModel$$Parcelable`(private val contactUiModel: ContactUiModel) : Parcelable, ParcelWrapper<ContactUiModel> {
    /**
     * Returns the wrapped model itself; no copy is made.
     */
    override fun getParcel(): ContactUiModel {
        return contactUiModel
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each top-level write starts a new IdentityCollection, so ids are unique only within this
        // one parcel.
        write(contactUiModel, out, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`ContactUiModel$$Parcelable`> = object : Parcelable.Creator<`ContactUiModel$$Parcelable`> {
            override fun createFromParcel(inParcel: Parcel): `ContactUiModel$$Parcelable` {
                return `ContactUiModel$$Parcelable`(read(inParcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ContactUiModel$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(inParcel: Parcel, context: IdentityCollection): ContactUiModel {
            // The id that write emitted comes first; a known id means this instance was already
            // read earlier in the same parcel.
            val parcelableId = inParcel.readInt()
            if (context.containsKey(parcelableId)) {
                // A reserved id belongs to an object that is still being built, so meeting it
                // means a read refers back to its own unfinished instance.
                if (context.isReserved(parcelableId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.get<Any>(parcelableId) as ContactUiModel
            }

            // The instance is stored under a reserved slot before its fields are read, so nested
            // reads that refer back to it get this same object.
            val stashId = context.reserve()
            val instance = ContactUiModel()

            context.put(stashId, instance)
            // The field order must match write exactly; changing one side alone shifts every later
            // value onto the wrong property.
            instance.avatarUri = inParcel.readParcelable<Uri>(`ContactUiModel$$Parcelable`::class.java.classLoader)!!
            val addressesLength = inParcel.readInt()
            // A length of -1 marks a null list; the when then yields null and the trailing !!
            // throws NullPointerException, because the property is non-null.
            instance.addresses = when {
                addressesLength < 0 -> null
                else -> {
                    val addressesBuf = ArrayList<ContactAddressUiModel>(addressesLength)
                    for (addressesI in 0 until addressesLength) {
                        addressesBuf.add(`ContactAddressUiModel$$Parcelable`.read(inParcel, context))
                    }
                    addressesBuf
                }
            }!!
            // A string written as null reads back as null, and the !! throws on it; callerName and
            // shakenResult are the only strings read without !!.
            instance.notes = inParcel.readString()!!
            instance.companyPosition = inParcel.readString()!!
            instance.contactId = inParcel.readString()!!
            instance.givenName = inParcel.readString()!!
            instance.companyName = inParcel.readString()!!
            // type travels as its enum name, and valueOf throws IllegalArgumentException if the
            // name matches no ScopeType constant.
            instance.type = ScopeType.valueOf(inParcel.readString()!!)
            val phoneNumbersLength = inParcel.readInt()
            instance.phoneNumbers = when {
                phoneNumbersLength < 0 -> null
                else -> {
                    val phoneNumbersBuf = ArrayList<ContactPhoneNumberUiModel>(phoneNumbersLength)
                    for (phoneNumbersI in 0 until phoneNumbersLength) {
                        phoneNumbersBuf.add(`ContactPhoneNumberUiModel$$Parcelable`.read(inParcel, context))
                    }
                    phoneNumbersBuf
                }
            }!!
            instance.callerName = inParcel.readString()
            val emailsLength = inParcel.readInt()
            instance.emails = when {
                emailsLength < 0 -> null
                else -> {
                    val emailsBuf = ArrayList<ContactEmailAddressUiModel>(emailsLength)
                    for (emailsI in 0 until emailsLength) {
                        emailsBuf.add(`ContactEmailAddressUiModel$$Parcelable`.read(inParcel, context))
                    }
                    emailsBuf
                }
            }!!
            // Booleans are stored as the ints 1 and 0.
            instance.isNotSelectable = inParcel.readInt() == 1
            instance.photoUri = inParcel.readParcelable<Uri>(`ContactUiModel$$Parcelable`::class.java.classLoader)!!
            instance.familyName = inParcel.readString()!!
            instance.companyDepartment = inParcel.readString()!!
            instance.position = inParcel.readInt()
            instance.shakenResult = inParcel.readString()
            instance.isSelected = inParcel.readInt() == 1
            // Maps the written id to the finished instance, so later references to that id in this
            // parcel resolve to it.
            context.put(parcelableId, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: ContactUiModel, dest: Parcel, flags: Int, context: IdentityCollection) {
            // getKey returns -1 for an instance not yet written to this parcel; otherwise only its
            // id is written, which matches the early return in read.
            val parcelableId = context.getKey(instance)
            if (parcelableId != -1) {
                dest.writeInt(parcelableId)
                return
            }

            // put assigns the new id, and read consumes this id first.
            dest.writeInt(context.put(instance))
            dest.writeParcelable(instance.avatarUri, flags)
            if (instance.addresses == null) {
                // -1 is the null marker that read checks for as a negative length.
                dest.writeInt(-1)
            } else {
                dest.writeInt(instance.addresses.size)
                for (addressesT in instance.addresses) {
                    `ContactAddressUiModel$$Parcelable`.write(addressesT, dest, flags, context)
                }
            }
            dest.writeString(instance.notes)
            dest.writeString(instance.companyPosition)
            dest.writeString(instance.contactId)
            dest.writeString(instance.givenName)
            dest.writeString(instance.companyName)
            dest.writeString(instance.type.name)
            if (instance.phoneNumbers == null) {
                dest.writeInt(-1)
            } else {
                dest.writeInt(instance.phoneNumbers.size)
                for (phoneNumbersT in instance.phoneNumbers) {
                    `ContactPhoneNumberUiModel$$Parcelable`.write(phoneNumbersT, dest, flags, context)
                }
            }
            dest.writeString(instance.callerName)
            if (instance.emails == null) {
                dest.writeInt(-1)
            } else {
                dest.writeInt(instance.emails.size)
                for (emailsT in instance.emails) {
                    `ContactEmailAddressUiModel$$Parcelable`.write(emailsT, dest, flags, context)
                }
            }
            dest.writeInt(if (instance.isNotSelectable) 1 else 0)
            dest.writeParcelable(instance.photoUri, flags)
            dest.writeString(instance.familyName)
            dest.writeString(instance.companyDepartment)
            dest.writeInt(instance.position)
            dest.writeString(instance.shakenResult)
            dest.writeInt(if (instance.isSelected) 1 else 0)
        }
    }
}

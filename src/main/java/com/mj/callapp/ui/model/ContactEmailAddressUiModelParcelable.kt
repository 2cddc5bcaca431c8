/*
 * Parcels a ContactEmailAddressUiModel as an id followed by labelType, email and label, and
 * rebuilds it from that layout. Because write and read pass an IdentityCollection, one instance
 * written twice in the same parcel comes back as a single shared object. read must take the fields
 * in exactly the order write puts them.
 */
package com.mj.callapp.ui.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `ContactEmailAddressUiModel$$Parcelable`(private val contactEmailAddressUiModel: ContactEmailAddressUiModel) : Parcelable, ParcelWrapper<ContactEmailAddressUiModel> {
    override fun getParcel(): ContactEmailAddressUiModel {
        return contactEmailAddressUiModel
    }

    override fun describeContents(): Int {
        // 0 means there are no file descriptors in the parcel.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        write(contactEmailAddressUiModel, out, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`ContactEmailAddressUiModel$$Parcelable`> = object : Parcelable.Creator<`ContactEmailAddressUiModel$$Parcelable`> {
            override fun createFromParcel(inParcel: Parcel): `ContactEmailAddressUiModel$$Parcelable` {
                return `ContactEmailAddressUiModel$$Parcelable`(read(inParcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ContactEmailAddressUiModel$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(inParcel: Parcel, context: IdentityCollection): ContactEmailAddressUiModel {
            val parcelableId = inParcel.readInt()
            // For an id seen before, the same object is returned. If that id's slot is only
            // reserved, the read fails with ParcelerRuntimeException.
            if (context.containsKey(parcelableId)) {
                if (context.isReserved(parcelableId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.get<Any>(parcelableId) as ContactEmailAddressUiModel
            }

            // The reservation comes before the fields are read, so the instance already has a slot
            // while its fields are filled in.
            val stashId = context.reserve()
            val instance = ContactEmailAddressUiModel()

            context.put(stashId, instance)
            instance.labelType = inParcel.readInt()
            instance.email = inParcel.readString()!!
            instance.label = inParcel.readString()!!
            // The instance is registered under its parcel id only once it is fully read.
            context.put(parcelableId, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: ContactEmailAddressUiModel, dest: Parcel, flags: Int, context: IdentityCollection) {
            val parcelableId = context.getKey(instance)
            if (parcelableId != -1) {
                dest.writeInt(parcelableId)
                return
            }

            // put(instance) adds the instance and returns the id that is written ahead of its
            // fields.
            dest.writeInt(context.put(instance))
            dest.writeInt(instance.labelType)
            dest.writeString(instance.email)
            dest.writeString(instance.label)
        }
    }
}

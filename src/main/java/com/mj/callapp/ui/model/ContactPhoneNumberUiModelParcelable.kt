/*
 * Parcels a ContactPhoneNumberUiModel as an id and eight fields: labelType, four strings, an
 * avatar Uri, a boolean as 1 or 0, and contactId. The Uri is the only field written as a nested
 * Parcelable, with the caller's flags, and it is read back with this class's ClassLoader. write
 * and read share an IdentityCollection, so an instance seen twice in one parcel is written once
 * and rebuilt once. The field order in both methods must stay identical.
 */
package com.mj.callapp.ui.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `ContactPhoneNumberUiModel$$Parcelable`(private val contactPhoneNumberUiModel: ContactPhoneNumberUiModel) : Parcelable, ParcelWrapper<ContactPhoneNumberUiModel> {
    override fun getParcel(): ContactPhoneNumberUiModel {
        return contactPhoneNumberUiModel
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Identity tracking starts afresh for each top-level write.
        write(contactPhoneNumberUiModel, out, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`ContactPhoneNumberUiModel$$Parcelable`> = object : Parcelable.Creator<`ContactPhoneNumberUiModel$$Parcelable`> {
            override fun createFromParcel(inParcel: Parcel): `ContactPhoneNumberUiModel$$Parcelable` {
                return `ContactPhoneNumberUiModel$$Parcelable`(read(inParcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ContactPhoneNumberUiModel$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(inParcel: Parcel, context: IdentityCollection): ContactPhoneNumberUiModel {
            val parcelableId = inParcel.readInt()
            // A known id returns the earlier instance, unless that id is still reserved, which
            // ends the read with ParcelerRuntimeException.
            if (context.containsKey(parcelableId)) {
                if (context.isReserved(parcelableId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.get<Any>(parcelableId) as ContactPhoneNumberUiModel
            }

            val stashId = context.reserve()
            val instance = ContactPhoneNumberUiModel()

            context.put(stashId, instance)
            instance.labelType = inParcel.readInt()
            instance.sourceNumber = inParcel.readString()!!
            instance.uniformNumber = inParcel.readString()!!
            instance.label = inParcel.readString()!!
            instance.contactName = inParcel.readString()!!
            // readParcelable gives null when a null Uri was written, and the !! then throws
            // NullPointerException. Every model field here must be non-null.
            instance.avatarUri = inParcel.readParcelable<Uri>(`ContactPhoneNumberUiModel$$Parcelable`::class.java.classLoader)!!
            // Only 1 reads as true.
            instance.contactIsRemote = inParcel.readInt() == 1
            instance.contactId = inParcel.readString()!!
            context.put(parcelableId, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: ContactPhoneNumberUiModel, dest: Parcel, flags: Int, context: IdentityCollection) {
            val parcelableId = context.getKey(instance)
            // -1 means this instance is not yet in the collection.
            if (parcelableId != -1) {
                dest.writeInt(parcelableId)
                return
            }

            // The newly assigned id goes before the fields so that read can find or register the
            // instance.
            dest.writeInt(context.put(instance))
            dest.writeInt(instance.labelType)
            dest.writeString(instance.sourceNumber)
            dest.writeString(instance.uniformNumber)
            dest.writeString(instance.label)
            dest.writeString(instance.contactName)
            // The Uri is written through its own Parcelable implementation, and the flags are
            // passed on.
            dest.writeParcelable(instance.avatarUri, flags)
            dest.writeInt(if (instance.contactIsRemote) 1 else 0)
            dest.writeString(instance.contactId)
        }
    }
}

/*
 * Writes a ContactAddressUiModel into a Parcel and reads it back, using the same id-then-fields
 * layout as the other model wrappers. write registers the instance in the IdentityCollection and
 * emits its id, its labelType and seven strings. If the instance is already registered, write
 * emits only its id. read follows that order and returns the earlier instance when the id is
 * known, so both methods must change together.
 */
package com.mj.callapp.ui.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `ContactAddressUiModel$$Parcelable`(private val contactAddressUiModel: ContactAddressUiModel) : Parcelable, ParcelWrapper<ContactAddressUiModel> {
    override fun getParcel(): ContactAddressUiModel {
        return contactAddressUiModel
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each top-level write starts a new IdentityCollection, so instance sharing is tracked
        // only within one parcel.
        write(contactAddressUiModel, out, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`ContactAddressUiModel$$Parcelable`> = object : Parcelable.Creator<`ContactAddressUiModel$$Parcelable`> {
            override fun createFromParcel(inParcel: Parcel): `ContactAddressUiModel$$Parcelable` {
                // Reading likewise starts a fresh collection for each top-level parcel.
                return `ContactAddressUiModel$$Parcelable`(read(inParcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ContactAddressUiModel$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(inParcel: Parcel, context: IdentityCollection): ContactAddressUiModel {
            val parcelableId = inParcel.readInt()
            // A known id that is still reserved means its object is not finished, and reading
            // stops with ParcelerRuntimeException. A known id whose object is finished returns the
            // shared instance.
            if (context.containsKey(parcelableId)) {
                if (context.isReserved(parcelableId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.get<Any>(parcelableId) as ContactAddressUiModel
            }

            val stashId = context.reserve()
            val instance = ContactAddressUiModel()

            context.put(stashId, instance)
            // labelType is read as a raw int before the strings, matching write. Each string must
            // be non-null, or !! throws NullPointerException.
            instance.labelType = inParcel.readInt()
            instance.country = inParcel.readString()!!
            instance.city = inParcel.readString()!!
            instance.state = inParcel.readString()!!
            instance.street = inParcel.readString()!!
            instance.poBox = inParcel.readString()!!
            instance.postalCode = inParcel.readString()!!
            instance.label = inParcel.readString()!!
            context.put(parcelableId, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: ContactAddressUiModel, dest: Parcel, flags: Int, context: IdentityCollection) {
            val parcelableId = context.getKey(instance)
            // getKey gives -1 for an instance not yet written.
            if (parcelableId != -1) {
                dest.writeInt(parcelableId)
                return
            }

            dest.writeInt(context.put(instance))
            dest.writeInt(instance.labelType)
            dest.writeString(instance.country)
            dest.writeString(instance.city)
            dest.writeString(instance.state)
            dest.writeString(instance.street)
            dest.writeString(instance.poBox)
            dest.writeString(instance.postalCode)
            dest.writeString(instance.label)
        }
    }
}

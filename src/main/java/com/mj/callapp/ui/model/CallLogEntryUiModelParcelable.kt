/*
 * Flattens a CallLogEntryUiModel into an Android Parcel and rebuilds it, so the model can travel
 * in Intents and Bundles. The wrapper's writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand it to write or read. Other wrappers can call read and write directly
 * with a shared collection. write emits an integer id and then the eleven fields, or only the id
 * for an instance already written. read must consume the same fields in the same order, so any
 * field change goes into both methods.
 */
package com.mj.callapp.ui.model

import app.model.CallLogEntry.CallType
import java.util.Date
import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `CallLogEntryUiModel$$Parcelable`(private val callLogEntryUiModel: CallLogEntryUiModel) : Parcelable, ParcelWrapper<CallLogEntryUiModel> {
    override fun getParcel(): CallLogEntryUiModel {
        return callLogEntryUiModel
    }

    /**
     * 0 tells Android the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        write(callLogEntryUiModel, out, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`CallLogEntryUiModel$$Parcelable`> = object : Parcelable.Creator<`CallLogEntryUiModel$$Parcelable`> {
            override fun createFromParcel(inParcel: Parcel): `CallLogEntryUiModel$$Parcelable` {
                return `CallLogEntryUiModel$$Parcelable`(read(inParcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`CallLogEntryUiModel$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(inParcel: Parcel, context: IdentityCollection): CallLogEntryUiModel {
            // The id comes first. An id already in the collection means this object appeared
            // earlier in the same parcel, and that same instance is returned.
            val parcelableId = inParcel.readInt()
            if (context.containsKey(parcelableId)) {
                if (context.isReserved(parcelableId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.get<Any>(parcelableId) as CallLogEntryUiModel
            }

            // The instance gets a reserved slot before its fields are read and is registered under
            // its parcel id only afterwards.
            val stashId = context.reserve()
            val instance = CallLogEntryUiModel()

            context.put(stashId, instance)
            instance.id = inParcel.readString()!!
            instance.date = inParcel.readSerializable() as Date
            // Booleans travel as 1 or 0, and any other int reads as false.
            instance.missed = inParcel.readInt() == 1
            // The enum travels by its name, so an unknown name makes valueOf throw
            // IllegalArgumentException. A null string in any readString()!! throws
            // NullPointerException.
            instance.callType = CallType.valueOf(inParcel.readString()!!)
            instance.wasSeen = inParcel.readInt() == 1
            instance.phoneNumber = inParcel.readString()!!
            instance.callId = inParcel.readString()!!
            instance.durationInMsec = inParcel.readLong()
            instance.declined = inParcel.readInt() == 1
            instance.shakenResult = inParcel.readString()!!
            instance.blocked = inParcel.readString()!!
            context.put(parcelableId, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: CallLogEntryUiModel, dest: Parcel, flags: Int, context: IdentityCollection) {
            val parcelableId = context.getKey(instance)
            if (parcelableId != -1) {
                dest.writeInt(parcelableId)
                return
            }

            dest.writeInt(context.put(instance))
            dest.writeString(instance.id)
            dest.writeSerializable(instance.date)
            dest.writeInt(if (instance.missed) 1 else 0)
            dest.writeString(instance.callType.name)
            dest.writeInt(if (instance.wasSeen) 1 else 0)
            dest.writeString(instance.phoneNumber)
            dest.writeString(instance.callId)
            dest.writeLong(instance.durationInMsec)
            dest.writeInt(if (instance.declined) 1 else 0)
            dest.writeString(instance.shakenResult)
            dest.writeString(instance.blocked)
        }
    }
}

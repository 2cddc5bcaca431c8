/*
 * Parcels a GroupedCallLogEntryUiModel as an id, then the size of its calls list, then each call
 * through CallLogEntryUiModel$$Parcelable. The same IdentityCollection is passed down to every
 * call. Within one top-level write, a call object that appears more than once is therefore written
 * once and read back as one shared instance. read follows write's order and takes the count before
 * the entries.
 */
package com.mj.callapp.ui.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `GroupedCallLogEntryUiModel$$Parcelable`(private val groupedCallLogEntryUiModel: GroupedCallLogEntryUiModel) : Parcelable, ParcelWrapper<GroupedCallLogEntryUiModel> {
    override fun getParcel(): GroupedCallLogEntryUiModel {
        return groupedCallLogEntryUiModel
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A fresh collection here covers the group and all its calls.
        write(groupedCallLogEntryUiModel, out, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`GroupedCallLogEntryUiModel$$Parcelable`> = object : Parcelable.Creator<`GroupedCallLogEntryUiModel$$Parcelable`> {
            override fun createFromParcel(inParcel: Parcel): `GroupedCallLogEntryUiModel$$Parcelable` {
                return `GroupedCallLogEntryUiModel$$Parcelable`(read(inParcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`GroupedCallLogEntryUiModel$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(inParcel: Parcel, context: IdentityCollection): GroupedCallLogEntryUiModel {
            val parcelableId = inParcel.readInt()
            if (context.containsKey(parcelableId)) {
                if (context.isReserved(parcelableId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.get<Any>(parcelableId) as GroupedCallLogEntryUiModel
            }

            val stashId = context.reserve()
            val instance = GroupedCallLogEntryUiModel()

            context.put(stashId, instance)
            // A negative count maps to null, and the !! after the when then throws
            // NullPointerException. write only emits calls.size, which is never negative.
            val callsLength = inParcel.readInt()
            instance.calls = when {
                callsLength < 0 -> null
                else -> {
                    // A count of 0 yields an empty list. For a count of 2, the loop reads two call
                    // entries in written order, and each may be a back-reference by id.
                    val callsBuf = ArrayList<CallLogEntryUiModel>(callsLength)
                    for (callsI in 0 until callsLength) {
                        callsBuf.add(`CallLogEntryUiModel$$Parcelable`.read(inParcel, context))
                    }
                    callsBuf
                }
            }!!
            context.put(parcelableId, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: GroupedCallLogEntryUiModel, dest: Parcel, flags: Int, context: IdentityCollection) {
            val parcelableId = context.getKey(instance)
            if (parcelableId != -1) {
                dest.writeInt(parcelableId)
                return
            }

            dest.writeInt(context.put(instance))
            // The count goes first so read knows how many entries follow.
            dest.writeInt(instance.calls.size)
            for (callsT in instance.calls) {
                `CallLogEntryUiModel$$Parcelable`.write(callsT, dest, flags, context)
            }
        }
    }
}

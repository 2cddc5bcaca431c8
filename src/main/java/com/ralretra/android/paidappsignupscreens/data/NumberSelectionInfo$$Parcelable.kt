/*
 * Wraps a NumberSelectionInfo so it can be put in an Android Parcel, using an identity map to
 * track handles. writeToParcel and CREATOR each start a fresh IdentityCollection and pass it to
 * the static write and read. Those two must agree on field order: handle, then enforced as an int,
 * then the actionType name. An instance already written in the same pass is written again as its
 * handle alone.
 */
package com.ralretra.android.paidappsignupscreens.data

import android.os.Parcel
import android.os.Parcelable
import com.ralretra.android.paidappsignupscreens.ActionType
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `NumberSelectionInfo$$Parcelable`(private var numberSelectionInfo: NumberSelectionInfo) : Parcelable,
    ParcelWrapper<NumberSelectionInfo> {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(numberSelectionInfo, dest, flags, IdentityCollection())
    }

    override fun getParcel(): NumberSelectionInfo {
        return numberSelectionInfo
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`NumberSelectionInfo$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `NumberSelectionInfo$$Parcelable` {
                return `NumberSelectionInfo$$Parcelable`(
                    read(source, IdentityCollection())
                )
            }

            override fun newArray(size: Int): Array<`NumberSelectionInfo$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): NumberSelectionInfo {
            // A handle already in the map means only a reference was written, so no fields follow
            // it.
            val handle = parcel.readInt()
            return if (identityMap.containsKey(handle)) {
                // A reserved handle belongs to an object still being built, so a reference back to
                // it cannot be resolved.
                if (identityMap.isReserved(handle)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    identityMap.get(handle) as NumberSelectionInfo
                }
            } else {
                // Reserving a slot before reading the fields marks this instance as under
                // construction for the check above.
                val placeHolder = identityMap.reserve()
                val enforced = parcel.readInt() == 1
                // Reads the name that write stored; a missing or unknown name throws.
                val actionType = enumValueOf<ActionType>(parcel.readString()!!)
                val inst = NumberSelectionInfo(enforced, actionType)
                identityMap.put(placeHolder, inst)
                // Storing the instance under its handle lets later references in the same parcel
                // return this object.
                identityMap.put(handle, inst)
                inst
            }
        }

        @JvmStatic
        fun write(instance: NumberSelectionInfo, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val reference = identityMap.getKey(instance)
            if (reference != -1) {
                parcel.writeInt(reference)
            } else {
                parcel.writeInt(identityMap.put(instance))
                parcel.writeInt(if (instance.enforced) 1 else 0)
                parcel.writeString(instance.actionType.name)
            }
        }
    }
}

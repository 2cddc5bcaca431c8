/*
 * Writes an InfoPopUpDisplayInfo to a Parcel and reads it back, tracking identity through an
 * IdentityCollection. write sends only the existing handle when the instance was already written
 * in this pass; otherwise it registers the instance and writes a new handle, then the strings.
 * read mirrors this and returns the earlier instance for a known handle. writeToParcel and CREATOR
 * start each pass with a fresh collection, while the static read and write let an enclosing
 * wrapper share its own collection.
 */
package com.ralretra.android.paidappsignupscreens.data

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parceler wrapper for [InfoPopUpDisplayInfo], in the form of `NumberSelectionInfo$$Parcelable`: a
 * handle int, then the five strings in constructor order.
 */
class `InfoPopUpDisplayInfo$$Parcelable`(private var infoPopUpDisplayInfo: InfoPopUpDisplayInfo) : Parcelable,
    ParcelWrapper<InfoPopUpDisplayInfo> {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A fresh collection per call, so handles refer only to instances within this parcel.
        write(infoPopUpDisplayInfo, dest, flags, IdentityCollection())
    }

    override fun getParcel(): InfoPopUpDisplayInfo = infoPopUpDisplayInfo

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`InfoPopUpDisplayInfo$$Parcelable`> {
            override fun createFromParcel(source: Parcel) =
                `InfoPopUpDisplayInfo$$Parcelable`(read(source, IdentityCollection()))

            override fun newArray(size: Int): Array<`InfoPopUpDisplayInfo$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): InfoPopUpDisplayInfo {
            val handle = parcel.readInt()
            // A known handle means the instance was read earlier in this pass, so it is returned
            // without reading any fields.
            if (identityMap.containsKey(handle)) {
                // A reserved handle belongs to an object whose construction has not finished, so
                // there is no instance to return.
                if (identityMap.isReserved(handle)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(handle) as InfoPopUpDisplayInfo
            }
            // The slot is reserved before any field is read, so a reference back to this object
            // during construction is caught as a loop.
            val placeHolder = identityMap.reserve()
            // The reads must follow the same order as the writeString calls in write, and each !!
            // turns a null string into a NullPointerException.
            val inst = InfoPopUpDisplayInfo(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!
            )
            identityMap.put(placeHolder, inst)
            // Stored under both the reserved slot and the handle from the parcel, so later
            // references in this pass resolve to inst.
            identityMap.put(handle, inst)
            return inst
        }

        @JvmStatic
        fun write(instance: InfoPopUpDisplayInfo, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val reference = identityMap.getKey(instance)
            // -1 means the instance has not been written in this pass; any other value is its
            // handle, and only that handle is sent.
            if (reference != -1) {
                parcel.writeInt(reference)
            } else {
                // put assigns the handle that read will take from the parcel first.
                parcel.writeInt(identityMap.put(instance))
                parcel.writeString(instance.title)
                parcel.writeString(instance.body)
                parcel.writeString(instance.caution)
                parcel.writeString(instance.warning)
                parcel.writeString(instance.signUpAlert)
            }
        }
    }
}

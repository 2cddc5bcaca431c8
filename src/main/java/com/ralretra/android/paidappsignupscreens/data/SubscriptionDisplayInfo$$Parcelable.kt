/*
 * Flattens a SubscriptionDisplayInfo into a Parcel and rebuilds it, with the same handle-based
 * identity tracking as the InfoPopUpDisplayInfo wrapper. write and read walk the fields in one
 * fixed order, so adding, removing or reordering a field means changing both in step. The nested
 * info goes through the InfoPopUpDisplayInfo wrapper with the same IdentityCollection, so an info
 * object already written in this pass appears only as its handle.
 */
package com.ralretra.android.paidappsignupscreens.data

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parceler wrapper for [SubscriptionDisplayInfo], in the form of `NumberSelectionInfo$$Parcelable`:
 * a handle int, then the fields in constructor order (booleans as 1/0, the list as its size or -1
 * then its items, the location type by name, info through `InfoPopUpDisplayInfo$$Parcelable`).
 */
class `SubscriptionDisplayInfo$$Parcelable`(private var subscriptionDisplayInfo: SubscriptionDisplayInfo) : Parcelable,
    ParcelWrapper<SubscriptionDisplayInfo> {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each parcel pass starts with its own IdentityCollection.
        write(subscriptionDisplayInfo, dest, flags, IdentityCollection())
    }

    override fun getParcel(): SubscriptionDisplayInfo = subscriptionDisplayInfo

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`SubscriptionDisplayInfo$$Parcelable`> {
            override fun createFromParcel(source: Parcel) =
                `SubscriptionDisplayInfo$$Parcelable`(read(source, IdentityCollection()))

            override fun newArray(size: Int): Array<`SubscriptionDisplayInfo$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): SubscriptionDisplayInfo {
            val handle = parcel.readInt()
            if (identityMap.containsKey(handle)) {
                // A reserved handle belongs to an object still under construction, so reading
                // stops with an exception.
                if (identityMap.isReserved(handle)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(handle) as SubscriptionDisplayInfo
            }
            // The slot is reserved first, so a reference back to this object reached while reading
            // the nested info is caught as a loop.
            val placeHolder = identityMap.reserve()
            val upsell = parcel.readInt() == 1
            val size = parcel.readInt()
            // A negative size yields null, and the !! below then throws; write never emits a
            // negative size. Example: a size of 2 reads the next two strings as the list.
            val numberSelectionType = if (size < 0) null else List(size) { parcel.readString()!! }
            // The arguments consume the parcel in exactly the order write emits them, because
            // Kotlin evaluates arguments left to right. enumValueOf throws
            // IllegalArgumentException for a name that is not a Location.Type constant.
            val inst = SubscriptionDisplayInfo(
                upsell,
                numberSelectionType!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() == 1,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                enumValueOf<Location.Type>(parcel.readString()!!),
                parcel.readInt() == 1,
                `InfoPopUpDisplayInfo$$Parcelable`.read(parcel, identityMap),
                parcel.readInt(),
                parcel.readInt() == 1
            )
            // Registered under the reservation and the parcel handle, so later back-references in
            // this pass resolve to inst.
            identityMap.put(placeHolder, inst)
            identityMap.put(handle, inst)
            return inst
        }

        @JvmStatic
        fun write(instance: SubscriptionDisplayInfo, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val reference = identityMap.getKey(instance)
            // Already written in this pass: only the handle is sent, and read returns the earlier
            // instance.
            if (reference != -1) {
                parcel.writeInt(reference)
                return
            }
            parcel.writeInt(identityMap.put(instance))
            // Booleans travel as 1 or 0; read treats only 1 as true.
            parcel.writeInt(if (instance.upsell) 1 else 0)
            // The size comes before the strings so read knows how many to take.
            parcel.writeInt(instance.numberSelectionType.size)
            instance.numberSelectionType.forEach { parcel.writeString(it) }
            parcel.writeInt(instance.priority)
            parcel.writeString(instance.dealId)
            parcel.writeInt(instance.mjProductCodeId)
            parcel.writeString(instance.offerId)
            parcel.writeString(instance.productId)
            parcel.writeInt(if (instance.alreadyPurchased) 1 else 0)
            parcel.writeInt(instance.id)
            parcel.writeString(instance.title)
            parcel.writeString(instance.price)
            parcel.writeString(instance.desc)
            // The enum travels by name, so read needs a Location.Type constant with exactly that
            // name.
            parcel.writeString(instance.location.name)
            parcel.writeInt(if (instance.demoted) 1 else 0)
            // Passing the shared identityMap lets an info object that was already written appear
            // as its handle alone.
            `InfoPopUpDisplayInfo$$Parcelable`.write(instance.info, parcel, flags, identityMap)
            parcel.writeInt(instance.premium)
            parcel.writeInt(if (instance.autoSelected) 1 else 0)
        }
    }
}

/*
 * Wraps a CASmsPurchaseType so it can pass through an Android Parcel. write records an identity
 * key and, the first time a value appears, its constant name. read maps keys back to instances and
 * reuses any value already read. writeToParcel and createFromParcel each start a fresh
 * IdentityCollection, so keys are only meaningful within one pass.
 */
package com.mj.callapp.ui.gui.sms;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CASmsPurchaseType$$Parcelable implements android.os.Parcelable, ParcelWrapper<CASmsPurchaseType> {
    private CASmsPurchaseType purchaseType;

    public CASmsPurchaseType$$Parcelable(CASmsPurchaseType purchaseType$$1) {
        purchaseType = purchaseType$$1;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(purchaseType, parcel, flags, new IdentityCollection());
    }

    public static void write(CASmsPurchaseType purchaseType$$2, android.os.Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A key other than -1 means this value was already written in the same pass, so only its
        // key is written again.
        int identity = identityCollection.getKey(purchaseType$$2);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // On a first occurrence, put assigns a new key, which is written before the name so
            // read can register it. A null value writes a null name.
            parcel.writeInt(identityCollection.put(purchaseType$$2));
            parcel.writeString(purchaseType$$2 == null ? null : purchaseType$$2.name());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CASmsPurchaseType getParcel() {
        return purchaseType;
    }

    public static final Creator<CASmsPurchaseType$$Parcelable> CREATOR = new Creator<CASmsPurchaseType$$Parcelable>() {
        @Override
        public CASmsPurchaseType$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new CASmsPurchaseType$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CASmsPurchaseType$$Parcelable[] newArray(int size) {
            return new CASmsPurchaseType$$Parcelable[size];
        }
    };

    public static CASmsPurchaseType read(android.os.Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A key already seen is resolved from the collection without reading a name, matching
        // write, which writes no name for repeats.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CASmsPurchaseType) identityCollection.get(identity);
        }
        String name = parcel.readString();
        // A null name yields null. A name that matches no constant makes Enum.valueOf throw
        // IllegalArgumentException.
        CASmsPurchaseType purchaseType$$3 = name == null ? null : Enum.valueOf(CASmsPurchaseType.class, name);
        // Registered under the key that write stored, so later repeats of that key resolve to this
        // same instance.
        identityCollection.put(identity, purchaseType$$3);
        return purchaseType$$3;
    }
}

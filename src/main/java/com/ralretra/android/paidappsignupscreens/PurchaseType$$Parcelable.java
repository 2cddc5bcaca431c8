/*
 * Wraps a PurchaseType so it can cross an Android Parcel, writing the constant by name and reading
 * it back with Enum.valueOf. An IdentityCollection is passed through write and read so that a
 * value already seen in the same parcel is written only as its integer key. CREATOR and
 * writeToParcel each start a fresh collection, so keys only mean something within one parcel.
 */
package com.ralretra.android.paidappsignupscreens;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PurchaseType$$Parcelable implements Parcelable, ParcelWrapper<PurchaseType> {
  private PurchaseType purchaseType$$0;

  public static final Parcelable.Creator<PurchaseType$$Parcelable> CREATOR = new Parcelable.Creator<PurchaseType$$Parcelable>() {
    @Override
    public PurchaseType$$Parcelable createFromParcel(Parcel parcel) {
      return new PurchaseType$$Parcelable(PurchaseType$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public PurchaseType$$Parcelable[] newArray(int size) {
      return new PurchaseType$$Parcelable[size];
    }
  };

  public PurchaseType$$Parcelable(PurchaseType purchaseType) {
    purchaseType$$0 = purchaseType;
  }

  @Override
  public PurchaseType getParcel() {
    return purchaseType$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(purchaseType$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(PurchaseType purchaseType, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A getKey result of -1 marks a value not yet seen; any other key is written alone, with no
    // name after it.
    int identity = identityMap.getKey(purchaseType);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(purchaseType));
      // Written after the key to match the order read expects; a null value is stored as a null
      // string and read back as null.
      parcel.writeString(purchaseType == null ? null : purchaseType.name());
    }
  }

  public static PurchaseType read(Parcel parcel, IdentityCollection identityMap) {
    PurchaseType purchaseType;
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved key is treated as an instance loop, and the read stops with an exception
      // instead of returning it.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PurchaseType) identityMap.get(identity);
    }
    String name = parcel.readString();
    // Enum.valueOf throws IllegalArgumentException for a name with no matching constant, e.g. one
    // renamed after the parcel was written.
    purchaseType = name == null ? null : Enum.valueOf(PurchaseType.class, name);
    identityMap.put(identity, purchaseType);
    return purchaseType;
  }

  @Override
  public int describeContents() {
    // 0 means the parcel holds no file descriptors.
    return 0;
  }
}

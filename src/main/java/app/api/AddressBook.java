/*
 * Declares a reactive store of blocked phone numbers: a number is added as a String, the list is
 * read as BlockedNumber items, and writes complete without a value.
 */
package app.api;

import org.jetbrains.annotations.NotNull;

import app.model.BlockedNumber;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface AddressBook {
  @NotNull Completable addAddressItem(@NotNull String number);

  @NotNull Single<List<BlockedNumber>> getAddressItems();

  @NotNull Completable saveAddressItem(@NotNull BlockedNumber blockedNumber);
}

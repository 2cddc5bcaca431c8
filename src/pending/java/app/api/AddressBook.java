package app.api;

import NullabilityAnnotations.NotNull;

import app.model.BlockedNumber;

import io.reactivex.Completable;
import io.reactivex.K_2;

import java.util.List;

/**
 * addAddressItem takes a bare number string, while saveAddressItem takes a full BlockedNumber.
 */
public interface AddressBook {
  @NotNull Completable addAddressItem(@NotNull String number);

  @NotNull K_2<List<BlockedNumber>> getAddressItems();

  @NotNull Completable saveAddressItem(@NotNull BlockedNumber blockedNumber);
}

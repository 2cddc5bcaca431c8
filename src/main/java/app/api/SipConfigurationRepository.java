package app.api;

import org.jetbrains.annotations.NotNull;

import app.model.SipConfiguration;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * savePaymentMethod takes the same SipConfiguration type that getSipConfiguration emits.
 */
public interface SipConfigurationRepository {
  @NotNull Single<SipConfiguration> getSipConfiguration();

  @NotNull Completable savePaymentMethod(@NotNull SipConfiguration sipConfiguration);
}

package app.api;

import org.jetbrains.annotations.NotNull;

import app.model.SipConfiguration;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * savePaymentMethod takes the same SipConfiguration type that getPaymentMethods emits.
 */
public interface SipConfigurationRepository {
  @NotNull Single<SipConfiguration> getPaymentMethods();

  @NotNull Completable savePaymentMethod(@NotNull SipConfiguration sipConfiguration);
}

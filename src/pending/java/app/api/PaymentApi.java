package app.api;

import NullabilityAnnotations.NotNull;

import app.model.SipConfiguration;

import io.reactivex.Completable;
import io.reactivex.K_2;

/**
 * savePaymentMethod takes the same SipConfiguration type that getPaymentMethods emits.
 */
public interface PaymentApi {
  @NotNull K_2<SipConfiguration> getPaymentMethods();

  @NotNull Completable savePaymentMethod(@NotNull SipConfiguration sipConfiguration);
}

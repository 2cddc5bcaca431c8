package app.api;

import org.jetbrains.annotations.NotNull;

import app.model.SipConfiguration;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * saveSipConfiguration takes the same SipConfiguration type that getSipConfiguration emits.
 */
public interface SipConfigurationRepository {
  @NotNull Single<SipConfiguration> getSipConfiguration();

  @NotNull Completable saveSipConfiguration(@NotNull SipConfiguration sipConfiguration);
}

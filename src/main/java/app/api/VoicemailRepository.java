/*
 * One-time reads come as Single, while the voicemail list and unheard count come as Flowable that
 * may keep emitting; every change is a Completable.
 */
package app.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.model.Voicemail;
import app.model.VoicemailStatus;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.List;

/**
 * forceOverride may be null in updateVoicemailStatus and updateVoicemailEmailStatus, but enable may not.
 */
public interface VoicemailRepository {
  /**
   * enable is a String, not a boolean, here and in updateVoicemailEmailStatus.
   */
  @NotNull Completable updateVoicemailStatus(@NotNull String enable, @Nullable String forceOverride);

  @NotNull Completable refreshVoicemails();

  @NotNull Completable incrementUnheardCount();

  @NotNull Completable markAllVoicemailsHeard();

  /**
   * The voicemail is picked by its string id.
   */
  @NotNull Completable deleteVoicemail(@NotNull String voiceMailId);

  @NotNull Single<List<Voicemail>> getVoicemails();

  /**
   * Emits Integer counts, separate from the voicemail lists of observeVoicemails.
   */
  @NotNull Flowable<Integer> observeUnheardCount();

  @NotNull Flowable<List<Voicemail>> observeVoicemails();

  @NotNull Completable updateVoicemailEmailStatus(@NotNull String enable, @Nullable String forceOverride);

  /**
   * Takes a plain int, while observeUnheardCount emits boxed Integer values.
   */
  @NotNull Completable setUnheardCount(int count);

  @NotNull Single<VoicemailStatus> getVoicemailStatus();
}

package app.service2;

import NullabilityAnnotations.NotNull;

import io.reactivex.B_2;
import io.reactivex.Completable;

/**
 * Commands return Completable, so completion or failure is reported through it rather than a
 * return value.
 */
public abstract interface MediaPlayer2 {

    @NotNull
    public abstract Completable reset();

    @NotNull
    public abstract Completable reset2();

    @NotNull
    public abstract B_2<Integer> getDuration();

    @NotNull
    public abstract B_2<Integer> getPosition();

    @NotNull
    public abstract B_2<PlayerState> observePlayerState();

    @NotNull
    public abstract B_2<Boolean> isPlaying();

    @NotNull
    public abstract Completable setDataSource(@NotNull String url);

    @NotNull
    public abstract Completable prepare();

    @NotNull
    public abstract Completable start();
}

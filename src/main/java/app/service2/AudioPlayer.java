/*
 * Declares an RxJava audio player contract. Setup and playback steps return Completables that
 * signal completion or failure, while duration, position, the playing flag and PlayerState are
 * read as Observable streams.
 */
package app.service2;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;
import io.reactivex.Completable;

public abstract interface AudioPlayer {

    @NotNull
    public abstract Completable reset();

    @NotNull
    public abstract Completable reset2();

    @NotNull
    public abstract Observable<Integer> getDuration();

    @NotNull
    public abstract Observable<Integer> getPosition();

    @NotNull
    public abstract Observable<PlayerState> observePlayerState();

    @NotNull
    public abstract Observable<Boolean> isPlaying();

    @NotNull
    public abstract Completable setDataSource(@NotNull String url);

    @NotNull
    public abstract Completable prepare();

    @NotNull
    public abstract Completable start();
}

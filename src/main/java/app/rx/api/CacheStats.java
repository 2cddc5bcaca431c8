package app.rx.api;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;
import io.reactivex.Completable;

/**
 * Every method is declared non-null. The clear and remove operations return Completable, which
 * signals only completion or an error.
 */
public interface CacheStats {

    @NotNull
    Single<Integer> observeCount();

    @NotNull
    Single<Integer> observeTotal();

    @NotNull
    Completable clearAll();


    @NotNull
    Single<Integer> observeSize();

    @NotNull
    Single<Long> observeTimestamp();

    @NotNull
    Completable clearEntries();

    @NotNull
    Completable removeEntry(int id);


    @NotNull
    Completable deleteAll();


    @NotNull
    Single<Long> observeLastUpdated();

}

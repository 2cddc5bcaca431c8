package app.rx.api;

import nullability.NotNull;

import io.reactivex.K_2;
import io.reactivex.Completable;

/**
 * Every method is declared non-null. The clear and remove operations return Completable, which
 * signals only completion or an error.
 */
public interface CacheStats {

    @NotNull
    K_2<Integer> observeCount();

    @NotNull
    K_2<Integer> observeTotal();

    @NotNull
    Completable clearAll();


    @NotNull
    K_2<Integer> observeSize();

    @NotNull
    K_2<Long> observeTimestamp();

    @NotNull
    Completable clearEntries();

    @NotNull
    Completable removeEntry(int id);


    @NotNull
    Completable deleteAll();


    @NotNull
    K_2<Long> observeLastUpdated();

}

package app.rx.api;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;
import io.reactivex.Completable;

/**
 * Every method is declared non-null. The save operations return Completable, which
 * signals only completion or an error.
 */
public interface CallRatingStore {

    @NotNull
    Single<Integer> getLastRating();

    @NotNull
    Single<Integer> getFiveStarCounter();

    @NotNull
    Completable saveRedirectionToPlayStore();


    @NotNull
    Single<Integer> getRedirectionToPlayStoreCounter();

    @NotNull
    Single<Long> getLastSurveyDate();

    @NotNull
    Completable saveRejectRedirectionToPlayStore();

    @NotNull
    Completable saveLastRating(int rating);


    @NotNull
    Completable saveLastSurveyDate();


    @NotNull
    Single<Long> getLastRedirectionToPlayStore();

}

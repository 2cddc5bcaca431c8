/*
 * Keeps rating and store-redirection bookkeeping in one RealmCallState record, found by timestamp
 * 0 and created with key 0. It reuses that model's fields. statusValue holds the last rating and
 * retryCountValue a run of consecutive five-star ratings. lastSeenValue holds the last survey
 * time, expiryValue the last redirection time, and priorityValue the rejections since then. Each
 * public method wraps a private reader or writer in the async Realm helpers. Readers return 0
 * while the record does not exist, and writers create it on first use, so methods can be called in
 * any order.
 */
package app.rx.api

import app.realm.model.RealmCallState
import com.mj.callapp.data.util.createAsyncRealmTask
import com.mj.callapp.data.util.createAsyncRealmTaskWithValue
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Realm
import timber.log.Timber

class RatingStore : CallRatingStore {

    override fun getLastRating(): Single<Int> = createAsyncRealmTaskWithValue { realm ->
        readLastRating(realm)
    }

    override fun getFiveStarCounter(): Single<Int> = createAsyncRealmTaskWithValue { realm ->
        readFiveStarCounter(realm)
    }

    override fun saveRedirectionToPlayStore(): Completable = createAsyncRealmTask { realm ->
        writeRedirectionToPlayStore(realm)
    }

    override fun getRedirectionToPlayStoreCounter(): Single<Int> = createAsyncRealmTaskWithValue { realm ->
        readRedirectionCounter(realm)
    }

    override fun getLastSurveyDate(): Single<Long> = createAsyncRealmTaskWithValue { realm ->
        readLastSurveyDate(realm)
    }

    override fun saveRejectRedirectionToPlayStore(): Completable = createAsyncRealmTask { realm ->
        writeRejectRedirection(realm)
    }

    override fun saveLastRating(rating: Int): Completable = createAsyncRealmTask { realm ->
        setLastRating(rating, realm)
    }

    override fun saveLastSurveyDate(): Completable = createAsyncRealmTask { realm ->
        writeLastSurveyDate(realm)
    }

    override fun getLastRedirectionToPlayStore(): Single<Long> = createAsyncRealmTaskWithValue { realm ->
        readLastRedirectionDate(realm)
    }


    private fun setLastRating(rating: Int, realm: Realm) {
        Timber.d("setLastRating $rating")
        var state = realm.where(RealmCallState::class.java)
            .equalTo("timestamp", 0L)
            .findFirst()
        // The record is created with key 0, the same value every reader and writer looks up by
        // timestamp.
        if (state == null) {
            state = realm.createObject(RealmCallState::class.java, 0L)
        }
        (state)!!.setStatusValue(rating)
        // Example: ratings 5, 5, 3, 5 leave the counter at 1, 2, 0, 1. Only an unbroken run of
        // fives accumulates.
        if (rating == 5) {
           state.setRetryCountValue(state.retryCountValue()+1)
        } else {
            state.setRetryCountValue(0)
        }
    }

    /**
     * Reached through getLastRating and returns the last rating stored by saveLastRating.
     */
    private fun readLastRating (realm: Realm) : Int {
        Timber.d("getLastRating")
        // Stays 0 if no rating was ever saved, which callers cannot tell apart from a stored
        // rating of 0.
        var result = 0
        val item = realm.where(RealmCallState::class.java)
            .equalTo("timestamp", 0L)
            .findFirst() as RealmCallState?
        if (item != null) {
            result = item.statusValue()
        }
        return result
    }

    private fun readFiveStarCounter(realm: Realm) : Int {
        Timber.d("getFiveStarCounter")
        var result = 0
        val item = realm.where(RealmCallState::class.java)
            .equalTo("timestamp", 0L)
            .findFirst() as RealmCallState?
        if (item != null) {
            // This is the consecutive-five counter kept by setLastRating, not a total of all
            // five-star ratings.
            result = item.retryCountValue()
        }
        return result
    }

    private fun readLastSurveyDate(realm: Realm): Long {
        Timber.d("getLastSurveyDate")
        // Stays 0 until saveLastSurveyDate has run once.
        var result : Long = 0
        val item = realm.where(RealmCallState::class.java)
            .equalTo("timestamp", 0L)
            .findFirst()
        if (item != null) {
            result = item.lastSeenValue()
        }
        return result
    }

    private fun readLastRedirectionDate(realm: Realm): Long {
        Timber.d("getLastRedirectionToPlayStore")
        var result: Long = 0
        val item = realm.where(RealmCallState::class.java)
            .equalTo("timestamp", 0L)
            .findFirst()
        if (item != null) {
            // Reads the time written by writeRedirectionToPlayStore. It is 0 until the first
            // redirection.
            result = item.expiryValue()
        }
        return result
    }

    private fun readRedirectionCounter(realm: Realm) : Int {
        Timber.d("getRedirectionToPlayStoreCounter")
        var result = 0
        val item = realm.where(RealmCallState::class.java)
            .equalTo("timestamp", 0L)
            .findFirst()
        if (item != null) {
            // Counts rejections since the last redirection, because writeRedirectionToPlayStore
            // resets it.
            result = item.priorityValue()
        }
        return result
    }

    private fun writeLastSurveyDate(realm: Realm) {
        Timber.d("saveLastSurveyDate")
        var state = realm.where(RealmCallState::class.java)
            .equalTo("timestamp", 0L)
            .findFirst()
        if (state == null) {
            state = realm.createObject(RealmCallState::class.java, 0L)
        }
        // Epoch milliseconds, which getLastSurveyDate reads back through readLastSurveyDate.
        state!!.setLastSeenValue(System.currentTimeMillis())
    }

    private fun writeRedirectionToPlayStore(realm: Realm) {
        Timber.d("saveRedirectionToPlayStore")
        var state = realm.where(RealmCallState::class.java)
            .equalTo("timestamp", 0L)
            .findFirst()
        
        if (state == null) {
            state = realm.createObject(RealmCallState::class.java, 0L)
        }
        // Stores the redirection time in epoch milliseconds, which getLastRedirectionToPlayStore reads back.
        state!!.setExpiryValue(System.currentTimeMillis())
        // Resets the counter that writeRejectRedirection increments. getRedirectionToPlayStoreCounter
        // then reads 0 until the next rejection.
        state.setPriorityValue(0)
    }

    private fun writeRejectRedirection(realm: Realm) {
        Timber.d("saveRejectRedirectionToPlayStore")
        var state = realm.where(RealmCallState::class.java)
            .equalTo("timestamp", 0L)
            .findFirst()
        if (state == null) {
            state = realm.createObject(RealmCallState::class.java, 0L)
        }
        // Example: two rejections after a redirection make the counter 1, then 2. A new
        // redirection sets it back to 0.
        state!!.setPriorityValue(state.priorityValue()+1)
    }

}

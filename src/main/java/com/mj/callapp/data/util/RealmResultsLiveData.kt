package com.mj.callapp.data.util

import androidx.lifecycle.LiveData
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults

/**
 * LiveData that takes in Realm query results and monitors them for changes.  Whenever the results
 * are modified, the change listener will be notified and the new results will be set as the value
 * of the [RealmResultsLiveData].
 */
class RealmResultsLiveData<T : RealmModel>(
    private val results: RealmResults<T>,
) : LiveData<RealmResults<T>>() {

    /**
     * Registered only while the LiveData has active observers, so inactive screens get no updates.
     */
    private val listener = RealmChangeListener<RealmResults<T>> { onRealmChanged(it) }

    private fun onRealmChanged(
        newResults: RealmResults<T>,
    ) {
        // setValue must run on the main thread, so this relies on the listener firing there.
        value = newResults
    }

    override fun onActive() {
        results.addChangeListener(listener)
        // Pushes the current results on activation, even if nothing has changed since the last
        // observer.
        postValue(results)
    }

    override fun onInactive() {
        results.removeChangeListener(listener)
    }
}

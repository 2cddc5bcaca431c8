package com.mj.callapp.data.util

import io.realm.RealmModel
import io.realm.RealmResults

/**
 * Just an extension function that creates a [RealmResultsLiveData] from Realm query results.  When
 * the results are modified, the {@link RealmResultsLiveData} will notify its observer.
 */
fun <T : RealmModel> RealmResults<T>.toLiveData(): RealmResultsLiveData<T> = RealmResultsLiveData(this)

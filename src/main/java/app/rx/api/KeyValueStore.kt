/*
 * Keeps string values under string keys as StoredStringPair records, matched on their first field.
 * get, put and delete wrap a private reader or writer in the shared async Realm helpers, returning
 * Single or Completable. Nothing is read until the caller subscribes.
 */
package app.rx.api

import app.storage.model.StoredStringPair
import app.storage.repository.KeyValueRepository
import com.mj.callapp.data.util.createAsyncRealmTask
import com.mj.callapp.data.util.createAsyncRealmTaskWithValue
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Realm

/**
 * Realm-backed key-value store.
 */
class KeyValueStore : KeyValueRepository {

    override fun get(key: String): Single<String> = createAsyncRealmTaskWithValue { realm ->
        readValue(key, realm)
    }

    override fun put(key: String, value: String): Completable = createAsyncRealmTask { realm ->
        writeValue(key, value, realm)
    }

    override fun delete(key: String): Completable = createAsyncRealmTask { realm ->
        deleteValue(key, realm)
    }

    private fun readValue(key: String, realm: Realm): String {
        val item = realm.where(StoredStringPair::class.java)
            .equalTo("first", key)
            .findFirst()

        // A missing key reads as an empty string, so an absent key and a stored empty value look
        // the same to callers.
        return item?.second ?: ""
    }

    private fun writeValue(key: String, value: String, realm: Realm) {
        var item = realm.where(StoredStringPair::class.java)
            .equalTo("first", key)
            .findFirst()

        // Works as an upsert: the first matching record is updated in place, otherwise one is
        // created. Putting the same key twice therefore does not add a second record.
        if (item == null) {
            item = realm.createObject(StoredStringPair::class.java)
        }

        item!!.first = key
        item.second = value
    }

    private fun deleteValue(key: String, realm: Realm) {
        // findAll removes every record with the key, including any duplicates.
        realm.where(StoredStringPair::class.java)
            .equalTo("first", key)
            .findAll()
            .deleteAllFromRealm()
    }
}

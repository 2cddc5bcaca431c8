/*
 * Stores voicemails and one unheard counter in Realm and exposes them as RxJava tasks and streams.
 * Each public method passes a lambda to a shared createAsync helper, which supplies the Realm
 * instance. The private and file-level functions below do the reads and writes. Voicemails are
 * keyed by msgId, so saving a message again replaces its row. Counter operations look up the
 * counter with findFirst and create one when none exists, so they act on whichever counter row
 * comes first.
 */
package app.voicemail.data

import app.api.DatabaseManager
import app.db.user.RealmConfigurations
import app.model.Voicemail
import app.model2.UnheardCounter
import app.model2.VoicemailModel
import app.phone.describeThread
import app.voicemail.mapper.VoicemailConverter
import app.voicemail2.VoicemailApi
import com.mj.callapp.data.util.createAsyncFlowable
import com.mj.callapp.data.util.createAsyncRealmTask
import com.mj.callapp.data.util.createAsyncRealmTaskWithValue
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmQuery

class VoicemailRepository(private val converter: VoicemailConverter, databaseManager: DatabaseManager) :
  VoicemailDataSource {

  private val disposables = io.reactivex.disposables.CompositeDisposable()

  // Receives the reset unheard count when all voicemails are marked as heard.
  private val unheardSubject = io.reactivex.subjects.BehaviorSubject.create<Int>()

  fun getDisposables(): io.reactivex.disposables.CompositeDisposable {
    return disposables
  }

  override fun markAllVoicemailsHeard(): Completable {
    return createAsyncRealmTask { runMarkAllHeard(this, it) }

  }

  override fun deleteVoicemail(voiceMailId: String): Completable {
    return createAsyncRealmTask { deleteById(voiceMailId, it) }
  }

  override fun getVoicemails(): Single<List<Voicemail>> {
    return createAsyncRealmTaskWithValue { loadNotNotified(this, it) }
  }

  override fun observeUnheardCount(): Flowable<Int> {
    // Builds a query over all UnheardCounter rows, passes it through unchanged and reads count
    // from each row, so the stream carries a list of counts.
    val flow = createAsyncFlowable(
        { queryUnheardCount(it) },
        { identityCountQuery(it) },
        { countOf(it) }
    )
    // With no counter row the list is empty and 0 is emitted; with one row holding 3, the stream
    // emits 3.
    return flow
        .map { firstCount(it) }
  }

  override fun observeVoicemails(): Flowable<List<Voicemail>> {
    return createAsyncFlowable(
        { queryVoicemails(it) },
        { identityQuery(it) },
        { toEntity(this, it) }
    )
  }

  override fun setUnheardCount(count: Int): Completable {
    return createAsyncRealmTask {
        setUnheard(count, it)
    }
  }

  override fun clearVoicemails(): Single<Long> {
    return createAsyncRealmTaskWithValue { deleteAll(it) }
  }

  /**
   * Increment the unheard count
   */
  override fun incrementUnheardCount(): Completable {
    return createAsyncRealmTask {
      incrementUnheard(it)
    }
  }

  override fun saveVoicemails(voicemails: List<VoicemailApi>): Completable {
    return createAsyncRealmTask {
      updateVoicemails(voicemails, this, it)
    }
  }

  private fun toEntity(repository: VoicemailRepository, model: VoicemailModel): Voicemail {
    return repository.converter.fromModel(model)
  }

  /**
   * Returns only rows whose wasShownNotification is false, converted to domain Voicemail objects.
   */
  private fun loadNotNotified(repository: VoicemailRepository, it: Realm): List<Voicemail> {
    timber.log.Timber.d("getNotNotifiedVoicemails")
    return it
        .where(VoicemailModel::class.java)
        .equalTo("wasShownNotification", false)
        .findAll()
        .map { repository.converter.fromModel(it) }

  }

  /**
   * Resets the counter to 0, creating a new counter with a fresh UUID if none exists. The subject
   * gets 0 before the row is written, so subscribers see 0 even if the write then fails.
   */
  private fun runMarkAllHeard(repository: VoicemailRepository, realm: Realm) {
    timber.log.Timber.d("markAllVoicemailsAsHeard()")
    val oldCounter = realm.where(UnheardCounter::class.java).findFirst() ?: UnheardCounter()
    oldCounter.count = 0
    repository.unheardSubject.onNext(0)
    realm.insertOrUpdate(oldCounter)
  }

  /**
   * Converts the whole list before writing anything. insertOrUpdate then upserts each model by
   * msgId, so an existing message is overwritten with the converted fields, including
   * wasShownNotification at false.
   */
  private fun updateVoicemails(voicemails: List<VoicemailApi>, repository: VoicemailRepository, realm: Realm) {
    timber.log.Timber.d("### updateVoicemails size=${voicemails.size} ${describeThread()}")
    val models = voicemails.map { repository.converter.toModel(it) }
    for (m in models) {
      timber.log.Timber.d("### updateVoicemails t ${RealmConfigurations.describeRealmState()} ${describeThread()}")
      realm.insertOrUpdate(m)
    }
  }
}

private fun queryVoicemails(r: Realm): RealmQuery<VoicemailModel> {
  return r.where(VoicemailModel::class.java)
}

private fun identityQuery(q: RealmQuery<VoicemailModel>): RealmQuery<VoicemailModel> {
  return q
}

private fun queryUnheardCount(r: Realm): RealmQuery<UnheardCounter> {
  return r.where(UnheardCounter::class.java)
}

private fun identityCountQuery(q: RealmQuery<UnheardCounter>): RealmQuery<UnheardCounter> {
  return q
}

/**
 * Used as the per-row mapper in observeUnheardCount.
 */
private fun countOf(o: UnheardCounter): Int {
  return o.count
}

/**
 * Takes the count from the first counter row and ignores any other rows.
 */
private fun firstCount(it: List<Int>): Int {
  return it.firstOrNull() ?: 0
}

/**
 * With no counter row, a new one starts at 0 and is stored as 1; a row holding 4 becomes 5.
 */
private fun incrementUnheard(it: Realm) {
  val oldCounter = it.where(UnheardCounter::class.java).findFirst() ?: UnheardCounter()
  oldCounter.count = oldCounter.count + 1
  it.insertOrUpdate(oldCounter)
}

/**
 * Overwrites the first counter's value, or stores a new counter holding count.
 */
private fun setUnheard(count: Int, it: Realm) {
  val oldCounter = it.where(UnheardCounter::class.java).findFirst() ?: UnheardCounter()
  oldCounter.count = count
  it.insertOrUpdate(oldCounter)
}

/**
 * Counts before deleting, so the result is the number of rows removed: 7 stored voicemails return
 * 7, and an empty table returns 0.
 */
private fun deleteAll(realm: Realm): Long {
  timber.log.Timber.d("---- clear ${RealmConfigurations.describeRealmState()}")
  val numberDeleted = realm.where(VoicemailModel::class.java).count()
  realm.delete(VoicemailModel::class.java)
  return numberDeleted
}

/**
 * An unknown id finds nothing, and the safe call makes the delete a no-op.
 */
private fun deleteById(voiceMailId: String, realm: Realm) {
  timber.log.Timber.d("deleteVoicemail($voiceMailId)")
  realm.where(VoicemailModel::class.java).equalTo("msgId", voiceMailId).findFirst()?.deleteFromRealm()
}

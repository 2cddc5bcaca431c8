/*
 * Switches Realm's process-wide default configuration between a per-user file named
 * mj_user_db_<userId>.realm and an unnamed configuration used when no user is stored, and reports
 * through userDbStatus whether the default file is a user file. The current user id is kept in the
 * SharedPreferences file mj_user_db, so initialize can reopen the same user's file on the next
 * start. initialize calls Realm.init first, and the switching methods then change the default, the
 * saved id and the status together.
 */
package app.db.user

import android.app.Activity
import android.content.Context
import android.os.Looper
import app.api.DatabaseManager
import app.db.user.RealmConfigurations.describeRealmState
import com.mj.callapp.data.CallAppRealmMigration
import com.mj.callapp.data.db.EmptyModule
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmConfiguration
import timber.log.Timber
import java.io.File

class RealmUserDatabase(val context: Context) : DatabaseManager {

    companion object {

        const val USER_DB_PREFIX = "mj_user_db"

        /**
         * Set on every configuration built in this class, both per-user and empty.
         */
        const val SCHEMA_VERSION = 34L

        private const val PREFS_NAME = "shared.prefs.user.db"
        /**
         * Key under which the current user id is stored in the mj_user_db preferences; it is
         * cleared on logout.
         */
        const val USER_DB_KEY_PREF = "shared.prefs.user.dbkey"

        private const val DEFAULT_EMPTY_DB_NAME = "default_empty_db.realm"


        /**
         * Uses only EmptyModule and deletes the file instead of migrating it when its schema
         * differs from SCHEMA_VERSION.
         */
        private fun getEmptyConfiguration(): RealmConfiguration {
            Timber.d("---- getEmptyConfiguration ${describeRealmState()}")
            return RealmConfiguration.Builder().name(DEFAULT_EMPTY_DB_NAME)
                    .schemaVersion(SCHEMA_VERSION)
                    .modules(EmptyModule())
                    .deleteRealmIfMigrationNeeded()
                    .build()
        }

        private val EMPTY_CONFIGURATION: Lazy<RealmConfiguration> = lazy {
            getEmptyConfiguration()
        }

        val emptyConfigurationLazy: Lazy<RealmConfiguration>
            get() = EMPTY_CONFIGURATION

        private val defaultConfiguration: RealmConfiguration
            get() = emptyConfigurationLazy.value

        /**
         * No name is given, so Realm's default file name applies and isUserDbSet then reports
         * false.
         */
        private fun resetEmptyRealm() {
            Realm.setDefaultConfiguration(RealmConfiguration.Builder().schemaVersion(SCHEMA_VERSION).migration(CallAppRealmMigration()).build())
        }
    }


    /**
     * Seeded from the default configuration at construction; as a BehaviorProcessor it replays the
     * latest status to each new subscriber of observeDatabaseSet.
     */
    private val userDbStatus: BehaviorProcessor<Boolean> = BehaviorProcessor.createDefault(isUserDbSet())

    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * prepareUserDatabase() is evaluated when initialize is called, not on subscription. The saved
     * id is therefore read, and a false status may be pushed, on the calling thread before
     * Realm.init runs; only the Completable it returns waits for Realm.init.
     */
    override fun initialize(): Completable =
            Completable.fromAction { initRealm(this) }.concatWith(prepareUserDatabase()).subscribeOn(Schedulers.io())

    override fun resetAfterLogout(): Completable {
        Timber.d("----  !!!!!!!!!!!!!!!!! resetAfterLogout ${describeRealmState()}")
        return Completable.fromAction { resetRealmAfterLogout(this) }
    }

    override fun setDatabaseForUser(userId: String): Completable {
        Timber.d("----  !!!!!!!!!!!!!!!!! setDatabaseForUser $userId")
        return Completable.fromAction { openRealmForUser(userId, this) }
    }

    override fun migrateDbAndSetDatabaseForUser(newUserID: String): Completable {
        Timber.d("---- migrateDBAndSetDatabaseForUser() with ID: $newUserID" )
        return Completable.fromAction { migrateDb(this, newUserID) }
    }

    override fun observeDatabaseSet(): Flowable<Boolean> {
        Timber.d("----  !!!!!!!!!!!!!!!!! isSetDatabaseForAnyUser currThread=${Thread.currentThread().name} ")
        return userDbStatus
    }

    private fun prepareUserDatabase(): Completable {
        val userId = context.getSharedPreferences(
                USER_DB_PREFIX, Activity.MODE_PRIVATE
        ).getString(USER_DB_KEY_PREF, "")
        Timber.d("----  !!!!!!!!!!!!!!!!! userId: $userId")
        // A missing or empty saved id means no user: the status goes false and the default becomes
        // the unnamed configuration. Otherwise the saved user's file is reopened.
        return if (userId.isNullOrEmpty()) {
            userDbStatus.onNext(false)
            Completable.fromAction { resetEmptyRealm() }
        } else {
            setDatabaseForUser(userId!!)
                    .doOnComplete { Timber.d("----  !!!!!!!!!!!!!!!!! userId was set") }
                    .doOnError(::logSetDatabaseError)
        }
    }

    private fun initRealm(database: RealmUserDatabase) {
        val contextName = "mainContext"
        val thread = Thread.currentThread().name
        val hasLooper = Looper.myLooper() != null
        Timber.i("Initializing Realm, $contextName = ${with(RealmConfigurations){ database.context.uiContextInfo()}}, thread = $thread, hasLooper=$hasLooper")
        Realm.init(database.context)
    }

    private fun isUserDbSet(): Boolean {
        val fileName = Realm.getDefaultConfiguration()?.realmFileName
        Timber.d("----  !!!!!!!!!!!!!!!!! fileName $fileName")

        // For example, mj_user_db_42.realm gives true, while default.realm or no configuration at
        // all gives false.
        val isSetUserDb = fileName != null && fileName.startsWith(USER_DB_PREFIX)
        Timber.d("----  !!!!!!!!!!!!!!!!! isSetUserDb $fileName = $isSetUserDb")

        return isSetUserDb
    }

    private fun logSetDatabaseError(e: Throwable) {
        Timber.e(e, "setDatabaseForUser: ${e.message}")
    }

    /**
     * The id is saved and the status is pushed only after Realm.setDefaultConfiguration returns. If it throws, the
     * prefs keep the previous id.
     */
    private fun openRealmForUser(userId: String, database: RealmUserDatabase) {

        // For userId 42 the file is mj_user_db_42.realm in the default Realm directory.
        val configuration = RealmConfiguration.Builder()
                .name("$USER_DB_PREFIX" + "_${userId}.realm")
                .schemaVersion(SCHEMA_VERSION)
                .migration(CallAppRealmMigration())
                .build()
        Realm.setDefaultConfiguration(configuration)
        Timber.d("----  !!!!!!!!!!!!!!!!! setDatabaseForUser $userId done!!")
        var pathToRealm = ""
        pathToRealm = Realm.getDefaultConfiguration()?.path ?: ""

        Timber.d("---- realm path is $pathToRealm")
        database.context.getSharedPreferences(
                USER_DB_PREFIX, Activity.MODE_PRIVATE
        ).edit().putString(USER_DB_KEY_PREF, userId).apply()
        // The status is recomputed from the new default rather than assumed to be true.
        database.userDbStatus.onNext(database.isUserDbSet())
    }

    /**
     * It will migrate the DB by copying it to a file named after the new account number.
     */
    private fun migrateDb(database: RealmUserDatabase, userId: String) {
        // Check if the new account number is not same as the old account number
        if (database.context.getSharedPreferences(
                        USER_DB_PREFIX, Activity.MODE_PRIVATE
                ).getString(USER_DB_KEY_PREF, "") != userId) {
            // An equal stored id means the file already belongs to this user, so nothing changes,
            // not even the status. A different or empty stored id starts a copy of the current
            // default file into the new user's file.
            try {
                val newConfiguration = RealmConfiguration.Builder()
                        .name("$USER_DB_PREFIX" + "_${userId}.realm")
                        .schemaVersion(SCHEMA_VERSION)
                        .migration(CallAppRealmMigration())
                        .build()

                /**
                 * Use WriteCopyTo method to copy the Database at new one.
                 * After that the new Database will become the Default Database for future transactions.
                 */
                var pathToRealm = ""
                pathToRealm = Realm.getDefaultConfiguration()?.path ?: ""
                Timber.d("---- realm path is $pathToRealm")
                // Keeps the directory part, so dir/mj_user_db_7.realm becomes dir/. If the current
                // path lacks the prefix, as after logout, indexOf returns -1, substring throws and
                // the catch falls back to openRealmForUser.
                val pathWithoutFileName = pathToRealm.substring(0, pathToRealm.indexOf(USER_DB_PREFIX))
                Timber.d("---- path is $pathWithoutFileName")
                // The copy is taken from the still-current default before the switch, and use
                // closes the instance afterwards.
                Realm.getDefaultInstance().use { realm ->
                    realm.writeCopyTo(File(pathWithoutFileName + "${USER_DB_PREFIX}_${userId}.realm"))
                }
                // The default is switched before the old file is deleted; the deletion result is
                // only logged, so a failed delete leaves the old file in place.
                Realm.setDefaultConfiguration(newConfiguration)
                /**
                 * Delete the old Database which exists on the previous path with old account number.
                 */
                if (File(pathToRealm).delete()) Timber.d("--- old DB deletion success")
                else Timber.d("---- old DB deletion failed")

                Timber.d("----  !!!!!!!!!!!!!!!!! setDatabaseForUser $userId done!!")
                database.context.getSharedPreferences(
                        USER_DB_PREFIX, Activity.MODE_PRIVATE
                ).edit().putString(USER_DB_KEY_PREF, userId).apply()
                database.userDbStatus.onNext(database.isUserDbSet())
            } catch (e: Exception) {
                Timber.d("---- Problem in migratingDB ${e}")
                // Any failure in the copy, the switch or the bookkeeping ends here, and the new
                // user's file is then opened directly without copying.
                openRealmForUser(userId, database)
            }
        } else {
            Timber.d("---- DB Migration is not needed as old account number is same as the new one")
        }
    }


    private fun resetRealmAfterLogout(database: RealmUserDatabase) {
        // False is pushed before the prefs are cleared and the default is replaced. Clearing
        // removes the saved id, so the next prepareUserDatabase takes the no-user branch.
        database.userDbStatus.onNext(false)
        database.context.getSharedPreferences(
                USER_DB_PREFIX, Activity.MODE_PRIVATE
        ).edit().clear().apply()
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().schemaVersion(SCHEMA_VERSION).migration(CallAppRealmMigration()).build())
        Timber.d("----  !!!!!!!!!!!!!!!!! resetAfterLogout2 ${describeRealmState()} done")
    }
}

/*
 * Takes the first account data emitted by the tracking use case and builds a database file name
 * from its did. It then opens a writable legacy database at that path and closes it again. Every
 * error, including an empty stream, ends as normal completion.
 */
package com.mj.callapp.data

import app.account.AccountDataObservableUseCase
import android.content.Context
import io.reactivex.Completable
import timber.log.Timber

/**
 * Opens the legacy database file of the tracked account; failures are logged and skipped.
 */
class DatabaseInitializer(
    private val context: Context,
    private val trackAccountDataUseCase: AccountDataObservableUseCase
) {

    private fun databaseFileName(did: String): String {
        // For a did of abc this gives storage-abc.sqlite.
        return "storage-" + did + ".sqlite"
    }

    /**
     * Exceptions from building the path or opening the database are logged and swallowed, so the
     * stream continues.
     */
    private fun openDatabase(databaseName: String) = try {
        val databasePath = context.filesDir.toString() + "/" + databaseName
        val databaseHelper = LegacyDatabaseHelper(context, databasePath)
        databaseHelper.getWritableDatabase()
        databaseHelper.close()
    } catch (e: Exception) {
        Timber.w("${e.javaClass.simpleName} ${e.message}")
    }

    /**
     * firstOrError fails on an empty stream, and onErrorComplete turns that failure into
     * completion.
     */
    fun initialize(): Completable = trackAccountDataUseCase.execute()
        .firstOrError()
        .map { databaseFileName(it.did) }
        .map { openDatabase(it) }
        .ignoreElement()
        .onErrorComplete()
}

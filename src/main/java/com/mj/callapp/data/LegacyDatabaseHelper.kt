/*
 * Opens the legacy SQLite database at version 3 and migrates its messages when upgrading from an
 * older version. Each message is joined with its phone, converted by the injected converter and
 * handed to the save use case. onCreate and onDowngrade only log.
 */
package com.mj.callapp.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.converter.MessageConverter
import message.usecase.SaveMessagesUseCase
import java.nio.charset.Charset
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class LegacyDatabaseHelper(context: Context, dbName: String) : SQLiteOpenHelper(context, dbName, null, DATABASE_VERSION), KoinComponent {
    private val repository : SaveMessagesUseCase by inject()
    private val converter : MessageConverter by inject()

    override fun onCreate(db: SQLiteDatabase?) {
        Timber.d("OnCreate()")
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        Timber.d("onUpgrade() Old version: $oldVersion Current version: $newVersion")
        // A null db passes this check, and readLegacyMessages then returns an empty list.
        if (db?.isOpen == false) {
            Timber.d("onUpgrade() db closed!")
            return
        }
        if (oldVersion < 3) {
            try {
                // Save errors reach the subscribe error handler. Read errors thrown here, such as
                // a missing column or a null phone, land in the catch below.
                repository.execute(readLegacyMessages(db).map { converter.toBetaMessage(it) })
                    .subscribe({ }, { e -> Timber.e(e, "Can not save legacy messages") })
            } catch (e: Exception) {
                Timber.e(e, "Can not read legacy database")
            }
        }
    }

    // Reads the legacy messages joined with their phone numbers
    private fun readLegacyMessages(db: SQLiteDatabase?): MutableList<LegacyAppDerivedShortMessage> {
        val list = mutableListOf<LegacyAppDerivedShortMessage>()
        val cursor = db?.rawQuery(LEGACY_QUERY, emptyArray())
        try {
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // The text is stored as a blob and decoded as UTF-8; a null blob throws and ends
                // the whole read.
                val textMessage = String(cursor.getBlob(cursor.getColumnIndex("content"))!!, Charset.forName("UTF-8"))
                val phone = cursor.getString(cursor.getColumnIndex("phone.phone"))
                val creationTime = cursor.getString(cursor.getColumnIndex("message.creation_time"))
                val direction = cursor.getInt(cursor.getColumnIndexOrThrow("message.incoming"))
                val state = cursor.getInt(cursor.getColumnIndexOrThrow("message.state"))
                list.add(LegacyAppDerivedShortMessage(textMessage, phone!!, creationTime!!, direction, state).also { Timber.d(it.toString()) })
            } while (cursor.moveToNext())
        }
        } finally {
            // Runs even when a row throws, so the exception still reaches onUpgrade's catch.
            cursor?.close()
        }
        return list
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Timber.d("onDowngrade() Old version: $oldVersion Current version: $newVersion")
    }

    companion object {
        private const val LEGACY_QUERY = "select * from message INNER JOIN  phone ON message.phone_id=phone.phone_id"

        /**
         * A database stored at version 1 or 2 gets onUpgrade and the migration once.
         */
        private const val DATABASE_VERSION = 3
    }
}

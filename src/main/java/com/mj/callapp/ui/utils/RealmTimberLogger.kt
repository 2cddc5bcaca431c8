/*
 * Forwards Realm log calls to Timber, keeping the tag, level, throwable and message.
 */
package com.mj.callapp.ui.utils

import io.realm.log.RealmLogger
import timber.log.Timber

class RealmTimberLogger: RealmLogger {
    override fun log(level: Int, tag: String, throwable: Throwable?, message: String?) {
        Timber.tag(tag).log(level,throwable,message)
    }
}

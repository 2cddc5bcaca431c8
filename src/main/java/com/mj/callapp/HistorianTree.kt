/*
 * Forwards each Timber log's priority, tag and message to a Historian store; any throwable is
 * dropped.
 */
package com.mj.callapp

import net.yslibrary.historian.Historian
import timber.log.Timber

class HistorianTree private constructor(private val historian: Historian) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        historian.log(priority, tag, message)
    }

    companion object {
        fun create(historian: Historian): HistorianTree {
            return HistorianTree(historian)
        }
    }
}

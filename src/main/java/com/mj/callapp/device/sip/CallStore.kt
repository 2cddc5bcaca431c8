/*
 * Keeps SIP calls keyed by reference id in memory and mirrors the ids of live calls into
 * SharedPreferences as a JSON list, so readCalls can restore them as null placeholders after a
 * restart. putCall, removeCall and clear each rewrite the stored list, while lookups go straight
 * to the map.
 */
package com.mj.callapp.device.sip

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber

/**
 * SIP call store keeps track of active SIP calls
 */
class CallStore(
  private val sharedPrefs: SharedPreferences,
  private val gson: Gson
) {

  /**
   * A null value marks an id restored by readCalls that has no live SipCall. Changes made
   * through this live map from outside skip saveCalls.
   */
  val calls: MutableMap<String, SipCall?> = HashMap()

  /**
   * Only ids with a live SipCall are written, so restored placeholders drop out of storage at the
   * next save; for example {a→call, b→null} stores ["a"].
   */
  private fun saveCalls() {
    Timber.d("saveCalls()")
    val callIds: MutableList<String> = ArrayList()
    for ((key, value) in calls) {
      if (value != null) {
        callIds.add(key)
      }
    }
    sharedPrefs.edit()
      ?.putString(PREF_PENDING_CALLS, gson.toJson(callIds))
      ?.apply()
  }

  fun clear() {
    Timber.d("clear()")
    calls.clear()
    saveCalls()
  }

  /**
   * count, hasFewerThanTwo and isEmpty also count null placeholders.
   */
  val count: Int get() = calls.size

  fun containsCall(callId: String?): Boolean = calls.containsKey(callId)

  fun getCall(callId: String?): SipCall? = calls[callId]
    .also {
      Timber.d("pending call refid $it")
    }

  fun hasFewerThanTwo(): Boolean = calls.size < 2

  fun isEmpty(): Boolean = calls.isEmpty()

  fun putCall(refId: String, call: SipCall) {
    Timber.d("put() $refId")
    calls[refId] = call
    saveCalls()
  }

  fun readCalls() {
    Timber.d("readCalls()")
    calls.clear()
    val serializedCallIds = sharedPrefs.getString(PREF_PENDING_CALLS, "")
    // A missing entry falls back to the default, which has length 0, so the map stays empty.
    if (serializedCallIds?.length!! > 0) {
      val callIds: Iterable<String> = gson.fromJson(
        serializedCallIds,
        object : TypeToken<List<String?>?>() {}.type
      )

      for (callId in callIds) {
        // A restored id makes containsCall return true while getCall still returns null.
        calls[callId] = null
      }
    }
  }

  fun removeCall(refId: String): SipCall? {
    Timber.d("remove() : $refId")
    // Returns null both for an unknown id and for a restored placeholder; storage is rewritten
    // either way.
    val removedCall: SipCall? = calls.remove(refId)
    saveCalls()
    return removedCall
  }

  companion object {
    private const val PREF_PENDING_CALLS = "pending.calls.shared.preferences.id"
  }
}

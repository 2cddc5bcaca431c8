/*
 * Persists one string under the "entice" preference key. Save and set write it the same way
 * through asynchronous apply, and a missing value reads back as an empty string.
 */
package app.prefs

import android.content.SharedPreferences
import app.api.EnticeStorage

class EnticeStore(private var prefs: SharedPreferences) : EnticeStorage {
  override fun saveEntice(entice: String) {
    prefs.edit().putString("entice", entice).apply()
  }

  override fun getEntice(): String {
    return prefs.getString("entice", "") ?: ""
  }

  override fun setEntice(entice: String) {
    prefs.edit().putString("entice", entice).apply()
  }
}

/*
 * Persists the emergency-address state in SharedPreferences, keeping each value in its own
 * preferences file under a single key. Setters write with apply(), which updates memory at once
 * and writes to disk in the background. They then return an already-completed Completable, so
 * subscribing neither waits for the disk write nor sees its errors. Getters read synchronously and
 * fall back to false, "-1" or "" when nothing is stored. clearAll empties all five files.
 */
package e911

import android.content.Context
import app.api.E911AddressPreferenceRepository
import io.reactivex.Completable

/**
 * Implementation that manages the data store for all 911 address related configurations and settings
 */
class E911PreferencesStore(var context: Context) : E911AddressPreferenceRepository {
    
    /**
     * These are the five preferences file names and the key used inside each. Renaming one leaves
     * values already saved under the old name unreachable.
     */
    companion object {
        private const val statusPrefsName = "E911AddressStatus"
        private const val isAddressSetKey = "isAddressSet"
        private const val selectionPrefsName = "E911AddressSelection"
        private const val selectedOptionKey = "selectedOption"
        private const val confirmDatePrefsName = "E911AddressConfirmDate"
        private const val confirmedDateKey = "confirmedDate"
        private const val newSignUpPrefsName = "IsNewSignUp"
        private const val newSignUpKey = "newSignUp"
        private const val numberPrefsName = "pref911Number"
        private const val e911NumberKey = "e911Number"
    }
    
    /**
     * The write happens when this method is called, not when the returned Completable is
     * subscribed.
     */
    override fun setAddressSet(isSet: Boolean): Completable {
        val statusPrefs = context.getSharedPreferences(statusPrefsName, Context.MODE_PRIVATE)
        statusPrefs.edit().putBoolean(isAddressSetKey, isSet).apply()
        return Completable.complete()
    }
    
    /**
     * This returns false until setAddressSet(true) has been called, and again after clearAll.
     */
    override fun isAddressSet(): Boolean {
        val statusPrefs = context.getSharedPreferences(statusPrefsName, Context.MODE_PRIVATE)
        return statusPrefs.getBoolean(isAddressSetKey, false)
    }
    
    override fun setSelectedOption(selectedOption: String): Completable {
        val selectionPrefs = context.getSharedPreferences(
            selectionPrefsName,
            Context.MODE_PRIVATE
        )
        selectionPrefs.edit().putString(selectedOptionKey, selectedOption).apply()
        return Completable.complete()
    }
    
    override fun getSelectedOption(): String {
        val selectionPrefs = context.getSharedPreferences(
            selectionPrefsName,
            Context.MODE_PRIVATE
        )
        // This returns "-1" when no option has been stored, for example on first run or after
        // clearAll.
        return selectionPrefs.getString(
            selectedOptionKey,
            "-1"
        )!! //The default value is never going to be null as it is hardcoded
    }
    
    override fun setConfirmedDate(confirmedDate: String): Completable {
        val confirmPrefs = context.getSharedPreferences(confirmDatePrefsName, Context.MODE_PRIVATE)
        confirmPrefs.edit().putString(confirmedDateKey, confirmedDate).apply()
        return Completable.complete()
    }
    
    override fun getConfirmedDate(): String {
        val confirmPrefs = context.getSharedPreferences(confirmDatePrefsName, Context.MODE_PRIVATE)
        // An empty string means no confirmed date has been stored, or it was cleared.
        return confirmPrefs.getString(confirmedDateKey, "")!! //The default value is never going to be null as it is hardcoded
    }
    
    override fun setNewSignUp(isSet: Boolean): Completable {
        val signupPrefs = context.getSharedPreferences(newSignUpPrefsName, Context.MODE_PRIVATE)
        signupPrefs.edit().putBoolean(newSignUpKey, isSet).apply()
        return Completable.complete()
    }
    
    /**
     * This returns false on first run and after clearAll, because the key is then absent.
     */
    override fun isNewSignUp(): Boolean {
        val signupPrefs = context.getSharedPreferences(newSignUpPrefsName, Context.MODE_PRIVATE)
        return signupPrefs.getBoolean(newSignUpKey, false)
    }
    
    /**
     * Each file is cleared with its own apply(), so the five clears are separate edits rather than
     * one atomic change.
     */
    override fun clearAll(): Completable {
        context.getSharedPreferences(statusPrefsName, Context.MODE_PRIVATE).edit().clear().apply()
        context.getSharedPreferences(
            selectionPrefsName,
            Context.MODE_PRIVATE
        ).edit().clear().apply()
        context.getSharedPreferences(
            confirmDatePrefsName,
            Context.MODE_PRIVATE
        ).edit().clear().apply()
        context.getSharedPreferences(newSignUpPrefsName, Context.MODE_PRIVATE).edit().clear().apply()
        context.getSharedPreferences(
            numberPrefsName,
            Context.MODE_PRIVATE
        ).edit().clear().apply()
        return Completable.complete()
    }
    

    /**
     * As with the other setters, the value is written immediately on call.
     */
    override fun setE911Number(e911Number: String): Completable {
        val numberPrefs = context.getSharedPreferences(numberPrefsName, Context.MODE_PRIVATE)
        numberPrefs.edit().putString(e911NumberKey, e911Number).apply()
        return Completable.complete()
    }

    override fun getE911Number(): String {
        val numberPrefs = context.getSharedPreferences(numberPrefsName, Context.MODE_PRIVATE)
        // This returns an empty string when no number has been stored or after clearAll.
        return numberPrefs.getString(e911NumberKey, "")!! //The default value is never going to be null as it is hardcoded
    }

}

/*
 * A process-wide store for timer state, pricing text, signed-in user details and UI flags, backed
 * by one private SharedPreferences file. init must run before any member is used, because every
 * getter and setter goes through the lateinit handle. Reads fall back to 0, "" or false when a key
 * is missing. Each write is its own edit().apply(). That updates the in-memory values at once and
 * saves them to disk in the background. saveSignedInUser builds on saveUserCredentials and adds
 * the subscription, sign-in flag and receipt.
 */
package com.mj.callapp.data.util

import android.content.Context
import android.content.SharedPreferences
import com.ralretra.android.paidappsignupscreens.data.User

object AppPreferences {
    /**
     * Touching any property before init assigns this throws UninitializedPropertyAccessException.
     */
    lateinit var mSharedPreferences: SharedPreferences
    /**
     * This is the preferences file name, not a key inside it, so changing it moves every setting
     * to a new, empty file.
     */
    private const val prefsNameKey = "COUNT_DOWN_TIMER"
    private const val millisecondsLeftKey = "millisecondsLeft"
    private const val endTimeInMillisKey = "endTimeInMillis"
    private const val timerRunningKey = "isTimerRunning"
    private const val endDateKey = "endDate"
    private const val priceTextKey = "priceText"
    private const val waitSecondsKey = "waitSeconds"
    private const val pidKey = "pID"
    private const val emailKey = "emailAddress"
    private const val passwordKey = "password"
    private const val accountIdKey = "accountID"
    private const val upTypeKey = "uptype"
    private const val subscriptionIdKey = "subscriptionID"
    private const val userSignedInKey = "isUserSignedIn"
    private const val receiptKey = "receipt"
    private const val lastProvisionTimeKey = "lastProvisionTime"
    private const val notificationPermissionKey = "isNotificationPermissionRequested"
    private const val floatingBtnKey = "isFloatingBtnEnabled"




    /**
     * Calling this again only reassigns the handle to the same named file, so the stored values
     * stay.
     */
    fun init(context: Context) {
        mSharedPreferences = context.getSharedPreferences(
            prefsNameKey,
            Context.MODE_PRIVATE
        )
    }

    /**
     * An unset timer reads as 0, the same as a timer that has run out.
     */
    var millisecondsLeft: Long
        get() = mSharedPreferences.getLong(millisecondsLeftKey, 0)
        set(millisecondsLeft) {
            mSharedPreferences.edit()
                .putLong(millisecondsLeftKey, millisecondsLeft).apply()
        }


    var endTimeInMillis: Long
        get() = mSharedPreferences.getLong(endTimeInMillisKey, 0)
        set(endTimeInMillis) {
            mSharedPreferences.edit()
                .putLong(endTimeInMillisKey, endTimeInMillis)
                .apply()
        }


    var endDate: String
        get() = mSharedPreferences.getString(endDateKey, "") ?: ""
        set(endDate) {
            mSharedPreferences.edit()
                .putString(endDateKey, endDate).apply()
        }



    var isTimerRunning: Boolean
        get() = mSharedPreferences.getBoolean(timerRunningKey, false)
        set(isTimerRunning) {
            mSharedPreferences.edit()
                .putBoolean(timerRunningKey, isTimerRunning).apply()
        }


    var priceText: String
        get() = mSharedPreferences.getString(priceTextKey, "") ?: ""
        set(priceText) {
            mSharedPreferences.edit()
                .putString(priceTextKey, priceText).apply()
        }



    var waitSeconds: Long
        get() = mSharedPreferences.getLong(waitSecondsKey, 0)
        set(waitSeconds) {
            mSharedPreferences.edit()
                .putLong(waitSecondsKey, waitSeconds)
                .apply()

        }

    var pid : String
        get() = mSharedPreferences.getString(pidKey, null) ?: ""
        set(pid) {
            mSharedPreferences.edit()
                .putString(pidKey, pid)
                .apply()

        }

    /**
     * A new User is built from three keys on every read, and its fields are empty strings until
     * saveUserCredentials or saveSignedInUser has run.
     */
    val user: User
        get() = User(
            mSharedPreferences.getString(emailKey, "") ?: "",
            mSharedPreferences.getString(passwordKey, "") ?: "",
            mSharedPreferences.getString(accountIdKey, "") ?: ""
        )


    var upType: String
        get() = mSharedPreferences.getString(upTypeKey, "") ?: ""
        set(upType) {
            mSharedPreferences.edit()
                .putString(upTypeKey, upType)
                .apply()
        }



    /**
     * Read-only here; saveSignedInUser is what writes it.
     */
    val subscriptionId: String
        get() = mSharedPreferences.getString(subscriptionIdKey, "") ?: ""


    val isUserSignedIn: Boolean
        get() = mSharedPreferences.getBoolean(userSignedInKey, false)

    /**
     * The four writes are separate applies rather than one edit, so a read between them can see
     * the new credentials with the old subscription, flag or receipt.
     */
    fun saveSignedInUser(
        user: User,
        subscriptionId: String,
        isSignedIn: Boolean,
        receipt: String
    ) {
        AppPreferences.saveUserCredentials(user)
        mSharedPreferences.edit()
            .putString(subscriptionIdKey, subscriptionId)
            .apply()
        mSharedPreferences.edit()
            .putBoolean(userSignedInKey, isSignedIn)
            .apply()
        mSharedPreferences.edit()
            .putString(receiptKey, receipt)
            .apply()
    }

    val receipt: String
        get() = mSharedPreferences.getString(receiptKey, "") ?: ""

    fun saveUserCredentials(user: User) {
        mSharedPreferences.edit()
            .putString(emailKey, user.emailID)
            .apply()
        mSharedPreferences.edit()
            .putString(passwordKey, user.password)
            .apply()
        mSharedPreferences.edit()
            .putString(accountIdKey, user.accountId)
            .apply()
    }

    /**
     * Removes every key in this file, including the timer, credentials, the floating-button flag
     * and the literal EMAIL_ID entry.
     */
    fun clear2() {
        mSharedPreferences.edit().clear().apply()
    }

    fun recordProvisionTime() {
        // Stores whole seconds, not milliseconds: for example, 12_345_678 ms divides to 12_345,
        // and the remaining 678 ms are dropped.
        mSharedPreferences.edit()
            .putLong(lastProvisionTimeKey, System.currentTimeMillis() / 1000)
            .apply()
    }

    /**
     * 0 means never recorded, and any comparison must use currentTimeMillis() / 1000, not raw
     * milliseconds.
     */
    val lastProvisionTime: Long
        get() = mSharedPreferences.getLong(lastProvisionTimeKey, 0)

    var isNotificationPermissionRequested: Boolean
        get() = mSharedPreferences.getBoolean(notificationPermissionKey, false)
        set(requested) {
            mSharedPreferences.edit()
                .putBoolean(notificationPermissionKey, requested)
                .apply()
        }

    fun isFloatingBtnEnabled(): Boolean {
        return mSharedPreferences.getBoolean(floatingBtnKey, false)
    }

    fun setFloatingBtnEnabled(enabled: Boolean) {
        val editor = mSharedPreferences.edit()
        editor.putBoolean(floatingBtnKey, enabled)
        editor.apply()
    }

    fun getEmailId(): String {
        // Uses its own literal key, separate from emailKey, so this value and user.emailID are
        // stored apart.
        return mSharedPreferences.getString("EMAIL_ID", "") ?: ""
    }

    fun setEmailId(email: String) {
        val editor = mSharedPreferences.edit()
        editor.putString("EMAIL_ID", email)
        editor.apply()
    }

    /**
     * It lets callers tell an unset setting apart from a stored false.
     */
    fun hasFloatingBtnSetting(): Boolean {
        return mSharedPreferences.contains(floatingBtnKey)
    }
}

/*
 * Clears stored subscription flags and resets the crash-reporting identity. It removes one key
 * from the contacts screen's preferences and two keys from the sign-in screen's preferences. Each
 * removal uses its own edit, remove and apply chain, and the chain is skipped if the preferences,
 * editor or returned editor is null. It then blanks the Crashlytics subscription key and user ID.
 * apply changes the in-memory preferences at once and writes them to disk in the background, so
 * callers do not block on I/O.
 */
package com.mj.callapp.ui.lifecycle;

import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mj.callapp.ui.gui.contacts.ContactsFragment;
import com.mj.callapp.ui.gui.signin.SignInActivity;

public final class SubscriptionDataCleaner {

    public static final void clearSubscriptionData() {
        SharedPreferences pref1 = ContactsFragment.Companion.getPreferences();
        if (pref1 != null) {
            SharedPreferences.Editor editor1 = pref1.edit();
            if (editor1 != null) {
                SharedPreferences.Editor removed1 = editor1.remove("ISMJ");
                if (removed1 != null) {
                    removed1.apply();
                }
            }
        }
        SignInActivity.Companion companion = SignInActivity.Companion;
        SharedPreferences pref2 = companion.getPreferences();
        if (pref2 != null) {
            SharedPreferences.Editor editor2 = pref2.edit();
            if (editor2 != null) {
                SharedPreferences.Editor removed2 = editor2.remove("isSubExpired");
                if (removed2 != null) {
                    removed2.apply();
                }
            }
        }
        // Fetches the same sign-in preferences a second time so a separate editor can remove the
        // third key; both removals target one store.
        SharedPreferences pref3 = companion.getPreferences();
        if (pref3 != null) {
            SharedPreferences.Editor editor3 = pref3.edit();
            if (editor3 != null) {
                SharedPreferences.Editor removed3 = editor3.remove("isMultiSubExpired");
                if (removed3 != null) {
                    removed3.apply();
                }
            }
        }
        // An empty string replaces the earlier values, so later crash reports carry no
        // subscription or user identity.
        FirebaseCrashlytics.getInstance().setCustomKey("SubscriptionId", "");
        FirebaseCrashlytics.getInstance().setUserId("");
    }
}

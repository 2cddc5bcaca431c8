/*
 * Decides how a dialed number is handled. It takes the first emission of the account data stream
 * and stores its country in the shared NumberMatcher.lastNumber. It then either treats the number
 * as an emergency call, routed by the stored E911 preference, or runs it through the MJProv
 * dial-plan matcher. For "CA" the emergency test is isEmergencyNumberOrRepeat and the MJ_SERVICE
 * preference swaps in a fixed number string. For other countries isEmergencyNumber is used and the
 * dialed number is kept. Each emergency hit logs an analytics action named after the preference
 * mode.
 */
package com.mj.callapp.ui.gui.dialer

import app.account.AccountDataObservableUseCase
import app.api.E911AddressPreferenceRepository
import com.ralretra.mj_prov.MJProv
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.ui.utils.AnalyticsTracker
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Dependencies are injected by Koin and resolved lazily on first access, so nothing is looked up
 * until matchNumber or analytics is first used.
 */
class DialerEmergencyChecker : NumberMatcher, KoinComponent {

    private val mjProv: MJProv by inject()
    private val trackAccountDataUseCase: AccountDataObservableUseCase by inject()
    private val preferences: E911AddressPreferenceRepository by inject()
    val analytics: AnalyticsTracker by inject()

    /**
     * Builds the analytics label for a stored preference value; any value that is not a known
     * DialerProviderType falls to "notset", the same label as UN_SET.
     */
    private fun modeToString(string: String) : String =
        when (string) {
            DialerProviderType.NATIVE.value -> "native"
            DialerProviderType.MJ_SERVICE.value -> "mj"
            DialerProviderType.DISABLED.value -> "disabled"
            DialerProviderType.UN_SET.value -> "notset"
            else -> "notset"
        }

    /**
     * The account stream may emit many times, but firstOrError turns only its first item into the
     * Single's result; if the stream completes without emitting, the Single fails with
     * NoSuchElementException.
     */
    override fun matchNumber(number: String): Single<MatchingResult> {
        return trackAccountDataUseCase.execute().map {
            // This static field is overwritten on every call, so its value reflects the account
            // from the most recent match.
            NumberMatcher.lastNumber = it.phoneNumberCountry
            if (NumberMatcher.lastNumber == "CA") {
                // Canadian numbers use a different emergency predicate from the one used in the
                // branch for all other countries.
                if (NumberMatcher.isEmergencyNumberOrRepeat(number)) {
                    analytics.logAction("e911_call", AnalyticsEvent.E911_SETTINGS, "dialer", name = modeToString(preferences.getSelectedOption()))
                    // Emergency calls are routed according to the user's E911 preference
                    when (preferences.getSelectedOption()) {
                        // An unset preference is handled exactly like NATIVE: the result is
                        // EMERGENCY and the dialed number is unchanged.
                        DialerProviderType.NATIVE.value,
                        DialerProviderType.UN_SET.value -> {
                            MatchingResult(DialerMatchStatus.EMERGENCY, number)
                        }
                        DialerProviderType.MJ_SERVICE.value -> {
                            // Only in the Canadian branch does MJ_SERVICE replace the number:
                            // dialing "911" yields MatchingResult(MATCHED, "911911911") rather
                            // than the dialed digits.
                            MatchingResult(DialerMatchStatus.MATCHED, "911911911")
                        }
                        DialerProviderType.DISABLED.value -> {
                            MatchingResult(DialerMatchStatus.DISABLE, number)
                        }
                        else -> {
                            MatchingResult(DialerMatchStatus.MATCHED, number)
                        }
                    }
                }
                else {
                    // For non-emergency numbers, the result carries result.modified whether or not
                    // the dial plan matched, so callers may receive a rewritten number even with
                    // NOT_MATCHED.
                    val result = mjProv.match(it.dialPlan, number)
                    val status = if (result.isMatched)
                        DialerMatchStatus.MATCHED
                    else DialerMatchStatus.NOT_MATCHED
                    MatchingResult(status, result.modified)
                }
            }
            else {
                if (NumberMatcher.isEmergencyNumber(number)) {
                    analytics.logAction("e911_call", AnalyticsEvent.E911_SETTINGS, "dialer", name = modeToString(preferences.getSelectedOption()))
                    when (preferences.getSelectedOption()) {
                        DialerProviderType.NATIVE.value,
                        DialerProviderType.UN_SET.value-> {
                            MatchingResult(DialerMatchStatus.EMERGENCY, number)
                        }
                        DialerProviderType.MJ_SERVICE.value -> {
                            // Unlike the Canadian branch, MJ_SERVICE here keeps the original
                            // dialed number.
                            MatchingResult(DialerMatchStatus.MATCHED, number)
                        }
                        DialerProviderType.DISABLED.value -> {
                            MatchingResult(DialerMatchStatus.DISABLE, number)
                        }
                        else -> {
                            MatchingResult(DialerMatchStatus.MATCHED, number)
                        }
                    }
                }
                else {
                    val result = mjProv.match(it.dialPlan, number)
                    val status = if (result.isMatched)
                        DialerMatchStatus.MATCHED
                    else DialerMatchStatus.NOT_MATCHED
                    MatchingResult(status, result.modified)
                }
            }
        }.firstOrError()
    }
}

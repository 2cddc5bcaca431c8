/*
 * Turns each callInfo value from the SIP service into a US dollar string, treating the value as
 * cents; a value that is not numeric becomes an empty string.
 */
package app.sip.usecase

import app.service2.SipService
import app.usecase.EventSource
import io.reactivex.Observable
import java.text.NumberFormat
import java.util.Locale

/**
 * Observes amounts given in cents and formats them as US dollar strings.
 */
class FormatCurrencyUseCase(
    private val sipServiceWrapper: SipService
) : EventSource<String> {
    override fun execute(): Observable<String> =
        sipServiceWrapper.callInfo().map { amount ->
            try {
                val format = NumberFormat.getCurrencyInstance(Locale("en", "US"))
                format.minimumFractionDigits = 2
                // A string like " 1234 " trims to 1234.0 and divides to 12.34, giving "$12.34";
                // "abc" yields null, which makes format throw IllegalArgumentException, so the
                // emission becomes "".
                format.format(amount.trim().toDoubleOrNull()?.div(100))
            } catch(e: IllegalArgumentException) {
                ""
            }
        }
}

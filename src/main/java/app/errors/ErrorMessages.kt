/*
 * Maps an error code to localized text: 458 inserts the number, 401 uses the unauthorized string,
 * others show the code.
 */
package app.errors

import android.content.Context
import com.mj.callapp.R

object ErrorMessages {
fun buildErrorMessage(code: Int, number: String, context: Context): String {
    return when (code) {
        458 -> context.getString(R.string.error_for_number, number)
        401 -> context.getString(R.string.error_unauthorized)
        else -> context.getString(R.string.error_with_code, code.toString())
    }
}
}

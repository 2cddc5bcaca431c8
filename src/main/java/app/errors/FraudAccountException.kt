/*
 * Checked exception using the FraudAccountCase message, with mutable code and optional ErrorInfo
 * account.
 */
package app.errors

import com.mj.callapp.data.authorization.service.pojo.ErrorInfo

class FraudAccountException(
    val fraudAccountCase: FraudAccountCase,
    var code: Int,
    val account: ErrorInfo? = null
) : Exception(fraudAccountCase.message)

/*
 * Sign-up outcome: provisioning result, a retry with its count, or the failing exception.
 */
package com.mj.callapp.ui.gui.signup

import app.model.SignInResult

sealed class SignUpResult {
    data class Success(val provisioningResult: SignInResult) : SignUpResult()
    data class Retry(val count: Int) : SignUpResult()
    data class Failure(val error: Exception): SignUpResult()
}

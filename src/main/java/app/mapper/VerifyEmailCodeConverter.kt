/*
 * Copies the verified flag and the response type from the API response fields into a new
 * VerifyEmailCodeResult; no other field is read or checked.
 */
package app.mapper

import app.model.VerifyEmailCodeResult

class VerifyEmailCodeConverter {

    fun toDomain(verifyEmailCodeApiResponseFields: VerifyEmailCodeResponseFields): VerifyEmailCodeResult {

        val verifyEmailCodeResponseFields = VerifyEmailCodeResult()
        verifyEmailCodeResponseFields.verified = verifyEmailCodeApiResponseFields.isVerified
        verifyEmailCodeResponseFields.responseType = verifyEmailCodeApiResponseFields.responseType

        return verifyEmailCodeResponseFields
    }
}

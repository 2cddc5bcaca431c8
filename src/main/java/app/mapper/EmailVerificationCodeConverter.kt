/*
 * Builds an EmailVerificationCode from the API response. It copies the validity time, the wait
 * before a retry, the retry and email limits, the response type and the verification flag one to
 * one, without checking or changing any value.
 */
package app.mapper

import app.model.EmailVerificationCode
import com.mj.callapp.data.authorization.service.pojo.GenerateEmailVerificationCode
import timber.log.Timber

/**
 * Converter for model [EmailVerificationCode].
 */
class EmailVerificationCodeConverter {

    /**
     * Converts API model to domain model.
     *
     * @param generateEmailVerificationCodeApi api model
     */
    fun convert(generateEmailVerificationCodeApi: GenerateEmailVerificationCode): EmailVerificationCode {
        Timber.d("GenerateEmailCodeResponseConverter apiToDomain()")
        // A new domain object is created on each call, so separate results never share state.
        val emailVerificationCode = EmailVerificationCode()
        emailVerificationCode.validityInSeconds = generateEmailVerificationCodeApi.validityInSeconds
        emailVerificationCode.waitBeforeRetryInSeconds = generateEmailVerificationCodeApi.waitBeforeRetryInSeconds
        emailVerificationCode.maxRetriesPerEmail = generateEmailVerificationCodeApi.maxRetriesPerEmail
        emailVerificationCode.maxEmails = generateEmailVerificationCodeApi.maxEmails
        emailVerificationCode.responseType = generateEmailVerificationCodeApi.responseType
        // The API's isVerificationEnabled property is stored under the domain name
        // verificationEnabled.
        emailVerificationCode.verificationEnabled = generateEmailVerificationCodeApi.isVerificationEnabled
        return emailVerificationCode
    }
}

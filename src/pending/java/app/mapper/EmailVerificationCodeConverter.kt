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
        // Copies every field one-to-one with no validation or unit conversion, so the second-based
        // values stay in seconds.
        val emailVerificationCode = EmailVerificationCode()
        emailVerificationCode.setValidityInSeconds(generateEmailVerificationCodeApi.validityInSeconds)
        emailVerificationCode.setWaitBeforeRetryInSeconds(generateEmailVerificationCodeApi.waitBeforeRetryInSeconds)
        emailVerificationCode.setMaxRetriesPerEmail(generateEmailVerificationCodeApi.maxRetriesPerEmail)
        emailVerificationCode.setMaxEmails(generateEmailVerificationCodeApi.maxEmails)
        emailVerificationCode.setResponseType(generateEmailVerificationCodeApi.responseType)
        emailVerificationCode.setVerificationEnabled(generateEmailVerificationCodeApi.isVerificationEnabled)
        // Returns a new instance each call. Only the copied field values are kept, not the API
        // object.
        return emailVerificationCode
    }
}

/*
 * Runs the standard number-selection flow against a numbers API: assigning a chosen number,
 * reserving one, and resubscribing with a stored receipt. Each operation first obtains a token or
 * credential, sends its request through ServiceLocatorHolder.retryWithBackoff, and throws
 * MessageRuntimeException for any response other than HTTP 200. Subscription id, sign-in state,
 * user credentials and receipt come from AppPreferences at call time. Only reserving reads a
 * response body, which it decodes with ResponseDecoder.
 */
package com.mj.callapp.data.authorization.service.pojo

import android.content.Context
import app.errors.ErrorMessages
import app.errors.MessageRuntimeException
import app.network.request.AssignNumberRequestBody
import app.network.request.ReserveNumberRequestBody
import app.numbers.api.NumbersApi
import app.sip.usecase.RecoverFromErrorUseCase
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionType
import com.ralretra.android.paidappsignupscreens.data.Phone
import com.ralretra.android.paidappsignupscreens.data.StandardNumberSelection
import com.mj.callapp.R
import com.mj.callapp.data.authorization.AuthTokenRequester
import com.mj.callapp.data.authorization.AuthorizationEndpoint
import com.mj.callapp.data.util.AppPreferences
import com.mj.callapp.data.util.AuthRequestBuilder
import com.mj.callapp.data.util.ResponseDecoder
import com.mj.callapp.data.util.ServiceLocatorHolder
import com.mj.callapp.data.util.errorMessage
import kotlinx.coroutines.rx2.await

class StandardSelectionImpl(
    private val paidAppRemoteService: NumbersApi,
    private val dbKeyCoder: ResponseDecoder,
    private val dbKeyGenerator: AuthRequestBuilder,
    private val unregisterSipUseCase: RecoverFromErrorUseCase,
    private val context: Context
) : StandardNumberSelection {
    /**
     * Sends the number, the numeric subscription id and the selection type's value under a login
     * token, and returns normally only on HTTP 200.
     */
    override suspend fun assignNumber(phone: Phone, numberSelectionType: NumberSelectionType) {
        val subscriptionId = AppPreferences.subscriptionId.toInt()
        val isAutoLoggedIn = AppPreferences.isUserSignedIn

        val loginToken = AuthTokenRequester.requestLoginToken(11, dbKeyGenerator)

        val assignNumberRequestBody = AssignNumberRequestBody(
            phone.number, subscriptionId, numberSelectionType.value
        )

        val dataOrException = ServiceLocatorHolder.retryWithBackoff {
            paidAppRemoteService.assignNumber(
                loginToken, dbKeyGenerator.platform, dbKeyGenerator.versionName, dbKeyGenerator.buildStamp,
                assignNumberRequestBody
            )
        }

        // isSuccessful alone accepts any 2xx, so the extra code check makes a 204, for example,
        // still throw, with a message built from the status code and the number.
        if (!dataOrException.isSuccessful || dataOrException.code() != 200) {
            throw MessageRuntimeException(
                ErrorMessages.buildErrorMessage(dataOrException.code(), phone.number, context)
            )
        } else {
            // The sign-in flag was read before the request, so only a user signed in when the call
            // began triggers unregisterSipUseCase after success.
            if (isAutoLoggedIn) {
                unregisterSipUseCase.execute()
            }
        }
    }

    /**
     * Reserves a number of the requested type under a session token built from the given username
     * and password.
     */
    override suspend fun reserveNumber(
        subscriptionId: String,
        numberSelectionType: NumberSelectionType,
        username: String,
        password: String
    ): Phone {

        val sessionToken = AuthTokenRequester
            .requestSessionToken(3, dbKeyGenerator, username, password)

        val reserveNumberRequestBody = ReserveNumberRequestBody(numberSelectionType.value)

        val dataOrException = ServiceLocatorHolder.retryWithBackoff {
            paidAppRemoteService.uploadNumbers(
                AuthorizationEndpoint.RESERVE_NUMBER.url, sessionToken, dbKeyGenerator.platform,
                dbKeyGenerator.versionName, dbKeyGenerator.buildStamp, reserveNumberRequestBody
            )
        }

        if (!dataOrException.isSuccessful || dataOrException.code() != 200) {
            // A 404 is not an error here: the caller gets a Phone with an empty number, while any
            // other non-200 status throws the localized reserve_number_error text filled in with
            // the response's error message.
            if (dataOrException.code() == 404) {
                return Phone("")
            } else {
                throw MessageRuntimeException(
                    context.getString(
                        R.string.reserve_number_error,
                        dataOrException.errorMessage()
                    )
                )
            }
        }

        // Stays null if the body, its response field or the decoded phoneNumber is null, which the
        // final return turns into an exception.
        var number: Phone? = null
        dataOrException.body()?.let {
            if (null != it.response) {
                val nodeData = dbKeyCoder.decodeNumData(it.response!!, 6)
                nodeData.phoneNumber?.let { s -> number = Phone(s) }
            }
        }

        return number
            ?: throw MessageRuntimeException("Server did not return any data")
    }

    /**
     * Delegates unchanged to subscribe.
     */
    override suspend fun resubscribe(phone: Phone) {
        subscribe(phone)
    }

    /**
     * Awaits the Rx credential built from the stored user's email, password and this phone number,
     * then posts the stored receipt as a ResubscribeRequest.
     */
    private suspend fun subscribe(phone: Phone) {
        val user = AppPreferences.user
        val clientCredDBKey = dbKeyGenerator.createAccount(
            user.emailID,
            user.password,
            subscription = "",
            token = null,
            encodeType = 6,
            isWeb = true,
            phoneNumber = phone.number
        ).await()

        val receipt = AppPreferences.receipt
        val preMergeRequestBody = ResubscribeRequest(receipt)

        // Unlike the other two calls, which use the helper's default, this one passes maxRetries =
        // 11.
        val dataOrException = ServiceLocatorHolder.retryWithBackoff(maxRetries = 11) {
            paidAppRemoteService.resubscribe(
                clientCredDBKey!!,
                dbKeyGenerator.platform,
                dbKeyGenerator.versionName,
                dbKeyGenerator.buildStamp,
                preMergeRequestBody
            )
        }

        // Throws with the response's own error message, without the localized wrapping used by the
        // other methods.
        if (!dataOrException.isSuccessful || dataOrException.code() != 200) {
            throw MessageRuntimeException(
                dataOrException.errorMessage()
            )
        }
    }
}

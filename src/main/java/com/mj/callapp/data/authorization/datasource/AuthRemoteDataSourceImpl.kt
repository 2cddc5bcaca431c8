/*
 * Turns the remote account service's Observable<Response<...>> calls into Rx Single or Completable
 * results, and turns transport failures and non-success HTTP statuses into the app's error types.
 * Every public method except fetchSubscriptionInfo follows the same chain. First, an upstream
 * failure goes to mapToDataError, which wraps IO failures as NetworkException and any other
 * failure as ServerException. Then singleOrError takes exactly one response. Finally, a last step
 * checks the Response status. Gson is used only to read the JSON error body when the account fetch
 * fails.
 */
package com.mj.callapp.data.authorization.datasource

import app.account.api.SessionApi
import app.errors.AccessDeniedException
import app.errors.AccountDisabledException
import app.errors.NetworkException
import app.errors.ResetPasswordException
import app.errors.ServerException
import com.google.gson.Gson
import com.mj.callapp.data.ErrorResponse
import com.mj.callapp.data.authorization.service.pojo.AuthToken
import com.mj.callapp.data.authorization.service.pojo.CredentialsInput
import com.mj.callapp.data.authorization.service.pojo.DeviceInfo
import com.mj.callapp.data.authorization.service.pojo.EmailCredentialsInput
import com.mj.callapp.data.authorization.service.pojo.RemovedFlagApi
import com.mj.callapp.data.authorization.service.pojo.SipCredentials
import com.mj.callapp.data.authorization.service.pojo.UserProfileResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import retrofit2.Response
import timber.log.Timber

open class AuthRemoteDataSourceImpl(
        private val registrationRemoteService: SessionApi,
        private val gson: Gson
) : BaseAuthDataSource(), RemoteAuthorizationApi {

    /**
     * Emits the profile body of a successful getUsers response. A non-success status becomes a
     * ServerException built from the parsed JSON error body.
     */
    override fun fetchAccount(): Single<UserProfileResult> {
        Timber.d("getUserData()")
        return registrationRemoteService.getUsers()
                .onErrorResumeNext(Function { handleGetUserDataError(it) })
                .singleOrError()
                .flatMap { wrapUserDataResponse(it) }
    }

    override fun fetchTermsOfService(email: String, password: String): Single<AuthToken> {
        Timber.d("register()")

        val credentialsInput = CredentialsInput(email, password)
        // Sends the email and password to createSession. A 2xx response yields the token, while
        // 401, 423 and any other status become distinct exceptions in parseAuthenticationResponse.
        return registrationRemoteService.createSession(credentialsInput)
                .onErrorResumeNext(Function { handleRegisterError(it) })
                .singleOrError()
                .flatMap { toRegisterSingle(it) }
    }

    /**
     * Has no error mapping, so transport errors reach the caller unwrapped. An empty upstream
     * fails with NoSuchElementException, and one emitting several items fails with
     * IllegalArgumentException, both from singleOrError.
     */
    override fun fetchSubscriptionInfo(addDeviceRequestApi: DeviceInfo): Single<SipCredentials>
        = registrationRemoteService.registerDevice(addDeviceRequestApi)
                .singleOrError()

    override fun revokeDevice(email: String): Completable {
        Timber.d("resetPassword()")

        val emailInput = EmailCredentialsInput(email)
        // Errors are mapped twice. mapToDataError first yields NetworkException or
        // ServerException. mapResetPasswordError then keeps NetworkException and rewraps
        // everything else, including ServerException, as ResetPasswordException. Only after that
        // is a non-success status turned into a ResetPasswordException.
        return registrationRemoteService.changePassword(emailInput)
                .onErrorResumeNext(Function { handleResetPasswordByEmailError(it) })
                .singleOrError()
                .onErrorResumeNext(Function { mapResetPasswordError(it) })
                .flatMapCompletable { toResetPasswordCompletable(it) }
    }

    override fun revokeToken(): Completable {
        Timber.d("resetPassword()")

        // Completes when getSessions returns a success status. Any other status fails with a
        // RuntimeException that carries the HTTP code.
        return registrationRemoteService.getSessions()
                .onErrorResumeNext(Function { handleLogoutError(it) })
                .singleOrError()
                .flatMapCompletable { toLogoutCompletable(it) }
    }

    private fun handleGetUserDataError(err: Throwable): Observable<Response<UserProfileResult>>
            = mapToDataError(err)

    private fun wrapUserDataResponse(response: Response<UserProfileResult>): Single<UserProfileResult>
            = Single.fromCallable { extractUserData(response) }

    /**
     * Runs inside Single.fromCallable, so the thrown ServerException becomes the Single's error. A
     * success status with a null body returns null, which fromCallable reports as an error instead
     * of emitting it.
     */
    private fun extractUserData(response: Response<UserProfileResult>): UserProfileResult? {

        if (!response.isSuccessful) {
            val errorBody = response.errorBody()?.charStream()
            val errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)
            throw ServerException(errorResponse)
        }

        val body = response.body()
        Timber.d("GetUserData completed ${body?.name}")
        return body
    }

    private fun handleLogoutError(err: Throwable): Observable<Response<RemovedFlagApi>>
            = mapToDataError(err)

    private fun toLogoutCompletable(response: Response<RemovedFlagApi>): Completable
            = when {
                response.isSuccessful -> Completable.complete()
                else -> Completable.error(RuntimeException("Problem with logout request, error code: ${response.code()}"))
            }

    private fun handleRegisterError(err: Throwable): Observable<Response<AuthToken>>
            = mapToDataError(err)

    private fun toRegisterSingle(response: Response<AuthToken>): Single<AuthToken>
            = Single.fromCallable { parseAuthenticationResponse(response) }

    /**
     * Checked in order. Any 2xx status returns the body. 401 becomes AccessDeniedException and 423
     * AccountDisabledException. Any other code, say 500, becomes a ServerException whose
     * ErrorResponse holds 500 and the HTTP status message; the error body is not parsed here.
     */
    private fun parseAuthenticationResponse(response: Response<AuthToken>): AuthToken?
            = when {
                response.isSuccessful -> {
                    response.body()
                            .apply { Timber.d("Authentication completed") }
                }
                response.code() == 401 -> throw AccessDeniedException("Bad login or password")
                response.code() == 423 -> throw AccountDisabledException("Authentication locked")
                else -> {
                    val error = ErrorResponse()
                    error.code = response.code()
                    error.message = response.message()
                    throw ServerException(error)
                }
            }

    private fun handleResetPasswordByEmailError(err: Throwable): Observable<Response<String>>
            = mapToDataError(err)

    /**
     * Placed after singleOrError, so it also sees the errors singleOrError raises for an empty or
     * multi-item upstream. Each error is logged before it is mapped.
     */
    private fun mapResetPasswordError(error: Throwable): Single<Response<String>> {
        Timber.e(error, "Reset password error ")
        return when (error) {
            is NetworkException -> Single.error(error)
            else -> Single.error(ResetPasswordException(error.message))
        }
    }

    /**
     * For a non-success status, the raw error body text becomes the ResetPasswordException
     * message, or null when there is no body.
     */
    private fun toResetPasswordCompletable(response: Response<String>): Completable {
        Timber.d("Reset password sent")
        return when {
            response.isSuccessful -> Completable.complete()
            else -> Completable.error(ResetPasswordException(response.errorBody()?.string()))
        }
    }
}

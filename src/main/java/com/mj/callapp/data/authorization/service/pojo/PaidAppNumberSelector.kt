/*
 * Talks to a remote numbers API to reserve, assign and resubscribe phone numbers, and to page
 * through custom or vanity number searches. Each operation gets a token, builds a request body and
 * sends the call through ServiceLocatorHolder.retryWithBackoff. A response that fails, or has any
 * code other than 200, becomes a MessageRuntimeException carrying a localized message. Assign and
 * reserve share private helpers that take the selection type string from NumberSelectionType. The
 * two inner repositories write the selector's fetchedCount after each page, and their fetchedAll
 * reads it back, so every repository made by one selector shares that counter.
 */
package com.mj.callapp.data.authorization.service.pojo

import android.content.Context
import app.errors.ErrorMessages
import app.errors.MessageRuntimeException
import app.network.request.AssignNumberRequestBody
import app.network.request.CustomNumbersRequestBody
import app.network.request.ReserveNumberRequestBody
import app.network.request.VanityNumbersRequestBody
import app.numbers.api.NumbersApi
import app.sip.usecase.RecoverFromErrorUseCase
import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionType
import com.ralretra.android.paidappsignupscreens.data.Phone
import com.ralretra.android.paidappsignupscreens.data.PhoneNumbersRepository
import com.ralretra.android.paidappsignupscreens.data.PremiumNumberSelectionFactory
import com.mj.callapp.data.ResourceIds
import com.mj.callapp.data.authorization.AuthTokenRequester
import com.mj.callapp.data.authorization.AuthorizationEndpoint
import com.mj.callapp.data.authorization.USLocationDatabase
import com.mj.callapp.data.util.AppPreferences
import com.mj.callapp.data.util.AuthRequestBuilder
import com.mj.callapp.data.util.ResponseDecoder
import com.mj.callapp.data.util.ServiceLocatorHolder
import com.mj.callapp.data.util.errorMessage
import kotlinx.coroutines.rx2.await

/**
 * Implements PremiumNumberSelectionFactory by turning each number operation into an authenticated
 * API request and mapping the response to a Phone, a page of Phones or an exception.
 */
class PaidAppNumberSelector(
    private val paidAppRemoteService: NumbersApi,
    private val dbKeyCoder: ResponseDecoder,
    private val dbKeyGenerator: AuthRequestBuilder,
    private val usLocationDb: USLocationDatabase,
    private val context: Context,
    private val unregisterSipUseCase: RecoverFromErrorUseCase
) : PremiumNumberSelectionFactory {


    /**
     * Asks the server to assign the number under the current subscription id. On success it runs
     * the recovery use case for a signed-in user; on any other outcome it throws.
     */
    private suspend fun assignNumber(phone: Phone, selectionType: String) {

        val subscriptionid = AppPreferences.subscriptionId.toInt()
        // Read before the request, so the sign-in state at call time decides whether the use case
        // runs afterwards.
        val isUserLoggedIn =  AppPreferences.isUserSignedIn
        val requestInfo = dbKeyGenerator
        val token = AuthTokenRequester.requestLoginToken(11, requestInfo)
        val requestBody = AssignNumberRequestBody(
                phone.number,
                subscriptionid,
                selectionType
        )
        // The response stored here is what the status checks below inspect.
        val apiResponse = ServiceLocatorHolder.retryWithBackoff {
            paidAppRemoteService.assignNumber(
                    token,
                    requestInfo.platform, requestInfo.versionName, requestInfo.buildStamp,
                    requestBody
            )
        }
        
        // Both conditions must hold, so a successful code other than 200, such as 201, still falls
        // into the throwing branch.
        if (apiResponse.isSuccessful && apiResponse.code() == 200) {
            // Success
            if(isUserLoggedIn) {
                unregisterSipUseCase.execute()
            }
        } else {
            // Every branch, the else included, throws a message built from the same code and
            // number, so the code only changes the text that ErrorMessages produces.
            when (apiResponse.code()) {
                400 -> {
                    throw MessageRuntimeException(
                            ErrorMessages.buildErrorMessage(
                                    apiResponse.code(),
                                    phone.number,
                                    context
                            )
                    )
                }
                404 -> throw MessageRuntimeException(
                        ErrorMessages.buildErrorMessage(
                                apiResponse.code(),
                                phone.number,
                                context
                        )
                )
                500 -> throw MessageRuntimeException(
                        ErrorMessages.buildErrorMessage(
                                apiResponse.code(),
                                phone.number,
                                context
                        )
                )
                else -> throw MessageRuntimeException(
                        ErrorMessages.buildErrorMessage(
                                apiResponse.code(),
                                phone.number,
                                context
                        )
                )
            }
        }
    }

    /**
     * Reserves a number of the given selection type and returns the Phone from the decoded
     * response, not the Phone passed in.
     */
    private suspend fun reserveNumber(phone: Phone, selectionType: String): Phone {

        val userinfo = AppPreferences.user
        val requestInfo = dbKeyGenerator
        // The token comes from authenticating with the stored email and password plus the
        // requested number, awaited from an Rx source; a null token makes the !! below throw.
        val token = requestInfo.authenticate(
                userinfo.emailID,
                3,
                phoneNumber = phone.number,
                password = userinfo.password
        ).await()

        val requestBody = ReserveNumberRequestBody(selectionType)
        val apiResponse = ServiceLocatorHolder.retryWithBackoff {
            paidAppRemoteService.uploadNumbers(
                    AuthorizationEndpoint.RESERVE_NUMBER.url,
                    token!!, requestInfo.platform, requestInfo.versionName,
                    requestInfo.buildStamp, requestBody
            )
        }
        if (apiResponse.isSuccessful && apiResponse.code() == 200)
        {

            // The body is decoded with dbKeyCoder. A missing body, response or phoneNumber ends in
            // the reserveNumberFailed message even though the call returned 200.
            val response = apiResponse.body()?.response?.let { dbKeyCoder.decodeNumData(it, 6) }
           return response?.phoneNumber?.let { Phone(it) } ?: throw MessageRuntimeException(
                    context.getString(
                            ResourceIds.StringIds.reserveNumberFailed
                    )
            )
        } else {
            // A 404 gets a message with the requested number formatted in; every other code uses
            // the server's error text.
            if (apiResponse.code() == 404) {
                throw MessageRuntimeException(
                        context.getString(
                                ResourceIds.StringIds.numberNotAvailable
                                , phone.number
                        )
                )
            }
            throw MessageRuntimeException(
                    context.getString(
                            ResourceIds.StringIds.requestFailedWithError
                            , apiResponse.errorMessage()
                    )
            )
        }
    }

    /**
     * Gets a token through createAccount with an empty subscription and a null token, then sends
     * the stored receipt to the resubscribe endpoint.
     */
    private suspend fun resubscribeNumber(phone: Phone) {
        val userinfo = AppPreferences.user
        val requestInfo = dbKeyGenerator
        val token = requestInfo.createAccount(
                userinfo.emailID,
                userinfo.password,
                subscription = "",
                token = null,
                encodeType = 6,
                isWeb = true,
                phoneNumber = phone.number
        ).await()

        val receipt = AppPreferences.receipt
        val requestBody = ResubscribeRequest(receipt)
        val apiResponse = ServiceLocatorHolder.retryWithBackoff {
            paidAppRemoteService.resubscribe(
                    token!!, requestInfo.platform, requestInfo.versionName,
                    requestInfo.buildStamp, requestBody
            )
        }
        // A 200 response needs no further handling, so the function just returns; any other
        // outcome throws with the server's error text.
        if (apiResponse.isSuccessful && apiResponse.code() == 200)
        {

        } else {

            throw MessageRuntimeException(apiResponse.errorMessage())
        }
    }

    /**
     * The public overrides only pick the selection type and delegate to the shared assign and
     * reserve helpers.
     */
    override suspend fun assignCustomNumber(phone: Phone) {
        assignNumber(
            phone,
            NumberSelectionType.CUSTOM.value
        )
    }

    override suspend fun reserveCustomNumber(phone: Phone): Phone {
        return reserveNumber(
                phone,
                NumberSelectionType.CUSTOM.value
        )
    }

    override suspend fun assignVanityNumber(phone: Phone) {
        assignNumber(
            phone,
            NumberSelectionType.VANITY.value
        )
    }

    /**
     * The return type is inferred from reserveNumber, so this returns the reserved Phone.
     */
    override suspend fun reserveVanityNumber(phone: Phone) = reserveNumber(
            phone,
            NumberSelectionType.VANITY.value
    )

    override suspend fun resubscribe(phone: Phone) = resubscribeNumber(phone)

    /**
     * The repositories are inner classes, so they use this selector's API, decoder, location
     * database and fetchedCount.
     */
    override fun getCustomNumberRepository(location: Location): PhoneNumbersRepository =
        CustomNumberRepository(location)

    override fun getVanityNumberRepository(
            searchString: String,
            location: Location?
    ): PhoneNumbersRepository =
        VanityNumberRepository(
                searchString,
                location
        )


    /**
     * Pages through custom numbers for a location that must name a known state and carry a block
     * code of at least three characters.
     */
    inner class CustomNumberRepository(private val location: Location): PhoneNumbersRepository {
        override suspend fun get(offset: UInt, count: UInt): List<Phone> {
            // The page number comes from count alone by integer division, and offset is not read:
            // count 10 gives page 2, count 4 gives page 0.
            val pageNumber = count.toInt() / 5
            // The !! throws when the state is missing from extraParams.
            val stateNum = usLocationDb.extraParams[location.stateOrProvince]!!
            // Combines the area code with the first three block-code characters; area code 212 and
            // block code 5551 give 212555. A block code shorter than three characters makes
            // substring throw.
            val areaCode = location.areaCodeOrCityName +
                    location.blockCode.substring(0, 3)
            val requestBody = CustomNumbersRequestBody(pageNumber, stateNum, areaCode)
            val requestInfo = dbKeyGenerator
            val token = AuthTokenRequester.requestSessionToken(10, requestInfo)
            val apiResponse = ServiceLocatorHolder.retryWithBackoff {
                paidAppRemoteService.getCustomNumbers(
                        token, requestInfo.platform, requestInfo.versionName,
                        requestInfo.buildStamp, requestBody
                )
            }
            // A 200 response with no decodable number list yields an empty page instead of an
            // error.
            val phones: List<Phone> = if (apiResponse.isSuccessful && apiResponse.code() == 200) {
                val response =
                        apiResponse.body()?.response?.let { dbKeyCoder.decodeCustomNumbers(it, 6) }
                response?.customNumbers?.map { Phone(it) } ?: emptyList()
            } else {
                // Code 457 also produces an empty page, so the caller sees the end of results
                // instead of an exception.
                if (apiResponse.code() == 457) {
                    // 457 yields an empty page
                    emptyList()
                } else {
                    throw MessageRuntimeException(apiResponse.errorMessage())
                }
            }
            // Stores the page size in the outer counter that fetchedAll reads.
            fetchedCount = phones.size
            return phones
        }

        // True once the last page held fewer than 10 numbers: 7 gives true, 10 gives false. It
        // also reads true before any get call, because the counter starts at 0.
        override val fetchedAll: Boolean
            get() = fetchedCount < 10
    }

    /**
     * Pages through vanity numbers matching searchString; a null location sends null state, area
     * code and city to the server.
     */
    inner class VanityNumberRepository(
            private val searchString: String,
            private val location: Location?
    ) : PhoneNumbersRepository {
        override suspend fun get(offset: UInt, count: UInt): List<Phone> {
            val pageNumber = count.toInt() / 5
            // stateNum is null when the location is null or its state has no entry in extraParams.
            val stateNum = usLocationDb.extraParams[location?.stateOrProvince]
            val areaCode = location?.areaCodeOrCityName
            val cityName = location?.cityCode
            val requestBody = VanityNumbersRequestBody(
                    pageNumber, searchString, stateNum, areaCode, cityName
            )
            val requestInfo = dbKeyGenerator
            val token = AuthTokenRequester.requestSessionToken(10, requestInfo)
            val apiResponse = ServiceLocatorHolder.retryWithBackoff {
                paidAppRemoteService.getVanityNumbers(
                        token, requestInfo.platform, requestInfo.versionName,
                        requestInfo.buildStamp, requestBody
                )
            }
            val phones: List<Phone> = if (apiResponse.isSuccessful && apiResponse.code() == 200) {
                val response =
                        apiResponse.body()?.response?.let { dbKeyCoder.decodeVanityNumbers(it, 6) }
                response?.vanityNumbers?.map { Phone(it) } ?: emptyList()
            } else {
                // 457 is an empty page, while 400 is reported as an invalid vanity search.
                if (apiResponse.code() == 457) {
                    // 457 yields an empty page
                    emptyList()
                } else if (apiResponse.code() == 400) {
                    throw MessageRuntimeException(context.getString(ResourceIds.StringIds.invalidVanitySearch))
                } else {
                    throw MessageRuntimeException(apiResponse.errorMessage())
                }
            }
            // Overwrites the same shared counter that the custom repository uses.
            fetchedCount = phones.size
            return phones
        }

        override val fetchedAll: Boolean
            get() = fetchedCount < 10
    }

    /**
     * Holds the size of the most recent page fetched by any repository of this selector and drives
     * both fetchedAll getters.
     */
    var fetchedCount: Int = 0
}

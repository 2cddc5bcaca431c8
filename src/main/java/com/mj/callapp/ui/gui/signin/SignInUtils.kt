/*
 * Turns billing product models into display records for the paid-app sign-up screens, and turns
 * sign-in failures into user text and short error codes. convertSubscriptions and
 * buildDefaultSubscriptionInfo both choose a location type through getDefaultLocationType.
 * handleSubscriptionResponse stores the signed-in user before opening number selection, and maps
 * the server's action number through toActionType. getErrorMessage and getErrorCode depend only on
 * the throwable's runtime type, checked in branch order.
 */
package com.mj.callapp.ui.gui.signin

import android.content.Context
import app.errors.AccessDeniedException
import app.errors.BrandedSignInException
import app.errors.CodeRuntimeError
import app.errors.CodeRuntimeException
import app.errors.CodedDescriptionError
import app.errors.CodedMessageThrowable
import app.errors.CodedThrowable
import app.errors.DescribedError
import app.errors.DetailedCodedThrowable
import app.errors.FraudAccountException
import app.errors.IndexedCodedError
import app.errors.RestrictedAccountException
import app.errors.RestrictedSignInError
import app.errors.RestrictedSignInException
import app.errors.ServerException
import app.errors.UnauthorizedException
import app.model.IapProductsListModel
import com.ralretra.android.paidappsignupscreens.ActionType
import com.ralretra.android.paidappsignupscreens.data.InfoPopUpDisplayInfo
import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionInfo
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionType
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo
import com.ralretra.android.paidappsignupscreens.data.User
import com.ralretra.android.paidappsignupscreens.data.getSubscriptionDescription
import com.ralretra.android.paidappsignupscreens.openIapNumberSelectionScreen
import com.ralretra.android.paidappsignupscreens.sampleData.sampleInfoDetails
import com.mj.callapp.AppResources
import com.mj.callapp.data.authorization.service.pojo.ProvisionEncodedResponseApi
import com.mj.callapp.data.util.AppPreferences
import timber.log.Timber

/**
 * Used to index sampleInfoDetails from the end: subscriptionType 5 reads entry 0 and
 * subscriptionType 1 reads entry 4.
 */
const val MAX_SUBSCRIPTION_INDEX = 5

const val ACTION_ASSIGN_NUMBER = 1

const val ACTION_RESUBSCRIBE = 2

const val ACTION_THIRD = 3
const val ACTION_FOURTH = 4

/**
 * Builds one display record per input model and keeps the input order; an empty list gives an
 * empty result.
 */
fun convertSubscriptions(subsList: List<IapProductsListModel>): List<SubscriptionDisplayInfo> {
    Timber.d("convertSubs subsList is " + subsList)
    val result = mutableListOf<SubscriptionDisplayInfo>()
    for (subscription in subsList) {
        // subscriptionType must keep MAX_SUBSCRIPTION_INDEX - subscriptionType a valid index into
        // sampleInfoDetails, or this line throws. A blank description is replaced by
        // getSubscriptionDescription for the type and display name. subscriptionType is passed
        // twice, once in the id position and once near the end.
        val subscriptionDisplayInfo = SubscriptionDisplayInfo(subscription.active, subscription.numberSelectionTypes,
                subscription.selectionIndex, subscription.dealId,
                subscription.productCodeId.toInt(), subscription.offerId, subscription.productId,
                subscription.alreadyPurchased,  subscription.subscriptionType,  subscription.subscriptionDisplayName, subscription.priceLabel,
                subscription.description.takeIf { it.isNotEmpty() } ?:  getSubscriptionDescription(subscription.subscriptionType, subscription.subscriptionDisplayName),
                getDefaultLocationType( subscription.numberSelectionTypes),
                subscription.introductory,
                sampleInfoDetails[MAX_SUBSCRIPTION_INDEX - subscription.subscriptionType] as InfoPopUpDisplayInfo,
                subscription.subscriptionType, subscription.favorite)
        result.add(subscriptionDisplayInfo)
    }
    return result
}

/**
 * Builds a placeholder record for an already purchased plan. Only the number types, the title and
 * the derived location carry data; ids, price and description are empty or zero, and the info
 * popup is sampleInfoDetails entry 0.
 */
private fun buildDefaultSubscriptionInfo(activeNumberTypes: List<String>, subscriptionName: String) =
    SubscriptionDisplayInfo(upsell = false, numberSelectionType = activeNumberTypes, priority = 0,
            dealId= "", mjProductCodeId =0, offerId = "", productId = "", alreadyPurchased = true,
            id = 0, title = subscriptionName, price ="",
            desc = "", location= getDefaultLocationType(activeNumberTypes), demoted = false,
            info = sampleInfoDetails[0] as InfoPopUpDisplayInfo, 0, false)

/**
 * Chooses Canadian only when the list contains the CANADIAN selection value; an empty list or any
 * other values give US.
 */
private fun getDefaultLocationType(numberTypes: List<String>) =
    if (numberTypes.contains(NumberSelectionType.CANADIAN.value))
        Location.Type.Canadian
    else
        Location.Type.US


/**
 * The restricted types and the branded type always replace the specialization with a fixed
 * resource text, and the branded text is formatted with the branding string. For any other error,
 * a non-empty specialization is returned unchanged. Otherwise the text is built as ia, a space,
 * the server message or S3, a full stop and Q2.
 */
fun getErrorMessage(throwable: Throwable, context: Context, specialization: String? = null): String {
    val branding = context.getString(AppResources.StringResources.j)
    var errorMessage = specialization
    when (throwable) {
        is RestrictedSignInException -> {
            errorMessage = context.getString(AppResources.StringResources.H9)
        }
        is BrandedSignInException -> {
            errorMessage = context.getString(AppResources.StringResources.G9, branding)
        }
        is RestrictedSignInError -> {
            errorMessage = context.getString(AppResources.StringResources.H9)
        }
        is RestrictedAccountException -> {
            errorMessage = context.getString(AppResources.StringResources.H9)
        }
        else -> {
            // Example: a ServerException whose error response carries a message gives ia + " " +
            // that message + ". " + Q2. Without a message, the S3 text takes its place.
            if (errorMessage == null || errorMessage.isEmpty()) {
                errorMessage = context.getString(AppResources.StringResources.ia)

                // Server-provided text when present, generic text otherwise
                val exceptionInfo = when {
                    throwable is ServerException && !throwable.errorResponse?.message.isNullOrEmpty() ->
                        " ${throwable.errorResponse?.message}"
                    else -> " ${context.getString(AppResources.StringResources.S3)}"
                }

                errorMessage = "${errorMessage}$exceptionInfo. ${context.getString(AppResources.StringResources.Q2)}"
            }
        }
    }
    return errorMessage
}

/**
 * Maps an error to a code string by its first matching type. Some types report their own code,
 * while UnauthorizedException, CodeRuntimeException, AccessDeniedException and CodeRuntimeError
 * get fixed codes 421, 503, 420 and 417. Anything else gives "N/A". Because when stops at the
 * first match, reordering branches can change the code of a type that matches several.
 */
fun getErrorCode(throwable: Throwable): String {
    val errorCode = when (throwable) {
        is FraudAccountException -> {
            throwable.code.toString()
        }
        is DescribedError -> {
            throwable.code.toString()
        }
        is UnauthorizedException -> "421"
        is CodedThrowable -> {
            throwable.code.toString()
        }
        is CodeRuntimeException -> "503"
        is AccessDeniedException -> {
            "420"
        }
        is CodedDescriptionError -> {
            throwable.code.toString()
        }
        is CodeRuntimeError -> "417"
        is CodedMessageThrowable -> {
            throwable.code.toString()
        }
        is IndexedCodedError -> {
            throwable.code.toString()
        }
        is DetailedCodedThrowable -> {
            throwable.code.toString()
        }
        else -> "N/A"
    }
    return errorCode
}

/**
 * Saves the user with the response's subscription id and the receipt, then opens number selection.
 * response.message must not be null, since the !! below throws otherwise; it becomes the title of
 * the placeholder record.
 */
fun handleSubscriptionResponse(response: ProvisionEncodedResponseApi, user: User, ctx: Context, receipt: String) {
    AppPreferences.saveSignedInUser(user,response.subscriptionId.toString(),false,receipt)
    openIapNumberSelectionScreen(ctx, buildDefaultSubscriptionInfo(response.numberSelectionType, response.message!!),
        NumberSelectionInfo(true, toActionType(response.actionType)))
}


/**
 * Only value 1 (ACTION_ASSIGN_NUMBER) selects the assign-number call; every other value, including
 * 2, 3 and 4, selects the resubscribe call.
 */
fun toActionType(value: Int) =
        if (value == ACTION_ASSIGN_NUMBER) ActionType.CALL_ASSIGN_NUMBER_API else ActionType.CALL_RESUBSCRIBE_API

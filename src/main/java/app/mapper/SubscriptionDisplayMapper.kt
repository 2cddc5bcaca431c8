/*
 * Builds the signup screens' SubscriptionDisplayInfo from an AccountData. resolveLocationType
 * picks Canadian when nsType holds the Canadian selection value and US otherwise, getLocationLabel
 * turns that choice into a string resource, and the remaining values come from account fields or
 * are fixed.
 */
package app.mapper

import android.content.Context
import app.model.AccountData
import com.ralretra.android.paidappsignupscreens.data.Location
import com.ralretra.android.paidappsignupscreens.data.NumberSelectionType
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo
import com.ralretra.android.paidappsignupscreens.data.getSubscriptionDescription
import com.ralretra.android.paidappsignupscreens.sampleData.sampleInfoDetails
import com.mj.callapp.data.ResourceIds

fun toSubscriptionDisplayInfo(accountData: AccountData, context: Context): SubscriptionDisplayInfo {
	val location = resolveLocationType(accountData.nsType)
	val subscriptionType = accountData.subscriptionType
	val locationLabel = getLocationLabel(location, context)
	// For a subscriptionPrice of 9.99 this yields "$9.99/mo"; the first $ is a literal character.
	val subscriptionPrice = "$${accountData.subscriptionPrice}/mo"
	val subscriptionDescription = getSubscriptionDescription(accountData.subscriptionType, accountData.subscriptionDisplayName)
	// Higher types pick earlier entries: type 5 reads index 0 and type 1 reads index 4; a type
	// that puts 5 minus type outside the index range throws.
	val info = sampleInfoDetails[5 - accountData.subscriptionType]
	val productId = accountData.productId
	val renewal = true
	val transactionId = accountData.subscriptionType
	// Canadian accounts are offered only the Canadian selection; all others get custom and vanity.
	val nsTypes = if (accountData.nsType.contains(NumberSelectionType.CANADIAN.value))
		listOf(NumberSelectionType.CANADIAN.value)
	else
		listOf(NumberSelectionType.CUSTOM.value, NumberSelectionType.VANITY.value)

	val purchaseButtonLabel = ""
	val purchaseButtonIcon = 0
	val backgroundTint = ""
	val mask = false

	// Most arguments are positional, so their order must follow the constructor's parameter order.
	return SubscriptionDisplayInfo(
		mask,
		nsTypes,
		purchaseButtonIcon,
		purchaseButtonLabel,
		0,
		backgroundTint,
		productId,
		renewal,
		transactionId,
		locationLabel,
		subscriptionPrice,
		subscriptionDescription,
		location,
		demoted = false,
		info,
		premium = subscriptionType,
		autoSelected = false
	)
}

fun resolveLocationType(nsType: List<String>): Location.Type {
	return when {
		nsType.contains(NumberSelectionType.CANADIAN.value) -> Location.Type.Canadian
		else -> Location.Type.US
	}
}

fun getLocationLabel(location: Location.Type, context: Context): String {
	return when (location) {
		Location.Type.Canadian -> context.getString(ResourceIds.StringIds.location_canadian)

		else -> context.getString(ResourceIds.StringIds.location_us)
	}
}

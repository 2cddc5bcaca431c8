package com.ralretra.mjreactiveplaybilling.model

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.ralretra.mjreactiveplaybilling.model.SkuDetailsWrapper.SkuDetailsAvailable
import com.ralretra.mjreactiveplaybilling.model.SkuDetailsWrapper.SkuDetailsFetchError

/**
 * Factory responsible for creating the [SkuDetailsAvailable] and [SkuDetailsFetchError] sub
 * class of [SkuDetailsWrapper].
 */
internal object SkuDetailsWrapperFactory {
  /**
   * Creates a wrapper containing an successful result
   *
   * @param product  The SKU details see contain within [GenericProductDetails]
   * @return [SkuDetailsAvailable]
   */
  fun createDetailsWrapper(product: SkuDetails): SkuDetailsAvailable {
    // Each call builds a new wrapper; being a data class, two wrappers around equal details
    // compare equal and share a hash code.
    return SkuDetailsAvailable(product)
  }

  /**
   * Creates a wrapper containing an error result
   *
   * @param errorCode The error code that should be encapsulated within [GenericProductDetails]
   * @return [SkuDetailsFetchError]
   */
  fun createErrorWrapper(@BillingClient.BillingResponseCode errorCode: Int): SkuDetailsFetchError {
    // The BillingResponseCode annotation only guides lint checks; at runtime any Int passes
    // through unchanged, zero included.
    return SkuDetailsFetchError(errorCode)
  }
}

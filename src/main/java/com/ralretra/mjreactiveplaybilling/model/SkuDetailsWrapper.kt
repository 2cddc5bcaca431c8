package com.ralretra.mjreactiveplaybilling.model

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails

/**
 * Sealed class that decorates [GenericProductDetails]
 *
 * This sealed class will contain one of two things:
 * 1. The error code that was given when attempting to query for details
 * 2. The actual [SkuDetails]
 *
 * @constructor Create empty Sku details wrapper
 */
sealed class SkuDetailsWrapper : GenericProductDetails {

  /**
   * One of the two result classes used to contain an error code. The other will be [SkuDetailsAvailable]
   * which contains the actual [SkuDetails]
   *
   * @property errorCode The error code returned from trying to query for details of an item
   */
  data class SkuDetailsFetchError(@BillingClient.BillingResponseCode val errorCode: Int) : GenericProductDetails

  /**
   * One of the two result classes used to contain sku details. The other will be [SkuDetailsFetchError]
   * which contains an error code
   *
   * @property skuItem Details of product
   */
  data class SkuDetailsAvailable(val skuItem: SkuDetails) : GenericProductDetails
}

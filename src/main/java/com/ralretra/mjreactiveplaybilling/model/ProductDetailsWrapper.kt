package com.ralretra.mjreactiveplaybilling.model

import com.android.billingclient.api.ProductDetails

/**
 * Wrapper class that decorates of [GenericProductDetails]
 *
 * This class will contain one of two things:
 * 1. The error code that was given when attempting to query for details
 * 2. The actual [ProductDetails]
 */
class ProductDetailsWrapper : GenericProductDetails {
  /**
   * One of the two result classes used to contain an error code. The other will be [ProductDetailsAvailable]
   * which contains the actual [ProductDetails]
   *
   * @property errorCode The error code returned from trying to query for details of an item
   */
  data class ProductDetailsFetchError(val errorCode: Int) : GenericProductDetails

  /**
   * One of the two result classes used to contain product details. The other will be [ProductDetailsFetchError]
   * which contains an error code
   *
   * @property product Details of product item either in app/subscription
   */
  data class ProductDetailsAvailable(val product: ProductDetails) : GenericProductDetails
}

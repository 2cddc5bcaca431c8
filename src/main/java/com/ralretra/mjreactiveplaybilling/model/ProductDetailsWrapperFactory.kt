package com.ralretra.mjreactiveplaybilling.model

import com.android.billingclient.api.ProductDetails
import com.ralretra.mjreactiveplaybilling.model.ProductDetailsWrapper.ProductDetailsAvailable
import com.ralretra.mjreactiveplaybilling.model.ProductDetailsWrapper.ProductDetailsFetchError

/**
 * Factory responsible for creating the [ProductDetailsAvailable] and
 * [ProductDetailsFetchError] sub class of [ProductDetailsWrapper].
 */
internal object ProductDetailsWrapperFactory {
  /**
   * Creates a wrapper containing an error result
   *
   * @param errorCode The error code that should be encapsulated within [GenericProductDetails]
   * @return [ProductDetailsFetchError]
   */
  fun createErrorWrapper(errorCode: Int): ProductDetailsFetchError {
    // The code is wrapped exactly as given; nothing here checks that it is a failure value, so any
    // Int, including zero, becomes an error result.
    return ProductDetailsFetchError(errorCode)
  }

  /**
   * Creates a wrapper containing an successful result
   *
   * @param product The [ProductDetails] see contain within [GenericProductDetails]
   * @return [ProductDetailsAvailable]
   */
  fun createProductDetailsWrapper(product: ProductDetails): ProductDetailsAvailable {
    // Each call builds a new wrapper; being a data class, two wrappers around equal details
    // compare equal and share a hash code.
    return ProductDetailsAvailable(product)
  }
}

package com.ralretra.mjreactiveplaybilling.model

/**
 * Common type of the product details wrappers.
 */
interface GenericProductDetails

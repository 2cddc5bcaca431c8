/*
 * Unchecked exception wrapping an EmptyProduct and taking its message from that value.
 */
package app.errors

class EmptyProductException(val emptyProduct: EmptyProduct) :
    RuntimeException(emptyProduct.message)

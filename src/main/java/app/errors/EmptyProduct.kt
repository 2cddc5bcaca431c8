package app.errors

/** Where an empty product list was found; [action] is what analytics reports. */
enum class EmptyProduct(val message: String, val action: String) {
    FROM_SERVER_GET_SUBSCRIPTIONS_API("No products from the server's subscriptions list", "empty_products_get_subscriptions"),
    FROM_SERVER_CREATE_ACCOUNT_API("No products from the server's create account", "empty_products_create_account"),
    SERVER_AND_STORE_PRODUCTS_DO_NOT_MATCH("Server and store products do not match", "server_store_products_mismatch"),
    FROM_STORE("No products from the store", "empty_products_store")
}

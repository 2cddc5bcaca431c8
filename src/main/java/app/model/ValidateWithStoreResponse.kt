package app.model

/** The server's answer to validating a purchase with the store (no fields are read by the app). */
class ValidateWithStoreResponse

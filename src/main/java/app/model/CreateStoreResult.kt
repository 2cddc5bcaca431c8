package app.model

/** The server's answer to creating a store (no fields are read by the app). */
class CreateStoreResult

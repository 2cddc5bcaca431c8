package app.errors

/** Local data is out of step with the server's version. */
class SyncException(message: String) : Exception(message)

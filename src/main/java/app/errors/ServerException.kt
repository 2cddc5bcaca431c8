package app.errors

import com.mj.callapp.data.ErrorResponse

/** The server answered with an error; [errorResponse] holds its details when it sent any. */
class ServerException(val errorResponse: ErrorResponse?, cause: Throwable? = null) :
    Exception(errorResponse?.message, cause) {

    constructor(cause: Throwable) : this(null, cause)
}

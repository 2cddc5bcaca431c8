/*
 * Declares a one-way mapper from CallRating to CallRequest, so implementations only have to supply
 * toRequest, because the other conversions already have bodies.
 */
package callapi

import com.mj.callapp.data.ModelMapper
import app.model.CallRating
import api.CallRequest

interface CallApiMapper : ModelMapper<CallRequest, CallRating, Void> {

    fun toRequest(rating: CallRating): CallRequest

    /**
     * All three inherited conversions throw NotImplementedError, so any caller that reaches them
     * fails at runtime.
     */
    override fun toDataFromRemote(callApi: CallRequest): Void {
        throw NotImplementedError("won't be implemented")
    }

    override fun toDomainFromRemote(callApi: CallRequest): CallRating {
        throw NotImplementedError("won't be implemented")
    }

    override fun toDomainFromData(callRating: Void): CallRating {
        throw NotImplementedError("won't be implemented")
    }
}

package callapi

import com.mj.callapp.data.ModelMapper
import app.model.MelvaNix
import api.CallRequest

/**
 * Implementers supply only toRequest. Every other mapper direction throws NotImplementedError when
 * called.
 */
interface CallApiMapper : ModelMapper<CallRequest, MelvaNix, Void> {

    override fun toRequest(rating: MelvaNix): CallRequest

    override fun sendRequest(callApi: CallRequest): Void {
        throw NotImplementedError("won't be implemented")
    }

    override fun toResponse(callApi: CallRequest): MelvaNix {
        throw NotImplementedError("won't be implemented")
    }

    override fun ratingToResponse(melvaNix: Void): MelvaNix {
        throw NotImplementedError("won't be implemented")
    }
}

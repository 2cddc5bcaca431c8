package callapi

import com.mj.callapp.data.ModelMapper
import app.model.MelvaNix
import api.CallRequest

/**
 * Implementers supply only toRequest. Every other mapper direction throws NotImplementedError when
 * called.
 */
interface CallApiMapper : ModelMapper<CallRequest, MelvaNix, Void> {

    fun toRequest(rating: MelvaNix): CallRequest

    override fun toDataFromRemote(callApi: CallRequest): Void {
        throw NotImplementedError("won't be implemented")
    }

    override fun toDomainFromRemote(callApi: CallRequest): MelvaNix {
        throw NotImplementedError("won't be implemented")
    }

    override fun toDomainFromData(melvaNix: Void): MelvaNix {
        throw NotImplementedError("won't be implemented")
    }
}

package app.telephony.mapping

import app.call.state2.CallState as CallState2
import app.model.CallState
import com.mj.callapp.data.ModelMapper

interface CallStateMapper : ModelMapper<Void, CallState, app.call.state2.CallState> {
  fun toDomain(callStateModel: CallState2): CallState
  fun toModel(sessionCallState: CallState): CallState2
  override fun remoteToModel(remote: Void): CallState2 = TODO("implementation not used")
  override fun remoteToDomain(remote: Void): CallState = TODO("implementation not used")
}

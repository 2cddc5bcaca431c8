package app.telephony.mapping

import app.call.state2.CallState as CallState2
import app.model.CallState
import com.mj.callapp.data.ModelMapper

interface CallStateMapper : ModelMapper<Void, CallState, app.call.state2.CallState> {
  fun toDomain(callStateModel: CallState2): CallState
  override fun toDomainFromData(data: CallState2): CallState = toDomain(data)
  fun toModel(sessionCallState: CallState): CallState2
  override fun toDataFromRemote(remote: Void): CallState2 = TODO("implementation not used")
  override fun toDomainFromRemote(remote: Void): CallState = TODO("implementation not used")
}

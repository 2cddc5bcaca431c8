/*
 * Translates call states between the state2 enum and the domain enum through explicit when tables,
 * logging each conversion with Timber.
 */
package app.telephony.mapping

import app.call.state2.CallState as CallState2
import app.model.CallState
import timber.log.Timber

class CallStateMapperImpl : CallStateMapper {
  override fun toDomain(callStateModel: CallState2): CallState {
    Timber.d("modelToDomain callState=${callStateModel.name}")
    // This when has no else branch, so every CallState2 constant must be listed; a new constant
    // fails to compile until it is mapped here.
    return when (callStateModel) {
      CallState2.CALLING -> CallState.CALLING
      CallState2.RINGING -> CallState.RINGING
      CallState2.CONNECTING -> CallState.CONNECTING
      CallState2.CONFIRMED -> CallState.CONFIRMED
      CallState2.DISCONNECTED -> CallState.DISCONNECTED
      CallState2.AUDIO_COMING -> CallState.AUDIO_COMING
      CallState2.UNKNOWN -> CallState.UNKNOWN
    }
  }

  override fun toModel(sessionCallState: CallState): CallState2 {
    Timber.d("domainToModel callState=${sessionCallState.name}")

    return when (sessionCallState) {
      CallState.CALLING -> CallState2.CALLING
      CallState.RINGING -> CallState2.RINGING
      CallState.CONNECTING -> CallState2.CONNECTING
      CallState.CONFIRMED -> CallState2.CONFIRMED
      CallState.DISCONNECTED -> CallState2.DISCONNECTED
      CallState.AUDIO_COMING -> CallState2.AUDIO_COMING
      CallState.CALL_FAILED -> CallState2.DISCONNECTED
      CallState.ACCESS_DENIED -> CallState2.DISCONNECTED
      CallState.UNKNOWN -> CallState2.UNKNOWN
      else -> {
        val message = "not implemented state ${sessionCallState.name}"
        TODO(message)
      }
    }
  }
}

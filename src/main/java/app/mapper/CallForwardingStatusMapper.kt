/*
 * Copies the forwarding status, forward number and allow flag, under the same names, from the API
 * response into a new CallForwardingStatus.
 */
package app.mapper

import app.callforwarding.CallForwardingStatusResponse
import app.model.CallForwardingStatus
import timber.log.Timber

class CallForwardingStatusMapper {
	fun toDomain(callForwardingStatusResponse: CallForwardingStatusResponse): CallForwardingStatus {
		// The log names CallForwardingStatusResponseConverter, not this class, so search the logs
		// for that string.
		Timber.d("CallForwardingStatusResponseConverter apiToDomain()")
		return CallForwardingStatus().also {callForwardingStatus ->
			callForwardingStatus.callForwardStatus = callForwardingStatusResponse.callForwardStatus
			callForwardingStatus.callForwardNumber = callForwardingStatusResponse.callForwardNumber
			callForwardingStatus.allowCallForwarding = callForwardingStatusResponse.allowCallForwarding
		}
	}
}

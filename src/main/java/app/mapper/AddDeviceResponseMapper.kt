/*
 * Copies sipAlias, sipToken and cnam from the SipCredentials response into a SipParams domain
 * object, field for field.
 */
package app.mapper

import com.mj.callapp.data.authorization.service.pojo.SipCredentials
import app.model.SipParams

class AddDeviceResponseMapper {
	fun toDomain(addDeviceResponseApi: SipCredentials): SipParams {
		return SipParams(sipAlias = addDeviceResponseApi.sipAlias, sipToken = addDeviceResponseApi.sipToken, cnam = addDeviceResponseApi.cnam)
	}
}

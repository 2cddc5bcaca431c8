/*
 * Maps a Canadian provinces response onto the UsStatesList and UsState types, with each province's
 * key and name becoming a state's key and state.
 */
package app.mapper

import app.model.UsState
import app.model.UsStatesList
import areacode.CanadianProvincesResponseApi
import timber.log.Timber

class CanadianProvincesMapper {
	fun toDomain(canadianProvincesResponseApi: CanadianProvincesResponseApi): UsStatesList? {
		Timber.d("apiToDomain()")
		// A null or empty province list gives null rather than an empty list, so callers must
		// handle null; the !! below relies on this check.
		if (canadianProvincesResponseApi.canadianProvinces.isNullOrEmpty()) {
			return null
		}
		val usStatesList = UsStatesList()
		val stateList = ArrayList<UsState>()
		canadianProvincesResponseApi.canadianProvinces!!.forEach {
			UsState().apply {
				key = it.key
				state = it.province
				stateList.add(this)
			}
		}
		usStatesList.states = stateList
		return usStatesList
	}
}

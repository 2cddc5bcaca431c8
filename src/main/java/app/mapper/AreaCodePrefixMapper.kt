/*
 * Turns an area-code response into AreaCodePrefixes, copying code and prefix from each entry.
 */
package app.mapper

import app.model.AreaCodePrefix
import app.model.AreaCodePrefixes
import com.mj.callapp.data.authorization.service.pojo.AreaCodePrefixResponse
import timber.log.Timber

class AreaCodePrefixMapper {
	fun toDomain(areaCodePrefixApi: AreaCodePrefixResponse): AreaCodePrefixes {
		Timber.d("apiToDomain() isAreaCodeListEmpty:${areaCodePrefixApi.areaCodePrefixes.isNullOrEmpty()}")
		val result = AreaCodePrefixes()
		val areaCodes = ArrayList<AreaCodePrefix>()
		areaCodePrefixApi.areaCodePrefixes?.forEach {
			AreaCodePrefix().apply {
				this.code = it.code
				this.prefix = it.prefix
				// Entries with a null or empty prefix are dropped, and a null response list leaves
				// areaCodes empty rather than null.
				if (!this.prefix.isNullOrEmpty()) {
					areaCodes.add(this)
				}
			}
		}
		result.areaCodes = areaCodes
		return result
	}
}

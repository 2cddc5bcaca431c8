/*
 * Converts an area-code prefix API response into the AreaCityCodes domain model by copying each
 * area and its cities, field by field, into new Area and City objects. A null areaCodeList gives
 * an empty areas list, and areas whose cities end up empty are dropped, so every kept area has at
 * least one city.
 */
package api.mapper

import app.model.Area
import app.model.AreaCityCodes
import app.model.City
import areacode.AreaCodePrefixResponse
import timber.log.Timber

class AreaCityCodeMapper {

    fun toDomain(areaCityCodesResponseApi: AreaCodePrefixResponse): AreaCityCodes {
        Timber.d("apiToDomain() isAreaCityCodeListEmpty:${areaCityCodesResponseApi.areaCodeList.isNullOrEmpty()}")
        return AreaCityCodes().apply {
            areas = ArrayList<Area>().apply {
                areaCityCodesResponseApi.areaCodeList?.forEach {
                    val area = Area().apply {
                        area = it.area
                        cities = ArrayList<City>().apply {
                            it.city?.forEach {
                                val city = City().apply {
                                    cityCode = it.cityCode
                                    displayCity = it.displayCity
                                    block = it.block
                                }
                                this.add(city)
                            }
                        }
                    }
                    // A null city list in the response leaves cities as an empty list here, so
                    // that area is skipped as well.
                    if (!area.cities.isNullOrEmpty()) {
                        this.add(area)
                    }
                }
            }

        }
    }
}

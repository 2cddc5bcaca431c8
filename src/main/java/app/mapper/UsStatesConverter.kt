/*
 * Converts the API's US states into a UsStatesList of domain UsState objects, copying each key and
 * state name in response order. A null or empty list yields null rather than an empty
 * UsStatesList.
 */
package app.mapper

import app.model.UsState
import app.model.UsStatesList
import com.mj.callapp.data.authorization.service.pojo.UsStatesResponse
import timber.log.Timber

class UsStatesConverter {

    fun toDomain(uSstatesResponseApi: UsStatesResponse): UsStatesList? {
        Timber.d("apiToDomain()")

        if (uSstatesResponseApi.usStates != null && !uSstatesResponseApi.usStates!!.isEmpty()) {
            val usStatesList = UsStatesList()
            val usStates = ArrayList<UsState>()
            for (usState in uSstatesResponseApi.usStates!!) {
                val domainUsState = UsState()
                domainUsState.key = usState.key
                domainUsState.state = usState.state
                usStates.add(domainUsState)
            }
            usStatesList.states = usStates
            return usStatesList
        } else {
            return null
        }
    }
}

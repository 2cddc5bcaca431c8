/*
 * Exposes the ConfigApi storeNames Observable, a stream of string lists, through the EventSource
 * interface.
 */
package app.account

import app.api.ConfigApi
import app.usecase.EventSource
import io.reactivex.Observable

class SmsListUseCase(private val smsRepository: ConfigApi) : EventSource<List<String>> {

    override fun execute(): Observable<List<String>> {
        return smsRepository.storeNames
    }
}

/*
 * Exposes the SignUpRepository storeIds Observable of string lists through the EventSource
 * interface, reading it per execute.
 */
package app.account

import app.api.SignUpRepository
import app.usecase.EventSource
import io.reactivex.Observable

class SmsMessagesUseCase(private val signUpRepository: SignUpRepository) : EventSource<List<String>> {

    override fun execute(): Observable<List<String>> {
        return signUpRepository.storeIds
    }
}

/*
 * Parameterless use case exposing the repository's apiKey Single as is; the emitted value may be
 * null.
 */
package app.logs2

import app.api.DirectApi
import app.usecase.FlowableProvider
import io.reactivex.Single

class LogsSource(private val logsRepository: DirectApi) : FlowableProvider<String?> {

    override fun execute(): Single<String?> {
        return logsRepository.apiKey
    }
}

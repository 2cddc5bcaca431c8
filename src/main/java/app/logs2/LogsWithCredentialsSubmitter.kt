/*
 * Forwards log data with login, password, identity and a token to DirectApi.sendDirectlyToApi and
 * returns its Completable; only the token may be null.
 */
package app.logs2

import app.api.DirectApi
import app.model.LogData
import app.usecase.CredentialsCompletableUseCase
import io.reactivex.Completable

class LogsWithCredentialsSubmitter(private val logsRepository: DirectApi) : CredentialsCompletableUseCase<LogData, String, String, String, String?> {

	override fun submit(logData: LogData,
						login: String, password: String,
						identity: String, token: String?): Completable {
		return logsRepository.sendDirectlyToApi(logData, login, password, identity, token);
	}
}

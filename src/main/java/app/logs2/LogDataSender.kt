/*
 * Use case that hands LogData to DirectApi.sendToApi and returns that Completable unchanged,
 * adding no retry or threading of its own.
 */
package app.logs2

import app.api.DirectApi
import app.model.LogData
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

class LogDataSender(private val logsRepository: DirectApi) : ParamCompletableUseCase<LogData> {

	override fun execute(logData: LogData): Completable {
		return logsRepository.sendToApi(logData)
	}
}

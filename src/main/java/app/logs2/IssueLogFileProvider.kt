/*
 * Wraps LogSaver.saveLogcatToFile as a use case: the issue description goes straight through and
 * the returned Single emits the saved File.
 */
package app.logs2

import app.service2.LogSaver
import app.usecase.ListParamObservableUseCase
import io.reactivex.Single
import java.io.File

class IssueLogFileProvider(
        private val gatherLogs: LogSaver
) : ListParamObservableUseCase<String, File> {


	override fun execute(issueDescription: String): Single<File> {
		return gatherLogs.saveLogcatToFile(issueDescription)
	}
}

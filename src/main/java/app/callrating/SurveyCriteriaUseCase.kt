/*
 * Decides whether a survey should follow a call, using the last survey time, the last rating and
 * the stored call history. checkSurveyCriteria reads the last survey time, loads the rating and
 * call log together, then evaluates call counts and elapsed time synchronously and wraps the
 * answer in a Single.
 */
package app.callrating

import app.api.CallRatingApi
import app.api.HistoryDao
import app.model.CallLogEntry
import app.usecase.TwoParamObservableUseCase
import io.reactivex.Single

class SurveyCriteriaUseCase(
    private val callRatingRepo: CallRatingApi,
    private val callLogsRepo: HistoryDao
) : TwoParamObservableUseCase<String, Long, Boolean> {

    companion object {
        const val MIN_CALL_DURATION_MS = 60000
        const val SURVEY_INTERVAL_MS = 14 * 86400000
        const val SURVEY_DELAY_MS = 3L * 24 * 60 * 60 * 1000 // 259,200,000 milliseconds
        const val ONE_DAY_MS = 24L * 60 * 60 * 1000
    }

    override fun execute(callId: String, callDuration: Long): Single<Boolean> {
        return checkSurveyCriteria(callId, callDuration)
    }

    fun checkSurveyCriteria(callId: String, callDuration: Long): Single<Boolean> {
        // lastSurveyDate is read here to choose the history query and read again inside
        // loadCallData; the second reading is the one that gets evaluated.
        return callRatingRepo.lastSurveyDate
            .flatMap { lastSurveyTime ->
                loadCallData(lastSurveyTime)
            }
            .flatMap { (lastSurveyTime, lastRating, callLogs) ->
                evaluateSurveyCriteria(lastSurveyTime, lastRating, callLogs)
            }
    }

    private fun loadCallData(
        lastSurveyTime: Long
    ): Single<Triple<Long, Int, List<CallLogEntry>>> {
        // zip waits for all three sources and fails if any one fails; the history comes from
        // getHistoryBefore called with the first survey time that was read.
        return Single.zip(
            callRatingRepo.lastSurveyDate,
            callRatingRepo.lastRating,
            callLogsRepo.getHistoryBefore(lastSurveyTime),
        ) { surveyTime, lastRating, callLogs ->
            Triple(surveyTime, lastRating, callLogs)
        }
    }

    private fun evaluateSurveyCriteria(
        lastSurveyTime: Long,
        lastRating: Int,
        callLogs: List<CallLogEntry>
    ): Single<Boolean> {
        println("meet survey criteria: total calls = ${callLogs.size}")
        // A call counts when it ends after the last survey, meaning start plus duration; for
        // example, a call starting 30 s before the survey and lasting 60 s qualifies. The
        // newest-first sort does not change the count.
        val surveyCalls = callLogs.sortedWith(CallDateComparator()).filter {
            it.startTime.time + it.durationInMsec > lastSurveyTime
        }
        println("meet survey criteria: call count after survey = ${surveyCalls.size}")
        // Only calls lasting at least 60,000 ms, one minute, are counted.
        val filteredCalls = surveyCalls.filter {
            it.durationInMsec >= MIN_CALL_DURATION_MS
        }
        val callCount = filteredCalls.size

        println("meet survey criteria: lastSurveyTime=$lastSurveyTime lastRating=$lastRating callCount=$callCount")

        // A last rating of 5 requires 20 qualifying calls and three days since the survey; any
        // other rating requires 10 calls and one day. For example, rating 4 with 12 calls and 30
        // hours elapsed gives true, while rating 5 with the same data gives false.
        val meetsCriteria = if (lastRating == 5) {
            val callCountCriterion = callCount >= 20
            val timeCriterion = System.currentTimeMillis() - lastSurveyTime >= SURVEY_DELAY_MS
            println("meet survey criteria: callCriteria=$callCountCriterion timeCriteria=$timeCriterion; ${System.currentTimeMillis()}")
            callCountCriterion && timeCriterion
        } else {
            val callCountCriterion = callCount >= 10
            val timeCriterion = System.currentTimeMillis() - lastSurveyTime >= ONE_DAY_MS
            println("meet survey criteria: callCriteria=$callCountCriterion timeCriteria=$timeCriterion; ${System.currentTimeMillis()}")
            callCountCriterion && timeCriterion
        }

        return Single.just(meetsCriteria)
    }

    // Orders calls newest first
    private class CallDateComparator : Comparator<CallLogEntry> {
        override fun compare(
            row1: CallLogEntry,
            row2: CallLogEntry
        ): Int {
            // Passing row2 first reverses the natural ascending order of start times.
            return compareValues(row2.startTime.time, row1.startTime.time)
        }
    }
}

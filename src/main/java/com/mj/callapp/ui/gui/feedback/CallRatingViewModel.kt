/*
 * Backs the after-call feedback screens: a user's star rating, optional issue checkboxes and
 * comment become a CallRating that is saved, and the screen flow is driven by values posted to
 * navigation. A rating at or below POOR_RATING_LIMIT first moves to the comment screen and, in the
 * background, builds a log file about the latest call and uploads it. Higher ratings are saved at
 * once and may lead to the store. The RxJava subscriptions made here mostly go into one
 * CompositeDisposable that is disposed in onCleared. The rating prompt's visibility comes from the
 * profile's feature bits and a stored preference flag.
 */
package com.mj.callapp.ui.gui.feedback

import android.annotation.SuppressLint
import android.view.View
import android.widget.Checkable
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mj.callapp.AppResources
import com.mj.callapp.addTo
import com.mj.callapp.background.receivers.CallStateHolder
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.AnalyticsEvent
import app.model.CallRating
import app.model.LogData
import app.api.CallRatingSettingsRepository
import app.api.HistoryDao
import app.api.UserApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import app.callrating.SaveDateForSurveyUseCase
import app.callrating.RedirectToStoreCriteriaUseCase
import app.callrating.SaveCallRatingUseCase
import app.account.AccountDataObservableUseCase
import app.account.GetCredentialsUseCase
import app.logs2.IssueLogFileProvider
import app.logs2.LogDataSender
import app.logs2.LogsSource
import timber.log.Timber

@SuppressLint("CheckResult")
class CallRatingViewModel(
    private val sendCallRatingUseCase: SaveCallRatingUseCase,
    private val meetRedirectToStoreCriteriaUseCase: RedirectToStoreCriteriaUseCase,
    private val saveDateForSurveyUseCase: SaveDateForSurveyUseCase,
    private val callRatingPreferenceRepository: CallRatingSettingsRepository,
    private val accountRepo: UserApi,
    private val getCredentialsUseCase: GetCredentialsUseCase,
    private val sendLogstoApiUsecase: LogDataSender,
    private val getApplicationInfoUseCase: LogsSource,
    private val gatherLogsUseCase: IssueLogFileProvider,
    private val trackAccountDataUseCase: AccountDataObservableUseCase,
    private val callLogsRepo: HistoryDao,
    private val logger: AnalyticsTracker
) : ViewModel() {

    companion object {
        /**
         * Ratings up to and including this value take the poor-quality path in
         * onSubmitRatingClicked, so 3 counts as poor and 4 does not.
         */
        const val POOR_RATING_LIMIT = 3
    }

    /**
     * Zero means no star has been chosen yet; onSkipCommentClicked saves nothing while it stays
     * zero.
     */
    var rating: ObservableInt = ObservableInt(0)
    var comment: ObservableField<String> = ObservableField("")
    /**
     * True while at least one slot in selectedIssues is set; recomputed by updateIssuesSelected.
     */
    var issuesSelected = ObservableBoolean(false)
    /**
     * The view observes this to switch screens; every value is posted on the main thread.
     */
    val navigation = MutableLiveData<RatingDestination>()
    private val disposables = CompositeDisposable()
    /**
     * One slot per issue checkbox, in order: checkbox 1 is slot 0 and checkbox 5 is slot 4.
     */
    private val selectedIssues = BooleanArray(5)
    val showRatingPrompt = ObservableBoolean(false)
    /**
     * Compared with "testCall" to prefix the comment, and used as the screen name in analytics
     * events.
     */
    var callType: ObservableField<String> = ObservableField("")

    init {
        Timber.d("CallRatingViewModel()")

        // Any edit of the comment recomputes issuesSelected, although the value only depends on
        // the checkboxes.
        comment.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                updateIssuesSelected()
            }
        })

        accountRepo.profile.observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                // Only the second character of the feature bits is read; with "1" there and the
                // flag not yet set, the prompt is shown, otherwise it follows the cleared state of
                // the flag.
                if (it.enableFeaturesBits.isNotEmpty()) {
                    val value = it.enableFeaturesBits.substring(1, 2)
                    if (value == "1" && callRatingPreferenceRepository.isFlagSet().not())
                        showRatingPrompt.set(true)
                    else
                        showRatingPrompt.set(callRatingPreferenceRepository.isFlagCleared())

                }
            },
            {
                // errors are ignored
            }
        ).addTo(disposables)
    }

    fun onSkipCommentClicked(view: View) {
        Timber.d("onClickSkipButtonOnCommentScreen")
        // With rating 0 this click does nothing at all: no save and no navigation.
        if (rating.get() != 0) { // If user has the minimum score send data to the server.
            // Saves the rating alone, with no issues and an empty comment, and ends the flow
            // whether the save succeeds or fails.
            sendCallRatingUseCase.saveCallRating(
                CallRating(
                    rating.get(),
                    IntArray(0),
                    "",
                    CallStateHolder.defaultState.name
                )
            ).subscribe(
                { onSendRatingSuccess() },
                { onSendRatingError(it) }
            ).addTo(disposables)
        }
    }

    private fun onSendRatingSuccess() {
        Timber.d("sendCallRatingUseCase success")
        navigation.value = RatingDestination.END
    }

    private fun onSendRatingError(e: Throwable) {
        Timber.e(e, "sendCallRatingUseCase failed")
        navigation.value = RatingDestination.END
    }

    fun onSkipRatingClicked(view: View) {
        Timber.d("onClickSkipButtonOnRatingScreen")
        // The survey date is saved in the background; navigation does not wait for it to finish.
        saveDateForSurveyUseCase.execute()
            .subscribe(
                { onSaveDateSuccess() },
                { onSaveDateError(it) }
            )
            .addTo(disposables)
        navigation.value = RatingDestination.END
    }

    private fun onSaveDateSuccess() {
        Timber.d("saveDateForSurveyUseCase success")
    }

    private fun onSaveDateError(e: Throwable) {
        Timber.e(e, "saveDateForSurveyUseCase failed")
    }

    fun onSubmitCommentClicked(view: View) {
        Timber.d("onClickSubmitButtonOnCommentScreen")
        val iComment : String
        // For test calls the comment gets a prefix from string resources before it is saved; other
        // calls send the comment as typed, or an empty string if it is null.
        iComment = if (callType.get().toString() == "testCall")
            view.context.resources.getString(AppResources.StringResources.testCallCommentPrefix) + comment.get()
        else
            comment.get().orEmpty()

        // Sends the rating together with the ticked issues and the comment; both outcomes end the
        // flow.
        sendCallRatingUseCase.saveCallRating(
            CallRating(
                rating.get(),
                getSelectedIssueIds(selectedIssues),
                iComment,
                CallStateHolder.defaultState.name
            )
        )
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onCommentSubmitSuccess() },
                { onCommentSubmitError(it) }
            ).addTo(disposables)
    }

    private fun onCommentSubmitSuccess() {
        Timber.d("sendCallRatingUseCase success")
        navigation.value = RatingDestination.END
    }

    private fun onCommentSubmitError(e: Throwable) {
        Timber.e(e, "sendCallRatingUseCase failed")
        navigation.value = RatingDestination.END
    }

    fun onSubmitRatingClicked(view: View) {
        Timber.d("onClickSubmitButtonOnRatingScreen")
        // The poor path does not save the rating here; it only opens the comment screen, where a
        // submit or skip saves it.
        if (rating.get() <= POOR_RATING_LIMIT) {
            navigation.value = RatingDestination.SWITCH_TO_OPINION // Switch to comment screen
            // Looks up the newest call-log entry so its call id can be put in the uploaded log
            // header.
            callLogsRepo.getLatestEntry()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { sendPoorCallQualityLogs(rating.get(), it.callId) },
                    { onPoorQualityUploadError(it) }
                )
                .addTo(disposables)
        } else {
            // A good rating is saved with the ticked issues and no comment.
            sendCallRatingUseCase
                .saveCallRating(
                    CallRating(
                        rating.get(),
                        getSelectedIssueIds(selectedIssues),
                        "",
                        CallStateHolder.defaultState.name
                    )
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnComplete { checkRedirectToStore() }
                .subscribe(
                    { onRatingSubmitSuccess() },
                    { onRatingSubmitError(it) }
                ).addTo(disposables)
        }
    }

    private fun onPoorQualityUploadError(e: Throwable) {
        Timber.e(e, "could not upload logs for poor call quality")
    }

    private fun onRatingSubmitSuccess() {
        Timber.d("sendCallRatingUseCase success")
    }

    private fun onRatingSubmitError(e: Throwable) {
        Timber.e(e, "sendCallRatingUseCase failed")
    }

    private fun getSelectedIssueIds(
        selectedIssues: BooleanArray
    ): IntArray {
        // Turns set slots into 1-based issue ids, e.g. slots [false, true, false, false, true]
        // give [2, 5]; no ticks give an empty array.
        return selectedIssues.mapIndexed { index, isSelected ->
            index to isSelected
        }.filter {
            it.second
        }.map {
            // convert to 1-based index
            it.first.plus(1)
        }.toIntArray()
    }

    @SuppressLint("CheckResult")
    private fun sendPoorCallQualityLogs(
        rating: Int,
        callID: String
    ) {
        // topic starts as the issue line and is later replaced by the full header, so the uploaded
        // LogData carries the whole header as its issue.
        var topic = "Issue: Poor call quality ($rating)\nSubIssue: callID: $callID"
        var groupname = ""

        // Nested chain: credentials, then the first account-data item, then application info, then
        // a gathered log file, then the upload. An error at any level ends in
        // onPoorQualityLogsError.
        getCredentialsUseCase.execute()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ credentials ->
                trackAccountDataUseCase.execute()
                    .firstOrError()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .subscribe({ account ->
                        groupname = credentials.login
                        // The header holds the topic, the credentials login, the account number,
                        // the time zone label and the application info string.
                        getApplicationInfoUseCase
                            .execute()
                            .flatMap {
                                // add identity to headers
                                val engineInfo =
                                    "$topic\nEmail: $groupname\nIdentity: ${account.number}\nTZ: ${getTimeZoneLabel()} $it"
                                topic = engineInfo
                                // Builds the log file with the header as its heading; the
                                // resulting file is what gets uploaded.
                                gatherLogsUseCase.execute(engineInfo)
                            }
                            .flatMapCompletable { logsFile ->
                                Timber.d("sendLog: (sipAlias: $groupname, issue: $topic, file size: ${logsFile.length()} bytes)")
                                // log analytics event
                                logger.trackEvent(
                                    eventAction = "send_call_rating",
                                    category = AnalyticsEvent.CALL_RATING,
                                    screenName = callType.get().toString(),
                                    value = rating.toFloat()
                                )
                                // The analytics event is sent before the upload starts, so it is
                                // recorded even when the upload fails.
                                Timber.d("send_call_rating, call_rating, ${callType.get()}, ${rating.toFloat()}")
                                // start sending data
                                sendLogstoApiUsecase.execute(
                                    LogData(
                                        logsFile = logsFile,
                                        issue = topic,
                                        sipAlias = groupname
                                    )
                                )
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { onPoorQualityLogsSent() },
                                { onPoorQualityLogsError(it) }
                            )
                    }, { onPoorQualityLogsError(it) })
            }, { onPoorQualityLogsError(it) })
    }

    private fun onPoorQualityLogsSent() {
        Timber.d("sendLogsInPoorQuality logs sent success")
    }

    private fun onPoorQualityLogsError(e: Throwable) {
        Timber.d("sendLogsInPoorQuality logs sent failed $e")
    }

    private fun checkRedirectToStore() {
        // Emits whether the store redirect criteria are met, and that decides between
        // REDIRECT_TO_STORE and END.
        meetRedirectToStoreCriteriaUseCase.execute()
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { emitRedirectDestination(it) }
            .addTo(disposables)
    }

    private fun logMjbLogsSent(rating: Int) {
        // Records an analytics event for the given rating, with the call type as screen name.
        logger.trackEvent(
            eventAction = "send_call_rating_mj4b",
            category = AnalyticsEvent.CALL_RATING,
            screenName = callType.get().toString(),
            value = rating.toFloat()
        )
        Timber.d("MJB: sendLogsInPoorQuality logs sent success")
    }

    private fun logMjbLogsError(it: Throwable) {
        Timber.d("MJB: sendLogsInPoorQuality logs sent failed $it")
    }

    private fun emitRedirectDestination(willRedirect: Boolean) {
        if (willRedirect) {
            navigation.value = RatingDestination.REDIRECT_TO_STORE
        } else {
            navigation.value = RatingDestination.END
        }
    }

    fun onRatingChanged(rating: Int) {
        Timber.d("ratingChanged $rating")
        this.rating.set(rating)
    }

    private fun updateIssuesSelected() {
        // True if any checkbox slot is set; the comment text plays no part.
        issuesSelected.set(selectedIssues.contains(true))
    }

    fun onIssueChecked(view: View) {
        // Views that are not Checkable are ignored entirely.
        if (view is Checkable) {
            // The toggle happens here, and the resulting checked state is then copied into the
            // matching slot.
            view.toggle()

            // A Checkable with any other id is toggled but not recorded in selectedIssues.
            when (view.id) {
                AppResources.ViewIds.issueCheckbox1 -> selectedIssues[0] = (view as Checkable).isChecked
                AppResources.ViewIds.issueCheckbox2 -> selectedIssues[1] = (view as Checkable).isChecked
                AppResources.ViewIds.issueCheckbox3 -> selectedIssues[2] = (view as Checkable).isChecked
                AppResources.ViewIds.issueCheckbox4 -> selectedIssues[3] = (view as Checkable).isChecked
                AppResources.ViewIds.issueCheckbox5 -> selectedIssues[4] = (view as Checkable).isChecked
            }

            updateRatingPrompt()
        }
    }

    private fun getTimeZoneLabel(): String {
        // SimpleDateFormat("Z") uses the default time zone, so the offset reflects the device
        // zone, not the GMT calendar: an offset of "+0530" is split into "+05" and "30" and
        // becomes "+05:30".
        val tz = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
        val timeZoneHour = SimpleDateFormat("Z").format(tz.time).substring(0, 3)
        val timeZoneMinute = SimpleDateFormat("Z").format(tz.time).substring(3, 5)
        val gmtOffset = "$timeZoneHour:$timeZoneMinute"
        // The result is the default zone's display name followed by the offset in brackets.
        return "${TimeZone.getDefault().displayName} ($gmtOffset)"
    }

    private fun updateRatingPrompt() {
        // Checkbox changes only need issuesSelected recomputed.
        updateIssuesSelected()
    }

    fun onCallRatingClicked(view: View) {
        Timber.d("MJ CallRatingViewModel:onCallRatingClicked ${showRatingPrompt.get()}")
        // Stores the current prompt visibility in the preference; if that leaves the flag unset,
        // it is enabled instead.
        callRatingPreferenceRepository.setFlag(showRatingPrompt.get())
        if (!callRatingPreferenceRepository.isFlagSet()) {
            callRatingPreferenceRepository.setFlagEnabled(true)
        }
    }

    override fun onCleared() {
        Timber.d("onCleared")
        // The survey date is saved again when the screen is torn down; this subscription is not in
        // disposables, so the dispose call below does not cancel it.
        saveDateForSurveyUseCase.execute()
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onClearSaveDateSuccess() },
                { onClearSaveDateError(it) }
            )
        // Disposing here stops every subscription added with addTo, including the profile observer
        // set up in init.
        disposables.dispose()
    }

    private fun onClearSaveDateSuccess() {
        Timber.d("saveDateForSurveyUseCase success")
    }

    private fun onClearSaveDateError(e: Throwable) {
        Timber.e(e, "saveDateForSurveyUseCase failed")
    }

    /**
     * Screens the view can move to: the comment screen for poor ratings, the store after a good
     * rating that meets the criteria, or the end of the feedback flow.
     */
    enum class RatingDestination {
        SWITCH_TO_OPINION,
        REDIRECT_TO_STORE,
        END;
    }
}

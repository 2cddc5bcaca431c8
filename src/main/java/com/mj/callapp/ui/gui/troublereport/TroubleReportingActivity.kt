/*
 * Walks the user from an issue category to a sub-issue and optional details, then sends a trouble
 * report through the view model. Picking a category updates `issueSelection`, which builds
 * sub-issue radio buttons from `getSubIssueOptions`. A sub-issue click stores its text in
 * `issueHint`, and `reportButtonUpdate` posts a `Triple` to `issueEvents`, whose observer writes
 * prompt, hint and flag fields back into the view model. Text edits reach `issueEvents` through
 * `textChangedEvents` as enable or disable actions. Sending either opens a battery-optimization
 * request for two call sub-issues or maps the display strings to codes and submits; a later
 * `logsSent` of true closes the screen.
 */
package com.mj.callapp.ui.gui.troublereport

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.ObservableField
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import app.api.UserApi
import com.mj.callapp.AppResources
import com.mj.callapp.addTo
import com.mj.callapp.databinding.TroubleReportBinding
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.signup.SubscriptionStore
import com.mj.callapp.ui.gui.troublereport.TroubleReportAction.ADD_PROMPT_AND_DESCRIPTION
import com.mj.callapp.ui.gui.troublereport.TroubleReportAction.DISABLE_REPORT_BUTTON
import com.mj.callapp.ui.gui.troublereport.TroubleReportAction.ENABLE_REPORT_BUTTON
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Screen state lives in the view model's observable fields; the activity routes events between
 * them and builds the sub-issue views by hand.
 */
class TroubleReportingActivity : BaseActivity() {
    /**
     * Holds only the profile subscription made in `onStart`. `onStop` clears it, and clearing
     * rather than disposing lets the next `onStart` add to it again.
     */
    private val disposables = CompositeDisposable()
    lateinit var binding: TroubleReportBinding

    /**
     * Action plus two strings. The strings carry a prompt and a hint only for
     * `ADD_PROMPT_AND_DESCRIPTION`; the enable and disable actions send empty strings. It is
     * written with `setValue`, so every writer here runs on the main thread.
     */
    private val issueEvents = MutableLiveData<Triple<TroubleReportAction, String, String>>()
    private val viewModel: TroubleReportViewModel by viewModel()
    /**
     * Registered in `onCreate`, because AndroidX requires registration before the activity is
     * started; `showBatteryOptimizationDialog` launches it later.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Intent>
    /**
     * Shared by every dynamically built sub-issue button, so the cast assumes only `RadioButton`s
     * use it. The visible button text becomes `issueHint`; `buildIssuePair` later turns that text
     * into a code.
     */
    private val subIssueClickListener = View.OnClickListener { view ->
        val radioButton = view as RadioButton
        Timber.d("Clicked SubIssue "+radioButton.text)
        viewModel.issueHint.set(radioButton.text.toString())
        reportButtonUpdate()
    }
    private val utils by inject<AnalyticsTracker>()
    private val reportService by inject<UserApi>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView<TroubleReportBinding>(this, AppResources.LayoutIds.activityTroubleReporting)
        val rootView = binding.root
        applyRootInsets(rootView)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(AppResources.DrawableResources.homeIndicator)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.troubleReport = viewModel

        // Back acts in two stages. On the sub-issue page it returns to the category list, unchecks
        // the category radios and clears the three error flags. Only a back press from the
        // category list finishes the activity.
        addBackPressedHandler {
            if (viewModel.showFirstDetails.get()) {
                binding.footerLayout.visibility = View.GONE
                binding.optionGroup.visibility = View.VISIBLE
                findViewById<RadioGroup>(AppResources.ViewIds.issueRadioGroup)?.clearCheck()
                viewModel.showFirstDetails.set(false)
                viewModel.showDescriptionError.set(false)
                viewModel.showIssueError.set(false)
                viewModel.showEmailError.set(false)
            } else {
                finish()
            }
        }
        val intentLauncherContract = ActivityResultContracts.StartActivityForResult()
        val callback = ActivityResultCallback<ActivityResult> { result: ActivityResult ->
            Timber.d("MJ:Update - resultCode " + result)
            // Fetched inside the callback so the exemption reflects the state after the system
            // screen closes.
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            // For RESULT_OK the exemption is checked again directly instead of being inferred from
            // the result code. Any other result shows the denied dialog.
            if (result.resultCode == RESULT_OK) {
                if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
                    // When the exemption is granted the screen just closes; no report is submitted
                    // on this path.
                    finish()
                    Timber.d("Ignore battery permission accepted")
                    Toast.makeText(this, "Permission granted!", Toast.LENGTH_SHORT).show()
                } else {
                    Timber.d("Ignore battery permission denied")
                    showBatteryDialog()
                }
            } else {
                Timber.d("Ignore battery permission denied")
                showBatteryDialog()
            }
        }
        // Result handling for the battery request goes to `callback` above.
        requestPermissionLauncher = this.registerForActivityResult(intentLauncherContract, callback)
        // An empty selection is ignored, so resetting the category to "" does not reopen the
        // detail page. A non-empty one rebuilds the sub-issue radios, shows the footer and hides
        // the category list.
        viewModel.issueSelection.observe(
            this,
            Observer<String> { s ->
                if (s.isNotEmpty()) {
                    viewModel.showFirstDetails.set(true)
                    showSubIssues(getSubIssueOptions(s))
                    binding.footerLayout.visibility = View.VISIBLE
                    binding.optionGroup.visibility = View.GONE
                }
            })

        // ENABLE sets `showDescriptionError` and DISABLE clears it. For ADD_PROMPT, the Calls and
        // Messages categories fill `firstIssueText` and `secondIssueText`, while Other fills
        // `thirdDetail` and `fourthDetail`. Account and Voicemail never receive this action.
        issueEvents.observe(this, Observer<Triple<TroubleReportAction, String, String>> { triple ->
            if (triple.first == ENABLE_REPORT_BUTTON) {
                viewModel.showDescriptionError.set(true)
            }
            if (triple.first == DISABLE_REPORT_BUTTON) {
                viewModel.showDescriptionError.set(false)
            }
            if (triple.first == ADD_PROMPT_AND_DESCRIPTION) {
                if (viewModel.selectedIssue.get() == resources.getString(AppResources.StringResources.issueCalls)
                    || viewModel.selectedIssue.get() == resources.getString(AppResources.StringResources.issueMessages)
                ) {
                    viewModel.showIssueError.set(true)
                    (viewModel.firstIssueText as ObservableField).set(triple.second)
                    (viewModel.secondIssueText as ObservableField).set(triple.third)
                    // Both descriptions are cleared on every sub-issue click, so switching
                    // sub-issues discards text already entered.
                    viewModel.firstDescription.set("")
                    viewModel.secondDescription.set("")
                }
                if (viewModel.selectedIssue.get() == resources.getString(AppResources.StringResources.issueOther)) {
                    viewModel.showEmailError.set(true)
                    (viewModel.thirdDetail as ObservableField).set(triple.second)
                    (viewModel.fourthDetail as ObservableField).set(triple.third)
                    // Same reset as the Calls and Messages branch, applied to the detail fields
                    // that the Other category uses.
                    viewModel.firstDetail.set("")
                    viewModel.secondDetail.set("")
                }
            }
        })
        // A null or false value emits nothing. True re-runs `isFormValid` and emits ENABLE or
        // DISABLE from the result. The date-time picker posts true after each pick, so a rejected
        // time also triggers a fresh check.
        viewModel.textChangedEvents.observe(
            this,
            Observer<Boolean?> { _bool ->
                val canReport = _bool ?: false
                if (canReport && viewModel.isFormValid(binding.toolbar)) {
                    issueEvents.setValue(
                        Triple(
                            ENABLE_REPORT_BUTTON,
                            "",
                            ""
                        )
                    )
                } else if (canReport) {
                    issueEvents.setValue(
                        Triple(
                            DISABLE_REPORT_BUTTON,
                            "",
                            ""
                        )
                    )
                }
            })
        // Only an explicit true reacts; false or null leaves the screen open.
        viewModel.logsSent.observe(
            this,
            Observer<Boolean?> { sent ->
                if (sent == true) {
                    Toast.makeText(this, AppResources.StringResources.reportSent, Toast.LENGTH_LONG).show()
                    finish()
                }
            })
    }

    override fun onStart() {
        super.onStart()
        // The profile is fetched on every start. For a standalone account, the stored product
        // details are emptied and credentials are reloaded. It is observed on the main thread
        // because the view model's observable state changes here. Errors are only logged.
        reportService.profile
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isStandalone) {
                    SubscriptionStore.productDetails = listOf()
                    viewModel.loadCredentials()
                }
            }, {
                Timber.e(it, "Error while fetching account data.")
            })
            .addTo(disposables)
    }

    override fun onStop() {
        // Cleared before `super.onStop()` so no profile callback arrives once the activity is
        // stopped.
        disposables.clear()
        super.onStop()
    }

    private fun reportButtonUpdate() {
        when (viewModel.selectedIssue.get()) {
            resources.getString(AppResources.StringResources.issueAccount),
            resources.getString(AppResources.StringResources.issueVoicemail) -> {
                // `!!` holds here because the click listener sets `issueHint` just before calling
                // this method.
                if (viewModel.issueHint.get()!!.isNotEmpty()) {
                    issueEvents.setValue(
                        Triple(
                            ENABLE_REPORT_BUTTON,
                            "",
                            ""
                        )
                    )
                }
            }

            resources.getString(AppResources.StringResources.issueCalls) -> {
                if (viewModel.issueHint.get()!!.isNotEmpty()) {
                    issueEvents.setValue(
                        Triple(
                            ADD_PROMPT_AND_DESCRIPTION,
                            resources.getString(AppResources.StringResources.callsPrompt),
                            resources.getString(AppResources.StringResources.callsHint)
                        )
                    )
                }
            }

            resources.getString(AppResources.StringResources.issueMessages) -> {
                if (viewModel.issueHint.get()!!.isNotEmpty()) {
                    issueEvents.setValue(
                        Triple(
                            ADD_PROMPT_AND_DESCRIPTION,
                            resources.getString(AppResources.StringResources.messagesPrompt),
                            resources.getString(AppResources.StringResources.messagesHint)
                        )
                    )
                }
            }

            resources.getString(AppResources.StringResources.issueOther) -> {
                // Matched against fixed English literals, so a sub-issue only gets a prompt when
                // its text in `otherSubIssues` is exactly one of these three strings. Any other
                // sub-issue under Other emits no event.
                when (viewModel.issueHint.get()) {
                    "Setting doesn't work" -> {
                        issueEvents.setValue(
                            Triple(
                                ADD_PROMPT_AND_DESCRIPTION,
                                resources.getString(AppResources.StringResources.settingPrompt),
                                resources.getString(AppResources.StringResources.settingHint)
                            )
                        )
                    }

                    "I have a feature request" -> {
                        issueEvents.setValue(
                            Triple(
                                ADD_PROMPT_AND_DESCRIPTION,
                                resources.getString(AppResources.StringResources.featureRequestPrompt),
                                resources.getString(AppResources.StringResources.featureRequestHint)
                            )
                        )
                    }

                    "Bluetooth accessory doesn't work" -> {
                        issueEvents.setValue(
                            Triple(
                                ADD_PROMPT_AND_DESCRIPTION,
                                resources.getString(AppResources.StringResources.bluetoothPrompt),
                                resources.getString(AppResources.StringResources.bluetoothHint)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Turns the category and sub-issue display texts into report codes. The category uses the map
     * below. The sub-issue is found by text in each display array and takes the code at the same
     * index of its paired code array, so each pair must be in the same order. For example, the
     * text at index 3 of `callSubIssues` yields `callSubIssueCodes[3]`.
     */
    private fun buildIssuePair(issue: String, subIssue: String): Pair<String, String> {
        val issueMessages = mapOf(
            resources.getString(AppResources.StringResources.issueAccount) to "account",
            resources.getString(AppResources.StringResources.issueCalls) to "calls",
            resources.getString(AppResources.StringResources.issueMessages) to "messages",
            resources.getString(AppResources.StringResources.issueVoicemail) to "vm",
            resources.getString(AppResources.StringResources.issueOther) to "others"
        )
        // A category with no map entry, including the text "null" produced by the callers' string
        // templates, becomes "Unknown Issue".
        val issueString = if (issueMessages.containsKey(issue)) issueMessages.getValue(issue) else "Unknown Issue"

        val accountTypes = resources.getStringArray(AppResources.ArrayResources.accountSubIssues)
        val accountTypeCodes = resources.getStringArray(AppResources.ArrayResources.accountSubIssueCodes)

        val callTypes = resources.getStringArray(AppResources.ArrayResources.callSubIssues)
        val callTypeCodes = resources.getStringArray(AppResources.ArrayResources.callSubIssueCodes)

        val messageTypes = resources.getStringArray(AppResources.ArrayResources.messageSubIssues)
        val messageTypeCodes = resources.getStringArray(AppResources.ArrayResources.messageSubIssueCodes)

        val vmTypes = resources.getStringArray(AppResources.ArrayResources.voicemailSubIssues)
        val vmCodes = resources.getStringArray(AppResources.ArrayResources.voicemailSubIssueCodes)

        val otherTypes = resources.getStringArray(AppResources.ArrayResources.otherSubIssues)
        val otherTypeCodes = resources.getStringArray(AppResources.ArrayResources.otherSubIssueCodes)

        // Arrays are searched in a fixed order and the first match wins. A text found in two
        // arrays therefore gets the earlier array's code whatever the category. Lookup is by text
        // against the full arrays, so the filtering in `getSubIssueOptions` does not shift the
        // indexes used here.
        val subIssueString = when {
            accountTypes.contains(subIssue) -> accountTypeCodes[accountTypes.indexOf(subIssue)]
            callTypes.contains(subIssue) -> callTypeCodes[callTypes.indexOf(subIssue)]
            messageTypes.contains(subIssue) -> messageTypeCodes[messageTypes.indexOf(subIssue)]
            vmTypes.contains(subIssue) -> vmCodes[vmTypes.indexOf(subIssue)]
            otherTypes.contains(subIssue) -> otherTypeCodes[otherTypes.indexOf(subIssue)]
            else -> "Unknown SubIssue"
        }

        return Pair(issueString, subIssueString)
    }

    /**
     * Removes everything in the container and adds a new `RadioGroup`, so only one sub-issue can
     * be checked and earlier choices vanish. The `!!` requires the container to exist in the
     * layout. Padding values are raw pixels.
     */
    private fun showSubIssues(options: Array<String>) {
        val containerLayout =
            findViewById<androidx.appcompat.widget.LinearLayoutCompat>(AppResources.ViewIds.subIssueContainer)!!
        containerLayout.removeAllViews()
        val rg = RadioGroup(this)
        for (option in options) {
            val radioButton = AppCompatRadioButton(this)
            radioButton.text = option
            radioButton.textSize = 18f
            radioButton.setPadding(20, 20, 20, 20)
            radioButton.setOnClickListener(subIssueClickListener)
            rg.addView(radioButton)
        }
        containerLayout.addView(rg)
    }

    private fun showBatteryOptimizationDialog(view: View) {
        // Cannot be cancelled, so the button is the only way out. From API 23 (M) the button asks
        // the system to exempt this app through the launcher, and the result is handled by the
        // callback in `onCreate`. If no activity handles the request, the report is submitted
        // directly. Other failures are only logged.
        val dialog = MJDialog.Builder(this@TroubleReportingActivity)
            .setFirstLine(getString(AppResources.StringResources.batteryOptimizationTitle))
            .setSecondLine(
                getString(
                    AppResources.StringResources.batteryOptimizationMessage
                )
            )
            .setButton2(AppResources.StringResources.dialogButton) { button2 ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    // The `package:` URI tells the system settings screen which app the request is
                    // for.
                    intent.data = Uri.parse("package:$packageName")
                    try {
                        requestPermissionLauncher.launch(intent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            this@TroubleReportingActivity,
                            "Not applicable",
                            Toast.LENGTH_LONG
                        ).show()
                        val issuePair = buildIssuePair(
                            "${viewModel.selectedIssue.get()}",
                            "${viewModel.issueHint.get()}"
                        )
                        viewModel.submitReport(view, issuePair)
                    } catch (e: Exception) {
                        Timber.e(
                            e,
                            "Problem in opening battery optimization permission dialog"
                        )
                    }
                }
            }
            .build()
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun showBatteryDialog() {
        // Tells the user the exemption was not granted. Its button runs no action of its own and
        // nothing is submitted.
        val dialog = MJDialog.Builder(this@TroubleReportingActivity)
            .setFirstLine(getString(AppResources.StringResources.batteryPermissionDeniedTitle))
            .setSecondLine(getString(AppResources.StringResources.batteryPermissionDeniedMessage))
            .setButton2(AppResources.StringResources.dialogButton) { button2 ->
                // No action needed
            }
            .build()
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Restores the category list visually but leaves `showFirstDetails` and the error flags as
     * they are, unlike the back handler.
     */
    fun onClickExpand(view: View) {
        binding.footerLayout.visibility = View.GONE
        binding.optionGroup.visibility = View.VISIBLE
    }

    /**
     * Puts the month index on a calendar set to now and formats it as a US standalone
     * abbreviation, so 0 gives "Jan" and 11 gives "Dec".
     */
    private fun getMonthName(month: Int): String {
        val cal = Calendar.getInstance()
        cal.set(Calendar.MONTH, month)
        val format = SimpleDateFormat("LLL", Locale.US)
        return format.format(cal.time)
    }

    /**
     * Opens a date picker limited to the last five days, then a 24-hour time picker preset to now.
     * The pick is written to `secondDescription` as day-month-year plus time. Hour and minute are
     * not zero-padded, so 9:05 becomes ", 9:5:00". Each outcome posts true to `textChangedEvents`
     * so validation runs again.
     */
    fun onClickPickTime(view: View) {
        Timber.d("onClickPickTime()")
        Timber.d("onClickPickTime()")
        try {
            val calendar = Calendar.getInstance()
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar[Calendar.MINUTE]
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]

            val datePickerDialog = DatePickerDialog(
                this,
                { view, mYear, mMonth, mDay ->
                    val timePickerDialog = TimePickerDialog(
                        this,
                        { view, pickedHour, pickedMinute ->
                            if (mDay == day) {
                                // On today's date a time later than now is rejected
                                if (pickedHour > hour || pickedHour == hour && pickedMinute > minute) {
                                    //show message
                                    Toast.makeText(
                                        this,
                                        getString(AppResources.StringResources.futureTimeError),
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                    // A future time empties the field and still posts true, so
                                    // validation re-runs and can disable reporting.
                                    viewModel.secondDescription.set("")

                                    viewModel.textChangedEvents.postValue(true)
                                } else {
                                    val dateTime = "$mDay-" + getMonthName(mMonth) + "-$mYear" +
                                            ", $pickedHour:$pickedMinute:00"
                                    viewModel.secondDescription.set(dateTime)

                                    viewModel.textChangedEvents.postValue(true)
                                }
                            } else {
                                val dateTime = "$mDay-" + getMonthName(mMonth) + "-$mYear" +
                                        ", $pickedHour:$pickedMinute:00"
                                viewModel.secondDescription.set(dateTime)

                                viewModel.textChangedEvents.postValue(true)
                            }
                        },
                        hour,
                        minute,
                        true
                    )
                    timePickerDialog.show()
                },
                year,
                month,
                day
            )
            // The window runs from five days before now up to now, so future dates cannot be
            // picked.
            datePickerDialog.datePicker.minDate = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(5)
            datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            datePickerDialog.show()
        } catch (e: Exception) {
            // If either dialog fails to open, a fixed "0h 0m" is stored and validation still runs.
            viewModel.secondDescription.set("0h 0m")
            viewModel.textChangedEvents.postValue(true)
            Timber.e(e, "Issue in showing TimePicker Dialog")
        }
    }

    /**
     * Returns the sub-issue texts for a category, filtered by account state. An unrecognised
     * category returns an empty array, which leaves an empty radio group on screen.
     */
    private fun getSubIssueOptions(issue: String): Array<String> {
        var options = arrayOf<String>()

        when {
            issue == resources.getString(AppResources.StringResources.issueAccount) -> {
                options = resources.getStringArray(AppResources.ArrayResources.accountSubIssues)
                // With no SIP account, index 2 is dropped. With a SIP account and `submitEnabled`,
                // the full list is kept. With a SIP account and `submitEnabled` false, only the
                // first and last entries remain, and `first()`/`last()` need the array to be
                // non-empty.
                if (!viewModel.hasSipAccount.get()) {
                    val filteredOptions = mutableListOf<String>()
                    options.forEachIndexed { index, option ->
                        if (index != 2) {
                            filteredOptions.add(option)
                        }
                    }
                    options = filteredOptions.toTypedArray()
                } else if (viewModel.hasSipAccount.get() && viewModel.submitEnabled.get()) {
                    // do nothing
                } else {
                    if (viewModel.hasSipAccount.get() && !viewModel.submitEnabled.get()) {
                        options = arrayOf(
                            options.first(),
                            options.last()
                        )
                    } else {
                        options = arrayOf()
                    }
                }
            }
            issue == resources.getString(AppResources.StringResources.issueCalls) -> {
                options = resources.getStringArray(AppResources.ArrayResources.callSubIssues)
                // One account drops index 0. Two accounts drop indexes 1 and 2, so a five-item
                // array keeps indexes 0, 3 and 4. Any other count keeps the full list.
                when (viewModel.accountCount.get()) {
                    1 -> {
                        // On an empty array the range 1..-1 is empty, so this yields an empty
                        // array instead of throwing.
                        options = options.sliceArray(1..options.lastIndex)
                    }

                    2 -> {
                        val filteredOptions = mutableListOf<String>()
                        options.forEachIndexed { index, option ->
                            if (index != 1 && index != 2) {
                                filteredOptions.add(option)
                            }
                        }
                        options = filteredOptions.toTypedArray()
                    }

                }
            }
            issue == resources.getString(AppResources.StringResources.issueMessages) -> {
                options = resources.getStringArray(AppResources.ArrayResources.messageSubIssues)
            }
            issue == resources.getString(AppResources.StringResources.issueVoicemail) -> {
                options = resources.getStringArray(AppResources.ArrayResources.voicemailSubIssues)
            }
            issue == resources.getString(AppResources.StringResources.issueOther) -> {
                options = resources.getStringArray(AppResources.ArrayResources.otherSubIssues)
            }
        }
        return options
    }

    private fun needsBatteryPermission(): Boolean {
        // True only on API 23 (M) or later, for the Calls category, for either of the two
        // battery-related sub-issues, and when the app is not yet exempt. `&&` short-circuits, so
        // `issueHint!!` and the `PowerManager` query run only once the earlier parts hold.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (viewModel.selectedIssue.get() == resources.getString(AppResources.StringResources.issueCalls) && (viewModel.issueHint.get()!! == resources.getString(
                    AppResources.StringResources.batteryRelatedSubIssue
                ) || viewModel.issueHint.get()!! == resources.getString(AppResources.StringResources.secondBatteryRelatedSubIssue))) &&
                !(getSystemService(Context.POWER_SERVICE) as PowerManager).let { powerManager ->
                    Timber.d("App isIgnoringBatteryOptimizations " + powerManager.isIgnoringBatteryOptimizations(packageName))
                    powerManager.isIgnoringBatteryOptimizations(
                        packageName
                    )
                }
    }

    /**
     * Called from the layout. It either shows the battery dialog or submits at once. The string
     * templates turn a null field into "null", which `buildIssuePair` maps to its unknown values.
     */
    fun onClickSendReport(view: View) {
        Timber.d("onClickSendReport()")
        if (needsBatteryPermission()) {
            showBatteryOptimizationDialog(view)
        } else {
            val issuePair = buildIssuePair("${viewModel.selectedIssue.get()}", "${viewModel.issueHint.get()}")
            viewModel.submitReport(view,issuePair)
        }
    }

    companion object LAUNCHER {
        /**
         * Starts the screen with no extras; all of its state comes from the view model.
         */
        fun open(ctx: Context) {
            Timber.d("MJ:  open()")
            val intent = Intent(ctx, TroubleReportingActivity::class.java)
            ctx.startActivity(intent)
        }
    }

}

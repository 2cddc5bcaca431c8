/*
 * Lets a user pick a phone number during sign-up by narrowing three cascading spinners: state,
 * then area code, then prefix. The companion start() packs sign-up data into intent extras, and
 * onCreate copies them into the shared SignUpViewModel. Each spinner has a local list whose first
 * entry is a placeholder. Picking a real entry clears the lists further down and asks the view
 * model for the next level, and LiveData observers then fill those lists and refresh their
 * adapters. A sign-up state observer handles the end of the flow: a new sign-up resubscribes, and
 * any other sign-up builds SignUpParams and opens the subscription purchase screen.
 */
package com.mj.callapp.ui.gui.signup

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.google.gson.Gson
import com.ralretra.R
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.mj.callapp.AnalyticsEventType
import com.mj.callapp.databinding.SelectPhoneNumberBinding
import com.mj.callapp.domain.interactor.authorization.AuthorizationInteractor
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.agreement.AgreementActivity
import com.mj.callapp.ui.gui.settings.Settings911Activity
import com.mj.callapp.ui.utils.AnalyticsTracker

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import model.AreaCodeResponse
import app.model.SignUpParams
import com.mj.callapp.data.authorization.service.pojo.UsStatesResponse

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

import usecase.SignUpUseCase

class SelectPhoneNumberActivity : BaseActivity() {

    /**
     * Koin resolves the view model and the injected services lazily, on first access, so nothing
     * is created before onCreate uses it.
     */
    private val signUpViewModel by viewModel<SignUpViewModel>()
    private val analytics by inject<AnalyticsTracker>()
    private val signUpRepository by inject<SignUpUseCase>()
    private val playBilling by inject<ReactivePlayBilling>()
    private val gson by inject<Gson>()
    private val authInteractor by inject<AuthorizationInteractor>()

    @SuppressLint("BinaryOperationInTimber", "CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.select_phone_number)

        val binding: SelectPhoneNumberBinding = DataBindingUtil.setContentView<SelectPhoneNumberBinding>(this, R.layout.select_phone_number)

        binding.setLifecycleOwner(this)
        binding.viewModel = signUpViewModel
        binding.signUpActivity = this

        binding.mjNumberText.visibility = View.GONE
        binding.availableText.visibility = View.GONE
        binding.mjTextWeb.visibility = View.GONE

        //Get Parameter Value
        var emailAddress = intent.getStringExtra("emailId")!!
        signUpViewModel.setEmailAddress(emailAddress)

        // Email and password use !!, so starting this screen without either extra throws in
        // onCreate, while the other string extras fall back to an empty string and the boolean
        // extras fall back to false.
        var password = intent.getStringExtra("password")!!
        signUpViewModel.setPassword(password)

        var firstName = intent.getStringExtra("firstName") ?: ""
        signUpViewModel.setFirstName(firstName)

        var lastName = intent.getStringExtra("lastName") ?: ""
        signUpViewModel.setLastName(lastName)

        var accountId = intent.getStringExtra("accountId") ?: ""
        signUpViewModel.setAccountId(accountId)

        var accountToken = intent.getStringExtra("accountToken") ?: ""
        signUpViewModel.setAccountToken(accountToken)

        var isNumberSelectionRequired = intent.getBooleanExtra("numberSelectionRequired", false)
        signUpViewModel.setNumberSelectionRequired(isNumberSelectionRequired)

        var isNewSignUp = intent.getBooleanExtra("isNewSignUp", false)
        signUpViewModel.setIsNewSignUp(isNewSignUp)

        var isLaunchWith203 = intent.getBooleanExtra("isLaunchWith203", false)
        signUpViewModel.setIsLaunchWith203(isLaunchWith203)

        var plainReceipt = intent.getStringExtra("receipt") ?: ""

        signUpViewModel.setPlainReceipt(plainReceipt)

        // Names and keys are parallel lists: index i of one matches index i of the other. Both
        // come back null when the extras are absent, and every later use checks for null.
        var usStates = intent.getStringArrayListExtra("state.list")
        val usStateKeys = intent.getStringArrayListExtra("state.key.list")

        // A toast appears only when the view model reports a new sign-up, which was set from the
        // intent extra just above.
        if (signUpViewModel.getIsNewSignUp()) {
            Toast.makeText(this, getString(R.string.select_free_number_msg), Toast.LENGTH_LONG).show()
        }

        // Each sign-up state gets its own reaction here. Only DONE and ERROR leave this screen,
        // and a null or unlisted state falls through to the empty else branch.
        signUpViewModel.getSignUpState().observe(this, object : Observer<SignUpState?> {
            override fun onChanged(signUpState: SignUpState?) {
                when (signUpState) {
                    SignUpState.INIT -> {
                        Timber.d("MJSPN: State:INIT")
                    }
                    SignUpState.LOADING -> {
                        Timber.d("MJSPN: State:LOADING")
                        // LOADING is copied into the view model's loading field, likely so that
                        // bound views can show progress.
                        signUpViewModel.getLoading()
                            .set(SignUpState.LOADING)
                    }
                    SignUpState.DO_NOTHING -> {
                        Timber.d("MJSPN: State:DO_NOTHING")
                    }
                    SignUpState.DONE -> {
                        Timber.d("MJSPN: State:DONE ${signUpViewModel.getIsNewSignUp()} ${signUpViewModel.getIsLaunchWith203()}")
                        // For a new sign-up, the credentials go to resubscribe as an (email,
                        // password) pair and an (accountId, token) pair, together with an empty
                        // string and the 203 flag. The work runs on the io scheduler and its
                        // callbacks run on the main thread, so they can start activities and
                        // change state.
                        if (signUpViewModel.getIsNewSignUp()) {
                            signUpViewModel.getSignUpState().o(SignUpState.LOADING)
                            Timber.d("Calling resubscribe API ${signUpViewModel.getEmailId()}${signUpViewModel.getAccountId()}${signUpViewModel.getIsLaunchWith203()}")
                            var reSubscribeWithNewNumberUseCase =
                                signUpRepository.resubscribe(
                                    Pair<String,String>(signUpViewModel.getEmailId(), signUpViewModel.getPassword()),
                                    Pair<String,String>(
                                        signUpViewModel.getAccountId(),
                                        signUpViewModel.getAccountToken().get().toString()
                                    ),
                                    "", signUpViewModel.getIsLaunchWith203())
                                    .subscribeOn(
                                        Schedulers.io()
                                    )
                                    .observeOn(
                                        AndroidSchedulers.mainThread()
                                    )
                            // Success opens the top activity with the 203 flag, and failure sets
                            // DO_NOTHING, so the screen stays open for another try.
                            reSubscribeWithNewNumberUseCase.subscribe(
                                {
                                    Timber.d("reSubscribeWithNewTNUseCase success")
                                    signUpViewModel.launchTopActivity(this@SelectPhoneNumberActivity,signUpViewModel.getIsLaunchWith203())
                                },
                                {
                                    signUpViewModel.getSignUpState().o(SignUpState.DO_NOTHING)
                                    Timber.d("reSubscribeWithNewTNUseCase fail $it")
                                })
                            // This log runs right after subscribing, before the io work has
                            // finished, so it does not mean the resubscribe is done.
                            Timber.d("After reSubscribeWithNewTNUseCase")
                        } else {
                            Timber.d("MJSPN: State:DONE")
                            // For any other sign-up, the parameters are built from the view
                            // model's current values. accountToken uses !!, so a null token throws
                            // here before billing starts.
                            val signUpParams = SignUpParams(signUpViewModel.getEmailId(),
                                signUpViewModel.getFirstName(),
                                signUpViewModel.getLastName(),
                                signUpViewModel.getPassword(),
                                signUpViewModel.getAccountId(),
                                accountToken = signUpViewModel.getAccountToken().get()!!,
                                numberSelectionRequired = signUpViewModel.getNumberSelectionRequired(),
                                plainReceipt = signUpViewModel.getPlainReceipt(),
                                extraSignUpFlag = signUpViewModel.getExtraSignUpFlag())

                            Timber.d("signUpParams: $signUpParams")

                            Timber.d("Phone Number: ${signUpParams.phoneNumber}, Name: ${signUpParams.firstName} ${signUpParams.lastName}, Email: ${signUpParams.emailId}")
                            // The analytics user id is taken from signUpParams.phoneNumber, which
                            // is not passed to the constructor above.
                            analytics.setUserId(signUpParams.phoneNumber)
                            // Both calls run one after the other: the view model starts the
                            // billing flow with these params, and IapSubsActivity is then opened
                            // with the same params.
                            signUpViewModel.launchPlayBillingFlowWithUserInput(signUpParams)

                            IapSubsActivity.start(
                                this@SelectPhoneNumberActivity,
                                signUpParams
                            )
                        }
                    }
                    // An error state does not show a message here; it goes straight to
                    // launchNextScreen.
                    SignUpState.ERROR -> {
                        Timber.d("MJSPN: State:ERROR")
                        launchNextScreen()
                    }
                    else -> {}
                }
            }
        })

        analytics.trackEvent("NumberSelectionScreen")

        // Index 0 is always the "State" placeholder, and the real names follow in intent order.
        // Because of this offset of one, spinner position p maps to key index p - 1. For example,
        // with ["State", A, B], position 2 picks the key at index 1.
        val states = ArrayList<String>()
        states.add("State")
        if (usStates != null) {
            for (state in usStates) {
                states.add(state)
            }
        }
        // The area code and prefix lists start with only their placeholders. They are filled later
        // by the observers below.
        val areaCodes = ArrayList<String>()
        areaCodes.add("AreaCode")

        val prefixes = ArrayList<String>()
        prefixes.add("Prefix")

        // Each adapter gets the same list object that later code changes in place. Every change is
        // followed by notifyDataSetChanged instead of a new adapter, so these lists must never be
        // replaced.
        val stateAdapter = SpinnerItemAdapter(this@SelectPhoneNumberActivity, states)
        binding.stateSpinner.adapter = stateAdapter

        val areaCodeAdapter = SpinnerItemAdapter(this@SelectPhoneNumberActivity, areaCodes)
        binding.areaCodeSpinner.adapter = areaCodeAdapter

        val prefixAdapter = SpinnerItemAdapter(this@SelectPhoneNumberActivity, prefixes)
        binding.prefixSpinner.adapter = prefixAdapter
        // The initial selected values are the placeholders, so a screen with no choices made holds
        // "State", "AreaCode" and "Prefix".
        signUpViewModel.getSelectedStateValue().set(states[0])
        signUpViewModel.getSelectedAreaCodeValue().set(areaCodes[0])
        signUpViewModel.getSelectedPrefixValue().set(prefixes[0])

        // Area codes from the response are appended without clearing first. This relies on the
        // state listener resetting the list to just its placeholder before it calls
        // fetchAreaCodes. getAreaCode() uses !!, so a null entry throws.
        signUpViewModel.getTnResponseResult().observe(this, object : Observer<AreaCodeResponse> {
            override fun onChanged(result: AreaCodeResponse) {
                val areaCodesList = result.getData()
                if (areaCodesList != null) {
                    for (areaCode in areaCodesList) {
                        areaCodes.add(areaCode.getAreaCode()!!)
                    }
                }
                areaCodeAdapter.notifyDataSetChanged()
            }
        })

        // A fresh state list replaces the contents of the intent's name and key lists in place,
        // keeping the two in the same order, and then rebuilds the spinner list as the placeholder
        // plus the names. If the extras were absent, both lists are null, and the spinner keeps
        // only its placeholder.
        signUpViewModel.getStateList().observe(this, object : Observer<UsStatesResponse> {
            override fun onChanged(result: UsStatesResponse) {
                val statesList = result.getStates()
                usStates?.clear()
                usStateKeys?.clear()
                if (statesList != null) {
                    for (state in statesList) {
                        if (usStates != null) {
                            usStates.add(state.getName())
                        }
                        if (usStateKeys != null) {
                            usStateKeys.add(state.getKey())
                        }
                    }
                }
                states.clear()
                states.add("State")
                if (usStates != null) {
                    for (state in usStates) {
                        states.add(state)
                    }
                }
                stateAdapter.notifyDataSetChanged()
            }
        })

        // The prefix index posted by the area code listener is matched against each position in
        // the response data. Because the area code list is the placeholder followed by the data in
        // order, index i here is spinner position i + 1. For example, area code position 3 gives
        // index 2, the third data entry. Its prefixes are appended after the placeholder that the
        // area code listener left.
        signUpViewModel.getSlectedPrefixIndexValue().observe(this, object : Observer<Int?> {
            override fun onChanged(slectedIndex: Int?) {
                val areaCodesList = signUpViewModel.getTnResponseResult().value?.getData()
                // The prefix spinner is moved back to its placeholder before the new prefixes are
                // added.
                binding.prefixSpinner.setSelection(0)
                if (areaCodesList != null) {
                    for ((index, areaCode) in areaCodesList.withIndex()) {
                        Timber.d("getAreaCodePrefix index $index $slectedIndex ${areaCode.getPrefix()}")
                        if (slectedIndex != null) {
                            if (index == slectedIndex) {
                                val prefixCodes = areaCode.getPrefix()
                                if (prefixCodes != null) {
                                    for (prefixCode in prefixCodes) {
                                        prefixes.add(prefixCode)
                                    }
                                }
                            }
                        }
                    }
                }
                prefixAdapter.notifyDataSetChanged()
            }
        })
        // Loads the states on the first touch while only the placeholder entry is present
        binding.stateSpinner.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // A fetch happens only while the list holds just the placeholder, and only on
                // ACTION_DOWN, so one gesture sends at most one request. A touch after a failed
                // load sends another.
                if (states.size == 1) {
                    if (event?.action == MotionEvent.ACTION_DOWN) {
                        signUpViewModel.fetchStates(applicationContext)
                    }
                }
                // Returning false leaves the touch unconsumed, so the spinner still opens its
                // dropdown.
                return false
            }
        })
        // Position 0 is the placeholder: it is stored as the selected value and empties the area
        // codes, but it fires no analytics event and starts no fetch.
        binding.stateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    Timber.d("MJNUM: state spinner")
                    analytics.triggerEvent(
                        "State button",
                        AnalyticsEventType.BUTTON_ACTION,
                        "NumberSelectionScreen"
                    )
                }
                signUpViewModel.getSelectedStateValue().set(states.get(position))
                // Any state change drops the previous area codes and clears the area code and
                // prefix errors, so earlier results never mix with the new state's results.
                areaCodes.clear()
                areaCodes.add("AreaCode")
                areaCodeAdapter.notifyDataSetChanged()
                signUpViewModel.getAreaCodeSelectionErrorValue().set(false)
                signUpViewModel.getPrefixSelectionErrorValue().set(false)
                if (position > 0) {
                    // The key is read at position - 1 to skip the placeholder, and it must be
                    // stored before fetchAreaCodes, which follows.
                    signUpViewModel.getSelectedStateKeyValue().set(usStateKeys?.get(position - 1))
                    Timber.d("getAreaCodePrefix position greater than 1 $position")
                    signUpViewModel.getStateSelectionErrorValue().set(false)
                    signUpViewModel.fetchAreaCodes(applicationContext)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // Any area code selection first resets the prefixes to the placeholder. A real area code
        // then posts its data index (position - 1), which starts the prefix observer above.
        binding.areaCodeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    Timber.d("MJNUM: area code spinner")
                    analytics.triggerEvent(
                        "Area Code button",
                        AnalyticsEventType.BUTTON_ACTION,
                        "NumberSelectionScreen"
                    )
                }
                signUpViewModel.getSelectedAreaCodeValue().set(areaCodes.get(position))
                prefixes.clear()
                prefixes.add("Prefix")
                prefixAdapter.notifyDataSetChanged()
                signUpViewModel.getAreaCodeSelectionErrorValue().set(false)
                signUpViewModel.getPrefixSelectionErrorValue().set(false)
                if (position > 0) {
                    signUpViewModel.getAreaCodeEmptyErrorValue().set(false)
                    signUpViewModel.getSlectedPrefixIndexValue().o(position - 1)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // Only a real prefix, meaning position above 0, clears the empty-prefix error and starts
        // searchNumbers. Choosing the placeholder only stores it and clears the selection errors.
        binding.prefixSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    Timber.d("MJNUM: prefix spinner")
                    analytics.triggerEvent(
                        "Prefix button",
                        AnalyticsEventType.BUTTON_ACTION,
                        "NumberSelectionScreen"
                    )
                }
                signUpViewModel.getSelectedPrefixValue().set(prefixes.get(position))
                signUpViewModel.getAreaCodeSelectionErrorValue().set(false)
                signUpViewModel.getPrefixSelectionErrorValue().set(false)
                if (position > 0) {
                    signUpViewModel.getPrefixEmptyErrorValue().set(false)
                    signUpViewModel.searchNumbers(applicationContext)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // When true arrives, checkAgreement decides where to go next: an ineligible user goes to
        // AgreementActivity, and an eligible one goes to Settings911Activity with (true, false).
        // Either way this screen finishes. On error the failure is only logged, and the screen
        // stays open.
        signUpViewModel.goToAgreementOrSettings.observe(this, object : Observer<Boolean> {
            override fun onChanged(isAgreementRequired: Boolean) {
                if (isAgreementRequired) {
                    authInteractor.checkAgreement()
                        .subscribe({ isUserEligible ->
                            if (!isUserEligible) {
                                AgreementActivity.start(this@SelectPhoneNumberActivity)
                                this@SelectPhoneNumberActivity.finish()
                            } else {
                                Settings911Activity.start(
                                    this@SelectPhoneNumberActivity,
                                    true,
                                    false
                                )
                                this@SelectPhoneNumberActivity.finish()
                            }
                        }, {
                            Timber.e(it, "checkAgreement failed")
                        })
                }
            }
        })

        // Only true closes the screen; false is ignored.
        signUpViewModel.getCloseSelectPhoneNumberScreen().observe(this, object : Observer<Boolean> {
            override fun onChanged(isnumberSelectionCompleted: Boolean) {
                if (isnumberSelectionCompleted) {
                    finish()
                }
            }
        })
    }

    companion object {
        /**
         * The state response is split into two parallel lists, names and keys, in the same order
         * that onCreate depends on. A null response or null states list gives empty lists rather
         * than missing extras. A null name or key in any state throws because of !!.
         */
        fun start(ctx: Context, signUpParams: SignUpParams, usStatesResponse: UsStatesResponse?) {
            Timber.d("SelectPhoneNumberActivity()")
            val signupIntent = Intent(ctx, SelectPhoneNumberActivity::class.java)
            val usStates = ArrayList<String>()
            val usStatesKeys = ArrayList<String>()
            if (usStatesResponse != null) {
                val states = usStatesResponse.getStates()
                if (states != null) {
                    for (state in states) {
                        usStates.add(state.getName()!!)
                        usStatesKeys.add(state.getKey()!!)
                    }
                }
            }
            // Each extra key must match the key that onCreate reads, or that value falls back to
            // its default there, or throws in the case of email and password.
            signupIntent.putExtra("emailId", signUpParams.emailId)
            signupIntent.putExtra("password", signUpParams.password)
            signupIntent.putExtra("firstName", signUpParams.firstName)
            signupIntent.putExtra("lastName", signUpParams.lastName)
            signupIntent.putExtra("accountId", signUpParams.accountId)
            signupIntent.putExtra("state.list", usStates)
            signupIntent.putExtra("state.key.list", usStatesKeys)
            signupIntent.putExtra("accountToken", signUpParams.accountToken)
            signupIntent.putExtra("numberSelectionRequired", signUpParams.numberSelectionRequired)
            signupIntent.putExtra("isNewSignUp", signUpParams.isNewSignUp)
            signupIntent.putExtra("isLaunchWith203", signUpParams.isLaunchWith203)
            signupIntent.putExtra("receipt", signUpParams.plainReceipt)
            ctx.startActivity(signupIntent)
        }
    }

    /**
     * This is called only from the ERROR state. The activity is wrapped in a SignUpNavigator and
     * passed to the view model, which opens the simplified shell.
     */
    private fun launchNextScreen() {

        signUpViewModel.launchSimplifiedShell(SignUpNavigator.from(this))
        // Launch simplified shell
    }

    /**
     * This override only calls the default back behavior and adds nothing of its own.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }
}

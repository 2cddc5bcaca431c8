/*
 * Builds the sign-up form screen. onCreateView inflates the data-bound layout, connects it to a
 * view model shared with the host activity, and observes noInternetEvent. onViewCreated then sends
 * analytics, fills in the view model's field errors, adds character checks to the email, name and
 * last-name inputs, and turns two phrases of the legal text into tappable links. Each text watcher
 * rebuilds its own list of rejected characters on every edit and writes a message into a layout
 * error slot, and showInvalidCharErrors reads those same lists to show the messages again.
 * Fragments run onCreateView before onViewCreated, so the binding already exists when
 * onViewCreated uses it.
 */
package com.mj.callapp.ui.gui.signup

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.text.WhitespaceFilter
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.AppResources
import com.mj.callapp.AppScreen
import com.mj.callapp.databinding.SignupBinding2
import com.mj.callapp.ui.LocationManager
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.compat.SharedViewModelCompat
import org.koin.android.ext.android.inject
import timber.log.Timber

class SignUpFragment : Fragment() {

  private var emailEditText: EditText? = null
  private var nameEditText: EditText? = null
  private var lastNameEditText: EditText? = null
  private lateinit var binding: SignupBinding2

  /**
   * Characters from the latest edit of each input that isValidChar rejected, in the order they
   * appear. Duplicates are kept, so "a££" lists £ twice. A list is only filled when its text is
   * longer than one character.
   */
  val emailInvalidChars: ArrayList<Char> = ArrayList()
  val nameInvalidChars: ArrayList<Char> = ArrayList()
  val lastNameInvalidChars: ArrayList<Char> = ArrayList()

  /**
   * Koin scopes this view model to the hosting activity, so its state is shared with other
   * fragments of the same activity.
   */
  private val viewModel: SignUpViewModel by SharedViewModelCompat.sharedViewModel(this, SignUpViewModel::class.java)

  private val analytics: AnalyticsTracker by inject()

  companion object {
    fun create() : SignUpFragment {
      return SignUpFragment()
    }
  }

  /**
   * Writes an error into the same layout slots the text watchers use for each list that is not
   * empty, so the messages reappear whenever noInternetEvent emits. An empty list leaves its slot
   * unchanged.
   */
  private fun showInvalidCharErrors(chars: Boolean){
    Timber.d("violated ascii characters ${emailInvalidChars.size} ${nameInvalidChars.size} ${lastNameInvalidChars.size}")
    if(emailInvalidChars.size != 0) binding.confirmLayout.error = "Email address has invalid characters $emailInvalidChars"
    if(nameInvalidChars.size != 0) binding.passwordLayout.error = "Name has invalid characters $nameInvalidChars"
    if(lastNameInvalidChars.size != 0) binding.emailLayout.error = "lastName has invalid characters $lastNameInvalidChars"
  }

  /**
   * The legal string must contain "Privacy Policy" and "Terms of Service" exactly, because indexOf
   * returns -1 when a phrase is missing. If "Privacy Policy" starts at 40, its span covers 40 up
   * to 54.
   */
  private fun setupTermsLinks() {
    val termsLegal = getString(AppResources.StringResources.signUpLegalText)
    val privacyIndex = termsLegal.indexOf("Privacy Policy")
    val tosIndex = termsLegal.indexOf("Terms of Service")

    val spannableString = SpannableString(termsLegal)

    val privacySpan = object : ClickableSpan() {

      override fun onClick(view: View) {
        viewModel.openPrivacyPolicy()
      }
    }
    val tosSpan = object : ClickableSpan() {

      override fun onClick(view: View) {
        viewModel.openTos()
      }
    }

    spannableString.setSpan(privacySpan, privacyIndex, privacyIndex + "Privacy Policy".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannableString.setSpan(tosSpan, tosIndex, tosIndex + "Terms of Service".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    binding.titleText.text = spannableString
    // Without LinkMovementMethod, the TextView does not pass taps on to the ClickableSpans.
    binding.titleText.movementMethod = LinkMovementMethod.getInstance()

  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    Timber.d("onViewCreated")

    super.onViewCreated(view, savedInstanceState)
    analytics.trackScreen(AppScreen.SignUpEmailScreen) // track current screen
    // track the location is checking or not
    if (viewModel.locationChecking.get()) {
      analytics.trackContent(LocationManager.ContentName.EMAIL_SCREEN.contentName,
        LocationManager.PieceName.NEXT_BUTTON.pieceName)
      analytics.trackEvent(LocationManager.EventName.LOCATION_REQUIRED_FOR_SIGNUP.event, AnalyticsEvent.SUBS_PURCHASE,
        "SignUpActivity")
    }
    viewModel.buttonEnabled.set(true)

    // Sets each field error to the required-field message before the user types anything.
    viewModel.apply {
      emailError.value = AppResources.StringResources.requiredFieldError
      verificationCodeError.value = AppResources.StringResources.requiredFieldError
      firstNameError.value = AppResources.StringResources.requiredFieldError
      lastNameError.value = AppResources.StringResources.requiredFieldError
    }

    emailEditText = view.findViewById(AppResources.ViewIds.emailInput)
    nameEditText = view.findViewById(AppResources.ViewIds.nameInput)
    lastNameEditText = view.findViewById(AppResources.ViewIds.lastNameInput)

    emailEditText?.addTextChangedListener(object :TextWatcher{
      override fun afterTextChanged(s: Editable) {

      }

      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

      }

      // Clears the list and the error on every change, then checks the whole text again. A single
      // character gets the singular message and is not added to the list. Longer text adds each
      // bad character, so "aéb" gives [é]. Empty text shows no error.
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        emailInvalidChars.clear()
        binding.confirmLayout.error = ""
        if(s.length == 1 && !isValidChar(s[0])) binding.confirmLayout.error = "Email address has invalid character ${s[0]}"
        if(s.length != 1){
          for(index in 0 until s.length){
            if(!isValidChar(s[index])){
              emailInvalidChars.add(s[index])
              binding.confirmLayout.error = "Email address has invalid characters $emailInvalidChars"
            }
          }
        }
      }
    })

    // setFilters replaces any filters already on the view, such as a length limit set in the
    // layout.
    emailEditText?.setFilters(arrayOf<InputFilter>(WhitespaceFilter()))

    nameEditText?.addTextChangedListener(object :TextWatcher{
      override fun afterTextChanged(s: Editable) {

      }

      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

      }

      // Applies the same rule as the email watcher, but writes to passwordLayout and
      // nameInvalidChars.
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        nameInvalidChars.clear()
        binding.passwordLayout.error = ""
        if(s.length == 1 && !isValidChar(s[0])) binding.passwordLayout.error = "Name has invalid character ${s[0]}"
        if(s.length != 1) {
          for(index in 0 until s.length){
            if(!isValidChar(s[index])){
              nameInvalidChars.add(s[index])
              binding.passwordLayout.error = "Name has invalid characters $nameInvalidChars"
            }
          }
        }
      }
    })

    lastNameEditText?.addTextChangedListener(object :TextWatcher{
      override fun afterTextChanged(s: Editable) {

      }

      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

      }

      // Applies the same rule again, but writes to emailLayout and lastNameInvalidChars.
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        lastNameInvalidChars.clear()
        binding.emailLayout.error = ""
        if(s.length == 1 && !isValidChar(s[0])) binding.emailLayout.error = "last name address has invalid character ${s[0]}"
        if(s.length != 1) {
          for(index in 0 until s.length){
            if(!isValidChar(s[index])){
              lastNameInvalidChars.add(s[index])
              binding.emailLayout.error = "last name has invalid characters $lastNameInvalidChars"
            }
          }
        }
      }
    })


    setupTermsLinks()
  }

  /**
   * Accepts only printable ASCII, codes 32 (space) through 126. Space passes, while 'é' (233) and
   * tab (9) fail.
   */
  fun isValidChar(char: Char): Boolean {
    return char >= ' ' && char < 127.toChar() // 127 is the unicode representation of DEL
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    Timber.d("onCreateView")

    // attachToParent is false because the fragment manager adds the returned root view to the
    // container itself.
    binding = DataBindingUtil.inflate(
        inflater, com.mj.callapp.R.layout.signup_form, container, false)
    binding.viewModel = viewModel
    // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so no update
    // reaches a binding whose views are gone.
    viewModel.noInternetEvent.observe(viewLifecycleOwner, Observer<Boolean> { show ->
      showInvalidCharErrors(show)
    })
    binding.lifecycleOwner = viewLifecycleOwner

    return binding.root
  }
}

/*
 * The password step of sign-up: a fragment bound to a Koin-shared SignUpViewModel that takes a
 * password and its confirmation, flags any character outside printable ASCII, and turns two
 * phrases of the terms text into clickable links. onCreateView inflates the binding that every
 * later step writes to, so it must run before onViewCreated. onViewCreated resets error state,
 * fills the email-based labels, attaches a text watcher to each input and applies the links. The
 * password watcher refills invalidCharacters on each edit, and showPasswordErrors reads that list
 * again whenever noInternetEvent fires.
 */
package com.mj.callapp.ui.gui.signup

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.mj.callapp.AppResources
import com.mj.callapp.AppScreen
import com.mj.callapp.databinding.SignUpBinding4
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.compat.SharedViewModelCompat
import org.koin.android.ext.android.inject
import timber.log.Timber

class PasswordFragment : Fragment() {
    /**
     * Accepts codes 32 (space) through 126. A tab (9) or 'é' (233) returns false.
     */
    fun isPrintableAscii(c: Char): Boolean {
        return c >= 32.toChar() && c < 127.toChar()
    }

    companion object {
        fun create(): PasswordFragment {
            return PasswordFragment()
        }
    }

    /**
     * Scoped to the host activity rather than this fragment, so the entered values outlive this
     * fragment's view.
     */
    val viewModel: SignUpViewModel by SharedViewModelCompat.sharedViewModel(this, SignUpViewModel::class.java)

    private lateinit var binding: SignUpBinding4

    private var passwordInput: EditText? = null

    private  var confirmPasswordInput: EditText? = null

    val analyticsTracker: AnalyticsTracker by inject()

    /**
     * The flag b is ignored. The error is set only from the list left by the last password edit,
     * and an empty list leaves the current error text as it is.
     */
    private fun showPasswordErrors(b: Boolean) {
        Timber.d("password violated ascii characters ${invalidCharacters.size} $invalidCharacters")
        if(invalidCharacters.size!=0) {
            binding.secondInputLayout.error = "Password has invalid characters $invalidCharacters"
        }

    }

     /**
      * Cleared and refilled on every password edit, so it only holds characters from the current
      * text.
      */
     val invalidCharacters = ArrayList<Char>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, AppResources.LayoutIds.fragmentPassword, container, false)
        binding.run {
            viewModel = this@PasswordFragment.viewModel
        }
        binding.run {
            lifecycleOwner = viewLifecycleOwner
        }
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // not when the fragment is.
        viewModel.noInternetEvent.observe(viewLifecycleOwner) {b -> showPasswordErrors(b)}
        return binding.root
    }





    /**
     * Each span covers the first occurrence of its phrase in the string resource, and each click
     * is routed to the view model.
     */
    private fun applyTermsLinks() {
        val termsText = getString(AppResources.StringResources.termsAndPrivacyText)

        val ppIndex = termsText.indexOf("Privacy Policy")
        val tosIndex = termsText.indexOf("Terms of Service")

        val spannableString = SpannableString(termsText)

        val onPpClick = object : ClickableSpan() {
            override fun onClick(view: View) {
                viewModel.openPrivacyPolicy()
            }
        }

        val onTosClick = object : ClickableSpan() {
            override fun onClick(view: View) {
                viewModel.openTos()
            }
        }

        spannableString.apply {
            setSpan(onPpClick, ppIndex, ppIndex + "Privacy Policy".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(onTosClick, tosIndex, tosIndex + "Terms of Service".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.firstLabel.setText(spannableString)
        // Without a LinkMovementMethod, taps on the ClickableSpans are not delivered.
        binding.firstLabel.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        analyticsTracker.trackScreen(AppScreen.PasswordScreen)
        viewModel.buttonEnabled.set(true)

        val password = viewModel.password.get()
        val passwordConfirm = viewModel.passwordConfirm.get()
        // The password error is cleared only when both fields are empty, so returning with text
        // keeps any earlier error. The confirm error is cleared every time.
        if (password == "" && passwordConfirm == "") {
            Timber.d("onViewCreated clear error text")
            viewModel.passwordError.postValue(AppResources.StringResources.noError)
        }
        viewModel.passwordConfirmError.postValue(AppResources.StringResources.noError)

        passwordInput = view.findViewById(AppResources.ViewIds.passwordInput)

        confirmPasswordInput = view.findViewById(AppResources.ViewIds.confirmPasswordInput)

        binding.footerText.text = getString(
            AppResources.StringResources.footerWithEmail,
            viewModel.email.get(),
        )

        binding.secondLabel.text = getString(AppResources.StringResources.labelWithEmail,
            viewModel.email.get(),
        )

        passwordInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Resets the list and both layouts' errors before the scan, so removing a bad
                // character also removes its message.
                invalidCharacters.clear()
                binding.secondInputLayout.error = ""
                binding.firstInputLayout.error = ""
                // A single bad character gets its own message and is not added to the list. For
                // example, typing just "é" shows "Password has invalid character é".
                if(s.length==1 && !isPrintableAscii(s[0])) {
                    binding.secondInputLayout.error = "Password has invalid character " + s[0]
                }
                // Empty text skips the loop. For "abéü", both 'é' and 'ü' are added, and the error
                // ends as "Password has invalid characters [é, ü]".
                if(s.length!=1) {
                    for(i in 0 until s.length) {
                        val cc = s[i]
                        if (!isPrintableAscii(cc)) {
                            invalidCharacters.add(s[i])
                            binding.secondInputLayout.error = "Password has invalid characters $invalidCharacters"
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {

            }

        })
        confirmPasswordInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Editing the confirmation clears only the first layout's error and leaves any
                // invalid-character message on the second.
                binding.firstInputLayout.error = ""
            }

            override fun afterTextChanged(s: Editable) {

            }

        })

        // Runs last, after the labels have been set through the same binding.
        applyTermsLinks()

    }
}

/*
 * Shows the sign-in form and flags characters outside printable ASCII in the email and password
 * fields as the user types. onCreateView inflates the data-bound layout and subscribes to the view
 * model's validation failures. onViewCreated runs after it: it sends analytics, renders the
 * button's HTML label and attaches one text watcher per field. Each watcher rebuilds its field's
 * list of rejected characters and its error text on every edit. showInvalidCharErrors shows those
 * lists again when a failure is reported.
 */
package com.mj.callapp.ui.gui.signin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.AppScreen
import com.mj.callapp.R
import com.mj.callapp.data.util.AppPreferences
import com.mj.callapp.databinding.SignInFormBinding
import com.mj.callapp.ui.LocationManager
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.ToggleImageButton
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber

/** Содержит форму ввода данных авторизации */
class SignInFragment : Fragment() {

    /**
     * Set in onCreateView; the watchers and showInvalidCharErrors read it, so none of them may run
     * before the view is created.
     */
    private lateinit var binding: SignInFormBinding
    /**
     * Scoped to the host activity, so this fragment shares one instance with the rest of that
     * activity.
     */
    private val viewModel: SignInViewModel by activityViewModel()
    private val analytics: AnalyticsTracker by inject()

    private var emailField: EditText? = null
    private var passwordField: EditText? = null
    private var showPasswordToggle: ToggleImageButton? = null
    /**
     * The watchers rebuild these lists on each edit and showInvalidCharErrors reads them; in
     * messages they print through the list's toString, e.g. [é, ü].
     */
    val invalidEmailChars = ArrayList<Char>()
    val invalidPasswordChars = ArrayList<Char>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        analytics.trackScreen(AppScreen.SignInScreen)
        // The extra analytics are sent only if provLoading is already true when the view is
        // created.
        if (viewModel.provLoading.get()) {
            analytics.trackContent(LocationManager.ContentName.SIGN_IN_SCREEN.contentName, LocationManager.PieceName.PURCHASE_BUTTON.pieceName)
            analytics.trackEvent(
                    LocationManager.EventName.LOCATION_REQUIRED_FOR_SIGNIN.event,
                    AnalyticsEvent.SUBS_PURCHASE,
                    "SIGN_IN_ACTIVITY")
        }

        //  Текст кнопки задан HTML-разметкой
        view.findViewById<Button>(R.id.sign_in_button)?.apply {
            text = HtmlCompat.fromHtml(text.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        emailField = view.findViewById(R.id.email_field)
        passwordField = view.findViewById(R.id.password_field)

        emailField?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // This runs on every change, so each intermediate value is saved, not only the
                // final one.
                AppPreferences.setEmailId(s.toString())
                invalidEmailChars.clear()
                binding.emailLayout.error = ""
                // With exactly one character, the error names that single character on its own.
                if (s.length == 1 && !isAsciiChar(s[0])) {
                    binding.emailLayout.error = requireActivity().getText(R.string.email_invalid_character).toString() + s[0]
                }
                if (s.length != 1) {
                    // For any other length, each rejected character is appended and the message is
                    // rewritten with the whole list, so "aé ü" ends with [é, ü]; an empty field
                    // keeps the error cleared.
                    for (i in 0 until s.length) {
                        if (!isAsciiChar(s[i])) {
                            invalidEmailChars.add(s[i])
                            binding.emailLayout.error = requireActivity().getText(R.string.email_invalid_characters).toString() + invalidEmailChars
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        // Applies the same checks as the email watcher, but saves nothing to preferences.
        passwordField?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                invalidPasswordChars.clear()
                binding.passwordLayout.error = ""
                if (s.length == 1 && !isAsciiChar(s[0])) {
                    binding.passwordLayout.error = requireActivity().getText(R.string.password_invalid_character).toString() + s[0]
                }
                if (s.length != 1) {
                    for (i in 0 until s.length) {
                        if (!isAsciiChar(s[i])) {
                            invalidPasswordChars.add(s[i])
                            binding.passwordLayout.error = requireActivity().getText(R.string.password_invalid_characters).toString() + invalidPasswordChars
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Accepts printable ASCII only: space (32) through '~' (126) pass, while tab (9), DEL (127)
     * and any non-Latin letter fail.
     */
    fun isAsciiChar(s: Char): Boolean =
            s.toInt() in 32..126

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView")
        binding = DataBindingUtil.inflate(inflater, R.layout.sign_in_form, container, false)
        binding.viewModel = viewModel
        // Tied to the view lifecycle, so updates stop when the view is destroyed; the emitted
        // value itself is not used.
        viewModel.validationFailure.observe(viewLifecycleOwner, { err -> showInvalidCharErrors(err) })
        return binding.root
    }

    private fun showInvalidCharErrors(error: Boolean?) {
        Timber.d("email-id violated ascii characters ${invalidEmailChars.size} $invalidEmailChars")
        Timber.d("password violated ascii characters ${invalidPasswordChars.size} $invalidPasswordChars")
        // Only a non-empty list overwrites its field's error, so a field with no rejected
        // characters keeps whatever error it already shows.
        if (invalidEmailChars.size != 0)
            binding.emailLayout.error = requireActivity().getText(R.string.email_invalid_characters).toString() + invalidEmailChars
        if (invalidPasswordChars.size != 0)
            binding.passwordLayout.error = requireActivity().getText(R.string.password_invalid_characters).toString() + invalidPasswordChars
    }

    companion object {
        /**
         * Takes no arguments, so the fragment is created without a Bundle.
         */
        fun createInstance(): SignInFragment = SignInFragment()
    }
}

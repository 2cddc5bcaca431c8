/*
 * Runs the screen for starting a new conversation. Text typed into the title field goes to the
 * view model's query stream. The view model's contact results, filtered by the draft text, fill a
 * list of phone numbers. Tapping a number saves any prefilled text as a draft for that dialable
 * number, closes this screen and opens the message list for that number. The view model also
 * decides when the screen closes after a message is sent, and when an emergency dialog offers to
 * hand the text to the SMS app addressed to 911. onCreate must inflate the binding before the
 * setup methods run, because they read the view model from it.
 */
package com.mj.callapp.ui.gui.chats.messages.createnew

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.contacts.PhoneNumber
import app.phone.PhoneNumberFacade
import com.mj.callapp.AppResources
import com.mj.callapp.AppScreen
import com.mj.callapp.databinding.CreateNewMessageBinding
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.chats.messages.MessageListActivity
import com.mj.callapp.ui.gui.contacts.ActionDialog
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.ToggleImageButton
import message.usecase.SaveDraftMessageUseCase
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class MessageCreateNewActivity : BaseActivity() {
    val viewModel: CreateNewMessageViewModel by viewModel()
    val messageSender: SaveDraftMessageUseCase by inject()
    val analytics: AnalyticsTracker by inject()
    /**
     * Trimmed prefilled text, or empty when the field holds null. An empty result skips saving a
     * draft when a number is tapped.
     */
    val draftMessage: String get() = viewModel.prefilledNumber.get()?.trim() ?: ""
    lateinit var editText: EditText
    private var previousText: String? = null
    /**
     * Last text accepted by onTextChanged. afterTextChanged puts the field back to this value
     * whenever the two differ.
     */
    private var currentText: String? = null
    private var cursorPosition = 0
    /**
     * Set while the watcher writes to the field itself, so the nested callbacks fired by setText
     * neither record text nor restore again.
     */
    private var isUpdatingText = false

    val textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Runs on every change, including the nested one caused by setText, so the query
            // stream also receives restored text.
            viewModel.querySubject.onNext(s.toString().trim())
            // Put back the last accepted text when the field holds something else
            if (currentText != s.toString()) {
                if (!isUpdatingText) {
                    isUpdatingText = true
                    // setText re-enters this watcher. With isUpdatingText true, the nested pass
                    // leaves currentText unchanged. The field then equals currentText, so no
                    // second restore happens.
                    editText.setText(currentText)
                    editText.setSelection(cursorPosition)
                    isUpdatingText = false
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            if (!isUpdatingText) {
                previousText = s.toString()
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!isUpdatingText) {
                // Search is enabled only when the text has a non-whitespace character, so "  "
                // disables it.
                if (s.toString().trim().isNotEmpty()) {
                    viewModel.searchEnabled.set(true)
                } else {
                    viewModel.searchEnabled.set(false)
                }
                currentText = s.toString();
            }
        }
    };

    private fun inflateBinding(): CreateNewMessageBinding {
        val binding = DataBindingUtil.setContentView<CreateNewMessageBinding>(
            this,
            AppResources.LayoutIds.create_new_message
        )
        binding.createNewViewModel = viewModel

        return binding
    }

    private fun onDiscardRequested(is911Number: Boolean) {
        // Only a true value from showDidError opens the dialog; false does nothing.
        if (is911Number) {
            showDiscardDialog()
        }
    }

    private fun showDiscardDialog() {
        val dialog = ActionDialog.Builder(this)
            .setType(ActionDialog.DialogType.NON)
            .setTitle(getString(AppResources.StringResources.emergency_sms_title))
            .setMessage(getString(AppResources.StringResources.emergency_sms_message))
            .setButton2Res(android.R.string.cancel, this::onDialogCancel)
            .setButton3(getString(AppResources.StringResources.send_sms), this::launchSmsIntent)
            .build()
        dialog.show()
    }

    // Cancelling needs no further action.
    private fun onDialogCancel(view: View) {
    }

    private fun launchSmsIntent(view: View) {
        val smsIntent = Intent(Intent.ACTION_VIEW)
        // The body is the untrimmed prefilled text, unlike draftMessage, which is trimmed.
        smsIntent.putExtra("address", "911")
        smsIntent.putExtra("sms_body", viewModel.prefilledNumber.get())
        smsIntent.data = Uri.parse("smsto:911")
        startActivity(smsIntent)
    }

    private fun observeMessageSent(binding: CreateNewMessageBinding) {
        // Throws if inflateBinding has not put the view model on the binding.
        val viewModel = binding.createNewViewModel!!
        viewModel.messageSent.observe(this) { isMessageSent ->
            finishIfRequested(isMessageSent)
        }
    }

    private fun finishIfRequested(isMessageSent: Boolean) {
        if (isMessageSent) {
            finish()
        }
    }

    private fun setupContactList(binding: CreateNewMessageBinding) {
        val adapter =
            PhoneNumberAdapter(
                object : OnContactPhoneClickListener {
                    override fun onPhoneNumberClick(view: View, phone: ContactPhoneNumberUiModel) {

                        // Ignores taps that arrive after the screen has stopped, so no draft is
                        // saved and no screen is opened then.
                        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            return
                        }

                        // The dialable form is used both as the draft's address and as the
                        // conversation opened below, so the two match.
                        val phoneNumber = PhoneNumberFacade.toDialable(phone.sourceNumber, true)
                        if (draftMessage.isNotEmpty()) {
                            val draft = messageSender.execute(
                                phoneNumber,
                                draftMessage
                            )
                            // The subscription is not kept, so the save can complete after this
                            // screen has closed; its result is only logged.
                            draft.subscribe(
                                {
                                    Timber.d("Draft message saved")
                                },
                                {
                                    Timber.e(it, "Draft message has not been saved")
                                }
                            )
                        }
                        // Navigation goes ahead without waiting for the draft save to finish.
                        finish()
                        MessageListActivity.start(this@MessageCreateNewActivity, phoneNumber)
                    }
                })

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        val dividerItemDecoration =
            DividerItemDecoration(binding.recyclerView.context, layoutManager.orientation)
        // Throws if the divider drawable cannot be loaded.
        val drawable = ContextCompat.getDrawable(this, AppResources.DrawableResources.list_divider)!!
        dividerItemDecoration.setDrawable(drawable)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        val viewModel = binding.createNewViewModel!!

        // Each query updates the adapter's filter, while each contacts emission replaces the whole
        // list of numbers.
        viewModel.draftText.observe(this) { query ->
            updateSearchQuery(adapter, query)
        }
        viewModel.contacts.observe(this) { v ->
            showContactPhones(adapter, v)
        }
    }

    private fun updateSearchQuery(adapter: PhoneNumberAdapter, query: String) {
        adapter.setQuery(query)
    }

    private fun showContactPhones(adapter: PhoneNumberAdapter, contacts: List<PhoneNumber>) {
        Timber.d("found contact numbers ${contacts.size}")
        // The list is presized to the input count, with one UI model per phone number; an empty
        // input gives an empty list.
        val uiContacts = contacts.mapTo(ArrayList(contacts.size)) { ContactPhoneNumberUiModel.fromPhoneNumber(it) }
        adapter.setContactPhones(uiContacts)
    }

    private fun setupToggle(binding: CreateNewMessageBinding) {
        binding.toggleButton.setOnCheckedChangeListener { button, isChecked ->
            onToggleChanged(binding, button, isChecked)
        }
    }

    // Switches the field between the phone keypad and the text keyboard.
    private fun onToggleChanged(
        binding: CreateNewMessageBinding,
        button: ToggleImageButton,
        isChecked: Boolean
    ) {
        // Only bodyField changes here; the watched titleField keeps its own input type.
        binding.bodyField
            .inputType = if (isChecked) {
            InputType.TYPE_CLASS_PHONE
        } else {
            InputType.TYPE_CLASS_TEXT
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = inflateBinding()

        setupContactList(binding)
        setupToggle(binding)
        observeMessageSent(binding)

        // editText must be assigned before the watcher is attached, because afterTextChanged
        // writes through it.
        editText = binding.titleField
        binding.titleField.addTextChangedListener(textWatcher)

        val rootView = binding.root
        applyRootInsets(rootView)
        analytics.trackScreen(AppScreen.NewConversationScreen)
        // The dialog only appears when the observed value is true, so the view model controls when
        // the emergency prompt shows.
        viewModel.showDidError.observe(this) { showDiscardDialog ->
            onDiscardRequested(showDiscardDialog)
        }
    }

    companion object {
        fun start(context: Context) {
            // Starts the screen with no extras, since it reads everything it needs from its view
            // model.
            context.startActivity(Intent(context, MessageCreateNewActivity::class.java))
        }
    }
}

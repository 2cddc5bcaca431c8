package com.mj.callapp.ui.gui.dialer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mj.callapp.AppScreen
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.databinding.DialerBinding
import com.mj.callapp.ui.gui.dialer.list.ContactPhoneNumberAdapter
import com.mj.callapp.ui.gui.main.ContactsFragment
import com.mj.callapp.ui.gui.main.MainViewModel
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The dialer tab of the main screen: the keypad layout bound to its DialerViewModel, and the contact
 * spinner listing the contacts whose number matches the typed digits (a pick sets the number).
 */
class DialerFragment : ContactsFragment() {

    private val dialerViewModel: DialerViewModel by viewModel()
    private val viewDisposables = CompositeDisposable()

    override fun createView(inflater: LayoutInflater, container: ViewGroup, viewModel: MainViewModel): View =
        onCreateView(inflater, container, null)

    override fun getLayoutId() = R.drawable.ic_tab_main

    override fun getItem() = AppScreen.DialerScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The contacts the typed digits are matched against, loaded again whenever they change.
        setContactsListener { dialerViewModel.loadContacts() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialerBinding.inflate(inflater, container, false)
        binding.setViewModel(dialerViewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        val adapter = ContactPhoneNumberAdapter(requireContext(), ArrayList())
        binding.contactSpinner.setAdapter(adapter)
        dialerViewModel.getFilteredContacts().observe(viewLifecycleOwner) { (number, contacts) ->
            adapter.clear()
            adapter.setPhrase(number)
            adapter.addItems(contacts)
            binding.contactSpinner.selectPosition(0, false)
        }
        binding.contactSpinner.itemSelected
            .subscribe { position -> adapter.getItem(position)?.let { dialerViewModel.setNumber(it.uniformNumber) } }
            .addTo(viewDisposables)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDisposables.clear()
    }
}

package com.mj.callapp.ui.gui.dialer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mj.callapp.AppScreen
import com.mj.callapp.R
import com.mj.callapp.databinding.DialerBinding
import com.mj.callapp.ui.gui.main.ContactsFragment
import com.mj.callapp.ui.gui.main.MainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The dialer tab of the main screen: the keypad layout bound to its DialerViewModel.
 */
class DialerFragment : ContactsFragment() {

    private val dialerViewModel: DialerViewModel by viewModel()

    override fun createView(inflater: LayoutInflater, container: ViewGroup, viewModel: MainViewModel): View =
        onCreateView(inflater, container, null)

    override fun getLayoutId() = R.drawable.ic_tab_main

    override fun getItem() = AppScreen.DialerScreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialerBinding.inflate(inflater, container, false)
        binding.setViewModel(dialerViewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}

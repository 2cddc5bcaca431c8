package com.mj.callapp.ui.gui.chats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.mj.callapp.AppScreen
import com.mj.callapp.NavigationBinder
import com.mj.callapp.R
import com.mj.callapp.databinding.ChatHostBinding
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.ext.android.inject

/**
 * Fragment hosting the chat screens.
 */
class ChatHostFragment : Fragment() {

    /**
     * Data binding for the layout.
     */
    private lateinit var chatHostFragmentBinding: ChatHostBinding

    /**
     * Helper for navigation actions.
     */
    private val navigationHelper: NavigationBinder by inject()

    /**
     * Tracks the displayed screen.
     */
    private val screenTracker: AnalyticsTracker by inject()


    /**
     * Observable to signal wether back has been requested or not.
     */
    val backRequested = MutableLiveData(false)


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // Tracked on every view creation, including a return from the back stack.
        screenTracker.trackScreen(AppScreen.ChatHostScreen)

        // Must specify lifecycle owner and fragment binding for live data updates
        chatHostFragmentBinding.setFragment(this)
        // The view's lifecycle, not the fragment's, so binding updates stop when the view is
        // destroyed while the fragment lives on.
        chatHostFragmentBinding.lifecycleOwner = viewLifecycleOwner

        // Bind the navigation controller; the callback marks back as requested
        val controller = findNavController()
        // The callback only ever sets backRequested to true; nothing in this class resets it.
        navigationHelper.bindWithCallback(
            controller,
            viewLifecycleOwner
        ) { backRequested.postValue(true) }
    }

    /**
     * Runs before onViewCreated, so the lateinit binding is set before onViewCreated uses it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        chatHostFragmentBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.chat_host, container, false
        )

        return chatHostFragmentBinding.root
    }
}

/*
 * Shows the voicemail list inside the contacts screen and ties some player actions to the fragment
 * lifecycle. onCreateView binds the shared VoicemailViewModel to a VoicemailAdapter, and
 * onViewCreated then observes the model's LiveData so that list and contact changes reach the
 * adapter. Voicemails are marked as heard when a list arrives while the fragment is resumed, or on
 * resume if a list is already held. On pause, two one-shot Rx chains each read a player stream
 * once: one may start playback and the other may stop it. onDestroy disposes whatever is still
 * running.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.mj.callapp.ui.gui.voicemail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import app.sound.SoundEnabledChecker
import app.service2.PlayerState
import app.voicemail.usecases.GetPlayerStateUseCase
import app.voicemail.usecases.IsPlayingUseCase
import app.voicemail.usecases.MarkAllAsHeardUseCase
import app.voicemail.usecases.StartPlayerUseCase
import app.voicemail.usecases.StopPlayerUseCase
import com.mj.callapp.AppScreen
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.background.VoicemailNotifier
import com.mj.callapp.databinding.VoicemailListBinding
import com.mj.callapp.databinding.ViewModelBinding
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.gui.main.ContactsFragment
import com.mj.callapp.ui.gui.main.MainViewModel
import com.mj.callapp.ui.model.VoicemailUiModel
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.compat.SharedViewModelCompat
import org.koin.android.ext.android.getKoinScope
import io.reactivex.functions.Action
import notification.Notifications
import timber.log.Timber

class VoicemailFragment : ContactsFragment() {

    companion object {
        fun newInstance() = VoicemailFragment()
    }

    /**
     * Assigned in onCreateView; onViewCreated and onResume read it, so they rely on the fragment
     * lifecycle calling onCreateView first.
     */
    private lateinit var viewModel: VoicemailViewModel
    private lateinit var voicemailListAdapter: VoicemailAdapter

    /**
     * Each use case and helper below is looked up in the Koin scope with no qualifier or
     * parameters on first access, and the same instance is reused after that.
     */
    private val markAllAsHeardUseCase: MarkAllAsHeardUseCase by lazy {
        getKoinScope().get(MarkAllAsHeardUseCase::class, null, null)
    }
    private val isPlayingUseCase: IsPlayingUseCase by lazy {
        getKoinScope().get(IsPlayingUseCase::class, null, null)
    }
    private val startPlayerUseCase: StartPlayerUseCase by lazy {
        getKoinScope().get(StartPlayerUseCase::class, null, null)
    }
    private val getPlayerStateUseCase: GetPlayerStateUseCase by lazy {
        getKoinScope().get(GetPlayerStateUseCase::class, null, null)
    }
    private val playbackController: StopPlayerUseCase by lazy {
        getKoinScope().get(StopPlayerUseCase::class, null, null)
    }

    val recorder: SoundEnabledChecker by lazy {
        getKoinScope().get(SoundEnabledChecker::class, null, null)
    }

    private val fabController: VoicemailFabHelper by lazy {
        getKoinScope().get(VoicemailFabHelper::class, null, null)
    }

    val notifications: Notifications by lazy {
        getKoinScope().get(Notifications::class, null, null)
    }

    /**
     * Both player subscriptions made in onPause are collected here, alongside the clear() onDestroy makes on it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Gate for subscribeToLoudspeaker: while it is true, each onPause that has a view runs the
     * isPlaying check.
     */
    private var observeEnabled = true

    /**
     * Starts as true and is set to false by hideFab during onCreateView.
     */
    val fabState = ObservableBoolean(true)

    override fun getLayoutId() = R.drawable.ic_voicemail

    override fun getItem() = AppScreen.VoicemailScreen

    override fun onResume() = super.onResume().also {
        // onResume sets this flag to true and onPause sets it back to false.
        VoicemailNotifier.notified = true
        notifications.cancel(2)
        fabController.resume()
        // Works with onListChanged, which marks voicemails as heard only while resumed. A null
        // value means no list has arrived yet, and the observer marks it when one arrives while
        // the fragment is resumed.
        if (viewModel.voicemails.value != null) markAllAsHeardUseCase.execute().subscribe() // a list delivered before the tab came to the front (pager page only STARTED) is seen now
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = super.onViewCreated(view, savedInstanceState).also {
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again for each new view.
        viewModel.contactsLoaded.observe(viewLifecycleOwner, Observer(::onDataRefreshed))
        viewModel.voicemails.observe(viewLifecycleOwner, Observer(::onListChanged))
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup, mainViewModel: MainViewModel): View {
        // Binds the view_model layout to MainViewModel, while onCreateView below inflates the
        // voicemail list layout.
        val binding = DataBindingUtil.inflate(inflater, R.layout.view_model, parent, false) as ViewModelBinding
        binding.setViewModel(mainViewModel)
        return binding.root
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // Gets the shared view model, so this fragment and other fragments of the same host use
        // one instance instead of each having its own.
        viewModel = SharedViewModelCompat.getSharedViewModel(this, VoicemailViewModel::class.java)
        voicemailListAdapter = VoicemailAdapter(viewModel)
        val binding = DataBindingUtil.inflate(inflater, R.layout.voicemail_list, group, false) as VoicemailListBinding
        binding.setViewModel(viewModel)
        binding.setFragment(this)
        binding.recyclerView.adapter = voicemailListAdapter
        binding.recyclerView.emptyView = binding.emptyContainer
        // Every time the view is created, fabState changes from its initial true to false.
        fabController.hideFab(fabState)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes any chain still waiting on a player stream and leaves the container
        // usable.
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()
        VoicemailNotifier.notified = false
        DialerViewModel.dismissProgressDialog()
        // Without getView() neither player subscription is made, so no start or stop request is issued.
        if (view != null) {
            // Each pause adds new disposables, so repeated pause and resume cycles build them up
            // until onDestroy clears the container.
            subscribeToLoudspeaker()
            subscribeToCallState()
        }
        fabController.pause()
    }

    private fun onListChanged(list: List<VoicemailUiModel>?) {
        // Voicemails are marked as heard only while the tab is resumed; a list delivered while the
        // fragment is only started is left for onResume to mark.
        if (isResumed) {
            markAllAsHeardUseCase.execute().subscribe()
        }
        // A null emission throws here because of !!, so only non-null lists may be posted.
        voicemailListAdapter.setVoicemails(list!!)
    }

    private fun onDataRefreshed(unit: Unit?) {
        // The Unit payload carries nothing, and any contacts emission rebinds every row.
        voicemailListAdapter.notifyDataSetChanged()
    }

    private fun subscribeToCallState() {
        // Reads only the current player state. firstOrError turns an empty stream into an error,
        // which goes to logError instead of the no-op success handler.
        getPlayerStateUseCase.execute()
                .firstOrError()
                .flatMapCompletable(::mapCallStateToStream)
                .subscribe(Action { noOp() }) { e: Throwable? -> logError(e) }
                .addTo(disposables)
    }

    private fun mapCallStateToStream(state: PlayerState): CompletableSource {
        // For example, BUFFERING is in this list, so the StopPlayerUseCase runs; any other state
        // completes at once with no call.
        val readyStates = listOf(PlayerState.LOADING, PlayerState.BUFFERING, PlayerState.STARTED)
        return if (readyStates.contains(state))
            playbackController.execute()
        else Completable.complete()
    }

    private fun logError(e: Throwable?) {
        Timber.e(e)
    }

    private fun noOp() {}

    private fun subscribeToLoudspeaker() {
        if(!observeEnabled)
            return
        // Only the first emitted value is acted on: true runs startPlayerUseCase, and false, or a
        // stream that ends with no value, completes with no call.
        isPlayingUseCase.execute()
                .take(1)
                .flatMapCompletable(::mapLoudspeakerState)
                .subscribe()
                .addTo(disposables)
    }

    private fun mapLoudspeakerState(loudspeakerState: Boolean): CompletableSource {
        return if (loudspeakerState) {
            startPlayerUseCase.execute()
        } else {
            Completable.complete()
        }
    }
}

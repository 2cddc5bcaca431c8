/*
 * Base fragment that reports its screen to analytics on every resume and, while its view exists,
 * listens to the contacts use case and calls the registered listener on each emission. Subclasses
 * supply the screen through getItem, and onDestroyView clears the subscription.
 */
package com.mj.callapp.ui.gui.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.mj.callapp.AppScreen
import com.mj.callapp.addTo
import com.mj.callapp.ui.utils.AnalyticsTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import timber.log.Timber
import contacts.usecase.GetContactsUseCase

abstract class ContactsFragment : Fragment(),
    ScreenViewFactory {

    private val getContactsUseCase: GetContactsUseCase by inject()
    val logger: AnalyticsTracker by inject()

    private var contactsListener: (() -> Unit)? = null

    override fun onResume() {
        super.onResume()

        Timber.d("isAdded ${isAdded} isVisibleToUser true name ${getItem()}")

        logger.trackScreen(getItem())
    }

    abstract fun getItem(): AppScreen

    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Emissions are handled on the main thread; an error is only logged and ends the stream,
        // so updates stop until onViewCreated subscribes again.
        getContactsUseCase.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribe(this::onContactsChanged, { e -> Timber.e(e) })
                .addTo(disposables)
    }

    fun setContactsListener(listener: () -> Unit) {
        contactsListener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unlike dispose, clear leaves the container usable for the next onViewCreated.
        disposables.clear()
    }

    private fun onContactsChanged(list: List<*>) {
        Timber.d("Contacts has changed")
        contactsListener?.invoke()
    }
}

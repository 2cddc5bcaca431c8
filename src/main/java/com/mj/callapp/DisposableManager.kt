package com.mj.callapp

import app.account.TrackCredentialsPresenceUseCase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object DisposableManager : KoinComponent {

    private val subscriptions = CompositeDisposable()
    private var compositeDisposable: CompositeDisposable? = null

    /**
     * Resolved through Koin when init runs, so Koin must be started before DisposableManager is
     * first used.
     */
    private val trackCredentialsPresenceUseCase:
            TrackCredentialsPresenceUseCase by inject()

    init {
        // startWith(false) runs the handler once on first access to this object. Each true creates
        // the global composite, and each false disposes the global composite and clears it.
        trackCredentialsPresenceUseCase.execute()
            .startWith(false)
            .distinctUntilChanged()
            .subscribe(CredentialsPresenceHandler)
            .addTo(subscriptions)
    }

    private object CredentialsPresenceHandler: (Boolean) -> Unit {

        /**
         * Locks on the handler object so creating and disposing the composite can't interleave.
         */
        @Synchronized
        override fun invoke(value: Boolean) {
            if (value) {
                if (compositeDisposable == null) {
                    compositeDisposable = CompositeDisposable()
                }
            } else {
                compositeDisposable?.dispose()
                compositeDisposable = null
            }
        }
    }

    fun addDisposable(disposable: Disposable) {
        compositeDisposable?.let { disposable.addTo(it) }
    }

}

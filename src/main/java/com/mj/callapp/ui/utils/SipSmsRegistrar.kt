/*
 * Turns received SMS into SIP registrations, limited so that a burst of messages triggers few
 * registrations. onSmsReceived pushes each message into a subject. The pipeline built in init
 * decides when registerForSms runs, which fetches a push token and registers with it.
 */
package com.mj.callapp.ui.utils

import android.content.Context
import android.widget.Toast
import app.notification.SmsDescription
import app.sip.usecase.RegisterSipWithSmsUseCase
import com.mj.callapp.AppResources
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import push.PushTokenQuery
import timber.log.Timber
import java.util.concurrent.TimeUnit

class SipSmsRegistrar(
    val context: Context,
    private val registerSipForSmsUseCase: RegisterSipWithSmsUseCase,
    private val getPushTokenUseCase: PushTokenQuery
) {

    // Received SMS paired with their timestamps
    private val smsSubject: PublishSubject<Pair<SmsDescription, String>> = PublishSubject.create()

    init {
        // Register to SIP for SMS when SMS are received
        var lastSmsTime = 0L
        // debounce emits the last message once 5 s pass with no new one. throttleFirst emits the
        // first message of each 5 s window, unless a registration happened within the last 5 s.
        val timedSms: Observable<Pair<SmsDescription, String>> = smsSubject
            .debounce(5000, TimeUnit.MILLISECONDS, Schedulers.io())
        val deferredSms: Observable<Pair<SmsDescription, String>> = smsSubject
            .throttleFirst(5000, TimeUnit.MILLISECONDS, Schedulers.io())
            .filter { (System.currentTimeMillis() - lastSmsTime) > 5000 }
        // distinct drops any pair it has already passed. A lone SMS is sent by both branches, at 0
        // s and again at 5 s, but registers only once.
        Observable.merge(timedSms, deferredSms)
            .distinct()
            .subscribe {
                lastSmsTime = System.currentTimeMillis()
                registerForSms()
            }
    }

    private fun registerForSms() {
        Timber.d("Registering to SIP for sms")
        getPushTokenUseCase.get()
            .flatMap { token ->
                registerSipForSmsUseCase.execute(token, "")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    Timber.d("Register to SIP result: $result")
                }, { error ->
                    Timber.e(error, "Couldn't register to SIP")
                    Toast.makeText(context, AppResources.StringResources.sip_registration_failed, Toast.LENGTH_LONG).show()
                }
            )
    }

    fun onSmsReceived(sms: SmsDescription, timestamp: String) {
        smsSubject.onNext(Pair(sms, timestamp))
    }
}

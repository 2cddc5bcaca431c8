/*
 * Registers the device with the SIP service by chaining Singles: it loads SIP credentials, then
 * the CNAM name, saves the entice blob, and finally calls register with the FCM token, blob, name,
 * start flag and reason. Each step starts only after the previous one succeeds, so an error in the
 * credential load, the CNAM lookup or the blob save ends the chain and register is never called.
 * Only the register call itself gets a second attempt, after a disconnect.
 */
package app.sip.usecase

import app.cnam.GetCnamUseCase
import app.account.SipCredentialsObservableUseCase
import app.model.RegistrationState
import app.model.SipCredentials
import app.phone.describeException
import app.service2.SipService
import app.usecase.FourParamObservableUseCase
import io.reactivex.Single
import java.util.logging.Logger

open class BaseRegisterSipUseCase(
    private val sipServiceWrapper: SipService,
    private val credentialsUseCase: SipCredentialsObservableUseCase,
    private val getCnamUseCase: GetCnamUseCase,
    private val saveEnticeBlobUseCase: SaveEnticeBlobUseCase
) : FourParamObservableUseCase<String, String, Boolean, String, RegistrationState> {

    private val logger = Logger.getLogger(javaClass.name)

    override fun execute(
        fcmToken: String,
        enticeBlob: String,
        startRegister: Boolean,
        reason: String
    ): Single<RegistrationState> {
        // The credential load runs first; its error skips the CNAM lookup, the blob save and
        // registration.
        return credentialsUseCase.execute()
            .flatMap { credentials -> registerWithCredentials(fcmToken, enticeBlob, startRegister, reason, credentials) }
    }

    private fun registerWithCredentials(
        fcmToken: String,
        enticeBlob: String,
        startRegister: Boolean,
        reason: String,
        credentials: SipCredentials
    ): Single<RegistrationState> {
        return registerWithCnam(credentials, fcmToken, enticeBlob, startRegister, reason)
    }

    private fun registerWithCnam(
        credentials: SipCredentials,
        fcmToken: String,
        enticeBlob: String,
        startRegister: Boolean,
        reason: String
    ): Single<RegistrationState> {
        // The String emitted here becomes cnamName, the display name passed to register.
        return getCnamUseCase.execute()
            .flatMap { cnamName -> registerWithFetchedCnam(cnamName, credentials, fcmToken, enticeBlob, startRegister, reason) }
    }

    private fun registerWithFetchedCnam(
        cnamName: String,
        credentials: SipCredentials,
        fcmToken: String,
        enticeBlob: String,
        startRegister: Boolean,
        reason: String
    ): Single<RegistrationState> {
        return registerSip(cnamName, credentials, fcmToken, enticeBlob, startRegister, reason)
    }

    private fun registerSip(
        cnamName: String,
        credentials: SipCredentials,
        fcmToken: String,
        enticeBlob: String,
        startRegister: Boolean,
        reason: String
    ): Single<RegistrationState> {

        // Credentials are left out of the output on purpose
        println("BaseRegisterSipUseCase ---- $cnamName $fcmToken $enticeBlob $startRegister")

        // save returns a Completable; toSingle { Unit } turns its completion into a Unit value so
        // flatMap can continue, and a save error reaches the subscriber without any register call.
        return saveEnticeBlobUseCase.save(enticeBlob)
            .toSingle { Unit }
            .flatMap {
                registerWithRecovery(fcmToken, enticeBlob, cnamName, startRegister, reason, it)
            }
    }

    // On failure, disconnects and tries the registration once more
    private fun registerWithRecovery(
        fcmToken: String,
        enticeBlob: String,
        cnamName: String,
        startRegister: Boolean,
        reason: String,
        it: Unit
    ): Single<RegistrationState> = sipServiceWrapper.register(fcmToken, enticeBlob, cnamName, startRegister, reason)
        .onErrorResumeNext { e ->
            println("BaseRegisterSipUseCase ${describeException(e)}")
            // The second register sits outside onErrorResumeNext, so a failure of disconnect or of
            // this attempt goes straight to the subscriber: there is at most one retry.
            sipServiceWrapper.disconnect()
                .andThen(sipServiceWrapper.register(fcmToken, enticeBlob, cnamName, startRegister, reason))
        }

}

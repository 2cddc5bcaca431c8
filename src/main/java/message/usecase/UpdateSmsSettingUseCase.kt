package message.usecase

import app.api.ConfigApi
import app.usecase.ParamCompletableUseCase
import io.reactivex.Completable

/**
 * Turns the account's SMS service on or off on the server.
 */
class UpdateSmsSettingUseCase(private val smsRepository: ConfigApi) : ParamCompletableUseCase<Boolean> {

    override fun execute(enabled: Boolean): Completable {
        return smsRepository.setNotificationsEnabled(enabled)
    }
}

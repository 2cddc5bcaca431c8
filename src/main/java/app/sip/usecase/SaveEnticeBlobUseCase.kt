package app.sip.usecase

import app.api.EnticeStorage
import io.reactivex.Completable

/**
 * Keeps the entice blob a registration is sent with.
 */
class SaveEnticeBlobUseCase(private val enticeStorage: EnticeStorage) {
    fun save(enticeBlob: String): Completable = Completable.fromAction { enticeStorage.saveEntice(enticeBlob) }
}

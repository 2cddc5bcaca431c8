package app.api

import io.reactivex.Completable

/** Sends the user's E911 address and E911 settings to the server. */
interface E911AddressRepository {
    fun setE911Address(
        firstName: String,
        lastName: String,
        streetAddress: String,
        city: String,
        state: String,
        zipCode: String,
        country: String
    ): Completable

    fun changeE911Setting(e911FromOption: String, e911ToOption: String): Completable
}

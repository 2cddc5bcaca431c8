/*
 * Each setter returns a Completable, while each getter returns its value directly and
 * synchronously as a non-null String or Boolean, so reads never wait on a stream.
 */
package app.api

import io.reactivex.Completable

/** The locally kept state of the user's E911 address setup. */
interface E911AddressPreferenceRepository {
    fun setAddressSet(isSet: Boolean): Completable

    fun isAddressSet(): Boolean

    fun setSelectedOption(selectedOption: String): Completable

    fun getSelectedOption(): String

    fun setConfirmedDate(confirmedDate: String): Completable

    fun getConfirmedDate(): String

    fun setNewSignUp(isSet: Boolean): Completable

    fun isNewSignUp(): Boolean

    fun clearAll(): Completable

    fun setE911Number(e911Number: String): Completable

    fun getE911Number(): String
}

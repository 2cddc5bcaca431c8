package app.api

import io.reactivex.Completable

/** Moves an account to a newly chosen phone number. */
interface ChooseNewTnRepository {
    fun chooseNewTn(
        emailId: String,
        password: String,
        accountId: String,
        phnNumber: String,
        subscriptionId: String,
        receipt: String
    ): Completable
}

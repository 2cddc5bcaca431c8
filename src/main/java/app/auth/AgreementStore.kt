/*
 * Keeps one yes/no agreement flag in Realm as an AgreementStatusModel row, with async wrappers
 * that pass each private routine the Realm instance it runs against. Reading treats a missing row
 * as not agreed, saving reuses the first row or creates one, and clearing removes all rows so the
 * flag reads false again.
 */
package app.auth

import org.jetbrains.annotations.NotNull
import app.account2.AgreementStatusModel
import com.mj.callapp.data.util.createAsyncRealmTask
import com.mj.callapp.data.util.createAsyncRealmTaskWithValue
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Realm
import timber.log.Timber

class AgreementStore {
    @NotNull
    fun clearAgreementAsync(): Completable {
        return createAsyncRealmTask { clearAgreement(it) }
    }

    @NotNull
    fun getAgreedAsync(): Single<Boolean> {
        return createAsyncRealmTaskWithValue { getAgreed(it) }
    }

    @NotNull
    fun saveAgreedAsync(agreed: Boolean): Completable {
        return createAsyncRealmTask { saveAgreed(agreed, it) }
    }

    private fun getAgreed(realm: Realm): Boolean {
        val agreement = realm.where(AgreementStatusModel::class.java).findFirst() as AgreementStatusModel?
        return agreement?.status ?: false
    }

    private fun saveAgreed(agreed: Boolean, realm: Realm) {
        // Reusing the first row keeps a single flag row, which matters because getAgreed reads
        // only the first row.
        val agreement: AgreementStatusModel =
            realm.where(AgreementStatusModel::class.java).findFirst() as AgreementStatusModel?
            ?: AgreementStatusModel()
        agreement.status = agreed
        realm.insertOrUpdate(agreement)
    }

    private fun clearAgreement(realm: Realm) {
        Timber.d("Clearing agreement status")
        realm.delete(AgreementStatusModel::class.java)
    }
}

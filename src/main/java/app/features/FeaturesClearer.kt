/*
 * Clears stored feature data by passing the request to the features DAO.
 */
package app.features

import app.api.Clearable
import app.storage.FeaturesDao
import io.reactivex.Completable

class FeaturesClearer(
    val featuresDao: FeaturesDao
) : Clearable {
    override fun clear(): Completable {
        return featuresDao.clear()
    }
}

/*
 * DataStore corruption handler that delegates to the given lambda, whose returned value DataStore
 * uses in place of the unreadable data.
 */
package app.datastore.produce

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler
import java.io.IOException

class ProducedDataStore<T>(
    private val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {
    @Throws(IOException::class)
    override suspend fun handleCorruption(exception: CorruptionException): T = produceNewData(exception)
}

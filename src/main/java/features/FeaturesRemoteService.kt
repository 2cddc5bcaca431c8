/*
 * Retrofit declares a single PUT here; the extension string fills the {ext} path segment and the
 * DnD settings are sent as the request body.
 */
package features

import app.model.DndSettings
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/** Calling features of an extension. */
interface FeaturesRemoteService {
    @PUT("v2/extensions/{ext}/features")
    fun setDndSettings(@Path("ext") extension: String, @Body dndSettings: DndSettings): Completable
}

/*
 * Sets do-not-disturb through DndSettingsUpdater, taken from the Koin graph of a signed-in app. It
 * waits for the call to succeed or fail, then reads the account's features from the backend.
 */
package app.feature

import app.model.DndSettings
import backend.BackendServer
import com.mj.callapp.HostApplication
import com.mj.callapp.SignedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Do-not-disturb has no screen; the app's use case (from its Koin graph) sets it on the account's extension. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
class DndSettingsTest {
    @Before fun setUp() = SignedInApp.setUp()
    @After fun tearDown() = SignedInApp.tearDown()

    @Test fun dndScheduleReachesTheBackend() {
        SignedInApp.signIn()
        var result: Any? = null
        // result is set to true on success or to the error on failure, so it stays null until the
        // call ends.
        GlobalContext.get().get<DndSettingsUpdater>().execute(DndSettings(true, true, "22:00", "07:00")).subscribe({ result = true }, { result = it })
        SignedInApp.waitUntil(what = "do-not-disturb sent") { result != null }
        // On failure this assertion shows the error itself.
        assertEquals(true, result)
        // The backend keeps state per account email. This check shows the four DndSettings
        // arguments arriving in order as dndActive, dndScheduleActive, dndStartTime and
        // dndEndTime.
        val features = BackendServer.accountState(SignedInApp.EMAIL)["features"].asJsonObject
        assertEquals(listOf(true, true, "22:00", "07:00"), listOf(features["dndActive"].asBoolean, features["dndScheduleActive"].asBoolean,
            features["dndStartTime"].asString, features["dndEndTime"].asString))
    }
}

/*
 * Checks the call log's blocking rules on a per-user Realm database. Before each test the database
 * is initialized and then opened for one number. Every repository call runs on an io thread and
 * blocks for its result. The test takes one number through outgoing calls, blocking, an incoming
 * call and a repeated call id.
 */
package app.calls

import app.db.user.RealmUserDatabase
import app.mapper.CallMapper
import app.model.CallLogEntry
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The call log behind the recents tab and the block list, on the user's database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RealmCallRepositoryTest {
    private val calls = RealmCallRepository(CallMapper())

    // Realm work runs off the main thread, as the app runs it.
    private fun <T> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    @Before
    fun openUserDatabase() {
        val database = RealmUserDatabase(RuntimeEnvironment.getApplication())
        database.initialize().blockingAwait()
        // This needs initialize to have completed; blockingAwait keeps the two steps in order.
        database.setDatabaseForUser("15550001111").blockingAwait()
    }

    @Test
    fun blockingFollowsTheNumberUntilItCallsInAndDuplicatesAreRefused() {
        io { calls.addCall(CallLogEntry(callId = "c1", phoneNumber = "+15551234567", callType = CallLogEntry.CallType.OUTGOING)).blockingAwait() }
        io { calls.setBlocked(listOf("5551234567"), "1").blockingAwait() }
        // c2 is added after blocking and still comes out blocked "1".
        io { calls.addCall(CallLogEntry(callId = "c2", phoneNumber = "5551234567", callType = CallLogEntry.CallType.OUTGOING)).blockingAwait() }
        // Sorting by callId fixes the order as c1, c2.
        assertEquals(listOf("1", "1"), io { calls.getAllCalls().blockingGet() }.sortedBy { it.callId }.map { it.blocked })

        // An incoming call from the number clears the block on every entry, as the next line
        // checks.
        io { calls.addCall(CallLogEntry(callId = "c3", phoneNumber = "5551234567", callType = CallLogEntry.CallType.INCOMING)).blockingAwait() }
        assertTrue(io { calls.getAllCalls().blockingGet() }.none { it.blocked == "1" })

        // c3 is reused here; Completable.blockingGet returns the failure instead of throwing it.
        val duplicate = io { calls.addCall(CallLogEntry(callId = "c3", phoneNumber = "5551234567", callType = CallLogEntry.CallType.INCOMING)).blockingGet() }
        assertTrue(duplicate is IllegalArgumentException)
    }
}

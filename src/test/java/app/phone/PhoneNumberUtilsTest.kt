/*
 * Checks toDialable on local, international, short and hidden-caller numbers.
 */
package app.phone

import org.junit.Assert.assertEquals
import org.junit.Test

class PhoneNumberUtilsTest {

    @Test
    fun toDialableNormalizesNanpaInternationalShortAndAnonymousNumbers() {
        assertEquals("+15551234567", toDialable("(555) 123-4567"))
        assertEquals("+15551234567", toDialable("1 555 123 4567"))
        assertEquals("+441234", toDialable("011441234"))
        assertEquals("12345", toDialable("12345"))
        // A *67 prefix gives "Anonymous" unless the second argument is true, which keeps the
        // number as dialed.
        assertEquals("Anonymous", toDialable("*675551234567"))
        assertEquals("*675551234567", toDialable("*675551234567", true))
    }
}

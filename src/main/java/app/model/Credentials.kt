/*
 * An immutable pair of login and password.
 */
package app.model

class Credentials(
        val login: String,
        val password: String) {
    /**
     * Prints *** in place of the password.
     */
    override fun toString(): String {
        return "Credentials(login='$login', password='***')"
    }
}

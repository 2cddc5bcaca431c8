/*
 * Holds the list of states; it is null until something sets it.
 */
package app.model

class UsStatesList {
    var states: List<UsState>? = null

    override fun toString(): String = "UsStatesList(states=$states)"
}

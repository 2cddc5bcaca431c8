package app.model

/**
 * One US state (or Canadian province): its key and display name.
 */
class UsState {
    var key: String? = null
    var state: String? = null

    override fun toString(): String = "UsState(key=$key, state=$state)"
}

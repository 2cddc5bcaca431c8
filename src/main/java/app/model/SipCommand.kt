package app.model

/**
 * The SIP service command a CommandErrorListener error is about.
 */
enum class SipCommand(val value: Int) {
    REGISTER(0)
}

package app.model

/**
 * The error a CommandErrorListener is told about.
 */
enum class SipErrorCode(val value: Int) {
    SIP_COMMAND_FAILED(0)
}

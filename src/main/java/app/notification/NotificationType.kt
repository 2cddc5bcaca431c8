package app.notification

/**
 * The msgType values of a push data message (DataNotification.msgType), as the legacy push
 * receiver names its keys ("call", "miss", "vmail").
 */
enum class NotificationType(val value: String) {
    SMS("sms"),
    CALL("call"),
    MISSED_CALL("miss"),
    VOICEMAIL("vmail"),
    CD("cd")
}

package app.calllog2

/**
 * Gson model of a call log entry's "customData" object. No caller reads its members.
 */
class CustomData

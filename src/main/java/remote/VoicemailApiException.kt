package remote

/** A voicemail request the server answered with a non-2xx code. */
class VoicemailApiException(message: String) : Exception(message)

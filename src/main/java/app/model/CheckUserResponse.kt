/*
 * The result of a user check: nullable status, terms URL and message, plus a required geofenced
 * flag.
 */
package app.model

data class CheckUserResponse(
        val termsOfServiceUrl: String?,
        val status: Int?,
        val geofenced: Boolean,
        val message: String?
)

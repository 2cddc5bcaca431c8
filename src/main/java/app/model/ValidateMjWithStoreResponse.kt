/*
 * allowed, reason and message default to null, so a missing value stays distinct from false or
 * zero; geofenced defaults to false.
 */
package app.model

data class ValidateMjWithStoreResponse
(
       val allowed: Boolean? = null,
       val reason: Int? = null,
       val geofenced: Boolean = false,
       val message: String? = null

)
{
    override fun toString(): String {
        return "ValidateMJWithStoreResponse(allowed=$allowed, reason=$reason, geofenced=$geofenced, message=$message)"
    }


}

/*
 * Typed subscription state where every field has a default, so an instance can be built empty and
 * filled later; equality and copy come from the data class.
 */
package app.model

data class SubscriptionsInfo(
        var isExpired: Boolean = false,
        var identity: String = "",
        var osMachineName: String = "",
        var ippBalance: Double = 0.0,
        var validity : String = "",
        var token: String = "",
        var isStandAlone : Boolean = false,
        var isSAAReactivatedAtStore : Boolean = false

)
{
    override fun toString(): String {
        // isStandAlone is left out of this text, but token is printed in full.
        return "SubscriptionsInfo(isExpired =$isExpired, identity =$identity, osMachineName =$osMachineName, ippBalance =$ippBalance, validity =$validity, token =$token, isSAAReactivatedAtStore =$isSAAReactivatedAtStore)"
    }
}

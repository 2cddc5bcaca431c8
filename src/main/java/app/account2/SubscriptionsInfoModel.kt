/*
 * A Realm-persisted snapshot of subscription details: expiry, standalone and reactivation flags, a
 * numeric balance, and identity, machine name, validity and token strings.
 */
package app.account2

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class SubscriptionsInfoModel() : RealmObject() {

    var isExpired: Boolean = false

    var identity: String

    var osMachineName: String

    var ippBalance: Double = 0.0

    var validity: String

    var token: String

    var isStandAlone: Boolean = false

    var isSaaReactivated: Boolean = false

    /**
     * The non-null strings must be set at construction, so they start empty; the flags default to
     * false and the balance to 0.0.
     */
    init {
        token = ""
        identity = ""
        osMachineName = ""
        validity = ""
    }

    /**
     * The text labels isSaaReactivated as isSAAReactivatedAtStore, not by its property name.
     */
    public override fun toString(): String {
        return "SubscriptionsInfoModel(isExpired = $isExpired, identity = $identity, osMachineName = $osMachineName, ippBalance = $ippBalance, validity = $validity, token = $token, isStandAlone=$isStandAlone, isSAAReactivatedAtStore=$isSaaReactivated)"
    }
}

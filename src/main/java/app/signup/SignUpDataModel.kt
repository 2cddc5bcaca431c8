/*
 * Realm-stored record of sign-up details, keyed by email address, with a readable toString.
 */
package app.signup

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Declared open because Realm builds generated proxy subclasses of its model classes.
 */
@RealmClass
open class SignUpDataModel : RealmObject() {

    /**
     * Primary key, so Realm holds at most one record per emailId.
     */
    @PrimaryKey
    var emailId: String = ""
    var accountId: String = ""
    var userName: String = ""
    var phoneNumber: String = ""
    var legacySubUpgrade: Boolean = false
    var rePurchase: Boolean = false
    var canadianSmsPurchase: Boolean = false

    override fun toString(): String {
        // userName is left out of this text, and only emailId is quoted.
        return "SignUpDataModel(emailId='$emailId', accountId=$accountId, phoneNumber=$phoneNumber" +
                ",legacySubUpgrade =$legacySubUpgrade" +
                ",isRePurchase = $rePurchase" +
                ", isCanadianSmsPurchase = $canadianSmsPurchase" + ")"
    }
}

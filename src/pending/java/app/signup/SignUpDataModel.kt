package app.signup

import io.realm.RealmObject
import v5.Column
import v5.Entity

/**
 * Realm needs the class open with a no-arg constructor, so every field defaults to empty or false.
 */
@Entity
open class SignUpDataModel : RealmObject() {

    @Column
    var emailId: String = ""
    var accountId: String = ""
    var userName: String = ""
    var phoneNumber: String = ""
    var legacySubUpgrade: Boolean = false
    var rePurchase: Boolean = false
    var canadianSmsPurchase: Boolean = false

    override fun toString(): String {
        return "SignUpDataModel(emailId='$emailId', accountId=$accountId, phoneNumber=$phoneNumber" +
                ",legacySubUpgrade =$legacySubUpgrade" +
                ",isRePurchase = $rePurchase" +
                ", isCanadianSmsPurchase = $canadianSmsPurchase" + ")"
    }
}

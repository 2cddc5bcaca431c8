/*
 * Defines a Realm-stored record of one call log entry. Every property gets a starting value,
 * either in its declaration or in the init block, so a new entry can be saved before any field is
 * assigned. toString joins all the properties into one readable line.
 */
package app.calllog

import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.RealmObject
import java.util.Date
import java.util.Locale
import java.util.UUID

@RealmClass
open class CallLogEntry : RealmObject() {
        /**
         * The uppercase random UUID set in init becomes this primary key, so each new entry gets
         * its own key unless logId is overwritten.
         */
        @PrimaryKey
        var logId: String
        var type: Int
        var startTime: Date
        var acceptTime: Date
        var missed: Boolean
        var phoneNumber: String
        var wasSeen: Boolean = false
        var callId: String
        var durationInMsec: Long
        var declined: Boolean = false
        var shakenResult: String
        var blocked: String
        var xrtp:String
        var duration:Int = 0
        var codecs:String
        var releaseCode:String
        var nIPCount:Int = 0

    /**
     * Non-null properties declared without an initializer are given their values here. A new entry
     * starts as missed, with type -1, durationInMsec -1, acceptTime at the epoch (Date(0)),
     * startTime at the moment of construction and blocked as the string "0".
     */
    init {
        val uuid: String = UUID.randomUUID().toString().uppercase(Locale.US)
        logId = uuid
        type = -1
        startTime = Date()
        acceptTime = Date(0)
        missed = true
        phoneNumber = ""
        callId = ""
        durationInMsec = -1
        shakenResult = ""
        blocked = "0"
        xrtp = ""
        codecs = ""
        releaseCode = ""
    }

    /**
     * Lists every property, the phone number included, in declaration order.
     */
    override fun toString(): String {
        return StringBuilder()
                .append("CallLogEntryModel(")
                .append("id=\'$logId\', ")
                .append("type=$type, ")
                .append("startTime=$startTime, ")
                .append("acceptTime=$acceptTime, ")
                .append("missed=$missed, ")
                .append("phoneNumber=\'$phoneNumber\', ")
                .append("wasSeen=$wasSeen, ")
                .append("callId=$callId;, ")
                .append("durationInMsec=$durationInMsec, ")
                .append("declined=$declined, ")
                .append("shakenResult = $shakenResult, ")
                .append("blocked = $blocked, ")
                .append("xrtp = $xrtp, ")
                .append("duration = $duration, ")
                .append("codecs = $codecs, ")
                .append("releaseCode = $releaseCode, ")
                .append("nIPCount = $nIPCount)")
                .toString()
    }

}

/*
 * Groups a whole call log for Gson: a Version object plus three CallLogEntryApi lists under the
 * keys Received, Dialed and Missed. The lists start empty, while version stays null until it is
 * set or parsed.
 */
package app.calllog2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CallsLogApi {
    @Expose
    @SerializedName("Version")
    private var version: ContactsJsonSettings? = null

    @Expose
    @SerializedName("Received")
    private var received = ArrayList<CallLogEntryApi>()

    @Expose
    @SerializedName("Dialed")
    private var dialed = ArrayList<CallLogEntryApi>()

    @Expose
    @SerializedName("Missed")
    private var missed = ArrayList<CallLogEntryApi>()
    /**
     * Each getter returns the stored list itself, not a copy, so adding or removing entries
     * through it changes this object.
     */
    fun getDialed(): ArrayList<CallLogEntryApi> {
        return dialed
    }

    fun getMissed(): ArrayList<CallLogEntryApi> {
        return missed
    }

    fun getReceived(): ArrayList<CallLogEntryApi> {
        return received
    }

    fun getVersion(): ContactsJsonSettings? {
        return version
    }

    /**
     * Setters replace the stored reference with the caller's list, so later edits to that list
     * show up here.
     */
    fun setDialed(dialed: ArrayList<CallLogEntryApi>) {
        this.dialed = dialed
    }

    fun setMissed(missed: ArrayList<CallLogEntryApi>) {
        this.missed = missed
    }

    fun setReceived(received: ArrayList<CallLogEntryApi>) {
        this.received = received
    }

    fun setVersion(version: ContactsJsonSettings?) {
        this.version = version
    }

    override fun toString(): String {
        return "CallsLogApi(" +
                "version=" + version +
                ", received=" + received +
                ", dialed=" + dialed +
                ", missed=" + missed +
                ")"
    }
}

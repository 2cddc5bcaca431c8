/*
 * A number-and-description pair whose equality and hash both use cpn and cpndesc together.
 */
package app.contacts

/**
 * A blocked record: a phone number ([cpn]) and its description ([cpndesc]).
 */
data class BlockedNumber(var cpn: String = "", var cpndesc: String = "") {

    /**
     * Both fields must match for two entries to be equal, so the same cpn stored with two
     * different descriptions counts as two distinct entries.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is BlockedNumber) {
            return false
        }
        if (cpn != obj.cpn) {
            return false
        }
        return cpndesc == obj.cpndesc
    }

    /**
     * Combines the same two fields that equals compares, keeping equal objects' hashes equal.
     */
    override fun hashCode(): Int {
        var result = cpn.hashCode()
        result = 31 * result + cpndesc.hashCode()
        return result
    }

    override fun toString(): String {
        return ("BlockedNumbermJA(cpn=$cpn, cpndesc=$cpndesc)")
    }
}

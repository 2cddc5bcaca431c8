/*
 * Holds one mutable set of call-feature settings. Three numbers (cfa, cfna, cfb) each have their
 * own active flag, and dnd has an on flag, a schedule flag and start and end times kept as
 * strings. The rest are vm, shared-line and follow-me flags, with a nullable follow-me type and
 * two string lists. Every field has a default, so an empty instance can be built and filled in
 * later.
 */
package app.model

data class CallFeatures (
    var cfaNumber: String = "",
    var cfnaNumber: String = "",
    var cfbNumber: String = "",
    var cfaActive: Boolean = false,
    var cfbActive: Boolean = false,
    var cfnaActive: Boolean = false,
    var dndActive: Boolean = false,
    var dndScheduleActive: Boolean = false,
    var dndEndTime: String = "",
    var dndStartTime: String = "",
    var vmActive: Boolean = false,
    var sharedLineActive: Boolean = false,
    var followMeActive: Boolean = false,
    var followMeType: Int? = null,
    var followMeList: List<String> = emptyList(),
    var followMeListEnhanced: List<String> = emptyList()
    ) {
        /**
         * Replaces the generated data-class text with the label Features, keeping all sixteen
         * fields in declaration order.
         */
        override fun toString(): String {
            return "Features(cfaNumber=$cfaNumber, cfnaNumber=$cfnaNumber, cfbNumber=$cfbNumber, cfaActive=$cfaActive, cfbActive=$cfbActive, cfnaActive=$cfnaActive, dndActive=$dndActive, dndScheduleActive=$dndScheduleActive, dndEndTime=$dndEndTime, dndStartTime=$dndStartTime, vmActive=$vmActive, sharedLineActive=$sharedLineActive, followMeActive=$followMeActive, followMeType=$followMeType, followMeList=$followMeList, followMeListEnhanced=$followMeListEnhanced)"
        }
}

package app.features

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * The stored call features. There is one row: every instance has the same id, so a save replaces
 * the row before it. followMeType is the one optional column.
 */
@RealmClass
open class FeaturesModel : RealmObject() {
    @PrimaryKey
    var id: String = "features"
    var cfaNumber: String = ""
    var cfnaNumber: String = ""
    var cfbNumber: String = ""
    var cfaActive: Boolean = false
    var cfbActive: Boolean = false
    var cfnaActive: Boolean = false
    var dndActive: Boolean = false
    var dndScheduleActive: Boolean = false
    var dndEndTime: String = ""
    var dndStartTime: String = ""
    var vmActive: Boolean = false
    var sharedLineActive: Boolean = false
    var followMeActive: Boolean = false
    var followMeType: Int? = null
}

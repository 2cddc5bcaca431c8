package app.db.user

import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy

/**
 * The constructor argument shadows the field. It is stored through g2, after realm$injectObjectContext() when this is a
 * RealmObjectProxy.
 */
open class IntRealmObject(intValue: Int = 0) : RealmObject() {

    private var intValue: Int = 0

    init {
        if (this is RealmObjectProxy) {
            `realm$injectObjectContext`()
        }
        g2(intValue)
    }

    fun getIntValue(): Int = e5()

    fun setIntValue(value: Int) = g2(value)

    fun e5(): Int = intValue

    fun g2(value: Int) {
        intValue = value
    }
}

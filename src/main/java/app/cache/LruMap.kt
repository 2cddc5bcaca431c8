/*
 * Wraps an access-ordered LinkedHashMap, so get and put move a key to the end and entries iterate
 * least recently used first.
 */
package app.cache

/** Access-ordered map, pretty the same as LinkedHashMap, but without `containsKey` */
internal class LruMap<K : Any, V : Any>(initialCapacity: Int = 16, loadFactor: Float = 0.75f) {
    /**
     * Copies entries in the original's iteration order, using the default capacity and load
     * factor.
     */
    constructor(original: LruMap<out K, V>) : this() {
        original.entries().forEach { this.put(it.key, it.value) }
    }

    private val map = LinkedHashMap<K, V>(initialCapacity, loadFactor, true)

    operator fun get(key: K): V? = map[key]
    fun entries(): Set<MutableMap.MutableEntry<K, V>> = map.entries
    fun isEmpty(): Boolean = map.isEmpty()
    fun put(key: K, value: V): V? = map.put(key, value)
    fun remove(key: K): V? = map.remove(key)
}

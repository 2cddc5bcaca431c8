/*
 * Shared empty arrays, plus helpers that round requested array sizes up to fixed lengths and
 * binary-search the sorted prefix of int or long arrays.
 */
package app.cache

/** Sizes and utils for dealing with arrays. */
@JvmField internal val EMPTY_INTS = IntArray(0)
@JvmField internal val EMPTY_LONGS = LongArray(0)
@JvmField internal val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)

internal fun idealByteArraySize(need: Int): Int {
    // Returns the first (2^i)-12 that holds need, so need 20 gives 20 and need 21 gives 52; if
    // none fits, need is returned unchanged.
    for (i in 4..31) if (need <= (1 shl i) - 12) return (1 shl i) - 12
    return need
}

internal fun idealIntArraySize(need: Int): Int {
    return idealByteArraySize(need * 4) / 4
}

internal fun idealLongArraySize(need: Int): Int {
    return idealByteArraySize(need * 8) / 8
}

internal fun binarySearchInt(array: IntArray, max: Int, value: Int): Int {
    var low = 0
    var high = max - 1
    while (low <= high) {
        // ushr binds looser than +, so the sum is shifted unsigned, which keeps mid non-negative
        // even if low+high overflows.
        val mid = low + high ushr 1
        val midVal = array[mid]
        when {
            midVal < value -> low = mid + 1
            midVal > value -> high = mid - 1
            else -> return mid
        }
    }
    // A miss returns -(insertion point)-1: searching 5 in [1,3,7] ends with low 2, which is
    // returned as -3.
    return low.inv()
}

internal fun binarySearchLong(array: LongArray, max: Int, value: Long): Int {
    var low = 0
    var high = max - 1
    while (low <= high) {
        val mid = low + high ushr 1
        val midVal = array[mid]
        when {
            midVal < value -> low = mid + 1
            midVal > value -> high = mid - 1
            else -> return mid
        }
    }
    return low.inv()
}

internal fun equal(a: Any?, b: Any?): Boolean {
    return a == b
}

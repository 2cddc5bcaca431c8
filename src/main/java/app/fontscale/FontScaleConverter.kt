package app.fontscale

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import java.util.Arrays

/**
 * Two-way piecewise mapping between sp and dp values. Both arrays must be sorted ascending,
 * because lookup uses binary search on whichever array is the input side.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class FontScaleConverter @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP) constructor(@property:VisibleForTesting val fromSpValues: FloatArray,
						 @property:VisibleForTesting val toDpValues: FloatArray) : FloatEasing {
    /**
     * Rejecting empty arrays is what lets interpolateValue read index 0 and the last index without
     * further checks.
     */
    init {
        if (fromSpValues.size != toDpValues.size || fromSpValues.size == 0) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    /**
     * Goes the reverse way, from dp to sp, so toDpValues is the searched array here.
     */
    override fun easeIn(x: Float): Float {
        return interpolateValue(x, toDpValues, fromSpValues)
    }

    override fun easeOut(x: Float): Float {
        return interpolateValue(x, fromSpValues, toDpValues)
    }

    /**
     * Arrays compare by identity, so both equality and the hash are computed over array contents.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false

        return Arrays.equals(fromSpValues, other.fromSpValues) &&
				Arrays.equals(toDpValues, other.toDpValues)
    }

    override fun hashCode(): Int {
        var result = Arrays.hashCode(fromSpValues)
        result = 31 * result + Arrays.hashCode(toDpValues)
        return result
    }

    override fun toString(): String {
        val fromString = Arrays.toString(fromSpValues)
        val toString = Arrays.toString(toDpValues)
        return "FontScaleConverter{fromSpValues=$fromString, toDpValues=$toString}"
    }

    companion object {
        /**
         * Only |x| is looked up, and the sign is restored at the end, so negative inputs mirror
         * positive ones. Example with fromSp [10, 20] and toDp [15, 25]: easeOut(20) gives 25 and
         * easeOut(-20) gives -25.
         */
        private fun interpolateValue(_x: Float,
									 fixedValues: FloatArray,
									 variableValues: FloatArray): Float {
            val x = Math.abs(_x)
            val multiplier = Math.signum(_x)

            // A negative result encodes the insertion point as -index - 1.
            val index = fixedValues.binarySearch(x)
            val output =
                    if (index >= 0) {
                        //We found this exact value in our set, no math needed, this is our match
                        variableValues[index]
                    } else if (-index - 1 - 1 >= fixedValues.size - 1) {
						// We encountered a value larger than our max key
						// We haven't defined what to do in this case so just do the default math
                        val x1 = fixedValues[fixedValues.size - 1]
                        // Past the last key the result is a straight line through the origin and
                        // that key. With the example arrays, easeOut(40) gives 40 * 25 / 20 = 50.
                        val y1 = variableValues[variableValues.size - 1]
                        // A zero last key would divide by zero, so the result is 0. This branch
                        // returns early and already uses the signed _x, so the multiplier is not
                        // applied a second time.
                        return if (x1 == 0f) {
                            0f
                        } else {
                            _x * (y1 / x1)
                        };
                    } else {
                        //We found a value between two data points
                        //Set the default values assuming we are extrapolating the low end beyond the data
                        var x0 = 0f
                        // An insertion point of 0 means x is below the first key, so the lower
                        // bound stays at (0, 0).
                        var x1: Float = fixedValues[0]
                        var y0 = 0f
                        var y1: Float = variableValues[0]

                        //Assigning start point based off of index found from binary search
                        if (-index - 1 - 1 != -1) {
                            x0 = fixedValues[-index - 1 - 1]
                            y0 = variableValues[-index - 1 - 1]

                            //Then we need to interpolate between
                            x1 = fixedValues[-index - 1]
                            y1 = variableValues[-index - 1]
                        }

                        LerpUtils.INSTANCE.mapRange(y0, y1, x0, x1, x)
                    }

            return output * multiplier
        }
    }
}

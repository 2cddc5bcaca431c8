/*
 * Immutable pair of float bounds; the constructor takes max before min and checks neither.
 */
package app.geometry;

public class FloatRange {
    private final float max;
    private final float min;

    public FloatRange(float max, float min) {
        this.max = max;
        this.min = min;
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }
}

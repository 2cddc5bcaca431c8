package app.geometry.clamp;

import app.geometry.FloatRange;

public class ScaleLimiter {
    private final FloatRange range;

    public ScaleLimiter(FloatRange range) {
        this.range = range;
    }

    public float scale(float scaleFactor) {
        // The factor scales the range minimum: a minimum of 0.5 times 3 gives 1.5.
        final float scale = range.getMin() * scaleFactor;
        // Don't let the object get too small or too large.
        return Math.max(range.getMin(), Math.min(scale, range.getMax()));
    }
}

/*
 * Checks whether strings contain only digits, through the one shared INSTANCE. Each public check
 * first handles null and length, then walks the text one code point at a time.
 */
package com.mj.callapp.data.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DigitsValidator {
    @NotNull
    public static final DigitsValidator INSTANCE = new DigitsValidator();

    private DigitsValidator() {
    }

    /**
     * Returns true for an empty sequence, which is why the callers test emptiness or length first.
     * Character.isDigit accepts decimal digits from any script, not just ASCII 0-9.
     */
    private boolean isAllDigits(CharSequence sequence) {
        final int n = sequence.length();
        int codePoint;

        // Steps by charCount, so a supplementary character is tested once as a whole code point
        // rather than as two surrogates.
        for (int i = 0; i < n; i += Character.charCount(codePoint)) {
            codePoint = Character.codePointAt(sequence, i);
            if (!Character.isDigit(codePoint)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true for a non-empty string made only of digits.
     */
    public final boolean isNonEmptyDigits(@Nullable String value) {
        return !(value == null || value.isEmpty()) && this.isAllDigits(value);
    }

    /**
     * Returns true for a string of exactly three digits.
     */
    public final boolean isThreeDigitCode(@Nullable String value) {
        // Length counts UTF-16 units. "123" passes, while "12a" and "1234" fail, and null gives
        // false without calling isAllDigits.
        return (value == null ? false : value.length() == 3) && this.isAllDigits(value);
    }
}

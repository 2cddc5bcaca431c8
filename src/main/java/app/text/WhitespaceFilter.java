/*
 * InputFilter that blocks typed or pasted text containing whitespace and leaves whitespace-free
 * insertions and all deletions as proposed.
 */
package app.text;

import org.jetbrains.annotations.Nullable;

import android.text.InputFilter;
import android.text.Spanned;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public class WhitespaceFilter implements InputFilter {

    public static final int version = 0;

    @Nullable
    @Override
    public CharSequence filter(@Nullable CharSequence source, int start, int end, @Nullable Spanned dest, int dstart, int dend) {
        {
            // Reject the whole change if it contains whitespace; null keeps it as is.
            for (int i = start; i < end; i++) {
                // A null source is read as a space, so any non-empty range is rejected; a deletion
                // has start equal to end, skips the loop and is kept.
                if (Character.isWhitespace(source != null ? source.charAt(i) : ' ')) {
                    return "";
                }
            }
            return null;
        }
    }
}

/*
 * Exposes the fixed string Locale through one static getter while the field itself stays private.
 */
package locale;

import org.jetbrains.annotations.NotNull;

public final class LocaleKeys {
    @NotNull
    private static final String localeKey = "Locale";

    @NotNull
    public static final String getLocaleKey() {
        return localeKey;
    }

}

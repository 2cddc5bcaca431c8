/*
 * Static helpers that pass a java.util.Locale to its own getters and return its language, BCP 47
 * tag, country or script string.
 */
package locale;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;

public final class LocaleExtensionsKt {
    @NotNull
    public static final String language(@NotNull Locale locale) {
        return locale.getLanguage();
    }

    @NotNull
    public static final String languageTag(@NotNull Locale locale) {
        return locale.toLanguageTag();
    }

    @NotNull
    public static final String country(@NotNull Locale locale) {
        return locale.getCountry();
    }

    /**
     * Locale.getScript returns an empty string when the locale has no script.
     */
    @NotNull
    public static final String script(@NotNull Locale locale) {
        return locale.getScript();
    }
}

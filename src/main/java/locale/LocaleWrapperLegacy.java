/*
 * Supplies a one-element Compose LocaleList holding the JVM default locale, and parses language
 * tags the same way as the API 24 variant.
 */
package locale;

import org.jetbrains.annotations.NotNull;

import androidx.compose.ui.text.intl.LocaleList;

import java.util.Collections;
import java.util.Locale;

/**
 * Below API 24 there is only the default locale.
 */
final class LocaleWrapperLegacy implements LocaleWrapper {
    @NotNull
    @Override
    public LocaleList getLocaleList() {
        // Locale.getDefault is read on each call, so a changed default shows up on the next call.
        return new LocaleList(Collections.singletonList(new androidx.compose.ui.text.intl.Locale(Locale.getDefault())));
    }

    @NotNull
    @Override
    public Locale forLanguageTag(@NotNull String languageTag) {
        return Locale.forLanguageTag(languageTag);
    }
}

/*
 * Abstraction over reading a Compose LocaleList and parsing a language tag; LocaleWrapperFactory
 * chooses its implementation.
 */
package locale;

import org.jetbrains.annotations.NotNull;

import androidx.compose.ui.text.intl.LocaleList;

import java.util.Locale;

public interface LocaleWrapper {
    @NotNull
    LocaleList getLocaleList();

    @NotNull
    Locale forLanguageTag(@NotNull String languageTag);
}

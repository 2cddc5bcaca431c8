/*
 * Copies the platform's default locale list into a Compose LocaleList, keeping its order, and
 * parses language tags with java.util.Locale.
 */
package locale;

import org.jetbrains.annotations.NotNull;

import androidx.compose.ui.text.intl.LocaleList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads the user's locale list (API 24 and above).
 */
final class LocaleWrapperApi24 implements LocaleWrapper {
    @NotNull
    @Override
    public LocaleList getLocaleList() {
        // The platform list is ordered by the user's preference, and the index loop keeps that
        // order; the ArrayList is presized to the same count.
        android.os.LocaleList platformList = android.os.LocaleList.getDefault();
        List<androidx.compose.ui.text.intl.Locale> locales = new ArrayList<>(platformList.size());
        for (int i = 0; i < platformList.size(); i++) {
            locales.add(new androidx.compose.ui.text.intl.Locale(platformList.get(i)));
        }
        return new LocaleList(locales);
    }

    @NotNull
    @Override
    public Locale forLanguageTag(@NotNull String languageTag) {
        // An ill-formed tag does not throw here; forLanguageTag drops the ill-formed parts and
        // returns what it could parse.
        return Locale.forLanguageTag(languageTag);
    }
}

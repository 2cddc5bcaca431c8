package locale;

import org.jetbrains.annotations.NotNull;

import android.os.Build;

/**
 * Returns LocaleWrapperApi24 on Android N (API 24) or later and LocaleWrapperLegacy below that;
 * LocaleWrapperHolder calls it once.
 */
public final class LocaleWrapperFactory {
    // Picks the implementation by SDK level.
    @NotNull
    public static final LocaleWrapper create() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? new LocaleWrapperApi24() : new LocaleWrapperLegacy();
    }
}

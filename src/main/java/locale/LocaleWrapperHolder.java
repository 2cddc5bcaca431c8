/*
 * Creates one LocaleWrapper at class initialization, so every getWrapper call returns that same
 * instance.
 */
package locale;

import org.jetbrains.annotations.NotNull;

public final class LocaleWrapperHolder {
    @NotNull
    private static final LocaleWrapper wrapper;

    @NotNull
    public static final LocaleWrapper getWrapper() {
        return wrapper;
    }

    static {
        wrapper = LocaleWrapperFactory.create();
    }
}

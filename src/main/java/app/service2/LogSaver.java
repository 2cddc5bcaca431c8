/*
 * Declares saving logcat output for a log tag to a file, delivered as an RxJava Single of that
 * File. LogSaverDefaults fills in the tag when the caller omits it.
 */
package app.service2;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import java.io.File;

public abstract interface LogSaver {

    @NotNull
    public abstract Single<File> saveLogcatToFile(@NotNull String logTag);

    // Applies the default argument values of the interface methods.
    public static final class LogSaverDefaults {

        public LogSaverDefaults() {
            super();
        }

        /**
         * If bit 0 of $mask is set, an empty string replaces logTag. A non-null $handler throws
         * before any call.
         */
        public static Single saveLogcatToFile(LogSaver $this, String logTag, int $mask, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveLogcatToFile");
            }
            return $this.saveLogcatToFile(($mask & 1) != 0 ? "" : logTag);
        }
    }
}

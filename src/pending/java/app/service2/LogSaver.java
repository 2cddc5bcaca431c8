package app.service2;

import NullabilityAnnotations.NotNull;

import io.reactivex.K_2;

import java.io.File;

public abstract interface LogSaver {

    @NotNull
    public abstract K_2<File> saveLogcatToFile(@NotNull String logTag);

    // Applies the default argument values of the interface methods.
    public static final class LogSaverDefaults {

        public LogSaverDefaults() {
            super();
        }

        /**
         * Bit 1 of $mask marks logTag as omitted, and an empty tag is passed in its place. A
         * non-null $handler always throws.
         */
        public static K_2 saveLogcatToFile(LogSaver $this, String logTag, int $mask, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveLogcatToFile");
            }
            return $this.saveLogcatToFile(($mask & 1) != 0 ? "" : logTag);
        }
    }
}

/*
 * A single callback that registers encoders on the EncoderRegistry it is given.
 */
package app.encoding.config;

import androidx.annotation.NonNull;

public interface EncoderConfig {
    void configure(@NonNull EncoderRegistry<?> encoderRegistry);
}

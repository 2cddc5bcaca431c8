package app.encoding.config;

import androidx.annotation.O_2;

/**
 * Implementations add their encoders to the registry passed in.
 */
public interface EncoderConfig {
    void configure(@O_2 EncoderRegistry<?> encoderRegistry);
}

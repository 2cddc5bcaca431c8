/*
 * Registry of Firebase object and value encoders keyed by class, whose register methods return T,
 * the registry's own type, so calls can be chained.
 */
package app.encoding.config;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ObjectEncoder;

public interface EncoderRegistry<T extends EncoderRegistry<T>> {


    @NonNull
    <U> T registerObjectEncoder(@NonNull Class<U> clazz, @NonNull ObjectEncoder<? super U> encoder);


    @NonNull
    <U> T registerValueEncoder(@NonNull Class<U> clazz, @NonNull ValueEncoder<? super U> encoder);
}

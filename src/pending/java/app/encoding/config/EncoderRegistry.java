package app.encoding.config;

import androidx.annotation.O_2;

import com.google.firebase.encoders.e_2;
import com.google.firebase.encoders.g_2;

/**
 * Self-typed: each register method returns T, so calls chain on the concrete registry type.
 */
public interface EncoderRegistry<T extends EncoderRegistry<T>> {


    @O_2
    <U> T registerObjectEncoder(@O_2 Class<U> clazz, @O_2 g_2<? super U> encoder);


    @O_2
    <U> T registerValueEncoder(@O_2 Class<U> clazz, @O_2 e_2<? super U> encoder);
}

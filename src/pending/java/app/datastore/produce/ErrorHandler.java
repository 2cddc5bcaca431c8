/*
 * DataStore CorruptionHandler that supplies no replacement data: it rethrows the
 * CorruptionException it gets, so the corruption reaches the DataStore reader instead of being
 * reset.
 */
package app.datastore.produce;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.CorruptionHandler;

import kotlin.coroutines.Continuation;

public final class ErrorHandler<T> implements CorruptionHandler<T> {
    @Nullable
    @Override
    public Object handleCorruption(@NotNull CorruptionException ex, @NotNull Continuation<? super T> continuation) throws CorruptionException {
        throw ex;
    }
}

package app.state.listener;

import androidx.annotation.NonNull;

/**
 * Listener for state.
 *
 * @param <StateT> - state type
 */
public interface StateListener<StateT> {
    /**
     * Receives notifications about state change.
     *
     * @param state - new state of entity.
     */
    void onStateChanged(@NonNull StateT state);

}

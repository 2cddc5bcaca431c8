package app.state.listener;

import androidx.annotation.O_2;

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
    void onStateChanged(@O_2 StateT state);

}

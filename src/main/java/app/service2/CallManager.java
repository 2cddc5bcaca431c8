/*
 * Declares audio routing for calls. Mode changes and route switches between earpiece, loudspeaker
 * and Bluetooth SCO return Completables, the current route and Bluetooth state arrive as
 * Observable streams, and isSpeakerOn answers synchronously. The nested enums list the values
 * those streams emit, and CallManagerDefaults supplies the default argument for
 * routeCallToBluetoothSco.
 */
package app.service2;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;
import io.reactivex.Completable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract interface CallManager {

    /**
     * Synchronous, unlike the calls below, which report through a Completable.
     */
    public abstract void release();

    /**
     * Emits AudioRoute values, while observeBluetoothState emits BluetoothState values.
     */
    @NotNull
    public abstract Observable<CallManager.AudioRoute> observeAudioRoute();

    @NotNull
    public abstract Observable<CallManager.BluetoothState> observeBluetoothState();

    @NotNull
    public abstract Completable setModeInCommunication();

    @NotNull
    public abstract Completable routeToLoudSpeaker();

    @NotNull
    public abstract Completable startBluetoothSco();

    @NotNull
    public abstract Completable routeCallToBluetoothSco(boolean isOn);

    @NotNull
    public abstract Completable routeToEarPiece();

    @NotNull
    public abstract Completable disableBluetoothSco();

    @NotNull
    public abstract Completable setModeNormal();

    public abstract boolean isSpeakerOn();

    public static enum AudioRoute {
        EAR_PIECE,
        LOUD_SPEAKER,
        BLUETOOTH_SCO;

        /**
         * Built once at class load from values(), so every getEntries call returns the same list
         * in declaration order.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<CallManager.AudioRoute> getEntries() {
            return $ENTRIES;
        }
    }

    public static enum BluetoothState {
        CONNECTED,
        DISCONNECTED,
        UNKNOWN;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<CallManager.BluetoothState> getEntries() {
            return $ENTRIES;
        }
    }

    // Applies the default argument values of the interface methods.
    public static final class CallManagerDefaults {

        public CallManagerDefaults() {
            super();
        }

        /**
         * Bit 0 of $mask marks isOn as omitted. With mask 1, false is passed whatever isOn holds;
         * with mask 0, isOn passes through. A non-null $handler means a super call, and this
         * helper rejects it before routing.
         */
        public static Completable routeCallToBluetoothSco(CallManager $this, boolean isOn, int $mask, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: routeCallToBluetoothSco");
            }
            return $this.routeCallToBluetoothSco(($mask & 1) != 0 ? false : isOn);
        }
    }
}

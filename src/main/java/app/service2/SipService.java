/*
 * Declares the SIP client contract over RxJava. Registration, calls, hold, mute, DTMF and messages
 * are requested through Singles and Completables. Registration state, call info, transport
 * confirmations, connection and status codes are observed as Observable streams.
 * SipServiceDefaults fills in omitted arguments of register and notifyAboutCanceledCall from a bit
 * mask.
 */
package app.service2;

import org.jetbrains.annotations.NotNull;

import app.model.ConfirmationMessage;
import app.model.RegistrationState;

import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.Single;

public abstract interface SipService {

    @NotNull
    public abstract Observable<RegistrationState> getAccount();

    @NotNull
    public abstract Observable<RegistrationState> registerResult();

    @NotNull
    public abstract Observable<String> callInfo();

    /**
     * Reports a single RegistrationState as a Single, whereas registerResult and getAccount
     * deliver RegistrationState as streams.
     */
    @NotNull
    public abstract Single<RegistrationState> register(@NotNull String name, @NotNull String password,
            @NotNull String transport, boolean failCall, @NotNull String authName);

    @NotNull
    public abstract Completable notifyAboutCanceledCall(@NotNull String callId, @NotNull String errorText,
            @NotNull String code, @NotNull String registerStatusCode);

    @NotNull
    public abstract Completable sendMessage(@NotNull String from, @NotNull String body);

    @NotNull
    public abstract Completable unregister();

    @NotNull
    public abstract Observable<ConfirmationMessage> transportConfirmation();

    @NotNull
    public abstract Completable start();

    /**
     * Synchronous, unlike disconnect, which reports through a Completable.
     */
    public abstract void close();

    @NotNull
    public abstract Completable swapCalls();

    @NotNull
    public abstract Completable toggleMute();

    @NotNull
    public abstract Observable<Boolean> observeConnected();

    @NotNull
    public abstract Observable<Integer> observeStatusCode();

    @NotNull
    public abstract Completable acceptCall(@NotNull String callId);

    @NotNull
    public abstract Completable acceptCallAndHangUpOther(@NotNull String callId);

    @NotNull
    public abstract Completable sendDtmf(@NotNull String dtmf);

    @NotNull
    public abstract Completable hangUpCall(@NotNull String callId);

    @NotNull
    public abstract Completable acceptCallAndHoldOther(@NotNull String callId);

    @NotNull
    public abstract Completable notifyKeyEvent(int keyCode);

    @NotNull
    public abstract Completable reinviteCall(@NotNull String callId, boolean unhold);

    @NotNull
    public abstract Completable holdCall(@NotNull String callId, boolean hold);

    @NotNull
    public abstract Completable disconnect();

    /**
     * Unlike the other call actions, which only complete, this one yields one String value.
     */
    @NotNull
    public abstract Single<String> createCall(@NotNull String number);

    // Applies the default argument values of the interface methods.
    public static final class SipServiceDefaults {

        public SipServiceDefaults() {
            super();
        }

        /**
         * Each bit of $mask marks one omitted argument: 1 for name, 2 for password, 4 for
         * transport and 8 for failCall. Omitted strings become empty and failCall becomes false.
         * authName has no default and is always passed through. For example, mask 6 keeps name and
         * failCall but sends an empty password and transport.
         */
        public static Single register(SipService $this, String name, String password, String transport, boolean failCall, String authName, int $mask, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: register");
            }
            return $this.register(($mask & 1) != 0 ? "" : name, ($mask & 2) != 0 ? "" : password,
                    ($mask & 4) != 0 ? "" : transport, ($mask & 8) != 0 ? false : failCall, authName);
        }

        /**
         * callId is never defaulted, so bit 1 has no effect. Bits 2, 4 and 8 replace errorText,
         * code and registerStatusCode with empty strings. For example, mask 12 passes callId and
         * errorText as given and empties code and registerStatusCode.
         */
        public static Completable notifyAboutCanceledCall(SipService $this, String callId, String errorText, String code, String registerStatusCode, int $mask, Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: notifyAboutCanceledCall");
            }
            return $this.notifyAboutCanceledCall(callId, ($mask & 2) != 0 ? "" : errorText,
                    ($mask & 4) != 0 ? "" : code, ($mask & 8) != 0 ? "" : registerStatusCode);
        }
    }
}

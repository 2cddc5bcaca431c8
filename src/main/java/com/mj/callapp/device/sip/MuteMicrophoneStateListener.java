/*
 * Carries one event, the microphone mute state as a boolean, across a Binder boundary. A receiver
 * subclasses Stub and implements onMuteMicrophoneStateChanged, and onTransact unpacks each
 * incoming transaction and calls it. A sender turns the receiver's IBinder into this interface
 * with asInterface, which gives back the Stub object itself inside its own process and a Proxy
 * otherwise. The Proxy writes the interface token and the flag, makes a blocking call and rethrows
 * any exception recorded in the reply. Stub and Proxy must therefore agree on DESCRIPTOR, the
 * transaction code and the single boolean payload.
 */
package com.mj.callapp.device.sip;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Declaration of the interface for IPC (the SIP service runs in the ":remote" process)
public interface MuteMicrophoneStateListener extends IInterface {
    public static final String DESCRIPTOR = "com.mj.callapp.device.sip.MuteMicrophoneStateListener";

    void onMuteMicrophoneStateChanged(boolean isEnabled) throws RemoteException;

    // Stub implementation for MuteMicrophoneStateListener
    abstract class Stub extends Binder implements MuteMicrophoneStateListener {
        /**
         * FIRST_CALL_TRANSACTION is 1, the lowest code open to user methods, and the Proxy sends
         * this same constant.
         */
        static final int TRANSACTION_onMuteMicrophoneStateChanged = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static MuteMicrophoneStateListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof MuteMicrophoneStateListener) {
                return (MuteMicrophoneStateListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_onMuteMicrophoneStateChanged) {
                // Throws SecurityException when the token the Proxy wrote is not this DESCRIPTOR,
                // so a parcel meant for another interface is never read as a boolean.
                data.enforceInterface(DESCRIPTOR);
                this.onMuteMicrophoneStateChanged(data.readBoolean());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        // Client-side proxy that forwards calls to the remote binder
        private static class Proxy implements MuteMicrophoneStateListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onMuteMicrophoneStateChanged(boolean isEnabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeBoolean(isEnabled);
                    mRemote.transact(TRANSACTION_onMuteMicrophoneStateChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}

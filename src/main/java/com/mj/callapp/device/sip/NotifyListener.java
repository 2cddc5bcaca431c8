/*
 * Delivers one text message, passed as rfcMessage, from one process to a listener in another over
 * Binder. The listener subclasses Stub, and onTransact checks the interface token, reads the
 * string, hands it to onNotify and then writes an empty success reply. A caller holding the
 * listener's IBinder uses asInterface. Inside the same process it gets the Stub back and calls
 * onNotify directly; elsewhere it gets a Proxy that parcels the string and waits for that reply.
 */
package com.mj.callapp.device.sip;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Declaration of the interface for IPC (the SIP service runs in the ":remote" process)
public interface NotifyListener extends IInterface {
    public static final String DESCRIPTOR = "com.mj.callapp.device.sip.NotifyListener";

    void onNotify(String rfcMessage) throws RemoteException;

    // Stub implementation for NotifyListener
    abstract class Stub extends Binder implements NotifyListener {
        static final int TRANSACTION_onNotify = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static NotifyListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof NotifyListener) {
                return (NotifyListener) iin;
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
            if (code == TRANSACTION_onNotify) {
                data.enforceInterface(DESCRIPTOR);
                // A null rfcMessage written by the Proxy comes back as null from readString, so
                // onNotify can receive null.
                this.onNotify(data.readString());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        // Client-side proxy that forwards calls to the remote binder
        private static class Proxy implements NotifyListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onNotify(String rfcMessage) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(rfcMessage);
                    // Flags 0 makes this a two-way call: the thread blocks until the listener's
                    // onTransact has written its reply, and readException below then rethrows any
                    // exception recorded there.
                    mRemote.transact(TRANSACTION_onNotify, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}

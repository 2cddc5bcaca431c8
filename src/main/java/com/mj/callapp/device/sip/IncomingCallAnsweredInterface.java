package com.mj.callapp.device.sip;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Declaration of the interface for IPC (the SIP service runs in the ":remote" process)
public interface IncomingCallAnsweredInterface extends IInterface {
    public static final String DESCRIPTOR = "com.mj.callapp.device.sip.IncomingCallAnsweredInterface";

    void onIncomingCallAnswered(String callId, String phoneNumber, String shakenResult, String callerId) throws RemoteException;

    // Stub implementation for IncomingCallAnsweredInterface
    abstract class Stub extends Binder implements IncomingCallAnsweredInterface {
        static final int TRANSACTION_onIncomingCallAnswered = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IncomingCallAnsweredInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IncomingCallAnsweredInterface) {
                return (IncomingCallAnsweredInterface) iin;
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
            if (code == TRANSACTION_onIncomingCallAnswered) {
                data.enforceInterface(DESCRIPTOR);
                this.onIncomingCallAnswered(data.readString(), data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        // Client-side proxy that forwards calls to the remote binder
        private static class Proxy implements IncomingCallAnsweredInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onIncomingCallAnswered(String callId, String phoneNumber, String shakenResult, String callerId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(callId);
                    _data.writeString(phoneNumber);
                    _data.writeString(shakenResult);
                    _data.writeString(callerId);
                    mRemote.transact(TRANSACTION_onIncomingCallAnswered, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}

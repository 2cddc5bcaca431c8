package com.mj.callapp.device.sip;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Declaration of the interface for IPC (the SIP service runs in the ":remote" process)
public interface CallStateInterface extends IInterface {
    public static final String DESCRIPTOR = "com.mj.callapp.device.sip.CallStateInterface";

    void onCallState(String callId, int callState, long callDuration, String xrtp, String codecReport, String releaseCode) throws RemoteException;

    // Stub implementation for CallStateInterface
    abstract class Stub extends Binder implements CallStateInterface {
        static final int TRANSACTION_onCallState = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static CallStateInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof CallStateInterface) {
                return (CallStateInterface) iin;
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
            if (code == TRANSACTION_onCallState) {
                data.enforceInterface(DESCRIPTOR);
                this.onCallState(data.readString(), data.readInt(), data.readLong(), data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        // Client-side proxy that forwards calls to the remote binder
        private static class Proxy implements CallStateInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onCallState(String callId, int callState, long callDuration, String xrtp, String codecReport, String releaseCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(callId);
                    _data.writeInt(callState);
                    _data.writeLong(callDuration);
                    _data.writeString(xrtp);
                    _data.writeString(codecReport);
                    _data.writeString(releaseCode);
                    mRemote.transact(TRANSACTION_onCallState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}

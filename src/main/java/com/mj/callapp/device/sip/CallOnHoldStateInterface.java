package com.mj.callapp.device.sip;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Declaration of the interface for IPC (the SIP service runs in the ":remote" process)
public interface CallOnHoldStateInterface extends IInterface {
    public static final String DESCRIPTOR = "com.mj.callapp.device.sip.CallOnHoldStateInterface";

    void setOnHold(String callId, boolean onHold) throws RemoteException;

    // Stub implementation for CallOnHoldStateInterface
    abstract class CallOnHoldStateStub extends Binder implements CallOnHoldStateInterface {
        static final int TRANSACTION_setOnHold = IBinder.FIRST_CALL_TRANSACTION;

        public CallOnHoldStateStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static CallOnHoldStateInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof CallOnHoldStateInterface) {
                return (CallOnHoldStateInterface) iin;
            }
            return new CallOnHoldStateProxy(obj);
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
            if (code == TRANSACTION_setOnHold) {
                data.enforceInterface(DESCRIPTOR);
                this.setOnHold(data.readString(), data.readBoolean());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        // Client-side proxy that forwards calls to the remote binder
        private static class CallOnHoldStateProxy implements CallOnHoldStateInterface {
            private final IBinder mRemote;

            CallOnHoldStateProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void setOnHold(String callId, boolean onHold) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(callId);
                    _data.writeBoolean(onHold);
                    mRemote.transact(TRANSACTION_setOnHold, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}

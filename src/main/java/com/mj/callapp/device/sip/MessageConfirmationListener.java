package com.mj.callapp.device.sip;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Declaration of the interface for IPC (the SIP service runs in the ":remote" process)
public interface MessageConfirmationListener extends IInterface {
    public static final String DESCRIPTOR = "com.mj.callapp.device.sip.MessageConfirmationListener";

    void onMessageConfirmation(String phoneNumber, boolean status, String body, boolean isUnauthorized) throws RemoteException;

    // Stub implementation for MessageConfirmationListener
    abstract class Stub extends Binder implements MessageConfirmationListener {
        static final int TRANSACTION_onMessageConfirmation = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static MessageConfirmationListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof MessageConfirmationListener) {
                return (MessageConfirmationListener) iin;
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
            if (code == TRANSACTION_onMessageConfirmation) {
                data.enforceInterface(DESCRIPTOR);
                this.onMessageConfirmation(data.readString(), data.readBoolean(), data.readString(), data.readBoolean());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        // Client-side proxy that forwards calls to the remote binder
        private static class Proxy implements MessageConfirmationListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onMessageConfirmation(String phoneNumber, boolean status, String body, boolean isUnauthorized) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(phoneNumber);
                    _data.writeBoolean(status);
                    _data.writeString(body);
                    _data.writeBoolean(isUnauthorized);
                    mRemote.transact(TRANSACTION_onMessageConfirmation, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}

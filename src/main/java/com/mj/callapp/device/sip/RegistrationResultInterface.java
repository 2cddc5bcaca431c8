/*
 * Carries one SIP registration result (state code, error text, transport) across a Binder. A
 * receiver subclasses RegistrationResultStub and hands it out as an IBinder. The sender wraps that
 * binder with asInterface, which returns the stub itself when it is in the same process and a
 * proxy otherwise. The proxy writes the three arguments into a Parcel under DESCRIPTOR with
 * transaction code 1. The stub's onTransact checks that token, reads the arguments back in the
 * same order and calls onRegistrationResult.
 */
package com.mj.callapp.device.sip;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Declaration of the interface for IPC
public interface RegistrationResultInterface extends IInterface {
    /**
     * The proxy writes this as the interface token and the stub enforces it, so both sides must
     * use the same string or the call fails with a SecurityException.
     */
    public static final String DESCRIPTOR = "com.mj.callapp.device.sip.RegistrationResultInterface";

    void onRegistrationResult(int regState, String errorDesc, int voipTransport) throws RemoteException;

    // Default implementation for RegistrationResultInterface that does nothing
    class RegistrationResultDefaultImpl implements RegistrationResultInterface {
        @Override
        public void onRegistrationResult(int regState, String errorDesc, int voipTransport) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    // Stub implementation for RegistrationResultInterface
    abstract class RegistrationResultStub extends Binder implements RegistrationResultInterface {
        // This id is used to identify which method is called by the client
        static final int TRANSACTION_onRegistrationResult = 1;

        public RegistrationResultStub() {
            // Registers this object under DESCRIPTOR, so asInterface's queryLocalInterface returns
            // it directly and same-process calls skip marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static RegistrationResultInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof RegistrationResultInterface))) {
                return ((RegistrationResultInterface) iin);
            }
            return new RegistrationResultStub.RegistrationResultProxy(obj);
        }

        // This method is called for each transaction from the client side.
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Only user transaction codes carry a token; system codes such as
            // INTERFACE_TRANSACTION are handled without one.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onRegistrationResult: {
                    // Must read int, String, int in the order the proxy writes them; a mismatch
                    // shifts every field.
                    this.onRegistrationResult(data.readInt(), data.readString(), data.readInt());
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        // Client-side proxy that forwards calls to the remote binder
        private static class RegistrationResultProxy implements RegistrationResultInterface {

            private IBinder mRemote;

            RegistrationResultProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }


            // Marshals the arguments and sends them to the remote stub
            @Override
            public void onRegistrationResult(int regState, String errorDesc, int voipTransport) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(regState);
                    _data.writeString(errorDesc);
                    _data.writeInt(voipTransport);
                    // Flags 0 makes a two-way call that waits for the stub to finish and fill the
                    // reply.
                    this.mRemote.transact(RegistrationResultStub.TRANSACTION_onRegistrationResult, _data, _reply, 0);
                    // Rethrows an exception the stub side wrote into the reply; after
                    // writeNoException it returns normally.
                    _reply.readException();
                } finally {
                    // In finally, so both parcels go back to the pool even when transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }


    }

}

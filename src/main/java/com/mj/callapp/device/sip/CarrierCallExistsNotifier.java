/*
 * Defines a Binder IPC contract with one method that carries four strings, following the usual
 * AIDL layout. A caller gets a handle through asInterface. Inside the same process that handle is
 * the local stub itself. Across processes it is a proxy that writes the interface token and the
 * four strings into a Parcel and transacts with code 1. The receiving stub's onTransact checks the
 * token, reads the strings back and dispatches to the subclass's onCarrierCallExists. Strings in a
 * Parcel are positional, so the proxy's write order and the stub's read order must stay identical.
 */
package com.mj.callapp.device.sip;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Declaration of the interface for IPC
public interface CarrierCallExistsNotifier extends IInterface {
    /**
     * Both sides must use this exact token. The proxy writes it and enforceInterface on the stub
     * side rejects a transaction whose token does not match, so changing it on one side only
     * breaks every call.
     */
    public static final String DESCRIPTOR = "com.mj.callapp.device.sip.NotifyMJCallOnCarrierCallExistsInterface";

    /**
     * The arguments travel in this order, and any of them may be null because Parcel.writeString
     * accepts null and readString returns it.
     */
    void onCarrierCallExists(String cellRadioState, String iso, String mnc, String mcc) throws RemoteException;

    // Default implementation for CarrierCallExistsNotifier that does nothing
    class CarrierCallExistsDefaultImpl implements CarrierCallExistsNotifier {
        @Override
        public void onCarrierCallExists(String cellRadioPower, String iso, String mnc, String mcc) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            // With no binder, this no-op instance cannot be passed to another process and can only
            // serve callers holding it directly.
            return null;
        }
    }

    // Stub implementation for CarrierCallExistsNotifier
    abstract class CarrierCallExistsStub extends Binder implements CarrierCallExistsNotifier {
        // This id is used to identify which method is called by the client
        static final int TRANSACTION_onCarrierCallExists = 1;

        public CarrierCallExistsStub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface return it directly to same-process callers, skipping all parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static CarrierCallExistsNotifier asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // This is non-null only when the binder object lives in the caller's own process.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof CarrierCallExistsNotifier))) {
                return ((com.mj.callapp.device.sip.CarrierCallExistsNotifier) iin);
            }
            // A remote binder gets wrapped in a proxy that marshals each call.
            return new com.mj.callapp.device.sip.CarrierCallExistsNotifier.CarrierCallExistsStub.CarrierCallExistsProxy(obj);
        }

        // This method is called for each transaction from the client side.
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Only codes in the user range carry an interface token, so special codes such as
            // INTERFACE_TRANSACTION are not checked against it.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // This answers a remote request for the interface name with the descriptor.
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onCarrierCallExists: {
                    // The four reads mirror the proxy's writes: cellRadioState, iso, mnc, then
                    // mcc.
                    this.onCarrierCallExists(data.readString(), data.readString(), data.readString(), data.readString());
                    // This lets the proxy's readException return normally.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Any other code, such as the Binder framework's own ping or dump codes, falls
                    // through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        // Client-side proxy that forwards calls to the remote binder
        private static class CarrierCallExistsProxy implements CarrierCallExistsNotifier {

            private IBinder mRemote;

            CarrierCallExistsProxy(IBinder remote) {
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
            public void onCarrierCallExists(String cellRadioState, String iso, String mnc, String mcc) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must be written before the arguments because enforceInterface
                    // reads it first on the receiving side.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(cellRadioState);
                    _data.writeString(iso);
                    _data.writeString(mnc);
                    _data.writeString(mcc);
                    // Flags 0 makes the call synchronous, so this thread waits until the remote
                    // onTransact has written its reply.
                    this.mRemote.transact(CarrierCallExistsStub.TRANSACTION_onCarrierCallExists, _data, _reply, 0);
                    // This rethrows, on the caller's side, an exception that the remote side
                    // recorded in the reply.
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }


    }

}

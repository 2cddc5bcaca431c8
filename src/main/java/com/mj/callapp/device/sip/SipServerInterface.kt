/*
 * Defines the SIP service's remote API and its Binder plumbing: eighteen methods and properties,
 * each tied to a transaction offset from 0 to 17 past FIRST_CALL_TRANSACTION. A client wraps the
 * service's IBinder with SipServerStub.asInterface and calls Proxy methods, which write their
 * arguments into a Parcel in a fixed order and block on transact. In the service process
 * SipServerStub.onTransact checks the token, maps the offset back to a method, reads the arguments
 * in the same order and calls the implementation. The offset numbers and the argument order in
 * Proxy and onTransact must be changed together, since nothing else ties them.
 */
package com.mj.callapp.device.sip

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/**
 * The SIP service's binder interface (the service runs in the ":remote" process), with its Stub
 * (SipEventListener) and the Proxy that marshals calls to it.
 */
interface SipServerInterface : IInterface {
    fun notifyAboutCanceledCall(callId: String, rtpcReport: String, codecReport: String, releaseCode: String)
    val pid: Int
    fun sendMessage(phoneNumber: String, body: String)
    val isConfigured: Boolean
    fun reinviteCall(s: String?, z: Boolean)
    fun unregister()
    fun toggleMute()
    fun acceptCallAndHangUpOther(callId: String)
    fun acceptCallAndHoldOther(callId: String)
    fun registerAccount(sipLogin: String, sipPassword: String, fcmToken: String, enticeBlob: String, cnam: String,
                        z: Boolean, registrationCallback: RegistrationResultInterface,
                        incomingCallCallback: IncomingCallListener,
                        incomingCallAnsweredCallback: IncomingCallAnsweredInterface,
                        callStateCallback: CallStateInterface,
                        callOnHoldStateCallback: CallOnHoldStateInterface,
                        incomingMessageCallback: IncomingMessageListener,
                        messageConfirmationCallback: MessageConfirmationListener,
                        microphoneStateCallback: MuteMicrophoneStateListener,
                        notifyCallback: NotifyListener,
                        commandErrorCallback: CommandErrorListener,
                        notifyMJCallOnCarrierCallExistsCallback: CarrierCallExistsNotifier)
    fun swapCalls()
    fun acceptCall(callId: String)
    fun createCall(number: String): String
    fun sendDtmf(dtmf: String)
    fun hangUpCall(callId: String)
    fun notifyKeyEvent(keyCode: Int)
    fun holdCall(s: String?, z: Boolean)
    fun configure(list: List<String>?, list1: List<String>?, i: Int, i1: Int, s: String?, s1: String?, s2: String?,
                  list2: List<String>?, s3: String?, s4: String?, s5: String?, i2: Int, i3: Int, i4: Int, s6: String?,
                  i5: Int, s7: String?, s8: String?, list3: List<String>?, z: Boolean, s9: String)

    abstract class SipServerStub : Binder(), SipServerInterface {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code == INTERFACE_TRANSACTION) {
                reply?.writeString(DESCRIPTOR)
                return true
            }
            // Accepts only codes from FIRST_CALL_TRANSACTION through FIRST_CALL_TRANSACTION +
            // LAST_METHOD. With FIRST_CALL_TRANSACTION at 1 that range is 1 to 18, so code 19 or
            // any system code goes to Binder's default handling.
            if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + LAST_METHOD) {
                return super.onTransact(code, data, reply, flags)
            }
            // Throws SecurityException if the caller's token is not DESCRIPTOR, before any
            // argument is read.
            data.enforceInterface(DESCRIPTOR)
            val d = data
            when (code - FIRST_CALL_TRANSACTION) {
                // Each !! throws NullPointerException when the parcel holds a null string, so the
                // implementation is not called for a null callId or report.
                0 -> notifyAboutCanceledCall(d.readString()!!, d.readString()!!, d.readString()!!, d.readString()!!)
                // Methods with a result return here. They write the no-exception header and then
                // the value, which is the order the Proxy's readException and then readInt expect.
                1 -> { reply?.writeNoException(); reply?.writeInt(pid); return true }
                2 -> sendMessage(d.readString()!!, d.readString()!!)
                3 -> { reply?.writeNoException(); reply?.writeBoolean(isConfigured); return true }
                // The first argument may be null here, since readString passes null through and
                // the parameter is nullable.
                4 -> reinviteCall(d.readString(), d.readBoolean())
                5 -> unregister()
                6 -> toggleMute()
                7 -> acceptCallAndHangUpOther(d.readString()!!)
                8 -> acceptCallAndHoldOther(d.readString()!!)
                // Five strings and a boolean are read first, then eleven binders in the order the
                // Proxy writes them. Each asInterface turns a binder from another process into a
                // proxy for that listener, so the service can call back into the client.
                9 -> registerAccount(d.readString()!!, d.readString()!!, d.readString()!!, d.readString()!!, d.readString()!!,
                        d.readBoolean(),
                        RegistrationResultInterface.RegistrationResultStub.asInterface(d.readStrongBinder()),
                        IncomingCallListener.Stub.asInterface(d.readStrongBinder()),
                        IncomingCallAnsweredInterface.Stub.asInterface(d.readStrongBinder()),
                        CallStateInterface.Stub.asInterface(d.readStrongBinder()),
                        CallOnHoldStateInterface.CallOnHoldStateStub.asInterface(d.readStrongBinder()),
                        IncomingMessageListener.Stub.asInterface(d.readStrongBinder()),
                        MessageConfirmationListener.Stub.asInterface(d.readStrongBinder()),
                        MuteMicrophoneStateListener.Stub.asInterface(d.readStrongBinder()),
                        NotifyListener.Stub.asInterface(d.readStrongBinder()),
                        CommandErrorListener.Stub.asInterface(d.readStrongBinder()),
                        CarrierCallExistsNotifier.CarrierCallExistsStub.asInterface(d.readStrongBinder()))
                10 -> swapCalls()
                11 -> acceptCall(d.readString()!!)
                // createCall runs first, so if it throws, neither the header nor the id is written
                // here.
                12 -> { val callId = createCall(d.readString()!!); reply?.writeNoException(); reply?.writeString(callId); return true }
                13 -> sendDtmf(d.readString()!!)
                14 -> hangUpCall(d.readString()!!)
                15 -> notifyKeyEvent(d.readInt())
                16 -> holdCall(d.readString(), d.readBoolean())
                // Reads twenty-one values. createStringArrayList reads what writeStringList wrote,
                // and a list written as null comes back as null; only the last string is required
                // to be non-null.
                17 -> configure(d.createStringArrayList(), d.createStringArrayList(), d.readInt(), d.readInt(), d.readString(),
                        d.readString(), d.readString(), d.createStringArrayList(), d.readString(), d.readString(),
                        d.readString(), d.readInt(), d.readInt(), d.readInt(), d.readString(), d.readInt(), d.readString(),
                        d.readString(), d.createStringArrayList(), d.readBoolean(), d.readString()!!)
            }
            // Shared success reply for the methods that return nothing; the Proxy reads only the
            // exception header from it.
            reply?.writeNoException()
            return true
        }

        companion object {
            const val DESCRIPTOR = "com.mj.callapp.device.sip.SipServerInterface"
            /**
             * Highest offset onTransact accepts. A new method needs this raised, or its code falls
             * through to Binder's default handling.
             */
            private const val LAST_METHOD = 17

            /**
             * A binder of this process gives the service's own object, any other one a proxy.
             */
            @JvmStatic
            fun asInterface(obj: IBinder?): SipServerInterface? {
                if (obj == null) return null
                val iin = obj.queryLocalInterface(DESCRIPTOR)
                // queryLocalInterface finds the object only when the binder lives in this process,
                // so there the service is called directly with no parceling.
                return iin as? SipServerInterface ?: Proxy(obj)
            }
        }
    }

    // Client-side proxy that forwards calls to the remote binder
    private class Proxy(private val remote: IBinder) : SipServerInterface {
        override fun asBinder(): IBinder = remote

        /**
         * Common send path. It writes the token and the arguments, sends the method as an offset
         * from FIRST_CALL_TRANSACTION and rethrows a remote exception. It then runs read on the
         * reply, so the value is taken out before both parcels go back to the pool in finally.
         */
        private fun <T> transact(method: Int, write: Parcel.() -> Unit, read: Parcel.() -> T): T {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken(SipServerStub.DESCRIPTOR)
                data.write()
                // Flags 0 is a two-way call, so the thread waits until the service's onTransact
                // has filled the reply.
                remote.transact(IBinder.FIRST_CALL_TRANSACTION + method, data, reply, 0)
                reply.readException()
                return reply.read()
            } finally {
                reply.recycle()
                data.recycle()
            }
        }

        /**
         * For methods with no result: the read step does nothing once readException has run.
         */
        private fun call(method: Int, write: Parcel.() -> Unit = {}) = transact(method, write) {}

        override fun notifyAboutCanceledCall(callId: String, rtpcReport: String, codecReport: String, releaseCode: String) =
            call(0) { writeString(callId); writeString(rtpcReport); writeString(codecReport); writeString(releaseCode) }

        /**
         * No caching: each read of pid is a fresh binder call, and the same holds for
         * isConfigured.
         */
        override val pid: Int
            get() = transact(1, {}) { readInt() }

        override fun sendMessage(phoneNumber: String, body: String) = call(2) { writeString(phoneNumber); writeString(body) }

        override val isConfigured: Boolean
            get() = transact(3, {}) { readBoolean() }

        override fun reinviteCall(s: String?, z: Boolean) = call(4) { writeString(s); writeBoolean(z) }

        override fun unregister() = call(5)

        override fun toggleMute() = call(6)

        override fun acceptCallAndHangUpOther(callId: String) = call(7) { writeString(callId) }

        override fun acceptCallAndHoldOther(callId: String) = call(8) { writeString(callId) }

        override fun registerAccount(sipLogin: String, sipPassword: String, fcmToken: String, enticeBlob: String,
                                     cnam: String, z: Boolean, registrationCallback: RegistrationResultInterface,
                                     incomingCallCallback: IncomingCallListener,
                                     incomingCallAnsweredCallback: IncomingCallAnsweredInterface,
                                     callStateCallback: CallStateInterface,
                                     callOnHoldStateCallback: CallOnHoldStateInterface,
                                     incomingMessageCallback: IncomingMessageListener,
                                     messageConfirmationCallback: MessageConfirmationListener,
                                     microphoneStateCallback: MuteMicrophoneStateListener,
                                     notifyCallback: NotifyListener,
                                     commandErrorCallback: CommandErrorListener,
                                     notifyMJCallOnCarrierCallExistsCallback: CarrierCallExistsNotifier) = call(9) {
            writeString(sipLogin); writeString(sipPassword); writeString(fcmToken); writeString(enticeBlob)
            writeString(cnam); writeBoolean(z)
            // The callbacks are sent in the same order onTransact reads them. The asBinder of a
            // Stub is the Stub itself, so the service gets a live handle it can call back on.
            for (callback in listOf(registrationCallback, incomingCallCallback, incomingCallAnsweredCallback,
                    callStateCallback, callOnHoldStateCallback, incomingMessageCallback, messageConfirmationCallback,
                    microphoneStateCallback, notifyCallback, commandErrorCallback, notifyMJCallOnCarrierCallExistsCallback)) {
                writeStrongBinder(callback.asBinder())
            }
        }

        override fun swapCalls() = call(10)

        override fun acceptCall(callId: String) = call(11) { writeString(callId) }

        /**
         * The !! throws NullPointerException if the service wrote a null id.
         */
        override fun createCall(number: String): String = transact(12, { writeString(number) }) { readString()!! }

        override fun sendDtmf(dtmf: String) = call(13) { writeString(dtmf) }

        override fun hangUpCall(callId: String) = call(14) { writeString(callId) }

        override fun notifyKeyEvent(keyCode: Int) = call(15) { writeInt(keyCode) }

        override fun holdCall(s: String?, z: Boolean) = call(16) { writeString(s); writeBoolean(z) }

        override fun configure(list: List<String>?, list1: List<String>?, i: Int, i1: Int, s: String?, s1: String?,
                               s2: String?, list2: List<String>?, s3: String?, s4: String?, s5: String?, i2: Int,
                               i3: Int, i4: Int, s6: String?, i5: Int, s7: String?, s8: String?, list3: List<String>?,
                               z: Boolean, s9: String) = call(17) {
            // Each value is written in the order onTransact reads it for offset 17. Swapping two
            // values of the same type, such as two strings, would still parse but would hand them
            // to the wrong parameters.
            writeStringList(list); writeStringList(list1); writeInt(i); writeInt(i1); writeString(s); writeString(s1)
            writeString(s2); writeStringList(list2); writeString(s3); writeString(s4); writeString(s5); writeInt(i2)
            writeInt(i3); writeInt(i4); writeString(s6); writeInt(i5); writeString(s7); writeString(s8)
            writeStringList(list3); writeBoolean(z); writeString(s9)
        }
    }
}

/*
 * Wraps a pjsua2 Call as one SIP call, keeping its local state (hold, mute, hangup-sent, call id,
 * codec, RTP statistics, last status code) and reporting changes to the call listener that
 * SipServiceHost supplies. Outgoing calls come from makeCall, and existing ones come from the
 * id-based constructor. Ringing, reject and hangup run pjsua2 on an RxJava io thread after
 * registering that thread with PjsipThreadRegistrar, while accept runs on the caller's thread. The
 * pjsua2 callbacks onCallState and onCallMediaState track hold state, connect audio between the
 * call and the sound devices, and delete the call after a 4xx status or a disconnect. Statistics
 * are refreshed by addRtpStatHeader, which hangupCall also uses to send them as an X-RTPStat
 * header.
 */
package com.mj.callapp.device.sip

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.pjsip.pjsua2.AudioMedia
import org.pjsip.pjsua2.Call
import org.pjsip.pjsua2.CallInfo
import org.pjsip.pjsua2.CallMediaInfoVector
import org.pjsip.pjsua2.CallOpParam
import org.pjsip.pjsua2.OnCallMediaStateParam
import org.pjsip.pjsua2.OnCallStateParam
import org.pjsip.pjsua2.OnCallTsxStateParam
import org.pjsip.pjsua2.OnStreamDestroyedParam
import org.pjsip.pjsua2.SipHeader
import org.pjsip.pjsua2.SipHeaderVector
import org.pjsip.pjsua2.SipTxOption
import org.pjsip.pjsua2.StreamInfo
import org.pjsip.pjsua2.StreamStat
import org.pjsip.pjsua2.pjmedia_type
import org.pjsip.pjsua2.pjsip_inv_state
import org.pjsip.pjsua2.pjsua_call_media_status
import app.phone.describeException
import com.mj.callapp.device.utils.PjsipThreadRegistrar
import timber.log.Timber

class SipCall: Call {

    private val context: SipServiceHost
    private var hold = false
    private var muted = false
    /**
     * Volatile because hangupCall writes it on the caller's thread, while performHangup and the
     * hangup error handler write it on the io thread.
     */
    @Volatile
    private var hangupSent = false
    /**
     * Set through setUnholdRequested and consumed once by the next setHold(CallOpParam).
     */
    private var unholdRequested = false
    var callId = ""
        private set
    /**
     * rtpStats, codec and lastStatusCode hold whatever addRtpStatHeader last wrote, so onCallState
     * may report values that predate the current event.
     */
    private var rtpStats = ""
    private var codec = ""
    private var lastStatusCode: String = ""

    companion object {
        /**
         * Dials with createCallOpParam(true). If dialing or reading the call id throws, the native
         * call is deleted before the exception is rethrown, so the caller gets either a dialed
         * call or an exception.
         */
        fun makeCall(uri: String, context: SipServiceHost): SipCall {
            Timber.i("makeNewCall " + uri)
            return SipCall(context).also {
                val prm = createCallOpParam(true)
                try {
                    it.makeCall(uri, prm)
                    it.setCallId(it.info.callIdString)

                } catch (e: Exception) {
                    it.delete()
                    Timber.e(e, "Couldn't make call to $uri")
                    throw e
                }
            }
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    constructor(context: SipServiceHost): super(context.getAccount()) {
        Timber.i("constructor")
        this.context = context
    }

    @Suppress("MemberVisibilityCanBePrivate")
    constructor(context: SipServiceHost, id: Int, refId: String): super(context.getAccount(), id) {
        Timber.i("constructor callId=$id; refId=$refId")
        this.context = context
        callId = refId
    }

    /**
     * Answers the given call, which need not be this one, with 180 on an io thread. The method
     * returns before the answer is sent, and the result is only logged.
     */
    fun setRinging(call: SipCall) {
        Timber.d("set pjsip status code to ringing")
        val prm = createCallOpParam()
        prm.statusCode = 180
        Completable.fromAction {
            answerRinging(call, prm)
        }.subscribeOn(Schedulers.io())
            .subscribe(
                { logRingingSent() },
                { onRingingFailed(it) }
            )
    }

    private fun answerRinging(call: SipCall, prm: CallOpParam) {
        PjsipThreadRegistrar.registerThread("SipCall:notifyringing")
        call.answer(prm)
    }

    private fun logRingingSent() {
        Timber.d("Ringing sent")
    }

    private fun onRingingFailed(it: Throwable) {
        Timber.d("Ringing call failed " + describeException(it))
    }

    /**
     * Goes through super.reinvite, which bypasses this class's reinvite override and so leaves
     * hangupSent unchanged. Failures are logged and not rethrown.
     */
    fun reinviteCall(un_hold: Boolean) {
        Timber.d("reinviteCall(unhold=$un_hold)")
        val prm = createCallOpParam(true)
        if (un_hold) {
            // This is the unhold flag that setHold(CallOpParam) relies on when an unhold was
            // requested.
            prm.opt.flag = 1L
        }
        try {
            super.reinvite(prm)
        } catch (e: Exception) {
            Timber.e(e, "reinviteCall()")
        }
        Timber.d("reinviteCall()" + prm.statusCode)
    }

    /**
     * Declines with 486 through hangup on an io thread; it returns at once and only logs the
     * outcome.
     */
    fun rejectBusy() {
        Timber.i("rejectBusy")
        val prm = createCallOpParam()
        prm.statusCode = 486
        Completable.fromAction {
            rejectCall(this, prm)
        }.subscribeOn(Schedulers.io())
            .subscribe(
                { logRejectSent() },
                { onRejectFailed(it) }
            )
    }

    private fun rejectCall(call: SipCall, prm: CallOpParam) {
        PjsipThreadRegistrar.registerThread("SipCall:rejectCall")
        call.hangup(prm)
    }

    private fun logRejectSent() {
        Timber.d("Reject sent")
    }

    private fun onRejectFailed(e: Throwable) {
        Timber.e(e, "Couldn't reject call")
    }

    fun setCodec(value: String) {
        codec = value;
    }

    fun setMuted(value: Boolean) {
        muted = value;
    }

    /**
     * This Boolean overload only records local hold state; the CallOpParam override below is what
     * sends the SIP request.
     */
    fun setHold(value: Boolean) {
        this.hold = value;
    }

    fun setCallId(value: String) {
        this.callId = value;
    }

    fun setUnholdRequested(value: Boolean) {
        this.unholdRequested = value
    }

    /**
     * An unhold request (setUnholdRequested) goes out as a re-INVITE with the unhold flag instead
     * of a hold.
     */
    override fun setHold(prm: CallOpParam) {
        if (unholdRequested) {
            unholdRequested = false
            reinviteCall(true)
        } else {
            super.setHold(prm)
        }
    }

    fun setLastStatusCode(value: String) {
        this.lastStatusCode = value
    }

    fun setRtpStats(value: String) {
        this.rtpStats = value
    }

    /**
     * Routed through the setHold override, so a pending unhold request turns this into an unhold
     * re-INVITE.
     */
    fun holdCall() {
        Timber.d("setHold()")
        setHold(createCallOpParam(true))
    }

    /**
     * Answers with the default 200 on the calling thread after registering it; failures are logged
     * and swallowed.
     */
    fun acceptCall() {
        Timber.i("acceptCall")
        val prm = createCallOpParam()
        try {
            PjsipThreadRegistrar.registerThread("SipCall:acceptCall")
            this.answer(prm);
        } catch (e: Exception) {
            Timber.d("accept call failed " + describeException(e));
        }
    }

    fun getCodec(): String {
        return this.codec
    }

    /**
     * Reads call info once and returns early if that throws. It then walks every media entry,
     * updating hold state and connecting audio.
     */
    override fun onCallMediaState(prm: OnCallMediaStateParam) {
        Timber.i("onCallMediaState $prm")
        val ci = try {
            info
        } catch (e: Exception) {
            Timber.d("onCallMediaState " + describeException(e))
            return
        }
        for (i in 0 until ci.media.size()) {
            val mediaInfo = ci.media[i.toInt()]
            when (mediaInfo.type) {
                pjmedia_type.PJMEDIA_TYPE_AUDIO -> {
                    if (mediaInfo.status == pjsua_call_media_status.PJSUA_CALL_MEDIA_LOCAL_HOLD
                        || mediaInfo.status == pjsua_call_media_status.PJSUA_CALL_MEDIA_REMOTE_HOLD) {
                        Timber.d("onCallMediaState local hold or remote hold")
                        // onCallHeld fires only on a change. For example, two hold updates in a
                        // row give one onCallHeld(true), and the next active update gives one
                        // onCallHeld(false).
                        if (!hold) {
                           context.getCallListener()?.onCallHeld(this, true)
                        }
                        hold = true
                    } else if (mediaInfo.status == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE) {
                        if (hold) {
                            context.getCallListener()?.onCallHeld(this, false)
                        }
                        hold = false
                    }
                }
            }
            // While muted, only the call's audio is sent to playback, so the remote side is heard
            // but the microphone stays disconnected.
            if (muted) {
                Timber.d("onCallMediaState mic is in mute state")
                if (mediaInfo.type == pjmedia_type.PJMEDIA_TYPE_AUDIO
                    && (mediaInfo.status == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE
                        || mediaInfo.status == pjsua_call_media_status.PJSUA_CALL_MEDIA_REMOTE_HOLD)) {
                    try {
                        AudioMedia.typecastFromMedia(getMedia(i.toLong())).startTransmit(
                            context.getEndpoint().audDevManager()?.playbackDevMedia
                        )
                    } catch (e: java.lang.Exception) {
                        Timber.d(describeException(e))
                    }
                }
            } else {
                // Unmuted, capture feeds the call and the call feeds playback; remote hold is
                // still treated as connectable here.
                if (mediaInfo.type == pjmedia_type.PJMEDIA_TYPE_AUDIO
                    && (mediaInfo.status == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE
                        || mediaInfo.status == pjsua_call_media_status.PJSUA_CALL_MEDIA_REMOTE_HOLD)) {
                    Timber.d("onCallMediaState mic is not in mute state")
                    val currMedia = AudioMedia.typecastFromMedia(getMedia(i.toLong()))
                    try {
                        context.getEndpoint().audDevManager()?.captureDevMedia?.startTransmit(currMedia)
                        currMedia.startTransmit(context.getEndpoint().audDevManager()?.playbackDevMedia)
                    } catch (e: java.lang.Exception) {
                        Timber.d(describeException(e))
                    }
                }
            }
        }
        context.getCallListener()?.onCallEnded(this)

    }

    /**
     * Fills callId from call info if it is empty, then reports the stored statistics before
     * refreshing anything.
     */
    override fun onCallState(prm: OnCallStateParam) {
        Timber.i("onCallState $prm")
        if (callId.isEmpty()) {
            callId = info.callIdString
        }
        context.getCallListener()?.onCallUpdate(this, rtpStats, codec, lastStatusCode)
        try {
            // This local Int shadows the String field, which is reached below as
            // this.lastStatusCode.
            val lastStatusCode: Int = info.lastStatusCode
            Timber.d("onCallState callId=${info.id}, state=${info.stateText}, code=$lastStatusCode")
            // The param passed to addRtpStatHeader is discarded, so only the rtpStats, codec and
            // lastStatusCode fields change.
            if (lastStatusCode == 200) {
                addRtpStatHeader(createCallOpParam())
                Timber.wtf("RTPC REPORT = " + rtpStats);
            }
            // Any 4xx deletes the call and returns before the disconnect check. For example, 480
            // first refreshes stats and sends a second onCallUpdate with them, 401 raises
            // onCallEvent, and 404 only deletes.
            if (lastStatusCode in 400..499) {
                Timber.d("onCallState lastStatusCode=$lastStatusCode")
                if (lastStatusCode == 401) {
                    context.getCallListener()?.onCallEvent(lastStatusCode, this, rtpStats, codec, this.lastStatusCode);
                }
                if (lastStatusCode == 480) {
                    addRtpStatHeader(createCallOpParam())
                    context.getCallListener()?.onCallUpdate(this, rtpStats, codec, this.lastStatusCode);
                }
                delete();
                return
            }
            // On disconnect, stats are refreshed through addHeaders and the native call is
            // deleted.
            when (info.state) {
                pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED -> {
                    Timber.i("Call state - disconnect call")

                    addHeaders();

                    delete();
                }
            }
        } catch (e: Exception) {
            // Errors from call info, stats or delete are logged and swallowed; the first listener
            // update has already gone out.
            Timber.d(describeException(e));
        }
    }

    /**
     * prm is not used after this, so only the statistics fields change.
     */
    private fun addHeaders() {
        val prm = createCallOpParam()
        Timber.d("Reached Add headers")
        addRtpStatHeader(prm)
    }

    // Collects codec and RTCP statistics of every media stream and attaches them as an X-RTPStat header
    private fun addRtpStatHeader(prm: CallOpParam) {
        // Nothing here catches exceptions, so a failure reading info or stream data propagates to
        // the caller.
        val ci: CallInfo = info;
        lastStatusCode = ci.lastStatusCode.toString();
        val mvi: CallMediaInfoVector = ci.media;
        var i = 0

        while (i < mvi.size()) {
            val con = mvi[i.toInt()];
            val streamInfo: StreamInfo = getStreamInfo(con.index);
            val codecName: String = streamInfo.codecName;
            val codecFreq: Long = streamInfo.codecClockRate;

            // Each pass overwrites codec and rtpStats, so with several streams only the last
            // stream's values remain.
            codec = "$codecName/$codecFreq";
            Timber.i("CodecInfo = $codecName/$codecFreq");

            val stat: StreamStat = getStreamStat(con.index);

            val rx = stat.rtcp.rxStat;
            val tx = stat.rtcp.txStat;

            val rxP = rx.pkt;
            val txP = tx.pkt;
            val rxL = rx.loss;
            val txL = tx.loss;
            // The losses are fractions. Rx is loss/(loss+received): for example, 10 lost and 990
            // received give 0.01. Tx is loss/sent: 5 of 500 give 0.01. With zero packets, 1 is
            // reported.
            val rxLP = if (rx.pkt.toInt() == 0) 1 else rxL.toDouble() / (rxL + rx.pkt);
            val txLP = if (tx.pkt.toInt() == 0) 1 else txL.toDouble() / txP;
            // Jitter means in microseconds are divided by 1000 to give milliseconds, and the RTT
            // mean divided by 2000 gives half the round trip in milliseconds; all three are only
            // logged.
            var rxJ = rx.jitterUsec.mean / 1000;
            var txJ = tx.jitterUsec.mean / 1000;
            var avgRtt = stat.rtcp.rttUsec.mean / 2000;

            rtpStats = "RX=${rxP};TX=${txP};ORD=${rx.reorder};LOST=${rxL};DROP=${rx.discard};DUP=${rx.dup};LAST=${rx.update.msec};" +
                    "rxLossPercentage=$rxLP;txLossPercentage=$txLP";
            Timber.i("PJSIP RTPC: $rtpStats; txLoss = $txL" +
                            "; rxJitter=${rxJ}" +
                            "; txJitter = ${txJ}" +
                            "; avgRTT = ${avgRtt}"
                    );

            i++;
        }
        // With no media entries, rtpStats keeps its previous value, which then becomes the header
        // value.
        var hdr = SipHeader();
        hdr.hName = "X-RTPStat";
        hdr.hValue = rtpStats;
        var hdrList = SipHeaderVector();
        hdrList.add(hdr);
        var txOpt = SipTxOption();
        txOpt.headers = hdrList;
        // add stat into call headers
        prm.txOption = txOpt;
    }

    private fun performHangup(
        call: SipCall,
        prm: CallOpParam
    ) {
        PjsipThreadRegistrar.registerThread("SipCall:hangup")
        call.hangup(prm)
        // The flag is cleared again by hangupCall if hangup throws.
        call.hangupSent = true
    }

    private fun logHangupSent() {
        Timber.d("Hangup sent")
    }

    private fun onHangupFailed(it: Throwable) {
        Timber.d("Hangup call failed " + describeException(it))
    }

    override fun onCallTsxState(prm: OnCallTsxStateParam) {
        Timber.i("onCallTsxState: $prm")
        context.getCallListener()?.onTransactionState(prm, callId)
    }

    override fun onStreamDestroyed(param: OnStreamDestroyedParam?) {
        Timber.d("onStreamDestroyed $param")
        super.onStreamDestroyed(param)
    }

    fun getHold() : Boolean {
        return this.hold;
    }

    fun getLastStatusCode(): String {
        return this.lastStatusCode
    }

    /**
     * Clears hangupSent so hangupCall sends again after a re-INVITE made through this override.
     */
    override fun reinvite(reinviteParam: CallOpParam?) {
        Timber.i("reInvite ${reinviteParam?.reason} ${reinviteParam?.statusCode} ${reinviteParam?.options}")
        hangupSent = false
        super.reinvite(reinviteParam)
    }

    fun getRtpStats(): String {
        return this.rtpStats
    }

    /**
     * Returns early while a hangup is pending or sent. Otherwise it sends 486 with the X-RTPStat
     * header on an io thread.
     */
    fun hangupCall() {
        Timber.i("hangupCall")
        if (hangupSent) {
            return
        }
        val prm = createCallOpParam()
       // Throws on the calling thread, before hangupSent is set, if info or stream stats can't be
       // read.
       addRtpStatHeader(prm);
        prm.statusCode = 486
        // Set before scheduling, so a repeat call made before the io thread runs is ignored; the
        // error handler clears it so a failed hangup can be retried.
        hangupSent = true
        Completable.fromAction {
            performHangup(this, prm)
        }.subscribeOn(Schedulers.io())
            .subscribe(
                { logHangupSent() },
                {
                    hangupSent = false
                    onHangupFailed(it)
                }
            )
    }

    override fun toString(): String {
        return "callId=$callId; hold=$hold; hangupSent=$hangupSent"
    }

    fun isMuted(): Boolean {
        return muted
    }

    /**
     * Stores the mute state, which later onCallMediaState runs follow. It then stops or starts
     * capture-to-call transmission for each audio medium that getMedia returns.
     */
    fun muteMicrophone(isMuted: Boolean) {
        Timber.i("muteMicrophone $isMuted")
        muted = isMuted
        val ci: CallInfo = info
        for (con in 0 until ci.media.size()) {
            val media = getMedia(con.toLong())
            if (ci.media[con.toInt()].type == pjmedia_type.PJMEDIA_TYPE_AUDIO && media != null) {
                val am = AudioMedia.typecastFromMedia(media)
                if (isMuted) {
                    context.getEndpoint().audDevManager()?.captureDevMedia?.stopTransmit(am)
                } else {
                    context.getEndpoint().audDevManager()?.captureDevMedia?.startTransmit(am)
                }
            }
        }
    }

}

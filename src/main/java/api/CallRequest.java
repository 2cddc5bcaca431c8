/*
 * Holds the body of one call rating request, filled field by field through its setters and read
 * back only by toString. Setters may be called in any order and any number of times, and the last
 * value wins. A field never set keeps its Java default: null for the strings and the array, 0 for
 * the ints.
 */
package api;

import org.jetbrains.annotations.NotNull;

/**
 * Body of the call rating request (PUT account/rate/call). Gson writes the fields under their own
 * names.
 */
public final class CallRequest {
    private String callId;
    private int level;
    private int[] selectedAnswers;
    private String opinion;
    private String networkType;
    private String xrtp;
    private int selectSimAbonentId;
    private String codecs;
    private String releaseCode;
    private int paymentMethodTypeId;

    public final void setCallId(String callId) {
        this.callId = callId;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    /**
     * The caller's array is stored itself, not copied, so later changes to it appear in this
     * request.
     */
    public final void setSelectedAnswers(int[] selectedAnswers) {
        this.selectedAnswers = selectedAnswers;
    }

    public final void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public final void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public final void setXrtp(String xrtp) {
        this.xrtp = xrtp;
    }

    public final void setSelectSimAbonentId(int selectSimAbonentId) {
        this.selectSimAbonentId = selectSimAbonentId;
    }

    public final void setCodecs(String codecs) {
        this.codecs = codecs;
    }

    public final void setReleaseCode(String releaseCode) {
        this.releaseCode = releaseCode;
    }

    public final void setPaymentMethodTypeId(int paymentMethodTypeId) {
        this.paymentMethodTypeId = paymentMethodTypeId;
    }

    @Override
    @NotNull
    public String toString() {
        // Arrays.toString prints the answers' contents, e.g. [1, 3] for an array holding 1 and 3,
        // and prints null when selectedAnswers was never set.
        return "CallRequest(callId=" + callId + ", level=" + level + ", selectedAnswers=" + java.util.Arrays.toString(selectedAnswers)
                + ", opinion=" + opinion + ", networkType=" + networkType + ", xrtp=" + xrtp + ", selectSimAbonentId=" + selectSimAbonentId
                + ", codecs=" + codecs + ", releaseCode=" + releaseCode + ", paymentMethodTypeId=" + paymentMethodTypeId + ")";
    }
}

package app.callblock;

import Q5.l_2;

import app.service.BlockNumberList;
import app.service.DialingSetting;
import app.service.NumberRecord;

import g6.a_2;
import g6.f_2;
import g6.h_2;
import g6.p_2;
import g6.s_2;

import io.reactivex.B_2;
import io.reactivex.K_2;

import retrofit2.G_2;

/**
 * All three calls use the same path, with the int extension substituted into it. Only the request
 * method and the body type differ.
 */
public interface CallBlockExtensionApi {
    @l_2
    @f_2("v2/extensions/{extension}/features/callblock")
    K_2<G_2<BlockNumberList>> getCallBlock(@s_2("extension") int extension);

    @l_2
    @p_2("v2/extensions/{extension}/features/callblock")
    B_2<G_2<Void>> putCallBlock(@s_2("extension") int extension, @a_2 @l_2 DialingSetting newCallBlockListRequest);

    /**
     * hasBody is set so the NumberRecord travels as the body of the DELETE request.
     */
    @l_2
    @h_2(method = "DELETE", path = "v2/extensions/{extension}/features/callblock", hasBody = true)
    B_2<G_2<Void>> deleteCallBlock(@s_2("extension") int extension, @a_2 @l_2 NumberRecord deleteBlockNumberRequest);
}

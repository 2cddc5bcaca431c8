package app.callblock;

import Q5.l_2;

import app.service.ProvisionResponseApi;

import g6.f_2;
import g6.o_2;
import g6.t_2;

import io.reactivex.B_2;
import io.reactivex.K_2;

import retrofit2.G_2;

/**
 * All three calls take the same four parameters, in the same order: dbkey, osname, rv and version.
 */
public interface CallBlockApi {
    @l_2
    @f_2("call/blocklist")
    B_2<G_2<ProvisionResponseApi>> getBlockList(@l_2 @t_2("dbkey") String str, @l_2 @t_2("osname") String str2, @l_2 @t_2("rv") String str3, @l_2 @t_2("version") String str4);

    @l_2
    @o_2("callblock")
    K_2<G_2<Void>> postCallBlock(@l_2 @t_2("dbkey") String str, @l_2 @t_2("osname") String str2, @l_2 @t_2("rv") String str3, @l_2 @t_2("version") String str4);

    @l_2
    @o_2("call/unblock")
    K_2<G_2<Void>> postUnblock(@l_2 @t_2("dbkey") String str, @l_2 @t_2("osname") String str2, @l_2 @t_2("rv") String str3, @l_2 @t_2("version") String str4);
}

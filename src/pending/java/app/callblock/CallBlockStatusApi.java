package app.callblock;

import Q5.l_2;

import app.service.CallBlockState;

import g6.f_2;
import g6.o_2;
import g6.t_2;

import io.reactivex.B_2;
import io.reactivex.K_2;

import retrofit2.G_2;

/**
 * Reading and posting share one path. The read returns CallBlockState directly, while the post
 * gives back G_2 of Void.
 */
public interface CallBlockStatusApi {
    @l_2
    @f_2("call/blockstatus")
    B_2<CallBlockState> getBlockStatus(@l_2 @t_2("dbkey") String str, @l_2 @t_2("osname") String str2, @l_2 @t_2("rv") String str3, @l_2 @t_2("version") String str4);

    @l_2
    @o_2("call/blockstatus")
    K_2<G_2<Void>> postBlockStatus(@l_2 @t_2("dbkey") String str, @l_2 @t_2("osname") String str2, @l_2 @t_2("rv") String str3, @l_2 @t_2("version") String str4);
}

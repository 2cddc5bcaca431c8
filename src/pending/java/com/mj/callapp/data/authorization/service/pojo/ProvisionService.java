package com.mj.callapp.data.authorization.service.pojo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

/**
 * Results come wrapped in retrofit2.Response, so non-2xx statuses reach the caller as a Response
 * value rather than as an error.
 */
public interface ProvisionService {

    public static final class DefaultImpls {
        // Substitutes null for the optional retry argument when bit 5 of the mask is set.
        public static io.reactivex.B_2<Response<ProvisionResponse>>
        provision(com.mj.callapp.data.authorization.service.pojo.ProvisionService provisionService, String dbKey, String osName, String rv, String version, int noProvData, Integer retry, ProvisionRequestBody provisionRequestBody, int mask, Object obj) {
            // A non-null marker means a super call, which is unsupported here, so it throws.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: provision");
            } else {
                // Mask 32 is bit 5, the retry argument. When the bit is set, null replaces
                // whatever retry was passed.
                return provisionService.provision(dbKey, osName, rv, version, noProvData, (mask & 32) != 0 ? null : retry, provisionRequestBody);
            }
        }
    }

    @g6.o_2("provision")
    @NotNull
    io.reactivex.B_2<Response<ProvisionResponse>> provision(
            @g6.t_2("dbkey") @NotNull String dbKey,
            @g6.t_2("osname") @NotNull String osName,
            @g6.t_2("rv") @NotNull String rv,
            @g6.t_2("version") @NotNull String version,
            @g6.t_2("NoProvData") int noProvData,
            @g6.t_2("retry") @Nullable Integer retry,
            @g6.a_2 @NotNull ProvisionRequestBody provisionRequestBody
    );

    /**
     * Shares the "provision" path string with provision() but takes only a ClientInfo argument and
     * no separate parameters.
     */
    @g6.o_2("provision")
    @NotNull
    io.reactivex.B_2<Response<ProvisionResponse>> provisionWithBody(@g6.a_2 @NotNull ClientInfo clientInfo);
}

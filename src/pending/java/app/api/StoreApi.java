package app.api;

import NullabilityAnnotations.NotNull;
import NullabilityAnnotations.Nullable;

import app.billing.BillingRepository;
import app.model.CheckUserResponse;
import app.model.CreateAccountResult;
import app.model.CreateStoreResult;
import app.model.EmailVerificationCode;
import app.model.IapProductsListModel;
import app.model.PaymentStatus;
import app.model.SignUpParams;
import app.model.SubscriptionPurchaseResult;
import app.model.UsStatesList;
import app.model.ValidateWithStoreResponse;
import app.model.VerifyEmailCodeResult;

import io.reactivex.B_2;
import io.reactivex.Completable;
import io.reactivex.K_2;

import java.util.List;

public interface StoreApi {

  /**
   * Fills defaults for validateWithStore. Bit 4 of mask sends receipt as null, so mask 4 drops the
   * given receipt, while storeId, list and token pass through unchanged. A non-null marker always
   * throws. The raw list goes where List<String> is expected, so its elements must be strings.
   */
  final class ValidateStoreDefaults {
    public static K_2 validateWithStore(StoreApi api, SignUpParams signUpParams, String storeId, String receipt, List list, String token, int mask, Object marker) {
      if (marker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: validateAcmeWithStore");
      }
      return api.validateWithStore(signUpParams, storeId, (mask & 4) != 0 ? null : receipt, list, token);
    }
  }

  @NotNull Completable deleteStore(@NotNull SignUpParams signUpParams);

  @NotNull Completable disconnectStore(@NotNull String storeId);

  /**
   * token may be null here, unlike getAccountStatus, getStoreStatus and lookupStore, which each
   * require one.
   */
  @NotNull
  K_2<CheckUserResponse> createStoreOrder(@NotNull String storeId, @NotNull List<String> productIds, @Nullable String token);

  @NotNull
  K_2<CreateStoreResult> createStore(@NotNull String name, @NotNull String email, @NotNull String password);

  @NotNull K_2<BillingRepository> getAccountStatus(@NotNull String accountId, @NotNull String email, @NotNull String token);

  @NotNull K_2<SignUpParams> getStoreById(@NotNull String storeId);

  @NotNull K_2<CreateAccountResult> getStoreStatus(@NotNull String storeId, @NotNull String email, @NotNull String password, @NotNull String token);

  @NotNull K_2<String> lookupStore(@NotNull String storeId, @NotNull String email, @NotNull String password, @NotNull String token);

  /**
   * token may be null; query, country and currency may not.
   */
  @NotNull
  K_2<List<IapProductsListModel>> searchStores(@NotNull String query, @NotNull String country, @NotNull String currency, @Nullable String token);

  @NotNull
  K_2<VerifyEmailCodeResult> getStoreSettings(@NotNull String email, @NotNull String code);

  @NotNull
  K_2<UsStatesList> getStoreConfig(@NotNull String storeId);

  @NotNull
  B_2<List<String>> getStoreIds();

  @NotNull
  K_2<EmailVerificationCode> getStoreDetails(@NotNull String storeId);

  @NotNull
  K_2<PaymentStatus> updateStore(@NotNull SignUpParams signUpParams, @NotNull SubscriptionPurchaseResult subscriptionPurchaseResult);

  /**
   * receipt and token may be null; productIds must be a non-null list.
   */
  @NotNull
  K_2<ValidateWithStoreResponse> validateWithStore(@NotNull SignUpParams signUpParams, @NotNull String storeId, @Nullable String receipt, @NotNull List<String> productIds, @Nullable String token);
}

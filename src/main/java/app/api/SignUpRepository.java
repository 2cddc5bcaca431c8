/*
 * Declares the sign-up flow as RxJava calls. These cover checking a user, generating and verifying
 * an email code, creating the account, listing US states, area code prefixes and subscriptions,
 * reserving a number, and validating or updating a store purchase. Sign-up parameters can be
 * saved, read back and deleted by account id between steps. Several calls take the same emailId
 * and password, so the caller carries them from one step to the next.
 */
package app.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import billing.BillingRepository;
import app.model.CheckUserResponse;
import app.model.CreateAccountResult;
import app.model.AreaCodePrefixes;
import app.model.EmailVerificationCode;
import app.model.IapProductsListModel;
import app.model.PaymentStatus;
import app.model.SignUpParams;
import app.model.SubscriptionPurchaseResult;
import app.model.UsStatesList;
import app.model.ValidateMjWithStoreResponse;
import app.model.VerifyEmailCodeResult;

import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface SignUpRepository {

  final class ValidateStoreDefaults {
    public static Single validateWithStore(SignUpRepository api, SignUpParams signUpParams, String storeId, String receipt, List list, String token, int mask, Object marker) {
      if (marker != null) {
        // A non-null marker asks for a super call with defaults, which this helper rejects before
        // calling validateWithStore.
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: validateAcmeWithStore");
      }
      // Only bit 4 is read. Mask 4 sends receipt as null and mask 0 keeps it. The raw List goes
      // straight through as productIds, and storeId and token are always passed as given.
      return api.validateWithStore(signUpParams, storeId, (mask & 4) != 0 ? null : receipt, list, token);
    }
  }

  /**
   * The saved parameters are read back by getSignUpData and removed by deleteSignUpData, and both
   * of those are keyed by account id.
   */
  @NotNull Completable saveSignUpData(@NotNull SignUpParams signUpParams);

  @NotNull Completable deleteSignUpData(@NotNull String accountId);

  /**
   * token may be null here; emailId and receipts may not.
   */
  @NotNull
  Single<CheckUserResponse> checkUser(@NotNull String emailId, @NotNull List<String> receipts, @Nullable String token);

  @NotNull
  Single<AreaCodePrefixes> getAreaCodePrefixes(@NotNull String emailId, @NotNull String password, @NotNull String usState);

  @NotNull Single<BillingRepository> getAccountStatus(@NotNull String accountId, @NotNull String email, @NotNull String token);

  @NotNull Single<SignUpParams> getSignUpData(@NotNull String accountId);

  @NotNull Single<CreateAccountResult> createAccount(@NotNull String emailId, @NotNull String firstName, @NotNull String lastName, @NotNull String password);

  /**
   * Takes the area code and the prefix as separate Strings along with the credentials, and emits a
   * single String.
   */
  @NotNull Single<String> reserveNumber(@NotNull String emailId, @NotNull String password, @NotNull String areaCode, @NotNull String prefix);

  /**
   * promo may be null; emailId, password and accountId may not.
   */
  @NotNull
  Single<List<IapProductsListModel>> getSubscriptionsList(@NotNull String emailId, @NotNull String password, @NotNull String accountId, @Nullable String promo);

  @NotNull
  Single<VerifyEmailCodeResult> verifyEmailCode(@NotNull String email, @NotNull String code);

  @NotNull
  Single<UsStatesList> getUsStates(@NotNull String emailId);

  @NotNull
  Observable<List<String>> getStoreIds();

  @NotNull
  Single<EmailVerificationCode> generateEmailCode(@NotNull String email);

  /**
   * Pairs the sign-up parameters with a store purchase result and emits the PaymentStatus for that
   * pair.
   */
  @NotNull
  Single<PaymentStatus> updateStore(@NotNull SignUpParams signUpParams, @NotNull SubscriptionPurchaseResult subscriptionPurchaseResult);

  /**
   * receipt and token may be null, while productIds may not. ValidateStoreDefaults forwards to
   * this method.
   */
  @NotNull
  Single<ValidateMjWithStoreResponse> validateWithStore(@NotNull SignUpParams signUpParams, @NotNull String storeId, @Nullable String receipt, @NotNull List<String> productIds, @Nullable String token);
}

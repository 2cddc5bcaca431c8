package app.api;

import NullabilityAnnotations.NotNull;
import NullabilityAnnotations.Nullable;

import app.model.Voicemail;
import app.model.VoicemailStatus;

import io.reactivex.Completable;
import io.reactivex.K_2;
import io.reactivex.l_2;

import java.util.List;

/**
 * coupon may be null in applyCoupon and removeCoupon, but itemId may not.
 */
public interface CartApi {
  @NotNull Completable applyCoupon(@NotNull String itemId, @Nullable String coupon);

  @NotNull Completable cancelOrder();

  @NotNull Completable checkout();

  @NotNull Completable clearCart();

  @NotNull Completable addToCart(@NotNull String itemId);

  @NotNull K_2<List<Voicemail>> getCartItems();

  /**
   * Emits Integer sizes, separate from the item lists of observeCartItems.
   */
  @NotNull l_2<Integer> observeCartSize();

  @NotNull l_2<List<Voicemail>> observeCartItems();

  @NotNull Completable removeCoupon(@NotNull String itemId, @Nullable String coupon);

  @NotNull Completable setCartQuantity(int quantity);

  @NotNull K_2<VoicemailStatus> getOrder();
}

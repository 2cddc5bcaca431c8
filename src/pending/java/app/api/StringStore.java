package app.api;

import io.reactivex.Completable;
import io.reactivex.K_2;

/**
 * These return types carry no NotNull annotation, unlike the other interfaces here.
 */
public interface StringStore {
  Completable clear();

  K_2<String> getFirstValue();

  K_2<String> getSecondValue();
}

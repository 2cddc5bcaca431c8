/*
 * Emits two stored String values as Singles and clears the store with a Completable.
 */
package app.api;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface StringStore {
  Completable clear();

  Single<String> getFirstValue();

  Single<String> getSecondValue();
}

/*
 * Push-style source: a subscriber registers an Observer whose onResult is handed a ValueProvider
 * for the value.
 */
package app.callback;

import androidx.annotation.NonNull;

import annotations.CallbackMethod;

public interface Source<T> {
   void subscribe(@NonNull Observer<T> observer);

   public interface Observer<T> {
      @CallbackMethod
      void onResult(ValueProvider<T> provider);
   }
}

/*
 * Callback that receives one non-null text message per call.
 */
package app.listener;

import androidx.annotation.NonNull;

public interface StringListener {
   void onMessage(@NonNull String message);
}

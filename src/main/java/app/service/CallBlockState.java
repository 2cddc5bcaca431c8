/*
 * Gson-mapped holder for the single boolean JSON key callBlockEnabled, which reads as false when
 * the key is absent.
 */
package app.service;

import com.google.gson.annotations.SerializedName;

public final class CallBlockState {
   @SerializedName("callBlockEnabled")
   private boolean callBlockEnabled;

   public final boolean isCallBlockEnabled() {
      return this.callBlockEnabled;
   }

   public final void setCallBlockEnabled(boolean callBlockEnabled) {
      this.callBlockEnabled = callBlockEnabled;
   }
}

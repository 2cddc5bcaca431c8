/*
 * Gson-mapped holder for the JSON keys verified and responseType, exposed through plain getters
 * and setters and printed by toString.
 */
package app.mapper;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

public final class VerifyEmailCodeResponseFields {
   @SerializedName("verified")
   private boolean verified;
   /**
    * When the JSON omits it, responseType stays at the int default 0, just as a missing verified
    * stays false.
    */
   @SerializedName("responseType")
   private int responseType;

   public final int getResponseType() {
      return this.responseType;
   }

   public final boolean isVerified() {
      return this.verified;
   }

   public final void setResponseType(int responseType) {
      this.responseType = responseType;
   }

   public final void setVerified(boolean verified) {
      this.verified = verified;
   }

   @Override
   @NotNull
   public String toString() {
      return "VerifyEmailCodeResponseFields(verified=" + this.verified + ", responseType=" + this.responseType + ")";
   }
}

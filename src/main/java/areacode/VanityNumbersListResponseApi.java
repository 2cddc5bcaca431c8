/*
 * Gson-mapped wrapper for the JSON key vanity-numbers, built like CustomNumbersListResponseApi: a
 * nullable list of strings with a getter, a setter and toString.
 */
package areacode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class VanityNumbersListResponseApi {
   /**
    * The annotation carries the hyphenated JSON name, which a Java field name cannot hold; the
    * list is null when the key is absent.
    */
   @SerializedName("vanity-numbers")
   @Expose
   @Nullable
   private List<String> vanityNumbers;

   @Nullable
   public final List<String> getVanityNumbers() {
      return this.vanityNumbers;
   }

   public final void setVanityNumbers(@Nullable List<String> vanityNumbers) {
      this.vanityNumbers = vanityNumbers;
   }

   @Override
   @NotNull
   public String toString() {
      return "VanityNumbersListResponseApi{vanityNumbers=" + this.vanityNumbers + "}";
   }
}

/*
 * Gson-mapped wrapper for the JSON key custom-numbers: a nullable list of plain strings, with a
 * getter, a setter and a toString that prints the list.
 */
package areacode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CustomNumbersListResponseApi {
   /**
    * Needed because custom-numbers contains a hyphen, which no Java field name can carry.
    */
   @SerializedName("custom-numbers")
   @Expose
   @Nullable
   private List<String> customNumbers;

   @Nullable
   public final List<String> getCustomNumbers() {
      return this.customNumbers;
   }

   public final void setCustomNumbers(@Nullable List<String> customNumbers) {
      this.customNumbers = customNumbers;
   }

   @Override
   @NotNull
   public String toString() {
      return "CustomNumbersListResponseApi{customNumbers=" + this.customNumbers + "}";
   }
}

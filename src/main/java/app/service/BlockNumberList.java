/*
 * Gson-mapped wrapper around one nullable list of DialingSetting entries, read from the JSON key
 * blockNumberList.
 */
package app.service;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BlockNumberList {
   /**
    * Null when the key is missing from the JSON, so callers must check before iterating.
    */
   @SerializedName("blockNumberList")
   @Nullable
   private List<DialingSetting> blockNumberList;

   @Nullable
   public final List<DialingSetting> getBlockNumberList() {
      return this.blockNumberList;
   }

   public final void setBlockNumberList(@Nullable List<DialingSetting> blockNumberList) {
      this.blockNumberList = blockNumberList;
   }
}

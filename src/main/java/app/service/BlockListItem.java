package app.service;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * Gson model of one entry of CallBlockSettings' "blockList": a blocked number and its description.
 */
public final class BlockListItem {
   @SerializedName("number")
   @Nullable
   private String number;
   @SerializedName("description")
   @Nullable
   private String description;

   @Nullable
   public final String getNumber() {
      return this.number;
   }

   @Nullable
   public final String getDescription() {
      return this.description;
   }
}

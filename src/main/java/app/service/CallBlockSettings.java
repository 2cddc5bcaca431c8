/*
 * Gson-mapped call-blocking settings: a nullable list of BlockListItem entries, a boolean for
 * anonymous calls and two int counters. Each is bound to the JSON key of the same name and exposed
 * through a getter and a setter.
 */
package app.service;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CallBlockSettings {
   /**
    * Null when the JSON lacks blockList.
    */
   @SerializedName("blockList")
   @Nullable
   private List<BlockListItem> blockList;
   @SerializedName("anonymousCallBlock")
   private boolean anonymousCallBlock;
   /**
    * No setter here compares currentBlockCount with maxBlockCount or with the size of blockList.
    */
   @SerializedName("maxBlockCount")
   private int maxBlockCount;
   @SerializedName("currentBlockCount")
   private int currentBlockCount;

   public final boolean isAnonymousCallBlock() {
      return this.anonymousCallBlock;
   }

   @Nullable
   public final List<BlockListItem> getBlockList() {
      return this.blockList;
   }

   public final int getCurrentBlockCount() {
      return this.currentBlockCount;
   }

   public final int getMaxBlockCount() {
      return this.maxBlockCount;
   }

   public final void setAnonymousCallBlock(boolean anonymousCallBlock) {
      this.anonymousCallBlock = anonymousCallBlock;
   }

   public final void setBlockList(@Nullable List<BlockListItem> blockList) {
      this.blockList = blockList;
   }

   public final void setCurrentBlockCount(int currentBlockCount) {
      this.currentBlockCount = currentBlockCount;
   }

   public final void setMaxBlockCount(int maxBlockCount) {
      this.maxBlockCount = maxBlockCount;
   }
}

/*
 * Holds two int constants, 0xFFFF and 0xC000, for bitwise masking.
 */
package app.mapper;

public final class BitMasks {
   public static final int lowerMask16 = 65535;
   public static final int topBitsMask = 49152;
}

/*
 * Builds a fixed palette when the class initialises: the static block converts each literal or
 * channel set into a Compose colour, stores it in a private static final long, and each field has
 * one public getter that returns it. Two parallel runs of thirty fields, prefixed light and dark
 * with matching role suffixes, sit beside the MJ colours and six numbered sample colours plus
 * seed. Nothing is computed at call time, so repeated calls return the same long. The only
 * precondition is class loading, which the JVM performs on first use.
 */
package com.ralretra.android.paidappsignupscreens.ui.theme;

import androidx.compose.ui.graphics.Color;

/**
 * Holds the colour constants as longs. All of them are set in the static block below, since the
 * fields have no initialisers.
 */
public final class ColorKt {
   /**
    * Declared first but assigned near the end of the static block; declaration order has no
    * effect, since only the assignment inside the block gives the field its value.
    */
   private static final long MJErrorTextColor;
   private static final long MJMainGray;
   /**
    * Purple80, PurpleGrey80 and Pink80 open the static block, and none of them, nor their 40
    * counterparts, shares a literal with another field, so each can change on its own.
    */
   private static final long Purple80;
   private static final long PurpleGrey80;
   private static final long Pink80;
   /**
    * Start of the light run, assigned in declaration order right after the 80 samples; several
    * values reuse a dark literal in a swapped role, so editing one side alone breaks the equality
    * between them.
    */
   private static final long md_theme_light_primary;
   private static final long md_theme_light_onPrimary;
   private static final long md_theme_light_primaryContainer;
   private static final long md_theme_light_onPrimaryContainer;
   private static final long md_theme_light_secondary;
   private static final long md_theme_light_onSecondary;
   private static final long md_theme_light_secondaryContainer;
   private static final long md_theme_light_onSecondaryContainer;
   private static final long md_theme_light_tertiary;
   private static final long md_theme_light_onTertiary;
   private static final long md_theme_light_tertiaryContainer;
   private static final long md_theme_light_onTertiaryContainer;
   private static final long md_theme_light_error;
   private static final long md_theme_light_errorContainer;
   private static final long md_theme_light_onError;
   private static final long md_theme_light_onErrorContainer;
   private static final long md_theme_light_background;
   private static final long md_theme_light_onBackground;
   private static final long md_theme_light_surface;
   private static final long md_theme_light_onSurface;
   private static final long md_theme_light_surfaceVariant;
   private static final long md_theme_light_onSurfaceVariant;
   private static final long md_theme_light_outline;
   private static final long md_theme_light_inverseOnSurface;
   private static final long md_theme_light_inverseSurface;
   private static final long md_theme_light_inversePrimary;
   private static final long md_theme_light_shadow;
   private static final long md_theme_light_surfaceTint;
   private static final long md_theme_light_outlineVariant;
   private static final long md_theme_light_scrim;
   /**
    * Purple40, PurpleGrey40 and Pink40 are assigned between the light and dark runs.
    */
   private static final long Purple40;
   private static final long PurpleGrey40;
   private static final long Pink40;
   /**
    * Start of the dark run, assigned after the 40 samples and in the same role order as the light
    * run, so a role's light and dark assignments sit at the same offset in each run.
    */
   private static final long md_theme_dark_primary;
   private static final long md_theme_dark_onPrimary;
   private static final long md_theme_dark_primaryContainer;
   private static final long md_theme_dark_onPrimaryContainer;
   private static final long md_theme_dark_secondary;
   private static final long md_theme_dark_onSecondary;
   private static final long md_theme_dark_secondaryContainer;
   private static final long md_theme_dark_onSecondaryContainer;
   private static final long md_theme_dark_tertiary;
   private static final long md_theme_dark_onTertiary;
   private static final long md_theme_dark_tertiaryContainer;
   private static final long md_theme_dark_onTertiaryContainer;
   private static final long md_theme_dark_error;
   private static final long md_theme_dark_errorContainer;
   private static final long md_theme_dark_onError;
   private static final long md_theme_dark_onErrorContainer;
   private static final long md_theme_dark_background;
   private static final long md_theme_dark_onBackground;
   private static final long md_theme_dark_surface;
   private static final long md_theme_dark_onSurface;
   private static final long md_theme_dark_surfaceVariant;
   private static final long md_theme_dark_onSurfaceVariant;
   private static final long md_theme_dark_outline;
   private static final long md_theme_dark_inverseOnSurface;
   private static final long md_theme_dark_inverseSurface;
   private static final long md_theme_dark_inversePrimary;
   private static final long md_theme_dark_shadow;
   private static final long md_theme_dark_surfaceTint;
   private static final long md_theme_dark_outlineVariant;
   private static final long md_theme_dark_scrim;
   /**
    * MJPink, MJInfoBlue and MJWarnInfo each use a literal found nowhere else in the block.
    */
   private static final long MJPink;
   /**
    * Holds the same value as MJMintyGreen and is the last field assigned, from its own local
    * rather than the shared color variable.
    */
   private static final long seed;
   private static final long MJMintyGreen;
   /**
    * The only field built from channel ints with an alpha below 255, which makes it the one
    * translucent colour made that way.
    */
   private static final long MJMintyGreenDisabled;
   private static final long MJBackgroundGray;
   private static final long MJBackgroundLightGray;
   private static final long MJHeaderGray;
   private static final long MJInfoBlueTitle;
   private static final long MJUpsellButton;
   private static final long MJDullGreen;
   private static final long MJChipBackground;
   private static final long MJInfoBlue;
   private static final long MJWarnInfo;
   private static final long MJError;
   private static final long MJWhite;
   private static final long MJLeadBlue;

   /**
    * Every getter returns the long that Color produced, which is not the literal passed in:
    * Color(Long) keeps the low 32 bits and moves them into the upper half of the packed value, so
    * compare getters with each other, never with the literals.
    */
   public static final long getMJBackgroundGray() {
      return MJBackgroundGray;
   }

   /**
    * Returns one of the two channel-built background greys; both are built with alpha 255, so
    * neither blends with what lies beneath.
    */
   public static final long getMJBackgroundLightGray() {
      return MJBackgroundLightGray;
   }

   public static final long getMJChipBackground() {
      return MJChipBackground;
   }

   public static final long getMJDullGreen() {
      return MJDullGreen;
   }

   public static final long getMJError() {
      return MJError;
   }

   /**
    * Returns a value taken from Color.Companion at class load, so it follows that library member
    * rather than any literal here; getMJMainGray works the same way.
    */
   public static final long getMJErrorTextColor() {
      return MJErrorTextColor;
   }

   public static final long getMJHeaderGray() {
      return MJHeaderGray;
   }

   /**
    * Comes from a long literal, unlike getMJInfoBlueTitle, which is built from channels; the two
    * are set independently.
    */
   public static final long getMJInfoBlue() {
      return MJInfoBlue;
   }

   /**
    * Returns a colour built the same defaulted way as getMJLeadBlue.
    */
   public static final long getMJInfoBlueTitle() {
      return MJInfoBlueTitle;
   }

   /**
    * Returns an opaque colour even though its assignment passes 0 in the alpha position, because
    * the default mask replaces that argument.
    */
   public static final long getMJLeadBlue() {
      return MJLeadBlue;
   }

   public static final long getMJMainGray() {
      return MJMainGray;
   }

   /**
    * Comes from a long literal, while getMJMintyGreenDisabled comes from channel ints; the two are
    * set independently, so changing one leaves the other as it was.
    */
   public static final long getMJMintyGreen() {
      return MJMintyGreen;
   }

   public static final long getMJMintyGreenDisabled() {
      return MJMintyGreenDisabled;
   }

   public static final long getMJPink() {
      return MJPink;
   }

   /**
    * Built from channels 62, 90 and 176 with alpha 255, in the same run as the channel-built
    * greys.
    */
   public static final long getMJUpsellButton() {
      return MJUpsellButton;
   }

   public static final long getMJWarnInfo() {
      return MJWarnInfo;
   }

   public static final long getMJWhite() {
      return MJWhite;
   }

   /**
    * The dark getters follow alphabetical order, not the assignment order in the static block, so
    * look a role up by name; each returns its field unchanged.
    */
   public static final long getMd_theme_dark_background() {
      return md_theme_dark_background;
   }

   public static final long getMd_theme_dark_error() {
      return md_theme_dark_error;
   }

   public static final long getMd_theme_dark_errorContainer() {
      return md_theme_dark_errorContainer;
   }

   public static final long getMd_theme_dark_inverseOnSurface() {
      return md_theme_dark_inverseOnSurface;
   }

   public static final long getMd_theme_dark_inversePrimary() {
      return md_theme_dark_inversePrimary;
   }

   public static final long getMd_theme_dark_inverseSurface() {
      return md_theme_dark_inverseSurface;
   }

   public static final long getMd_theme_dark_onBackground() {
      return md_theme_dark_onBackground;
   }

   public static final long getMd_theme_dark_onError() {
      return md_theme_dark_onError;
   }

   public static final long getMd_theme_dark_onErrorContainer() {
      return md_theme_dark_onErrorContainer;
   }

   public static final long getMd_theme_dark_onPrimary() {
      return md_theme_dark_onPrimary;
   }

   public static final long getMd_theme_dark_onPrimaryContainer() {
      return md_theme_dark_onPrimaryContainer;
   }

   public static final long getMd_theme_dark_onSecondary() {
      return md_theme_dark_onSecondary;
   }

   public static final long getMd_theme_dark_onSecondaryContainer() {
      return md_theme_dark_onSecondaryContainer;
   }

   public static final long getMd_theme_dark_onSurface() {
      return md_theme_dark_onSurface;
   }

   public static final long getMd_theme_dark_onSurfaceVariant() {
      return md_theme_dark_onSurfaceVariant;
   }

   public static final long getMd_theme_dark_onTertiary() {
      return md_theme_dark_onTertiary;
   }

   public static final long getMd_theme_dark_onTertiaryContainer() {
      return md_theme_dark_onTertiaryContainer;
   }

   public static final long getMd_theme_dark_outline() {
      return md_theme_dark_outline;
   }

   public static final long getMd_theme_dark_outlineVariant() {
      return md_theme_dark_outlineVariant;
   }

   public static final long getMd_theme_dark_primary() {
      return md_theme_dark_primary;
   }

   public static final long getMd_theme_dark_primaryContainer() {
      return md_theme_dark_primaryContainer;
   }

   public static final long getMd_theme_dark_scrim() {
      return md_theme_dark_scrim;
   }

   public static final long getMd_theme_dark_secondary() {
      return md_theme_dark_secondary;
   }

   public static final long getMd_theme_dark_secondaryContainer() {
      return md_theme_dark_secondaryContainer;
   }

   public static final long getMd_theme_dark_shadow() {
      return md_theme_dark_shadow;
   }

   public static final long getMd_theme_dark_surface() {
      return md_theme_dark_surface;
   }

   public static final long getMd_theme_dark_surfaceTint() {
      return md_theme_dark_surfaceTint;
   }

   public static final long getMd_theme_dark_surfaceVariant() {
      return md_theme_dark_surfaceVariant;
   }

   public static final long getMd_theme_dark_tertiary() {
      return md_theme_dark_tertiary;
   }

   public static final long getMd_theme_dark_tertiaryContainer() {
      return md_theme_dark_tertiaryContainer;
   }

   /**
    * Light getters mirror the dark ones suffix for suffix, so for any role both a light and a dark
    * getter exist.
    */
   public static final long getMd_theme_light_background() {
      return md_theme_light_background;
   }

   public static final long getMd_theme_light_error() {
      return md_theme_light_error;
   }

   public static final long getMd_theme_light_errorContainer() {
      return md_theme_light_errorContainer;
   }

   public static final long getMd_theme_light_inverseOnSurface() {
      return md_theme_light_inverseOnSurface;
   }

   public static final long getMd_theme_light_inversePrimary() {
      return md_theme_light_inversePrimary;
   }

   public static final long getMd_theme_light_inverseSurface() {
      return md_theme_light_inverseSurface;
   }

   public static final long getMd_theme_light_onBackground() {
      return md_theme_light_onBackground;
   }

   public static final long getMd_theme_light_onError() {
      return md_theme_light_onError;
   }

   public static final long getMd_theme_light_onErrorContainer() {
      return md_theme_light_onErrorContainer;
   }

   public static final long getMd_theme_light_onPrimary() {
      return md_theme_light_onPrimary;
   }

   public static final long getMd_theme_light_onPrimaryContainer() {
      return md_theme_light_onPrimaryContainer;
   }

   public static final long getMd_theme_light_onSecondary() {
      return md_theme_light_onSecondary;
   }

   public static final long getMd_theme_light_onSecondaryContainer() {
      return md_theme_light_onSecondaryContainer;
   }

   public static final long getMd_theme_light_onSurface() {
      return md_theme_light_onSurface;
   }

   public static final long getMd_theme_light_onSurfaceVariant() {
      return md_theme_light_onSurfaceVariant;
   }

   public static final long getMd_theme_light_onTertiary() {
      return md_theme_light_onTertiary;
   }

   public static final long getMd_theme_light_onTertiaryContainer() {
      return md_theme_light_onTertiaryContainer;
   }

   public static final long getMd_theme_light_outline() {
      return md_theme_light_outline;
   }

   public static final long getMd_theme_light_outlineVariant() {
      return md_theme_light_outlineVariant;
   }

   public static final long getMd_theme_light_primary() {
      return md_theme_light_primary;
   }

   public static final long getMd_theme_light_primaryContainer() {
      return md_theme_light_primaryContainer;
   }

   public static final long getMd_theme_light_scrim() {
      return md_theme_light_scrim;
   }

   public static final long getMd_theme_light_secondary() {
      return md_theme_light_secondary;
   }

   public static final long getMd_theme_light_secondaryContainer() {
      return md_theme_light_secondaryContainer;
   }

   public static final long getMd_theme_light_shadow() {
      return md_theme_light_shadow;
   }

   public static final long getMd_theme_light_surface() {
      return md_theme_light_surface;
   }

   public static final long getMd_theme_light_surfaceTint() {
      return md_theme_light_surfaceTint;
   }

   public static final long getMd_theme_light_surfaceVariant() {
      return md_theme_light_surfaceVariant;
   }

   public static final long getMd_theme_light_tertiary() {
      return md_theme_light_tertiary;
   }

   public static final long getMd_theme_light_tertiaryContainer() {
      return md_theme_light_tertiaryContainer;
   }

   /**
    * The 40 and 80 sample getters return fields that nothing else in this class reads.
    */
   public static final long getPink40() {
      return Pink40;
   }

   public static final long getPink80() {
      return Pink80;
   }

   public static final long getPurple40() {
      return Purple40;
   }

   public static final long getPurple80() {
      return Purple80;
   }

   public static final long getPurpleGrey40() {
      return PurpleGrey40;
   }

   public static final long getPurpleGrey80() {
      return PurpleGrey80;
   }

   /**
    * Equal to getMJMintyGreen on every call, since both fields come from Color with the same
    * argument and Color returns the same long for the same input.
    */
   public static final long getSeed() {
      return seed;
   }

   static {
      // Each static final field must be assigned exactly once in this block. Reordering the
      // assignments is harmless, because every getter reads the fields only after class
      // initialisation finishes.
      long color = androidx.compose.ui.graphics.ColorKt.Color(4291869951L);
      // Each field takes the local color on the very next line, before the following Color call
      // overwrites it; moving a field assignment away from its Color call would store another
      // field's colour.
      Purple80 = color;
      // Color(Long) uses only the low 32 bits of its argument, so every literal here stays between
      // 0 and 4294967295L; a larger literal would silently lose its upper bits.
      color = androidx.compose.ui.graphics.ColorKt.Color(4291609308L);
      PurpleGrey80 = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4293900488L);
      Pink80 = color;
      // The literal 4278217807L is shared by light primary, light surfaceTint and dark
      // inversePrimary.
      color = androidx.compose.ui.graphics.ColorKt.Color(4278217807L);
      md_theme_light_primary = color;
      // The literal 4294967295L is used for light onPrimary, onSecondary, onTertiary and onError,
      // and for MJWhite. Change them together to keep them equal.
      color = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
      md_theme_light_onPrimary = color;
      // Light primaryContainer and dark onPrimaryContainer share one literal. The secondary and
      // tertiary container pairs follow the same cross-over.
      color = androidx.compose.ui.graphics.ColorKt.Color(4283367108L);
      md_theme_light_primaryContainer = color;
      // Light onPrimaryContainer, secondary, onSecondaryContainer, tertiary and
      // onTertiaryContainer use literals of their own, so each changes without affecting another
      // field.
      color = androidx.compose.ui.graphics.ColorKt.Color(4278198550L);
      md_theme_light_onPrimaryContainer = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4278215828L);
      md_theme_light_secondary = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
      md_theme_light_onSecondary = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4291487487L);
      md_theme_light_secondaryContainer = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4278197808L);
      md_theme_light_onSecondaryContainer = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4278216820L);
      md_theme_light_tertiary = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
      md_theme_light_onTertiary = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4288147711L);
      md_theme_light_tertiaryContainer = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4278198052L);
      md_theme_light_onTertiaryContainer = color;
      // The literal 4290386458L is shared with MJError. Changing one alone splits the two error
      // colours.
      color = androidx.compose.ui.graphics.ColorKt.Color(4290386458L);
      md_theme_light_error = color;
      // Light errorContainer and dark onErrorContainer share one literal.
      color = androidx.compose.ui.graphics.ColorKt.Color(4294957782L);
      md_theme_light_errorContainer = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
      md_theme_light_onError = color;
      // Light onErrorContainer has a literal of its own, unlike the other three light error roles,
      // which each share one.
      color = androidx.compose.ui.graphics.ColorKt.Color(4282449922L);
      md_theme_light_onErrorContainer = color;
      // Light background and light surface share one literal.
      color = androidx.compose.ui.graphics.ColorKt.Color(4294508031L);
      md_theme_light_background = color;
      // The literal 4278198053L serves light onBackground and onSurface, and dark background,
      // surface and inverseOnSurface.
      color = androidx.compose.ui.graphics.ColorKt.Color(4278198053L);
      md_theme_light_onBackground = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4294508031L);
      md_theme_light_surface = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4278198053L);
      md_theme_light_onSurface = color;
      // Light surfaceVariant, outline, inverseOnSurface and inverseSurface each use a literal of
      // their own.
      color = androidx.compose.ui.graphics.ColorKt.Color(4292601310L);
      md_theme_light_surfaceVariant = color;
      // Light onSurfaceVariant shares its literal with dark surfaceVariant and dark
      // outlineVariant.
      color = androidx.compose.ui.graphics.ColorKt.Color(4282403140L);
      md_theme_light_onSurfaceVariant = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4285561204L);
      md_theme_light_outline = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4292278015L);
      md_theme_light_inverseOnSurface = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4278203967L);
      md_theme_light_inverseSurface = color;
      // Light inversePrimary shares its literal with dark primary and dark surfaceTint.
      color = androidx.compose.ui.graphics.ColorKt.Color(4279951785L);
      md_theme_light_inversePrimary = color;
      // Shadow and scrim use one literal in both the light and dark sets.
      color = androidx.compose.ui.graphics.ColorKt.Color(4278190080L);
      md_theme_light_shadow = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4278217807L);
      md_theme_light_surfaceTint = color;
      // Light outlineVariant and dark onSurfaceVariant share one literal.
      color = androidx.compose.ui.graphics.ColorKt.Color(4290759106L);
      md_theme_light_outlineVariant = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4278190080L);
      md_theme_light_scrim = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4284895396L);
      // Nothing in the block reads one field to set another; every value comes straight from a
      // Color call or a Color.Companion member, so the 40 samples can sit between the runs without
      // effect.
      Purple40 = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4284636017L);
      PurpleGrey40 = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4286403168L);
      Pink40 = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4279951785L);
      md_theme_dark_primary = color;
      // Dark onPrimary, primaryContainer, secondary, onSecondary, secondaryContainer, tertiary,
      // onTertiary and tertiaryContainer all use literals found nowhere else.
      color = androidx.compose.ui.graphics.ColorKt.Color(4278204456L);
      md_theme_dark_onPrimary = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4278210875L);
      md_theme_dark_primaryContainer = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4283367108L);
      md_theme_dark_onPrimaryContainer = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4287548927L);
      md_theme_dark_secondary = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4278203471L);
      md_theme_dark_onSecondary = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4278209392L);
      md_theme_dark_secondaryContainer = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4291487487L);
      md_theme_dark_onSecondaryContainer = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4283422955L);
      md_theme_dark_tertiary = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4278203965L);
      md_theme_dark_onTertiary = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4278210392L);
      md_theme_dark_tertiaryContainer = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4288147711L);
      md_theme_dark_onTertiaryContainer = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4294948011L);
      // Dark error, errorContainer and onError are unique literals; only onErrorContainer repeats
      // a light value.
      md_theme_dark_error = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4287823882L);
      md_theme_dark_errorContainer = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4285071365L);
      md_theme_dark_onError = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4294957782L);
      md_theme_dark_onErrorContainer = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4278198053L);
      md_theme_dark_background = color;
      // Dark onBackground, onSurface and inverseSurface share one literal.
      color = androidx.compose.ui.graphics.ColorKt.Color(4289130239L);
      md_theme_dark_onBackground = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4278198053L);
      md_theme_dark_surface = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4289130239L);
      md_theme_dark_onSurface = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4282403140L);
      md_theme_dark_surfaceVariant = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4290759106L);
      md_theme_dark_onSurfaceVariant = color;
      // Dark outline uses its own literal, while dark outlineVariant repeats light
      // onSurfaceVariant.
      color = androidx.compose.ui.graphics.ColorKt.Color(4287206285L);
      md_theme_dark_outline = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4278198053L);
      md_theme_dark_inverseOnSurface = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4289130239L);
      md_theme_dark_inverseSurface = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4278217807L);
      md_theme_dark_inversePrimary = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4278190080L);
      md_theme_dark_shadow = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4279951785L);
      md_theme_dark_surfaceTint = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4282403140L);
      md_theme_dark_outlineVariant = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4278190080L);
      md_theme_dark_scrim = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4291611885L);
      MJPink = color;
      // MJMintyGreen and seed use the same literal, but they are assigned separately, so each must
      // be edited on its own.
      color = androidx.compose.ui.graphics.ColorKt.Color(4278246308L);
      MJMintyGreen = color;
      // These colours come from four separate int arguments, not one long literal like the entries
      // above.
      color = androidx.compose.ui.graphics.ColorKt.Color(0, 219, 164, 70);
      // Arguments run red, green, blue, alpha on a 0 to 255 scale; the alpha of 70 here gives
      // about 27 percent opacity (70 / 255), while the next six calls pass 255 and are fully
      // opaque.
      MJMintyGreenDisabled = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(128, 117, 128, 255);
      // MJBackgroundLightGray raises each channel of MJBackgroundGray, red 128 to 135, green 117
      // to 125 and blue 128 to 135, and MJHeaderGray lowers them to 115, 109 and 115.
      MJBackgroundGray = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(135, 125, 135, 255);
      MJBackgroundLightGray = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(115, 109, 115, 255);
      MJHeaderGray = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(62, 90, 176, 255);
      MJUpsellButton = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(188, 214, 207, 255);
      MJDullGreen = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(153, 141, 153, 255);
      // MJChipBackground's channels, 153, 141 and 153, are higher than either background grey.
      MJChipBackground = color;
      // MJLeadBlue and MJInfoBlueTitle go through f with a six-argument form. Keep the trailing
      // arguments as they are if the first three change.
      long namedColor = androidx.compose.ui.graphics.ColorKt.Color$default(0, 151, 220, 0, 8, null);
      // The fifth argument, 8, is a default mask: its bit 3 marks the fourth parameter as
      // defaulted, so the 0 passed there is ignored and alpha takes the library default of 255. To
      // set alpha, change the 0 and clear that bit together.
      MJLeadBlue = namedColor;
      // These two values are taken from Color.Companion rather than from a literal, so they change only
      // there.
      namedColor = Color.Companion.y();
      MJErrorTextColor = namedColor;
      namedColor = Color.Companion.m();
      MJMainGray = namedColor;
      color = androidx.compose.ui.graphics.ColorKt.Color$default(255, 140, 150, 0, 8, null);
      // Uses the same mask as MJLeadBlue, so it is opaque too; its red argument of 255 is the top
      // of the 0 to 255 channel range.
      MJInfoBlueTitle = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4280391411L);
      MJInfoBlue = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4294953984L);
      MJWarnInfo = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4290386458L);
      MJError = color;
      color = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
      MJWhite = color;
      long seedColor = androidx.compose.ui.graphics.ColorKt.Color(4278246308L);
      // seedColor is a fresh local, so this value does not depend on what color last held.
      seed = seedColor;
   }
}

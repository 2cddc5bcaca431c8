/*
 * Wraps Compose content in a Material 3 theme whose colors come either from the device's dynamic
 * palette or from one of two fixed brand schemes. The fixed schemes set the same colors, so dark
 * and light differ only in the roles they leave to library defaults, and typography always comes
 * from the shared Typography value.
 */
package com.ralretra.android.paidappsignupscreens.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

private val DarkColorScheme = darkColorScheme(
    primary = MJMintyGreen,
    onPrimary = Color.White,
    secondary = MJLeadBlue,
    tertiary = MJMainGray,
    surface = MJBackgroundGray,
    surfaceTint = Color.White
)

private val LightColorScheme = lightColorScheme(
    primary = MJMintyGreen,
    onPrimary = Color.White,
    secondary = MJLeadBlue,
    tertiary = MJMainGray,
    surface = MJBackgroundGray,
    surfaceTint = Color.White
)

@Composable
fun SubscriptionScreensTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    // Branches are tried in order: dynamic color needs both the flag and API 31 (S) or later, so
    // dynamicColor true on API 30 falls through to the fixed scheme that matches darkTheme.
    val colorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            // Dynamic schemes are built from the Context, which is read only in this branch.
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    val view = LocalView.current
    if (!view.isInEditMode) {
        SideEffect {
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}

/*
 * Sets up the app's look. gilroyFontFamily maps each weight, plus light italic, to a font
 * resource, and there are fixed light and dark color schemes. HotsCotsTheme chooses one scheme and
 * hands it to MaterialTheme around its content. getGilroyFontFamily returns the same family under
 * a different JVM name.
 */
package com.lanrotro.hotscots.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.lanrotro.hotscots.R

/** The app's typeface, on the gilroy_* font resources. */
val gilroyFontFamily = FontFamily(
    Font(R.font.gilroy_thin, FontWeight.Thin),
    Font(R.font.gilroy_ultralight, FontWeight.ExtraLight),
    Font(R.font.gilroy_light, FontWeight.Light),
    Font(R.font.gilroy_lightitalic, FontWeight.Light, FontStyle.Italic),
    Font(R.font.gilroy_regular, FontWeight.Normal),
    Font(R.font.gilroy_medium, FontWeight.Medium),
    Font(R.font.gilroy_semibold, FontWeight.SemiBold),
    Font(R.font.gilroy_bold, FontWeight.Bold),
    Font(R.font.gilroy_extrabold, FontWeight.ExtraBold),
    Font(R.font.gilroy_heavy, FontWeight.Black),
)

// The property's own getter already takes the JVM name getGilroyFontFamily.
@JvmName("gilroyFontFamilyOf")
fun getGilroyFontFamily(): FontFamily = gilroyFontFamily

/**
 * Only primary, secondary and tertiary are set here; every other color role keeps the
 * lightColorScheme default.
 */
private val LightColorScheme = lightColorScheme(
    primary = Color(0xFF1565C0),
    secondary = Color(0xFFD84315),
    tertiary = Color(0xFF2E7D32),
)

/**
 * As in the light scheme, only the three accent roles differ from the darkColorScheme defaults.
 */
private val DarkColorScheme = darkColorScheme(
    primary = Color(0xFF90CAF9),
    secondary = Color(0xFFFFAB91),
    tertiary = Color(0xFFA5D6A7),
)

@Composable
fun HotsCotsTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // With dynamicColor on Android 12 (API 31, S) or newer, the colors come from the system's
        // dynamic scheme for the context. darkTheme decides whether the light or the dark variant
        // is used.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        // The fixed schemes are used when dynamicColor is false or the device is older than S.
        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}

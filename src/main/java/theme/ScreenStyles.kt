package theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTypography
import app.ui.theme.ColorPalette

/** The app's type scale read as a value (the same as appTypography()). */
val appTypography: Typography
    @Composable get() = appTypography()

/** A full-screen card's title (consents): 24sp medium on a 28sp line, in the app's font. */
val Typography.titleStyle: TextStyle
    get() = headlineSmall.copy(fontFamily = AppTypography.fontFamily, fontSize = 24.sp, fontWeight = FontWeight.Medium, lineHeight = 28.sp)

/** The text under such a title: 16sp regular on a 20sp line. */
val Typography.subtitleStyle: TextStyle
    get() = bodyLarge.copy(fontFamily = AppTypography.fontFamily, fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp)

/** Body text (condition report headings): 16sp regular on a 20sp line. */
val Typography.bodyStyle: TextStyle
    get() = bodyLarge.copy(fontFamily = AppTypography.fontFamily, fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp)

/** A label, such as a step counter: 14sp medium. */
val Typography.labelStyle: TextStyle
    get() = labelLarge.copy(fontFamily = AppTypography.fontFamily, fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp)

/** Small text beside a label: 12sp regular. */
val Typography.overlineStyle: TextStyle
    get() = labelSmall.copy(fontFamily = AppTypography.fontFamily, fontSize = 12.sp, fontWeight = FontWeight.Normal, lineHeight = 14.sp)

/** A paragraph holding a link (privacy policy): 14sp in the secondary text colour. */
val Typography.linkStyle: TextStyle
    get() = bodyMedium.copy(fontFamily = AppTypography.fontFamily, fontSize = 14.sp, lineHeight = 18.sp, color = SubtitleColor)

/** The landing screen's line under the logo: 16sp regular. */
val Typography.landingSubtitle: TextStyle
    get() = bodyLarge.copy(fontFamily = AppTypography.fontFamily, fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp)

/** A banner's (downtime) title: 16sp medium. */
val Typography.bannerTitle: TextStyle
    get() = titleMedium.copy(fontFamily = AppTypography.fontFamily, fontSize = 16.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp)

/** A banner's message: 14sp regular. */
val Typography.bannerMessage: TextStyle
    get() = bodyMedium.copy(fontFamily = AppTypography.fontFamily, fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 18.sp)

/**
 * A card (consents, home's fuel and battery cards): light grey, as the text on it is the light
 * theme's onSurface (black) of the screens that draw it (AppTheme).
 */
val CardBackground = Color(0xFFE6E6E6)

/** Secondary text under a title: a mid grey that reads on the light cards and the dark sheets. */
val SubtitleColor = ColorPalette.Color27

/**
 * The downtime banner on the landing screen (white text) and home's message banners: a mid grey
 * that white and black text read on; and the downtime banner's error icon.
 */
val BannerBackground = Color(0xFF767676)
val ErrorIconTint = ColorPalette.Color16

/** The bottom menu's title: 18sp medium, white on the menu's dark surface (surfaceDark). */
val Typography.menuTitle: TextStyle
    get() = titleMedium.copy(fontFamily = AppTypography.fontFamily, fontSize = 18.sp, fontWeight = FontWeight.Medium, lineHeight = 24.sp, color = ColorPalette.Color02)

/** The bottom menu's title when a subtitle stands under it: 16sp medium, white as menuTitle. */
val Typography.menuTitleCompact: TextStyle
    get() = titleSmall.copy(fontFamily = AppTypography.fontFamily, fontSize = 16.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp, color = ColorPalette.Color02)

/** The bottom menu's subtitle: 12sp regular. */
val Typography.menuSubtitle: TextStyle
    get() = labelSmall.copy(fontFamily = AppTypography.fontFamily, fontSize = 12.sp, fontWeight = FontWeight.Normal, lineHeight = 16.sp)

/** The app's dark background, behind the bottom controls. */
val backgroundBase = ColorPalette.background

/** The bottom menu's and bottom sheet's surface, and the bar behind them while they show. */
val surfaceDark = ColorPalette.surface

/** Behind the bottom menu as it opens (it fades to white as the menu slides down). */
val backdropColor = ColorPalette.cardBackground

/** The web view's toolbar (back, forward, open, share) under the page. */
val ToolbarBackground = ColorPalette.surface

/** A web view's error screen: its icon. */
val ErrorIconColor = ColorPalette.Color17

/** A web view's progress bar, its track (the surface below it) and the box behind its spinner. */
val AccentColor = ColorPalette.Color06
val SurfaceColor = ColorPalette.surface
val LoadingBackgroundColor = ColorPalette.Color21

/** A confirmation's headline (condition report done): 32sp medium on a 32sp line. */
val Typography.headline: TextStyle
    get() = headlineMedium.copy(fontFamily = AppTypography.fontFamily, fontSize = 32.sp, fontWeight = FontWeight.Medium, lineHeight = 32.sp)

/** The line under such a headline: 20sp medium on a 24sp line. */
val Typography.subtitle: TextStyle
    get() = titleLarge.copy(fontFamily = AppTypography.fontFamily, fontSize = 20.sp, fontWeight = FontWeight.Medium, lineHeight = 24.sp)

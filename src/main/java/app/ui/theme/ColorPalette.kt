package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Color(Long) reads a packed 0xAARRGGBB value. Anything below 4278190080 (0xFF000000) has alpha
 * under 0xFF and blends with what lies beneath.
 */
object ColorPalette {
    val Color01 = Color(4281570694)
    val Color02 = Color(4294967295)
    val Color03 = Color(4290756543)
    val Color04 = Color(4278456382)
    val Color05 = Color(4280174833)
    val Color06 = Color(4283265012)
    val Color07 = Color(4278468146)
    val Color08 = Color(4278677081)
    val Color09 = Color(4278886016)
    val Color10 = Color(4280218054)
    val Color11 = Color(4294213453)
    val Color12 = Color(4288558602)
    val Color13 = Color(4284292849)
    val Color14 = Color(4280682350)
    val Color15 = Color(4282254352)
    val Color16 = Color(4293992008)
    val Color17 = Color(4294200687)
    val Color18 = Color(4282266372)
    val Color19 = Color(4285422087)
    val Color20 = Color(4294035230)
    val Color21 = Color(4279440147)
    val Color22 = Color(4280032284)
    val Color23 = Color(4280690214)
    val Color24 = Color(4281282351)
    val Color25 = Color(4281940281)
    val Color26 = Color(4282795590)
    val Color27 = Color(4286611584)
    val Color28 = Color(4289967027)
    /** The tertiary button's fills (normal, pressed, unselected), on the grey scale above. */
    val Color29 = Color(0xFF525252)
    val Color30 = Color(0xFF5C5C5C)
    val Color31 = Color(0xFF2F2F2F)

    /** A card on the dark background, its secondary text and a highlighted (linked) word. */
    val cardBackground = Color22
    val secondaryText = Color28
    val highlight = Color10

    /** A sheet's or card's surface (as the error sheet's), and the buttons' rows on it. */
    val surface = Color23
    val buttonBackground = Color25
    val Disabled = Color(4293322470)

    /** The theme's material roles: the accent (Color10) and the dark background (Color21). */
    val primary = Color10
    val primaryVariant = Color10
    val secondary = Color10
    val secondaryVariant = Color10
    @get:JvmName("getThemeBackground")
    val background = Color21

    /**
     * White, Black, Transparent, Shadow, Overlay and DarkOverlay are below 0xFF000000, so they
     * draw translucent. Shadow is below 2^24, so its alpha is zero.
     */
    val White = Color(872415231)
    val Black = Color(654311423)
    val Transparent = Color(452984831)

    val OnSurface = Color(4280811673)
    val OnBackground = Color(4285925266)
    val Success = Color(4280559149)
    val Warning = Color(4281348923)
    val Gray = Color(4283058762)
    val Shadow = Color(26111)
    val Overlay = Color(1711302143)
    val Divider = Color(4291869951)
    val Outline = Color(4281802355)
    val Surface2 = Color(4293582335)
    val Background = Color(4287860633)
    val Hint = Color(4282991951)
    val DarkOverlay = Color(3004371731)
}

/** The digital key banner on home (EvreZaBanner): a light grey card, as its title and outlined dismiss button are dark. */
val BannerBackground = Color(0xFFE6E6E6)

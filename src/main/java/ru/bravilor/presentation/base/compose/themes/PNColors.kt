/*
 * Defines the app palette as a class of Color values with defaults and publishes it through a
 * static composition local. Screens read it via PNTheme.colors, which resolves to the nearest
 * provided PNColors or to a default instance. equals compares every colour field, while hashCode
 * mixes only the first fourteen.
 */
package ru.bravilor.presentation.base.compose.themes

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Each Color(Long) literal is packed as 0xAARRGGBB, so the top byte is alpha: gray300Tab has the
 * same RGB as gray300 (CCCCCE) but alpha 0x66 instead of 0xFF, which makes it translucent. Any
 * field can be overridden by name; the rest keep these defaults.
 */
class PNColors(
    val white: Color = Color(0xFFFFFFFF),
    val black87: Color = Color(0xDE000000),
    val mainRed: Color = Color(0xFFFF0D29),
    val grayBack: Color = Color(0xFFE9E9E9),
    val gray0: Color = Color(0xFF919195),
    val gray200: Color = Color(0xFFF1F1F4),
    val gray300: Color = Color(0xFFCCCCCE),
    val gray300Tab: Color = Color(0x66CCCCCE),
    val gray400: Color = Color(0xFFBBBBBF),
    val gray700: Color = Color(0xFF5C5C6B),
    val yellow: Color = Color(0xFFFCE66F),
    val filterSelectedCloseTint: Color = Color(0xFF9B8E47),
    val add61: Color = Color(0xFFFFBD19),
    val counterBg: Color = Color(0x94797979),
    val successNoticeText: Color = Color(0xFF03482A),
    val successNoticeBackground: Color = Color(0xFFE1FBEA),
    val successNoticeBorder: Color = Color(0xFFADE1BF),
    val warnNoticeText: Color = Color(0xFF652104),
    val warnNoticeBackground: Color = Color(0xFFFFF6DB),
    val warnNoticeBorder: Color = Color(0xFFEBD79E),
    val errorNoticeText: Color = Color(0xFF601409),
    val errorNoticeBackground: Color = Color(0xFFFEE8E1),
    val errorNoticeBorder: Color = Color(0xFFFACECC),
) {
    /**
     * Compares field by field rather than by identity, so two separately built PNColors() with
     * default values are equal; the first mismatch returns false without checking the later
     * fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PNColors) return false
        if (white != other.white) return false
        if (black87 != other.black87) return false
        if (mainRed != other.mainRed) return false
        if (grayBack != other.grayBack) return false
        if (gray0 != other.gray0) return false
        if (gray200 != other.gray200) return false
        if (gray300 != other.gray300) return false
        if (gray300Tab != other.gray300Tab) return false
        if (gray400 != other.gray400) return false
        if (gray700 != other.gray700) return false
        if (yellow != other.yellow) return false
        if (filterSelectedCloseTint != other.filterSelectedCloseTint) return false
        if (add61 != other.add61) return false
        if (counterBg != other.counterBg) return false
        if (successNoticeText != other.successNoticeText) return false
        if (successNoticeBackground != other.successNoticeBackground) return false
        if (successNoticeBorder != other.successNoticeBorder) return false
        if (warnNoticeText != other.warnNoticeText) return false
        if (warnNoticeBackground != other.warnNoticeBackground) return false
        if (warnNoticeBorder != other.warnNoticeBorder) return false
        if (errorNoticeText != other.errorNoticeText) return false
        if (errorNoticeBackground != other.errorNoticeBackground) return false
        if (errorNoticeBorder != other.errorNoticeBorder) return false
        return true
    }

    // Notice colours are compared in equals but not hashed.
    override fun hashCode(): Int {
        // Uses the 31-multiplier fold: result starts as white's hash, and each later field gives
        // result = 31 * result + its hash. Every hashed field is also compared in equals, so equal
        // palettes always yield the same hash even though some fields are left out.
        var result = white.hashCode()
        result = 31 * result + black87.hashCode()
        result = 31 * result + mainRed.hashCode()
        result = 31 * result + grayBack.hashCode()
        result = 31 * result + gray0.hashCode()
        result = 31 * result + gray200.hashCode()
        result = 31 * result + gray300.hashCode()
        result = 31 * result + gray300Tab.hashCode()
        result = 31 * result + gray400.hashCode()
        result = 31 * result + gray700.hashCode()
        result = 31 * result + yellow.hashCode()
        result = 31 * result + filterSelectedCloseTint.hashCode()
        result = 31 * result + add61.hashCode()
        result = 31 * result + counterBg.hashCode()
        return result
    }
}

/**
 * The default PNColors() is used when no PNTheme provider is above the reader.
 */
val LocalPNColors: ProvidableCompositionLocal<PNColors> = staticCompositionLocalOf { PNColors() }

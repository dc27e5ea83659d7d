/*
 * Holds the app's named text styles in one immutable object and makes a default instance available
 * to composables through a static composition local. Several styles are built from textLight or
 * textMedium with copy, so passing a different base to the constructor changes every default built
 * on it. Styles that set fontFamily use a family of three device sans-serif faces, and the others
 * leave the family unset. Instances compare by value across all eighteen styles, and the file also
 * defines shared platform and line-height settings.
 */
package ru.bravilor.presentation.base.compose.themes

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp

/**
 * Defaults are evaluated in parameter order, so derived styles see the caller's base. For example,
 * passing a textLight of 20.sp still gives caption2Reg 12.sp, but with that textLight's weight,
 * family and hyphens. captionMed, bodyReg, title2bold and headlineSemibold set no fontFamily, so
 * they take the family from whatever style they are merged with. caption2Sebold and sfProText ask
 * for SemiBold, which fonts has no face for, so Compose falls back to its closest-weight matching.
 */
class PNTypography(
    val textLight: TextStyle = TextStyle(
        fontWeight = FontWeight.Light,
        fontFamily = fonts,
        hyphens = Hyphens.Auto,
    ),
    val textMedium: TextStyle = TextStyle(fontWeight = FontWeight.Medium, fontFamily = fonts, hyphens = Hyphens.Auto),
    val captionMed: TextStyle = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 12.sp,
        lineHeight = 16.sp,
    ),
    val caption2Sebold: TextStyle = textLight.copy(
        fontWeight = FontWeight.SemiBold,
        lineHeight = 13.sp,
        fontSize = 11.sp,
    ),
    val caption2Reg: TextStyle = textLight.copy(
        lineHeight = 14.sp,
        fontSize = 12.sp,
    ),
    val calloutReg: TextStyle = textLight.copy(
        fontSize = 18.sp,
        lineHeight = 24.sp,
    ),
    val bodyReg: TextStyle = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 17.sp,
        lineHeight = 22.sp,
    ),
    val bodySebold: TextStyle = textMedium.copy(
        fontSize = 19.sp,
        lineHeight = 25.sp,
    ),
    val calloutBold: TextStyle = textMedium.copy(
        fontSize = 18.sp,
        lineHeight = 24.sp,
    ),
    val headlineBold: TextStyle = textMedium.copy(
        fontSize = 19.sp,
        lineHeight = 25.sp,
    ),
    val title2bold: TextStyle = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 22.sp,
        lineHeight = 28.sp,
    ),
    val longTextReg: TextStyle = textLight.copy(
        fontSize = 17.sp,
        lineHeight = 22.sp,
    ),
    val footnoteReg: TextStyle = textLight.copy(
        fontSize = 14.sp,
        lineHeight = 18.sp,
    ),
    val subheadlineBold: TextStyle = textMedium.copy(
        fontSize = 17.sp,
        lineHeight = 22.sp,
    ),
    val headlineSemibold: TextStyle = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 17.sp,
        lineHeight = 22.sp,
    ),
    val tabText: TextStyle = textMedium.copy(
        fontSize = 15.sp,
        lineHeight = 18.sp,
    ),
    val subheadlineReg: TextStyle = TextStyle(
        fontWeight = FontWeight.Normal,
        fontFamily = fonts,
        fontSize = 15.sp,
        lineHeight = 20.sp,
    ),
    val sfProText: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = fonts,
        lineHeight = 20.sp,
        hyphens = Hyphens.Auto,
    )
) {
    // Compares all eighteen styles by value, so two separately built instances with the same
    // settings are equal. Any field added to the constructor must also be added here and in
    // hashCode.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PNTypography) return false

        if (textLight != other.textLight) return false
        if (textMedium != other.textMedium) return false
        if (captionMed != other.captionMed) return false
        if (caption2Sebold != other.caption2Sebold) return false
        if (calloutReg != other.calloutReg) return false
        if (calloutBold != other.calloutBold) return false
        if (bodyReg != other.bodyReg) return false
        if (bodySebold != other.bodySebold) return false
        if (caption2Reg != other.caption2Reg) return false
        if (headlineBold != other.headlineBold) return false
        if (title2bold != other.title2bold) return false
        if (longTextReg != other.longTextReg) return false
        if (footnoteReg != other.footnoteReg) return false
        if (subheadlineReg != other.subheadlineReg) return false
        if (subheadlineBold != other.subheadlineBold) return false
        if (headlineSemibold != other.headlineSemibold) return false
        if (tabText != other.tabText) return false
        if (sfProText != other.sfProText) return false
        return true
    }

    // Folds the same eighteen hashes, in the order equals checks them, with multiplier 31, so
    // equal instances always get equal hashes. Int overflow just wraps.
    override fun hashCode(): Int {
        var result = textLight.hashCode()
        result = 31 * result + textMedium.hashCode()
        result = 31 * result + captionMed.hashCode()
        result = 31 * result + caption2Sebold.hashCode()
        result = 31 * result + calloutReg.hashCode()
        result = 31 * result + calloutBold.hashCode()
        result = 31 * result + bodyReg.hashCode()
        result = 31 * result + bodySebold.hashCode()
        result = 31 * result + caption2Reg.hashCode()
        result = 31 * result + headlineBold.hashCode()
        result = 31 * result + title2bold.hashCode()
        result = 31 * result + longTextReg.hashCode()
        result = 31 * result + footnoteReg.hashCode()
        result = 31 * result + subheadlineReg.hashCode()
        result = 31 * result + subheadlineBold.hashCode()
        result = 31 * result + headlineSemibold.hashCode()
        result = 31 * result + tabText.hashCode()
        result = 31 * result + sfProText.hashCode()
        return result
    }
}

// Base font family built from the device's system sans-serif fonts
val fonts = FontFamily(
    Font(
        familyName = DeviceFontFamilyName("sans-serif")
    ),
    Font(
        familyName = DeviceFontFamilyName("sans-serif-medium"),
        weight = FontWeight.Medium
    ),
    Font(
        familyName = DeviceFontFamilyName("sans-serif-light"),
        weight = FontWeight.Light
    )
)

/**
 * Platform text options left at the library defaults and shared as one instance.
 */
val DefaultTextStylePlatformStyle = PlatformTextStyle()

/**
 * Center splits the space between the font's own height and lineHeight evenly above and below each
 * line. Trim.None keeps that space above the first line and below the last, so a 12.sp captionMed
 * line at 16.sp is padded on both sides.
 */
val DefaultTextStyleLineHeightStyle = LineHeightStyle(
    alignment = LineHeightStyle.Alignment.Center,
    trim = LineHeightStyle.Trim.None
)

/**
 * Reads are not tracked, and providing a different value recomposes the whole provided subtree.
 * Without a provider, readers get a PNTypography() built with every default.
 */
val LocalPNTypography = staticCompositionLocalOf { PNTypography() }

/*
 * Holds the app's corner shapes with defaults; equals and hashCode cover all five fields, so
 * instances holding the same shapes compare and hash alike.
 */
package ru.bravilor.presentation.base.compose.themes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * The four-value constructor sets topStart, topEnd, bottomEnd and bottomStart in that order; the
 * named top-only forms leave both bottom corners at zero, so only the top edge is rounded.
 */
class PNShapes(
    val smallRoundCorners: RoundedCornerShape = RoundedCornerShape(5.dp, 5.dp, 5.dp, 5.dp),
    val mediumRoundShape: RoundedCornerShape = RoundedCornerShape(10.dp, 10.dp, 10.dp, 10.dp),
    val mediumTopCornersShape: RoundedCornerShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
    val xsmallRoundCorners: RoundedCornerShape = RoundedCornerShape(8.dp, 8.dp, 8.dp, 8.dp),
    val bottomSheetShape: RoundedCornerShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PNShapes) return false
        if (smallRoundCorners != other.smallRoundCorners) return false
        if (mediumRoundShape != other.mediumRoundShape) return false
        if (mediumTopCornersShape != other.mediumTopCornersShape) return false
        if (xsmallRoundCorners != other.xsmallRoundCorners) return false
        if (bottomSheetShape != other.bottomSheetShape) return false
        return true
    }

    /**
     * Folds each shape's hash as result = 31 * result + hash, in the same order that equals checks
     * them.
     */
    override fun hashCode(): Int {
        var result = smallRoundCorners.hashCode()
        result = 31 * result + mediumRoundShape.hashCode()
        result = 31 * result + mediumTopCornersShape.hashCode()
        result = 31 * result + xsmallRoundCorners.hashCode()
        result = 31 * result + bottomSheetShape.hashCode()
        return result
    }
}

/*
 * Adds a dashed underline, drawn behind the content, at the bottom edge of the modified element.
 */
package ru.bravilor.presentation.base.compose.elements

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a dotted line of the given colour along the bottom edge.
 */
fun Modifier.dotUnderline(color: Color, strokeWidth: Dp = 1.dp): Modifier = drawBehind {
    val width = strokeWidth.toPx()
    // Moving up by half the stroke keeps the line inside the bounds: at a 2px width and a 40px
    // height, y is 39 and the stroke covers 38 to 40.
    val y = size.height - width / 2
    // Dashes and gaps are both twice the stroke width.
    drawLine(
        color = color,
        start = Offset(0f, y),
        end = Offset(size.width, y),
        strokeWidth = width,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(width * 2, width * 2))
    )
}

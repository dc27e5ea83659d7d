/*
 * Invoked with a layout's coordinates, it converts the node's pixel height to Dp using the given
 * density.
 */
package ru.bravilor.presentation.profile.loyalty.privileges

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Density

// Grows the shared card height to the tallest card measured so far.
internal class CardHeightMeasurer(
    private val localDensity: Density,
    private val cardHeight: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coord: LayoutCoordinates) {
        val coordHeightDp = with(localDensity) { coord.size.height.toDp() }
        // Smaller heights are ignored, so after cards of 120dp and then 90dp the state stays at
        // 120dp, and equal heights skip the state write.
        if (coordHeightDp > cardHeight.value) {
            cardHeight.value = coordHeightDp
        }
    }
}

/*
 * Lazy-list item that shows CompareButtonContent with a ripple colored from
 * R.color.compare_button_ripple, and passes taps to onCompareClick.
 */
package ru.bravilor.presentation.profile.loyalty.privileges

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.colorResource
import ru.bravilor.R

class CompareItem(
    private val onCompareClick: () -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Tints the click ripple of the compare button
        CompositionLocalProvider(
            LocalIndication provides ripple(color = colorResource(id = R.color.compare_button_ripple))
        ) {
            // The clickable inside reads LocalIndication from this scope, so it must stay nested
            // in the provider to get this ripple.
            CompareButtonContent(onCompareClick = onCompareClick)
        }
    }
}

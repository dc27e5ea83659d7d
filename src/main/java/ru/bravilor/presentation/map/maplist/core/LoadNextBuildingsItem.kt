/*
 * An invisible list slot that starts loading more buildings when it is composed.
 */
package ru.bravilor.presentation.map.maplist.core

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

internal class LoadNextBuildingsItem(private val viewModel: MapListCoreViewModel) : (@Composable (LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // Keyed on Unit, so it runs again only when the slot leaves and re-enters composition.
        LaunchedEffect(Unit) {
            viewModel.loadNextBuildings()
        }
    }
}

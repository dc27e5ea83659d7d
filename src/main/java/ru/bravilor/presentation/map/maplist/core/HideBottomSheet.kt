/*
 * Suspending wrapper that hides the given sheet state; it must be called from a coroutine.
 */
package ru.bravilor.presentation.map.maplist.core

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
private suspend fun hideBottomSheet(bottomSheetState: SheetState) {
    bottomSheetState.hide()
}

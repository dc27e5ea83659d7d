package ru.bravilor.presentation.map.maplist.core

import androidx.compose.material3.SheetState

/**
 * Suspends the caller until the call on the sheet state returns, so run it from a coroutine scope.
 */
private suspend fun expandBottomSheet(bottomSheetState: SheetState) {
    bottomSheetState.expand()
}

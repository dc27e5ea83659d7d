package ru.bravilor.presentation.map.maplist.core

import X.G0_2

/**
 * Suspends the caller until the call on the sheet state returns, so run it from a coroutine scope.
 */
private suspend fun expandBottomSheet(bottomSheetState: G0_2) {
    bottomSheetState.c()
}

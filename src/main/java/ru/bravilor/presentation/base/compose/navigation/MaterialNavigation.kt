/*
 * Builds a bottom-sheet navigator backed by a modal sheet state that starts hidden and skips the
 * half-expanded stop, so sheets open straight to full height. Remembering it keyed on that state
 * keeps one navigator per sheet state across recompositions.
 */
package ru.bravilor.presentation.base.compose.navigation

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi

@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterialNavigationApi::class)
@Composable
fun rememberBottomSheetNavigator(): BottomSheetNavigator {
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    return remember(sheetState) { BottomSheetNavigator(sheetState) }
}

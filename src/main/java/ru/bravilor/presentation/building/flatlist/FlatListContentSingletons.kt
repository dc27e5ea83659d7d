/*
 * Holds composable lambdas as vals of an object, so each lambda is created once and the same
 * instance is shared by every caller.
 */
package ru.bravilor.presentation.building.flatlist

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.base.compose.elements.toasts.Toast
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals
import ru.bravilor.presentation.building.flatlist.model.FlatListItems

object FlatListContentSingletons {
    /**
     * The cast throws ClassCastException if any snackbar shown through the same host carries
     * visuals other than ToastVisuals.
     */
    internal val lambda1: @Composable (SnackbarData) -> Unit = { data: SnackbarData ->
        Toast((data.visuals as ToastVisuals).toastUi)
    }
    internal val lambda2: @Composable () -> Unit = {
        Column {
            // Draws one flat card from fixed sample values, and both click handlers do nothing.
            FlatItem(FlatListItems.FlatItem(null, null, "Студия ‧ 124,52 м² ‧ этаж 1/12", null, "5 235 255 ₽", "I кв.2020 ‧ Sком. 28 м²", true, true, false, FlatListItems.FlatItem.FlatType.FLAT, "123", "123", true, "123", emptyList()), onFlatClick = {
            }, onFavClick = { _, _ ->  })
        }
    }
}

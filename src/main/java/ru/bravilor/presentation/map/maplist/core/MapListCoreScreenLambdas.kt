/*
 * Holds reusable composable lambdas for the map list screen: a fixed-height spacer item for a lazy
 * list, a snackbar renderer and a pair of fixed location captions for a flow row. Declaring them
 * as top-level values keeps a single instance of each lambda, which can be passed as content to
 * list, snackbar and flow-row slots.
 */
package ru.bravilor.presentation.map.maplist.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import ru.bravilor.presentation.base.compose.elements.toasts.Toast
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * Adds 54 dp of empty height as a lazy list item.
 */
internal val listBottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier.height(54.dp)
        )
    }

/**
 * Each snackbar must be shown with ToastVisuals; any other visuals make this cast throw
 * ClassCastException.
 */
internal val snackbarToast: @Composable (SnackbarData) -> Unit = { data ->
        Toast((data.visuals as ToastVisuals).toastUi)
    }

/**
 * Both captions share one style and one color, read from PNTheme at composition time.
 */
@OptIn(ExperimentalLayoutApi::class)
internal val locationCaptions: @Composable FlowRowScope.() -> Unit = {
        val style: TextStyle = PNTheme.typography.captionMed
        val color = PNTheme.colors.gray400
        Text(
            text = "Удельная",
            modifier = Modifier
                .wrapContentWidth()
                .background(color),
            color = color,
            style = style
        )
        Text(
            text = "15 мин. на транспорте",
            modifier = Modifier
                .wrapContentWidth()
                .background(color),
            color = color,
            style = style
        )
    }

/*
 * Draws one full-width message box whose text color and background color both depend on the toast
 * type. It uses the theme's body text style and a rounded shape. A private composable places one
 * error example and one neutral example above each other, 20 dp apart.
 */
package ru.bravilor.presentation.base.compose.elements.toasts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.R

/**
 * Shows both toast types on a white background, so the yellow error box and the gray neutral box
 * can be compared.
 */
@Composable
private fun NoticePreview() {
    Column(
        modifier = Modifier
            .background(PNTheme.colors.white)
            .padding(16.dp)
    ) {
        Toast(
            ToastUi(
                text = "Текст тоста ошибки",
                type = ToastUi.ToastType.ERROR
            )
        )
        Spacer(modifier = Modifier.height(20.dp))
        Toast(
            ToastUi(
                text = "Текст тоста нейтральный",
                type = ToastUi.ToastType.NEUTRAL
            )
        )
    }
}

@Composable
fun Toast(state: ToastUi, modifier: Modifier = Modifier) {
    val text = state.text

    val bodyReg = PNTheme.typography.bodyReg

    // A `when` used as an expression over an enum must cover every constant, so a new ToastType
    // will not compile until both color choices below handle it.
    val textColor = when (state.type) {
        ToastUi.ToastType.NEUTRAL -> PNTheme.colors.white
        ToastUi.ToastType.ERROR -> PNTheme.colors.black87
    }

    val backgroundColor = when (state.type) {
        ToastUi.ToastType.NEUTRAL -> PNTheme.colors.gray700
        ToastUi.ToastType.ERROR -> PNTheme.colors.yellow
    }

    // The caller's modifier comes first. The background is drawn before the padding, so the
    // colored rounded box also covers the dp12 inset around the text.
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(backgroundColor, shape = PNTheme.shapes.mediumRoundShape)
            .padding(dimensionResource(R.dimen.dp12)),
        color = textColor,
        style = bodyReg
    )
}

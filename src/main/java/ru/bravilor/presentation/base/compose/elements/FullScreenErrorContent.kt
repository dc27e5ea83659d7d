/*
 * Fills the screen with an ErrorLayout saying that no apartments matched the given parameters,
 * using the no_apartments image and two labelled buttons.
 */
package ru.bravilor.presentation.base.compose.elements

import androidx.compose.runtime.Composable
import ru.bravilor.R

@Composable
fun FullScreenErrorContent() {

    ErrorLayout(
        title = "Нет квартир",
        subtitle = "По указанным параметрам квартир не найдено",
        buttonText = "Показать все параметры",

        secondButtonText = "33-555555",

        imageRes = R.drawable.no_apartments,

        onButtonClick = { },

        onSecondaryClick = { }
    )
}

/*
 * Draws a tappable clear icon for a text input: the constructor stores the click handler, and the
 * composable invoke operator, called with an AnimatedVisibilityScope, renders the icon and passes
 * each tap to that handler.
 */
package ru.bravilor.presentation.base.compose.elements.input

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * Кастомный класс, определяющий иконку в текстовом инпуте
 *
 * Свойства:
 * [onIconClick]: слушатель нажатия на иконку
 */
internal class TextInputIconContent(
    private val onIconClick: () -> Unit
) {

    /**
     * Метод реализации Composable-содержимого иконки
     * внутри AnimatedVisibility
     */
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope
    ) {
        // The icon gets the gray400 tint from PNTheme and is sized by wrapContentSize to its own
        // content. Passing indication as null shows no press feedback, and remember keeps one
        // interaction source across recompositions. With a null contentDescription, accessibility
        // services get no label.
        Image(
            painter = painterResource(R.drawable.ic_clear),
            contentDescription = null,
            colorFilter = ColorFilter.tint(PNTheme.colors.gray400),
            modifier = Modifier
                .wrapContentSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onIconClick
                )
        )
    }
}

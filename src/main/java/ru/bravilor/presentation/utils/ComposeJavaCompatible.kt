/*
 * Lets callers that cannot write composables, such as Java code, fill a ComposeView with HTML text
 * styled by PNTheme: body typography in black87, with links in mainRed and underlined.
 */
package ru.bravilor.presentation.utils

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import ru.bravilor.presentation.base.compose.elements.HtmlText
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * Any content set on the view before is replaced.
 */
fun setContent(composeView: ComposeView, text: String) {
    composeView.setContent {
        HtmlText(
            modifier = Modifier.wrapContentHeight().wrapContentWidth(),
            text = text,
            color = PNTheme.colors.black87,
            style = PNTheme.typography.bodyReg,
            linkStyle = SpanStyle(
                color = PNTheme.colors.mainRed,
                textDecoration = TextDecoration.Underline
            )
        )
    }
}

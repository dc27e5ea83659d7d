/*
 * Turns an HTML string into styled Compose text. The markup is parsed once into an AnnotatedString
 * with link styling, and a Material Text then draws it with the given alignment, style and colour.
 */
package ru.bravilor.presentation.base.compose.elements

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * Text given as HTML: tags become styles and links open on tap, drawn in linkStyle.
 */
@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign? = null,
    style: TextStyle = PNTheme.typography.bodyReg,
    color: Color = PNTheme.colors.black87,
    linkStyle: SpanStyle = SpanStyle(color = PNTheme.colors.mainRed)
) {
    // The parse is keyed on text and linkStyle, so it runs again only when one of them changes,
    // not on every recomposition.
    val annotated = remember(text, linkStyle) {
        AnnotatedString.fromHtml(text, linkStyles = TextLinkStyles(style = linkStyle))
    }
    // color is passed separately from style, so it overrides any colour set in style.
    Text(text = annotated, modifier = modifier, textAlign = textAlign, style = style, color = color)
}

/*
 * Draws a message as a full-width rounded box whose text, fill and border colours come from the
 * theme and depend on the message's severity. Notice takes a NoticeUi and reads its text and type
 * inside with(notice). Three when expressions map the type to three theme colours, which are
 * passed to a single Text. A private preview stacks one notice of each type on a white column so
 * they can be compared side by side.
 */
package ru.bravilor.presentation.base.compose.elements.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.R

@Composable
fun Notice(notice: NoticeUi, modifier: Modifier = Modifier) = with(notice) {
    // Each when lists every Type constant and has no else branch. Adding a new Type therefore
    // stops compilation until all three colour mappings handle it.
    val textColor = when(type) {
        NoticeUi.Type.ERROR -> PNTheme.colors.errorNoticeText
        NoticeUi.Type.WARN -> PNTheme.colors.warnNoticeText
        NoticeUi.Type.SUCCESS -> PNTheme.colors.successNoticeText
    }
    val backgroundTint = when(type) {
        NoticeUi.Type.ERROR -> PNTheme.colors.errorNoticeBackground
        NoticeUi.Type.WARN -> PNTheme.colors.warnNoticeBackground
        NoticeUi.Type.SUCCESS -> PNTheme.colors.successNoticeBackground
    }
    val borderTint = when(type) {
        NoticeUi.Type.ERROR -> PNTheme.colors.errorNoticeBorder
        NoticeUi.Type.WARN -> PNTheme.colors.warnNoticeBorder
        NoticeUi.Type.SUCCESS -> PNTheme.colors.successNoticeBorder
    }
    val textStyle = PNTheme.typography.subheadlineReg
    // Modifier order matters here. The caller's modifier is first in the chain, so its own padding
    // ends up outside the coloured box. Background and the 1dp border are applied before the inner
    // padding, so the fill and outline reach the box edge while only the text is inset.
    Text(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(backgroundTint, PNTheme.shapes.mediumRoundShape)
            .border(1.dp, borderTint, PNTheme.shapes.mediumRoundShape)
            .padding(dimensionResource(R.dimen.medium_padding_use)),
        text = this.text,
        color = textColor,
        style = textStyle
    )
}

/**
 * Used only for tooling previews. It takes no arguments and is not reachable from other code.
 */
@Preview
@Composable
private fun NoticePreview() {
    Column(
        modifier = Modifier
            .background(PNTheme.colors.white)
            .padding(16.dp)
    ) {
        // One notice per type, in the order SUCCESS, WARN, ERROR, separated by 20dp spacers.
        Notice(
            NoticeUi("\u0412\u0430\u0448\u0438 \u0434\u043e\u043a\u0443\u043c\u0435\u043d\u0442\u044b \u043f\u043e\u043b\u0443\u0447\u0435\u043d\u044b \u0438 \u043d\u0430\u0445\u043e\u0434\u044f\u0442\u0441\u044f \u043d\u0430\u00a0\u0440\u0430\u0441\u0441\u043c\u043e\u0442\u0440\u0435\u043d\u0438\u0438. \u041e\u0436\u0438\u0434\u0430\u0439\u0442\u0435 \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f \u043e\u00a0\u0441\u0442\u0430\u0442\u0443\u0441\u0435 \u0437\u0430\u044f\u0432\u043a\u0438.", NoticeUi.Type.SUCCESS)
        )
        Spacer(modifier = Modifier.height(20.dp))
        Notice(
            NoticeUi("\u0414\u043b\u044f \u043e\u0444\u043e\u0440\u043c\u043b\u0435\u043d\u0438\u044f \u0434\u043e\u0433\u043e\u0432\u043e\u0440\u0430 \u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u0434\u043e\u043a\u0443\u043c\u0435\u043d\u0442\u044b", NoticeUi.Type.WARN)
        )
        Spacer(modifier = Modifier.height(20.dp))
        Notice(
            NoticeUi("\u0414\u043e\u043a\u0443\u043c\u0435\u043d\u0442\u044b \u0441\u043e\u0434\u0435\u0440\u0436\u0430\u0442 \u043e\u0448\u0438\u0431\u043a\u0438, \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u0435 \u043f\u043e\u0432\u0442\u043e\u0440\u043d\u043e.", NoticeUi.Type.ERROR)
        )
    }
}

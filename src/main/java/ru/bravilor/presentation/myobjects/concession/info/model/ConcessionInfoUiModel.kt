/*
 * Holds the formatted strings and flags the concession info screen shows; prices, title and
 * subtitle arrive as ready display text.
 */
package ru.bravilor.presentation.myobjects.concession.info.model

import ru.bravilor.presentation.base.compose.elements.notice.NoticeUi

data class ConcessionInfoUiModel(
    val notice: NoticeUi,
    val title: String,
    val imageUrl: String,
    val subtitle: String,
    val objectTitle: String,
    val completion: String,
    val basePrice: String,
    val concessionPrice: String,
    val hasDocs: Boolean,
    val showDocumentsLoadingButton: Boolean,
)

package ru.bravilor.presentation.myobjects.concession.signdocs.docs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.notice.Notice
import ru.bravilor.presentation.base.compose.elements.notice.NoticeUi

/**
 * This is an item content lambda for a lazy list, and its notice text is resolved during
 * composition.
 */
internal val signDocsNoticeItem: (@Composable LazyItemScope.() -> Unit) = {
	Notice(NoticeUi(
		stringResource(R.string.concession_sign_docs_notice_text),
		NoticeUi.Type.SUCCESS))
}

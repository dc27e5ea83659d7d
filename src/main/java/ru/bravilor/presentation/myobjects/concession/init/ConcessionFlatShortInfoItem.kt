/*
 * Renders the short flat summary row from the model's fields inside a lazy list item.
 */
package ru.bravilor.presentation.myobjects.concession.init

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.myobjects.concession.init.model.ConcessionUiModel

/**
 * Row that passes the model's subtitle, objectTitle and completion to FlatShortInfo.
 */
class ConcessionFlatShortInfoItem(
    private val uiModel: ConcessionUiModel,
) {
    @Composable
    fun LazyItemScope.Content() {
        // imageUrl is passed as well, alongside the three fields named in the class comment.
        FlatShortInfo(
            imageUrl = uiModel.imageUrl,
            subtitle = uiModel.subtitle,
            objectTitle = uiModel.objectTitle,
            completion = uiModel.completion,
        )
    }
}

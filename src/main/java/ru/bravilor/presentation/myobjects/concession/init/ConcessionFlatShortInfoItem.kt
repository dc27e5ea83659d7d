package ru.bravilor.presentation.myobjects.concession.init

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.myobjects.concession.init.model.ConcessionUiModel

/**
 * Row that passes the model's subtitle as the complex title and objectTitle as the address to
 * FlatShortInfo.
 */
class ConcessionFlatShortInfoItem(
    private val uiModel: ConcessionUiModel,
) {
    @Composable
    fun LazyItemScope.Content() {
        // subtitle goes to jkTitle and objectTitle to jkAddress, so the model names do not match
        // the parameter names.
        FlatShortInfo(
            imageUrl = uiModel.imageUrl,
            jkTitle = uiModel.subtitle,
            jkAddress = uiModel.objectTitle,
            status = uiModel.completion,
        )
    }
}

/*
 * Renders a back button as a red text button inside a lazy list item, and runs the callback
 * supplied at construction when it is clicked.
 */
package ru.bravilor.presentation.myobjects.concession.init

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.buttons.RedTextButton

class ConcessionCancelButtonItem(
    private val onCancelButtonClick: () -> Unit,
) {
    /**
     * Top padding comes from the medium_large dimension resource, so the spacing follows resource
     * qualifiers rather than a fixed dp value.
     */
    @Composable
    fun LazyItemScope.Content() {
        // This button never shows a loading state, unlike the send button.
        RedTextButton(
            title = stringResource(id = R.string.back),
            modifier = Modifier.padding(top = dimensionResource(R.dimen.medium_large)),
            onClick = onCancelButtonClick
        )
    }
}

/*
 * Renders the red send button, whose look comes from the ButtonState given at construction and
 * whose clicks go to onSendButtonClick.
 */
package ru.bravilor.presentation.myobjects.concession.init

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton

class ConcessionSendButtonItem(
    private val sendButtonState: ButtonState,
    private val onSendButtonClick: () -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The two padding calls stack, adding top spacing from the normal dimension and then
        // horizontal insets on both sides from the medium dimension.
        RedButton(
            state = sendButtonState,
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.normal))
                .padding(horizontal = dimensionResource(R.dimen.medium)),
            onClick = onSendButtonClick
        )
    }
}

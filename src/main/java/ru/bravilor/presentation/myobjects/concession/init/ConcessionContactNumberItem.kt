/*
 * Renders the contact phone row, which shows the model's phoneNumber and reports each edit through
 * onPhoneChange.
 */
package ru.bravilor.presentation.myobjects.concession.init

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.bravilor.presentation.myobjects.concession.init.model.ConcessionUiModel

class ConcessionContactNumberItem(
    private val uiModel: ConcessionUiModel,
    private val onPhoneChange: (String) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        // Top spacing is a fixed 40.dp, unlike the sibling rows that read their spacing from
        // dimension resources.
        ContactNumberItem(
            number = uiModel.phoneNumber,
            onPhoneChange = onPhoneChange,
            modifier = Modifier.padding(top = 40.dp)
        )
    }
}

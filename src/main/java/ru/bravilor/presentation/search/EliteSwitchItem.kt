/*
 * Shows the elite-housing on/off switch as a lazy-list row, titled from the clause_designation
 * string resource.
 */
package ru.bravilor.presentation.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kotlin.Unit
import ru.bravilor.R
import ru.bravilor.presentation.search.model.FlatFiltersUi

/** Элемент списка фильтров: переключатель элитного жилья. */
internal class EliteSwitchItem(
    private val filters: FlatFiltersUi,
    private val onEliteSwitch: (Boolean) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        item: LazyItemScope,
    ) {
        // No switch state is kept here: checked is read from filters.elite, and each toggle goes
        // only to onEliteSwitch, so the shown value depends on what filters.elite holds.
        SwitchFilter(
            title = stringResource(id = R.string.clause_designation),
            checked = filters.elite,
            onCheckedChange = onEliteSwitch,
        )
    }
}

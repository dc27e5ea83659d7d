/*
 * Shows the pantry on/off switch as a lazy-list row, titled from the pantry_name string resource.
 */
package ru.bravilor.presentation.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kotlin.Unit
import ru.bravilor.R
import ru.bravilor.presentation.search.model.FlatFiltersUi

/** Элемент списка фильтров: переключатель кладовой. */
internal class PantrySwitchItem(
    private val filters: FlatFiltersUi,
    private val onPantrySwitch: (Boolean) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        item: LazyItemScope,
    ) {
        // No switch state is kept here: checked is read from filters.pantry, and each toggle goes
        // only to onPantrySwitch, so the shown value depends on what filters.pantry holds.
        SwitchFilter(
            title = stringResource(id = R.string.pantry_name),
            checked = filters.pantry,
            onCheckedChange = onPantrySwitch,
        )
    }
}

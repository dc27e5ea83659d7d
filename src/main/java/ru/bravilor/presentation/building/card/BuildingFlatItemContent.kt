/*
 * Renders one flat-type row of a lazy list as an arrowed button. It looks up the item by index,
 * ignores the scope, and passes the item back through onFlatTypeSelected when tapped.
 */
package ru.bravilor.presentation.building.card

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ru.bravilor.presentation.base.compose.elements.buttons.ArrowedButton
import ru.bravilor.presentation.building.card.model.BuildingUi

class BuildingFlatItemContent(
    private val items: List<BuildingUi.BuildingFlatItem>,
    private val onFlatTypeSelected: (BuildingUi.BuildingFlatItem) -> Unit
){
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        run { 
            val item = items[index]
            ArrowedButton(
                title = item.title,
                subtitle = item.subtitle,
                onClick = remember(
                    onFlatTypeSelected,
                    item
                ) { { onFlatTypeSelected(item) } }
            )
        }
    }
}

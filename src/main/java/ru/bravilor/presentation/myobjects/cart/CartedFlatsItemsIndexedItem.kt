/*
 * Draws one row of the carted flats lazy list. A loading entry becomes a shimmer placeholder, and
 * a data entry becomes a flat card wired to the click, reserve and remove callbacks. A divider
 * follows every row except the last.
 */
package ru.bravilor.presentation.myobjects.cart

import com.valentinilk.shimmer.Shimmer
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.myobjects.cart.model.CartedFlatItemUi

class CartedFlatsItemsIndexedItem(
    private val items: List<CartedFlatItemUi>,
    private val shimmer: Shimmer,
    private val onFlatClick: (item: CartedFlatItemUi.DataItem) -> Unit,
    private val onReserveClick: (item: CartedFlatItemUi.DataItem) -> Unit,
    private val onRemoveClick: (item: CartedFlatItemUi.DataItem) -> Unit,
    private val flats: List<CartedFlatItemUi>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index:Int) {
        Column {
            when (val item = items[index]) {
                is CartedFlatItemUi.LoadingItem -> {
                    LoadingFlatItem(shimmer)
                }
                is CartedFlatItemUi.DataItem -> {
                    DataFlatItem(
                        item,
                        onFlatClick,
                        onReserveClick,
                        onRemoveClick,
                    )
                }
            }
            // The last-row check uses flats, not items, so divider placement follows the size of
            // flats. For example, with three flats the lastIndex is 2, and row 2 gets no divider.
            if (index != flats.lastIndex) Divider()
        }
    }
}

/*
 * Renders the profit row by giving ProfitItem the model's profit and a Shimmer instance supplied
 * through the constructor.
 */
package ru.bravilor.presentation.myobjects.concession.init

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.valentinilk.shimmer.Shimmer
import ru.bravilor.R
import ru.bravilor.presentation.myobjects.concession.init.model.ConcessionUiModel

class ConcessionProfitItem(
    private val uiModel: ConcessionUiModel,
    private val shimmer: Shimmer,
) {
    @Composable
    fun LazyItemScope.Content() {
        // Top padding uses the normal dimension resource, the same value used by the price-range
        // and send-button rows.
        ProfitItem(
            profit = uiModel.profit,
            shimmer = shimmer,
            modifier = Modifier.padding(top = dimensionResource(R.dimen.normal))
        )
    }
}

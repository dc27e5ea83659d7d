/*
 * Holds fixed composable lambdas with a LazyItemScope receiver, each meant as the content of one
 * lazy list item. The six header lambdas differ only in their string resource and top padding.
 * None of them reads state or takes parameters, so each can be kept once as a field and reused
 * wherever that item is emitted.
 */
package ru.bravilor.presentation.building.flatfilters

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bravilor.R
import ru.bravilor.presentation.search.FilterHeader

// Item content for the flat filters list: section headers and the bottom spacer.
object `ComposableSingletonsFlatFiltersScreenKt` {

    /**
     * Price range header, with start and top padding both set to the xl dimension.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        FilterHeader(
            text = stringResource(id = R.string.filters_price_range), modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.xl))
                .padding(top = dimensionResource(id = R.dimen.xl))
        )
    }

    /**
     * Deal type header, padded exactly like the price range header.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        FilterHeader(
            text = stringResource(id = R.string.filters_deal_type), modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.xl))
                .padding(top = dimensionResource(id = R.dimen.xl))
        )
    }

    /**
     * Areas header, with xl start and top padding like the headers above.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        FilterHeader(
            text = stringResource(id = R.string.filters_areas), modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.xl))
                .padding(top = dimensionResource(id = R.dimen.xl))
        )
    }

    /**
     * Metro header, still using xl for the top padding.
     */
    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        FilterHeader(
            text = stringResource(id = R.string.filters_metro), modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.xl))
                .padding(top = dimensionResource(id = R.dimen.xl))
        )
    }

    /**
     * Rooms header, whose top padding uses xxl instead of xl, giving more space above this section
     * than above the earlier headers.
     */
    internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
        FilterHeader(
            text = stringResource(id = R.string.filters_rooms), modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.xl))
                .padding(top = dimensionResource(id = R.dimen.xxl))
        )
    }

    /**
     * Completion year header, which also uses the larger xxl top padding.
     */
    internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
        FilterHeader(
            text = stringResource(id = R.string.filter_completion_year), modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.xl))
                .padding(top = dimensionResource(id = R.dimen.xxl))
        )
    }

    /**
     * Empty space with a hard-coded 100 dp height rather than a dimension resource, so it does not
     * change when the dimen values used by the headers change.
     */
    internal val lambda_7: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(height = 100.dp))
    }
}

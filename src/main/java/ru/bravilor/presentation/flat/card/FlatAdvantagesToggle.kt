/*
 * Renders a tappable text row in a lazy list that toggles a caller-owned Boolean state deciding
 * whether all flat parameters are shown. Because the state is shared, writing to it recomposes
 * every reader, including this row's own label, so the label and the parameter list stay in step.
 */
package ru.bravilor.presentation.flat.card

import ru.bravilor.R

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * Список с переключателем скрыть/показать
 *
 * @param expandedAdvantages [MutableState] состояние показа преимуществ
 */
internal class FlatAdvantagesToggle(
    private val expandedAdvantages: MutableState<Boolean>,
) : ContentItemFunction {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // The label follows the state: true picks the hide text, false falls through the elvis to
        // the show text. For example, with value false, takeIf yields null and
        // show_all_flats_params is used.
        Text(
            text = stringResource(R.string.hide_all_flats_params.takeIf { expandedAdvantages.value } ?: R.string.show_all_flats_params),
            modifier = Modifier
                .wrapContentWidth()
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen.spacing_16),
                    top = dimensionResource(id = R.dimen.spacing_18),
                    end = dimensionResource(id = R.dimen.spacing_16),
                    bottom = dimensionResource(id = R.dimen.spacing_16),
                )
                .clickable {
                    // Inverting rather than setting a fixed value lets the same row both expand
                    // and collapse; the next recomposition swaps the label.
                    expandedAdvantages.value = !expandedAdvantages.value
                },
            color = PNTheme.colors.mainRed,
            style = PNTheme.typography.subheadlineBold,
        )
    }
}

/*
 * Renders one lazy-list row with the recommendation and furniture blocks of a ProfileUiModel side
 * by side, each half the width, with a fixed spacer between them. Tapping either block passes that
 * block's own ProfileBlockUi to the onBlockClick callback given at construction. The row takes its
 * height from the tallest block, and both blocks stretch to that height.
 */
package ru.bravilor.presentation.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import ru.bravilor.R
import ru.bravilor.presentation.profile.model.ProfileBlockUi
import ru.bravilor.presentation.profile.model.ProfileUiModel

internal class BlocksItem(
    private val model: ProfileUiModel,
    private val onBlockClick: (ProfileBlockUi) -> Unit
) {

    @Composable
    fun invoke(item: LazyItemScope) {
        // IntrinsicSize.Max sets the row to the tallest child's height, which gives fillMaxHeight
        // on each block a bounded height to fill; without it each block would keep its own height
        // and the two would not line up.
        Row(
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A weight of 0.5 on both blocks splits the width left after the spacer equally
            // between them. indication = null turns off the ripple, and the remembered interaction
            // source keeps one instance for this block across recompositions.
            BlockItem(
                ui = model.recommendation,
                modifier = Modifier
                    .weight(0.5f)
                    .fillMaxHeight()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onBlockClick(model.recommendation) }
                    )
            )
            // Fixed gap taken from the spacing_16 dimension; the weighted blocks share whatever
            // width remains after it.
            Spacer(Modifier.width(dimensionResource(R.dimen.spacing_16)))
            BlockItem(
                ui = model.furniture,
                modifier = Modifier
                    .weight(0.5f)
                    .fillMaxHeight()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onBlockClick(model.furniture) }
                    )
            )
        }
    }

}

/*
 * Draws one numbered step by passing StepItem the index, the text at items[index] and steps.size.
 * The step total therefore comes from steps, not from items.
 */
package ru.bravilor.presentation.profile.loyalty.referral

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ReferralIndexedStepItemContent(
    private val items: List<String>,
    private val steps: List<String>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val item = items[index]
        StepItem(
            index,
            item,
            steps.size
        )
    }

}

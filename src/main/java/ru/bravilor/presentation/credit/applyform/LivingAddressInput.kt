/*
 * Renders the living-address text field from the livingAddress entry of the form state and passes
 * edits and clear taps back to the caller unfiltered.
 */
package ru.bravilor.presentation.credit.applyform

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.input.TextInput

class LivingAddressInput(
    private val state: CreditApplyViewModel.State,
    private val onLivingAddressClear: () -> Unit,
    private val onLivingAddressChange: (String) -> Unit
) {

    /**
     * Declared as an extension on AnimatedVisibilityScope rather than taking a LazyItemScope, so
     * it can only be called from inside an animated-visibility content block.
     */
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        val text = state.livingAddress.currentValue
        val label = stringResource(id = R.string.living_address)
        val supportingText = stringResource(id = R.string.living_address_supporting_text)
        val error = state.livingAddress.error

        val modifier = Modifier
            .padding(top = dimensionResource(id = R.dimen.padding_small))
            .padding(horizontal = dimensionResource(id = R.dimen.padding_small))

        // Same TextInput setup as the registration and birth-place fields, including
        // backgroundColorEnabled = false and the padding_small top and side insets.
        TextInput(
            text = text,
            label = label,
            modifier = modifier,
            isMaxLines = true,
            error = error,
            supportingText = supportingText,
            backgroundColorEnabled = false,
            trailingIconClick = onLivingAddressClear,
            onTextChange = onLivingAddressChange
        )
    }
}

/*
 * Renders the passport serial text field in a lazy list, shown or hidden with animation by the
 * field's enabled flag. A four-character mask sets both how many characters are accepted and how
 * the digits are displayed. Accepted edits go to the change callback, and the trailing icon calls
 * the clear callback.
 */
package ru.bravilor.presentation.credit.applyform

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.input.MaskVisualTransformation
import ru.bravilor.presentation.base.compose.elements.input.TextInput

class PassportSerialItem(
    private val state: CreditApplyViewModel.State,
    private val onPassportSerialClear: () -> Unit,
    private val onPassportSerialChange: (String) -> Unit
) {

    @Composable
    fun invoke(receiver: LazyItemScope) {
        // When passportSerial.enabled turns false the field animates out and leaves composition.
        AnimatedVisibility(visible = state.passportSerial.enabled) {
            val maskSting = "####"
            TextInput(
                text = state.passportSerial.currentValue,
                label = stringResource(id = R.string.passport_serial_abbreviation),
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.half_vertical_margin))
                    .padding(horizontal = dimensionResource(id = R.dimen.half_vertical_margin)),
                true,
                error = state.passportSerial.error,
                supportingText = stringResource(id = R.string.passport_serial_mask),
                trailingIconClick = onPassportSerialClear,
                onTextChange = remember(onPassportSerialChange) {
                    { newValue: String ->
                        // Accept input only up to the number of mask placeholders
                        val symbolsCount = maskSting.count { it == '#' }
                        // With the mask "####", "1234" is forwarded but "12345" is dropped, so the
                        // shown text stays at the last accepted value.
                        if (newValue.length <= symbolsCount) {
                            onPassportSerialChange.invoke(newValue)
                        }
                    }
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                visualTransformation = MaskVisualTransformation(maskSting)
            )
        }
    }
}

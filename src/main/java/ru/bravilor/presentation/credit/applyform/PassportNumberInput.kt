/*
 * Renders the passport number field and filters each edit before it reaches the caller. The
 * composable reads passportNumber and isRussia from the shared state and builds the mask and
 * keyboard from the flag. It then routes TextInput changes through passportNumberChanged, which
 * drops over-long Russian input and passes everything else on.
 */
package ru.bravilor.presentation.credit.applyform

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.input.MaskVisualTransformation
import ru.bravilor.presentation.base.compose.elements.input.TextInput

/**
 * Passport number field whose mask, keyboard and length limit all follow state.isRussia, so
 * switching passport type changes them on the next recomposition.
 */
class PassportNumberInput(
    private val state: CreditApplyViewModel.State,
    private val onPassportNumberClear: () -> Unit,
    private val onPassportNumberChange: (String) -> Unit
) {

    @Composable
    fun invoke(item: LazyItemScope) {
        val text = state.passportNumber.currentValue
        val label = stringResource(id = R.string.passport_number)
        val supportingText = stringResource(id = R.string.passport_number_supporting_text)
        val error = state.passportNumber.error

        // For Russia the raw value is shown through a six-slot mask; otherwise the text is
        // displayed exactly as typed.
        val visualTransformation = if (state.isRussia) {
            MaskVisualTransformation("######")
        } else {
            VisualTransformation.None
        }

        // The keyboard type is only a hint to the input method and does not itself filter
        // characters.
        val keyboardOptions = KeyboardOptions(
            keyboardType = if (state.isRussia) KeyboardType.Number else KeyboardType.Text
        )

        val modifier = Modifier
            .padding(top = dimensionResource(id = R.dimen.padding_small))
            .padding(horizontal = dimensionResource(id = R.dimen.padding_small))

        TextInput(
            text = text,
            label = label,
            modifier = modifier,
            isMaxLines = true,
            error = error,
            supportingText = supportingText,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            trailingIconClick = onPassportNumberClear
        ) {
            // The current state is passed in, so the length check uses the isRussia value from
            // this same composition.
            passportNumberChanged(
                state = state,
                onChange = onPassportNumberChange,
                check = it
            )
        }
    }

    /**
     * Russian input is limited by length only. "######" counts 6 slots, so "123456" is forwarded,
     * while a seventh character is dropped and onChange never fires, which leaves the stored value
     * as it was. Non-Russian input of any length goes straight through.
     */
    private fun passportNumberChanged(
        state: CreditApplyViewModel.State,
        onChange: (String) -> Unit,
        check: String
    ) {
        if (state.isRussia) {
            // Accept input only while it fits the mask's digit slots
            val signsCount: Int = "######".count { it == '#' }
            if (check.length <= signsCount) {
                onChange(check)
            }
        } else {
            onChange(check)
        }
    }
}

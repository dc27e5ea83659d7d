/*
 * Renders the passport issuing-unit code field and caps each edit before passing it to the caller.
 * Unlike the passport number, the mask and the numeric keyboard stay fixed; isRussia only chooses
 * which label string is shown.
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
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.input.MaskVisualTransformation
import ru.bravilor.presentation.base.compose.elements.input.TextInput

class PassportUnitCodeInput(
    private val state: CreditApplyViewModel.State,
    private val onUnitCodeClear: () -> Unit,
    private val onUnitCodeChange: (String) -> Unit
) {

    @Composable
    fun invoke(item: LazyItemScope) {
        val text = state.passportUnitCode.currentValue
        // The label switches between unit_code for Russia and passport_unit_code otherwise; the
        // hint text is the same in both cases.
        val label = if (state.isRussia) {
            stringResource(id = R.string.unit_code)
        } else {
            stringResource(id = R.string.passport_unit_code)
        }
        val supportingText = stringResource(id = R.string.passport_unit_code_supporting_text)

        val error = state.passportUnitCode.error

        // Applied whatever the passport type, unlike PassportNumberInput, which masks only for
        // Russia.
        val visualTransformation = MaskVisualTransformation("###-###")

        val keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number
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
            trailingIconClick = onUnitCodeClear
        ) {
            unitCodeChanged(
                onChange = onUnitCodeChange,
                check = it
            )
        }
    }

    /**
     * "###-###" has 6 '#' and the dash is not counted, so the stored text is limited to 6
     * characters. For example, "12345" plus one more character is forwarded, while a seventh
     * character is dropped and onChange is not called. Only length is checked here.
     */
    private fun unitCodeChanged(onChange: (String) -> Unit, check: String) {
        // Accept input only while it fits the mask's digit slots
        val signsCount: Int = "###-###".count { it == '#' }
        if (check.length <= signsCount) {
            onChange(check)
        }
    }
}

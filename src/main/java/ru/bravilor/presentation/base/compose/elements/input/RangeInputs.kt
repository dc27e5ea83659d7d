/*
 * Builds number-range fields for filters. RangeInput and PriceRangeInput lay out a "from" and a
 * "to" NumberInput at equal widths; they differ only in the visual transformation.
 * PriceRangeInputTo shows just the upper bound. NumberInput does the real work: it filters and
 * caps the typed text before calling back, and it reports focus loss only when focus actually goes
 * away.
 */
package ru.bravilor.presentation.base.compose.elements.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * Two number fields, "от" and "до", side by side. Each keeps digits only (and a decimal separator
 * with a decimal keyboard), at most maxSymbols of them, shows the measure after the number and calls
 * its focus callback when it loses focus.
 */
@Composable
fun RangeInput(
    priceFrom: String,
    priceTo: String,
    measure: String,
    maxSymbols: Int,
    onRangeFromChanged: (String) -> Unit,
    onRangeToChanged: (String) -> Unit,
    onRangeFromFocusChanged: () -> Unit,
    onRangeToFocusChanged: () -> Unit,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
) {
    // A blank measure gets no suffix transformation, so nothing is appended to the number.
    val transformation = if (measure.isBlank()) VisualTransformation.None else SuffixTransformation(measure)
    // Both fields get weight 1 and are spaced 8 dp apart, so they always split the row width
    // equally.
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        NumberInput(priceFrom, "от", maxSymbols, transformation, onRangeFromChanged, onRangeFromFocusChanged, Modifier.weight(1f), keyboardOptions)
        NumberInput(priceTo, "до", maxSymbols, transformation, onRangeToChanged, onRangeToFocusChanged, Modifier.weight(1f), keyboardOptions)
    }
}

/**
 * [RangeInput] for prices: the numbers are shown in groups of three.
 */
@Composable
fun PriceRangeInput(
    priceFrom: String,
    priceTo: String,
    measure: String,
    maxSymbols: Int,
    onPriceFromChange: (String) -> Unit,
    onPriceToChange: (String) -> Unit,
    onPriceFromFocusChanged: () -> Unit,
    onPriceToFocusChanged: () -> Unit,
    modifier: Modifier = Modifier
) {
    // PriceTransformation is used even when measure is blank. No keyboardOptions is passed, so the
    // plain Number keyboard is used and decimal separators are filtered out.
    val transformation = PriceTransformation(measure)
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        NumberInput(priceFrom, "от", maxSymbols, transformation, onPriceFromChange, onPriceFromFocusChanged, Modifier.weight(1f))
        NumberInput(priceTo, "до", maxSymbols, transformation, onPriceToChange, onPriceToFocusChanged, Modifier.weight(1f))
    }
}

/**
 * A single upper bound price, "до".
 */
@Composable
fun PriceRangeInputTo(
    priceTo: String,
    measure: String,
    maxSymbols: Int,
    onPriceToChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The focus-loss callback is a no-op, and the field takes the full width of the caller's
    // modifier.
    NumberInput(priceTo, "до", maxSymbols, PriceTransformation(measure), onPriceToChange, {}, modifier.fillMaxWidth())
}

@Composable
private fun NumberInput(
    value: String,
    hint: String,
    maxSymbols: Int,
    visualTransformation: VisualTransformation,
    onValueChange: (String) -> Unit,
    onFocusLost: () -> Unit,
    modifier: Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
) {
    // Holds the previous focus state, so focus loss can be told apart from the first focus event,
    // which arrives unfocused.
    var focused by remember { mutableStateOf(false) }
    // Decimal separators are allowed only with a Decimal keyboard. Both '.' and ',' pass, with no
    // check on how many there are.
    val decimal = keyboardOptions.keyboardType == KeyboardType.Decimal
    // The filter runs before take, so the cap counts kept characters only. With maxSymbols 5,
    // pasting "1 234 567" reports "12345". A negative maxSymbols makes take throw.
    OutlinedTextField(
        value = value,
        onValueChange = { onValueChange(it.filter { c -> c.isDigit() || decimal && (c == '.' || c == ',') }.take(maxSymbols)) },
        modifier = modifier.onFocusChanged {
            // This check must run before focused is updated, otherwise a change from focused to
            // unfocused could not be detected.
            if (focused && !it.isFocused) onFocusLost()
            focused = it.isFocused
        },
        placeholder = { Text(text = hint) },
        singleLine = true,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        textStyle = PNTheme.typography.bodyReg,
        colors = borderedInputColors()
    )
}

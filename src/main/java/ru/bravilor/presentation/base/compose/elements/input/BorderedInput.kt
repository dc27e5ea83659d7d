/*
 * Builds the app's bordered text fields. Three TextInput overloads map their own parameter names
 * onto one private BorderedTextField, which draws a Material OutlinedTextField with the shared
 * borderedInputColors and a clear icon. BorderedDateInput builds on the first overload. It keeps
 * the typed digits in local state, shows them through a dd.MM.yyyy mask, and passes a parsed date
 * to the caller only when all eight digits form a real date.
 */
@file:JvmName("BorderedInputKt")

package ru.bravilor.presentation.base.compose.elements.input

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import ru.bravilor.presentation.base.compose.themes.PNTheme
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Bordered text field with a floating label; while it holds text a clear icon calls onClear.
 * errorText, when given, is shown under the field.
 */
@Composable
fun TextInput(
    text: String,
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isError: Boolean = false,
    errorText: String? = null,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onClear: () -> Unit = {},
    onValueChange: (String) -> Unit
) {
    // Arguments are positional in BorderedTextField's order: errorText goes into supportingText
    // and the placeholder is null.
    BorderedTextField(
        text, label, modifier, enabled, isError, errorText, null, singleLine, maxLines,
        visualTransformation, keyboardOptions, borderedInputColors(), onClear, onValueChange
    )
}

/**
 * The credit form's field: a placeholder inside, errorMessage marks it red.
 */
@Composable
fun TextInput(
    value: String,
    label: String,
    modifier: Modifier = Modifier,
    singleLine: Boolean = true,
    errorMessage: Boolean = false,
    placeholder: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onClearButtonClick: () -> Unit = {},
    onValueChange: (String) -> Unit
) {
    // This overload is always enabled and has no supporting text. errorMessage only switches the
    // error colours, and maxLines follows singleLine.
    BorderedTextField(
        value, label, modifier, true, errorMessage, null, placeholder, singleLine,
        if (singleLine) 1 else Int.MAX_VALUE, visualTransformation, keyboardOptions, borderedInputColors(),
        onClearButtonClick, onValueChange
    )
}

/**
 * The credit form's field with a note under it (red on error); isMaxLines lets the text wrap, and
 * without backgroundColorEnabled the field has no fill.
 */
@Composable
fun TextInput(
    text: String,
    label: String,
    modifier: Modifier = Modifier,
    isMaxLines: Boolean = false,
    error: Boolean = false,
    supportingText: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    backgroundColorEnabled: Boolean = true,
    trailingIconClick: () -> Unit = {},
    onTextChange: (String) -> Unit = {}
) {
    // Only the container colours change when the fill is turned off, so the borders, labels and
    // error colours stay the same.
    val colors = if (backgroundColorEnabled) {
        borderedInputColors()
    } else {
        borderedInputColors().copy(focusedContainerColor = Color.Transparent, unfocusedContainerColor = Color.Transparent)
    }
    // isMaxLines inverts into singleLine. false gives one line (singleLine true, maxLines 1); true
    // allows wrapping with no line limit.
    BorderedTextField(
        text, label, modifier, true, error, supportingText, null, !isMaxLines,
        if (isMaxLines) Int.MAX_VALUE else 1, visualTransformation, keyboardOptions, colors,
        trailingIconClick, onTextChange
    )
}

/**
 * The single implementation behind all TextInput overloads. The placeholder and supporting-text
 * slots get a composable only when their string is non-null, so a null leaves the slot empty.
 */
@Composable
private fun BorderedTextField(
    text: String,
    label: String,
    modifier: Modifier,
    enabled: Boolean,
    isError: Boolean,
    supportingText: String?,
    placeholder: String?,
    singleLine: Boolean,
    maxLines: Int,
    visualTransformation: VisualTransformation,
    keyboardOptions: KeyboardOptions,
    colors: TextFieldColors,
    onClear: () -> Unit,
    onValueChange: (String) -> Unit
) {
    OutlinedTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        label = { Text(text = label) },
        placeholder = placeholder?.let { { Text(text = it) } },
        trailingIcon = {
            AnimatedVisibility(visible = enabled && text.isNotEmpty()) {
                // The clear icon shows only while the field is enabled and holds text. It is built
                // from onClear and invoked with the AnimatedVisibility scope as its receiver.
                TextInputIconContent(onClear).invoke(this)
            }
        },
        supportingText = supportingText?.let { { Text(text = it) } },
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        maxLines = maxLines,
        textStyle = PNTheme.typography.bodyReg,
        colors = colors
    )
}

/**
 * Date typed as digits through the "##.##.####" mask. A full valid date goes out as epoch
 * milliseconds, an emptied field as null; a partial date stays in the field only.
 */
@Composable
fun BorderedDateInput(
    text: String,
    dateValue: Long?,
    onDateChanged: (Long?) -> Unit,
    onTrailingIconClick: () -> Unit,
    modifier: Modifier = Modifier,
    supportingText: String? = null,
    error: Boolean = false
) {
    // The formatter is remembered without keys, so one instance lives as long as this composable.
    // isLenient = false makes impossible dates, such as 31022024, throw on parse instead of
    // rolling over.
    val format = remember { SimpleDateFormat(DATE_DIGITS_FORMAT, Locale.getDefault()).apply { isLenient = false } }
    // The digits reset whenever the caller passes a new dateValue. For example, a dateValue at 5
    // March 2024 formats to "05032024", which the mask shows as "05.03.2024". A null dateValue
    // starts the field empty.
    var digits by remember(dateValue) { mutableStateOf(dateValue?.let { format.format(it) } ?: "") }
    // The clear handler empties the local digits and calls onTrailingIconClick only; onDateChanged
    // is not called from there.
    TextInput(
        text = digits,
        label = text,
        modifier = modifier,
        isError = error,
        errorText = supportingText,
        visualTransformation = MaskVisualTransformation(DATE_MASK),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        onClear = { digits = ""; onTrailingIconClick() },
        onValueChange = { value ->
            val typed = value.filter { it.isDigit() }.take(DATE_DIGITS_FORMAT.length)
            digits = typed
            when (typed.length) {
                // An emptied field reports null right away.
                0 -> onDateChanged(null)
                // Eight digits are parsed to epoch milliseconds in the default time zone. A parse
                // failure reports nothing, and lengths 1 to 7 only update the field. Pasting
                // "05.03.2024" first filters to "05032024" and is then parsed.
                DATE_DIGITS_FORMAT.length -> runCatching { format.parse(typed)?.time }.getOrNull()
                    ?.let(onDateChanged)
            }
        }
    )
}

/**
 * Shared colours for every bordered field here. The label is gray0 whether or not the field is
 * focused, and the border, label and supporting text all turn mainRed in the error state.
 */
@Composable
internal fun borderedInputColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedBorderColor = PNTheme.colors.black87,
    unfocusedBorderColor = PNTheme.colors.gray300,
    focusedLabelColor = PNTheme.colors.gray0,
    unfocusedLabelColor = PNTheme.colors.gray0,
    cursorColor = PNTheme.colors.black87,
    errorBorderColor = PNTheme.colors.mainRed,
    errorLabelColor = PNTheme.colors.mainRed,
    errorSupportingTextColor = PNTheme.colors.mainRed
)

private const val DATE_MASK = "##.##.####"
/**
 * Its length, eight, is both the maximum number of digits kept and the length that triggers a
 * parse; each digit fills one slot of DATE_MASK.
 */
private const val DATE_DIGITS_FORMAT = "ddMMyyyy"

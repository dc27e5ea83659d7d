/*
 * Holds ready-made fields: a plain hinted input, a password field with a visibility toggle, phone
 * and SMS-code fields, and a price field. Each one strips non-digits where needed before calling
 * back, so the caller always stores raw text. The phone and SMS fields build on TextInput. The
 * others draw OutlinedTextField directly with borderedInputColors.
 */
package ru.bravilor.presentation.base.compose.elements.input

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * Plain bordered field with a hint inside it.
 */
@Composable
fun BaseInput(
    modifier: Modifier = Modifier,
    text: String,
    onTextChange: (String) -> Unit,
    hint: String = "",
    isError: Boolean = false,
    singleLine: Boolean = true
) {
    // The hint is shown as a placeholder, so it disappears once text is typed; with the empty
    // default nothing is shown.
    OutlinedTextField(
        value = text,
        onValueChange = onTextChange,
        modifier = modifier,
        placeholder = { Text(text = hint) },
        isError = isError,
        singleLine = singleLine,
        textStyle = PNTheme.typography.bodyReg,
        colors = borderedInputColors()
    )
}

/**
 * Password field: the text is hidden until the eye button is pressed.
 */
@Composable
fun PasswordInput(
    modifier: Modifier = Modifier,
    error: Boolean = false,
    password: String,
    label: String = "Пароль",
    onInputChanged: (String) -> Unit
) {
    // Visibility is local UI state that starts hidden each time the field enters composition; the
    // caller never sees it.
    var visible by remember { mutableStateOf(false) }
    OutlinedTextField(
        value = password,
        onValueChange = onInputChanged,
        modifier = modifier,
        label = { Text(text = label) },
        trailingIcon = {
            IconButton(onClick = { visible = !visible }) {
                // The icon follows visible, so it changes on every toggle.
                Icon(
                    imageVector = if (visible) Icons.Filled.Search else Icons.Filled.Lock,
                    contentDescription = null,
                    tint = PNTheme.colors.gray400
                )
            }
        },
        isError = error,
        singleLine = true,
        visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        textStyle = PNTheme.typography.bodyReg,
        colors = borderedInputColors()
    )
}

/**
 * Phone number kept as digits ("79001234567") and shown through [PHONE_MASK].
 */
@Composable
fun PhoneInput(
    value: String,
    onValueChange: (String) -> Unit,
    onClearClick: () -> Unit,
    modifier: Modifier = Modifier,
    error: Boolean = false,
    label: String = "Телефон",
    enabled: Boolean = true
) {
    // Non-digits are dropped, then the result is capped at the number of MASK_CHAR slots in
    // PHONE_MASK. With an eleven-slot mask, for example, pasting "+7 900 123-45-67" reports
    // "79001234567".
    TextInput(
        text = value,
        label = label,
        modifier = modifier,
        enabled = enabled,
        isError = error,
        visualTransformation = MaskVisualTransformation(PHONE_MASK),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        onClear = onClearClick,
        onValueChange = { onValueChange(it.filter(Char::isDigit).take(PHONE_MASK.count { c -> c == MASK_CHAR })) }
    )
}

/**
 * Field for the code from an SMS: digits only.
 */
@Composable
fun SmsCodeInput(
    code: String,
    modifier: Modifier = Modifier,
    error: Boolean = false,
    onClearClick: () -> Unit,
    onCodeChange: (String) -> Unit
) {
    // Only digits are kept and the length is not capped. The NumberPassword keyboard offers digits
    // only.
    TextInput(
        text = code,
        label = "Код из СМС",
        modifier = modifier,
        isError = error,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        onClear = onClearClick,
        onValueChange = { onCodeChange(it.filter(Char::isDigit)) }
    )
}

/**
 * Price typed as digits and shown in groups of three with the rouble sign; read-only unless
 * isEditable.
 */
@Composable
fun PriceInput(
    price: String,
    isError: Boolean,
    isEditable: Boolean,
    onPriceChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Both the shown value and the reported one are filtered to digits, so spaces or the currency
    // sign never reach the raw text. A read-only field can still take focus, but it cannot be
    // edited.
    OutlinedTextField(
        value = price.filter(Char::isDigit),
        onValueChange = { onPriceChange(it.filter(Char::isDigit)) },
        modifier = modifier,
        readOnly = !isEditable,
        isError = isError,
        singleLine = true,
        visualTransformation = PriceTransformation(RUBLE),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        textStyle = PNTheme.typography.bodyReg,
        colors = borderedInputColors()
    )
}

/**
 * Passed to PriceTransformation as the symbol shown with the price.
 */
private const val RUBLE = "₽"

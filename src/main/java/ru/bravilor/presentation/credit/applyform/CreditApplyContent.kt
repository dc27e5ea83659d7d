/*
 * Renders the credit application form screen with Jetpack Compose. CreditApplyFormScreen gets
 * CreditApplyViewModel from Koin, built with the navigation args, collects its view states, and
 * switches between a shimmer loader, the scrollable form and an error layout. The form is
 * stateless: CreditApplyContent reads every field from one State object and sends every edit,
 * clear, switch and click to a view-model method reference. State therefore changes only inside
 * the view model and flows back down on its next emission. One-shot actions from the view model
 * are handled apart from state and end in navigating up, returning with a success flag, or a
 * toast.
 */
package ru.bravilor.presentation.credit.applyform

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.radio.YellowRadioButton
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleToolbar
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.credit.ApplyCreditScreenDestination
import ru.bravilor.presentation.utils.Boast

/**
 * Builds the form from the current State snapshot alone and holds no state of its own. Each text
 * field gets a change callback and a clear callback, and each switch or radio gets one callback.
 * Each callback is passed straight through to the matching view-model method, so adding a field
 * means adding a parameter here and wiring it in CreditApplyFormScreen.
 */
@Composable
private fun CreditApplyContent(
    state: CreditApplyViewModel.State,
    onRussiaSelected: () -> Unit,
    onOtherCountrySelected: () -> Unit,
    onLastNameChange: (String) -> Unit,
    onLastNameClear: () -> Unit,
    onFirstNameChange: (String) -> Unit,
    onFirstNameClear: () -> Unit,
    onMiddleNameChange: (String) -> Unit,
    onMiddleNameClear: () -> Unit,
    onMiddleNameSwitchChange: (Boolean) -> Unit,
    onMaleSexSelected: () -> Unit,
    onFemaleSexSelected: () -> Unit,
    onPassportSerialChange: (String) -> Unit,
    onPassportSerialClear: () -> Unit,
    onPassportNumberChange: (String) -> Unit,
    onPassportNumberClear: () -> Unit,
    onBirthdayDateChange: (Long?) -> Unit,
    onBirthdayDateClear: () -> Unit,
    onUnitCodeChange: (String) -> Unit,
    onUnitCodeClear: () -> Unit,
    onObtainDateChange: (Long?) -> Unit,
    onObtainDateClear: () -> Unit,
    onUnitNameChange: (String) -> Unit,
    onUnitNameClear: () -> Unit,
    onRegAddressChange: (String) -> Unit,
    onRegAddressClear: () -> Unit,
    onBirthPlaceChange: (String) -> Unit,
    onBirthPlaceClear: () -> Unit,
    onAddressSwitchChange: (Boolean) -> Unit,
    onLivingAddressChange: (String) -> Unit,
    onLivingAddressClear: () -> Unit,
    onSnilsChange: (String) -> Unit,
    onSnilsClear: () -> Unit,
    onInnChange: (String) -> Unit,
    onInnClear: () -> Unit,
    onIncomeChange: (String) -> Unit,
    onIncomeClear: () -> Unit,
    onConfirmCheck: (Boolean) -> Unit,
    onSendClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Each visual group is its own lazy item, so the list composes only the rows on screen; the
    // spacers live inside the items, which keeps the gaps attached to the row they follow.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        item {
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.credit_apply_client_citizenship),
                color = PNTheme.colors.gray0,
                style = PNTheme.typography.longTextReg,
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        item {
            // Citizenship is one Boolean, so exactly one of these two radios is selected at any
            // time; selecting just calls the view model, and the mark moves only when a new state
            // arrives.
            RadioItem(
                text = stringResource(R.string.credit_apply_client_citizenship_ru),
                selected = state.isRussia,
                onItemSelected = onRussiaSelected,
            )
        }

        item {
            Spacer(modifier = Modifier.height(16.dp))
            RadioItem(
                text = stringResource(R.string.credit_apply_client_other_country),
                selected = !state.isRussia,
                onItemSelected = onOtherCountrySelected,
            )
        }

        item {
            Spacer(modifier = Modifier.height(24.dp))
            // These field helpers return a composable that takes the lazy item scope, which is why
            // each call is followed by an invocation with this.
            CreditApplyLastNameItem(state, onLastNameClear, onLastNameChange)(this)
            Spacer(modifier = Modifier.height(8.dp))
        }

        item {
            CreditApplyFirstNameItem(state, onFirstNameClear, onFirstNameChange)(this)
            Spacer(modifier = Modifier.height(8.dp))
        }

        item {
            // Hidden only when the "no middle name" switch is on; the entered middle name stays in
            // state while hidden.
            CreditApplyMiddleNameItem(state, onMiddleNameClear, onMiddleNameChange)(this)
        }

        item {
            MiddleNameSwitchItem(state, onMiddleNameSwitchChange).invoke(this)
        }

        item {
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.credit_apply_client_sex),
                color = PNTheme.colors.gray0,
                style = PNTheme.typography.longTextReg,
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        item {
            // Sex is held as an int code, 1 for male and 2 for female; any other value, such as 0,
            // leaves both radios unselected.
            RadioItem(
                text = stringResource(R.string.credit_apply_client_sex_male),
                selected = state.sex == 1,
                onItemSelected = onMaleSexSelected,
            )
        }

        item {
            Spacer(modifier = Modifier.height(16.dp))
            RadioItem(
                text = stringResource(R.string.credit_apply_client_sex_female),
                selected = state.sex == 2,
                onItemSelected = onFemaleSexSelected,
            )
        }

        item {
            Spacer(modifier = Modifier.height(24.dp))
            `ComposableSingletonsCreditApplyContent`.lambda_1(this)
            Spacer(modifier = Modifier.height(16.dp))
            // Text-field helpers take the clear callback before the change callback, while the
            // date helpers below take change before clear; keep the order when adding fields.
            PassportSerialItem(state, onPassportSerialClear, onPassportSerialChange).invoke(this)
            Spacer(modifier = Modifier.height(8.dp))
        }

        item {
            PassportNumberInput(state, onPassportNumberClear, onPassportNumberChange).invoke(this)
            Spacer(modifier = Modifier.height(8.dp))
        }

        item {
            // The birthday callback receives a nullable Long and forwards it unchanged to the view
            // model's onBirthDateChange.
            BirthdayDateInput(state, onBirthdayDateChange, onBirthdayDateClear).invoke(this)
            Spacer(modifier = Modifier.height(8.dp))
        }

        item {
            PassportUnitCodeInput(state, onUnitCodeClear, onUnitCodeChange).invoke(this)
            Spacer(modifier = Modifier.height(8.dp))
        }

        item {
            ObtainDateInput(state, onObtainDateChange, onObtainDateClear).invoke(this)
            Spacer(modifier = Modifier.height(8.dp))
        }

        item {
            UnitNameInput(state, onUnitNameClear, onUnitNameChange).invoke(this)
            Spacer(modifier = Modifier.height(8.dp))
        }

        item {
            RegAddressInput(state, onRegAddressClear, onRegAddressChange).invoke(this)
            Spacer(modifier = Modifier.height(8.dp))
        }

        item {
            BirthPlaceInput(state, onBirthPlaceClear, onBirthPlaceChange).invoke(this)
            Spacer(modifier = Modifier.height(8.dp))
        }

        item {
            Spacer(modifier = Modifier.height(8.dp))
            // The address switch and the living-address item both read the same state, so the
            // switch's value reaches the address field only through the view model.
            AddressSwitchItem(state, onAddressSwitchChange).invoke(this)
            Spacer(modifier = Modifier.height(8.dp))
        }

        item {
            CreditApplyLivingAddressItem(state, onLivingAddressClear, onLivingAddressChange)(this)
        }

        item {
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.credit_apply_other_documents),
                color = PNTheme.colors.gray0,
                style = PNTheme.typography.bodyReg,
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        item {
            CreditApplySnilsItem(state, onSnilsClear, onSnilsChange)(this)
            Spacer(modifier = Modifier.height(8.dp))
        }

        item {
            CreditApplyInnItem(state, onInnClear, onInnChange)(this)
            Spacer(modifier = Modifier.height(8.dp))
        }

        item {
            CreditApplyIncomeItem(state, onIncomeClear, onIncomeChange)(this)
            Spacer(modifier = Modifier.height(24.dp))
        }

        item {
            // The confirm checkbox reports a Boolean to onConfirmCheck; the send item below reads
            // the same state.
            CreditApplyConfirmItem(state, onConfirmCheck)(this)
        }

        item {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                // this@item passes the lazy item scope rather than the enclosing Box scope,
                // because the send helper expects the item scope.
                CreditApplySendItem(state, onSendClick)(this@item)
            }
        }

        item {
            // Trailing gap so the last row does not sit flush against the bottom edge of the list.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Entry point for the apply-credit destination. The default model is resolved by Koin with the
 * navigation args as a constructor parameter; passing a model explicitly bypasses that lookup.
 */
@Composable
fun CreditApplyFormScreen(
    navController: NavHostController,
    args: ApplyCreditScreenDestination.ApplyCreditScreenArgs,
    model: CreditApplyViewModel = koinViewModel(parameters = { parametersOf(args) })
) {
    val context = LocalContext.current
    // The initial value is a Loading state, so the shimmer loader shows until the view model emits
    // its first state.
    val state by model.viewStates.collectAsState(
        initial = CreditApplyViewModel.State(
            type = CreditApplyViewModel.State.Type.Loading
        )
    )
    val viewActions = model.viewActions

    // Actions are one-shot events kept apart from state, so a recomposition never repeats a
    // navigation or a toast; they are observed with a minimum lifecycle state of STARTED.
    viewActions.observeWithLifecycle(minActiveState = Lifecycle.State.STARTED) { action ->
        when (action) {
            is CreditApplyViewModel.Action.GoBack -> {
                navigateBack(navController)
            }

            is CreditApplyViewModel.Action.ShowToast -> {
                showToast(context, action.message)
            }

            is CreditApplyViewModel.Action.ShowSuccess -> {
                navigateBackWithSuccess(navController)
            }
        }
    }

    Scaffold(
        topBar = {
            SimpleToolbar(
                title = stringResource(R.string.screen_title_credit_apply),
                onNavArrowClick = model::onBackPressed,
            )
        },
        containerColor = PNTheme.colors.white,
    ) { paddingValues ->
        when (val type = state.type) {
            is CreditApplyViewModel.State.Type.Data -> {
                CreditApplyContent(
                    state = state,
                    onRussiaSelected = model::onRussiaSelected,
                    onOtherCountrySelected = model::onOtherCountrySelected,
                    onLastNameChange = model::onLastNameChange,
                    onLastNameClear = model::onLastNameClear,
                    onFirstNameChange = model::onFirstNameChange,
                    onFirstNameClear = model::onFirstNameClear,
                    onMiddleNameChange = model::onMiddleNameChange,
                    onMiddleNameClear = model::onMiddleNameClear,
                    onMiddleNameSwitchChange = model::onMiddleNameSwitchChange,
                    onMaleSexSelected = model::onMaleSelected,
                    onFemaleSexSelected = model::onFemaleSelected,
                    onPassportSerialChange = model::onPassportSerialChange,
                    onPassportSerialClear = model::onPassportSerialClear,
                    onPassportNumberChange = model::onPassportNumberChange,
                    onPassportNumberClear = model::onPassportNumberClear,
                    onBirthdayDateChange = model::onBirthDateChange,
                    onBirthdayDateClear = model::onBirthDateClear,
                    onUnitCodeChange = model::onUnitCodeChange,
                    onUnitCodeClear = model::onUnitCodeClear,
                    onObtainDateChange = model::onObtainDateChange,
                    onObtainDateClear = model::onObtainDateClear,
                    onUnitNameChange = model::onUnitNameChange,
                    onUnitNameClear = model::onUnitNameClear,
                    onRegAddressChange = model::onRegAddressChange,
                    onRegAddressClear = model::onRegAddressClear,
                    onBirthPlaceChange = model::onBirthPlaceChange,
                    onBirthPlaceClear = model::onBirthPlaceClear,
                    onAddressSwitchChange = model::onAddressSwitchChange,
                    onLivingAddressChange = model::onLivingAddressChange,
                    onLivingAddressClear = model::onLivingAddressClear,
                    onSnilsChange = model::onSnilsChange,
                    onSnilsClear = model::onSnilsClear,
                    onInnChange = model::onInnChange,
                    onInnClear = model::onInnClear,
                    onIncomeChange = model::onIncomeChange,
                    onIncomeClear = model::onIncomeClear,
                    onConfirmCheck = model::onConfirmCheck,
                    onSendClick = model::onSendClick,
                    modifier = Modifier.padding(top = paddingValues.calculateTopPadding())
                )
            }

            is CreditApplyViewModel.State.Type.Loading -> {
                CreditApplyLoader(
                    modifier = Modifier.padding(top = paddingValues.calculateTopPadding())
                )
            }

            is CreditApplyViewModel.State.Type.Error -> {
                ErrorLayout(
                    title = type.title,
                    subtitle = type.subtitle,
                    buttonText = type.buttonText,
                    modifier = Modifier.padding(top = paddingValues.calculateTopPadding()),
                    imageRes = type.imageRes,
                    onButtonClick = model::onErrorRefresh
                )
            }
        }
    }
}

// Shimmering placeholder blocks shown while the form is loading
@Composable
private fun CreditApplyLoader(modifier: Modifier = Modifier) {
    // ShimmerBounds.View sizes the shimmer to this view, so all placeholder blocks share one
    // moving highlight.
    val loaderShimmer = rememberShimmer(shimmerBounds = ShimmerBounds.View)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .shimmer(loaderShimmer),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        // The text and its background are both gray0, so under the shimmer the caption reads as a
        // solid bar.
        Text(
            text = stringResource(R.string.mortgage_apply_credit_fetching),
            style = PNTheme.typography.bodyReg,
            color = PNTheme.colors.gray0,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(R.dimen.horizontal_padding))
                .background(PNTheme.colors.gray0)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Padding comes before background, so each gray block is inset by the horizontal padding
        // instead of spanning the full width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp)
                .padding(horizontal = dimensionResource(R.dimen.horizontal_padding))
                .background(PNTheme.colors.gray0)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Six 60dp blocks separated by 4dp gaps follow the 150dp block.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(horizontal = dimensionResource(R.dimen.horizontal_padding))
                .background(PNTheme.colors.gray0)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(horizontal = dimensionResource(R.dimen.horizontal_padding))
                .background(PNTheme.colors.gray0)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(horizontal = dimensionResource(R.dimen.horizontal_padding))
                .background(PNTheme.colors.gray0)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(horizontal = dimensionResource(R.dimen.horizontal_padding))
                .background(PNTheme.colors.gray0)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(horizontal = dimensionResource(R.dimen.horizontal_padding))
                .background(PNTheme.colors.gray0)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(horizontal = dimensionResource(R.dimen.horizontal_padding))
                .background(PNTheme.colors.gray0)
        )
        Spacer(modifier = Modifier.height(4.dp))
    }
}

/**
 * One radio row, usable from elsewhere in the module. The whole row is the click target, and the
 * radio button only shows the selected flag passed in.
 */
@Composable
internal fun RadioItem(
    text: String,
    selected: Boolean,
    onItemSelected: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onItemSelected
            )
            .padding(horizontal = dimensionResource(R.dimen.horizontal_padding)),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // The circle background turns yellow when selected. Because scale comes after background
        // in the chain, only the radio button is enlarged 1.2 times, and scale changes drawing but
        // not measured size.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .background(
                    color = if (selected) PNTheme.colors.yellow else PNTheme.colors.white,
                    shape = CircleShape
                )
                .scale(1.2f)
        ) {
            YellowRadioButton(
                selected = selected,
                onClick = null
            )
        }

        Text(
            text = text,
            style = PNTheme.typography.longTextReg,
            color = PNTheme.colors.black87,
            modifier = Modifier
                .padding(start = 12.dp)
        )
    }
}

private fun navigateBack(navController: NavHostController) {
    // navigateUp returns to the previous destination without passing any result.
    navController.navigateUp()
}

private fun navigateBackWithSuccess(navController: NavHostController) {
    // The success flag is written to the previous entry's saved state before popping, so that
    // screen can read KEY_SUCCESS_APPLY when it resumes. If there is no previous entry, the safe
    // calls skip the write but popBackStack still runs.
    navController.previousBackStackEntry?.savedStateHandle?.set(
        "KEY_SUCCESS_APPLY",
        true
    )
    navController.popBackStack()
}

private fun showToast(context: Context, message: String) {
    // Any exception thrown while making or showing the toast is printed and swallowed, so a failed
    // toast never crashes the action handler.
    try {
        Boast.makeText(context, message, Toast.LENGTH_LONG).show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

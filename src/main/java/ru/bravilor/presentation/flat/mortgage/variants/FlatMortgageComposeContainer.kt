/*
 * Builds the argument bundle for the mortgage fragment from nullable screen arguments and hosts
 * that fragment in Compose. A non-null ConfirmParams picks the CONFIRM stage and is passed on as
 * it is. Otherwise the separate flat fields are packed into FlatMortgageViewModel.InitParams under
 * the CHOOSE stage.
 */
package ru.bravilor.presentation.flat.mortgage.variants

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.navigation.NavController
import ru.bravilor.presentation.flat.mortgage.FlatMortgageMainFragment
import ru.bravilor.presentation.flat.mortgage.model.ConfirmParams

/**
 * These two keys are internal and visible across the module, while KEY_INIT_PARAMS can only be
 * used in this file.
 */
internal const val KEY_STAGE = "KEY_STAGE"
internal const val KEY_CONFIRM_PARAMS = "KEY_CONFIRM_PARAMS"
private const val KEY_INIT_PARAMS = "KEY_INIT_PARAMS"

@Composable
fun FlatMortgageScreen(
    flatId: String?,
    flatPrice: Int?,
    eBooking: Boolean?,
    flatTitle: String?,
    isReserve: Boolean?,
    confirmParams: ConfirmParams?,
    screenNavController: NavController,
) {
    val params = confirmParams
    // When params is null, every other argument but eBooking must be non-null, or the !! casts
    // throw a NullPointerException.
    val args = if (params != null) {
        // Есть готовые параметры - сразу открывается стадия подтверждения
        bundleOf(
            KEY_STAGE to FlatMortgageMainFragment.Companion.MortgageStage.CONFIRM,
            KEY_CONFIRM_PARAMS to params,
        )
    } else {
        // Иначе открывается стадия выбора с начальными параметрами
        bundleOf(
            KEY_STAGE to FlatMortgageMainFragment.Companion.MortgageStage.CHOOSE,
            KEY_INIT_PARAMS to FlatMortgageViewModel.InitParams(
                flatId = flatId!!, flatPrice = flatPrice!!, flatTitle = flatTitle!!,
                eBooking = eBooking, isReserveAllowed = isReserve!!
            )
        )
    }

    // The fragment fills all available space and receives args as its arguments bundle.
    AndroidFragment<FlatMortgageMainFragment>(
        modifier = Modifier.fillMaxSize(),
        arguments = args,
    )
}

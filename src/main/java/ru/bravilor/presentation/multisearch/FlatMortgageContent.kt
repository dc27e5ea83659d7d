/*
 * Opens the mortgage variants screen for one flat, using the flat data, the reservation flag and
 * the confirmation parameters carried in the back-stack entry.
 */
package ru.bravilor.presentation.multisearch

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.flat.mortgage.variants.FlatMortgageScreen
import ru.bravilor.presentation.search.FlatMortgageScreenDestination

@Composable
fun FlatMortgageScreenDestination(
    backStackEntry: NavBackStackEntry,
    screenNavController: NavHostController
) {
    // A null result from getArgs throws here.
    val args = FlatMortgageScreenDestination.getArgs(backStackEntry.arguments ?: bundleOf())!!
    // isReserveAllowed is passed under the name isReserve; the other fields keep their names.
    FlatMortgageScreen(
        flatId = args.flatId,
        flatPrice = args.flatPrice,
        eBooking = args.eBooking,
        flatTitle = args.flatTitle,
        isReserve = args.isReserveAllowed,
        confirmParams = args.confirmParams,
        screenNavController = screenNavController
    )
}

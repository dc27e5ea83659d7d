/*
 * Shows the bottom-navigation content inside a modal bottom sheet layout, and registers the
 * bottom-sheet destinations that layout can show. BottomNavScreen ties the layout to a
 * BottomSheetNavigator, so any route declared with bottomSheet on that navigator's graph opens
 * over the tab content. Each sheet reads its route arguments with its destination's getArgs, then
 * passes them to the sheet composable. Most sheets get bsNavController so they can close
 * themselves. The sort sheet also writes its choice into localNavController's saved state, so the
 * screen underneath can read it.
 */
package ru.bravilor.presentation

import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.compose.ui.Modifier
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.bottomSheet
import ru.bravilor.presentation.auth.SOPDScreenDestination
import ru.bravilor.presentation.auth.secondauth.dialog.SOPDTextScreen
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.map.maplist.dialog.sort.SortVariantBottomSheet
import ru.bravilor.presentation.myobjects.ConcessionDocumentTextScreenDestination
import ru.bravilor.presentation.myobjects.ConcessionInfoLetterScreenDestination
import ru.bravilor.presentation.myobjects.concession.loaddocuments.info.ConcessionInfoLetterScreen
import ru.bravilor.presentation.myobjects.concession.signdocs.documenttext.ConcessionDocumentTextScreen
import ru.bravilor.presentation.profile.AboutStatusScreenDestination
import ru.bravilor.presentation.profile.DiscountInfoScreenDestination
import ru.bravilor.presentation.profile.discounts.dialog.DiscountInfoScreen
import ru.bravilor.presentation.profile.loyalty.privileges.dialog.AboutStatusBottomSheet
import ru.bravilor.presentation.requirecall.RequireCallScreen
import ru.bravilor.presentation.savesearch.save.SaveSearchScreen
import ru.bravilor.presentation.savesearch.view.SavedSearchesScreen
import ru.bravilor.presentation.search.CallBottomSheetDestination
import ru.bravilor.presentation.search.RequireCallScreenDestination
import ru.bravilor.presentation.search.SaveSearchDestination
import ru.bravilor.presentation.search.SavedSearchesDestination
import ru.bravilor.presentation.search.SearchTab
import ru.bravilor.presentation.search.SortVariantScreenDestination
import ru.bravilor.presentation.search.dialog.apartment.ApartmentsChoiceDialogScreen
import ru.bravilor.presentation.search.dialog.balcony.BalconyChoiceDialogScreen
import ru.bravilor.presentation.search.dialog.bathroom.BathroomChoiceDialogScreen
import ru.bravilor.presentation.search.dialog.call.CallToMeScreen
import ru.bravilor.presentation.search.dialog.ceilings.CeilingsInputDialogScreen
import ru.bravilor.presentation.search.dialog.cities.CitiesChoiceDialogScreen
import ru.bravilor.presentation.search.dialog.completion.CompletionChoiceDialogScreen
import ru.bravilor.presentation.search.dialog.concession.ConcessionChoiceDialogScreen
import ru.bravilor.presentation.search.dialog.decoration.DecorationChoiceDialogScreen
import ru.bravilor.presentation.search.dialog.floor.FloorChoiceDialogScreen
import ru.bravilor.presentation.search.dialog.kitchen.KitchenAreaInputDialogScreen
import ru.bravilor.presentation.search.dialog.timeToSubway.TimeToSubwayChoiceDialogScreen
import ru.bravilor.presentation.search.dialog.unique.UniqueChoiceDialogScreen

/**
 * Saved-state key for a building sort chosen in the sort sheet; a flat sort goes under
 * SortVariantScreenDestination.KEY_FLAT_SORT_SELECTED instead, so a screen must watch the key that
 * matches its list.
 */
const val KEY_SORT_SELECTED = "KEY_SORT_SELECTED"

/**
 * Wraps the tab content in the app theme and a ModalBottomSheetLayout driven by bsNavigator, so
 * any sheet that navigator opens is drawn over the content with the theme's bottom-sheet shape.
 * BottomNavGraphContent returns a composable lambda, which is invoked at once with (). It takes
 * isTestApi before myObjectsCountState, which is the reverse of this function's parameter order.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun BottomNavScreen(
    bsNavigator: BottomSheetNavigator,
    globalNavController: NavHostController,
    screenNavController: NavHostController,
    myObjectsCountState: State<Int>,
    isTestApi: Boolean
) {
    PNTheme {
        ModalBottomSheetLayout(
            bsNavigator,
            modifier = Modifier.fillMaxWidth(),
            sheetShape = PNTheme.shapes.bottomSheetShape,
            content = {
                BottomNavGraphContent(
                    globalNavController, screenNavController, isTestApi, myObjectsCountState
                )()
            }
        )
    }
}

/**
 * Registers every sheet route on the receiving graph. bsNavController is handed to the sheets so
 * they can pop or navigate. localNavController is used only by the sort sheet, to deliver its
 * result. When an entry has no arguments, an empty bundle is passed to getArgs so parsing still
 * runs; whether a missing value is then tolerated depends on each route below.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
internal fun NavGraphBuilder.bottomSheets(
    bsNavController: NavController,
    localNavController: NavController
) {
    bottomSheet(SOPDScreenDestination.route) {
        // With no text argument, the sheet gets an empty string; the text value is what goes into
        // the url parameter.
        val text = SOPDScreenDestination.getArgs(it.arguments ?: bundleOf())?.text
        SOPDTextScreen(url = text ?: "", navController = bsNavController)
    }
    bottomSheet(CallBottomSheetDestination.route) {
        CallToMeScreen(bsNavController)
    }
    bottomSheet(RequireCallScreenDestination.route) {
        RequireCallScreen(bsNavController)
    }
    // The search filter sheets from here on take no route arguments; each gets only
    // bsNavController to read or apply its choice and to close itself.
    bottomSheet(SearchTab.CompletionChoiceDialogDestination.route) {
        CompletionChoiceDialogScreen(bsNavController)
    }
    bottomSheet(SearchTab.CitiesChoiceDialogDestination.route) {
        CitiesChoiceDialogScreen(bsNavController)
    }
    bottomSheet(SearchTab.ApartmentsChoiceDialogDestination.route) {
        ApartmentsChoiceDialogScreen(bsNavController)
    }
    bottomSheet(SearchTab.ConcessionChoiceDialogDestination.route) {
        ConcessionChoiceDialogScreen(bsNavController)
    }
    bottomSheet(SearchTab.KitchenAreaRangeInputDialogDestination.route) {
        KitchenAreaInputDialogScreen(bsNavController)
    }
    bottomSheet(SearchTab.CeilingsRangeInputDialogDestination.route) {
        CeilingsInputDialogScreen(bsNavController)
    }
    bottomSheet(SearchTab.UniqueChoiceDialogDestination.route) {
        UniqueChoiceDialogScreen(bsNavController)
    }
    bottomSheet(SearchTab.BathroomChoiceDialogDestination.route) {
        BathroomChoiceDialogScreen(bsNavController)
    }
    bottomSheet(SearchTab.DecorationChoiceDialogDestination.route) {
        DecorationChoiceDialogScreen(bsNavController)
    }
    bottomSheet(SearchTab.BalconyChoiceDialogDestination.route) {
        BalconyChoiceDialogScreen(bsNavController)
    }
    bottomSheet(SearchTab.FloorChoiceDialogDestination.route) {
        FloorChoiceDialogScreen(bsNavController)
    }
    bottomSheet(SearchTab.TimeToSubwayChoiceDialogDestination.route) {
        TimeToSubwayChoiceDialogScreen(bsNavController)
    }
    bottomSheet(ConcessionDocumentTextScreenDestination.route) {
        val args = ConcessionDocumentTextScreenDestination.getArgs(it.arguments ?: bundleOf())
        val title: String? = args?.title
        val url: String? = args?.url
        // The route must carry a url, because it is unwrapped with !!. A missing title becomes an
        // empty string.
        ConcessionDocumentTextScreen(bsNavController, title = title ?: "", url = url!!)
    }
    bottomSheet(ConcessionInfoLetterScreenDestination.route) {
        val args = ConcessionInfoLetterScreenDestination.getArgs(it.arguments ?: bundleOf())
        val title: String = args?.title ?: ""
        val text: String? = args?.text
        // Here title defaults to empty, but text is required: a null text would throw at the !!.
        ConcessionInfoLetterScreen(bsNavController, title = title, text = text!!)
    }
    // The save-search sheet and the saved-searches sheet both open on the same sheet controller
    // and take no arguments.
    bottomSheet(SaveSearchDestination.route) {
        SaveSearchScreen(bsNavController)
    }
    bottomSheet(SavedSearchesDestination.route) {
        SavedSearchesScreen(bsNavController)
    }
    // isForBuilding falls back to false when the argument or bundle is missing. For example, with
    // no arguments the chosen sort is stored under KEY_FLAT_SORT_SELECTED, not KEY_SORT_SELECTED.
    bottomSheet(SortVariantScreenDestination.route) {
        val isForBuilding = SortVariantScreenDestination.getArgs(it.arguments ?: bundleOf())?.isForBuilding ?: false
        // Hands the chosen sort back to the screen below the sheet, then closes the sheet
        val onSortSelected: (String) -> Unit = { sort ->
            with(localNavController) {
                // The result is written into the saved state of localNavController's current
                // entry, not bsNavController's, so the sort reaches the screen under the sheet;
                // that screen must observe KEY_SORT_SELECTED (a building sort) or KEY_FLAT_SORT_SELECTED
                // (a flat sort) on its own entry's savedStateHandle.
                currentBackStackEntry?.savedStateHandle?.getLiveData<String>(
                    if (isForBuilding) KEY_SORT_SELECTED else SortVariantScreenDestination.KEY_FLAT_SORT_SELECTED)?.value = sort
                // The value is set before the sheet is popped, so it is already in saved state
                // when the sheet closes. If localNavController has no current entry, nothing is
                // stored, but the sheet still closes.
                bsNavController.popBackStack()
            }
        }
        // The sheet gets only the flag and the callback, with no controller, so it closes only
        // through onSortSelected.
        SortVariantBottomSheet(
            isForBuilding = isForBuilding,
            onSortSelected = onSortSelected
        )
    }
    bottomSheet(AboutStatusScreenDestination.route) {
        // These arguments are required: the whole parsed result is unwrapped with !!, and its
        // image and description are passed on unchanged.
        val args = AboutStatusScreenDestination.getArgs(it.arguments ?: bundleOf())!!
        AboutStatusBottomSheet(
            image = args.image,
            description = args.description,
            navController = bsNavController
        )
    }
    bottomSheet(DiscountInfoScreenDestination.route) {
        // The discount sheet likewise requires parsed arguments and takes just their item, plus
        // bsNavController for closing.
        val args = DiscountInfoScreenDestination.getArgs(it.arguments ?: bundleOf())!!
        DiscountInfoScreen(item = args.item, navController = bsNavController)
    }
}

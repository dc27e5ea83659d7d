package ru.bravilor.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation

import ru.bravilor.presentation.chat.ChatScreenDestination
import ru.bravilor.presentation.credit.ApplyCreditScreenDestination
import ru.bravilor.presentation.credit.CreditScreenDestination
import ru.bravilor.presentation.myobjects.ConcessionFlatOnSaleScreenDestination
import ru.bravilor.presentation.myobjects.ConcessionInfoScreenDestination
import ru.bravilor.presentation.myobjects.ConcessionStartScreenDestination
import ru.bravilor.presentation.myobjects.LoadDocumentsScreenDestination
import ru.bravilor.presentation.myobjects.MyObjectsScreenDestination
import ru.bravilor.presentation.myobjects.PaymentHistoryScreenDestination
import ru.bravilor.presentation.myobjects.PaymentInfoScreenDestination
import ru.bravilor.presentation.myobjects.PaymentScheduleScreenDestination
import ru.bravilor.presentation.myobjects.ReservationScreenDestination
import ru.bravilor.presentation.myobjects.ReturnDepositScreenDestination
import ru.bravilor.presentation.myobjects.SetlFlatScreenDestination
import ru.bravilor.presentation.myobjects.ShowDocumentsScreenDestination
import ru.bravilor.presentation.myobjects.SignConcessionDocumentsScreenDestination
import ru.bravilor.presentation.myobjects.SignConcessionScreenDestination
import ru.bravilor.presentation.myobjects.TradeInfoScreenDestination
import ru.bravilor.presentation.profile.AboutAppScreenDestination
import ru.bravilor.presentation.profile.ChangeMyDataScreenDestination
import ru.bravilor.presentation.profile.CompareStatusesScreenDestination
import ru.bravilor.presentation.profile.ContractTextScreenDestination
import ru.bravilor.presentation.profile.DiscountsScreenDestination
import ru.bravilor.presentation.profile.DocumentTextScreenDestination
import ru.bravilor.presentation.profile.FriendDataScreenDestination
import ru.bravilor.presentation.profile.PaymentDataScreenDestination
import ru.bravilor.presentation.profile.PrivilegesScreenDestination
import ru.bravilor.presentation.profile.ProfileScreenDestination
import ru.bravilor.presentation.profile.ReferralErrorScreenDestination
import ru.bravilor.presentation.profile.ReferralScreenDestination
import ru.bravilor.presentation.profile.SettingsScreenDestination
import ru.bravilor.presentation.profile.SuccessInviteScreenDestination
import ru.bravilor.presentation.search.BuildingScreenDestination
import ru.bravilor.presentation.search.ConstructionProgressDestination
import ru.bravilor.presentation.search.DecorationScreenDestination
import ru.bravilor.presentation.search.FlatFiltersScreenDestination
import ru.bravilor.presentation.search.FlatListScreenDestination
import ru.bravilor.presentation.search.FlatMortgageScreenDestination
import ru.bravilor.presentation.search.FlatScreenDestination
import ru.bravilor.presentation.search.FurnishingDestination
import ru.bravilor.presentation.search.GalleryDestination
import ru.bravilor.presentation.search.ImageOrigDestination
import ru.bravilor.presentation.search.MapListScreenDestination
import ru.bravilor.presentation.search.MapScreenDestination
import ru.bravilor.presentation.search.MapWithBuildingsAndFlatsScreenDestination
import ru.bravilor.presentation.search.MultiSearchScreenDestination
import ru.bravilor.presentation.search.PantryScreenDestination
import ru.bravilor.presentation.search.ParkingScreenDestination
import ru.bravilor.presentation.search.SearchTab
import ru.bravilor.presentation.search.TextDestination

/**
 * Builds the nested navigation graph shown inside the bottom-navigation scaffold. Two controllers
 * are kept apart: screenNavController moves between screens inside the tabs, while
 * globalNavController is handed only to screens that must leave this host and reach destinations
 * registered on the outer graph.
 */
class BottomNavigationNavHostContent(
    private val screenNavController: NavHostController,
    private val globalNavController: NavHostController
) {

    /**
     * Calling an instance renders the host, so a caller writes content(pv) inside the scaffold
     * body. NavHost builds its graph from this lambda, so every route used by navigate on
     * screenNavController must be registered below, or navigation to it throws at runtime.
     */
    @Composable
    operator fun invoke(pv: PaddingValues) =
        NavHost(
            navController = screenNavController,
            startDestination = TabDestinations.SearchScreenTabDestination.route,
            modifier = Modifier.padding(pv)
        ) {

            // Each tab is a nested graph whose own route is the tab route, so selecting a tab
            // navigates to the graph route and lands on its startDestination. The startDestination
            // must match one of the composable routes inside the same block, or building the graph
            // fails.
            navigation(
                startDestination = SearchTab.SearchScreenDestination.route,
                route = TabDestinations.SearchScreenTabDestination.route
            ) {
                // This is the start screen of the search tab and of the whole host, so it is the
                // first screen shown. It receives both controllers, with the global one first,
                // unlike most entries below.
                composable(
                    route = SearchTab.SearchScreenDestination.route,
                    content = SearchContent(globalNavController, screenNavController)
                )
                // Routes are resolved across the whole host, not only within this tab, so every
                // route string must be unique among all five nested graphs. A duplicate would make
                // navigation pick one entry and leave the other unreachable.
                composable(
                    route = MultiSearchScreenDestination.route,
                    content = MultiSearchContent(screenNavController)
                )
                // Screens given globalNavController can open destinations outside the
                // bottom-navigation host. Screens given only screenNavController can move only
                // between routes registered in this NavHost.
                composable(
                    route = MapListScreenDestination.route,
                    content = MapListContent(screenNavController, globalNavController)
                )
                composable(
                    route = BuildingScreenDestination.route,
                    content = BuildingContent(screenNavController, globalNavController)
                )
                composable(
                    route = FlatListScreenDestination.route,
                    content = FlatListContent(screenNavController, globalNavController)
                )
                // A route that declares arguments in its pattern only matches when navigate is
                // called with those arguments filled in. Any change to the route string must be
                // matched at every call site that builds it.
                composable(
                    route = FlatScreenDestination.route,
                    content = FlatContent(screenNavController)
                )
                composable(
                    route = FurnishingDestination.route,
                    content = FurnishingContent(screenNavController)
                )
                composable(
                    route = ConstructionProgressDestination.route,
                    content = ConstructionProgressContent(screenNavController)
                )
                composable(
                    route = DecorationScreenDestination.route,
                    content = DecorationContent(screenNavController)
                )
                composable(
                    route = ImageOrigDestination.route,
                    content = ImageOrigContent(screenNavController)
                )
                composable(
                    route = MapScreenDestination.route,
                    content = MapContent(screenNavController)
                )
                composable(
                    route = MapWithBuildingsAndFlatsScreenDestination.route,
                    content = MapWithBuildingsAndFlatsContent(screenNavController, globalNavController)
                )
                composable(
                    route = GalleryDestination.route,
                    content = GalleryContent(screenNavController)
                )
                composable(
                    route = TextDestination.route,
                    content = TextContent(screenNavController)
                )
                composable(
                    route = FlatMortgageScreenDestination.route,
                    content = FlatMortgageContent(screenNavController)
                )
                composable(
                    route = PantryScreenDestination.route,
                    content = PantryContent(screenNavController, globalNavController)
                )
                composable(
                    route = ParkingScreenDestination.route,
                    content = ParkingContent(screenNavController, globalNavController)
                )
                // The filters screen sits in the search tab's back stack, so returning from it
                // pops back to whichever search screen opened it.
                composable(
                    route = FlatFiltersScreenDestination.route,
                    content = FlatFiltersContent(screenNavController, globalNavController)
                )
            }

            // The my-objects tab opens on MyObjectsScreenDestination. The concession, document,
            // payment, reservation and deposit screens below live only in this tab's graph, so
            // they share its back stack.
            navigation(
                startDestination = MyObjectsScreenDestination.route,
                route = TabDestinations.MyObjectsTabDestination.route
            ) {
                composable(
                    route = MyObjectsScreenDestination.route,
                    content = MyObjectsContent(screenNavController, globalNavController)
                )
                composable(
                    route = ConcessionStartScreenDestination.route,
                    content = ConcessionStartContent(screenNavController)
                )
                composable(
                    route = ConcessionInfoScreenDestination.route,
                    content = ConcessionInfoContent(screenNavController)
                )
                composable(
                    route = ShowDocumentsScreenDestination.route,
                    content = ShowDocumentsContent(screenNavController)
                )
                // Document loading takes the global controller as well, so it can leave the tabbed
                // host when that is needed.
                composable(
                    route = LoadDocumentsScreenDestination.route,
                    content = LoadDocumentsContent(screenNavController, globalNavController)
                )
                composable(
                    route = SignConcessionScreenDestination.route,
                    content = SignConcessionContent(screenNavController)
                )
                composable(
                    route = SignConcessionDocumentsScreenDestination.route,
                    content = SignConcessionDocumentsContent(screenNavController, globalNavController)
                )
                composable(
                    route = ConcessionFlatOnSaleScreenDestination.route,
                    content = ConcessionFlatOnSaleContent(screenNavController)
                )
                composable(
                    route = TradeInfoScreenDestination.route,
                    content = TradeInfoContent(screenNavController)
                )
                composable(
                    route = SetlFlatScreenDestination.route,
                    content = SetlFlatContent(screenNavController)
                )
                composable(
                    route = PaymentHistoryScreenDestination.route,
                    content = PaymentHistoryContent(screenNavController)
                )
                composable(
                    route = PaymentScheduleScreenDestination.route,
                    content = PaymentScheduleContent(screenNavController)
                )
                composable(
                    route = PaymentInfoScreenDestination.route,
                    content = PaymentInfoContent(screenNavController)
                )
                composable(
                    route = ReservationScreenDestination.route,
                    content = ReservationContent(screenNavController)
                )
                composable(
                    route = ReturnDepositScreenDestination.route,
                    content = ReturnDepositContent(screenNavController)
                )
            }

            // The chat tab holds a single screen, and that screen gets only globalNavController.
            // Any in-tab navigation from chat would therefore need a route registered on the outer
            // graph, not in this host.
            navigation(
                startDestination = ChatScreenDestination.route,
                route = TabDestinations.ChatTabDestination.route
            ) {
                composable(
                    route = ChatScreenDestination.route,
                    content = ChatContent(globalNavController)
                )
            }

            // The credit tab holds two screens. The credit screen receives both controllers, while
            // ApplyCreditScreenDestination moves only inside this host.
            navigation(
                startDestination = CreditScreenDestination.route,
                route = TabDestinations.CreditRatingTabDestination.route
            ) {
                composable(
                    route = CreditScreenDestination.route,
                    content = CreditContent(screenNavController, globalNavController)
                )
                composable(
                    route = ApplyCreditScreenDestination.route,
                    content = ApplyCreditContent(screenNavController)
                )
            }

            // The profile tab opens on ProfileScreenDestination. Its referral, document and
            // settings screens stay within this tab's back stack when opened through
            // screenNavController.
            navigation(
                startDestination = ProfileScreenDestination.route,
                route = TabDestinations.ProfileTabDestination.route
            ) {
                // Profile, privileges and discounts receive globalNavController as well, so they
                // can leave the tabbed host, for example to screens registered on the outer graph.
                composable(
                    route = ProfileScreenDestination.route,
                    content = ProfileContent(screenNavController, globalNavController)
                )
                composable(
                    route = PrivilegesScreenDestination.route,
                    content = PrivilegesContent(screenNavController, globalNavController)
                )
                composable(
                    route = SettingsScreenDestination.route,
                    content = SettingsContent(screenNavController)
                )
                composable(
                    route = AboutAppScreenDestination.route,
                    content = AboutAppContent(screenNavController)
                )
                composable(
                    route = DiscountsScreenDestination.route,
                    content = DiscountsContent(screenNavController, globalNavController)
                )
                composable(
                    route = ReferralScreenDestination.route,
                    content = ReferralContent(screenNavController)
                )
                composable(
                    route = CompareStatusesScreenDestination.route,
                    content = CompareStatusesContent(screenNavController)
                )
                composable(
                    route = FriendDataScreenDestination.route,
                    content = FriendDataContent(screenNavController)
                )
                composable(
                    route = ChangeMyDataScreenDestination.route,
                    content = ChangeMyDataContent(screenNavController)
                )
                composable(
                    route = DocumentTextScreenDestination.route,
                    content = DocumentTextContent(screenNavController)
                )
                composable(
                    route = SuccessInviteScreenDestination.route,
                    content = SuccessInviteContent(screenNavController)
                )
                composable(
                    route = ReferralErrorScreenDestination.route,
                    content = ReferralErrorContent(screenNavController)
                )
                composable(
                    route = PaymentDataScreenDestination.route,
                    content = PaymentDataContent(screenNavController)
                )
                composable(
                    route = ContractTextScreenDestination.route,
                    content = ContractTextContent(screenNavController)
                )
            }
        }
}

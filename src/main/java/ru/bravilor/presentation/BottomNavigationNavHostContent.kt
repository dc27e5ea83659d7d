/*
 * Builds the content area of a bottom-navigation screen as one Compose NavHost driven by
 * screenNavController. The host holds one nested navigation graph per tab: search, my objects,
 * chat, credit and profile. The class is called like a function with the padding to apply, and the
 * host opens on the search tab graph, which then shows its own start screen. Each destination is
 * registered by the route string of a destination object. Its content lambda passes
 * screenNavController to the screen's entry point, and for some screens also globalNavController
 * and the NavBackStackEntry.
 */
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
 * Holds two controllers for the lifetime of the instance. screenNavController is the one bound to
 * the NavHost built here, so navigating through it moves between the destinations registered
 * below. globalNavController is never attached to a host in this class and is only forwarded to
 * the screens that take it.
 */
class BottomNavigationNavHostContent(
    private val screenNavController: NavHostController,
    private val globalNavController: NavHostController
) {

    /**
     * The operator lets callers write instance(pv) inside a composition, and the expression body
     * returns whatever NavHost returns. startDestination is the search tab's graph route, not a
     * screen route, so the first screen shown is that graph's start destination. The padding is
     * applied once to the host, so every destination inside gets the same insets and no screen has
     * to apply them itself.
     */
    @Composable
    operator fun invoke(pv: PaddingValues) =
        NavHost(
            navController = screenNavController,
            startDestination = TabDestinations.SearchScreenTabDestination.route,
            modifier = Modifier.padding(pv)
        ) {

            // Search tab graph. Navigating to the tab route lands on SearchScreenDestination, and
            // the other entries are reached by navigating to their own routes. All five tab graphs
            // sit under one NavHost and share the back stack of screenNavController.
            navigation(
                startDestination = SearchTab.SearchScreenDestination.route,
                route = TabDestinations.SearchScreenTabDestination.route
            ) {
                // This entry builds an object and then calls it with this and it. Here this is the
                // animated scope the composable lambda receives, and it is the NavBackStackEntry,
                // which carries the route's arguments. The same two-step pattern recurs for many
                // screens below.
                composable(
                    route = SearchTab.SearchScreenDestination.route,
                    content = { BottomNavSearch(globalNavController, screenNavController)(this, it) }
                )
                // The route objects are imported from the search package, but the screen functions
                // with the same simple names live in the multisearch package. The fully qualified
                // call is needed because the simple name already refers to the imported route
                // object. Multi search receives neither the back stack entry nor
                // globalNavController.
                composable(
                    route = MultiSearchScreenDestination.route,
                    content = { ru.bravilor.presentation.multisearch.MultiSearchScreenDestination(screenNavController) }
                )
                // Map list, building, flat list, map with buildings, pantry, parking and filters
                // also receive globalNavController. Screens given only screenNavController hold
                // just the controller of this NavHost.
                composable(
                    route = MapListScreenDestination.route,
                    content = { ru.bravilor.presentation.multisearch.MapListScreenDestination(it, screenNavController, globalNavController) }
                )
                composable(
                    route = BuildingScreenDestination.route,
                    content = { ru.bravilor.presentation.multisearch.BuildingScreenDestination(it, screenNavController, globalNavController) }
                )
                composable(
                    route = FlatListScreenDestination.route,
                    content = { ru.bravilor.presentation.multisearch.FlatListScreenDestination(it, screenNavController, globalNavController) }
                )
                // The flat screen gets the back stack entry but only screenNavController, unlike
                // the flat list that leads to it.
                composable(
                    route = FlatScreenDestination.route,
                    content = { ru.bravilor.presentation.multisearch.FlatScreenDestination(it, screenNavController) }
                )
                // The route object is named FurnishingDestination while the called function is
                // FurnishingScreenDestination. No back stack entry is passed, so nothing from the
                // route reaches this screen through the call.
                composable(
                    route = FurnishingDestination.route,
                    content = { ru.bravilor.presentation.multisearch.FurnishingScreenDestination(screenNavController) }
                )
                // ConstructionProgressRoute and DecorationRoute take the controller first and the
                // entry second, which is the reverse of the multisearch screens. The argument
                // order follows each function's own parameter list.
                composable(
                    route = ConstructionProgressDestination.route,
                    content = { ConstructionProgressRoute(screenNavController, it) }
                )
                composable(
                    route = DecorationScreenDestination.route,
                    content = { DecorationRoute(screenNavController, it) }
                )
                // The image and map screens use the build-then-invoke pattern with
                // screenNavController only.
                composable(
                    route = ImageOrigDestination.route,
                    content = { BottomNavImageOrig(screenNavController)(this, it) }
                )
                composable(
                    route = MapScreenDestination.route,
                    content = { BottomNavMap(screenNavController)(this, it) }
                )
                composable(
                    route = MapWithBuildingsAndFlatsScreenDestination.route,
                    content = { ru.bravilor.presentation.multisearch.MapWithBuildingsAndFlatsScreenDestination(it, screenNavController, globalNavController) }
                )
                composable(
                    route = GalleryDestination.route,
                    content = { ru.bravilor.presentation.multisearch.GalleryDestination(it, screenNavController) }
                )
                composable(
                    route = TextDestination.route,
                    content = { ru.bravilor.presentation.multisearch.TextDestination(it, screenNavController) }
                )
                composable(
                    route = FlatMortgageScreenDestination.route,
                    content = { ru.bravilor.presentation.multisearch.FlatMortgageScreenDestination(it, screenNavController) }
                )
                composable(
                    route = PantryScreenDestination.route,
                    content = { ru.bravilor.presentation.multisearch.PantryScreenDestination(it, screenNavController, globalNavController) }
                )
                composable(
                    route = ParkingScreenDestination.route,
                    content = { ru.bravilor.presentation.multisearch.ParkingScreenDestination(it, screenNavController, globalNavController) }
                )
                composable(
                    route = FlatFiltersScreenDestination.route,
                    content = { ru.bravilor.presentation.multisearch.FlatFiltersScreenDestination(it, screenNavController, globalNavController) }
                )
            }

            // My objects tab graph, starting on MyObjectsScreenDestination. Because every graph
            // lives under the same NavHost, a screen here can also navigate by route into another
            // tab's graph through screenNavController.
            navigation(
                startDestination = MyObjectsScreenDestination.route,
                route = TabDestinations.MyObjectsTabDestination.route
            ) {
                // The tab's start screen is the only entry in this graph that is a plain call
                // taking both controllers and the entry.
                composable(
                    route = MyObjectsScreenDestination.route,
                    content = { MyObjectsRoute(screenNavController, globalNavController, it) }
                )
                composable(
                    route = ConcessionStartScreenDestination.route,
                    content = { ConcessionStartRoute(screenNavController, it) }
                )
                composable(
                    route = ConcessionInfoScreenDestination.route,
                    content = { ConcessionInfoRoute(screenNavController, it) }
                )
                composable(
                    route = ShowDocumentsScreenDestination.route,
                    content = { ShowDocumentsRoute(screenNavController, it) }
                )
                // Loading concession documents and signing them are the two other screens in this
                // tab that get globalNavController. Both go through the build-then-invoke pattern.
                composable(
                    route = LoadDocumentsScreenDestination.route,
                    content = { LoadConcessionDocumentsRoute(screenNavController, globalNavController)(this, it) }
                )
                composable(
                    route = SignConcessionScreenDestination.route,
                    content = { SignConcessionRoute(screenNavController)(this, it) }
                )
                composable(
                    route = SignConcessionDocumentsScreenDestination.route,
                    content = { SignConcessionDocumentsRoute(screenNavController, globalNavController)(this, it) }
                )
                composable(
                    route = ConcessionFlatOnSaleScreenDestination.route,
                    content = { ConcessionFlatOnSaleRoute(screenNavController)(this, it) }
                )
                composable(
                    route = TradeInfoScreenDestination.route,
                    content = { TradeInfoRoute(screenNavController)(this, it) }
                )
                // From here to the end of the graph, each screen is a plain function call taking
                // screenNavController and the back stack entry, so each can read its route
                // arguments.
                composable(
                    route = SetlFlatScreenDestination.route,
                    content = { SetlFlatRoute(screenNavController, it) }
                )
                composable(
                    route = PaymentHistoryScreenDestination.route,
                    content = { PaymentHistoryRoute(screenNavController, it) }
                )
                composable(
                    route = PaymentScheduleScreenDestination.route,
                    content = { PaymentScheduleRoute(screenNavController, it) }
                )
                composable(
                    route = PaymentInfoScreenDestination.route,
                    content = { PaymentInfoRoute(screenNavController, it) }
                )
                composable(
                    route = ReservationScreenDestination.route,
                    content = { ReservationRoute(screenNavController, it) }
                )
                composable(
                    route = ReturnDepositScreenDestination.route,
                    content = { ReturnDepositRoute(screenNavController, it) }
                )
            }

            // Chat graph with a single destination. ChatRoute receives only globalNavController,
            // so the chat screen gets no reference to screenNavController from this call.
            navigation(
                startDestination = ChatScreenDestination.route,
                route = TabDestinations.ChatTabDestination.route
            ) {
                composable(
                    route = ChatScreenDestination.route,
                    content = { ChatRoute(globalNavController)(this, it) }
                )
            }

            // Credit graph with two screens. The credit potential screen gets both controllers,
            // while the apply screen gets only screenNavController.
            navigation(
                startDestination = CreditScreenDestination.route,
                route = TabDestinations.CreditRatingTabDestination.route
            ) {
                composable(
                    route = CreditScreenDestination.route,
                    content = { CreditPotentialRoute(screenNavController, globalNavController)(this, it) }
                )
                composable(
                    route = ApplyCreditScreenDestination.route,
                    content = { CreditApplyRoute(screenNavController)(this, it) }
                )
            }

            // Profile tab graph, the largest one, starting on ProfileScreenDestination. Only the
            // profile, privileges and discounts screens receive globalNavController. Every entry
            // uses the build-then-invoke pattern with this and the back stack entry.
            navigation(
                startDestination = ProfileScreenDestination.route,
                route = TabDestinations.ProfileTabDestination.route
            ) {
                composable(
                    route = ProfileScreenDestination.route,
                    content = { ProfileRoute(screenNavController, globalNavController)(this, it) }
                )
                composable(
                    route = PrivilegesScreenDestination.route,
                    content = { PrivilegesComposable(screenNavController, globalNavController)(this, it) }
                )
                composable(
                    route = SettingsScreenDestination.route,
                    content = { SettingsComposable(screenNavController)(this, it) }
                )
                composable(
                    route = AboutAppScreenDestination.route,
                    content = { AboutAppComposable(screenNavController)(this, it) }
                )
                composable(
                    route = DiscountsScreenDestination.route,
                    content = { DiscountsComposable(screenNavController, globalNavController)(this, it) }
                )
                // The referral screen, its success and error results and the friend data screen
                // are separate destinations. Moving between them goes through
                // screenNavController's back stack within this graph.
                composable(
                    route = ReferralScreenDestination.route,
                    content = { ReferralMainComposable(screenNavController)(this, it) }
                )
                composable(
                    route = CompareStatusesScreenDestination.route,
                    content = { CompareStatusesComposable(screenNavController)(this, it) }
                )
                composable(
                    route = FriendDataScreenDestination.route,
                    content = { FriendDataComposable(screenNavController)(this, it) }
                )
                composable(
                    route = ChangeMyDataScreenDestination.route,
                    content = { ChangeMyDataComposable(screenNavController)(this, it) }
                )
                // The document text and contract text screens get the back stack entry like the
                // others. Any text or identifier they need can therefore come from the route
                // arguments.
                composable(
                    route = DocumentTextScreenDestination.route,
                    content = { DocumentTextRoute(screenNavController)(this, it) }
                )
                composable(
                    route = SuccessInviteScreenDestination.route,
                    content = { SuccessInviteRoute(screenNavController)(this, it) }
                )
                composable(
                    route = ReferralErrorScreenDestination.route,
                    content = { ReferralErrorRoute(screenNavController)(this, it) }
                )
                composable(
                    route = PaymentDataScreenDestination.route,
                    content = { PaymentDataComposable(screenNavController)(this, it) }
                )
                // The last entry of the profile graph. A new profile screen is added by
                // registering another composable with a unique route inside this block.
                composable(
                    route = ContractTextScreenDestination.route,
                    content = { ContractTextComposable(screenNavController)(this, it) }
                )
            }
        }
}

/*
 * Runs the app's main screen: it shows the bottom-tab UI and turns a screen key carried in an
 * Intent into navigation inside the tabs. On first composition, a LaunchedEffect restores the
 * cached search filters and waits for the tab NavHost to show its graph. It then completes
 * tabsShown and routes the launch Intent's key through resolveNavigationForScreen. Intents that
 * reach a running instance are routed at once in onNewIntent. The companion's builders write the
 * same extra keys that the router reads, and the user-data callback waits on tabsShown before its
 * own navigation to the second auth screen.
 */
package ru.bravilor.presentation

import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import ru.bravilor.R

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
import android.os.Build
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph.Companion.findStartDestination
import com.yandex.metrica.YandexMetrica
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import com.yandex.metrica.profile.Attribute
import com.yandex.metrica.profile.UserProfile
import com.google.gson.reflect.TypeToken
import ru.bravilor.data.oldapi.response.Building
import ru.bravilor.data.oldapi.response.FlatStat
import ru.bravilor.data.oldapi.response.Trade
import ru.bravilor.presentation.utils.GsonUtils
import ru.bravilor.data.profiledata.userdata.model.remote.response.UserData
import ru.bravilor.domain.constructionprogress.Type
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.presentation.auth.SecondAuthScreenDestination
import ru.bravilor.presentation.base.activity.BaseAppComposeActivity
import ru.bravilor.presentation.chat.ChatScreenDestination
import ru.bravilor.presentation.ext.navigate
import ru.bravilor.presentation.flat.mortgage.model.ConfirmParams
import ru.bravilor.presentation.map.MapState
import ru.bravilor.presentation.myobjects.MyObjectsScreenDestination
import ru.bravilor.presentation.myobjects.ReservationScreenDestination
import ru.bravilor.presentation.myobjects.TradeInfoScreenDestination
import ru.bravilor.presentation.search.BuildingScreenDestination
import ru.bravilor.presentation.search.ConstructionProgressDestination
import ru.bravilor.presentation.search.FlatListScreenDestination
import ru.bravilor.presentation.search.FlatMortgageScreenDestination
import ru.bravilor.presentation.search.FlatScreenDestination
import ru.bravilor.presentation.search.FurnishingDestination
import ru.bravilor.presentation.search.GalleryDestination
import ru.bravilor.presentation.search.MapScreenDestination
import ru.bravilor.presentation.search.MapWithBuildingsAndFlatsScreenDestination
import ru.bravilor.presentation.search.TextDestination

/**
 * Two navigation controllers are in play: navController takes the second auth screen, and
 * localNavController holds the tab graph where every screen key lands. Both come from the base
 * activity along with bsNavigator, sp and myObjectsCount.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
class MainActivity : BaseAppComposeActivity() {

    /** Completed once the tab NavHost shows its graph: getUser's routing waits for it as the screen key does. */
    private val tabsShown = CompletableDeferred<Unit>()

    /**
     * Each read returns a fresh composable lambda. The objects count is collected as Compose
     * state, so BottomNavScreen recomposes when it changes. A null test-API flag counts as false.
     * Because the effect is keyed on Unit, its body runs once for each time this content enters
     * composition, not on every recomposition.
     */
    override val content: @Composable () -> Unit
        get() = {
            val objectsCount = myObjectsCount.collectAsState()
            BottomNavScreen(
                bsNavigator,
                navController,
                localNavController,
                objectsCount,
                sp.isTestApi() ?: false
            )
            LaunchedEffect(Unit) {
                // The cards and lists that a screen key opens read the current filter values, which start
                // empty: they are restored first, on the main thread that the routing below needs.
                withContext(Dispatchers.Main) { get<SearchRepository>().getCachedFilterValues() }
                // The tab NavHost shows its graph a frame after this first composition: routing waits for it.
                localNavController.currentBackStackEntryFlow.first()
                // Completing the deferred lets any getUser coroutine waiting in onCreate resume. A
                // second complete call returns false and changes nothing, so the await there
                // resolves only once.
                tabsShown.complete(Unit)
                // The local variable holds the screen key string, not a controller. With no key,
                // the empty string matches no branch of the router, so nothing beyond the start
                // tab is shown.
                val navController = intent.getStringExtra(KEY_OPEN_SCREEN) ?: ""

                // The key is dropped before routing, so any later read of this same Intent object
                // finds no key and does not repeat the navigation.
                intent.removeExtra(KEY_OPEN_SCREEN)
                resolveNavigationForScreen(navController, intent)
            }
        }

    /**
     * Edge-to-edge is set up before super.onCreate. Both bars get transparent scrims in light and
     * dark mode. The dark-mode detector always returns false, so the bars are styled as for a
     * light theme whatever the system setting is.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.auto(
                android.graphics.Color.TRANSPARENT,
                android.graphics.Color.TRANSPARENT,
            ) { _ -> false },
            statusBarStyle = SystemBarStyle.auto(
                android.graphics.Color.TRANSPARENT,
                android.graphics.Color.TRANSPARENT,
            ) { _ -> false }
        )
        super.onCreate(savedInstanceState)

        // Each time user data arrives, the analytics profile id is updated; status 5 sends the
        // user to the second auth screen once the first composition has shown the tab NavHost.
        setGetUserCallback {
            // The user's id goes to the analytics profile on every callback, whatever the status.
            setAppmetricaUserProfile(it.id.toString())
            // Only status 5 leads to navigation. For any other status the callback just updates
            // the analytics profile.
            if (it.status == 5)
                // The coroutine belongs to the activity's lifecycle scope, so it is cancelled if
                // the activity is destroyed before the tabs appear. If tabsShown is already
                // complete, await returns at once and navigation happens straight away.
                lifecycleScope.launch {
                    tabsShown.await()
                    // This uses the outer navController, not the tab controller, so the auth
                    // screen opens over the whole tab UI.
                    navController.navigate(
                        route = SecondAuthScreenDestination.route,
                    )
                }
        }
    }

    /**
     * It runs when an Intent reaches an instance that is already running, for example one brought
     * forward by FLAG_ACTIVITY_REORDER_TO_FRONT. The new Intent is routed straight away, without
     * the filter restore or tabsShown wait of the first launch. The activity's own intent is not
     * replaced, since setIntent is not called here.
     */
    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // As in the launch path, a missing key becomes an empty string that routes nowhere. The
        // key is also removed from this Intent before routing.
        val navController = newIntent.getStringExtra(KEY_OPEN_SCREEN) ?: ""
        newIntent.removeExtra(KEY_OPEN_SCREEN)
        resolveNavigationForScreen(navController, newIntent)
    }

    /**
     * The navController parameter is the screen key string. Most branches share one pattern:
     * navigate to a tab route while popping the whole tab back stack, then push a detail screen
     * with arguments read from newIntent. A key that matches no branch does nothing. New keys must
     * match both the string written by a companion builder and a branch here.
     */
    internal fun resolveNavigationForScreen(navController: String, newIntent: Intent) {
        when (navController) {
            "MAP_SEARCH" -> {
                // The tab reset is shared by every branch. popUpTo the graph's start destination
                // with inclusive removes that start entry and everything above it, so the chosen
                // tab becomes the only entry. launchSingleTop avoids a duplicate tab entry, and
                // restoreState false opens the tab fresh rather than with saved state.
                localNavController.navigate(TabDestinations.SearchScreenTabDestination.route) {
                    popUpTo(localNavController.graph.findStartDestination().id) {
                        inclusive = true
                    }
                    launchSingleTop = true
                    restoreState = false
                }
                // The map screen is pushed over the freshly reset search tab, with an empty string
                // as its only argument.
                navigate(
                    nav = localNavController,
                    route = MapWithBuildingsAndFlatsScreenDestination.route,
                    args = MapWithBuildingsAndFlatsScreenDestination.MapWithBuildingsAndFlatsArgs("")
                        .toArgumentsBundle()
                )
            }

            "FLAT_LIST" -> {
                localNavController.navigate(TabDestinations.SearchScreenTabDestination.route) {
                    popUpTo(localNavController.graph.findStartDestination().id) {
                        inclusive = true
                    }
                    launchSingleTop = true
                    restoreState = false
                }
                // The id, title and subtitle put in by makeIntentFlatList go on as the list's arguments,
                // and the lowest price of the flat stat (the building's flats by rooms) as its minimum price.
                val flatStat: Map<String, FlatStat>? = newIntent.getStringExtra(KEY_FLAT_STAT)
                    ?.let { GsonUtils.gson.fromJson(it, object : TypeToken<Map<String, FlatStat>>() {}.type) }
                // Arguments are positional. For example, if the flat stat parses to three entries
                // whose price_min are 5000000, 7200000 and null, mapNotNull keeps the first two
                // and the minimum is 5000000, passed as "5000000". An absent extra or an empty map
                // gives "". Gson throws on malformed JSON, which would abort routing. The id is
                // passed on as nullable, while a missing title or subtitle becomes "".
                navigate(
                    nav = localNavController,
                    route = FlatListScreenDestination.route,
                    args = FlatListScreenDestination.FlatListScreenArgs(
                        false, newIntent.getStringExtra(KEY_ID), newIntent.getStringExtra(KEY_TITLE) ?: "", null,
                        newIntent.getStringExtra(KEY_SUBTITLE) ?: "", null,
                        flatStat?.values?.mapNotNull { it.price_min }?.minOrNull()?.toString() ?: ""
                    ).toArgumentsBundle()
                )
            }

            "FLAT" -> {
                localNavController.navigate(TabDestinations.SearchScreenTabDestination.route) {
                    popUpTo(localNavController.graph.findStartDestination().id) {
                        inclusive = true
                    }
                    launchSingleTop = true
                    restoreState = false
                }
                // A missing id becomes an empty flat id, and a missing commercial flag defaults to
                // false.
                navigate(
                    nav = localNavController,
                    route = FlatScreenDestination.route,
                    args = FlatScreenDestination.FlatScreenArgs(
                        flatId = newIntent.getStringExtra(KEY_ID) ?: "",
                        isCommercial = newIntent.getBooleanExtra(KEY_IS_COMMERCIAL, false)
                    ).toArgumentsBundle()
                )
            }

            "TEXT" -> {
                localNavController.navigate(TabDestinations.SearchScreenTabDestination.route) {
                    popUpTo(localNavController.graph.findStartDestination().id) {
                        inclusive = true
                    }
                    launchSingleTop = true
                    restoreState = false
                }

                // The lowercase "title", "subtitle" and "text" keys come from the pairs that
                // makeIntentText parses out of a URL. The whole extras bundle is passed along too,
                // so every other pair reaches the text screen. KEY_OPEN_SCREEN has already been
                // removed from it. An Intent with no extras gives an empty bundle.
                navigate(
                    nav = localNavController,
                    route = TextDestination.route,
                    args = TextDestination.TextArgs(
                        title = newIntent.getStringExtra("title") ?: "",
                        subtitle = newIntent.getStringExtra("subtitle") ?: "",
                        text = newIntent.getStringExtra("text") ?: "",
                        bundle = newIntent.extras ?: bundleOf()
                    ).toArgumentsBundle()
                )
            }

            "BUILDING" -> {
                localNavController.navigate(TabDestinations.SearchScreenTabDestination.route) {
                    popUpTo(localNavController.graph.findStartDestination().id) {
                        inclusive = true
                    }
                    launchSingleTop = true
                    restoreState = false
                }
                // The fromStories flag is written only by makeIntentBuilding and defaults to false
                // when absent.
                navigate(
                    nav = localNavController,
                    route = BuildingScreenDestination.route,
                    args = BuildingScreenDestination.BuildingScreenArgs(
                        buildingId = newIntent.getStringExtra(KEY_ID) ?: "",
                        isCommercial = newIntent.getBooleanExtra(KEY_IS_COMMERCIAL, false),
                        fromStories = newIntent.getBooleanExtra(KEY_FROM_STORIES, false)
                    ).toArgumentsBundle()
                )
            }

            "FORM_FILTER" -> {
                // Only the search tab is reset here, and no screen is pushed on top of it.
                localNavController.navigate(TabDestinations.SearchScreenTabDestination.route) {
                    popUpTo(localNavController.graph.findStartDestination().id) {
                        inclusive = true
                    }
                    launchSingleTop = true
                    restoreState = false
                }
            }

            "FURNISHING" -> {
                localNavController.navigate(TabDestinations.SearchScreenTabDestination.route) {
                    popUpTo(localNavController.graph.findStartDestination().id) {
                        inclusive = true
                    }
                    launchSingleTop = true
                    restoreState = false
                }
                // The furnishing route takes no arguments, so it is navigated directly rather than
                // through the bundle helper.
                localNavController.navigate(FurnishingDestination.route)
            }

            "GALLERY" -> {
                localNavController.navigate(TabDestinations.SearchScreenTabDestination.route) {
                    popUpTo(localNavController.graph.findStartDestination().id) {
                        inclusive = true
                    }
                    launchSingleTop = true
                    restoreState = false
                }


                // The decoration id, building id, title and subtitle come from
                // makeIntentGalleryDecoration. That builder puts no "text" or "gallery" extra, so
                // for its Intents these fall back to "" and an empty list.
                navigate(
                    nav = localNavController,
                    route = GalleryDestination.route,
                    args = GalleryDestination.GalleryArgs(
                        id = newIntent.getStringExtra("decoration_id") ?: "",
                        objectId = newIntent.getStringExtra(Building.ID_ATTRIBUTE) ?: "",
                        title = newIntent.getStringExtra("title") ?: "",
                        subtitle = newIntent.getStringExtra("subtitle") ?: "",
                        text = newIntent.getStringExtra("text") ?: "",
                        images = newIntent.getParcelableArrayListExtra("gallery")
                            ?: arrayListOf()
                    ).toArgumentsBundle()
                )
            }

            "CHAT" -> {
                // This branch resets to the chat tab, not the search tab, before pushing the chat
                // screen.
                localNavController.navigate(TabDestinations.ChatTabDestination.route) {
                    popUpTo(localNavController.graph.findStartDestination().id) {
                        inclusive = true
                    }
                    launchSingleTop = true
                    restoreState = false
                }

                // makeChatIntent puts no message, so the value is null and the chat screen gets no
                // message to send. makeChatIntentWithMessage supplies one.
                val message = newIntent.getStringExtra(KEY_MESSAGE)
                navigate(
                    nav = localNavController,
                    route = ChatScreenDestination.route,
                    args = ChatScreenDestination.ChatScreenArgs(
                        autoSendMessage = message
                    ).toArgumentsBundle()
                )
            }

            "PROFILE" -> {
                // Profile needs only its tab, so nothing is pushed.
                localNavController.navigate(TabDestinations.ProfileTabDestination.route) {
                    popUpTo(localNavController.graph.findStartDestination().id) {
                        inclusive = true
                    }
                    launchSingleTop = true
                    restoreState = false
                }
            }

            "CONSTRUCTION" -> {
                localNavController.navigate(TabDestinations.SearchScreenTabDestination.route) {
                    popUpTo(localNavController.graph.findStartDestination().id) {
                        inclusive = true
                    }
                    launchSingleTop = true
                    restoreState = false
                }

                // Both branches build the same construction-progress arguments and differ only in
                // Type. The id is read as an Int, matching makeIntentConstruction, and -1 is used
                // when it is absent. A missing title becomes "".
                if (newIntent.getBooleanExtra(KEY_IS_BUILDING, false))
                    navigate(
                        nav = localNavController,
                        route = ConstructionProgressDestination.route,
                        args = ConstructionProgressDestination.ConstructionProgressArgs(
                            objectId = newIntent.getIntExtra(KEY_ID, -1),
                            title = newIntent.getStringExtra(KEY_TITLE) ?: "",
                            type = Type.BUILDING
                        ).toArgumentsBundle()
                    )
                else
                    navigate(
                        nav = localNavController,
                        route = ConstructionProgressDestination.route,
                        args = ConstructionProgressDestination.ConstructionProgressArgs(
                            objectId = newIntent.getIntExtra(KEY_ID, -1),
                            title = newIntent.getStringExtra(KEY_TITLE) ?: "",
                            type = Type.FLAT
                        ).toArgumentsBundle()
                    )
            }

            "MAP_LOCATION" -> {
                localNavController.navigate(TabDestinations.SearchScreenTabDestination.route) {
                    popUpTo(localNavController.graph.findStartDestination().id) {
                        inclusive = true
                    }
                    launchSingleTop = true
                    restoreState = false
                }
                // The map state is passed as nullable: when the extra is absent, the map screen
                // receives null.
                navigate(
                    nav = localNavController,
                    route = MapScreenDestination.route,
                    args = MapScreenDestination.MapScreenArgs(
                        state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // On API 33 and above the class-checked getter is used. Older versions
                            // fall back to the deprecated untyped one with the warning suppressed.
                            newIntent.getParcelableExtra(KEY_MAP_STATE, MapState::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            newIntent.getParcelableExtra(KEY_MAP_STATE)
                        }
                    ).toArgumentsBundle()
                )
            }

            "CREDIT_RATING" -> {
                // Credit rating is a tab of its own, so the reset alone is the whole navigation.
                localNavController.navigate(TabDestinations.CreditRatingTabDestination.route) {
                    popUpTo(localNavController.graph.findStartDestination().id) {
                        inclusive = true
                    }
                    launchSingleTop = true
                    restoreState = false
                }
            }

            "TRADE_INFO" -> {
                localNavController.navigate(TabDestinations.MyObjectsTabDestination.route) {
                    popUpTo(localNavController.graph.findStartDestination().id) {
                        inclusive = true
                    }
                    launchSingleTop = true
                    restoreState = false
                }
                // The id is read under Trade.ID_ATTRIBUTE, the key that makeIntentTradeInfo writes
                // it with, not KEY_ID.
                navigate(
                    nav = localNavController,
                    route = TradeInfoScreenDestination.route,
                    args = TradeInfoScreenDestination.TradeInfoScreenArgs(
                        id = newIntent.getStringExtra(Trade.ID_ATTRIBUTE) ?: ""
                    ).toArgumentsBundle()
                )
            }

            "MY_OBJECTS" -> {
                localNavController.navigate(TabDestinations.MyObjectsTabDestination.route) {
                    popUpTo(localNavController.graph.findStartDestination().id) {
                        inclusive = true
                    }
                    launchSingleTop = true
                    restoreState = false
                }
                // The tab value is "contract" from makeContractIntent and "buy" from
                // makeIntentAtTheStageOfPurchase. makeIntentMyObjects puts none, so it is null
                // there.
                navigate(
                    nav = localNavController,
                    route = MyObjectsScreenDestination.route,
                    args = MyObjectsScreenDestination.MyObjectsScreenArgs(
                        tab = newIntent.getStringExtra(KEY_MY_OBJ_TAB)
                    ).toArgumentsBundle()
                )
            }

            "MORTGAGE" -> {
                localNavController.navigate(TabDestinations.SearchScreenTabDestination.route) {
                    popUpTo(localNavController.graph.findStartDestination().id) {
                        inclusive = true
                    }
                    launchSingleTop = true
                    restoreState = false
                }

                // makeIntentMortgageConfirm puts MORTGAGE with the confirm params.
                navigate(
                    nav = localNavController,
                    route = FlatMortgageScreenDestination.route,
                    args = FlatMortgageScreenDestination.FlatMortgageScreenArgs(
                        null,
                        null,
                        null,
                        null,
                        null,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // The literal "KEY_CONFIRM_PARAMS" must stay identical to the one in
                            // makeIntentMortgageConfirm. No constant ties the two together. The
                            // params go in the sixth position, after five null arguments.
                            newIntent.getParcelableExtra(
                                "KEY_CONFIRM_PARAMS",
                                ConfirmParams::class.java
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            newIntent.getParcelableExtra("KEY_CONFIRM_PARAMS")
                        }
                    ).toArgumentsBundle()
                )
            }

            "RESERVATION" -> {
                localNavController.navigate(TabDestinations.MyObjectsTabDestination.route) {
                    popUpTo(localNavController.graph.findStartDestination().id) {
                        inclusive = true
                    }
                    launchSingleTop = true
                    restoreState = false
                }
                // The reservation id is read under KEY_ID, as makeIntentReservation writes it. No
                // action is passed.
                navigate(
                    nav = localNavController,
                    route = ReservationScreenDestination.route,
                    args = ReservationScreenDestination.ReservationScreenArgs(
                        id = newIntent.getStringExtra(KEY_ID) ?: "",
                        action = null
                    ).toArgumentsBundle()
                )
            }
        }
    }

    /**
     * Three custom boolean attributes are built. LoginUser mirrors the login flag. RegisteredUser
     * is true when logged in or when any auth timestamp was stored: logged out with timestamp 0
     * gives false, and logged out with a non-zero timestamp gives true. TestVersion is always
     * false.
     */
    private fun setAppmetricaUserProfile(userId: String) {
        val profile: UserProfile = UserProfile.newBuilder()
            .apply(Attribute.customBoolean("LoginUser").withValue(sp.isLoggedIn))
            .apply(
                Attribute.customBoolean("RegisteredUser")
                    .withValue(sp.isLoggedIn || sp.lastAuthTimestamp != 0L)
            )
            .apply(Attribute.customBoolean("TestVersion").withValue(false))
            .build()
        // The profile id is set before the report, so the attributes are recorded against this
        // user id.
        YandexMetrica.setUserProfileID(userId)
        YandexMetrica.reportUserProfile(profile)
    }

    /**
     * These keys are the contract between the builders below and the router. Every builder except
     * makeIntentOnLogout assigns flags as exactly FLAG_ACTIVITY_REORDER_TO_FRONT, replacing any
     * flags already set. With that flag, a MainActivity already in the task is moved to the front
     * instead of being created again, and the key is then handled in onNewIntent.
     */
    companion object {
        /**
         * It is public so code elsewhere can read the refresh flag. The router here never reads
         * it.
         */
        const val REFRESH_FIREBASE_TOKEN = "REFRESH_FIREBASE_TOKEN"
        private const val KEY_SUBTITLE = "KEY_SUBTITLE"
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_ID = "KEY_ID"
        private const val KEY_FLAT_STAT = "KEY_FLAT_STAT"
        private const val KEY_IS_COMMERCIAL = "KEY_IS_COMMERCIAL"
        private const val KEY_FROM_STORIES = "KEY_FROM_STORIES"
        /**
         * Unlike most keys, the message and tab keys are short lowercase strings.
         */
        private const val KEY_MESSAGE = "message"
        private const val KEY_OPEN_SCREEN = "KEY_OPEN_SCREEN"
        private const val KEY_FILTER = "KEY_FILTER"
        private const val KEY_IS_BUILDING = "KEY_IS_BUILDING"
        private const val KEY_MAP_STATE = "KEY_MAP_STATE"
        private const val KEY_MY_OBJ_TAB = "tab"

        /**
         * It routes to the credit-rating tab with no further arguments.
         */
        fun makeIntentCreditRating(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(KEY_OPEN_SCREEN, "CREDIT_RATING")
            intent.flags = FLAG_ACTIVITY_REORDER_TO_FRONT
            return intent
        }

        /**
         * Despite its name, this builder sends the FORM_FILTER key, which only resets the search
         * tab.
         */
        fun makeIntentSearch(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(KEY_OPEN_SCREEN, "FORM_FILTER")
            intent.flags = FLAG_ACTIVITY_REORDER_TO_FRONT
            return intent
        }

        @JvmStatic
        fun makeChatIntent(context: Context?): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(KEY_OPEN_SCREEN, "CHAT")
            intent.flags = FLAG_ACTIVITY_REORDER_TO_FRONT
            return intent
        }

        @JvmStatic
        fun makeChatIntentWithMessage(context: Context?, message: String?): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(KEY_OPEN_SCREEN, "CHAT")
            intent.putExtra(KEY_MESSAGE, message)
            intent.flags = FLAG_ACTIVITY_REORDER_TO_FRONT
            return intent
        }

        fun makeIntentProfile(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(KEY_OPEN_SCREEN, "PROFILE")
            intent.flags = FLAG_ACTIVITY_REORDER_TO_FRONT
            return intent
        }

        /**
         * The MapState is stored as a Parcelable. The MAP_LOCATION branch reads it back with the
         * API-level-dependent getter.
         */
        fun makeIntentMapLocation(context: Context, state: MapState): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(KEY_MAP_STATE, state)
            intent.putExtra(KEY_OPEN_SCREEN, "MAP_LOCATION")
            intent.flags = FLAG_ACTIVITY_REORDER_TO_FRONT
            return intent
        }

        /**
         * It routes to MAP_SEARCH: the search tab is reset and the map with buildings and flats is
         * pushed with an empty argument.
         */
        fun makeIntentPredefinedSearch(context: Context, filter: String): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.putExtra(KEY_FILTER, filter)
            intent.putExtra(KEY_OPEN_SCREEN, "MAP_SEARCH")
            return intent
        }

        /**
         * It opens my objects on the tab value "contract".
         */
        fun makeContractIntent(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(KEY_OPEN_SCREEN, "MY_OBJECTS")
            intent.putExtra(KEY_MY_OBJ_TAB, "contract")
            intent.flags = FLAG_ACTIVITY_REORDER_TO_FRONT
            return intent
        }

        /**
         * It opens my objects on the tab value "buy".
         */
        fun makeIntentAtTheStageOfPurchase(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(KEY_OPEN_SCREEN, "MY_OBJECTS")
            intent.putExtra(KEY_MY_OBJ_TAB, "buy")
            intent.flags = FLAG_ACTIVITY_REORDER_TO_FRONT
            return intent
        }

        @JvmStatic
        fun makeIntentTradeInfo(context: Context, id: String): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.putExtra(KEY_OPEN_SCREEN, "TRADE_INFO")
            intent.putExtra(Trade.ID_ATTRIBUTE, id)
            return intent
        }

        @JvmStatic
        fun makeIntentReservation(context: Context, id: String): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.putExtra(KEY_OPEN_SCREEN, "RESERVATION")
            intent.putExtra(KEY_ID, id)
            return intent
        }

        /**
         * With no screen key it only brings the activity forward. The router then receives "" and
         * navigates nowhere.
         */
        fun makeIntentToFront(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = FLAG_ACTIVITY_REORDER_TO_FRONT
            return intent
        }

        /**
         * No tab value is put, so the my-objects screen receives null for its tab.
         */
        fun makeIntentMyObjects(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.putExtra(KEY_OPEN_SCREEN, "MY_OBJECTS")
            return intent
        }

        /**
         * flatStat is expected to be a JSON object of FlatStat values keyed by string, which
         * FLAT_LIST parses to find the lowest price. Null leaves it out, so the minimum price
         * becomes "". A null subtitle is stored as null and becomes "" in the router.
         */
        fun makeIntentFlatList(
            context: Context,
            id: String,
            title: String,
            subtitle: String?,
            flatStat: String? = null
        ): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.putExtra(KEY_ID, id)
            intent.putExtra(KEY_OPEN_SCREEN, "FLAT_LIST")
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_SUBTITLE, subtitle)
            intent.putExtra(KEY_FLAT_STAT, flatStat)
            return intent
        }

        // Strips the part matched by the text_regex resource and puts every "key=value" pair as an extra
        @JvmStatic
        fun makeIntentText(context: Context, url: String): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.putExtra(KEY_OPEN_SCREEN, "TEXT")
            // Whatever text_regex matches is removed, and the remainder is split on "&".
            // dropLastWhile discards trailing empty items, so a remainder ending in "&" adds no
            // empty pair.
            val text = url
                .replace(context.getString(R.string.text_regex).toRegex(), "")
                .split("&".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            // Each item is split at its first "=". For example, "title=Hi&text=a=b&flag" gives
            // title "Hi" and text "a=b", and "flag" is skipped. An item like "=x" puts an empty
            // key. If a key repeats, the later pair overwrites the earlier one.
            for (i in text) {
                // An item with no "=" has no value to put and is skipped.
                val index = i.indexOf("=")
                if (index < 0) continue
                val key = i.substring(0, index)
                val value = i.substring(index + 1)
                intent.putExtra(key, value)
            }

            return intent
        }

        /**
         * The id is stored as an Int because the CONSTRUCTION branch reads it with getIntExtra. A
         * null title becomes "" there.
         */
        fun makeIntentConstruction(
            context: Context,
            id: Int,
            title: String?,
            isBuilding: Boolean
        ): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.putExtra(KEY_ID, id)
            intent.putExtra(KEY_OPEN_SCREEN, "CONSTRUCTION")
            intent.putExtra(KEY_IS_BUILDING, isBuilding)
            intent.putExtra(KEY_TITLE, title)
            return intent
        }


        /**
         * fromStories defaults to false, so existing callers open the building screen without it.
         */
        fun makeIntentBuilding(
            context: Context,
            id: String,
            isCommercial: Boolean,
            fromStories: Boolean = false
        ): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.putExtra(KEY_ID, id)
            intent.putExtra(KEY_IS_COMMERCIAL, isCommercial)
            intent.putExtra(KEY_OPEN_SCREEN, "BUILDING")
            intent.putExtra(KEY_FROM_STORIES, fromStories)
            return intent
        }

        /**
         * The id and commercial flag are read back by the FLAT branch under KEY_ID and
         * KEY_IS_COMMERCIAL.
         */
        fun makeIntentFlat(context: Context, id: String, isCommercial: Boolean): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.putExtra(KEY_ID, id)
            intent.putExtra(KEY_OPEN_SCREEN, "FLAT")
            intent.putExtra(KEY_IS_COMMERCIAL, isCommercial)
            return intent
        }

        fun makeIntentFurnishing(context: Context): Intent {
            return Intent(context, MainActivity::class.java).apply {
                flags = FLAG_ACTIVITY_REORDER_TO_FRONT
                putExtra(KEY_OPEN_SCREEN, "FURNISHING")
            }
        }

        /**
         * No flags are set, so the launch follows the activity's normal launch behavior. The
         * FORM_FILTER key resets the search tab, and the refresh flag is set to true.
         */
        fun makeIntentOnLogout(context: Context): Intent {
            return Intent(context, MainActivity::class.java).apply {
                putExtra(REFRESH_FIREBASE_TOKEN, true)
                putExtra(KEY_OPEN_SCREEN, "FORM_FILTER")
            }
        }

        /**
         * It carries only the refresh flag and no screen key, so the router does nothing with it.
         */
        fun makeIntentFromLogin(context: Context, refreshToken: Boolean) =
            Intent(context, MainActivity::class.java).apply {
                flags = FLAG_ACTIVITY_REORDER_TO_FRONT
                putExtra(REFRESH_FIREBASE_TOKEN, refreshToken)
            }

        /**
         * The confirm params are read by the MORTGAGE branch of resolveNavigationForScreen.
         */
        @JvmStatic
        fun makeIntentMortgageConfirm(context: Context, confirmParams: ConfirmParams) =
            Intent(context, MainActivity::class.java).apply {
                putExtra(KEY_OPEN_SCREEN, "MORTGAGE")
                putExtra("KEY_CONFIRM_PARAMS", confirmParams)
                // The refresh flag is also set to true alongside the mortgage key.
                putExtra(REFRESH_FIREBASE_TOKEN, true)
                flags = FLAG_ACTIVITY_REORDER_TO_FRONT
            }

        @JvmStatic
        fun makeIntentGalleryDecoration(
            context: Context,
            id: String,
            buildingId: String,
            title: String,
            subtitle: String?
        ) = Intent(context, MainActivity::class.java).apply {
            flags = FLAG_ACTIVITY_REORDER_TO_FRONT
            putExtra(KEY_OPEN_SCREEN, "GALLERY")
            putExtra("decoration_id", id)
            putExtra("title", title)
            putExtra("subtitle", subtitle)
            putExtra(Building.ID_ATTRIBUTE, buildingId)
        }
    }
}

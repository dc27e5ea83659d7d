/*
 * Draws the bottom tab bar. For each entry of BottomBarItems it works out selection from the
 * screen controller's current destination, colors the icon and label, and shows a count badge on
 * the my-objects tab. A click navigates to the tab's route through the top-level callback at the
 * end of the file. The back stack is observed as Compose state, so the bar recomposes whenever the
 * screen controller navigates. The badge count is also read from State, so count changes redraw
 * it.
 */
package ru.bravilor.presentation

import ru.bravilor.R

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import ru.bravilor.presentation.base.compose.elements.bottomnavbar.CustomBottomNavigationItem
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * BottomBar с табами нижней навигации.
 */
class BottomNavTabBar(
    private val screenNavController: NavHostController, // navController экранов табов
    private val isTestApi: Boolean,                      // True → управляет цветом иконки
    private val myObjectsCountState: State<Int>          // Количество моих объектов для badge
) {

    /**
     * Рендерит BottomBar.
     */
    @Composable
    operator fun invoke() {
        // The height is the dimen resource plus the bottom inset of the system navigation bar, so
        // the tab area keeps its own height above it. For example, a 56dp dimen with a 48dp inset
        // would give 104dp.
        BottomAppBar(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.main_navigation_bar_height) + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()),
            containerColor = PNTheme.colors.gray200,
            tonalElevation = 0.dp
        ) {
            // The value is delegated from Compose state, so reading it subscribes this bar to
            // every back stack change of the screen controller.
            val navBackStackEntry by screenNavController.currentBackStackEntryAsState()
            val currentDestination = navBackStackEntry?.destination

            // Items are laid out in a row in the list's order, one navigation item each.
            BottomBarItems.forEach { tabDestination ->
                val selected = currentDestination?.hierarchy?.any {
                    // Checking the whole hierarchy selects a tab when the current destination is
                    // its route or sits inside a nested graph with that route. A null entry yields
                    // false through the == true comparison.
                    it.route == tabDestination.route
                } == true

                // Цвет иконки: невыбранный таб — серый,
                // выбранный — чёрный при isTestApi, иначе красный
                val iconColor = when {
                    !selected -> PNTheme.colors.gray0
                    isTestApi -> PNTheme.colors.black87
                    else -> PNTheme.colors.mainRed
                }
                // These feed the item's content colors, while the icon and label use iconColor
                // directly. In test mode a selected tab is therefore tinted black87 even though
                // selectedColor is mainRed.
                val selectedColor = PNTheme.colors.mainRed
                val unselectedColor = PNTheme.colors.gray0

                // The selected flag is captured from this composition and passed on, so the
                // callback knows whether the click re-selects the current tab.
                val onBottomItemClick: () -> Unit = {
                    createOnBottomItemClickCallback(
                        screenNavController = screenNavController,
                        route = tabDestination.route,
                        itemSelected = selected
                    )()
                }

                CustomBottomNavigationItem(
                    isSelected = selected,
                    onClick = onBottomItemClick,
                    icon = {
                        BadgedBox(
                            badge = {
                                if (tabDestination is TabDestinations.MyObjectsTabDestination) {
                                    // The badge appears only for positive counts. Zero or negative
                                    // hides it instead of showing 0.
                                    if (myObjectsCountState.value > 0) {
                                        Badge(
                                            contentColor = PNTheme.colors.white,
                                            containerColor = PNTheme.colors.mainRed
                                        ) {
                                            // The raw count is shown with no cap, so 150 displays
                                            // as "150".
                                            Text(
                                                text = myObjectsCountState.value.toString(),
                                                color = PNTheme.colors.white
                                            )
                                        }
                                    }
                                }
                            }
                        ) {
                            // The tab title also serves as the icon's accessibility description.
                            Icon(
                                painter = painterResource(tabDestination.iconId),
                                contentDescription = stringResource(tabDestination.titleId),
                                modifier = Modifier.size(24.dp),
                                tint = iconColor
                            )
                        }
                    },
                    label = {
                        Text(
                            text = stringResource(tabDestination.titleId),
                            color = iconColor,
                            fontSize = 10.sp,
                            fontFamily = FontFamily(
                                Font(DeviceFontFamilyName("sans-serif-medium"), FontWeight.Medium)
                            ),
                            maxLines = 1
                        )
                    },
                    modifier = Modifier.padding(top = 4.dp),
                    selectedContentColor = selectedColor,
                    unselectedContentColor = unselectedColor
                )
            }
        }
    }

}

/**
 * Callback для кнопок bottomBar: переход на маршрут таба с очисткой стека
 * до стартового экрана графа; состояние восстанавливается только при
 * переходе на невыбранный таб.
 */
private fun createOnBottomItemClickCallback(
    screenNavController: NavHostController,
    route: String,
    itemSelected: Boolean
): () -> Unit = {
    screenNavController.navigate(route) {
        // Pops everything above the graph's start destination, saving the popped entries' state so
        // it can be restored later when that tab is chosen again.
        popUpTo(screenNavController.graph.findStartDestination().id) {
            saveState = true
        }
        // Prevents a second copy of the destination when it is already on top of the stack.
        launchSingleTop = true
        // Restoring happens only when switching to a different tab. Tapping the active tab does
        // not bring back a previously saved stack for it.
        if (!itemSelected) restoreState = true
    }
}

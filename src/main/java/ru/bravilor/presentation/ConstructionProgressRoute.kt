/*
 * Reads optional construction progress arguments and shows the progress content, falling back to
 * defaults instead of failing when they are absent.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.domain.constructionprogress.Type
import ru.bravilor.presentation.building.constructionprogress.ConstructionProgressContent
import ru.bravilor.presentation.search.ConstructionProgressDestination

@Composable
internal fun AnimatedContentScope.ConstructionProgressRoute(
    screenNavController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    val args = ConstructionProgressDestination.getArgs(backStackEntry.arguments ?: bundleOf())
    // Unlike the routes that require arguments, a missing argument set yields id -1, an empty
    // title and the BUILDING type, so the content still renders.
    val id = args?.objectId ?: -1
    val title = args?.title ?: ""
    val progressType = args?.type ?: Type.BUILDING
    ConstructionProgressContent(id, title, progressType, screenNavController)
}

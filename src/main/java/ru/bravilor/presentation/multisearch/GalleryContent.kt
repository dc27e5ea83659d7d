/*
 * Shows the gallery screen from back-stack arguments, mapping the route's id to decorationId and
 * its objectId to buildingId.
 */
package ru.bravilor.presentation.multisearch

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.gallery.GalleryScreen
import ru.bravilor.presentation.search.GalleryDestination

@Composable
fun GalleryDestination(
    backStackEntry: NavBackStackEntry,
    screenNavController: NavHostController
) {
    // getArgs must return arguments; a null result throws before the gallery is composed.
    val args = GalleryDestination.getArgs(backStackEntry.arguments ?: bundleOf())!!
    // No flat id is passed from this route.
    GalleryScreen(
        title = args.title,
        subtitle = args.subtitle,
        decorationId = args.id,
        buildingId = args.objectId,
        flatId = null,
        text = args.text,
        gallery = args.images,
        navController = screenNavController
    )
}

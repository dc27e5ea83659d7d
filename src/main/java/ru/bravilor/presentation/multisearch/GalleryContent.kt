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
    // The double-bang makes missing or unparseable arguments throw here, so this route must always
    // be opened with its arguments.
    val args = GalleryDestination.getArgs(backStackEntry.arguments ?: bundleOf())!!
    // The fifth argument is passed positionally as null, so this call depends on the screen's
    // parameter order.
    GalleryScreen(
        title = args.title,
        subtitle = args.subtitle,
        id = args.id,
        objectId = args.objectId,
        null,
        text = args.text,
        images = args.images,
        screenNavController = screenNavController
    )
}

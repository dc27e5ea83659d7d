/*
 * Shows the view-based GalleryFragment inside Compose. GalleryScreen packs its parameters into a
 * Bundle and hands it to AndroidFragment as that fragment's arguments.
 */
package ru.bravilor.presentation.gallery

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.navigation.NavHostController
import ru.bravilor.data.oldapi.response.Building
import ru.bravilor.data.oldapi.response.Flat
import ru.bravilor.data.oldapi.response.Image

@Composable
internal fun GalleryScreen(
    title: String,
    subtitle: String?,
    decorationId: String?,
    buildingId: String?,
    flatId: String?,
    text: String?,
    gallery: ArrayList<Image>?,
    navController: NavHostController,
) {
    // The keys here are the contract with GalleryFragment, which reads these entries back. A null
    // parameter is stored as a null entry rather than being left out.
    val args = bundleOf(
        "title" to title,
        "subtitle" to subtitle,
        "decoration_id" to decorationId,
        Building.ID_ATTRIBUTE to buildingId,
        Flat.ID_ATTRIBUTE to flatId,
        "text" to text,
        "gallery" to gallery,
    )

    AndroidFragment<GalleryFragment>(
        modifier = Modifier.fillMaxSize(),
        arguments = args,
    )
}
